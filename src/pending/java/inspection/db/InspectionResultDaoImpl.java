package inspection.db;

import D5.i_2;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;

import r5.V0_2;
import r5.Y_2;
import r5.Z0_2;
import r5.d1_2;

import v5.b_2;
import v5.c_2;

/**
 * Each write runs between e() and k(), and K() is reached only when the statement did not throw.
 */
public final class InspectionResultDaoImpl implements InspectionResultDao {
  public final V0_2 __db;

  public final Y_2<InspectionEntity> __insertionAdapterOfInspectionEntity;

  public final d1_2 __preparedStmtOfDeleteOlderThan;

  public final d1_2 __preparedStmtOfDeleteAll;

  public InspectionResultDaoImpl(V0_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfInspectionEntity = new Y_2<InspectionEntity>(__db) {
      @Override
      public String d() {
        // nullif(?, 0) binds a row id of 0 as NULL, so SQLite assigns a new id. Any other id
        // replaces the row that already has that id.
        return "INSERT OR REPLACE INTO `inspection_results` (`id`,`image_uri`,`inspection_type`,`result_json`,`created_at`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void g(i_2 statement, InspectionEntity entity) {
        // Bind indexes 1 to 5 follow the column order of the INSERT above.
        statement.q1(1, entity.getRowId());
        // A null string is bound as SQL NULL rather than passed to b1.
        if (entity.getImageUriValue() == null) {
          statement.P1(2);
        } else {
          statement.b1(2, entity.getImageUriValue());
        }
        if (entity.getInspectionTypeValue() == null) {
          statement.P1(3);
        } else {
          statement.b1(3, entity.getInspectionTypeValue());
        }
        if (entity.getResultJsonValue() == null) {
          statement.P1(4);
        } else {
          statement.b1(4, entity.getResultJsonValue());
        }
        statement.q1(5, entity.getCreatedAtMillis());
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new d1_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM inspection_results WHERE created_at < ?";
      }
    };
    this.__preparedStmtOfDeleteAll = new d1_2(__db) {
      @Override
      public String d() {
        return "DELETE FROM inspection_results";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final InspectionEntity entity) {
    __db.d();
    __db.e();
    try {
      // If the insert throws, K() is skipped, but k() in finally still runs.
      __insertionAdapterOfInspectionEntity.i(entity);
      __db.K();
    } finally {
      __db.k();
    }
  }

  @Override
  public void deleteOlderThan(final long timestamp) {
    __db.d();
    final i_2 _stmt = __preparedStmtOfDeleteOlderThan.a();
    int _argIndex = 1;
    // Bound before the transaction starts. Rows with created_at strictly below timestamp are
    // deleted; equal values are kept.
    _stmt.q1(_argIndex, timestamp);
    __db.e();
    try {
      _stmt.Q();
      __db.K();
    } finally {
      __db.k();
      // The statement is handed back after k(), even on failure, so its holder can reuse it.
      __preparedStmtOfDeleteOlderThan.f(_stmt);
    }
  }

  @Override
  public InspectionEntity findByImageAndType(final String imageUri, final String inspectionType) {
    final String _sql = "SELECT * FROM inspection_results WHERE image_uri = ? AND inspection_type = ? LIMIT 1";
    // 2 is the number of ? placeholders in _sql.
    final Z0_2 _statement = Z0_2.d(_sql, 2);
    int _argIndex = 1;
    if (imageUri == null) {
      _statement.P1(_argIndex);
    } else {
      _statement.b1(_argIndex, imageUri);
    }
    _argIndex = 2;
    if (inspectionType == null) {
      _statement.P1(_argIndex);
    } else {
      _statement.b1(_argIndex, inspectionType);
    }
    __db.d();
    final Cursor _cursor = c_2.f(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so their order in the table does not matter.
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfImageUri = b_2.e(_cursor, "image_uri");
      final int _cursorIndexOfInspectionType = b_2.e(_cursor, "inspection_type");
      final int _cursorIndexOfResultJson = b_2.e(_cursor, "result_json");
      final int _cursorIndexOfCreatedAt = b_2.e(_cursor, "created_at");
      final InspectionEntity _result;
      // LIMIT 1 allows at most one row; an empty result returns null.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpImageUri;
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
      // The cursor is closed and the statement released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    __db.d();
    final i_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.e();
    try {
      _stmt.Q();
      __db.K();
    } finally {
      __db.k();
      __preparedStmtOfDeleteAll.f(_stmt);
    }
  }
}
