/*
 * Stores and reads PaymentMethodTypeRules records in the payment_method_type_rules SQLite table
 * through Room. The constructor builds one reusable statement adapter per write kind:
 * insert-or-abort, insert-or-ignore, delete by id, update-or-abort and delete-all. Each write
 * method wraps a single adapter call in its own transaction on the shared RoomDatabase. Reads come
 * in two forms. The LiveData forms re-run their query whenever the table changes, and the Sync
 * forms query once on the calling thread. Both map every cursor row onto a new
 * PaymentMethodTypeRules through its setters. upsertSync hands its work to the superclass inside a
 * transaction opened here.
 */
package com.galrelor.mbbizsdk.database.sql.daos;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract PaymentMethodTypeRulesDao against one RoomDatabase. Every field is final
 * and set once in the constructor, so the adapters and prepared statements are shared by all calls
 * on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentMethodTypeRulesDao_Impl extends PaymentMethodTypeRulesDao {
  // Database that every statement runs against. It also owns the transactions opened by each write
  // method and the invalidation tracker that drives the LiveData queries.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses OR ABORT. A row that breaks a table constraint makes the insert
  // throw, and the enclosing transaction is then ended without being marked successful, so it
  // rolls back. It is used by both the single and the list form of insertSync.
  private final EntityInsertionAdapter<PaymentMethodTypeRules> __insertionAdapterOfPaymentMethodTypeRules;

  // Second insert adapter, identical except for OR IGNORE. A row that breaks a constraint is
  // skipped without an exception. Only insertSyncOrIgnore uses it.
  private final EntityInsertionAdapter<PaymentMethodTypeRules> __insertionAdapterOfPaymentMethodTypeRules_1;

  // Delete adapter that matches rows by the id column alone. It serves both the single and the
  // list form of deleteSync.
  private final EntityDeletionOrUpdateAdapter<PaymentMethodTypeRules> __deletionAdapterOfPaymentMethodTypeRules;

  // Update adapter that rewrites all eleven columns of the row whose id matches. It is shared by
  // the single updateSync, updateSyncOrAbort and the list updateSync, so those three behave the
  // same.
  private final EntityDeletionOrUpdateAdapter<PaymentMethodTypeRules> __updateAdapterOfPaymentMethodTypeRules;

  // Prepared statement that empties the table. clear() borrows it and gives it back on each call.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Builds the adapters against the given database. Each adapter's query text is fixed, and its
  // bind method fills the placeholders from an entity in the same column order as that text.
  public PaymentMethodTypeRulesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentMethodTypeRules = new EntityInsertionAdapter<PaymentMethodTypeRules>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the placeholder indexes: type=1, id=2, active=3,
        // allowZeroDollarPayment=4, allowGreaterThanZeroPayment=5, allowRefunds=6,
        // paymentNotesEnabled=7, paymentNotesLabel=8, name=9, mPlaceholder=10, timestamp=11.
        // Changing a column here means changing the matching index in bind and the column lookups
        // in every read method.
        return "INSERT OR ABORT INTO `payment_method_type_rules` (`type`,`id`,`active`,`allowZeroDollarPayment`,`allowGreaterThanZeroPayment`,`allowRefunds`,`paymentNotesEnabled`,`paymentNotesLabel`,`name`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one entity into the insert placeholders. Null strings become SQL NULL, booleans
      // become 1 or 0, and id and timestamp are bound as integers.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final PaymentMethodTypeRules value) {
        // A null type is bound as NULL rather than passed to bindString. The same check is
        // repeated for paymentNotesLabel and name.
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        stmt.bindLong(2, value.getId());
        final int _tmp;
        // Booleans are stored as integers: true becomes 1 and false becomes 0. The read methods
        // turn any nonzero value back into true, so a stored 1 reads as true.
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAllowZeroDollarPayment() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAllowGreaterThanZeroPayment() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAllowRefunds() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPaymentNotesEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        if (value.getPaymentNotesLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentNotesLabel());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        final int _tmp_5;
        // The entity's isPlaceholder value is written to the column named mPlaceholder. The read
        // methods pass that column back through setPlaceholder.
        _tmp_5 = value.isPlaceholder() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        // Timestamp is bound as a full long. The read methods get it back with getLong, so no
        // precision is lost.
        stmt.bindLong(11, value.getTimestamp());
      }
    };
    this.__insertionAdapterOfPaymentMethodTypeRules_1 = new EntityInsertionAdapter<PaymentMethodTypeRules>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same columns and placeholder order as the OR ABORT insert. Only the conflict clause
        // differs.
        return "INSERT OR IGNORE INTO `payment_method_type_rules` (`type`,`id`,`active`,`allowZeroDollarPayment`,`allowGreaterThanZeroPayment`,`allowRefunds`,`paymentNotesEnabled`,`paymentNotesLabel`,`name`,`mPlaceholder`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binding is the same as in the OR ABORT adapter. The two must stay in step with their
      // shared column list.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final PaymentMethodTypeRules value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        stmt.bindLong(2, value.getId());
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAllowZeroDollarPayment() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAllowGreaterThanZeroPayment() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAllowRefunds() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPaymentNotesEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        if (value.getPaymentNotesLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentNotesLabel());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        final int _tmp_5;
        _tmp_5 = value.isPlaceholder() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        stmt.bindLong(11, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfPaymentMethodTypeRules = new EntityDeletionOrUpdateAdapter<PaymentMethodTypeRules>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletes by id only, so the other fields of the entity passed in do not affect which row
        // goes.
        return "DELETE FROM `payment_method_type_rules` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final PaymentMethodTypeRules value) {
        // Only the entity's id is bound. If no row has that id, nothing is deleted and no error is
        // raised.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPaymentMethodTypeRules = new EntityDeletionOrUpdateAdapter<PaymentMethodTypeRules>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Twelve placeholders. The first eleven carry the new column values, and the twelfth is
        // the id used in the WHERE clause.
        return "UPDATE OR ABORT `payment_method_type_rules` SET `type` = ?,`id` = ?,`active` = ?,`allowZeroDollarPayment` = ?,`allowGreaterThanZeroPayment` = ?,`allowRefunds` = ?,`paymentNotesEnabled` = ?,`paymentNotesLabel` = ?,`name` = ?,`mPlaceholder` = ?,`timestamp` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final PaymentMethodTypeRules value) {
        if (value.getType() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getType());
        }
        stmt.bindLong(2, value.getId());
        final int _tmp;
        _tmp = value.isActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAllowZeroDollarPayment() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isAllowGreaterThanZeroPayment() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isAllowRefunds() ? 1 : 0;
        stmt.bindLong(6, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isPaymentNotesEnabled() ? 1 : 0;
        stmt.bindLong(7, _tmp_4);
        if (value.getPaymentNotesLabel() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPaymentNotesLabel());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        final int _tmp_5;
        _tmp_5 = value.isPlaceholder() ? 1 : 0;
        stmt.bindLong(10, _tmp_5);
        stmt.bindLong(11, value.getTimestamp());
        // Index 12 binds the same id as index 2, so the row is matched by its current id and id is
        // rewritten to itself. An entity whose id is not in the table updates nothing and raises
        // no error.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM payment_method_type_rules";
        return _query;
      }
    };
  }

  // Inserts one record in its own transaction. The assertNotSuspendingTransaction call rejects
  // being run inside a suspending transaction. If the insert throws, setTransactionSuccessful is
  // skipped and endTransaction in the finally block rolls back.
  @Override
  public void insertSync(final PaymentMethodTypeRules paymentMethodTypeRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentMethodTypeRules.insert(paymentMethodTypeRules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSyncOrIgnore(final PaymentMethodTypeRules paymentMethodTypeRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is read before the transaction is marked successful and returned only after
      // endTransaction has run in the finally block.
      long _result = __insertionAdapterOfPaymentMethodTypeRules_1.insertAndReturnId(paymentMethodTypeRules);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose id matches the given record, in its own transaction.
  @Override
  public void deleteSync(final PaymentMethodTypeRules paymentMethodTypeRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPaymentMethodTypeRules.handle(paymentMethodTypeRules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the row with the same id as the given record. It runs the same OR ABORT update as
  // updateSyncOrAbort, so the two methods act identically.
  @Override
  public void updateSync(final PaymentMethodTypeRules paymentMethodTypeRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPaymentMethodTypeRules.handle(paymentMethodTypeRules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same shared update adapter and transaction pattern as updateSync. A constraint
  // violation throws and rolls the transaction back.
  @Override
  public void updateSyncOrAbort(final PaymentMethodTypeRules paymentMethodTypeRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPaymentMethodTypeRules.handle(paymentMethodTypeRules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes all rows using the shared prepared statement.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed before the transaction starts. It is returned in the outer finally
    // block, so it goes back even when the delete or the transaction fails.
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

  // Returns a LiveData holding every row. The query is prepared once here and kept for the whole
  // life of the LiveData. The invalidation tracker re-runs call() whenever
  // payment_method_type_rules changes, and the false argument means those runs are not wrapped in
  // a transaction.
  @Override
  public LiveData<List<PaymentMethodTypeRules>> get() {
    final String _sql = "SELECT * FROM payment_method_type_rules";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"payment_method_type_rules"}, false, new Callable<List<PaymentMethodTypeRules>>() {
      @Override
      public List<PaymentMethodTypeRules> call() throws Exception {
        // Runs the shared statement without copying the cursor and without a cancellation signal.
        // The cursor is closed in the finally block after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of SELECT * does not matter. A column
          // missing from the table makes getColumnIndexOrThrow throw rather than read a wrong
          // index.
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfAllowZeroDollarPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowZeroDollarPayment");
          final int _cursorIndexOfAllowGreaterThanZeroPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowGreaterThanZeroPayment");
          final int _cursorIndexOfAllowRefunds = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRefunds");
          final int _cursorIndexOfPaymentNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNotesEnabled");
          final int _cursorIndexOfPaymentNotesLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNotesLabel");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlaceholder");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Capacity is taken from the row count. An empty table yields an empty list, not null.
          final List<PaymentMethodTypeRules> _result = new ArrayList<PaymentMethodTypeRules>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PaymentMethodTypeRules _item;
            _item = new PaymentMethodTypeRules();
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            final int _tmpId;
            // Id is read with getInt to match the int passed to setId.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            // Any nonzero stored value means true. For example, 1 gives true and 0 gives false.
            _tmpActive = _tmp != 0;
            _item.setActive(_tmpActive);
            final boolean _tmpAllowZeroDollarPayment;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowZeroDollarPayment);
            _tmpAllowZeroDollarPayment = _tmp_1 != 0;
            _item.setAllowZeroDollarPayment(_tmpAllowZeroDollarPayment);
            final boolean _tmpAllowGreaterThanZeroPayment;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowGreaterThanZeroPayment);
            _tmpAllowGreaterThanZeroPayment = _tmp_2 != 0;
            _item.setAllowGreaterThanZeroPayment(_tmpAllowGreaterThanZeroPayment);
            final boolean _tmpAllowRefunds;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAllowRefunds);
            _tmpAllowRefunds = _tmp_3 != 0;
            _item.setAllowRefunds(_tmpAllowRefunds);
            final boolean _tmpPaymentNotesEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPaymentNotesEnabled);
            _tmpPaymentNotesEnabled = _tmp_4 != 0;
            _item.setPaymentNotesEnabled(_tmpPaymentNotesEnabled);
            final String _tmpPaymentNotesLabel;
            // A NULL label is passed on as a null String instead of being read with getString.
            if (_cursor.isNull(_cursorIndexOfPaymentNotesLabel)) {
              _tmpPaymentNotesLabel = null;
            } else {
              _tmpPaymentNotesLabel = _cursor.getString(_cursorIndexOfPaymentNotesLabel);
            }
            _item.setPaymentNotesLabel(_tmpPaymentNotesLabel);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final boolean _tmpMPlaceholder;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMPlaceholder);
            _tmpMPlaceholder = _tmp_5 != 0;
            // The mPlaceholder column feeds setPlaceholder, mirroring how the adapters write it.
            _item.setPlaceholder(_tmpMPlaceholder);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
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
        // The statement must outlive each individual run because the LiveData may re-query many
        // times. It is released only when this Callable is finalized.
        _statement.release();
      }
    });
  }

  // Reads every row at once on the calling thread. Unlike the LiveData form, it releases the
  // statement in its own finally block, right after closing the cursor.
  @Override
  public List<PaymentMethodTypeRules> getSync() {
    final String _sql = "SELECT * FROM payment_method_type_rules";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query with the same arguments as the LiveData form, so the column mapping below is
    // the same.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfAllowZeroDollarPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowZeroDollarPayment");
      final int _cursorIndexOfAllowGreaterThanZeroPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowGreaterThanZeroPayment");
      final int _cursorIndexOfAllowRefunds = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRefunds");
      final int _cursorIndexOfPaymentNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNotesEnabled");
      final int _cursorIndexOfPaymentNotesLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNotesLabel");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlaceholder");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<PaymentMethodTypeRules> _result = new ArrayList<PaymentMethodTypeRules>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PaymentMethodTypeRules _item;
        _item = new PaymentMethodTypeRules();
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _item.setActive(_tmpActive);
        final boolean _tmpAllowZeroDollarPayment;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowZeroDollarPayment);
        _tmpAllowZeroDollarPayment = _tmp_1 != 0;
        _item.setAllowZeroDollarPayment(_tmpAllowZeroDollarPayment);
        final boolean _tmpAllowGreaterThanZeroPayment;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowGreaterThanZeroPayment);
        _tmpAllowGreaterThanZeroPayment = _tmp_2 != 0;
        _item.setAllowGreaterThanZeroPayment(_tmpAllowGreaterThanZeroPayment);
        final boolean _tmpAllowRefunds;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowRefunds);
        _tmpAllowRefunds = _tmp_3 != 0;
        _item.setAllowRefunds(_tmpAllowRefunds);
        final boolean _tmpPaymentNotesEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPaymentNotesEnabled);
        _tmpPaymentNotesEnabled = _tmp_4 != 0;
        _item.setPaymentNotesEnabled(_tmpPaymentNotesEnabled);
        final String _tmpPaymentNotesLabel;
        if (_cursor.isNull(_cursorIndexOfPaymentNotesLabel)) {
          _tmpPaymentNotesLabel = null;
        } else {
          _tmpPaymentNotesLabel = _cursor.getString(_cursorIndexOfPaymentNotesLabel);
        }
        _item.setPaymentNotesLabel(_tmpPaymentNotesLabel);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final boolean _tmpMPlaceholder;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMPlaceholder);
        _tmpMPlaceholder = _tmp_5 != 0;
        _item.setPlaceholder(_tmpMPlaceholder);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      // An empty table returns an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns a LiveData for the single row with the given id. The id is bound once at index 1 and
  // reused on every re-run triggered by a change to the table. LIMIT 1 caps the result at one row.
  @Override
  public LiveData<PaymentMethodTypeRules> get(final int id) {
    final String _sql = "SELECT * FROM payment_method_type_rules WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"payment_method_type_rules"}, false, new Callable<PaymentMethodTypeRules>() {
      @Override
      public PaymentMethodTypeRules call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfAllowZeroDollarPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowZeroDollarPayment");
          final int _cursorIndexOfAllowGreaterThanZeroPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowGreaterThanZeroPayment");
          final int _cursorIndexOfAllowRefunds = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRefunds");
          final int _cursorIndexOfPaymentNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNotesEnabled");
          final int _cursorIndexOfPaymentNotesLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNotesLabel");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfMPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlaceholder");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final PaymentMethodTypeRules _result;
          // If moveToFirst finds no row, the LiveData emits null. For example, querying id 7 after
          // that row is deleted makes observers receive null.
          if (_cursor.moveToFirst()) {
            _result = new PaymentMethodTypeRules();
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final boolean _tmpActive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp != 0;
            _result.setActive(_tmpActive);
            final boolean _tmpAllowZeroDollarPayment;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAllowZeroDollarPayment);
            _tmpAllowZeroDollarPayment = _tmp_1 != 0;
            _result.setAllowZeroDollarPayment(_tmpAllowZeroDollarPayment);
            final boolean _tmpAllowGreaterThanZeroPayment;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAllowGreaterThanZeroPayment);
            _tmpAllowGreaterThanZeroPayment = _tmp_2 != 0;
            _result.setAllowGreaterThanZeroPayment(_tmpAllowGreaterThanZeroPayment);
            final boolean _tmpAllowRefunds;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAllowRefunds);
            _tmpAllowRefunds = _tmp_3 != 0;
            _result.setAllowRefunds(_tmpAllowRefunds);
            final boolean _tmpPaymentNotesEnabled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfPaymentNotesEnabled);
            _tmpPaymentNotesEnabled = _tmp_4 != 0;
            _result.setPaymentNotesEnabled(_tmpPaymentNotesEnabled);
            final String _tmpPaymentNotesLabel;
            if (_cursor.isNull(_cursorIndexOfPaymentNotesLabel)) {
              _tmpPaymentNotesLabel = null;
            } else {
              _tmpPaymentNotesLabel = _cursor.getString(_cursorIndexOfPaymentNotesLabel);
            }
            _result.setPaymentNotesLabel(_tmpPaymentNotesLabel);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final boolean _tmpMPlaceholder;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfMPlaceholder);
            _tmpMPlaceholder = _tmp_5 != 0;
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
        }
      }

      // Same release timing as the list form: the bound statement is freed only when the Callable
      // itself is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the row with the given id at once on the calling thread. Returns null when there is no
  // such row, and releases the statement in the finally block.
  @Override
  public PaymentMethodTypeRules getSync(final int id) {
    final String _sql = "SELECT * FROM payment_method_type_rules WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfAllowZeroDollarPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowZeroDollarPayment");
      final int _cursorIndexOfAllowGreaterThanZeroPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "allowGreaterThanZeroPayment");
      final int _cursorIndexOfAllowRefunds = CursorUtil.getColumnIndexOrThrow(_cursor, "allowRefunds");
      final int _cursorIndexOfPaymentNotesEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNotesEnabled");
      final int _cursorIndexOfPaymentNotesLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentNotesLabel");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMPlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "mPlaceholder");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final PaymentMethodTypeRules _result;
      // Only the first row is mapped, and LIMIT 1 means the query never returns more than one.
      if (_cursor.moveToFirst()) {
        _result = new PaymentMethodTypeRules();
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final boolean _tmpActive;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp != 0;
        _result.setActive(_tmpActive);
        final boolean _tmpAllowZeroDollarPayment;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAllowZeroDollarPayment);
        _tmpAllowZeroDollarPayment = _tmp_1 != 0;
        _result.setAllowZeroDollarPayment(_tmpAllowZeroDollarPayment);
        final boolean _tmpAllowGreaterThanZeroPayment;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAllowGreaterThanZeroPayment);
        _tmpAllowGreaterThanZeroPayment = _tmp_2 != 0;
        _result.setAllowGreaterThanZeroPayment(_tmpAllowGreaterThanZeroPayment);
        final boolean _tmpAllowRefunds;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfAllowRefunds);
        _tmpAllowRefunds = _tmp_3 != 0;
        _result.setAllowRefunds(_tmpAllowRefunds);
        final boolean _tmpPaymentNotesEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfPaymentNotesEnabled);
        _tmpPaymentNotesEnabled = _tmp_4 != 0;
        _result.setPaymentNotesEnabled(_tmpPaymentNotesEnabled);
        final String _tmpPaymentNotesLabel;
        if (_cursor.isNull(_cursorIndexOfPaymentNotesLabel)) {
          _tmpPaymentNotesLabel = null;
        } else {
          _tmpPaymentNotesLabel = _cursor.getString(_cursorIndexOfPaymentNotesLabel);
        }
        _result.setPaymentNotesLabel(_tmpPaymentNotesLabel);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final boolean _tmpMPlaceholder;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfMPlaceholder);
        _tmpMPlaceholder = _tmp_5 != 0;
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

  // Deletes each record's row by id inside one transaction. If any delete throws, none of them are
  // kept.
  @Override
  public void deleteSync(final List<? extends PaymentMethodTypeRules> paymentMethodTypeRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPaymentMethodTypeRules.handleMultiple(paymentMethodTypeRules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole list with OR ABORT inside one transaction. A conflict on any element throws
  // and rolls back the rows already inserted from the same list.
  @Override
  public void insertSync(final List<? extends PaymentMethodTypeRules> paymentMethodTypeRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentMethodTypeRules.insert(paymentMethodTypeRules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the update to each element in turn inside one transaction. Elements whose id matches
  // no row change nothing, and a throwing update rolls back the whole batch.
  @Override
  public void updateSync(final List<? extends PaymentMethodTypeRules> paymentMethodTypeRules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPaymentMethodTypeRules.handleMultiple(paymentMethodTypeRules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column maps directly to a String, int, long or boolean, so no type
  // converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the superclass's upsert logic inside one transaction, marked successful only if the
  // superclass returns normally. Unlike the other writes, it does not call
  // assertNotSuspendingTransaction. Any transactions opened by methods the superclass calls on
  // this object nest inside this one.
  @Override
  public void upsertSync(final List<? extends PaymentMethodTypeRules> models) {
    __db.beginTransaction();
    try {
      super.upsertSync(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
