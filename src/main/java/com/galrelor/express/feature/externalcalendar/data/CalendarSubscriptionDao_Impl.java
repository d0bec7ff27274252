/*
 * Stores CalendarSubscription rows in the calendar_subscription table through Room and implements
 * the abstract CalendarSubscriptionDao. The constructor prepares two insert adapters that differ
 * only in conflict handling, a delete adapter and an update adapter that both match rows by
 * location_id and staff_id, and a shared statement that empties the table. Each write method wraps
 * one adapter call in its own transaction, so a list operation commits all rows or none. get reads
 * one row by the same key pair.
 */
package com.galrelor.express.feature.externalcalendar.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CalendarSubscriptionDao_Impl extends CalendarSubscriptionDao {
  private final RoomDatabase __db;

  /**
   * This adapter uses OR ABORT, so a constraint violation such as a duplicate key makes the insert
   * throw and the surrounding transaction rolls back.
   */
  private final EntityInsertionAdapter<CalendarSubscription> __insertionAdapterOfCalendarSubscription;

  /**
   * This adapter uses OR IGNORE, so a conflicting row is skipped quietly instead of throwing. Only
   * insertSyncOrIgnore uses it.
   */
  private final EntityInsertionAdapter<CalendarSubscription> __insertionAdapterOfCalendarSubscription_1;

  /**
   * Matches rows by location_id and staff_id only; the object's other fields are never read.
   */
  private final EntityDeletionOrUpdateAdapter<CalendarSubscription> __deletionAdapterOfCalendarSubscription;

  /**
   * Rewrites all five columns of the row matching the object's location_id and staff_id, so the
   * key columns are written back with the same values.
   */
  private final EntityDeletionOrUpdateAdapter<CalendarSubscription> __updateAdapterOfCalendarSubscription;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public CalendarSubscriptionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCalendarSubscription = new EntityInsertionAdapter<CalendarSubscription>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `calendar_subscription` (`location_id`,`staff_id`,`id`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CalendarSubscription value) {
        // Parameters 1 to 5 follow the column list in createQuery. Changing one order without the
        // other writes values into the wrong columns.
        bindSubscription(statement, value);
      }
    };
    this.__insertionAdapterOfCalendarSubscription_1 = new EntityInsertionAdapter<CalendarSubscription>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `calendar_subscription` (`location_id`,`staff_id`,`id`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CalendarSubscription value) {
        bindSubscription(statement, value);
      }
    };
    this.__deletionAdapterOfCalendarSubscription = new EntityDeletionOrUpdateAdapter<CalendarSubscription>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `calendar_subscription` WHERE `location_id` = ? AND `staff_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CalendarSubscription value) {
        // Binds two parameters in WHERE order: location_id, then staff_id. A null key binds NULL,
        // and because `= NULL` is never true in SQL, that delete matches no row.
        if (value.getLocationId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getLocationId());
        }
        if (value.getStaffId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getStaffId());
        }
      }
    };
    this.__updateAdapterOfCalendarSubscription = new EntityDeletionOrUpdateAdapter<CalendarSubscription>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `calendar_subscription` SET `location_id` = ?,`staff_id` = ?,`id` = ?,`mPlaceholder` = ?,`timestamp` = ? WHERE `location_id` = ? AND `staff_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CalendarSubscription value) {
        // Parameters 1 to 5 carry the new values. For example, an object with location L and staff
        // S rewrites the row keyed (L, S) with its current fields.
        bindSubscription(statement, value);
        // Key columns for the WHERE clause
        if (value.getLocationId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getLocationId());
        }
        if (value.getStaffId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getStaffId());
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With no WHERE clause, every subscription row is removed.
        final String _query = "DELETE FROM calendar_subscription";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps to a string, an integer-stored
    // boolean or a long.
    return Collections.emptyList();
  }

  @Override
  public void deleteSync(final CalendarSubscription subscription) {
    // Every write below follows the same order: check, begin, run the adapter, mark success, then
    // end in finally. That order makes an exception roll the transaction back instead of leaving
    // it open.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the affected row count, which is discarded, so deleting a row that does not
      // exist is not an error.
      __deletionAdapterOfCalendarSubscription.handle(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final CalendarSubscription subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict throws out of insert, which skips setTransactionSuccessful so that
      // endTransaction rolls back.
      __insertionAdapterOfCalendarSubscription.insert(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSyncOrIgnore(final CalendarSubscription subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
      final long _result = __insertionAdapterOfCalendarSubscription_1.insertAndReturnId(subscription);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final CalendarSubscription subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose key matches no row updates nothing and raises no error.
      __updateAdapterOfCalendarSubscription.handle(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncOrAbort(final CalendarSubscription subscription) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the same OR ABORT update adapter as updateSync.
      __updateAdapterOfCalendarSubscription.handle(subscription);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSync(final List<? extends CalendarSubscription> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes once per element inside this single transaction; an empty list changes nothing.
      __deletionAdapterOfCalendarSubscription.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final List<? extends CalendarSubscription> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements share one transaction, so one conflicting element throws and also undoes the
      // rows already inserted in this call.
      __insertionAdapterOfCalendarSubscription.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final List<? extends CalendarSubscription> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are applied in list order, so if two share a key the later one's values remain.
      __updateAdapterOfCalendarSubscription.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back even if the delete throws.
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
  public CalendarSubscription get(final String locationId, final String staffId) {
    final String _sql = "SELECT * FROM calendar_subscription WHERE location_id = ? AND staff_id = ?";
    // Borrows a pooled query with two bind slots, released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, which never matches under `=`, so the lookup then finds no row
    // and returns null.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex = 2;
    if (staffId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, staffId);
    }
    __db.assertNotSuspendingTransaction();
    // Passing false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, and a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(_cursor, "staff_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlaceholder");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final CalendarSubscription _result;
      // Only the first matching row is read and any later rows are ignored; an empty result
      // returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpLocationId;
        if (_cursor.isNull(_cursorIndexOfLocationId)) {
          _tmpLocationId = null;
        } else {
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
        }
        final String _tmpStaffId;
        if (_cursor.isNull(_cursorIndexOfStaffId)) {
          _tmpStaffId = null;
        } else {
          _tmpStaffId = _cursor.getString(_cursorIndexOfStaffId);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        // The constructor takes the three string columns, and the flag and timestamp are set
        // afterwards through setters.
        _result = new CalendarSubscription(_tmpLocationId,_tmpStaffId,_tmpId);
        final boolean _tmpMPlaceholder;
        final int _tmp;
        // The flag is stored as an integer: 0 reads as false and any other value as true.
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
      // The cursor is closed and the query returned to the pool whether or not reading succeeded.
      _cursor.close();
      _statement.release();
    }
  }

  // Binds the five table columns in insert order (parameters 1 to 5).
  private void bindSubscription(final SupportSQLiteStatement statement,
      final CalendarSubscription subscription) {
    // Each absent string binds NULL instead of a value.
    if (subscription.getLocationId() == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, subscription.getLocationId());
    }
    if (subscription.getStaffId() == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, subscription.getStaffId());
    }
    if (subscription.getId() == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, subscription.getId());
    }
    // Writes 1 for true and 0 for false, the form get reads back with `!= 0`.
    final int _tmp = subscription.isPlaceholder() ? 1 : 0;
    statement.bindLong(4, _tmp);
    statement.bindLong(5, subscription.getTimestamp());
  }

  @Override
  public void upsertSync(List<? extends CalendarSubscription> subscriptions) {
    // The parent's upsertSync runs inside this transaction, and any write methods it calls nest
    // within it. The whole batch therefore commits together, or rolls back if anything throws.
    __db.beginTransaction();
    try {
      super.upsertSync(subscriptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
