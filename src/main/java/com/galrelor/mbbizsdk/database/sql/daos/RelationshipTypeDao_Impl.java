/*
 * Maps RelationshipType objects to and from the relationshipTypes table through the Room database
 * passed to the constructor. The constructor builds one reusable statement adapter for each write
 * shape: abort-on-conflict insert, ignore-on-conflict insert, delete by id, full-row update by id,
 * and delete-all. Each write method then runs one of these adapters inside its own transaction.
 * Reads come in two forms. The Sync variants query immediately and close their cursor and
 * statement before returning. The LiveData variants hand a query callable to the invalidation
 * tracker, which reruns it whenever relationshipTypes changes.
 */
package com.galrelor.mbbizsdk.database.sql.daos;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.mbbizsdk.models.RelationshipType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


@SuppressWarnings("unchecked")
public final class RelationshipTypeDao_Impl extends RelationshipTypeDao {
  /**
   * Database shared by every adapter and query below; all transactions and cursors go through it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfRelationshipType;

  /**
   * Second insertion adapter, differing from the first only by its OR IGNORE conflict clause; used
   * by insertSyncOrIgnore so a duplicate id is skipped instead of failing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRelationshipType_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRelationshipType;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRelationshipType;

  /**
   * Reusable compiled DELETE-all statement; callers must acquire it and hand it back with release,
   * as clear does.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public RelationshipTypeDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRelationshipType = new EntityInsertionAdapter<RelationshipType>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RelationshipType value) {
        // Positions 1 to 4 must follow the column order in createQuery; the two nullable name
        // columns get an explicit bindNull so a null field is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getRelationshipName1() == null) {
          stmt.bindNull(2);
        } else  {
          stmt.bindString(2, value.getRelationshipName1());
        }

        if (value.getRelationshipName2() == null) {
          stmt.bindNull(3);
        } else  {
          stmt.bindString(3, value.getRelationshipName2());
        }

        stmt.bindLong(4, value.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means inserting a row whose id already exists fails with a constraint error,
        // and the enclosing transaction in insertSync is rolled back.
        return "INSERT OR ABORT INTO `relationshipTypes` (`id`,`relationshipName1`,`relationshipName2`,`timestamp`) VALUES (?,?,?,?)";
      }
    };
    this.__insertionAdapterOfRelationshipType_1 = new EntityInsertionAdapter<RelationshipType>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RelationshipType value) {
        stmt.bindLong(1, value.getId());
        if (value.getRelationshipName1() == null) {
          stmt.bindNull(2);
        } else  {
          stmt.bindString(2, value.getRelationshipName1());
        }

        if (value.getRelationshipName2() == null) {
          stmt.bindNull(3);
        } else  {
          stmt.bindString(3, value.getRelationshipName2());
        }

        stmt.bindLong(4, value.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, a conflicting row is silently left as it was; insertAndReturnId then
        // reports -1 instead of a row id.
        return "INSERT OR IGNORE INTO `relationshipTypes` (`id`,`relationshipName1`,`relationshipName2`,`timestamp`) VALUES (?,?,?,?)";
      }
    };
    this.__deletionAdapterOfRelationshipType = new EntityDeletionOrUpdateAdapter<RelationshipType>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RelationshipType value) {
        // Only the id is bound, so the other fields of the model passed to deleteSync play no part
        // in choosing the row.
        stmt.bindLong(1, value.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `relationshipTypes` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfRelationshipType = new EntityDeletionOrUpdateAdapter<RelationshipType>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final RelationshipType value) {
        // The id is bound twice: at position 1 for the SET list and at position 5 for the WHERE
        // clause. For a model with id 7 this gives SET id = 7 ... WHERE id = 7, so the key never
        // changes. A model whose id matches no row updates nothing and raises no error.
        stmt.bindLong(1, value.getId());
        if (value.getRelationshipName1() == null) {
          stmt.bindNull(2);
        } else  {
          stmt.bindString(2, value.getRelationshipName1());
        }

        if (value.getRelationshipName2() == null) {
          stmt.bindNull(3);
        } else  {
          stmt.bindString(3, value.getRelationshipName2());
        }

        stmt.bindLong(4, value.getTimestamp());
        stmt.bindLong(5, value.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `relationshipTypes` SET `id` = ?,`relationshipName1` = ?,`relationshipName2` = ?,`timestamp` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM relationshipTypes";
        return _query;
      }
    };
  }

  @Override
  public void deleteSync(final RelationshipType model) {
    // Every synchronous method checks this first; Room throws here if the call is made inside a
    // suspending transaction from a thread other than that transaction's own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfRelationshipType.handle(model);
      // Marked successful only after handle returns; if it throws, endTransaction in the finally
      // block rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final RelationshipType model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRelationshipType.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSyncOrIgnore(final RelationshipType model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the new row id, or -1 when an existing id made the insert be
      // ignored, so callers can tell the two cases apart.
      final long _result = __insertionAdapterOfRelationshipType_1.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final RelationshipType model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRelationshipType.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncOrAbort(final RelationshipType model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same OR ABORT update adapter as updateSync, so the two methods currently behave
      // the same.
      __updateAdapterOfRelationshipType.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<RelationshipType>> get() {
    final String _sql = "SELECT * FROM relationshipTypes";
    // The statement is acquired once with zero arguments and reused each time the LiveData
    // recomputes, so it is not released at the end of call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells the invalidation tracker which table to watch; any committed
    // write to relationshipTypes reruns call on a background executor and posts a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"relationshipTypes"}, false, new Callable<List<RelationshipType>>() {
      @Override
      @Nullable
      public List<RelationshipType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query rather than assumed from position,
          // and the lookup throws if a column is missing from the result.
          final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _columnIndexOfRelationshipName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipName1");
          final int _columnIndexOfRelationshipName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipName2");
          final int _columnIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // The list is presized to the row count; an empty table yields an empty list, never
          // null.
          final List<RelationshipType> _result = new ArrayList<RelationshipType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RelationshipType _item;
            _item = new RelationshipType();
            final int _tmpId;
            _tmpId = _cursor.getInt(_columnIndexOfId);
            _item.setId(_tmpId);
            final String _tmpRelationshipName1;
            // NULL name columns are checked explicitly so they map back to null fields instead of
            // being read through getString.
            if (_cursor.isNull(_columnIndexOfRelationshipName1)) {
              _tmpRelationshipName1 = null;
            } else {
              _tmpRelationshipName1 = _cursor.getString(_columnIndexOfRelationshipName1);
            }
            _item.setRelationshipName1(_tmpRelationshipName1);
            final String _tmpRelationshipName2;
            if (_cursor.isNull(_columnIndexOfRelationshipName2)) {
              _tmpRelationshipName2 = null;
            } else {
              _tmpRelationshipName2 = _cursor.getString(_columnIndexOfRelationshipName2);
            }
            _item.setRelationshipName2(_tmpRelationshipName2);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared statement is returned to Room's pool only when this callable is
        // garbage-collected, that is, once the LiveData is no longer referenced.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<RelationshipType> get(final int id) {
    final String _sql = "SELECT * FROM relationshipTypes WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id argument fills the single placeholder; the bound value stays attached to the reused
    // statement for every recompute.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"relationshipTypes"}, false, new Callable<RelationshipType>() {
      @Override
      @Nullable
      public RelationshipType call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _columnIndexOfRelationshipName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipName1");
          final int _columnIndexOfRelationshipName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipName2");
          final int _columnIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final RelationshipType _result;
          // LIMIT 1 means at most one row; when no row has the id the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new RelationshipType();
            final int _tmpId;
            _tmpId = _cursor.getInt(_columnIndexOfId);
            _result.setId(_tmpId);
            final String _tmpRelationshipName1;
            if (_cursor.isNull(_columnIndexOfRelationshipName1)) {
              _tmpRelationshipName1 = null;
            } else {
              _tmpRelationshipName1 = _cursor.getString(_columnIndexOfRelationshipName1);
            }
            _result.setRelationshipName1(_tmpRelationshipName1);
            final String _tmpRelationshipName2;
            if (_cursor.isNull(_columnIndexOfRelationshipName2)) {
              _tmpRelationshipName2 = null;
            } else {
              _tmpRelationshipName2 = _cursor.getString(_columnIndexOfRelationshipName2);
            }
            _result.setRelationshipName2(_tmpRelationshipName2);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void deleteSync(final List<? extends RelationshipType> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions share one transaction, so a failure partway through the list rolls back the
      // rows already deleted.
      __deletionAdapterOfRelationshipType.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final List<? extends RelationshipType> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the OR ABORT adapter, so one duplicate id in the list aborts the whole batch, and the
      // rows inserted before it in the list are rolled back too.
      __insertionAdapterOfRelationshipType.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final List<? extends RelationshipType> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated by its own id within the one transaction; elements with no
      // matching row are skipped without error.
      __updateAdapterOfRelationshipType.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back to the pool even if the delete or the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public RelationshipType getSync(final int id) {
    // The cursor is consumed before returning, and both the cursor and the statement are released
    // in the finally block, unlike the LiveData variant.
    final String _sql = "SELECT * FROM relationshipTypes WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _columnIndexOfRelationshipName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipName1");
      final int _columnIndexOfRelationshipName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipName2");
      final int _columnIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final RelationshipType _result;
      // Returns null rather than throwing when no row has the given id.
      if(_cursor.moveToFirst()) {
        _result = new RelationshipType();
        final int _tmpId;
        _tmpId = _cursor.getInt(_columnIndexOfId);
        _result.setId(_tmpId);
        final String _tmpRelationshipName1;
        if (_cursor.isNull(_columnIndexOfRelationshipName1)) {
          _tmpRelationshipName1 = null;
        } else {
          _tmpRelationshipName1 = _cursor.getString(_columnIndexOfRelationshipName1);
        }
        _result.setRelationshipName1(_tmpRelationshipName1);
        final String _tmpRelationshipName2;
        if (_cursor.isNull(_columnIndexOfRelationshipName2)) {
          _tmpRelationshipName2 = null;
        } else {
          _tmpRelationshipName2 = _cursor.getString(_columnIndexOfRelationshipName2);
        }
        _result.setRelationshipName2(_tmpRelationshipName2);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_columnIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RelationshipType> getSync() {
    final String _sql = "SELECT * FROM relationshipTypes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _columnIndexOfRelationshipName1 = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipName1");
      final int _columnIndexOfRelationshipName2 = CursorUtil.getColumnIndexOrThrow(_cursor, "relationshipName2");
      final int _columnIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<RelationshipType> _result = new ArrayList<RelationshipType>(_cursor.getCount());
      // Same row mapping as get(), written in condensed form; NULL name columns still become null
      // fields.
      while(_cursor.moveToNext()) {
        final RelationshipType _item = new RelationshipType();
        _item.setId(_cursor.getInt(_columnIndexOfId));
        _item.setRelationshipName1(_cursor.isNull(_columnIndexOfRelationshipName1) ? null : _cursor.getString(_columnIndexOfRelationshipName1));
        _item.setRelationshipName2(_cursor.isNull(_columnIndexOfRelationshipName2) ? null : _cursor.getString(_columnIndexOfRelationshipName2));
        _item.setTimestamp(_cursor.getLong(_columnIndexOfTimestamp));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Integer> count() {
    // COUNT(*) yields a single row; the value is read from column 0 because the result column has
    // no usable name.
    final String _sql = "SELECT COUNT(*) FROM relationshipTypes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"relationshipTypes"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result is boxed Integer, so the code keeps a null path for an empty cursor or a
          // NULL value even though COUNT(*) normally returns a number.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countSync() {
    final String _sql = "SELECT COUNT(*) FROM relationshipTypes";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // Falls back to 0 if the cursor has no row, so this method never returns null.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void upsertSync(final List<? extends RelationshipType> models) {
    // Delegates to the superclass upsert logic but wraps it in one outer transaction, so
    // everything that logic writes is committed together or rolled back together on an exception.
    __db.beginTransaction();
    try {
      RelationshipTypeDao_Impl.super.upsertSync(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list because every mapped column is an int, long or String, which needs no
    // type converter.
    return Collections.emptyList();
  }
}
