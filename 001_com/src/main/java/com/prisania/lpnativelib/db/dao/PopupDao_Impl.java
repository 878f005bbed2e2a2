/*
 * Implements PopupDao on a RoomDatabase for the PopupEty table with three columns: showDate,
 * popupId and popupPriority. The constructor prepares one insert adapter and one delete adapter.
 * insertAll and delete each run their adapter inside a single transaction. getAll reads every row
 * through a pooled query and maps each row into a new PopupEty.
 */
package com.prisania.lpnativelib.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.prisania.lpnativelib.db.entity.PopupEty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PopupDao_Impl implements PopupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PopupEty> __insertionAdapterOfPopupEty;

  private final EntityDeletionOrUpdateAdapter<PopupEty> __deletionAdapterOfPopupEty;

  public PopupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPopupEty = new EntityInsertionAdapter<PopupEty>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts on a key overwrite the existing row instead of
        // failing.
        return "INSERT OR REPLACE INTO `PopupEty` (`showDate`,`popupId`,`popupPriority`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PopupEty value) {
        // Positions are 1-based and follow the column order in the query above.
        stmt.bindLong(1, value.getShowDate());
        stmt.bindLong(2, value.getPopupId());
        stmt.bindLong(3, value.getPopupPriority());
      }
    };
    this.__deletionAdapterOfPopupEty = new EntityDeletionOrUpdateAdapter<PopupEty>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on popupId alone, so the showDate and priority of the passed object
        // play no part in the delete.
        return "DELETE FROM `PopupEty` WHERE `popupId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PopupEty value) {
        stmt.bindLong(1, value.getPopupId());
      }
    };
  }

  @Override
  public void insertAll(final PopupEty... data) {
    __db.assertNotSuspendingTransaction();
    // Every element of data is written in one transaction. setTransactionSuccessful runs only if
    // insert did not throw, so endTransaction commits either all rows or none.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPopupEty.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PopupEty data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose popupId matches no row deletes nothing and does not throw.
      __deletionAdapterOfPopupEty.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<PopupEty> getAll() {
    final String _sql = "SELECT * FROM PopupEty";
    // The query has no bind arguments, so it acquires a pooled statement with zero slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfShowDate = CursorUtil.getColumnIndexOrThrow(_cursor, "showDate");
      final int _cursorIndexOfPopupId = CursorUtil.getColumnIndexOrThrow(_cursor, "popupId");
      final int _cursorIndexOfPopupPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "popupPriority");
      // The list is sized from the cursor's row count; an empty table returns an empty list, not
      // null.
      final List<PopupEty> _result = new ArrayList<PopupEty>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PopupEty _item;
        _item = new PopupEty();
        final long _tmpShowDate;
        _tmpShowDate = _cursor.getLong(_cursorIndexOfShowDate);
        _item.setShowDate(_tmpShowDate);
        final int _tmpPopupId;
        _tmpPopupId = _cursor.getInt(_cursorIndexOfPopupId);
        _item.setPopupId(_tmpPopupId);
        final int _tmpPopupPriority;
        _tmpPopupPriority = _cursor.getInt(_cursorIndexOfPopupPriority);
        _item.setPopupPriority(_tmpPopupPriority);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both run even if mapping throws. release hands the statement back to Room's pool, so it
      // must not be used afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, because every column maps directly to a long or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
