/*
 * Room access to the popup history: inserting a row with an existing popupId replaces it, delete
 * matches rows by popupId, and getAll returns every row.
 */
package com.prisania.lpnativelib.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.prisania.lpnativelib.db.entity.PopupEty;

import java.util.List;

@Dao
public interface PopupDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(PopupEty... data);

    @Delete
    void delete(PopupEty data);

    @Query("SELECT * FROM PopupEty")
    List<PopupEty> getAll();
}
