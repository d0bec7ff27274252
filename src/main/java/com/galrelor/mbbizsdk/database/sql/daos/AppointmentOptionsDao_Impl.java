/*
 * Stores and reads AppointmentOptions rows in the appointment_options table of a Room database.
 * The constructor builds two insert adapters that differ only in conflict handling, plus a delete
 * adapter, an update adapter and one shared clear statement. The adapters that write full rows
 * bind the entity's nine fields to placeholders, with booleans as 1 or 0. Every write method runs
 * its adapter inside a begin, mark-successful, end transaction on the same RoomDatabase, so a
 * thrown error rolls the write back. get() reads one row back and rebuilds the entity, setting
 * placeholder and timestamp after construction, while upsertSync wraps the superclass logic in one
 * transaction.
 */
package com.galrelor.mbbizsdk.database.sql.daos;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions;

import java.util.Collections;
import java.util.List;


/**
 * The adapters and statement below are built once in the constructor and reused by every call, so
 * they carry no per-call state.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppointmentOptionsDao_Impl extends AppointmentOptionsDao {
  // The database whose transactions wrap every write here; each method checks it with
  // assertNotSuspendingTransaction before running, except upsertSync.
  private final RoomDatabase __db;

  // OR ABORT adapter: inserting an id that already exists raises a constraint error, which skips
  // setTransactionSuccessful so the enclosing transaction rolls back.
  private final EntityInsertionAdapter<AppointmentOptions> __insertionAdapterOfAppointmentOptions;

  // OR IGNORE adapter, used only by insertSyncOrIgnore; a row whose id already exists is left
  // unchanged instead of raising an error.
  private final EntityInsertionAdapter<AppointmentOptions> __insertionAdapterOfAppointmentOptions_1;

  // Deletes by id alone; the other fields of the passed entity are not compared.
  private final EntityDeletionOrUpdateAdapter<AppointmentOptions> __deletionAdapterOfAppointmentOptions;

  // Rewrites all nine columns of the row whose id matches the entity.
  private final EntityDeletionOrUpdateAdapter<AppointmentOptions> __updateAdapterOfAppointmentOptions;

  // Table-wide delete, acquired and released around each clear() call.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  public AppointmentOptionsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppointmentOptions = new EntityInsertionAdapter<AppointmentOptions>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder order here must match the bind positions 1 to 9 below; reordering one
        // without the other stores values in the wrong columns.
        return "INSERT OR ABORT INTO `appointment_options` (`id`,`confirmations`,`track_arrivals`,`gender_prefs`,`require_resource`,`use_travel_sheets`,`use_formula_notes`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AppointmentOptions value) {
        statement.bindLong(1, value.getId());
        final int _tmp;
        // Booleans are stored as integers, so a true confirmations flag binds 1 at position 2 and
        // false binds 0.
        _tmp = value.getDoAppointmentConfirmations() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDoTrackArrivals() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDoUseAppointmentGenderPreferences() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getDoRequireResourcesForBooking() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDoUseAppointmentTravelSheets() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getDoUseAppointmentFormulaTrackingNotes() ? 1 : 0;
        statement.bindLong(7, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isPlaceholder() ? 1 : 0;
        statement.bindLong(8, _tmp_6);
        statement.bindLong(9, value.getTimestamp());
      }
    };
    this.__insertionAdapterOfAppointmentOptions_1 = new EntityInsertionAdapter<AppointmentOptions>(__db) {
      @Override
      protected String createQuery() {
        // Same column list and binding as the OR ABORT adapter; only the conflict clause differs.
        return "INSERT OR IGNORE INTO `appointment_options` (`id`,`confirmations`,`track_arrivals`,`gender_prefs`,`require_resource`,`use_travel_sheets`,`use_formula_notes`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AppointmentOptions value) {
        statement.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getDoAppointmentConfirmations() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDoTrackArrivals() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDoUseAppointmentGenderPreferences() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getDoRequireResourcesForBooking() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDoUseAppointmentTravelSheets() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getDoUseAppointmentFormulaTrackingNotes() ? 1 : 0;
        statement.bindLong(7, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isPlaceholder() ? 1 : 0;
        statement.bindLong(8, _tmp_6);
        statement.bindLong(9, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfAppointmentOptions = new EntityDeletionOrUpdateAdapter<AppointmentOptions>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `appointment_options` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AppointmentOptions value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAppointmentOptions = new EntityDeletionOrUpdateAdapter<AppointmentOptions>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `appointment_options` SET `id` = ?,`confirmations` = ?,`track_arrivals` = ?,`gender_prefs` = ?,`require_resource` = ?,`use_travel_sheets` = ?,`use_formula_notes` = ?,`mPlaceholder` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AppointmentOptions value) {
        statement.bindLong(1, value.getId());
        final int _tmp;
        _tmp = value.getDoAppointmentConfirmations() ? 1 : 0;
        statement.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getDoTrackArrivals() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDoUseAppointmentGenderPreferences() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getDoRequireResourcesForBooking() ? 1 : 0;
        statement.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getDoUseAppointmentTravelSheets() ? 1 : 0;
        statement.bindLong(6, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getDoUseAppointmentFormulaTrackingNotes() ? 1 : 0;
        statement.bindLong(7, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isPlaceholder() ? 1 : 0;
        statement.bindLong(8, _tmp_6);
        statement.bindLong(9, value.getTimestamp());
        // Position 10 fills the WHERE clause with the same getId value as position 1, so an update
        // rewrites a row in place and never moves it to another id; an id with no row updates
        // nothing.
        statement.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed.
        final String _query = "DELETE FROM appointment_options";
        return _query;
      }
    };
  }

  // No type converters are needed because every column is written and read as an integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertSync(final AppointmentOptions appointmentOptions) {
    // The transaction makes the insert atomic: if the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppointmentOptions.insert(appointmentOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final List<? extends AppointmentOptions> appointmentOptions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so one conflicting id aborts the batch and
      // rolls back the elements inserted before it.
      __insertionAdapterOfAppointmentOptions.insert(appointmentOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSyncOrIgnore(final AppointmentOptions options) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the id reported by insertAndReturnId, which Room gives as -1 when the insert was
      // ignored because of a conflict.
      final long _result = __insertionAdapterOfAppointmentOptions_1.insertAndReturnId(options);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final AppointmentOptions appointmentOptions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is discarded here, so a missing row is
      // not reported.
      __updateAdapterOfAppointmentOptions.handle(appointmentOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final List<? extends AppointmentOptions> appointmentOptions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated in turn within one transaction; an abort on any element rolls back
      // all of them.
      __updateAdapterOfAppointmentOptions.handleMultiple(appointmentOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncOrAbort(final AppointmentOptions options) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same OR ABORT update adapter as updateSync, so the two behave the same.
      __updateAdapterOfAppointmentOptions.handle(options);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSync(final AppointmentOptions appointmentOptions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the entity's id matters; a missing id deletes nothing and raises no error.
      __deletionAdapterOfAppointmentOptions.handle(appointmentOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSync(final List<? extends AppointmentOptions> appointmentOptions) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletions commit together or, on an exception, not at all.
      __deletionAdapterOfAppointmentOptions.handleMultiple(appointmentOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it is returned even if the transaction or the delete throws.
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
  public AppointmentOptions get() {
    // Only the row with the highest id is read; rows with lower ids stored through the insert
    // methods are never returned here.
    final String _sql = "SELECT * FROM appointment_options ORDER BY id DESC LIMIT 1";
    // The query has no placeholders, hence zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any transaction opened by this method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the cursor's column order does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfDoConfirmations = CursorUtil.getColumnIndex(_cursor, "confirmations");
      final int _cursorIndexOfDoTrackArrivals = CursorUtil.getColumnIndex(_cursor, "track_arrivals");
      final int _cursorIndexOfDoUseGenderPreferences = CursorUtil.getColumnIndex(_cursor, "gender_prefs");
      final int _cursorIndexOfDoRequireResources = CursorUtil.getColumnIndex(_cursor, "require_resource");
      final int _cursorIndexOfDoUseTravelSheets = CursorUtil.getColumnIndex(_cursor, "use_travel_sheets");
      final int _cursorIndexOfDoUseFormulaTrackingNotes = CursorUtil.getColumnIndex(_cursor, "use_formula_notes");
      final int _cursorIndexOfPlaceholder = CursorUtil.getColumnIndex(_cursor, "mPlaceholder");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndex(_cursor, "timestamp");
      final AppointmentOptions _result;
      // An empty table gives no first row, and the method returns null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // The id is read as an int although it is bound with bindLong on writes.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final boolean _tmpDoConfirmations;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDoConfirmations);
        // Any non-zero stored value reads back as true, not only 1.
        _tmpDoConfirmations = _tmp != 0;
        final boolean _tmpDoTrackArrivals;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDoTrackArrivals);
        _tmpDoTrackArrivals = _tmp_1 != 0;
        final boolean _tmpDoUseGenderPreferences;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfDoUseGenderPreferences);
        _tmpDoUseGenderPreferences = _tmp_2 != 0;
        final boolean _tmpDoRequireResources;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDoRequireResources);
        _tmpDoRequireResources = _tmp_3 != 0;
        final boolean _tmpDoUseTravelSheets;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDoUseTravelSheets);
        _tmpDoUseTravelSheets = _tmp_4 != 0;
        final boolean _tmpDoUseFormulaTrackingNotes;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfDoUseFormulaTrackingNotes);
        _tmpDoUseFormulaTrackingNotes = _tmp_5 != 0;
        // Placeholder and timestamp are not constructor arguments, so they are set on the built
        // object afterwards.
        _result = new AppointmentOptions(_tmpId,_tmpDoConfirmations,_tmpDoTrackArrivals,_tmpDoUseGenderPreferences,_tmpDoRequireResources,_tmpDoUseTravelSheets,_tmpDoUseFormulaTrackingNotes);
        final boolean _tmpPlaceholder;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfPlaceholder);
        _tmpPlaceholder = _tmp_6 != 0;
        _result.setPlaceholder(_tmpPlaceholder);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally keeps both from leaking when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void upsertSync(final List<? extends AppointmentOptions> model) {
    // The superclass upsert runs inside this transaction, so what it writes commits on success and
    // rolls back as one unit on an exception.
    __db.beginTransaction();
    try {
      super.upsertSync(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
