/*
 * Converts Location objects to rows of the locations table and back, using Room's statement
 * adapters, a shared statement and cursors on one RoomDatabase. The constructor only builds four
 * write adapters and one delete-all statement; each write method wraps a single adapter or
 * statement call between beginTransaction and endTransaction, so an exception leaves nothing
 * behind. Each read method runs a SELECT, looks up column positions by name once, then rebuilds
 * each Location from nineteen constructor values plus the placeholder and timestamp setters. The
 * bind order in every adapter and the column names read back must both follow the twenty-one
 * columns named in the insert SQL. upsertSync runs the parent class's logic inside one enclosing
 * transaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.mbbizsdk.models.soap.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the locations table, in the form of the other generated DAOs (written by hand: no
 * annotation processor runs). Every write runs in its own transaction.
 */
@SuppressWarnings("unchecked")
public final class LocationDao_Impl extends LocationDao {
  /**
   * Database that all adapters, the shared statement and every query here are bound to; it also
   * supplies the transaction calls each write method makes.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter whose SQL aborts on a constraint conflict; used by both insertSync overloads,
   * where a conflict surfaces as an exception and the surrounding transaction is rolled back.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocation;

  /**
   * Insert adapter with the same bindings but an ignore clause; used only by insertSyncOrIgnore,
   * which reports a skipped row through the returned row id instead of an exception.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLocation_1;

  /**
   * Delete adapter that binds only the id, so only the model's id decides which row goes; every
   * other field of the model is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocation;

  /**
   * Update adapter shared by both updateSync overloads and updateSyncOrAbort; it rewrites all
   * twenty-one columns of the row matched by id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfLocation;

  /**
   * Delete-all statement reused across calls to clear(); it must be taken with acquire() and
   * handed back with release().
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Builds the adapters and the shared statement only; no SQL runs here, and each statement is
   * compiled from its createQuery text when an adapter or acquire() first needs it.
   */
  public LocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Location value) {
        // Parameters are 1-based and follow the column order of createQuery. Each nullable field
        // is bound as SQL NULL explicitly, because the typed bind calls take non-null values.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMasterLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMasterLocationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Boolean is stored as a nullable integer so three states survive a round trip: TRUE
        // becomes 1, FALSE becomes 0 and null stays NULL, and the readers below turn them back the
        // same way.
        final Integer _tmp_4 = value.getHasClasses() == null ? null : (value.getHasClasses() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress2());
        }
        if (value.getStateProvCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStateProvCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostalCode());
        }
        // Tax, latitude and longitude are boxed Doubles, so each needs the same null check before
        // bindDouble unboxes it.
        if (value.getTax1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getTax1());
        }
        if (value.getTax2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getTax2());
        }
        if (value.getTax3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTax3());
        }
        if (value.getTax4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTax4());
        }
        if (value.getTax5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getTax5());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getLongitude());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        // The placeholder flag is a primitive boolean, so this column always gets 0 or 1 and never
        // NULL; the readers rely on that when they read it without an isNull check.
        final int _tmp_20 = value.isPlaceholder() ? 1 : 0;
        stmt.bindLong(20, _tmp_20);
        // Timestamp is a primitive long and is bound last, as parameter 21, matching the last
        // column in the insert SQL.
        stmt.bindLong(21, value.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // Twenty-one placeholders in the same order as the binds above. OR ABORT undoes this
        // statement's change on a constraint failure and throws, which skips
        // setTransactionSuccessful in the caller.
        return "INSERT OR ABORT INTO `locations` (`id`,`master_location_id`,`name`,`has_classes`,`phone`,`address`,`address_2`,`state_prov_code`,`city`,`postal_code`,`tax_1`,`tax_2`,`tax_3`,`tax_4`,`tax_5`,`latitude`,`longitude`,`image_url`,`description`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Binds exactly as the first insert adapter; only the conflict clause in its SQL differs, so
    // any column added or reordered must be changed in both adapters.
    this.__insertionAdapterOfLocation_1 = new EntityInsertionAdapter<Location>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Location value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMasterLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMasterLocationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Same three-state Boolean encoding as the first adapter: TRUE to 1, FALSE to 0, null to
        // NULL.
        final Integer _tmp_4 = value.getHasClasses() == null ? null : (value.getHasClasses() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress2());
        }
        if (value.getStateProvCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStateProvCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostalCode());
        }
        if (value.getTax1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getTax1());
        }
        if (value.getTax2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getTax2());
        }
        if (value.getTax3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTax3());
        }
        if (value.getTax4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTax4());
        }
        if (value.getTax5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getTax5());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getLongitude());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        final int _tmp_20 = value.isPlaceholder() ? 1 : 0;
        stmt.bindLong(20, _tmp_20);
        stmt.bindLong(21, value.getTimestamp());
      }

      @Override
      @NonNull
      protected String createQuery() {
        // OR IGNORE skips a row that would break a constraint without raising an error, so the
        // caller's transaction still commits and nothing is written for that row.
        return "INSERT OR IGNORE INTO `locations` (`id`,`master_location_id`,`name`,`has_classes`,`phone`,`address`,`address_2`,`state_prov_code`,`city`,`postal_code`,`tax_1`,`tax_2`,`tax_3`,`tax_4`,`tax_5`,`latitude`,`longitude`,`image_url`,`description`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Location value) {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so deleting a Location
        // without an id removes no row and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // The adapter's handle call returns how many rows matched; the delete methods below
        // discard that count.
        return "DELETE FROM `locations` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Location value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Parameters 1 to 21 are bound in the same order and with the same null handling as the
        // insert adapters, matching the SET list of the update SQL.
        if (value.getMasterLocationId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMasterLocationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Integer _tmp_4 = value.getHasClasses() == null ? null : (value.getHasClasses() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_4);
        }
        if (value.getPhone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPhone());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAddress());
        }
        if (value.getAddress2() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAddress2());
        }
        if (value.getStateProvCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStateProvCode());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getPostalCode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostalCode());
        }
        if (value.getTax1() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getTax1());
        }
        if (value.getTax2() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindDouble(12, value.getTax2());
        }
        if (value.getTax3() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getTax3());
        }
        if (value.getTax4() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindDouble(14, value.getTax4());
        }
        if (value.getTax5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindDouble(15, value.getTax5());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindDouble(16, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindDouble(17, value.getLongitude());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImageUrl());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDescription());
        }
        // Placeholder flag and timestamp are again bound as plain numbers, so an update never
        // writes NULL into these two columns.
        final int _tmp_20 = value.isPlaceholder() ? 1 : 0;
        stmt.bindLong(20, _tmp_20);
        stmt.bindLong(21, value.getTimestamp());
        // Parameter 22 fills the WHERE clause from the same getter as parameter 1. For a Location
        // with id "12" the statement sets id to "12" WHERE id = "12", so an update cannot move a
        // row to a new id; a null id matches no row.
        if (value.getId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getId());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        // If no row has the given id the update changes nothing and does not fail; OR ABORT only
        // throws on a constraint failure.
        return "UPDATE OR ABORT `locations` SET `id` = ?,`master_location_id` = ?,`name` = ?,`has_classes` = ?,`phone` = ?,`address` = ?,`address_2` = ?,`state_prov_code` = ?,`city` = ?,`postal_code` = ?,`tax_1` = ?,`tax_2` = ?,`tax_3` = ?,`tax_4` = ?,`tax_5` = ?,`latitude` = ?,`longitude` = ?,`image_url` = ?,`description` = ?,`mPlaceholder` = ?,`timestamp` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause and no parameters: every row of the table is deleted.
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
  }

  @Override
  public void clear() {
    // Room's check that rejects this blocking call when made while a suspending transaction is in
    // progress; the other write methods start with the same check.
    __db.assertNotSuspendingTransaction();
    // The statement is taken before the transaction starts so that the outer finally can always
    // hand it back, even if beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        // The returned count of deleted rows is not used; an empty table simply deletes zero rows.
        _stmt.executeUpdateDelete();
        // Reached only when the delete did not throw; endTransaction commits if this was called
        // and rolls back otherwise.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releases the shared statement after the transaction is over, so the next clear() can reuse
      // it.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public void deleteSync(final Location model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose id equals the model's id; a model matching no row is a no-op, not an
      // error.
      __deletionAdapterOfLocation.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final Location model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict throws out of this call, skipping setTransactionSuccessful, so
      // endTransaction rolls the insert back and the exception reaches the caller.
      __insertionAdapterOfLocation.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSyncOrIgnore(final Location model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id on success, or -1 when the ignore clause skipped the row; a caller
      // can compare against -1 to tell the two apart.
      final long _result = __insertionAdapterOfLocation_1.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final Location model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites every column of the row whose id matches the model's id; with no match nothing
      // changes.
      __updateAdapterOfLocation.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncOrAbort(final Location model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the same update adapter as updateSync, so the two methods behave identically.
      __updateAdapterOfLocation.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSync(final List<? extends Location> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction: if the third of five elements fails, the first two are
      // rolled back as well. An empty list deletes nothing and still commits.
      __deletionAdapterOfLocation.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final List<? extends Location> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the aborting insert adapter, so the first conflicting element throws and the whole
      // batch, including elements already inserted, is rolled back.
      __insertionAdapterOfLocation.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final List<? extends Location> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element updates the row matching its own id; as with the single update, unmatched ids
      // change nothing.
      __updateAdapterOfLocation.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Location> getLocationsSync() {
    // No ORDER BY, so the list comes back in whatever order SQLite returns the rows.
    final String _sql = "SELECT * FROM locations";
    // Takes a pooled query object with zero parameters; it is returned to the pool by release() in
    // the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory first, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column makes
      // getColumnIndexOrThrow throw instead of reading the wrong data.
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOf_master_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "master_location_id");
      final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOf_has_classes = CursorUtil.getColumnIndexOrThrow(_cursor, "has_classes");
      final int _cursorIndexOf_phone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOf_address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOf_address_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_2");
      final int _cursorIndexOf_state_prov_code = CursorUtil.getColumnIndexOrThrow(_cursor, "state_prov_code");
      final int _cursorIndexOf_city = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOf_postal_code = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOf_tax_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_1");
      final int _cursorIndexOf_tax_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_2");
      final int _cursorIndexOf_tax_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_3");
      final int _cursorIndexOf_tax_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_4");
      final int _cursorIndexOf_tax_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_5");
      final int _cursorIndexOf_latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOf_longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOf_image_url = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOf_description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOf_mPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlaceholder");
      final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // Capacity is taken from the row count; an empty table yields an empty list, never null.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Location _item;
        final String _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getString(_cursorIndexOf_id);
        }
        final String _tmp_master_location_id;
        if (_cursor.isNull(_cursorIndexOf_master_location_id)) {
          _tmp_master_location_id = null;
        } else {
          _tmp_master_location_id = _cursor.getString(_cursorIndexOf_master_location_id);
        }
        final String _tmp_name;
        if (_cursor.isNull(_cursorIndexOf_name)) {
          _tmp_name = null;
        } else {
          _tmp_name = _cursor.getString(_cursorIndexOf_name);
        }
        final Boolean _tmp_has_classes;
        if (_cursor.isNull(_cursorIndexOf_has_classes)) {
          _tmp_has_classes = null;
        } else {
          // Any nonzero integer reads back as true, e.g. 1 or 2 both give TRUE, while NULL was
          // turned into null by the branch above.
          _tmp_has_classes = _cursor.getInt(_cursorIndexOf_has_classes) != 0;
        }
        final String _tmp_phone;
        if (_cursor.isNull(_cursorIndexOf_phone)) {
          _tmp_phone = null;
        } else {
          _tmp_phone = _cursor.getString(_cursorIndexOf_phone);
        }
        final String _tmp_address;
        if (_cursor.isNull(_cursorIndexOf_address)) {
          _tmp_address = null;
        } else {
          _tmp_address = _cursor.getString(_cursorIndexOf_address);
        }
        final String _tmp_address_2;
        if (_cursor.isNull(_cursorIndexOf_address_2)) {
          _tmp_address_2 = null;
        } else {
          _tmp_address_2 = _cursor.getString(_cursorIndexOf_address_2);
        }
        final String _tmp_state_prov_code;
        if (_cursor.isNull(_cursorIndexOf_state_prov_code)) {
          _tmp_state_prov_code = null;
        } else {
          _tmp_state_prov_code = _cursor.getString(_cursorIndexOf_state_prov_code);
        }
        final String _tmp_city;
        if (_cursor.isNull(_cursorIndexOf_city)) {
          _tmp_city = null;
        } else {
          _tmp_city = _cursor.getString(_cursorIndexOf_city);
        }
        final String _tmp_postal_code;
        if (_cursor.isNull(_cursorIndexOf_postal_code)) {
          _tmp_postal_code = null;
        } else {
          _tmp_postal_code = _cursor.getString(_cursorIndexOf_postal_code);
        }
        final Double _tmp_tax_1;
        if (_cursor.isNull(_cursorIndexOf_tax_1)) {
          _tmp_tax_1 = null;
        } else {
          _tmp_tax_1 = _cursor.getDouble(_cursorIndexOf_tax_1);
        }
        final Double _tmp_tax_2;
        if (_cursor.isNull(_cursorIndexOf_tax_2)) {
          _tmp_tax_2 = null;
        } else {
          _tmp_tax_2 = _cursor.getDouble(_cursorIndexOf_tax_2);
        }
        final Double _tmp_tax_3;
        if (_cursor.isNull(_cursorIndexOf_tax_3)) {
          _tmp_tax_3 = null;
        } else {
          _tmp_tax_3 = _cursor.getDouble(_cursorIndexOf_tax_3);
        }
        final Double _tmp_tax_4;
        if (_cursor.isNull(_cursorIndexOf_tax_4)) {
          _tmp_tax_4 = null;
        } else {
          _tmp_tax_4 = _cursor.getDouble(_cursorIndexOf_tax_4);
        }
        final Double _tmp_tax_5;
        if (_cursor.isNull(_cursorIndexOf_tax_5)) {
          _tmp_tax_5 = null;
        } else {
          _tmp_tax_5 = _cursor.getDouble(_cursorIndexOf_tax_5);
        }
        final Double _tmp_latitude;
        if (_cursor.isNull(_cursorIndexOf_latitude)) {
          _tmp_latitude = null;
        } else {
          _tmp_latitude = _cursor.getDouble(_cursorIndexOf_latitude);
        }
        final Double _tmp_longitude;
        if (_cursor.isNull(_cursorIndexOf_longitude)) {
          _tmp_longitude = null;
        } else {
          _tmp_longitude = _cursor.getDouble(_cursorIndexOf_longitude);
        }
        final String _tmp_image_url;
        if (_cursor.isNull(_cursorIndexOf_image_url)) {
          _tmp_image_url = null;
        } else {
          _tmp_image_url = _cursor.getString(_cursorIndexOf_image_url);
        }
        final String _tmp_description;
        if (_cursor.isNull(_cursorIndexOf_description)) {
          _tmp_description = null;
        } else {
          _tmp_description = _cursor.getString(_cursorIndexOf_description);
        }
        // These two columns are read without an isNull check, matching the adapters, which always
        // bind them as numbers.
        final boolean _tmp_mPlaceholder = _cursor.getInt(_cursorIndexOf_mPlaceholder) != 0;
        final long _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
        // The constructor takes the nineteen nullable fields; placeholder and timestamp are not
        // constructor arguments, so they are applied afterwards through the setters.
        _item = new Location(_tmp_id, _tmp_master_location_id, _tmp_name, _tmp_has_classes, _tmp_phone, _tmp_address, _tmp_address_2, _tmp_state_prov_code, _tmp_city, _tmp_postal_code, _tmp_tax_1, _tmp_tax_2, _tmp_tax_3, _tmp_tax_4, _tmp_tax_5, _tmp_latitude, _tmp_longitude, _tmp_image_url, _tmp_description);
        _item.setPlaceholder(_tmp_mPlaceholder);
        _item.setTimestamp(_tmp_timestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed in finally, so an exception while mapping a
      // row does not leak either.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Location> getLocationsSync(final List<Integer> ids) {
    // Builds an IN list with one placeholder per element. For ids [3, 7] the SQL is SELECT * FROM
    // locations WHERE id IN (?,?) with 3 bound at index 1 and 7 at index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM locations WHERE id IN (");
    final int _inputSize = ids.size();
    // An empty ids list produces IN (), which SQLite accepts and which matches no rows, so the
    // method returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled query is acquired with as many argument slots as there are ids, so every
    // placeholder can be bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // SQLite parameters are 1-based, so binding starts at 1 and advances once per element.
    int _argIndex = 1;
    for (Integer _item : ids) {
      // A null element binds NULL, which never equals any id, so it matches no row rather than
      // failing.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOf_master_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "master_location_id");
      final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOf_has_classes = CursorUtil.getColumnIndexOrThrow(_cursor, "has_classes");
      final int _cursorIndexOf_phone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOf_address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOf_address_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_2");
      final int _cursorIndexOf_state_prov_code = CursorUtil.getColumnIndexOrThrow(_cursor, "state_prov_code");
      final int _cursorIndexOf_city = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOf_postal_code = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOf_tax_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_1");
      final int _cursorIndexOf_tax_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_2");
      final int _cursorIndexOf_tax_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_3");
      final int _cursorIndexOf_tax_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_4");
      final int _cursorIndexOf_tax_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_5");
      final int _cursorIndexOf_latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOf_longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOf_image_url = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOf_description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOf_mPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlaceholder");
      final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      // Row mapping follows getLocationsSync() field for field; any change to the columns has to
      // be made in both loops and in getLocationSync.
      while (_cursor.moveToNext()) {
        final Location _item;
        final String _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getString(_cursorIndexOf_id);
        }
        final String _tmp_master_location_id;
        if (_cursor.isNull(_cursorIndexOf_master_location_id)) {
          _tmp_master_location_id = null;
        } else {
          _tmp_master_location_id = _cursor.getString(_cursorIndexOf_master_location_id);
        }
        final String _tmp_name;
        if (_cursor.isNull(_cursorIndexOf_name)) {
          _tmp_name = null;
        } else {
          _tmp_name = _cursor.getString(_cursorIndexOf_name);
        }
        final Boolean _tmp_has_classes;
        if (_cursor.isNull(_cursorIndexOf_has_classes)) {
          _tmp_has_classes = null;
        } else {
          // Same reverse Boolean decoding: NULL to null, 0 to false, anything else to true.
          _tmp_has_classes = _cursor.getInt(_cursorIndexOf_has_classes) != 0;
        }
        final String _tmp_phone;
        if (_cursor.isNull(_cursorIndexOf_phone)) {
          _tmp_phone = null;
        } else {
          _tmp_phone = _cursor.getString(_cursorIndexOf_phone);
        }
        final String _tmp_address;
        if (_cursor.isNull(_cursorIndexOf_address)) {
          _tmp_address = null;
        } else {
          _tmp_address = _cursor.getString(_cursorIndexOf_address);
        }
        final String _tmp_address_2;
        if (_cursor.isNull(_cursorIndexOf_address_2)) {
          _tmp_address_2 = null;
        } else {
          _tmp_address_2 = _cursor.getString(_cursorIndexOf_address_2);
        }
        final String _tmp_state_prov_code;
        if (_cursor.isNull(_cursorIndexOf_state_prov_code)) {
          _tmp_state_prov_code = null;
        } else {
          _tmp_state_prov_code = _cursor.getString(_cursorIndexOf_state_prov_code);
        }
        final String _tmp_city;
        if (_cursor.isNull(_cursorIndexOf_city)) {
          _tmp_city = null;
        } else {
          _tmp_city = _cursor.getString(_cursorIndexOf_city);
        }
        final String _tmp_postal_code;
        if (_cursor.isNull(_cursorIndexOf_postal_code)) {
          _tmp_postal_code = null;
        } else {
          _tmp_postal_code = _cursor.getString(_cursorIndexOf_postal_code);
        }
        final Double _tmp_tax_1;
        if (_cursor.isNull(_cursorIndexOf_tax_1)) {
          _tmp_tax_1 = null;
        } else {
          _tmp_tax_1 = _cursor.getDouble(_cursorIndexOf_tax_1);
        }
        final Double _tmp_tax_2;
        if (_cursor.isNull(_cursorIndexOf_tax_2)) {
          _tmp_tax_2 = null;
        } else {
          _tmp_tax_2 = _cursor.getDouble(_cursorIndexOf_tax_2);
        }
        final Double _tmp_tax_3;
        if (_cursor.isNull(_cursorIndexOf_tax_3)) {
          _tmp_tax_3 = null;
        } else {
          _tmp_tax_3 = _cursor.getDouble(_cursorIndexOf_tax_3);
        }
        final Double _tmp_tax_4;
        if (_cursor.isNull(_cursorIndexOf_tax_4)) {
          _tmp_tax_4 = null;
        } else {
          _tmp_tax_4 = _cursor.getDouble(_cursorIndexOf_tax_4);
        }
        final Double _tmp_tax_5;
        if (_cursor.isNull(_cursorIndexOf_tax_5)) {
          _tmp_tax_5 = null;
        } else {
          _tmp_tax_5 = _cursor.getDouble(_cursorIndexOf_tax_5);
        }
        final Double _tmp_latitude;
        if (_cursor.isNull(_cursorIndexOf_latitude)) {
          _tmp_latitude = null;
        } else {
          _tmp_latitude = _cursor.getDouble(_cursorIndexOf_latitude);
        }
        final Double _tmp_longitude;
        if (_cursor.isNull(_cursorIndexOf_longitude)) {
          _tmp_longitude = null;
        } else {
          _tmp_longitude = _cursor.getDouble(_cursorIndexOf_longitude);
        }
        final String _tmp_image_url;
        if (_cursor.isNull(_cursorIndexOf_image_url)) {
          _tmp_image_url = null;
        } else {
          _tmp_image_url = _cursor.getString(_cursorIndexOf_image_url);
        }
        final String _tmp_description;
        if (_cursor.isNull(_cursorIndexOf_description)) {
          _tmp_description = null;
        } else {
          _tmp_description = _cursor.getString(_cursorIndexOf_description);
        }
        final boolean _tmp_mPlaceholder = _cursor.getInt(_cursorIndexOf_mPlaceholder) != 0;
        final long _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
        // Placeholder flag and timestamp are set after construction, as in the unfiltered query.
        _item = new Location(_tmp_id, _tmp_master_location_id, _tmp_name, _tmp_has_classes, _tmp_phone, _tmp_address, _tmp_address_2, _tmp_state_prov_code, _tmp_city, _tmp_postal_code, _tmp_tax_1, _tmp_tax_2, _tmp_tax_3, _tmp_tax_4, _tmp_tax_5, _tmp_latitude, _tmp_longitude, _tmp_image_url, _tmp_description);
        _item.setPlaceholder(_tmp_mPlaceholder);
        _item.setTimestamp(_tmp_timestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen whether the loop finished or
      // threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Location getLocationSync(final int id) {
    // The int id is bound with bindLong as parameter 1 of this single-parameter query.
    final String _sql = "SELECT * FROM locations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOf_master_location_id = CursorUtil.getColumnIndexOrThrow(_cursor, "master_location_id");
      final int _cursorIndexOf_name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOf_has_classes = CursorUtil.getColumnIndexOrThrow(_cursor, "has_classes");
      final int _cursorIndexOf_phone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOf_address = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOf_address_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_2");
      final int _cursorIndexOf_state_prov_code = CursorUtil.getColumnIndexOrThrow(_cursor, "state_prov_code");
      final int _cursorIndexOf_city = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOf_postal_code = CursorUtil.getColumnIndexOrThrow(_cursor, "postal_code");
      final int _cursorIndexOf_tax_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_1");
      final int _cursorIndexOf_tax_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_2");
      final int _cursorIndexOf_tax_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_3");
      final int _cursorIndexOf_tax_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_4");
      final int _cursorIndexOf_tax_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "tax_5");
      final int _cursorIndexOf_latitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOf_longitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOf_image_url = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
      final int _cursorIndexOf_description = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOf_mPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlaceholder");
      final int _cursorIndexOf_timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final Location _result;
      // Only the first row is read: with no match the method returns null, and if several rows
      // matched, the rest are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmp_id;
        if (_cursor.isNull(_cursorIndexOf_id)) {
          _tmp_id = null;
        } else {
          _tmp_id = _cursor.getString(_cursorIndexOf_id);
        }
        final String _tmp_master_location_id;
        if (_cursor.isNull(_cursorIndexOf_master_location_id)) {
          _tmp_master_location_id = null;
        } else {
          _tmp_master_location_id = _cursor.getString(_cursorIndexOf_master_location_id);
        }
        final String _tmp_name;
        if (_cursor.isNull(_cursorIndexOf_name)) {
          _tmp_name = null;
        } else {
          _tmp_name = _cursor.getString(_cursorIndexOf_name);
        }
        final Boolean _tmp_has_classes;
        if (_cursor.isNull(_cursorIndexOf_has_classes)) {
          _tmp_has_classes = null;
        } else {
          _tmp_has_classes = _cursor.getInt(_cursorIndexOf_has_classes) != 0;
        }
        final String _tmp_phone;
        if (_cursor.isNull(_cursorIndexOf_phone)) {
          _tmp_phone = null;
        } else {
          _tmp_phone = _cursor.getString(_cursorIndexOf_phone);
        }
        final String _tmp_address;
        if (_cursor.isNull(_cursorIndexOf_address)) {
          _tmp_address = null;
        } else {
          _tmp_address = _cursor.getString(_cursorIndexOf_address);
        }
        final String _tmp_address_2;
        if (_cursor.isNull(_cursorIndexOf_address_2)) {
          _tmp_address_2 = null;
        } else {
          _tmp_address_2 = _cursor.getString(_cursorIndexOf_address_2);
        }
        final String _tmp_state_prov_code;
        if (_cursor.isNull(_cursorIndexOf_state_prov_code)) {
          _tmp_state_prov_code = null;
        } else {
          _tmp_state_prov_code = _cursor.getString(_cursorIndexOf_state_prov_code);
        }
        final String _tmp_city;
        if (_cursor.isNull(_cursorIndexOf_city)) {
          _tmp_city = null;
        } else {
          _tmp_city = _cursor.getString(_cursorIndexOf_city);
        }
        final String _tmp_postal_code;
        if (_cursor.isNull(_cursorIndexOf_postal_code)) {
          _tmp_postal_code = null;
        } else {
          _tmp_postal_code = _cursor.getString(_cursorIndexOf_postal_code);
        }
        final Double _tmp_tax_1;
        if (_cursor.isNull(_cursorIndexOf_tax_1)) {
          _tmp_tax_1 = null;
        } else {
          _tmp_tax_1 = _cursor.getDouble(_cursorIndexOf_tax_1);
        }
        final Double _tmp_tax_2;
        if (_cursor.isNull(_cursorIndexOf_tax_2)) {
          _tmp_tax_2 = null;
        } else {
          _tmp_tax_2 = _cursor.getDouble(_cursorIndexOf_tax_2);
        }
        final Double _tmp_tax_3;
        if (_cursor.isNull(_cursorIndexOf_tax_3)) {
          _tmp_tax_3 = null;
        } else {
          _tmp_tax_3 = _cursor.getDouble(_cursorIndexOf_tax_3);
        }
        final Double _tmp_tax_4;
        if (_cursor.isNull(_cursorIndexOf_tax_4)) {
          _tmp_tax_4 = null;
        } else {
          _tmp_tax_4 = _cursor.getDouble(_cursorIndexOf_tax_4);
        }
        final Double _tmp_tax_5;
        if (_cursor.isNull(_cursorIndexOf_tax_5)) {
          _tmp_tax_5 = null;
        } else {
          _tmp_tax_5 = _cursor.getDouble(_cursorIndexOf_tax_5);
        }
        final Double _tmp_latitude;
        if (_cursor.isNull(_cursorIndexOf_latitude)) {
          _tmp_latitude = null;
        } else {
          _tmp_latitude = _cursor.getDouble(_cursorIndexOf_latitude);
        }
        final Double _tmp_longitude;
        if (_cursor.isNull(_cursorIndexOf_longitude)) {
          _tmp_longitude = null;
        } else {
          _tmp_longitude = _cursor.getDouble(_cursorIndexOf_longitude);
        }
        final String _tmp_image_url;
        if (_cursor.isNull(_cursorIndexOf_image_url)) {
          _tmp_image_url = null;
        } else {
          _tmp_image_url = _cursor.getString(_cursorIndexOf_image_url);
        }
        final String _tmp_description;
        if (_cursor.isNull(_cursorIndexOf_description)) {
          _tmp_description = null;
        } else {
          _tmp_description = _cursor.getString(_cursorIndexOf_description);
        }
        // Read without null checks, as in the list queries, relying on the adapters always binding
        // numbers here.
        final boolean _tmp_mPlaceholder = _cursor.getInt(_cursorIndexOf_mPlaceholder) != 0;
        final long _tmp_timestamp = _cursor.getLong(_cursorIndexOf_timestamp);
        // The result is built exactly as one list element is built in getLocationsSync.
        _result = new Location(_tmp_id, _tmp_master_location_id, _tmp_name, _tmp_has_classes, _tmp_phone, _tmp_address, _tmp_address_2, _tmp_state_prov_code, _tmp_city, _tmp_postal_code, _tmp_tax_1, _tmp_tax_2, _tmp_tax_3, _tmp_tax_4, _tmp_tax_5, _tmp_latitude, _tmp_longitude, _tmp_image_url, _tmp_description);
        _result.setPlaceholder(_tmp_mPlaceholder);
        _result.setTimestamp(_tmp_timestamp);
      } else {
        // No matching row gives null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      // Freed in finally whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void upsertSync(final List<? extends Location> models) {
    // Opens one transaction around the parent's upsert logic, so if it throws partway,
    // endTransaction rolls back every write it already made; transactions begun by calls it makes
    // on this DAO nest inside this one and only commit with it.
    __db.beginTransaction();
    try {
      // The qualified super call reaches the parent's implementation; calling upsertSync without
      // it would recurse into this override.
      LocationDao_Impl.super.upsertSync(models);
      // Marked successful only after the parent returned normally, so the commit covers the whole
      // list or nothing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
