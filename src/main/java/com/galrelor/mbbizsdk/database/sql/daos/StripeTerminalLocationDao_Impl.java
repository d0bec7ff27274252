/*
 * Implements the StripeTerminalLocationDao data access for the stripe_terminal_location table on
 * top of a RoomDatabase. The constructor builds one reusable statement per write kind: an
 * abort-on-conflict insert, an ignore-on-conflict insert, a delete and an update keyed by
 * location_id, and a table-wide delete. Each write method opens its own transaction, which commits
 * only when the write returns normally. get maps at most one cursor row back into a
 * StripeTerminalLocation. Most database methods first assert that they are not inside a suspending
 * transaction.
 */
package com.galrelor.mbbizsdk.database.sql.daos;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.mbbizsdk.database.sql.models.StripeTerminalLocation;

import java.util.Collections;
import java.util.List;


public final class StripeTerminalLocationDao_Impl extends StripeTerminalLocationDao {
  private final RoomDatabase __db;

  /**
   * Abort-on-conflict insert: a duplicate key makes the statement throw, so the calling method
   * skips setTransactionSuccessful and its transaction rolls back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStripeTerminalLocation;

  /**
   * Same binding as the abort adapter but with INSERT OR IGNORE, so a conflicting row is skipped
   * without error; only insertSyncOrIgnore uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfStripeTerminalLocation_1;

  /**
   * Deletes by location_id alone; the other fields of the passed entity are never bound, so only
   * its key decides which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfStripeTerminalLocation;

  /**
   * Rewrites all four columns of the row whose location_id equals the entity's own. It binds that
   * key twice: once as the new value (parameter 1) and once in the WHERE clause (parameter 5).
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfStripeTerminalLocation;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public StripeTerminalLocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStripeTerminalLocation = new EntityInsertionAdapter<StripeTerminalLocation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `stripe_terminal_location` (`location_id`,`id`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?)";
      }

      // Parameter positions must follow the column order in createQuery. Null strings become SQL
      // NULL, and the placeholder flag is stored as an integer, e.g. true binds 1 and false binds
      // 0.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StripeTerminalLocation value) {
        if (value.getLocationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLocationId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        final int _tmp;
        _tmp = value.isPlaceholder() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.getTimestamp());
      }
    };
    this.__insertionAdapterOfStripeTerminalLocation_1 = new EntityInsertionAdapter<StripeTerminalLocation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `stripe_terminal_location` (`location_id`,`id`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StripeTerminalLocation value) {
        if (value.getLocationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLocationId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        final int _tmp;
        _tmp = value.isPlaceholder() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfStripeTerminalLocation = new EntityDeletionOrUpdateAdapter<StripeTerminalLocation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `stripe_terminal_location` WHERE `location_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StripeTerminalLocation value) {
        // A null location_id binds NULL, and since location_id = NULL is never true in SQL, no row
        // is deleted.
        if (value.getLocationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLocationId());
        }
      }
    };
    this.__updateAdapterOfStripeTerminalLocation = new EntityDeletionOrUpdateAdapter<StripeTerminalLocation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `stripe_terminal_location` SET `location_id` = ?,`id` = ?,`mPlaceholder` = ?,`timestamp` = ? WHERE `location_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final StripeTerminalLocation value) {
        if (value.getLocationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLocationId());
        }
        if (value.getId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getId());
        }
        final int _tmp;
        _tmp = value.isPlaceholder() ? 1 : 0;
        statement.bindLong(3, _tmp);
        statement.bindLong(4, value.getTimestamp());
        if (value.getLocationId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getLocationId());
        }
      }
    };
    // Reusable statement that wipes every row; clear acquires it and releases it after each use.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM stripe_terminal_location";
        return _query;
      }
    };
  }

  @Override
  public void deleteSync(@NonNull final StripeTerminalLocation location) {
    __db.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached. An
    // exception from the adapter skips that call, so the delete is rolled back.
    __db.beginTransaction();
    try {
      __deletionAdapterOfStripeTerminalLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(@NonNull final StripeTerminalLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStripeTerminalLocation.insert(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSyncOrIgnore(@NonNull final StripeTerminalLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the new rowid, or -1 when the ignore clause skipped a row whose
      // key already exists.
      final long _result = __insertionAdapterOfStripeTerminalLocation_1.insertAndReturnId(location);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(@NonNull final StripeTerminalLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStripeTerminalLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncOrAbort(@NonNull final StripeTerminalLocation location) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same abort-on-conflict update adapter as updateSync, so a constraint conflict
      // throws here too.
      __updateAdapterOfStripeTerminalLocation.handle(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSync(@NonNull final List<? extends StripeTerminalLocation> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every delete in the list runs inside one transaction, so an exception part way through
      // rolls back the deletes already done for earlier items.
      __deletionAdapterOfStripeTerminalLocation.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(@NonNull final List<? extends StripeTerminalLocation> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction with abort-on-conflict inserts: one duplicate key
      // throws, and none of the list's rows stay inserted.
      __insertionAdapterOfStripeTerminalLocation.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(@NonNull final List<? extends StripeTerminalLocation> locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfStripeTerminalLocation.handleMultiple(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // Released in the outer finally, so the shared statement is returned even if the transaction
    // or the delete throws.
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
  @Nullable
  public StripeTerminalLocation get(@Nullable final String id) {
    final String _sql = "SELECT * FROM stripe_terminal_location WHERE location_id = ?";
    // Pooled query object with one argument slot; it is released after the cursor closes in the
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, without copying and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "location_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfMPlaceholder = CursorUtil.getColumnIndex(_cursor, "mPlaceholder");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final StripeTerminalLocation _result;
      // Only the first row is mapped. With no row the result is null, which is also what a null id
      // gives, because location_id = NULL never matches.
      if(_cursor.moveToFirst()) {
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The constructor takes only the two string columns, so the flag and timestamp are set
        // afterwards; a stored mPlaceholder of 1, or any other non-zero value, reads back as true.
        _result = new StripeTerminalLocation(_tmpLocationId,_tmpId);
        final boolean _tmpMPlaceholder;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfMPlaceholder);
        _tmpMPlaceholder = _tmp != 0;
        _result.setPlaceholder(_tmpMPlaceholder);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty because every column maps straight to a String, int or long without a type converter.
    return Collections.emptyList();
  }

	@Override
	public void upsertSync(List<? extends StripeTerminalLocation> items) {
		// Wraps the superclass upsertSync in one transaction. If it throws,
		// setTransactionSuccessful is skipped and the writes made in this transaction are rolled
		// back.
		__db.beginTransaction();
		try {
			super.upsertSync(items);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
}
