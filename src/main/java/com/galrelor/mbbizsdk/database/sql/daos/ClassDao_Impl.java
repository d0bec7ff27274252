/*
 * Stores and loads Class objects in the `classes` SQLite table through Room. The constructor
 * builds four statement adapters once: insert, insert-or-ignore, delete by id and update by id.
 * Each one turns a Class into bound parameters, and a shared DELETE statement empties the table.
 * The write methods block on the caller's thread and each wraps its work in its own transaction,
 * so a failing statement or batch leaves the table as it was. Reads come as LiveData, which
 * re-runs its query whenever Room reports that `classes` changed, or as synchronous calls that
 * query once and free their statement. Calendar fields pass through one CalendarTypeConverter in
 * both directions, and booleans are stored as 1 or 0.
 */
package com.galrelor.mbbizsdk.database.sql.daos;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.mbbizsdk.database.sql.typeconverters.CalendarTypeConverter;
import com.galrelor.mbbizsdk.models.soap.Class;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;


/**
 * Concrete ClassDao that the database hands out. Every abstract method of ClassDao that appears
 * here is answered with SQL against `classes`, and the other sync writes here only reuse the
 * adapters held in the fields below; upsertSync delegates to the base class.
 */
public final class ClassDao_Impl extends ClassDao {
  /**
   * Database used for transactions, raw queries and the invalidation tracker that drives the
   * LiveData reads; it is set once and shared by all adapters.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for plain inserts: on a constraint conflict the statement aborts and an exception
   * reaches the caller, which makes the enclosing transaction roll back.
   */
  private final EntityInsertionAdapter<Class> __insertionAdapterOfClass;

  /**
   * Adapter whose insert skips a conflicting row instead of throwing; insertSyncOrIgnore uses it
   * to learn the new row id.
   */
  private final EntityInsertionAdapter<Class> __insertionAdapterOfClassOrIgnore;

  /**
   * Deletes one row per entity, matching only on the entity's id; no other field takes part.
   */
  private final EntityDeletionOrUpdateAdapter<Class> __deletionAdapterOfClass;

  /**
   * Rewrites every column of the row whose id equals the entity's id. Both updateSync and
   * updateSyncOrAbort go through this single adapter.
   */
  private final EntityDeletionOrUpdateAdapter<Class> __updateAdapterOfClass;

  /**
   * Reusable statement for clear(); acquire and release hand the compiled DELETE back and forth so
   * repeated clears can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * One converter instance serves every bind and every cursor read in this class, so Calendar
   * values are written and read by the same rules.
   */
  private final CalendarTypeConverter __calendarTypeConverter = new CalendarTypeConverter();

  /**
   * Wires each adapter to the database and supplies its SQL and binding logic. No statement is
   * executed here, so building the DAO touches no table data.
   */
  public ClassDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClass = new EntityInsertionAdapter<Class>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order in this list fixes the bind index of each field: programId is 1, `id` is 33
        // and `timestamp` is 38. The 38 question marks must stay in step with the 38 names and
        // with the bind calls below.
        return "INSERT OR ABORT INTO `classes` (`programId`,`sessionTypeId`,`staffId`,`totalBookedWaitlist`,`locationID`,`imageURL`,`name`,`description`,`notes`,`lastUpdated`,`MaxCapacity`,`totalBooked`,`totalSignedIn`,`isCancelled`,`ClassScheduleID`,`webCapacity`,`webBooked`,`semesterID`,`resourceID`,`substitute`,`active`,`isWaitlistAvailable`,`isEnrolled`,`hideCancel`,`IsAvailable`,`liveStreamLink`,`isLorrenorLiveStream`,`timezoneId`,`count`,`allowUnpaid`,`isSingleDayEnrollment`,`isFree`,`id`,`startDateTime`,`endDateTime`,`holidayCancel`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Class entity) {
        // Primitive int fields go through bindLong; they cannot be null, so they need no null
        // branch.
        stmt.bindLong(1, entity.getProgramId());
        stmt.bindLong(2, entity.getSessionTypeId());
        // Nullable String fields bind SQL NULL when the getter returns null, because bindString
        // does not accept a null value.
        if (entity.getStaffId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getStaffId());
        }
        stmt.bindLong(4, entity.getTotalBookedWaitlist());
        if (entity.getLocationID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getLocationID());
        }
        if (entity.getImageURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getImageURL());
        }
        if (entity.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getName());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getDescription());
        }
        if (entity.getNotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getNotes());
        }
        // lastUpdated is turned into a Long by the converter. A null result becomes SQL NULL, so a
        // missing Calendar is stored as NULL rather than as 0.
        final Long _tmp = __calendarTypeConverter.toLong(entity.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        stmt.bindLong(11, entity.getMaxCapacity());
        stmt.bindLong(12, entity.getTotalBooked());
        stmt.bindLong(13, entity.getTotalSignedIn());
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers below
        // map any non-zero value back to true.
        final int _tmp_1 = entity.isCancelled() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, entity.getClassScheduleID());
        stmt.bindLong(16, entity.getWebCapacity());
        stmt.bindLong(17, entity.getWebBooked());
        stmt.bindLong(18, entity.getSemesterID());
        stmt.bindLong(19, entity.getResourceID());
        final int _tmp_2 = entity.isSubstitute() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3 = entity.isActive() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        final int _tmp_4 = entity.isWaitlistAvailable() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        final int _tmp_5 = entity.isEnrolled() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final int _tmp_6 = entity.isHideCancel() ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
        final int _tmp_7 = entity.isIsAvailable() ? 1 : 0;
        stmt.bindLong(25, _tmp_7);
        if (entity.getLiveStreamLink() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getLiveStreamLink());
        }
        final int _tmp_8 = entity.isLorrenorLiveStream() ? 1 : 0;
        stmt.bindLong(27, _tmp_8);
        if (entity.getTimezoneId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getTimezoneId());
        }
        stmt.bindLong(29, entity.getCount());
        final int _tmp_9 = entity.isAllowUnpaid() ? 1 : 0;
        stmt.bindLong(30, _tmp_9);
        final int _tmp_10 = entity.isSingleDayEnrollment() ? 1 : 0;
        stmt.bindLong(31, _tmp_10);
        final int _tmp_11 = entity.isFree() ? 1 : 0;
        stmt.bindLong(32, _tmp_11);
        // The id is a String and sits at index 33 of the insert, near the end of the list rather
        // than first.
        if (entity.getId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getId());
        }
        // Start and end times use the same Calendar-to-Long path as lastUpdated, each with its own
        // NULL fallback.
        final Long _tmp_12 = __calendarTypeConverter.toLong(entity.getStartDateTime());
        if (_tmp_12 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_12);
        }
        final Long _tmp_13 = __calendarTypeConverter.toLong(entity.getEndDateTime());
        if (_tmp_13 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_13);
        }
        final int _tmp_14 = entity.isHolidayCancel() ? 1 : 0;
        stmt.bindLong(36, _tmp_14);
        // The placeholder flag is written to the column named `mPlaceholder`, while the model
        // exposes it through isPlaceholder/setPlaceholder.
        final int _tmp_15 = entity.isPlaceholder() ? 1 : 0;
        stmt.bindLong(37, _tmp_15);
        // timestamp is a primitive long bound last at index 38, with no null case.
        stmt.bindLong(38, entity.getTimestamp());
      }
    };
    // Same column list and binding as the abort adapter; only the conflict clause differs. A
    // change to one of these two blocks has to be made in the other as well.
    this.__insertionAdapterOfClassOrIgnore = new EntityInsertionAdapter<Class>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR IGNORE, a row that would break a constraint is skipped without an error, and the
        // statement reports no new row.
        return "INSERT OR IGNORE INTO `classes` (`programId`,`sessionTypeId`,`staffId`,`totalBookedWaitlist`,`locationID`,`imageURL`,`name`,`description`,`notes`,`lastUpdated`,`MaxCapacity`,`totalBooked`,`totalSignedIn`,`isCancelled`,`ClassScheduleID`,`webCapacity`,`webBooked`,`semesterID`,`resourceID`,`substitute`,`active`,`isWaitlistAvailable`,`isEnrolled`,`hideCancel`,`IsAvailable`,`liveStreamLink`,`isLorrenorLiveStream`,`timezoneId`,`count`,`allowUnpaid`,`isSingleDayEnrollment`,`isFree`,`id`,`startDateTime`,`endDateTime`,`holidayCancel`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Class entity) {
        stmt.bindLong(1, entity.getProgramId());
        stmt.bindLong(2, entity.getSessionTypeId());
        if (entity.getStaffId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getStaffId());
        }
        stmt.bindLong(4, entity.getTotalBookedWaitlist());
        if (entity.getLocationID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getLocationID());
        }
        if (entity.getImageURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getImageURL());
        }
        if (entity.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getName());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getDescription());
        }
        if (entity.getNotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getNotes());
        }
        final Long _tmp = __calendarTypeConverter.toLong(entity.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        stmt.bindLong(11, entity.getMaxCapacity());
        stmt.bindLong(12, entity.getTotalBooked());
        stmt.bindLong(13, entity.getTotalSignedIn());
        final int _tmp_1 = entity.isCancelled() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, entity.getClassScheduleID());
        stmt.bindLong(16, entity.getWebCapacity());
        stmt.bindLong(17, entity.getWebBooked());
        stmt.bindLong(18, entity.getSemesterID());
        stmt.bindLong(19, entity.getResourceID());
        final int _tmp_2 = entity.isSubstitute() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3 = entity.isActive() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        final int _tmp_4 = entity.isWaitlistAvailable() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        final int _tmp_5 = entity.isEnrolled() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final int _tmp_6 = entity.isHideCancel() ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
        final int _tmp_7 = entity.isIsAvailable() ? 1 : 0;
        stmt.bindLong(25, _tmp_7);
        if (entity.getLiveStreamLink() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getLiveStreamLink());
        }
        final int _tmp_8 = entity.isLorrenorLiveStream() ? 1 : 0;
        stmt.bindLong(27, _tmp_8);
        if (entity.getTimezoneId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getTimezoneId());
        }
        stmt.bindLong(29, entity.getCount());
        final int _tmp_9 = entity.isAllowUnpaid() ? 1 : 0;
        stmt.bindLong(30, _tmp_9);
        final int _tmp_10 = entity.isSingleDayEnrollment() ? 1 : 0;
        stmt.bindLong(31, _tmp_10);
        final int _tmp_11 = entity.isFree() ? 1 : 0;
        stmt.bindLong(32, _tmp_11);
        if (entity.getId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getId());
        }
        final Long _tmp_12 = __calendarTypeConverter.toLong(entity.getStartDateTime());
        if (_tmp_12 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_12);
        }
        final Long _tmp_13 = __calendarTypeConverter.toLong(entity.getEndDateTime());
        if (_tmp_13 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_13);
        }
        final int _tmp_14 = entity.isHolidayCancel() ? 1 : 0;
        stmt.bindLong(36, _tmp_14);
        final int _tmp_15 = entity.isPlaceholder() ? 1 : 0;
        stmt.bindLong(37, _tmp_15);
        stmt.bindLong(38, entity.getTimestamp());
      }
    };
    // Delete adapter; the single placeholder is filled from the entity's id.
    this.__deletionAdapterOfClass = new EntityDeletionOrUpdateAdapter<Class>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Rows are matched only by `id`, so every other field of the passed entity is ignored.
        return "DELETE FROM `classes` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Class entity) {
        // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting an entity
        // without an id removes nothing.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, entity.getId());
        }
      }
    };
    // Update adapter; it binds 39 parameters, the 38 new column values followed by the id used in
    // the WHERE clause.
    this.__updateAdapterOfClass = new EntityDeletionOrUpdateAdapter<Class>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list includes `id` itself, fed from the same getter as the WHERE clause, so an
        // update keeps the id unchanged. OR ABORT makes a constraint conflict throw and undo this
        // statement.
        return "UPDATE OR ABORT `classes` SET `programId` = ?,`sessionTypeId` = ?,`staffId` = ?,`totalBookedWaitlist` = ?,`locationID` = ?,`imageURL` = ?,`name` = ?,`description` = ?,`notes` = ?,`lastUpdated` = ?,`MaxCapacity` = ?,`totalBooked` = ?,`totalSignedIn` = ?,`isCancelled` = ?,`ClassScheduleID` = ?,`webCapacity` = ?,`webBooked` = ?,`semesterID` = ?,`resourceID` = ?,`substitute` = ?,`active` = ?,`isWaitlistAvailable` = ?,`isEnrolled` = ?,`hideCancel` = ?,`IsAvailable` = ?,`liveStreamLink` = ?,`isLorrenorLiveStream` = ?,`timezoneId` = ?,`count` = ?,`allowUnpaid` = ?,`isSingleDayEnrollment` = ?,`isFree` = ?,`id` = ?,`startDateTime` = ?,`endDateTime` = ?,`holidayCancel` = ?,`mPlaceholder` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Class entity) {
        // Indexes 1 to 38 mirror the insert binding exactly, so the SET values follow the insert
        // column order.
        stmt.bindLong(1, entity.getProgramId());
        stmt.bindLong(2, entity.getSessionTypeId());
        if (entity.getStaffId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, entity.getStaffId());
        }
        stmt.bindLong(4, entity.getTotalBookedWaitlist());
        if (entity.getLocationID() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getLocationID());
        }
        if (entity.getImageURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getImageURL());
        }
        if (entity.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getName());
        }
        if (entity.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getDescription());
        }
        if (entity.getNotes() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, entity.getNotes());
        }
        final Long _tmp = __calendarTypeConverter.toLong(entity.getLastUpdated());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp);
        }
        stmt.bindLong(11, entity.getMaxCapacity());
        stmt.bindLong(12, entity.getTotalBooked());
        stmt.bindLong(13, entity.getTotalSignedIn());
        final int _tmp_1 = entity.isCancelled() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        stmt.bindLong(15, entity.getClassScheduleID());
        stmt.bindLong(16, entity.getWebCapacity());
        stmt.bindLong(17, entity.getWebBooked());
        stmt.bindLong(18, entity.getSemesterID());
        stmt.bindLong(19, entity.getResourceID());
        final int _tmp_2 = entity.isSubstitute() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3 = entity.isActive() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        final int _tmp_4 = entity.isWaitlistAvailable() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        final int _tmp_5 = entity.isEnrolled() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final int _tmp_6 = entity.isHideCancel() ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
        final int _tmp_7 = entity.isIsAvailable() ? 1 : 0;
        stmt.bindLong(25, _tmp_7);
        if (entity.getLiveStreamLink() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, entity.getLiveStreamLink());
        }
        final int _tmp_8 = entity.isLorrenorLiveStream() ? 1 : 0;
        stmt.bindLong(27, _tmp_8);
        if (entity.getTimezoneId() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, entity.getTimezoneId());
        }
        stmt.bindLong(29, entity.getCount());
        final int _tmp_9 = entity.isAllowUnpaid() ? 1 : 0;
        stmt.bindLong(30, _tmp_9);
        final int _tmp_10 = entity.isSingleDayEnrollment() ? 1 : 0;
        stmt.bindLong(31, _tmp_10);
        final int _tmp_11 = entity.isFree() ? 1 : 0;
        stmt.bindLong(32, _tmp_11);
        if (entity.getId() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, entity.getId());
        }
        final Long _tmp_12 = __calendarTypeConverter.toLong(entity.getStartDateTime());
        if (_tmp_12 == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindLong(34, _tmp_12);
        }
        final Long _tmp_13 = __calendarTypeConverter.toLong(entity.getEndDateTime());
        if (_tmp_13 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, _tmp_13);
        }
        final int _tmp_14 = entity.isHolidayCancel() ? 1 : 0;
        stmt.bindLong(36, _tmp_14);
        final int _tmp_15 = entity.isPlaceholder() ? 1 : 0;
        stmt.bindLong(37, _tmp_15);
        stmt.bindLong(38, entity.getTimestamp());
        // Index 39 feeds the WHERE clause. For an entity with id "A", only the row whose id is "A"
        // is rewritten. A null id matches no row, so nothing is updated.
        if (entity.getId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, entity.getId());
        }
      }
    };
    // Statement for clear(); it has no parameters, so one compiled copy can be reused between
    // calls.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row of the table is deleted.
        final String _query = "DELETE FROM classes";
        return _query;
      }
    };
  }

  /**
   * Inserts one entity inside a transaction. If the insert throws, setTransactionSuccessful is
   * skipped and endTransaction in the finally block rolls the change back before the exception
   * reaches the caller.
   */
  @Override
  public void insertSync(final Class item) {
    // Stops this blocking call from running where a suspending Room transaction is open; every
    // write and sync read here starts with this check except upsertSync.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Result of the insert is not read, so the caller gets no row id; a conflict shows up only
      // as an exception.
      __insertionAdapterOfClass.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the row id that SQLite assigns to the new row. When OR IGNORE skips a conflicting row,
   * the id reported is -1, so callers can compare with -1 to detect a skip.
   */
  @Override
  public long insertSyncOrIgnore(final Class item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is captured before setTransactionSuccessful, and the return inside try still
      // lets the finally block end the transaction and commit.
      long _result = __insertionAdapterOfClassOrIgnore.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals item's id. How many rows were removed is dropped, so deleting
   * an absent row looks the same as deleting a present one.
   */
  @Override
  public void deleteSync(final Class item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE once; its returned row count is ignored here.
      __deletionAdapterOfClass.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the matching row with every field of item. Nothing is inserted when no row matches,
   * and the method gives no sign of that.
   */
  @Override
  public void updateSync(final Class item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClass.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same update adapter as updateSync, so the two methods run the identical UPDATE OR
   * ABORT statement and behave alike on conflicts.
   */
  @Override
  public void updateSyncOrAbort(final Class item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfClass.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts a whole list in one transaction. If the third element of five hits a conflict, the
   * exception skips the success mark, and the first two inserts are rolled back together with it.
   */
  @Override
  public void insertSync(final List<? extends Class> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cast chooses the Iterable overload, which binds and runs the one compiled insert for
      // each element in list order. An empty list runs nothing and commits an empty transaction.
      __insertionAdapterOfClass.insert((Iterable<? extends Class>) item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed entity by id within one transaction; elements with a null id or an unknown
   * id remove nothing.
   */
  @Override
  public void deleteSync(final List<? extends Class> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element and sums the affected rows; that total is
      // discarded.
      __deletionAdapterOfClass.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates each listed entity by id in one transaction, so a conflict on any element rolls back
   * the updates already made for earlier elements.
   */
  @Override
  public void updateSync(final List<? extends Class> item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Elements are applied in list order. If two elements share an id, the later one's values
      // end up in the row.
      __updateAdapterOfClass.handleMultiple(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the base class upsert inside a single transaction.
  @Override
  public void upsertSync(final List<? extends Class> item) {
    // No assertNotSuspendingTransaction call precedes this. Whatever ClassDao.upsertSync does runs
    // inside this transaction, and any transactions it opens through this DAO's methods nest
    // within it.
    __db.beginTransaction();
    try {
      // If the base implementation throws, the success mark is skipped and all of its writes are
      // undone together.
      super.upsertSync(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row in `classes` inside a transaction, reusing the shared DELETE statement.
   */
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the outer finally,
    // so it goes back to the shared slot even when the delete or the transaction fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of removed rows; clear() discards it and returns
        // nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returning the statement here allows the next clear() to reuse the compiled DELETE instead
      // of building a new one.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Observable lookup of one row by id. The LiveData yields null when no row matches and is
   * recomputed after any change to `classes`, including changes to other rows.
   */
  @Override
  public LiveData<Class> get(final int id) {
    // LIMIT 1 ensures that at most one row is read even if several rows share the id.
    final String _sql = "SELECT * FROM classes WHERE id = ? LIMIT 1";
    // Takes a pooled query object sized for one argument; it is kept for the LiveData's lifetime,
    // not released after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is bound as an integer at the only placeholder, while the writers above store
    // `id` as text.
    _statement.bindLong(_argIndex, id);
    // The invalidation tracker watches the `classes` table and calls call() again after each
    // committed change to it, delivering the new result to observers. The false flag means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"classes"}, false, new Callable<Class>() {
      @Override
      public Class call() throws Exception {
        // Runs the bound query on whichever thread the LiveData uses for its work. The false
        // argument asks for no cursor copy, and the null means no cancellation signal.
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so the mapping does not depend on
          // the table's physical column order. A missing column throws instead of reading the
          // wrong data.
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
          final int _cursorIndexOfSessionTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionTypeId");
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(cursor, "staffId");
          final int _cursorIndexOfTotalBookedWaitlist = CursorUtil.getColumnIndexOrThrow(cursor, "totalBookedWaitlist");
          final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(cursor, "locationID");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(cursor, "imageURL");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
          final int _cursorIndexOfMaxCapacity = CursorUtil.getColumnIndexOrThrow(cursor, "MaxCapacity");
          final int _cursorIndexOfTotalBooked = CursorUtil.getColumnIndexOrThrow(cursor, "totalBooked");
          final int _cursorIndexOfTotalSignedIn = CursorUtil.getColumnIndexOrThrow(cursor, "totalSignedIn");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(cursor, "isCancelled");
          final int _cursorIndexOfClassScheduleID = CursorUtil.getColumnIndexOrThrow(cursor, "ClassScheduleID");
          final int _cursorIndexOfWebCapacity = CursorUtil.getColumnIndexOrThrow(cursor, "webCapacity");
          final int _cursorIndexOfWebBooked = CursorUtil.getColumnIndexOrThrow(cursor, "webBooked");
          final int _cursorIndexOfSemesterID = CursorUtil.getColumnIndexOrThrow(cursor, "semesterID");
          final int _cursorIndexOfResourceID = CursorUtil.getColumnIndexOrThrow(cursor, "resourceID");
          final int _cursorIndexOfSubstitute = CursorUtil.getColumnIndexOrThrow(cursor, "substitute");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
          final int _cursorIndexOfIsWaitlistAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "isWaitlistAvailable");
          final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnrolled");
          final int _cursorIndexOfHideCancel = CursorUtil.getColumnIndexOrThrow(cursor, "hideCancel");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "IsAvailable");
          final int _cursorIndexOfLiveStreamLink = CursorUtil.getColumnIndexOrThrow(cursor, "liveStreamLink");
          final int _cursorIndexOfIsLorrenorLiveStream = CursorUtil.getColumnIndexOrThrow(cursor, "isLorrenorLiveStream");
          final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(cursor, "timezoneId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
          final int _cursorIndexOfAllowUnpaid = CursorUtil.getColumnIndexOrThrow(cursor, "allowUnpaid");
          final int _cursorIndexOfIsSingleDayEnrollment = CursorUtil.getColumnIndexOrThrow(cursor, "isSingleDayEnrollment");
          final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
          final int _cursorIndexOfHolidayCancel = CursorUtil.getColumnIndexOrThrow(cursor, "holidayCancel");
          // The column is named `mPlaceholder` in the table, while the field is set through
          // setPlaceholder further down.
          final int _cursorIndexOfIsPlaceholder = CursorUtil.getColumnIndexOrThrow(cursor, "mPlaceholder");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          final Class _result;
          // moveToFirst is false for an empty result, and that case produces null rather than an
          // empty Class.
          if(cursor.moveToFirst()) {
            _result = new Class();
            final int _tmpProgramId;
            // Int columns are read with getInt and have no null branch, so a NULL stored in one of
            // them is read as 0.
            _tmpProgramId = cursor.getInt(_cursorIndexOfProgramId);
            _result.setProgramId(_tmpProgramId);
            final int _tmpSessionTypeId;
            _tmpSessionTypeId = cursor.getInt(_cursorIndexOfSessionTypeId);
            _result.setSessionTypeId(_tmpSessionTypeId);
            final String _tmpStaffId;
            // Text columns are checked with isNull first, so a stored NULL comes back as a Java
            // null and not as a string.
            if (cursor.isNull(_cursorIndexOfStaffId)) {
              _tmpStaffId = null;
            } else {
              _tmpStaffId = cursor.getString(_cursorIndexOfStaffId);
            }
            _result.setStaffId(_tmpStaffId);
            final int _tmpTotalBookedWaitlist;
            _tmpTotalBookedWaitlist = cursor.getInt(_cursorIndexOfTotalBookedWaitlist);
            _result.setTotalBookedWaitlist(_tmpTotalBookedWaitlist);
            final String _tmpLocationID;
            if (cursor.isNull(_cursorIndexOfLocationID)) {
              _tmpLocationID = null;
            } else {
              _tmpLocationID = cursor.getString(_cursorIndexOfLocationID);
            }
            _result.setLocationID(_tmpLocationID);
            final String _tmpImageURL;
            if (cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = cursor.getString(_cursorIndexOfImageURL);
            }
            _result.setImageURL(_tmpImageURL);
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmpDescription;
            if (cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpNotes;
            if (cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = cursor.getString(_cursorIndexOfNotes);
            }
            _result.setNotes(_tmpNotes);
            // A NULL time stays a null Long, and the converter then decides what Calendar, if any,
            // results from null.
            final Long _tmp;
            if (cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp = null;
            } else {
              _tmp = cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _result.setLastUpdated(__calendarTypeConverter.toCalendar(_tmp));
            final int _tmpMaxCapacity;
            _tmpMaxCapacity = cursor.getInt(_cursorIndexOfMaxCapacity);
            _result.setMaxCapacity(_tmpMaxCapacity);
            final int _tmpTotalBooked;
            _tmpTotalBooked = cursor.getInt(_cursorIndexOfTotalBooked);
            _result.setTotalBooked(_tmpTotalBooked);
            final int _tmpTotalSignedIn;
            _tmpTotalSignedIn = cursor.getInt(_cursorIndexOfTotalSignedIn);
            _result.setTotalSignedIn(_tmpTotalSignedIn);
            final boolean _tmpIsCancelled;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfIsCancelled);
            // Any non-zero stored integer reads as true. For example, 1 and 2 both give true and
            // only 0 gives false, which matches the 1/0 that the writers store.
            _tmpIsCancelled = _tmp_1 != 0;
            _result.setIsCancelled(_tmpIsCancelled);
            final int _tmpClassScheduleID;
            _tmpClassScheduleID = cursor.getInt(_cursorIndexOfClassScheduleID);
            _result.setClassScheduleID(_tmpClassScheduleID);
            final int _tmpWebCapacity;
            _tmpWebCapacity = cursor.getInt(_cursorIndexOfWebCapacity);
            _result.setWebCapacity(_tmpWebCapacity);
            final int _tmpWebBooked;
            _tmpWebBooked = cursor.getInt(_cursorIndexOfWebBooked);
            _result.setWebBooked(_tmpWebBooked);
            final int _tmpSemesterID;
            _tmpSemesterID = cursor.getInt(_cursorIndexOfSemesterID);
            _result.setSemesterID(_tmpSemesterID);
            final int _tmpResourceID;
            _tmpResourceID = cursor.getInt(_cursorIndexOfResourceID);
            _result.setResourceID(_tmpResourceID);
            final boolean _tmpSubstitute;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfSubstitute);
            _tmpSubstitute = _tmp_2 != 0;
            _result.setSubstitute(_tmpSubstitute);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            _result.setActive(_tmpActive);
            final boolean _tmpWaitlistAvailable;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(_cursorIndexOfIsWaitlistAvailable);
            _tmpWaitlistAvailable = _tmp_4 != 0;
            _result.setWaitlistAvailable(_tmpWaitlistAvailable);
            final boolean _tmpEnrolled;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(_cursorIndexOfIsEnrolled);
            _tmpEnrolled = _tmp_5 != 0;
            _result.setEnrolled(_tmpEnrolled);
            final boolean _tmpHideCancel;
            final int _tmp_6;
            _tmp_6 = cursor.getInt(_cursorIndexOfHideCancel);
            _tmpHideCancel = _tmp_6 != 0;
            _result.setHideCancel(_tmpHideCancel);
            final boolean _tmpIsAvailable;
            final int _tmp_7;
            _tmp_7 = cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_7 != 0;
            _result.setIsAvailable(_tmpIsAvailable);
            final String _tmpLiveStreamLink;
            if (cursor.isNull(_cursorIndexOfLiveStreamLink)) {
              _tmpLiveStreamLink = null;
            } else {
              _tmpLiveStreamLink = cursor.getString(_cursorIndexOfLiveStreamLink);
            }
            _result.setLiveStreamLink(_tmpLiveStreamLink);
            final boolean _tmpIsLorrenorLiveStream;
            final int _tmp_8;
            _tmp_8 = cursor.getInt(_cursorIndexOfIsLorrenorLiveStream);
            _tmpIsLorrenorLiveStream = _tmp_8 != 0;
            // The stored live-stream flag is passed to setLorrenorLiveStream, the setter matching
            // isLorrenorLiveStream used by the writers.
            _result.setLorrenorLiveStream(_tmpIsLorrenorLiveStream);
            final String _tmpTimezoneId;
            if (cursor.isNull(_cursorIndexOfTimezoneId)) {
              _tmpTimezoneId = null;
            } else {
              _tmpTimezoneId = cursor.getString(_cursorIndexOfTimezoneId);
            }
            _result.setTimezoneId(_tmpTimezoneId);
            final int _tmpCount;
            _tmpCount = cursor.getInt(_cursorIndexOfCount);
            _result.setCount(_tmpCount);
            final boolean _tmpAllowUnpaid;
            final int _tmp_9;
            _tmp_9 = cursor.getInt(_cursorIndexOfAllowUnpaid);
            _tmpAllowUnpaid = _tmp_9 != 0;
            _result.setAllowUnpaid(_tmpAllowUnpaid);
            final boolean _tmpIsSingleDayEnrollment;
            final int _tmp_10;
            _tmp_10 = cursor.getInt(_cursorIndexOfIsSingleDayEnrollment);
            _tmpIsSingleDayEnrollment = _tmp_10 != 0;
            _result.setSingleDayEnrollment(_tmpIsSingleDayEnrollment);
            final boolean _tmpIsFree;
            final int _tmp_11;
            _tmp_11 = cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp_11 != 0;
            _result.setIsFree(_tmpIsFree);
            // The id is read as text, matching how bindString stored it during insert and update.
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final Long _tmp_12;
            if (cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = cursor.getLong(_cursorIndexOfStartDateTime);
            }
            _result.setStartDateTime(__calendarTypeConverter.toCalendar(_tmp_12));
            final Long _tmp_13;
            if (cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = cursor.getLong(_cursorIndexOfEndDateTime);
            }
            _result.setEndDateTime(__calendarTypeConverter.toCalendar(_tmp_13));
            final boolean _tmpHolidayCancel;
            final int _tmp_14;
            _tmp_14 = cursor.getInt(_cursorIndexOfHolidayCancel);
            _tmpHolidayCancel = _tmp_14 != 0;
            _result.setHolidayCancel(_tmpHolidayCancel);
            final boolean _tmpIsPlaceholder;
            final int _tmp_15;
            _tmp_15 = cursor.getInt(_cursorIndexOfIsPlaceholder);
            _tmpIsPlaceholder = _tmp_15 != 0;
            _result.setPlaceholder(_tmpIsPlaceholder);
            final long _tmpTimestamp;
            // timestamp is read with getLong because the field is a long; getInt would cut off
            // values above the int range.
            _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
          } else {
            // No matching row gives a null value to observers, who therefore need to handle null
            // as well as a Class.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, whether mapping succeeds or throws, while the
          // query object stays open for the next run.
          cursor.close();
        }
      }

      // The pooled query goes back to Room's pool only when this callable is garbage-collected,
      // because call() may run many times while the LiveData is alive.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Observable list of every row in `classes`. Each change to the table re-runs the full query and
   * delivers a new list; an empty table yields an empty list, never null.
   */
  @Override
  public LiveData<List<Class>> get() {
    final String _sql = "SELECT * FROM classes";
    // The query has no parameters, so the pooled query is acquired with zero arguments and nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same tracking setup as get(int), but the callable returns a list built from every row
    // instead of the first row only.
    return __db.getInvalidationTracker().createLiveData(new String[]{"classes"}, false, new Callable<List<Class>>() {
      @Override
      public List<Class> call() throws Exception {
        final Cursor cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
          final int _cursorIndexOfSessionTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionTypeId");
          final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(cursor, "staffId");
          final int _cursorIndexOfTotalBookedWaitlist = CursorUtil.getColumnIndexOrThrow(cursor, "totalBookedWaitlist");
          final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(cursor, "locationID");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(cursor, "imageURL");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
          final int _cursorIndexOfMaxCapacity = CursorUtil.getColumnIndexOrThrow(cursor, "MaxCapacity");
          final int _cursorIndexOfTotalBooked = CursorUtil.getColumnIndexOrThrow(cursor, "totalBooked");
          final int _cursorIndexOfTotalSignedIn = CursorUtil.getColumnIndexOrThrow(cursor, "totalSignedIn");
          final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(cursor, "isCancelled");
          final int _cursorIndexOfClassScheduleID = CursorUtil.getColumnIndexOrThrow(cursor, "ClassScheduleID");
          final int _cursorIndexOfWebCapacity = CursorUtil.getColumnIndexOrThrow(cursor, "webCapacity");
          final int _cursorIndexOfWebBooked = CursorUtil.getColumnIndexOrThrow(cursor, "webBooked");
          final int _cursorIndexOfSemesterID = CursorUtil.getColumnIndexOrThrow(cursor, "semesterID");
          final int _cursorIndexOfResourceID = CursorUtil.getColumnIndexOrThrow(cursor, "resourceID");
          final int _cursorIndexOfSubstitute = CursorUtil.getColumnIndexOrThrow(cursor, "substitute");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
          final int _cursorIndexOfIsWaitlistAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "isWaitlistAvailable");
          final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnrolled");
          final int _cursorIndexOfHideCancel = CursorUtil.getColumnIndexOrThrow(cursor, "hideCancel");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "IsAvailable");
          final int _cursorIndexOfLiveStreamLink = CursorUtil.getColumnIndexOrThrow(cursor, "liveStreamLink");
          final int _cursorIndexOfIsLorrenorLiveStream = CursorUtil.getColumnIndexOrThrow(cursor, "isLorrenorLiveStream");
          final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(cursor, "timezoneId");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
          final int _cursorIndexOfAllowUnpaid = CursorUtil.getColumnIndexOrThrow(cursor, "allowUnpaid");
          final int _cursorIndexOfIsSingleDayEnrollment = CursorUtil.getColumnIndexOrThrow(cursor, "isSingleDayEnrollment");
          final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
          final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
          final int _cursorIndexOfHolidayCancel = CursorUtil.getColumnIndexOrThrow(cursor, "holidayCancel");
          final int _cursorIndexOfIsPlaceholder = CursorUtil.getColumnIndexOrThrow(cursor, "mPlaceholder");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
          // The list is sized from the cursor's row count so that adding the rows does not make it
          // grow step by step.
          final List<Class> _result = new ArrayList<Class>(cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits row one first, and the
          // loop does not run when the table is empty.
          while(cursor.moveToNext()) {
            final Class _item;
            // A fresh Class is built for each row and filled only through setters, so every field
            // set below comes from that row alone.
            _item = new Class();
            final int _tmpProgramId;
            _tmpProgramId = cursor.getInt(_cursorIndexOfProgramId);
            _item.setProgramId(_tmpProgramId);
            final int _tmpSessionTypeId;
            _tmpSessionTypeId = cursor.getInt(_cursorIndexOfSessionTypeId);
            _item.setSessionTypeId(_tmpSessionTypeId);
            final String _tmpStaffId;
            if (cursor.isNull(_cursorIndexOfStaffId)) {
              _tmpStaffId = null;
            } else {
              _tmpStaffId = cursor.getString(_cursorIndexOfStaffId);
            }
            _item.setStaffId(_tmpStaffId);
            final int _tmpTotalBookedWaitlist;
            _tmpTotalBookedWaitlist = cursor.getInt(_cursorIndexOfTotalBookedWaitlist);
            _item.setTotalBookedWaitlist(_tmpTotalBookedWaitlist);
            final String _tmpLocationID;
            if (cursor.isNull(_cursorIndexOfLocationID)) {
              _tmpLocationID = null;
            } else {
              _tmpLocationID = cursor.getString(_cursorIndexOfLocationID);
            }
            _item.setLocationID(_tmpLocationID);
            final String _tmpImageURL;
            if (cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpImageURL = null;
            } else {
              _tmpImageURL = cursor.getString(_cursorIndexOfImageURL);
            }
            _item.setImageURL(_tmpImageURL);
            final String _tmpName;
            if (cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmpDescription;
            if (cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpNotes;
            if (cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = cursor.getString(_cursorIndexOfNotes);
            }
            _item.setNotes(_tmpNotes);
            final Long _tmp;
            if (cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp = null;
            } else {
              _tmp = cursor.getLong(_cursorIndexOfLastUpdated);
            }
            _item.setLastUpdated(__calendarTypeConverter.toCalendar(_tmp));
            final int _tmpMaxCapacity;
            _tmpMaxCapacity = cursor.getInt(_cursorIndexOfMaxCapacity);
            _item.setMaxCapacity(_tmpMaxCapacity);
            final int _tmpTotalBooked;
            _tmpTotalBooked = cursor.getInt(_cursorIndexOfTotalBooked);
            _item.setTotalBooked(_tmpTotalBooked);
            final int _tmpTotalSignedIn;
            _tmpTotalSignedIn = cursor.getInt(_cursorIndexOfTotalSignedIn);
            _item.setTotalSignedIn(_tmpTotalSignedIn);
            final boolean _tmpIsCancelled;
            final int _tmp_1;
            _tmp_1 = cursor.getInt(_cursorIndexOfIsCancelled);
            _tmpIsCancelled = _tmp_1 != 0;
            _item.setIsCancelled(_tmpIsCancelled);
            final int _tmpClassScheduleID;
            _tmpClassScheduleID = cursor.getInt(_cursorIndexOfClassScheduleID);
            _item.setClassScheduleID(_tmpClassScheduleID);
            final int _tmpWebCapacity;
            _tmpWebCapacity = cursor.getInt(_cursorIndexOfWebCapacity);
            _item.setWebCapacity(_tmpWebCapacity);
            final int _tmpWebBooked;
            _tmpWebBooked = cursor.getInt(_cursorIndexOfWebBooked);
            _item.setWebBooked(_tmpWebBooked);
            final int _tmpSemesterID;
            _tmpSemesterID = cursor.getInt(_cursorIndexOfSemesterID);
            _item.setSemesterID(_tmpSemesterID);
            final int _tmpResourceID;
            _tmpResourceID = cursor.getInt(_cursorIndexOfResourceID);
            _item.setResourceID(_tmpResourceID);
            final boolean _tmpSubstitute;
            final int _tmp_2;
            _tmp_2 = cursor.getInt(_cursorIndexOfSubstitute);
            _tmpSubstitute = _tmp_2 != 0;
            _item.setSubstitute(_tmpSubstitute);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            _item.setActive(_tmpActive);
            final boolean _tmpWaitlistAvailable;
            final int _tmp_4;
            _tmp_4 = cursor.getInt(_cursorIndexOfIsWaitlistAvailable);
            _tmpWaitlistAvailable = _tmp_4 != 0;
            _item.setWaitlistAvailable(_tmpWaitlistAvailable);
            final boolean _tmpEnrolled;
            final int _tmp_5;
            _tmp_5 = cursor.getInt(_cursorIndexOfIsEnrolled);
            _tmpEnrolled = _tmp_5 != 0;
            _item.setEnrolled(_tmpEnrolled);
            final boolean _tmpHideCancel;
            final int _tmp_6;
            _tmp_6 = cursor.getInt(_cursorIndexOfHideCancel);
            _tmpHideCancel = _tmp_6 != 0;
            _item.setHideCancel(_tmpHideCancel);
            final boolean _tmpIsAvailable;
            final int _tmp_7;
            _tmp_7 = cursor.getInt(_cursorIndexOfIsAvailable);
            _tmpIsAvailable = _tmp_7 != 0;
            _item.setIsAvailable(_tmpIsAvailable);
            final String _tmpLiveStreamLink;
            if (cursor.isNull(_cursorIndexOfLiveStreamLink)) {
              _tmpLiveStreamLink = null;
            } else {
              _tmpLiveStreamLink = cursor.getString(_cursorIndexOfLiveStreamLink);
            }
            _item.setLiveStreamLink(_tmpLiveStreamLink);
            final boolean _tmpIsLorrenorLiveStream;
            final int _tmp_8;
            _tmp_8 = cursor.getInt(_cursorIndexOfIsLorrenorLiveStream);
            _tmpIsLorrenorLiveStream = _tmp_8 != 0;
            _item.setLorrenorLiveStream(_tmpIsLorrenorLiveStream);
            final String _tmpTimezoneId;
            if (cursor.isNull(_cursorIndexOfTimezoneId)) {
              _tmpTimezoneId = null;
            } else {
              _tmpTimezoneId = cursor.getString(_cursorIndexOfTimezoneId);
            }
            _item.setTimezoneId(_tmpTimezoneId);
            final int _tmpCount;
            _tmpCount = cursor.getInt(_cursorIndexOfCount);
            _item.setCount(_tmpCount);
            final boolean _tmpAllowUnpaid;
            final int _tmp_9;
            _tmp_9 = cursor.getInt(_cursorIndexOfAllowUnpaid);
            _tmpAllowUnpaid = _tmp_9 != 0;
            _item.setAllowUnpaid(_tmpAllowUnpaid);
            final boolean _tmpIsSingleDayEnrollment;
            final int _tmp_10;
            _tmp_10 = cursor.getInt(_cursorIndexOfIsSingleDayEnrollment);
            _tmpIsSingleDayEnrollment = _tmp_10 != 0;
            _item.setSingleDayEnrollment(_tmpIsSingleDayEnrollment);
            final boolean _tmpIsFree;
            final int _tmp_11;
            _tmp_11 = cursor.getInt(_cursorIndexOfIsFree);
            _tmpIsFree = _tmp_11 != 0;
            _item.setIsFree(_tmpIsFree);
            final String _tmpId;
            if (cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = cursor.getString(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final Long _tmp_12;
            if (cursor.isNull(_cursorIndexOfStartDateTime)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = cursor.getLong(_cursorIndexOfStartDateTime);
            }
            _item.setStartDateTime(__calendarTypeConverter.toCalendar(_tmp_12));
            final Long _tmp_13;
            if (cursor.isNull(_cursorIndexOfEndDateTime)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = cursor.getLong(_cursorIndexOfEndDateTime);
            }
            _item.setEndDateTime(__calendarTypeConverter.toCalendar(_tmp_13));
            final boolean _tmpHolidayCancel;
            final int _tmp_14;
            _tmp_14 = cursor.getInt(_cursorIndexOfHolidayCancel);
            _tmpHolidayCancel = _tmp_14 != 0;
            _item.setHolidayCancel(_tmpHolidayCancel);
            final boolean _tmpIsPlaceholder;
            final int _tmp_15;
            _tmp_15 = cursor.getInt(_cursorIndexOfIsPlaceholder);
            _tmpIsPlaceholder = _tmp_15 != 0;
            _item.setPlaceholder(_tmpIsPlaceholder);
            final long _tmpTimestamp;
            _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            // Rows are added in cursor order. The SQL has no ORDER BY, so that order is whatever
            // SQLite returns.
            _result.add(_item);
          }
          return _result;
        } finally {
          cursor.close();
        }
      }

      // The query object is released only when this callable is collected, so it can serve every
      // re-run triggered by table changes.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read of all rows on the caller's thread; it returns a new list each call, empty when
   * the table has no rows.
   */
  @Override
  public List<Class> getSync() {
    final String _sql = "SELECT * FROM classes";
    // This query object is used only once, so the finally block below returns it to the pool after
    // the read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs before the query, so a call made from inside a suspending transaction fails
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // No LiveData is involved here: the query runs once, right now, and later table changes do not
    // update the returned list.
    final Cursor cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
      final int _cursorIndexOfSessionTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionTypeId");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(cursor, "staffId");
      final int _cursorIndexOfTotalBookedWaitlist = CursorUtil.getColumnIndexOrThrow(cursor, "totalBookedWaitlist");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(cursor, "locationID");
      final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(cursor, "imageURL");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
      final int _cursorIndexOfMaxCapacity = CursorUtil.getColumnIndexOrThrow(cursor, "MaxCapacity");
      final int _cursorIndexOfTotalBooked = CursorUtil.getColumnIndexOrThrow(cursor, "totalBooked");
      final int _cursorIndexOfTotalSignedIn = CursorUtil.getColumnIndexOrThrow(cursor, "totalSignedIn");
      final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(cursor, "isCancelled");
      final int _cursorIndexOfClassScheduleID = CursorUtil.getColumnIndexOrThrow(cursor, "ClassScheduleID");
      final int _cursorIndexOfWebCapacity = CursorUtil.getColumnIndexOrThrow(cursor, "webCapacity");
      final int _cursorIndexOfWebBooked = CursorUtil.getColumnIndexOrThrow(cursor, "webBooked");
      final int _cursorIndexOfSemesterID = CursorUtil.getColumnIndexOrThrow(cursor, "semesterID");
      final int _cursorIndexOfResourceID = CursorUtil.getColumnIndexOrThrow(cursor, "resourceID");
      final int _cursorIndexOfSubstitute = CursorUtil.getColumnIndexOrThrow(cursor, "substitute");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
      final int _cursorIndexOfIsWaitlistAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "isWaitlistAvailable");
      final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnrolled");
      final int _cursorIndexOfHideCancel = CursorUtil.getColumnIndexOrThrow(cursor, "hideCancel");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "IsAvailable");
      final int _cursorIndexOfLiveStreamLink = CursorUtil.getColumnIndexOrThrow(cursor, "liveStreamLink");
      final int _cursorIndexOfIsLorrenorLiveStream = CursorUtil.getColumnIndexOrThrow(cursor, "isLorrenorLiveStream");
      final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(cursor, "timezoneId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
      final int _cursorIndexOfAllowUnpaid = CursorUtil.getColumnIndexOrThrow(cursor, "allowUnpaid");
      final int _cursorIndexOfIsSingleDayEnrollment = CursorUtil.getColumnIndexOrThrow(cursor, "isSingleDayEnrollment");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
      final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
      final int _cursorIndexOfHolidayCancel = CursorUtil.getColumnIndexOrThrow(cursor, "holidayCancel");
      final int _cursorIndexOfIsPlaceholder = CursorUtil.getColumnIndexOrThrow(cursor, "mPlaceholder");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
      // The list is presized with getCount, and the same per-row mapping as the observable list
      // read follows, so the two reads return equal data for the same table state.
      final List<Class> _result = new ArrayList<Class>(cursor.getCount());
      while(cursor.moveToNext()) {
        final Class _item;
        _item = new Class();
        final int _tmpProgramId;
        _tmpProgramId = cursor.getInt(_cursorIndexOfProgramId);
        _item.setProgramId(_tmpProgramId);
        final int _tmpSessionTypeId;
        _tmpSessionTypeId = cursor.getInt(_cursorIndexOfSessionTypeId);
        _item.setSessionTypeId(_tmpSessionTypeId);
        final String _tmpStaffId;
        if (cursor.isNull(_cursorIndexOfStaffId)) {
          _tmpStaffId = null;
        } else {
          _tmpStaffId = cursor.getString(_cursorIndexOfStaffId);
        }
        _item.setStaffId(_tmpStaffId);
        final int _tmpTotalBookedWaitlist;
        _tmpTotalBookedWaitlist = cursor.getInt(_cursorIndexOfTotalBookedWaitlist);
        _item.setTotalBookedWaitlist(_tmpTotalBookedWaitlist);
        final String _tmpLocationID;
        if (cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = cursor.getString(_cursorIndexOfLocationID);
        }
        _item.setLocationID(_tmpLocationID);
        final String _tmpImageURL;
        if (cursor.isNull(_cursorIndexOfImageURL)) {
          _tmpImageURL = null;
        } else {
          _tmpImageURL = cursor.getString(_cursorIndexOfImageURL);
        }
        _item.setImageURL(_tmpImageURL);
        final String _tmpName;
        if (cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpDescription;
        if (cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = cursor.getString(_cursorIndexOfDescription);
        }
        _item.setDescription(_tmpDescription);
        final String _tmpNotes;
        if (cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = cursor.getString(_cursorIndexOfNotes);
        }
        _item.setNotes(_tmpNotes);
        final Long _tmp;
        if (cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _item.setLastUpdated(__calendarTypeConverter.toCalendar(_tmp));
        final int _tmpMaxCapacity;
        _tmpMaxCapacity = cursor.getInt(_cursorIndexOfMaxCapacity);
        _item.setMaxCapacity(_tmpMaxCapacity);
        final int _tmpTotalBooked;
        _tmpTotalBooked = cursor.getInt(_cursorIndexOfTotalBooked);
        _item.setTotalBooked(_tmpTotalBooked);
        final int _tmpTotalSignedIn;
        _tmpTotalSignedIn = cursor.getInt(_cursorIndexOfTotalSignedIn);
        _item.setTotalSignedIn(_tmpTotalSignedIn);
        final boolean _tmpIsCancelled;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfIsCancelled);
        _tmpIsCancelled = _tmp_1 != 0;
        _item.setIsCancelled(_tmpIsCancelled);
        final int _tmpClassScheduleID;
        _tmpClassScheduleID = cursor.getInt(_cursorIndexOfClassScheduleID);
        _item.setClassScheduleID(_tmpClassScheduleID);
        final int _tmpWebCapacity;
        _tmpWebCapacity = cursor.getInt(_cursorIndexOfWebCapacity);
        _item.setWebCapacity(_tmpWebCapacity);
        final int _tmpWebBooked;
        _tmpWebBooked = cursor.getInt(_cursorIndexOfWebBooked);
        _item.setWebBooked(_tmpWebBooked);
        final int _tmpSemesterID;
        _tmpSemesterID = cursor.getInt(_cursorIndexOfSemesterID);
        _item.setSemesterID(_tmpSemesterID);
        final int _tmpResourceID;
        _tmpResourceID = cursor.getInt(_cursorIndexOfResourceID);
        _item.setResourceID(_tmpResourceID);
        final boolean _tmpSubstitute;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfSubstitute);
        _tmpSubstitute = _tmp_2 != 0;
        _item.setSubstitute(_tmpSubstitute);
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_3 != 0;
        _item.setActive(_tmpActive);
        final boolean _tmpWaitlistAvailable;
        final int _tmp_4;
        _tmp_4 = cursor.getInt(_cursorIndexOfIsWaitlistAvailable);
        _tmpWaitlistAvailable = _tmp_4 != 0;
        _item.setWaitlistAvailable(_tmpWaitlistAvailable);
        final boolean _tmpEnrolled;
        final int _tmp_5;
        _tmp_5 = cursor.getInt(_cursorIndexOfIsEnrolled);
        _tmpEnrolled = _tmp_5 != 0;
        _item.setEnrolled(_tmpEnrolled);
        final boolean _tmpHideCancel;
        final int _tmp_6;
        _tmp_6 = cursor.getInt(_cursorIndexOfHideCancel);
        _tmpHideCancel = _tmp_6 != 0;
        _item.setHideCancel(_tmpHideCancel);
        final boolean _tmpIsAvailable;
        final int _tmp_7;
        _tmp_7 = cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_7 != 0;
        _item.setIsAvailable(_tmpIsAvailable);
        final String _tmpLiveStreamLink;
        if (cursor.isNull(_cursorIndexOfLiveStreamLink)) {
          _tmpLiveStreamLink = null;
        } else {
          _tmpLiveStreamLink = cursor.getString(_cursorIndexOfLiveStreamLink);
        }
        _item.setLiveStreamLink(_tmpLiveStreamLink);
        final boolean _tmpIsLorrenorLiveStream;
        final int _tmp_8;
        _tmp_8 = cursor.getInt(_cursorIndexOfIsLorrenorLiveStream);
        _tmpIsLorrenorLiveStream = _tmp_8 != 0;
        _item.setLorrenorLiveStream(_tmpIsLorrenorLiveStream);
        final String _tmpTimezoneId;
        if (cursor.isNull(_cursorIndexOfTimezoneId)) {
          _tmpTimezoneId = null;
        } else {
          _tmpTimezoneId = cursor.getString(_cursorIndexOfTimezoneId);
        }
        _item.setTimezoneId(_tmpTimezoneId);
        final int _tmpCount;
        _tmpCount = cursor.getInt(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final boolean _tmpAllowUnpaid;
        final int _tmp_9;
        _tmp_9 = cursor.getInt(_cursorIndexOfAllowUnpaid);
        _tmpAllowUnpaid = _tmp_9 != 0;
        _item.setAllowUnpaid(_tmpAllowUnpaid);
        final boolean _tmpIsSingleDayEnrollment;
        final int _tmp_10;
        _tmp_10 = cursor.getInt(_cursorIndexOfIsSingleDayEnrollment);
        _tmpIsSingleDayEnrollment = _tmp_10 != 0;
        _item.setSingleDayEnrollment(_tmpIsSingleDayEnrollment);
        final boolean _tmpIsFree;
        final int _tmp_11;
        _tmp_11 = cursor.getInt(_cursorIndexOfIsFree);
        _tmpIsFree = _tmp_11 != 0;
        _item.setIsFree(_tmpIsFree);
        final String _tmpId;
        if (cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final Long _tmp_12;
        if (cursor.isNull(_cursorIndexOfStartDateTime)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = cursor.getLong(_cursorIndexOfStartDateTime);
        }
        _item.setStartDateTime(__calendarTypeConverter.toCalendar(_tmp_12));
        final Long _tmp_13;
        if (cursor.isNull(_cursorIndexOfEndDateTime)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = cursor.getLong(_cursorIndexOfEndDateTime);
        }
        _item.setEndDateTime(__calendarTypeConverter.toCalendar(_tmp_13));
        final boolean _tmpHolidayCancel;
        final int _tmp_14;
        _tmp_14 = cursor.getInt(_cursorIndexOfHolidayCancel);
        _tmpHolidayCancel = _tmp_14 != 0;
        _item.setHolidayCancel(_tmpHolidayCancel);
        final boolean _tmpIsPlaceholder;
        final int _tmp_15;
        _tmp_15 = cursor.getInt(_cursorIndexOfIsPlaceholder);
        _tmpIsPlaceholder = _tmp_15 != 0;
        _item.setPlaceholder(_tmpIsPlaceholder);
        final long _tmpTimestamp;
        _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        // Each mapped row is appended in the order the cursor delivers it.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor comes before releasing the query; both run even when column lookup or
      // mapping throws.
      cursor.close();
      // Releasing straight away is possible because nothing re-runs this query, unlike the
      // LiveData readers that keep theirs until collected.
      _statement.release();
    }
  }

  /**
   * Blocking lookup of one row by id. It returns null when no row matches, and otherwise a new
   * Class filled from the first matching row.
   */
  @Override
  public Class getSync(final int id) {
    final String _sql = "SELECT * FROM classes WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The single placeholder is bound from the int argument as an integer value.
    _statement.bindLong(_argIndex, id);
    // As in getSync(), this blocking read refuses to run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The cursor holds at most one row because of LIMIT 1.
    final Cursor cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgramId = CursorUtil.getColumnIndexOrThrow(cursor, "programId");
      final int _cursorIndexOfSessionTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionTypeId");
      final int _cursorIndexOfStaffId = CursorUtil.getColumnIndexOrThrow(cursor, "staffId");
      final int _cursorIndexOfTotalBookedWaitlist = CursorUtil.getColumnIndexOrThrow(cursor, "totalBookedWaitlist");
      final int _cursorIndexOfLocationID = CursorUtil.getColumnIndexOrThrow(cursor, "locationID");
      final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(cursor, "imageURL");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(cursor, "description");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdated");
      final int _cursorIndexOfMaxCapacity = CursorUtil.getColumnIndexOrThrow(cursor, "MaxCapacity");
      final int _cursorIndexOfTotalBooked = CursorUtil.getColumnIndexOrThrow(cursor, "totalBooked");
      final int _cursorIndexOfTotalSignedIn = CursorUtil.getColumnIndexOrThrow(cursor, "totalSignedIn");
      final int _cursorIndexOfIsCancelled = CursorUtil.getColumnIndexOrThrow(cursor, "isCancelled");
      final int _cursorIndexOfClassScheduleID = CursorUtil.getColumnIndexOrThrow(cursor, "ClassScheduleID");
      final int _cursorIndexOfWebCapacity = CursorUtil.getColumnIndexOrThrow(cursor, "webCapacity");
      final int _cursorIndexOfWebBooked = CursorUtil.getColumnIndexOrThrow(cursor, "webBooked");
      final int _cursorIndexOfSemesterID = CursorUtil.getColumnIndexOrThrow(cursor, "semesterID");
      final int _cursorIndexOfResourceID = CursorUtil.getColumnIndexOrThrow(cursor, "resourceID");
      final int _cursorIndexOfSubstitute = CursorUtil.getColumnIndexOrThrow(cursor, "substitute");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(cursor, "active");
      final int _cursorIndexOfIsWaitlistAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "isWaitlistAvailable");
      final int _cursorIndexOfIsEnrolled = CursorUtil.getColumnIndexOrThrow(cursor, "isEnrolled");
      final int _cursorIndexOfHideCancel = CursorUtil.getColumnIndexOrThrow(cursor, "hideCancel");
      final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "IsAvailable");
      final int _cursorIndexOfLiveStreamLink = CursorUtil.getColumnIndexOrThrow(cursor, "liveStreamLink");
      final int _cursorIndexOfIsLorrenorLiveStream = CursorUtil.getColumnIndexOrThrow(cursor, "isLorrenorLiveStream");
      final int _cursorIndexOfTimezoneId = CursorUtil.getColumnIndexOrThrow(cursor, "timezoneId");
      final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(cursor, "count");
      final int _cursorIndexOfAllowUnpaid = CursorUtil.getColumnIndexOrThrow(cursor, "allowUnpaid");
      final int _cursorIndexOfIsSingleDayEnrollment = CursorUtil.getColumnIndexOrThrow(cursor, "isSingleDayEnrollment");
      final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(cursor, "isFree");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      final int _cursorIndexOfStartDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "startDateTime");
      final int _cursorIndexOfEndDateTime = CursorUtil.getColumnIndexOrThrow(cursor, "endDateTime");
      final int _cursorIndexOfHolidayCancel = CursorUtil.getColumnIndexOrThrow(cursor, "holidayCancel");
      final int _cursorIndexOfIsPlaceholder = CursorUtil.getColumnIndexOrThrow(cursor, "mPlaceholder");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
      final Class _result;
      // An empty cursor skips all mapping and yields null, so callers must check for null before
      // using the result.
      if(cursor.moveToFirst()) {
        _result = new Class();
        final int _tmpProgramId;
        _tmpProgramId = cursor.getInt(_cursorIndexOfProgramId);
        _result.setProgramId(_tmpProgramId);
        final int _tmpSessionTypeId;
        _tmpSessionTypeId = cursor.getInt(_cursorIndexOfSessionTypeId);
        _result.setSessionTypeId(_tmpSessionTypeId);
        final String _tmpStaffId;
        if (cursor.isNull(_cursorIndexOfStaffId)) {
          _tmpStaffId = null;
        } else {
          _tmpStaffId = cursor.getString(_cursorIndexOfStaffId);
        }
        _result.setStaffId(_tmpStaffId);
        final int _tmpTotalBookedWaitlist;
        _tmpTotalBookedWaitlist = cursor.getInt(_cursorIndexOfTotalBookedWaitlist);
        _result.setTotalBookedWaitlist(_tmpTotalBookedWaitlist);
        final String _tmpLocationID;
        if (cursor.isNull(_cursorIndexOfLocationID)) {
          _tmpLocationID = null;
        } else {
          _tmpLocationID = cursor.getString(_cursorIndexOfLocationID);
        }
        _result.setLocationID(_tmpLocationID);
        final String _tmpImageURL;
        if (cursor.isNull(_cursorIndexOfImageURL)) {
          _tmpImageURL = null;
        } else {
          _tmpImageURL = cursor.getString(_cursorIndexOfImageURL);
        }
        _result.setImageURL(_tmpImageURL);
        final String _tmpName;
        if (cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpDescription;
        if (cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpNotes;
        if (cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = cursor.getString(_cursorIndexOfNotes);
        }
        _result.setNotes(_tmpNotes);
        final Long _tmp;
        if (cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp = null;
        } else {
          _tmp = cursor.getLong(_cursorIndexOfLastUpdated);
        }
        // The converter turns the stored Long, or a null for a NULL column, back into the
        // lastUpdated Calendar.
        _result.setLastUpdated(__calendarTypeConverter.toCalendar(_tmp));
        final int _tmpMaxCapacity;
        _tmpMaxCapacity = cursor.getInt(_cursorIndexOfMaxCapacity);
        _result.setMaxCapacity(_tmpMaxCapacity);
        final int _tmpTotalBooked;
        _tmpTotalBooked = cursor.getInt(_cursorIndexOfTotalBooked);
        _result.setTotalBooked(_tmpTotalBooked);
        final int _tmpTotalSignedIn;
        _tmpTotalSignedIn = cursor.getInt(_cursorIndexOfTotalSignedIn);
        _result.setTotalSignedIn(_tmpTotalSignedIn);
        final boolean _tmpIsCancelled;
        final int _tmp_1;
        _tmp_1 = cursor.getInt(_cursorIndexOfIsCancelled);
        _tmpIsCancelled = _tmp_1 != 0;
        _result.setIsCancelled(_tmpIsCancelled);
        final int _tmpClassScheduleID;
        _tmpClassScheduleID = cursor.getInt(_cursorIndexOfClassScheduleID);
        _result.setClassScheduleID(_tmpClassScheduleID);
        final int _tmpWebCapacity;
        _tmpWebCapacity = cursor.getInt(_cursorIndexOfWebCapacity);
        _result.setWebCapacity(_tmpWebCapacity);
        final int _tmpWebBooked;
        _tmpWebBooked = cursor.getInt(_cursorIndexOfWebBooked);
        _result.setWebBooked(_tmpWebBooked);
        final int _tmpSemesterID;
        _tmpSemesterID = cursor.getInt(_cursorIndexOfSemesterID);
        _result.setSemesterID(_tmpSemesterID);
        final int _tmpResourceID;
        _tmpResourceID = cursor.getInt(_cursorIndexOfResourceID);
        _result.setResourceID(_tmpResourceID);
        final boolean _tmpSubstitute;
        final int _tmp_2;
        _tmp_2 = cursor.getInt(_cursorIndexOfSubstitute);
        _tmpSubstitute = _tmp_2 != 0;
        _result.setSubstitute(_tmpSubstitute);
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_3 != 0;
        _result.setActive(_tmpActive);
        final boolean _tmpWaitlistAvailable;
        final int _tmp_4;
        _tmp_4 = cursor.getInt(_cursorIndexOfIsWaitlistAvailable);
        _tmpWaitlistAvailable = _tmp_4 != 0;
        _result.setWaitlistAvailable(_tmpWaitlistAvailable);
        final boolean _tmpEnrolled;
        final int _tmp_5;
        _tmp_5 = cursor.getInt(_cursorIndexOfIsEnrolled);
        _tmpEnrolled = _tmp_5 != 0;
        _result.setEnrolled(_tmpEnrolled);
        final boolean _tmpHideCancel;
        final int _tmp_6;
        _tmp_6 = cursor.getInt(_cursorIndexOfHideCancel);
        _tmpHideCancel = _tmp_6 != 0;
        _result.setHideCancel(_tmpHideCancel);
        final boolean _tmpIsAvailable;
        final int _tmp_7;
        _tmp_7 = cursor.getInt(_cursorIndexOfIsAvailable);
        _tmpIsAvailable = _tmp_7 != 0;
        _result.setIsAvailable(_tmpIsAvailable);
        final String _tmpLiveStreamLink;
        if (cursor.isNull(_cursorIndexOfLiveStreamLink)) {
          _tmpLiveStreamLink = null;
        } else {
          _tmpLiveStreamLink = cursor.getString(_cursorIndexOfLiveStreamLink);
        }
        _result.setLiveStreamLink(_tmpLiveStreamLink);
        final boolean _tmpIsLorrenorLiveStream;
        final int _tmp_8;
        _tmp_8 = cursor.getInt(_cursorIndexOfIsLorrenorLiveStream);
        _tmpIsLorrenorLiveStream = _tmp_8 != 0;
        _result.setLorrenorLiveStream(_tmpIsLorrenorLiveStream);
        final String _tmpTimezoneId;
        if (cursor.isNull(_cursorIndexOfTimezoneId)) {
          _tmpTimezoneId = null;
        } else {
          _tmpTimezoneId = cursor.getString(_cursorIndexOfTimezoneId);
        }
        _result.setTimezoneId(_tmpTimezoneId);
        final int _tmpCount;
        _tmpCount = cursor.getInt(_cursorIndexOfCount);
        _result.setCount(_tmpCount);
        final boolean _tmpAllowUnpaid;
        final int _tmp_9;
        _tmp_9 = cursor.getInt(_cursorIndexOfAllowUnpaid);
        _tmpAllowUnpaid = _tmp_9 != 0;
        _result.setAllowUnpaid(_tmpAllowUnpaid);
        final boolean _tmpIsSingleDayEnrollment;
        final int _tmp_10;
        _tmp_10 = cursor.getInt(_cursorIndexOfIsSingleDayEnrollment);
        _tmpIsSingleDayEnrollment = _tmp_10 != 0;
        _result.setSingleDayEnrollment(_tmpIsSingleDayEnrollment);
        final boolean _tmpIsFree;
        final int _tmp_11;
        _tmp_11 = cursor.getInt(_cursorIndexOfIsFree);
        _tmpIsFree = _tmp_11 != 0;
        _result.setIsFree(_tmpIsFree);
        final String _tmpId;
        if (cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final Long _tmp_12;
        if (cursor.isNull(_cursorIndexOfStartDateTime)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = cursor.getLong(_cursorIndexOfStartDateTime);
        }
        // Start and end times come back through the same converter that wrote them, which keeps
        // the stored and loaded values consistent.
        _result.setStartDateTime(__calendarTypeConverter.toCalendar(_tmp_12));
        final Long _tmp_13;
        if (cursor.isNull(_cursorIndexOfEndDateTime)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = cursor.getLong(_cursorIndexOfEndDateTime);
        }
        _result.setEndDateTime(__calendarTypeConverter.toCalendar(_tmp_13));
        final boolean _tmpHolidayCancel;
        final int _tmp_14;
        _tmp_14 = cursor.getInt(_cursorIndexOfHolidayCancel);
        _tmpHolidayCancel = _tmp_14 != 0;
        _result.setHolidayCancel(_tmpHolidayCancel);
        final boolean _tmpIsPlaceholder;
        final int _tmp_15;
        _tmp_15 = cursor.getInt(_cursorIndexOfIsPlaceholder);
        _tmpIsPlaceholder = _tmp_15 != 0;
        _result.setPlaceholder(_tmpIsPlaceholder);
        final long _tmpTimestamp;
        _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
        // timestamp is copied as a raw long with no conversion, just as it was bound.
        _result.setTimestamp(_tmpTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      // The query object is freed after this single use, whether or not a row was found.
      _statement.release();
    }
  }

  /**
   * Reports which type converters the database must supply to this DAO from outside; the list is
   * empty because the CalendarTypeConverter is created directly in a field.
   */
  @NonNull
  public static List<java.lang.Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
