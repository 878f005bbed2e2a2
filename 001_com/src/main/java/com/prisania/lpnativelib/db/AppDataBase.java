/*
 * Process-wide Room database for the popup history table, reached through one shared instance
 * built on first use.
 */
package com.prisania.lpnativelib.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.prisania.lpnativelib.db.dao.PopupDao;
import com.prisania.lpnativelib.db.entity.PopupEty;

/**
 * The app's one Room database: the popup show history. Room loads AppDataBase_Impl beside it.
 */
@Database(entities = {PopupEty.class}, version = 1, exportSchema = false)
public abstract class AppDataBase extends RoomDatabase {

    private static final String DB_NAME = "lp_native.db";

    // volatile, so a thread that sees a non-null instance outside the lock also sees it fully
    // built.
    private static volatile AppDataBase instance;

    public abstract PopupDao getPopupDao();

    public static AppDataBase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                if (instance == null) {
                    // Uses the application context, so the singleton holds no activity. The second
                    // null check stops two threads that both passed the first check from building
                    // two instances.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDataBase.class, DB_NAME).build();
                }
            }
        }
        return instance;
    }
}
