/*
 * Builds InspectionDatabase's open helper, invalidation tracker and DAO. The open helper's
 * delegate creates the inspection_results table and its unique index. On open, it checks the found
 * schema against the expected one and forwards create, open and destructive-migration events to
 * the registered callbacks. clearAllTables empties the table, and getInspectionDao hands out one
 * lazily made DAO.
 */
package com.pelneren.moss.common.inspector.impl.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import inspection.db.InspectionResultDao;
import inspection.db.InspectionResultDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room's generator writes for InspectionDatabase (Room.databaseBuilder loads it
 * by name).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InspectionDatabase_Impl extends InspectionDatabase {
  // Volatile for the double-checked creation in getInspectionDao.
  private volatile InspectionResultDao _inspectionResultDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Version 1 matches the @Database version. The identity hash strings passed here are checked
    // against the one stored in room_master_table to tell whether the schema on disk is the one
    // this code expects.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `inspection_results` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image_uri` TEXT NOT NULL, `inspection_type` TEXT NOT NULL, `result_json` TEXT NOT NULL, `created_at` INTEGER NOT NULL)");
        // The unique index allows one row per pair of image_uri and inspection_type.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_inspection_results_image_uri_inspection_type` ON `inspection_results` (`image_uri`, `inspection_type`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash so later opens can compare against it.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1b9d3e0a7f4e2b8c6d1a9f3e7b2c40')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops the table, then tells each callback the data was destroyed.
        db.execSQL("DROP TABLE IF EXISTS `inspection_results`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database and the invalidation tracker are set up before the callbacks run, so the
        // callbacks can already use them.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // The expected shape of inspection_results, matching the CREATE statements above.
        final HashMap<String, TableInfo.Column> _columnsInspectionResults = new HashMap<String, TableInfo.Column>(5);
        // Each column records its name, type, not-null flag, primary-key position (1 only for id,
        // 0 for the rest) and no default.
        _columnsInspectionResults.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionResults.put("image_uri", new TableInfo.Column("image_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionResults.put("inspection_type", new TableInfo.Column("inspection_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionResults.put("result_json", new TableInfo.Column("result_json", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInspectionResults.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInspectionResults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInspectionResults = new HashSet<TableInfo.Index>(1);
        _indicesInspectionResults.add(new TableInfo.Index("index_inspection_results_image_uri_inspection_type", true, Arrays.asList("image_uri", "inspection_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoInspectionResults = new TableInfo("inspection_results", _columnsInspectionResults, _foreignKeysInspectionResults, _indicesInspectionResults);
        // The table as it is on disk; any difference in columns, index or foreign keys fails the
        // check.
        final TableInfo _existingInspectionResults = TableInfo.read(db, "inspection_results");
        if (!_infoInspectionResults.equals(_existingInspectionResults)) {
          // A false result makes the open fail with this message of expected against found.
          return new RoomOpenHelper.ValidationResult(false, "inspection_results(inspection.db.InspectionEntity).\n"
                  + " Expected:\n" + _infoInspectionResults + "\n"
                  + " Found:\n" + _existingInspectionResults);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5c1b9d3e0a7f4e2b8c6d1a9f3e7b2c40", "0e4f6a1c9b2d7e3f5a8c1b6d9e2f4a70");
    // The helper opens the file named in the builder configuration, which InspectionDatabase sets
    // to image_inspection.db.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Watches only inspection_results; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "inspection_results");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs in one transaction, so it is all or nothing.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `inspection_results`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction, a full WAL checkpoint writes the deletions into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer one is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Room checks that each converter the DAO needs was supplied to the builder.
    _typeConvertersMap.put(InspectionResultDao.class, InspectionResultDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations, so no specs are needed.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public InspectionResultDao getInspectionDao() {
    // Fast path without the lock once the DAO exists.
    if (_inspectionResultDao != null) {
      return _inspectionResultDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so concurrent first calls make only one DAO.
        if(_inspectionResultDao == null) {
          _inspectionResultDao = new InspectionResultDaoImpl(this);
        }
        return _inspectionResultDao;
      }
    }
  }
}
