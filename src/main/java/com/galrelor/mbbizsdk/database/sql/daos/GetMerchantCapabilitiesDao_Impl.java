/*
 * Stores and reads MerchantCapabilities rows in the merchant_capabilities SQLite table through
 * Room, backing the abstract DAO's blocking insert, update, delete, clear, lookup and upsert
 * calls. The constructor builds one reusable statement adapter per kind of write, and the insert
 * and update adapters bind the same nine columns in one fixed order. Each write method passes a
 * single entity or a list to its adapter inside a database transaction, so a list is written
 * all-or-nothing. Deletes, updates and lookups find rows by location_id, and nullable Boolean
 * fields are stored as NULL, 0 or 1 and read back as Boolean.
 */
package com.galrelor.mbbizsdk.database.sql.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilities;

import java.util.Collections;
import java.util.List;

/**
 * Every method uses the one RoomDatabase given to the constructor; the adapters and the clear
 * statement are bound to that same database, so they share its connection and transaction state.
 */
public final class GetMerchantCapabilitiesDao_Impl extends GetMerchantCapabilitiesDao {
    private final RoomDatabase __db;

    /**
     * Adapter for plain inserts: a constraint conflict aborts the statement and throws instead of
     * replacing or skipping the row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMerchantCapabilities;

    /**
     * Same column binding as the adapter above, but a conflicting row is skipped silently; only
     * insertSyncOrIgnore uses it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMerchantCapabilities_1;

    /**
     * Deletes by location_id alone, so only that field of the passed entity matters.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMerchantCapabilities;

    /**
     * Rewrites all nine columns of the row whose location_id equals the entity's current
     * location_id.
     */
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfMerchantCapabilities;

    /**
     * Statement object that clear() borrows with acquire and must hand back with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public GetMerchantCapabilitiesDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMerchantCapabilities = new EntityInsertionAdapter<MerchantCapabilities>(__db) {
            @Override
            protected String createQuery() {
                // The nine placeholders are filled by bindValues in the same order as this column
                // list, so adding or reordering a column means changing both together.
                return "INSERT OR ABORT INTO `merchant_capabilities` (`location_id`,`merchant_account_id`,`gateway`,`has_card_present_support`,`merchant_enabled`,`tap_to_pay_enabled`,`stripe_gateway_account_id`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MerchantCapabilities value) {
                bindValues(stmt, value);
            }

            protected void bindValues(SupportSQLiteStatement stmt,
                    final MerchantCapabilities value) {
                // Nullable strings bind NULL when null; otherwise the text is bound as is.
                if (value.getLocationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLocationId());
                }
                if (value.getMerchantAccountId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMerchantAccountId());
                }
                if (value.getGateway() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getGateway());
                }
                final Integer _tmp;
                // A nullable Boolean becomes NULL, 1 or 0: null gives NULL, TRUE gives 1, FALSE
                // gives 0. Columns 5 and 6 follow the same rule.
                _tmp = value.getHasCardPresentSupport() == null ? null : (value.getHasCardPresentSupport() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                final Integer _tmp_1;
                _tmp_1 = value.getMerchantEnabled() == null ? null : (value.getMerchantEnabled() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                final Integer _tmp_2;
                _tmp_2 = value.getTapToPayEnabled() == null ? null : (value.getTapToPayEnabled() ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                if (value.getStripeGatewayAccountId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStripeGatewayAccountId());
                }
                final int _tmp_3;
                // The placeholder flag is a primitive, so it never binds NULL; true is stored as 1
                // and false as 0.
                _tmp_3 = value.isPlaceholder() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                stmt.bindLong(9, value.getTimestamp());
            }
        };
        this.__insertionAdapterOfMerchantCapabilities_1 = new EntityInsertionAdapter<MerchantCapabilities>(__db) {
            @Override
            protected String createQuery() {
                // OR IGNORE makes a conflicting insert a no-op rather than an error, so the caller
                // gets no exception and must check the returned id instead.
                return "INSERT OR IGNORE INTO `merchant_capabilities` (`location_id`,`merchant_account_id`,`gateway`,`has_card_present_support`,`merchant_enabled`,`tap_to_pay_enabled`,`stripe_gateway_account_id`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MerchantCapabilities value) {
                bindValues(stmt, value);
            }

            protected void bindValues(SupportSQLiteStatement stmt,
                    final MerchantCapabilities value) {
                if (value.getLocationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLocationId());
                }
                if (value.getMerchantAccountId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMerchantAccountId());
                }
                if (value.getGateway() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getGateway());
                }
                final Integer _tmp;
                _tmp = value.getHasCardPresentSupport() == null ? null : (value.getHasCardPresentSupport() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                final Integer _tmp_1;
                _tmp_1 = value.getMerchantEnabled() == null ? null : (value.getMerchantEnabled() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                final Integer _tmp_2;
                _tmp_2 = value.getTapToPayEnabled() == null ? null : (value.getTapToPayEnabled() ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                if (value.getStripeGatewayAccountId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStripeGatewayAccountId());
                }
                final int _tmp_3;
                _tmp_3 = value.isPlaceholder() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                stmt.bindLong(9, value.getTimestamp());
            }
        };
        this.__deletionAdapterOfMerchantCapabilities = new EntityDeletionOrUpdateAdapter<MerchantCapabilities>(__db) {
            @Override
            protected String createQuery() {
                // A null location_id binds NULL, and in SQL "location_id = NULL" matches no row,
                // so such an entity deletes nothing.
                return "DELETE FROM `merchant_capabilities` WHERE `location_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MerchantCapabilities value) {
                bindValues(stmt, value);
            }

            protected void bindValues(SupportSQLiteStatement stmt,
                    final MerchantCapabilities value) {
                if (value.getLocationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLocationId());
                }
            }
        };
        this.__updateAdapterOfMerchantCapabilities = new EntityDeletionOrUpdateAdapter<MerchantCapabilities>(__db) {
            @Override
            protected String createQuery() {
                // The key in the WHERE clause comes from the same entity as the new values. With
                // location_id "A", row "A" is rewritten; if the entity's id is changed to "B", the
                // statement targets row "B" and updates zero rows when none exists, so this
                // statement cannot rename a key.
                return "UPDATE OR ABORT `merchant_capabilities` SET `location_id` = ?,`merchant_account_id` = ?,`gateway` = ?,`has_card_present_support` = ?,`merchant_enabled` = ?,`tap_to_pay_enabled` = ?,`stripe_gateway_account_id` = ?,`mPlaceholder` = ?,`timestamp` = ? WHERE `location_id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MerchantCapabilities value) {
                bindValues(stmt, value);
            }

            protected void bindValues(SupportSQLiteStatement stmt,
                    final MerchantCapabilities value) {
                if (value.getLocationId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getLocationId());
                }
                if (value.getMerchantAccountId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMerchantAccountId());
                }
                if (value.getGateway() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getGateway());
                }
                final Integer _tmp;
                _tmp = value.getHasCardPresentSupport() == null ? null : (value.getHasCardPresentSupport() ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, _tmp);
                }
                final Integer _tmp_1;
                _tmp_1 = value.getMerchantEnabled() == null ? null : (value.getMerchantEnabled() ? 1 : 0);
                if (_tmp_1 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_1);
                }
                final Integer _tmp_2;
                _tmp_2 = value.getTapToPayEnabled() == null ? null : (value.getTapToPayEnabled() ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp_2);
                }
                if (value.getStripeGatewayAccountId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getStripeGatewayAccountId());
                }
                final int _tmp_3;
                _tmp_3 = value.isPlaceholder() ? 1 : 0;
                stmt.bindLong(8, _tmp_3);
                stmt.bindLong(9, value.getTimestamp());
                // The tenth placeholder is the WHERE key, bound after the nine SET values; it
                // repeats the first binding.
                if (value.getLocationId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLocationId());
                }
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM merchant_capabilities";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because the Boolean-to-integer conversions above are written inline
     * and no type converter class is needed.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertSync(final MerchantCapabilities merchantCapabilities) {
        // Fails fast if this blocking call is made while a coroutine-based Room transaction is in
        // progress.
        __db.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the write back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfMerchantCapabilities.insert(merchantCapabilities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public long insertSyncOrIgnore(final MerchantCapabilities merchantCapabilities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id; when OR IGNORE skips a conflicting row, Room reports -1, so
            // callers should treat -1 as "nothing inserted".
            long _result = __insertionAdapterOfMerchantCapabilities_1.insertAndReturnId(merchantCapabilities);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSync(final MerchantCapabilities merchantCapabilities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the keyed DELETE once for this entity; a missing location_id simply removes no
            // row.
            __deletionAdapterOfMerchantCapabilities.handle(merchantCapabilities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSync(final MerchantCapabilities merchantCapabilities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the UPDATE OR ABORT statement; a constraint conflict throws and the transaction
            // is rolled back.
            __updateAdapterOfMerchantCapabilities.handle(merchantCapabilities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the same adapter and the same UPDATE OR ABORT statement as updateSync, so the two
     * behave the same.
     */
    @Override
    public void updateSyncOrAbort(final MerchantCapabilities merchantCapabilities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfMerchantCapabilities.handle(merchantCapabilities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertSync(final List<? extends MerchantCapabilities> merchantCapabilities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Every list element is inserted inside this one transaction, so a conflict on any
            // element throws and undoes the elements already written. An empty list commits with
            // no change.
            __insertionAdapterOfMerchantCapabilities.insert(merchantCapabilities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSync(final List<? extends MerchantCapabilities> merchantCapabilities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes each element by its location_id within one transaction; elements whose key
            // matches no row are skipped without error.
            __deletionAdapterOfMerchantCapabilities.handleMultiple(merchantCapabilities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateSync(final List<? extends MerchantCapabilities> merchantCapabilities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Updates each element by its location_id within one transaction; one aborted update
            // rolls back the whole batch.
            __updateAdapterOfMerchantCapabilities.handleMultiple(merchantCapabilities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is borrowed before the transaction starts and given back in the
        // outer finally, so it is released even when the delete or the commit throws.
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
    public MerchantCapabilities get(final String locationId) {
        // Looks up one row by location_id and maps it to a MerchantCapabilities, or returns null
        // when no row matches.
        final String _sql = "SELECT * FROM merchant_capabilities WHERE location_id = ?";
        // Pooled query with exactly one argument slot; it is returned to the pool by release in
        // the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null locationId binds NULL, which the "= ?" comparison never matches, so the method
        // then returns null.
        if (locationId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, locationId);
        }
        __db.assertNotSuspendingTransaction();
        // The two trailing arguments turn off cursor copying and cancellation for this query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name, so SELECT * still maps correctly if the
            // table's column order changes; a missing column throws.
            final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "location_id");
            final int _cursorIndexOfMerchantAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_account_id");
            final int _cursorIndexOfGateway = CursorUtil.getColumnIndexOrThrow(_cursor, "gateway");
            final int _cursorIndexOfHasCardPresentSupport = CursorUtil.getColumnIndexOrThrow(_cursor, "has_card_present_support");
            final int _cursorIndexOfMerchantEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant_enabled");
            final int _cursorIndexOfTapToPayEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "tap_to_pay_enabled");
            final int _cursorIndexOfStripeGatewayAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "stripe_gateway_account_id");
            final int _cursorIndexOfMPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlaceholder");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final MerchantCapabilities _result;
            // Only the first row is read; any further rows with the same location_id are ignored.
            if(_cursor.moveToFirst()) {
                final String _tmpLocationId;
                if (_cursor.isNull(_cursorIndexOfLocationId)) {
                    _tmpLocationId = null;
                } else {
                    _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
                }
                final String _tmpMerchantAccountId;
                if (_cursor.isNull(_cursorIndexOfMerchantAccountId)) {
                    _tmpMerchantAccountId = null;
                } else {
                    _tmpMerchantAccountId = _cursor.getString(_cursorIndexOfMerchantAccountId);
                }
                final String _tmpGateway;
                if (_cursor.isNull(_cursorIndexOfGateway)) {
                    _tmpGateway = null;
                } else {
                    _tmpGateway = _cursor.getString(_cursorIndexOfGateway);
                }
                final Boolean _tmpHasCardPresentSupport;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfHasCardPresentSupport)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfHasCardPresentSupport);
                }
                // Reverses the write-side encoding: NULL gives null, 0 gives FALSE, and any other
                // integer gives TRUE.
                _tmpHasCardPresentSupport = _tmp == null ? null : _tmp != 0;
                final Boolean _tmpMerchantEnabled;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfMerchantEnabled)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfMerchantEnabled);
                }
                _tmpMerchantEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
                final Boolean _tmpTapToPayEnabled;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfTapToPayEnabled)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfTapToPayEnabled);
                }
                _tmpTapToPayEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmpStripeGatewayAccountId;
                if (_cursor.isNull(_cursorIndexOfStripeGatewayAccountId)) {
                    _tmpStripeGatewayAccountId = null;
                } else {
                    _tmpStripeGatewayAccountId = _cursor.getString(_cursorIndexOfStripeGatewayAccountId);
                }
                // The constructor takes only the first seven columns; the placeholder flag and
                // timestamp are applied afterwards through setters.
                _result = new MerchantCapabilities(_tmpLocationId,_tmpMerchantAccountId,_tmpGateway,_tmpHasCardPresentSupport,_tmpMerchantEnabled,_tmpTapToPayEnabled,_tmpStripeGatewayAccountId);
                final int _tmpMPlaceholder;
                // Read as a primitive with no NULL check, matching the write side, which always
                // binds 0 or 1 here.
                _tmpMPlaceholder = _cursor.getInt(_cursorIndexOfMPlaceholder);
                _result.setPlaceholder(_tmpMPlaceholder != 0);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.setTimestamp(_tmpTimestamp);
            } else {
                // No matching row yields null rather than an exception, so callers must handle a
                // missing record.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released, and both happen even
            // if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void upsertSync(final List<? extends MerchantCapabilities> data) {
        // Wraps the inherited upsert logic in one transaction, so whatever reads and writes it
        // performs on this DAO commit together or roll back together.
        __db.beginTransaction();
        try {
            // Because Room transactions nest, the transactions opened by the single-row methods
            // called from here join this outer one instead of committing on their own.
            super.upsertSync(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
