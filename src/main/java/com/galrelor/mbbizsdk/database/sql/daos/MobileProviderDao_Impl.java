/*
 * Maps MobileProvider objects to and from rows of the mobile_providers table through Room. The
 * constructor prepares four statement adapters and one shared DELETE statement. Each write method
 * wraps one of them in a beginTransaction / setTransactionSuccessful / endTransaction block, so an
 * exception thrown mid-write leaves the table unchanged. Reads come in two forms. The Sync methods
 * query at once on the calling thread and release the pooled RoomSQLiteQuery afterwards. The
 * LiveData methods hand a Callable to the invalidation tracker, which re-runs it whenever
 * mobile_providers changes. Every read copies the same five columns into a fresh MobileProvider
 * through its setters.
 */
package com.galrelor.mbbizsdk.database.sql.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.mbbizsdk.models.soap.MobileProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the mobile_providers table, in the form of the other generated DAOs (written by hand: no
 * annotation processor runs). Every write runs in its own transaction.
 */
@SuppressWarnings("unchecked")
public final class MobileProviderDao_Impl extends MobileProviderDao {
  /**
   * Database that owns the connection and the transactions; every adapter and shared statement
   * below is bound to it.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT adapter used by both insertSync overloads: a row that breaks a table
   * constraint makes the statement throw, so the surrounding transaction is never marked
   * successful.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMobileProvider;

  /**
   * INSERT OR IGNORE adapter used only by insertSyncOrIgnore: a row that breaks a constraint is
   * skipped without an exception.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMobileProvider_1;

  /**
   * Deletes by id alone, so getId() is the only part of the passed object that matters.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMobileProvider;

  /**
   * UPDATE OR ABORT adapter shared by updateSync, updateSyncOrAbort and the list form of
   * updateSync.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMobileProvider;

  /**
   * Reusable DELETE statement for clear(); it is acquired and released around each use rather than
   * held open.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only builds the adapter objects; no SQL runs until a DAO method uses one of them.
   */
  public MobileProviderDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMobileProvider = new EntityInsertionAdapter<MobileProvider>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MobileProvider value) {
        // Placeholders are numbered from 1 in the column order of createQuery(), so changing
        // either side alone shifts values into the wrong columns.
        stmt.bindLong(1, value.getId());
        // name and address may be null, and they are bound as SQL NULL instead of being passed to
        // bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else  {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else  {
          stmt.bindString(3, value.getAddress());
        }
        // SQLite has no boolean type, so active is stored as 1 or 0; the readers below turn any
        // non-zero value back into true.
        final int _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `mobile_providers` (`id`,`name`,`address`,`active`,`timestamp`) VALUES (?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfMobileProvider_1 = new EntityInsertionAdapter<MobileProvider>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MobileProvider value) {
        // Same binding as the ABORT adapter; only the conflict clause in createQuery() differs.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else  {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else  {
          stmt.bindString(3, value.getAddress());
        }
        final int _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `mobile_providers` (`id`,`name`,`address`,`active`,`timestamp`) VALUES (?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfMobileProvider = new EntityDeletionOrUpdateAdapter<MobileProvider>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MobileProvider value) {
        // The single placeholder is the WHERE id.
        stmt.bindLong(1, value.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `mobile_providers` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfMobileProvider = new EntityDeletionOrUpdateAdapter<MobileProvider>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final MobileProvider value) {
        // Parameters 1 to 5 fill the SET list and parameter 6 fills the WHERE clause.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else  {
          stmt.bindString(2, value.getName());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else  {
          stmt.bindString(3, value.getAddress());
        }
        final int _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getTimestamp());
        // The WHERE id comes from the same getId() as the SET id, so an update never moves a row:
        // an object with id 7 rewrites the row whose id is 7 and stores 7 back into it.
        stmt.bindLong(6, value.getId());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // An id with no matching row changes nothing and raises no error; a row that would break a
        // constraint aborts the statement with an exception.
        return "UPDATE OR ABORT `mobile_providers` SET `id` = ?,`name` = ?,`address` = ?,`active` = ?,`timestamp` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM mobile_providers";
        return _query;
      }
    };
  }

  @Override
  public void deleteSync(final MobileProvider model) {
    // Room's guard: it throws if this blocking method is called inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so deleting an object whose id is not in the
      // table does nothing and does not fail.
      __deletionAdapterOfMobileProvider.handle(model);
      // Reached only if handle did not throw; otherwise endTransaction rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final MobileProvider model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With OR ABORT, a conflicting row throws here, and the exception propagates to the caller
      // after the rollback.
      __insertionAdapterOfMobileProvider.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSyncOrIgnore(final MobileProvider model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. When OR IGNORE skips a conflicting row, Android reports -1; for
      // example, inserting an id that is already present yields -1 and leaves the stored row
      // untouched.
      final long _result = __insertionAdapterOfMobileProvider_1.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction is committed before
      // the id reaches the caller.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final MobileProvider model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates the row matching model.getId(); a missing row is a silent no-op.
      __updateAdapterOfMobileProvider.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncOrAbort(final MobileProvider model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same UPDATE OR ABORT adapter as updateSync, so the two methods behave the same.
      __updateAdapterOfMobileProvider.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSync(final List<? extends MobileProvider> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction: if any of them throws, the deletions made before it in
      // the list are rolled back too.
      __deletionAdapterOfMobileProvider.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final List<? extends MobileProvider> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One conflicting element aborts the whole batch, because the exception skips
      // setTransactionSuccessful and no element of the list is kept.
      __insertionAdapterOfMobileProvider.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final List<? extends MobileProvider> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates each element by its own id inside one transaction; elements with unknown ids
      // change nothing.
      __updateAdapterOfMobileProvider.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<MobileProvider>> get() {
    final String _sql = "SELECT * FROM mobile_providers";
    // Takes a statement from Room's pool, sized for zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tables array lists what to watch, and false means the query is not run inside a
    // transaction. The Callable runs on Room's query executor while the LiveData is observed, and
    // again after each change to mobile_providers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"mobile_providers"}, false, new Callable<List<MobileProvider>>() {
      @Override
      @Nullable
      public List<MobileProvider> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * follows the table's column order; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Presizes the list to the row count so adding items never grows it.
          final List<MobileProvider> _result = new ArrayList<MobileProvider>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MobileProvider _item;
            _item = new MobileProvider();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _item.setAddress(_tmpAddress);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any non-zero stored value counts as true.
            _tmpActive = _tmp != 0;
            _item.setActive(_tmpActive);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          // An empty table yields an empty list, never null.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must outlive a single call(), because the tracker re-runs the Callable after
      // each change; it returns to the pool only when the Callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<MobileProvider> get(final int id) {
    final String _sql = "SELECT * FROM mobile_providers WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binds the id as a long into the single placeholder before the LiveData is built. Every
    // re-run then reuses this bound value.
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"mobile_providers"}, false, new Callable<MobileProvider>() {
      @Override
      @Nullable
      public MobileProvider call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final MobileProvider _result;
          // Only the first row is read. With no matching id, the LiveData emits null.
          if(_cursor.moveToFirst()) {
            _result = new MobileProvider();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmpAddress);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            _result.setActive(_tmpActive);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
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
  public List<MobileProvider> getSync() {
    final String _sql = "SELECT * FROM mobile_providers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard runs after the statement is acquired, and it sits outside the try, so a throw here
    // leaves the statement unreleased.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<MobileProvider> _result = new ArrayList<MobileProvider>(_cursor.getCount());
      // moveToNext starts from before the first row, so the first call lands on row 0, and the
      // loop ends when the rows run out.
      while(_cursor.moveToNext()) {
        final MobileProvider _item;
        _item = new MobileProvider();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmpAddress);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _item.setActive(_tmpActive);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released after the cursor closes, so the pooled statement is reused only once its results
      // have been consumed; it must not be touched after this line.
      _statement.release();
    }
  }

  @Override
  public MobileProvider getSync(final int id) {
    final String _sql = "SELECT * FROM mobile_providers WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Guard after binding; if it throws, the statement is not returned to the pool.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final MobileProvider _result;
      // A lookup with no matching id leaves the cursor empty, and the method returns null instead
      // of throwing.
      if(_cursor.moveToFirst()) {
        _result = new MobileProvider();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpAddress;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmpAddress = null;
        } else {
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmpAddress);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _result.setActive(_tmpActive);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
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
  public LiveData<Integer> count() {
    final String _sql = "SELECT COUNT(*) FROM mobile_providers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"mobile_providers"}, false, new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) yields a single row. The value is boxed into an Integer, and a NULL column
          // would be passed on as null.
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
        // Same lifetime as in get(): the statement is held for as long as the tracker can still
        // re-run the count.
        _statement.release();
      }
    });
  }

  @Override
  public int countSync() {
    final String _sql = "SELECT COUNT(*) FROM mobile_providers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // For example, a table with three rows gives a single row holding 3.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback of 0 when the cursor has no row at all.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. It is taken before the transaction starts
    // and released in the outer finally, so it is given back even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // Deletes every row in one statement; an observer of the LiveData queries then sees an
        // empty result or a count of 0.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to the shared holder so the next clear() can reuse it.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void upsertSync(final List<? extends MobileProvider> models) {
    // Wraps the inherited upsert logic in one transaction, so all of its reads and writes for the
    // list commit or roll back together.
    __db.beginTransaction();
    try {
      // Qualified super calls MobileProviderDao's implementation rather than this override, which
      // would otherwise recurse without end.
      MobileProviderDao_Impl.super.upsertSync(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns Collections.emptyList(), which is immutable, so callers must not add to it.
    return Collections.emptyList();
  }
}
