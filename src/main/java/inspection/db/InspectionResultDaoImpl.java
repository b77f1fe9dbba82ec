/*
 * Runs the inspection_results queries against a RoomDatabase, using SQL held in this class. The
 * constructor builds three reusable holders on that database: an insertion adapter that binds an
 * InspectionEntity to the five columns, and two shared DELETE statements. insert, deleteOlderThan
 * and deleteAll take a statement from their holder, bind any arguments and execute it.
 * findByImageAndType instead acquires a pooled query on each call and maps at most one row into a
 * new InspectionEntity. It closes the cursor and releases the query before returning.
 */
package inspection.db;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Each write runs between beginTransaction() and endTransaction(), and setTransactionSuccessful() is reached only when the statement did not throw.
 */
public final class InspectionResultDaoImpl implements InspectionResultDao {
  /**
   * Database that every method checks with assertNotSuspendingTransaction and runs its statements
   * on.
   */
  public final RoomDatabase __db;

  /**
   * Created once in the constructor and reused by every insert() call; its bind() fills the INSERT
   * placeholders.
   */
  public final EntityInsertionAdapter<InspectionEntity> __insertionAdapterOfInspectionEntity;

  /**
   * Holds the one-argument DELETE used by deleteOlderThan; statements come from acquire() and go
   * back through release().
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  /**
   * Holds the argument-free DELETE used by deleteAll, acquired and released the same way.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public InspectionResultDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspectionEntity = new EntityInsertionAdapter<InspectionEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL and leaves any other id as it is, so 0 is
        // written as NULL while 7 is written as 7. OR REPLACE swaps out a conflicting row instead
        // of failing.
        return "INSERT OR REPLACE INTO `inspection_results` (`id`,`image_uri`,`inspection_type`,`result_json`,`created_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, InspectionEntity entity) {
        // Bind indexes 1 to 5 follow the column order in createQuery(). Changing one without the
        // other writes values into the wrong columns.
        statement.bindLong(1, entity.getId());
        // A null string is bound as SQL NULL rather than passed to bindString.
        if (entity.getImageUri() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getImageUri());
        }
        if (entity.getInspectionType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getInspectionType());
        }
        if (entity.getResultJson() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getResultJson());
        }
        statement.bindLong(5, entity.getCreatedAt());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM inspection_results WHERE created_at < ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM inspection_results";
      }
    };
  }

  /**
   * Returns an empty list because every column is read and written as a long or a String, so no
   * type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final InspectionEntity entity) {
    // Fails fast if called inside a suspending transaction, before this method opens its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful() is skipped, but endTransaction() in finally still runs.
      __insertionAdapterOfInspectionEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderThan(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding, since the holder can hand back the same statement
    // object across calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    // Only rows with created_at strictly below timestamp are removed. For 1000, a row at 999 is
    // deleted and a row at 1000 is kept.
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, but that count is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is handed back after endTransaction(), even on failure, so its holder can reuse it.
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }

  @Override
  public InspectionEntity findByImageAndType(final String imageUri, final String inspectionType) {
    final String _sql = "SELECT * FROM inspection_results WHERE image_uri = ? AND inspection_type = ? LIMIT 1";
    // Pooled query with room for two arguments; it goes back to the pool through release() in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL. Because image_uri = NULL is never true in SQL, such a call
    // matches no row and returns null.
    if (imageUri == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageUri);
    }
    _argIndex = 2;
    if (inspectionType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, inspectionType);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike the writes, this read does not open a transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, so they do not depend on the column order in the
      // table; a missing column makes the lookup throw.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "image_uri");
      final int _cursorIndexOfInspectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "inspection_type");
      final int _cursorIndexOfResultJson = CursorUtil.getColumnIndexOrThrow(_cursor, "result_json");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final InspectionEntity _result;
      // An empty result makes moveToFirst() false, and the method returns null. With LIMIT 1 at
      // most one row is read, and with no ORDER BY it is not fixed which match comes first.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImageUri;
        // A NULL text cell becomes a null field instead of being read with getString.
        if (_cursor.isNull(_cursorIndexOfImageUri)) {
          _tmpImageUri = null;
        } else {
          _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
        }
        final String _tmpInspectionType;
        if (_cursor.isNull(_cursorIndexOfInspectionType)) {
          _tmpInspectionType = null;
        } else {
          _tmpInspectionType = _cursor.getString(_cursorIndexOfInspectionType);
        }
        final String _tmpResultJson;
        if (_cursor.isNull(_cursorIndexOfResultJson)) {
          _tmpResultJson = null;
        } else {
          _tmpResultJson = _cursor.getString(_cursorIndexOfResultJson);
        }
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result = new InspectionEntity(_tmpId,_tmpImageUri,_tmpInspectionType,_tmpResultJson,_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanups run even when reading a column throws, so neither the cursor nor the pooled
      // query is left open.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // There are no arguments to bind, so the statement runs as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
