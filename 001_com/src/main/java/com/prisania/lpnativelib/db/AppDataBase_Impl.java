/*
 * Connects AppDataBase to SQLite for schema version 1, whose only table is PopupEty.
 * createOpenHelper builds the helper whose callback creates, drops, validates and opens the file.
 * createInvalidationTracker and getPopupDao supply change tracking and the DAO, which is built on
 * first use. clearAllTables empties the table and then compacts the file.
 */
package com.prisania.lpnativelib.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.prisania.lpnativelib.db.dao.PopupDao;
import com.prisania.lpnativelib.db.dao.PopupDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Written in the shape Room's processor emits, beside the hand-kept PopupDao_Impl, because running
// the processor would emit a second PopupDao_Impl.
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // volatile for the unlocked first read in getPopupDao.
  private volatile PopupDao _popupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version and must equal version 1 in @Database. The two hash
    // arguments must match the value stored into room_master_table below, or Room rejects the file
    // when it opens it.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns mirror PopupEty's fields. Making popupId the primary key is what lets a REPLACE
        // insert overwrite a popup's earlier row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PopupEty` (`showDate` INTEGER NOT NULL, `popupId` INTEGER NOT NULL, `popupPriority` INTEGER NOT NULL, PRIMARY KEY(`popupId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58be18678141cb39d18f6dc7006bb274')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: the table is dropped first, then every registered
        // callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `PopupEty`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // a callback that queries finds both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected shape of the table. Each Column takes a name, a type, notNull and its position
        // in the primary key, where 0 means not part of it, so only popupId has 1.
        final HashMap<String, TableInfo.Column> _columnsPopupEty = new HashMap<String, TableInfo.Column>(3);
        _columnsPopupEty.put("showDate", new TableInfo.Column("showDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopupEty.put("popupId", new TableInfo.Column("popupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPopupEty.put("popupPriority", new TableInfo.Column("popupPriority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPopupEty = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPopupEty = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPopupEty = new TableInfo("PopupEty", _columnsPopupEty, _foreignKeysPopupEty, _indicesPopupEty);
        final TableInfo _existingPopupEty = TableInfo.read(_db, "PopupEty");
        // Any difference from the table read from the file fails validation, with both shapes in
        // the message. Example: if popupId were no longer the key, its position would read 0
        // instead of 1.
        if (! _infoPopupEty.equals(_existingPopupEty)) {
          return new RoomOpenHelper.ValidationResult(false, "PopupEty(com.prisania.lpnativelib.db.entity.PopupEty).\n"
                  + " Expected:\n" + _infoPopupEty + "\n"
                  + " Found:\n" + _existingPopupEty);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "58be18678141cb39d18f6dc7006bb274", "58be18678141cb39d18f6dc7006bb274");
    // The file name comes from configuration.name, which is DB_NAME passed to AppDataBase's
    // builder.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only PopupEty is tracked; there are no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PopupEty");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PopupEty`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction ends even if the delete throws. The WAL checkpoint then writes pending
      // pages back to the main file.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lists the type converters PopupDao_Impl reports as needed, keyed by the DAO interface.
    _typeConvertersMap.put(PopupDao.class, PopupDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public PopupDao getPopupDao() {
    // Fast path without the lock once the DAO is built. The check repeats inside the lock so that
    // concurrent first calls share one DAO.
    if (_popupDao != null) {
      return _popupDao;
    } else {
      synchronized(this) {
        if(_popupDao == null) {
          _popupDao = new PopupDao_Impl(this);
        }
        return _popupDao;
      }
    }
  }
}
