/*
 * Stores DashboardMetric objects as rows of the dashboardmetric SQLite table through Room, and
 * reads them back. The constructor builds these pieces once against the shared RoomDatabase: two
 * insert adapters (abort and ignore on conflict), one delete adapter, one update adapter and two
 * reusable DELETE statements. Each write method runs them between beginTransaction,
 * setTransactionSuccessful and endTransaction, so a throw rolls the work back. Reads either run at
 * once on the calling thread (the Sync methods) or return LiveData whose bound query runs again
 * after the table changes. Delete and update match rows only on metric_date, locations_requested
 * and metric_name. The same four converter instances turn enum and list fields into text on write
 * and back into objects on read.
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

import com.galrelor.mbbizsdk.database.sql.typeconverters.CSVListTypeConverter;
import com.galrelor.mbbizsdk.database.sql.typeconverters.MetricDataTypeTypeConverter;
import com.galrelor.mbbizsdk.database.sql.typeconverters.MetricLayoutTypeTypeConverter;
import com.galrelor.mbbizsdk.database.sql.typeconverters.StringListTypeConverter;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Silences unchecked warnings from calling the raw-typed adapter fields with DashboardMetric
 * values. It also silences deprecation warnings, such as those raised by overriding finalize in
 * the LiveData callables below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DashboardMetricDao_Impl extends DashboardMetricDao {
  // Shared database handle. Each adapter and shared statement below is created against it, and
  // every transaction and cursor query in this class runs on it.
  private final RoomDatabase __db;

  // Insert adapter with INSERT OR ABORT. A row that breaks a uniqueness constraint makes SQLite
  // abort the statement and the insert throw, so callers of either insertSync overload see the
  // conflict as an exception.
  private final EntityInsertionAdapter __insertionAdapterOfDashboardMetric;

  // Insert adapter with INSERT OR IGNORE. A conflicting row is skipped without an error. Only
  // insertSyncOrIgnore uses it, and its returned row id tells the caller whether anything was
  // written.
  private final EntityInsertionAdapter __insertionAdapterOfDashboardMetric_1;

  // Delete adapter whose statement binds only metric_date, locations_requested and metric_name.
  // Every other field of the passed metric plays no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDashboardMetric;

  // Update adapter shared by updateSync, updateSyncOrAbort and updateSync(List). It rewrites all
  // 27 columns of the row whose three match columns equal the object's current values.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDashboardMetric;

  // Reusable DELETE by metric_date. clearByDate acquires it, binds the date and must release it
  // afterwards so later calls can reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfClearByDate;

  // Reusable DELETE with no WHERE clause and no parameters, acquired and released by clear.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  // Turns dataType into column text on write with toString, and back on read with
  // toMetricDataType. Both directions use this one instance, so stored text must round-trip
  // through that same pair.
  private final MetricDataTypeTypeConverter __metricDataTypeTypeConverter = new MetricDataTypeTypeConverter();

  // Same role as the data type converter, but for layoutType, through toString and
  // toMetricLayoutType.
  private final MetricLayoutTypeTypeConverter __metricLayoutTypeTypeConverter = new MetricLayoutTypeTypeConverter();

  // Handles the three ID list fields (staffIDs, pricingOptionIDs, visitTypeIDs), both when binding
  // and when reading rows.
  private final CSVListTypeConverter __cSVListTypeConverter = new CSVListTypeConverter();

  // Handles the three name list fields (staffNames, pricingOptionNames, visitTypeNames). It is
  // separate from the CSV converter, and each column must be read back with the same converter
  // that wrote it.
  private final StringListTypeConverter __stringListTypeConverter = new StringListTypeConverter();

  // Builds every write adapter and shared statement once. It runs no SQL itself: each adapter or
  // statement compiles its query text only when first acquired, then reuses it.
  public DashboardMetricDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Abort-policy insert adapter. Its bind method fills all 27 placeholders from one
    // DashboardMetric, and runs once per element when a list is inserted.
    this.__insertionAdapterOfDashboardMetric = new EntityInsertionAdapter<DashboardMetric>(__db) {
      @Override
      protected String createQuery() {
        // The 27 column names and 27 placeholders are positional: placeholder n takes bind index n
        // below. Adding, removing or reordering a column means changing this list, the placeholder
        // count and every bind index together. That change is needed here, in the ignore adapter,
        // in the update adapter and in each read mapping.
        return "INSERT OR ABORT INTO `dashboardmetric` (`metric_date`,`createDate`,`locations_requested`,`dataType`,`layoutType`,`metric_name`,`title`,`subtitle`,`description`,`metricOneTypeBefore`,`metric1`,`metricOneTypeAfter`,`metric2`,`metric2Type`,`metric1NewClients`,`metric2ReturningClients`,`staffIDs`,`pricingOptionIDs`,`visitTypeIDs`,`staffNames`,`pricingOptionNames`,`visitTypeNames`,`smallCall`,`largeCall`,`liveCall`,`metric1Double`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DashboardMetric value) {
        // metric_date and timestamp come from getDate and getTimestamp, while the other columns
        // read public fields directly. createDate is bound with bindLong and no null branch.
        stmt.bindLong(1, value.getDate());
        stmt.bindLong(2, value.createDate);
        // bindString does not accept null, so each nullable text column binds SQL NULL explicitly.
        // The readers check isNull and restore the field to null, which keeps null apart from an
        // empty string.
        if (value.locationsRequested == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.locationsRequested);
        }
        // The enum is converted to text first, and the null test is on the converter's result
        // rather than on the field. Whatever the converter returns for a given dataType decides
        // whether the column is NULL.
        final String _tmp = __metricDataTypeTypeConverter.toString(value.dataType);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        // layoutType follows the same order: convert, then test the converted text for null before
        // binding index 5.
        final String _tmp_1 = __metricLayoutTypeTypeConverter.toString(value.layoutType);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.metricName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.metricName);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.subtitle == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.subtitle);
        }
        if (value.description == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.description);
        }
        if (value.metricOneTypeBefore == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.metricOneTypeBefore);
        }
        if (value.metric1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.metric1);
        }
        if (value.metricOneTypeAfter == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.metricOneTypeAfter);
        }
        if (value.metric2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.metric2);
        }
        // metric2Type is bound as an integer with no null branch. The readers fetch it with
        // getInt, so a value such as 3 is stored as INTEGER 3 and comes back as 3.
        stmt.bindLong(14, value.metric2Type);
        if (value.metric1NewClients == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.metric1NewClients);
        }
        if (value.metric2ReturningClients == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.metric2ReturningClients);
        }
        // Indices 17 to 19 hold the ID lists through the CSV converter, and 20 to 22 hold the name
        // lists through the string list converter. The readers decode each group with the matching
        // converter, so the two groups must not swap converters.
        final String _tmp_2 = __cSVListTypeConverter.toString(value.staffIDs);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3 = __cSVListTypeConverter.toString(value.pricingOptionIDs);
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4 = __cSVListTypeConverter.toString(value.visitTypeIDs);
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5 = __stringListTypeConverter.toString(value.staffNames);
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6 = __stringListTypeConverter.toString(value.pricingOptionNames);
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        final String _tmp_7 = __stringListTypeConverter.toString(value.visitTypeNames);
        if (_tmp_7 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_7);
        }
        if (value.smallCall == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.smallCall);
        }
        if (value.largeCall == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.largeCall);
        }
        if (value.liveCall == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.liveCall);
        }
        // metric1Double is bound with bindString like the other metric values, so it is stored and
        // read back as the exact text the field holds.
        if (value.metric1Double == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.metric1Double);
        }
        // Placeholder 27 must stay aligned with timestamp, the last name in the column list above.
        stmt.bindLong(27, value.getTimestamp());
      }
    };
    // Second insert adapter: same columns and binding as the first, but OR IGNORE drops a row that
    // collides with an existing one instead of raising.
    this.__insertionAdapterOfDashboardMetric_1 = new EntityInsertionAdapter<DashboardMetric>(__db) {
      @Override
      protected String createQuery() {
        // Only the conflict clause differs from the abort adapter's query. The column list and
        // placeholder order must stay identical, because the bind body below repeats the one above
        // index for index.
        return "INSERT OR IGNORE INTO `dashboardmetric` (`metric_date`,`createDate`,`locations_requested`,`dataType`,`layoutType`,`metric_name`,`title`,`subtitle`,`description`,`metricOneTypeBefore`,`metric1`,`metricOneTypeAfter`,`metric2`,`metric2Type`,`metric1NewClients`,`metric2ReturningClients`,`staffIDs`,`pricingOptionIDs`,`visitTypeIDs`,`staffNames`,`pricingOptionNames`,`visitTypeNames`,`smallCall`,`largeCall`,`liveCall`,`metric1Double`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DashboardMetric value) {
        // Binding here repeats the abort adapter step for step. A change to one bind body has to
        // be made in the other, and in the first 27 indices of the update adapter.
        stmt.bindLong(1, value.getDate());
        stmt.bindLong(2, value.createDate);
        if (value.locationsRequested == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.locationsRequested);
        }
        final String _tmp = __metricDataTypeTypeConverter.toString(value.dataType);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __metricLayoutTypeTypeConverter.toString(value.layoutType);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.metricName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.metricName);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.subtitle == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.subtitle);
        }
        if (value.description == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.description);
        }
        if (value.metricOneTypeBefore == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.metricOneTypeBefore);
        }
        if (value.metric1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.metric1);
        }
        if (value.metricOneTypeAfter == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.metricOneTypeAfter);
        }
        if (value.metric2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.metric2);
        }
        stmt.bindLong(14, value.metric2Type);
        if (value.metric1NewClients == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.metric1NewClients);
        }
        if (value.metric2ReturningClients == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.metric2ReturningClients);
        }
        final String _tmp_2 = __cSVListTypeConverter.toString(value.staffIDs);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3 = __cSVListTypeConverter.toString(value.pricingOptionIDs);
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4 = __cSVListTypeConverter.toString(value.visitTypeIDs);
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5 = __stringListTypeConverter.toString(value.staffNames);
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6 = __stringListTypeConverter.toString(value.pricingOptionNames);
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        final String _tmp_7 = __stringListTypeConverter.toString(value.visitTypeNames);
        if (_tmp_7 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_7);
        }
        if (value.smallCall == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.smallCall);
        }
        if (value.largeCall == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.largeCall);
        }
        if (value.liveCall == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.liveCall);
        }
        if (value.metric1Double == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.metric1Double);
        }
        stmt.bindLong(27, value.getTimestamp());
      }
    };
    // Delete adapter. Two metric objects that agree on date, locations and name delete the same
    // row, even if all their other fields differ.
    this.__deletionAdapterOfDashboardMetric = new EntityDeletionOrUpdateAdapter<DashboardMetric>(__db) {
      @Override
      protected String createQuery() {
        // Matching uses = comparisons, and in SQL NULL = NULL is not true. A metric whose
        // locationsRequested or metricName is null therefore matches no row, and deleting it
        // removes nothing.
        return "DELETE FROM `dashboardmetric` WHERE `metric_date` = ? AND `locations_requested` = ? AND `metric_name` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DashboardMetric value) {
        // Bind indices 1 to 3 follow the WHERE order: date, then locations, then name.
        stmt.bindLong(1, value.getDate());
        if (value.locationsRequested == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.locationsRequested);
        }
        if (value.metricName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.metricName);
        }
      }
    };
    // Update adapter: one statement sets every column and finds its row with the same three match
    // columns the delete adapter uses.
    this.__updateAdapterOfDashboardMetric = new EntityDeletionOrUpdateAdapter<DashboardMetric>(__db) {
      @Override
      protected String createQuery() {
        // SET covers all 27 columns, key columns included, and the WHERE clause takes placeholders
        // 28 to 30. Both halves are bound from the same object, so the update can only find a row
        // keyed by the object's current date, locations and name. If a key field was changed on
        // the object, the update touches a different row or none.
        return "UPDATE OR ABORT `dashboardmetric` SET `metric_date` = ?,`createDate` = ?,`locations_requested` = ?,`dataType` = ?,`layoutType` = ?,`metric_name` = ?,`title` = ?,`subtitle` = ?,`description` = ?,`metricOneTypeBefore` = ?,`metric1` = ?,`metricOneTypeAfter` = ?,`metric2` = ?,`metric2Type` = ?,`metric1NewClients` = ?,`metric2ReturningClients` = ?,`staffIDs` = ?,`pricingOptionIDs` = ?,`visitTypeIDs` = ?,`staffNames` = ?,`pricingOptionNames` = ?,`visitTypeNames` = ?,`smallCall` = ?,`largeCall` = ?,`liveCall` = ?,`metric1Double` = ?,`timestamp` = ? WHERE `metric_date` = ? AND `locations_requested` = ? AND `metric_name` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DashboardMetric value) {
        // Indices 1 to 27 repeat the insert binding exactly, because the SET list follows the same
        // column order as the insert column list.
        stmt.bindLong(1, value.getDate());
        stmt.bindLong(2, value.createDate);
        if (value.locationsRequested == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.locationsRequested);
        }
        final String _tmp = __metricDataTypeTypeConverter.toString(value.dataType);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        final String _tmp_1 = __metricLayoutTypeTypeConverter.toString(value.layoutType);
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_1);
        }
        if (value.metricName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.metricName);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.subtitle == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.subtitle);
        }
        if (value.description == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.description);
        }
        if (value.metricOneTypeBefore == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.metricOneTypeBefore);
        }
        if (value.metric1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.metric1);
        }
        if (value.metricOneTypeAfter == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.metricOneTypeAfter);
        }
        if (value.metric2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.metric2);
        }
        stmt.bindLong(14, value.metric2Type);
        if (value.metric1NewClients == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.metric1NewClients);
        }
        if (value.metric2ReturningClients == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.metric2ReturningClients);
        }
        final String _tmp_2 = __cSVListTypeConverter.toString(value.staffIDs);
        if (_tmp_2 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, _tmp_2);
        }
        final String _tmp_3 = __cSVListTypeConverter.toString(value.pricingOptionIDs);
        if (_tmp_3 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_3);
        }
        final String _tmp_4 = __cSVListTypeConverter.toString(value.visitTypeIDs);
        if (_tmp_4 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_4);
        }
        final String _tmp_5 = __stringListTypeConverter.toString(value.staffNames);
        if (_tmp_5 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_5);
        }
        final String _tmp_6 = __stringListTypeConverter.toString(value.pricingOptionNames);
        if (_tmp_6 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_6);
        }
        final String _tmp_7 = __stringListTypeConverter.toString(value.visitTypeNames);
        if (_tmp_7 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_7);
        }
        if (value.smallCall == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.smallCall);
        }
        if (value.largeCall == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.largeCall);
        }
        if (value.liveCall == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.liveCall);
        }
        if (value.metric1Double == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.metric1Double);
        }
        stmt.bindLong(27, value.getTimestamp());
        // WHERE values 28 to 30 come from the same getter and fields as indices 1, 3 and 6.
        // Example: getDate() 42, locationsRequested "A" and metricName "M" rewrite only the row
        // keyed (42, "A", "M"). A null in either text key matches nothing.
        stmt.bindLong(28, value.getDate());
        if (value.locationsRequested == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.locationsRequested);
        }
        if (value.metricName == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.metricName);
        }
      }
    };
    // Query text for clearByDate. Its single placeholder is the date, bound by the caller after
    // acquire.
    this.__preparedStmtOfClearByDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dashboardmetric WHERE metric_date = ?";
        return _query;
      }
    };
    // Query text for clear. With no WHERE clause it removes every row in the table.
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dashboardmetric";
        return _query;
      }
    };
  }

  // Returns an empty list, because this class creates its four converters itself as fields and
  // none have to be supplied from outside.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Deletes the row matching the metric's date, locations and name inside its own transaction. A
  // metric with no matching row is not an error and leaves the table unchanged.
  @Override
  public void deleteSync(final DashboardMetric metric) {
    // Throws when called from inside a suspending transaction, where this blocking call is
    // refused. It sits before beginTransaction, so nothing is opened when it fails.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the three match columns and runs the delete. Its affected-row count is not
      // passed back to the caller.
      __deletionAdapterOfDashboardMetric.handle(metric);
      // Marking success before endTransaction is what commits. If handle throws, this line is
      // skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is always closed, whether the delete succeeded or
      // threw. Without it, the thread would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  // Inserts one metric with the abort policy. On a uniqueness conflict, the exception from insert
  // propagates to the caller and the transaction is rolled back.
  @Override
  public void insertSync(final DashboardMetric metrics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardMetric.insert(metrics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts one metric with the ignore policy and returns the new row id, or -1 when SQLite
  // skipped the row because it conflicted with an existing one. Example: inserting a metric whose
  // key is already stored returns -1 and leaves the stored row as it was.
  @Override
  public long insertSyncOrIgnore(final DashboardMetric metrics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId binds the object, runs the insert once and hands back the statement's
      // row id result.
      long _result = __insertionAdapterOfDashboardMetric_1.insertAndReturnId(metrics);
      __db.setTransactionSuccessful();
      // The value is returned from inside try, so the finally block still ends the transaction. It
      // commits, because success was marked on the line before.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row whose date, locations and name equal the metric's own. When no row matches,
  // nothing changes and no error is raised.
  @Override
  public void updateSync(final DashboardMetric metrics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The statement is UPDATE OR ABORT, so a change that breaks a uniqueness constraint throws
      // and the transaction rolls back.
      __updateAdapterOfDashboardMetric.handle(metrics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the same update adapter, and so the same UPDATE OR ABORT statement, as
  // updateSync(DashboardMetric). The two methods behave the same way.
  @Override
  public void updateSyncOrAbort(final DashboardMetric metrics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDashboardMetric.handle(metrics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed metric by its three match columns inside one transaction. An empty list
  // runs no delete and commits an empty transaction.
  @Override
  public void deleteSync(final List<? extends DashboardMetric> metrics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per element, reusing the compiled statement. If one
      // element throws, the deletes already done for earlier elements roll back with the
      // transaction.
      __deletionAdapterOfDashboardMetric.handleMultiple(metrics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all metrics in one transaction with the abort policy. Example: for three metrics where
  // the second collides with a stored row, the second insert throws and success is never marked.
  // The first insert is then rolled back, so none of the three remain.
  @Override
  public void insertSync(final List<? extends DashboardMetric> metrics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDashboardMetric.insert(metrics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each metric by its own key in one transaction. Elements with no matching row change
  // nothing, and a throw from any element rolls back the updates before it.
  @Override
  public void updateSync(final List<? extends DashboardMetric> metrics) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDashboardMetric.handleMultiple(metrics);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every row whose metric_date equals the argument, whatever its locations and name, in
  // one transaction. A date with no rows deletes nothing.
  @Override
  public void clearByDate(final long date) {
    __db.assertNotSuspendingTransaction();
    // acquire hands back the shared compiled statement, so repeated calls do not recompile the
    // query. It must be released once done, which the outer finally guarantees.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearByDate.acquire();
    int _argIndex = 1;
    // Index 1 is the only placeholder, matching metric_date = ?.
    _stmt.bindLong(_argIndex, date);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the count of removed rows, which this void method does not
        // pass on.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Release is in the outer finally, so the statement is returned even when the delete or a
      // transaction call throws.
      __preparedStmtOfClearByDate.release(_stmt);
    }
  }

  // Removes every row of the table in one transaction, through the shared parameterless statement.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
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
      // Returned whether the delete succeeded or not, so a later clear can reuse the same
      // statement.
      __preparedStmtOfClear.release(_stmt);
    }
  }

  // Returns LiveData holding every stored metric. The query runs when the LiveData becomes active
  // and again after the dashboardmetric table changes, so observers receive each new state as a
  // fresh list.
  @Override
  public LiveData<List<DashboardMetric>> get() {
    final String _sql = "SELECT * FROM dashboardmetric";
    // The query has no parameters, hence the argument count 0. The statement is kept for the life
    // of the LiveData and released in finalize, not after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only dashboardmetric is watched, so writes to other tables do not run this query again. The
    // false flag means each run is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardmetric"}, false, new Callable<List<DashboardMetric>>() {
      @Override
      public List<DashboardMetric> call() throws Exception {
        // Runs the bound query with no cursor copy and no cancellation signal. The cursor is
        // closed in the finally below after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run rather than once per row.
          // getColumnIndexOrThrow throws if a column is missing, so a table without any of these
          // 27 columns fails the whole read instead of leaving a field unset.
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_date");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfLocationsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "locations_requested");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
          final int _cursorIndexOfMetricName = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMetricOneTypeBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeBefore");
          final int _cursorIndexOfMetric1 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1");
          final int _cursorIndexOfMetricOneTypeAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeAfter");
          final int _cursorIndexOfMetric2 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2");
          final int _cursorIndexOfMetric2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2Type");
          final int _cursorIndexOfMetric1NewClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1NewClients");
          final int _cursorIndexOfMetric2ReturningClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2ReturningClients");
          final int _cursorIndexOfStaffIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "staffIDs");
          final int _cursorIndexOfPricingOptionIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionIDs");
          final int _cursorIndexOfVisitTypeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeIDs");
          final int _cursorIndexOfStaffNames = CursorUtil.getColumnIndexOrThrow(_cursor, "staffNames");
          final int _cursorIndexOfPricingOptionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionNames");
          final int _cursorIndexOfVisitTypeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeNames");
          final int _cursorIndexOfSmallCall = CursorUtil.getColumnIndexOrThrow(_cursor, "smallCall");
          final int _cursorIndexOfLargeCall = CursorUtil.getColumnIndexOrThrow(_cursor, "largeCall");
          final int _cursorIndexOfLiveCall = CursorUtil.getColumnIndexOrThrow(_cursor, "liveCall");
          final int _cursorIndexOfMetric1Double = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1Double");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Sized to the row count. An empty table gives an empty list, never null.
          final List<DashboardMetric> _result = new ArrayList<DashboardMetric>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DashboardMetric _item;
            _item = new DashboardMetric();
            final long _tmpDate;
            // The date goes through setDate rather than a field, mirroring getDate on the write
            // side. timestamp does the same with setTimestamp at the end of the row.
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            // createDate is copied straight from getLong with no NULL check, matching how it is
            // bound without a null branch.
            _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            // Each nullable text column is tested with isNull first, so a stored NULL is restored
            // as null explicitly rather than through getString.
            if (_cursor.isNull(_cursorIndexOfLocationsRequested)) {
              _item.locationsRequested = null;
            } else {
              _item.locationsRequested = _cursor.getString(_cursorIndexOfLocationsRequested);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDataType);
            }
            // The converter receives null when the column is NULL, and decides itself what
            // dataType that becomes.
            _item.dataType = __metricDataTypeTypeConverter.toMetricDataType(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLayoutType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLayoutType);
            }
            _item.layoutType = __metricLayoutTypeTypeConverter.toMetricLayoutType(_tmp_1);
            if (_cursor.isNull(_cursorIndexOfMetricName)) {
              _item.metricName = null;
            } else {
              _item.metricName = _cursor.getString(_cursorIndexOfMetricName);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _item.subtitle = null;
            } else {
              _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfMetricOneTypeBefore)) {
              _item.metricOneTypeBefore = null;
            } else {
              _item.metricOneTypeBefore = _cursor.getString(_cursorIndexOfMetricOneTypeBefore);
            }
            if (_cursor.isNull(_cursorIndexOfMetric1)) {
              _item.metric1 = null;
            } else {
              _item.metric1 = _cursor.getString(_cursorIndexOfMetric1);
            }
            if (_cursor.isNull(_cursorIndexOfMetricOneTypeAfter)) {
              _item.metricOneTypeAfter = null;
            } else {
              _item.metricOneTypeAfter = _cursor.getString(_cursorIndexOfMetricOneTypeAfter);
            }
            if (_cursor.isNull(_cursorIndexOfMetric2)) {
              _item.metric2 = null;
            } else {
              _item.metric2 = _cursor.getString(_cursorIndexOfMetric2);
            }
            // metric2Type is read with getInt and no NULL check, matching the bindLong with no
            // null branch on the write side.
            _item.metric2Type = _cursor.getInt(_cursorIndexOfMetric2Type);
            if (_cursor.isNull(_cursorIndexOfMetric1NewClients)) {
              _item.metric1NewClients = null;
            } else {
              _item.metric1NewClients = _cursor.getString(_cursorIndexOfMetric1NewClients);
            }
            if (_cursor.isNull(_cursorIndexOfMetric2ReturningClients)) {
              _item.metric2ReturningClients = null;
            } else {
              _item.metric2ReturningClients = _cursor.getString(_cursorIndexOfMetric2ReturningClients);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStaffIDs)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStaffIDs);
            }
            // The three ID lists are decoded with the CSV converter, and the three name lists
            // further down with the string list converter. This is the same split used when
            // binding.
            _item.staffIDs = __cSVListTypeConverter.toCSVList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPricingOptionIDs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPricingOptionIDs);
            }
            _item.pricingOptionIDs = __cSVListTypeConverter.toCSVList(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVisitTypeIDs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVisitTypeIDs);
            }
            _item.visitTypeIDs = __cSVListTypeConverter.toCSVList(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStaffNames)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStaffNames);
            }
            _item.staffNames = __stringListTypeConverter.toStringList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPricingOptionNames)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPricingOptionNames);
            }
            _item.pricingOptionNames = __stringListTypeConverter.toStringList(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfVisitTypeNames)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfVisitTypeNames);
            }
            _item.visitTypeNames = __stringListTypeConverter.toStringList(_tmp_7);
            if (_cursor.isNull(_cursorIndexOfSmallCall)) {
              _item.smallCall = null;
            } else {
              _item.smallCall = _cursor.getString(_cursorIndexOfSmallCall);
            }
            if (_cursor.isNull(_cursorIndexOfLargeCall)) {
              _item.largeCall = null;
            } else {
              _item.largeCall = _cursor.getString(_cursorIndexOfLargeCall);
            }
            if (_cursor.isNull(_cursorIndexOfLiveCall)) {
              _item.liveCall = null;
            } else {
              _item.liveCall = _cursor.getString(_cursorIndexOfLiveCall);
            }
            if (_cursor.isNull(_cursorIndexOfMetric1Double)) {
              _item.metric1Double = null;
            } else {
              _item.metric1Double = _cursor.getString(_cursorIndexOfMetric1Double);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            // Rows are appended in cursor order. The query has no ORDER BY, so callers should not
            // rely on any particular order.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or converter throws.
          // The statement is not released here, because later runs reuse it.
          _cursor.close();
        }
      }

      // Returns the statement to its pool only when the callable is garbage-collected, because the
      // LiveData can run the same bound query many times during its life.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the metric whose name, date and locations match, read at once on the calling thread,
  // or null when no row matches.
  @Override
  public DashboardMetric getByNameDateAndLocationsSync(final String name, final long date,
      final String locations) {
    // Parameter order here is name, date, locations, which differs from the key order of the
    // delete and update statements. The bind indices below follow this query.
    final String _sql = "SELECT * FROM dashboardmetric WHERE metric_name = ? AND metric_date = ? AND locations_requested = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null name binds SQL NULL, and metric_name = NULL is never true. A null name or locations
    // therefore makes this return null, even if rows with NULL in those columns exist.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    _argIndex = 3;
    if (locations == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locations);
    }
    // Checked after binding but before touching the database, so a call from inside a suspending
    // transaction fails without running the query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfLocationsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "locations_requested");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
      final int _cursorIndexOfMetricName = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMetricOneTypeBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeBefore");
      final int _cursorIndexOfMetric1 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1");
      final int _cursorIndexOfMetricOneTypeAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeAfter");
      final int _cursorIndexOfMetric2 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2");
      final int _cursorIndexOfMetric2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2Type");
      final int _cursorIndexOfMetric1NewClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1NewClients");
      final int _cursorIndexOfMetric2ReturningClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2ReturningClients");
      final int _cursorIndexOfStaffIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "staffIDs");
      final int _cursorIndexOfPricingOptionIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionIDs");
      final int _cursorIndexOfVisitTypeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeIDs");
      final int _cursorIndexOfStaffNames = CursorUtil.getColumnIndexOrThrow(_cursor, "staffNames");
      final int _cursorIndexOfPricingOptionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionNames");
      final int _cursorIndexOfVisitTypeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeNames");
      final int _cursorIndexOfSmallCall = CursorUtil.getColumnIndexOrThrow(_cursor, "smallCall");
      final int _cursorIndexOfLargeCall = CursorUtil.getColumnIndexOrThrow(_cursor, "largeCall");
      final int _cursorIndexOfLiveCall = CursorUtil.getColumnIndexOrThrow(_cursor, "liveCall");
      final int _cursorIndexOfMetric1Double = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1Double");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final DashboardMetric _result;
      // Only the first row is read. If several rows share the same name, date and locations, the
      // rest are ignored, and which one comes first is not fixed by the query.
      if(_cursor.moveToFirst()) {
        final DashboardMetric _item;
        _item = new DashboardMetric();
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfLocationsRequested)) {
          _item.locationsRequested = null;
        } else {
          _item.locationsRequested = _cursor.getString(_cursorIndexOfLocationsRequested);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDataType);
        }
        // Same converter step as in get: NULL text reaches toMetricDataType as null.
        _item.dataType = __metricDataTypeTypeConverter.toMetricDataType(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLayoutType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLayoutType);
        }
        _item.layoutType = __metricLayoutTypeTypeConverter.toMetricLayoutType(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfMetricName)) {
          _item.metricName = null;
        } else {
          _item.metricName = _cursor.getString(_cursorIndexOfMetricName);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _item.subtitle = null;
        } else {
          _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfMetricOneTypeBefore)) {
          _item.metricOneTypeBefore = null;
        } else {
          _item.metricOneTypeBefore = _cursor.getString(_cursorIndexOfMetricOneTypeBefore);
        }
        if (_cursor.isNull(_cursorIndexOfMetric1)) {
          _item.metric1 = null;
        } else {
          _item.metric1 = _cursor.getString(_cursorIndexOfMetric1);
        }
        if (_cursor.isNull(_cursorIndexOfMetricOneTypeAfter)) {
          _item.metricOneTypeAfter = null;
        } else {
          _item.metricOneTypeAfter = _cursor.getString(_cursorIndexOfMetricOneTypeAfter);
        }
        if (_cursor.isNull(_cursorIndexOfMetric2)) {
          _item.metric2 = null;
        } else {
          _item.metric2 = _cursor.getString(_cursorIndexOfMetric2);
        }
        _item.metric2Type = _cursor.getInt(_cursorIndexOfMetric2Type);
        if (_cursor.isNull(_cursorIndexOfMetric1NewClients)) {
          _item.metric1NewClients = null;
        } else {
          _item.metric1NewClients = _cursor.getString(_cursorIndexOfMetric1NewClients);
        }
        if (_cursor.isNull(_cursorIndexOfMetric2ReturningClients)) {
          _item.metric2ReturningClients = null;
        } else {
          _item.metric2ReturningClients = _cursor.getString(_cursorIndexOfMetric2ReturningClients);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStaffIDs)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStaffIDs);
        }
        _item.staffIDs = __cSVListTypeConverter.toCSVList(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPricingOptionIDs)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPricingOptionIDs);
        }
        _item.pricingOptionIDs = __cSVListTypeConverter.toCSVList(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfVisitTypeIDs)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfVisitTypeIDs);
        }
        _item.visitTypeIDs = __cSVListTypeConverter.toCSVList(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStaffNames)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStaffNames);
        }
        _item.staffNames = __stringListTypeConverter.toStringList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPricingOptionNames)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPricingOptionNames);
        }
        _item.pricingOptionNames = __stringListTypeConverter.toStringList(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfVisitTypeNames)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfVisitTypeNames);
        }
        _item.visitTypeNames = __stringListTypeConverter.toStringList(_tmp_7);
        if (_cursor.isNull(_cursorIndexOfSmallCall)) {
          _item.smallCall = null;
        } else {
          _item.smallCall = _cursor.getString(_cursorIndexOfSmallCall);
        }
        if (_cursor.isNull(_cursorIndexOfLargeCall)) {
          _item.largeCall = null;
        } else {
          _item.largeCall = _cursor.getString(_cursorIndexOfLargeCall);
        }
        if (_cursor.isNull(_cursorIndexOfLiveCall)) {
          _item.liveCall = null;
        } else {
          _item.liveCall = _cursor.getString(_cursorIndexOfLiveCall);
        }
        if (_cursor.isNull(_cursorIndexOfMetric1Double)) {
          _item.metric1Double = null;
        } else {
          _item.metric1Double = _cursor.getString(_cursorIndexOfMetric1Double);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result = _item;
      } else {
        // An empty cursor yields null, so callers must check the result before use.
        _result = null;
      }
      return _result;
    } finally {
      // Both the cursor and the statement are freed here. Unlike the LiveData variants, this
      // statement runs once and is not needed again.
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData form of getByNameDateAndLocationsSync. It emits the matching metric, or null when
  // none matches, and emits again after changes to the table.
  @Override
  public LiveData<DashboardMetric> getByNameDateAndLocations(final String name, final long date,
      final String locations) {
    final String _sql = "SELECT * FROM dashboardmetric WHERE metric_name = ? AND metric_date = ? AND locations_requested = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Arguments are bound once here, before the LiveData exists. Every later run uses these same
    // values, so a different name, date or locations needs a new call.
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, date);
    _argIndex = 3;
    if (locations == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locations);
    }
    // Invalidation is per table, so any write to dashboardmetric runs this lookup again, even if
    // the written row has a different key.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardmetric"}, false, new Callable<DashboardMetric>() {
      @Override
      public DashboardMetric call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_date");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfLocationsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "locations_requested");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
          final int _cursorIndexOfMetricName = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMetricOneTypeBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeBefore");
          final int _cursorIndexOfMetric1 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1");
          final int _cursorIndexOfMetricOneTypeAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeAfter");
          final int _cursorIndexOfMetric2 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2");
          final int _cursorIndexOfMetric2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2Type");
          final int _cursorIndexOfMetric1NewClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1NewClients");
          final int _cursorIndexOfMetric2ReturningClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2ReturningClients");
          final int _cursorIndexOfStaffIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "staffIDs");
          final int _cursorIndexOfPricingOptionIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionIDs");
          final int _cursorIndexOfVisitTypeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeIDs");
          final int _cursorIndexOfStaffNames = CursorUtil.getColumnIndexOrThrow(_cursor, "staffNames");
          final int _cursorIndexOfPricingOptionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionNames");
          final int _cursorIndexOfVisitTypeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeNames");
          final int _cursorIndexOfSmallCall = CursorUtil.getColumnIndexOrThrow(_cursor, "smallCall");
          final int _cursorIndexOfLargeCall = CursorUtil.getColumnIndexOrThrow(_cursor, "largeCall");
          final int _cursorIndexOfLiveCall = CursorUtil.getColumnIndexOrThrow(_cursor, "liveCall");
          final int _cursorIndexOfMetric1Double = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1Double");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final DashboardMetric _result;
          // Takes the first row only, as in the Sync variant. When nothing matches, the LiveData
          // receives null.
          if(_cursor.moveToFirst()) {
            final DashboardMetric _item;
            _item = new DashboardMetric();
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            if (_cursor.isNull(_cursorIndexOfLocationsRequested)) {
              _item.locationsRequested = null;
            } else {
              _item.locationsRequested = _cursor.getString(_cursorIndexOfLocationsRequested);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDataType);
            }
            _item.dataType = __metricDataTypeTypeConverter.toMetricDataType(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLayoutType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLayoutType);
            }
            _item.layoutType = __metricLayoutTypeTypeConverter.toMetricLayoutType(_tmp_1);
            if (_cursor.isNull(_cursorIndexOfMetricName)) {
              _item.metricName = null;
            } else {
              _item.metricName = _cursor.getString(_cursorIndexOfMetricName);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _item.subtitle = null;
            } else {
              _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfMetricOneTypeBefore)) {
              _item.metricOneTypeBefore = null;
            } else {
              _item.metricOneTypeBefore = _cursor.getString(_cursorIndexOfMetricOneTypeBefore);
            }
            if (_cursor.isNull(_cursorIndexOfMetric1)) {
              _item.metric1 = null;
            } else {
              _item.metric1 = _cursor.getString(_cursorIndexOfMetric1);
            }
            if (_cursor.isNull(_cursorIndexOfMetricOneTypeAfter)) {
              _item.metricOneTypeAfter = null;
            } else {
              _item.metricOneTypeAfter = _cursor.getString(_cursorIndexOfMetricOneTypeAfter);
            }
            if (_cursor.isNull(_cursorIndexOfMetric2)) {
              _item.metric2 = null;
            } else {
              _item.metric2 = _cursor.getString(_cursorIndexOfMetric2);
            }
            // metric2Type is read with getInt, as in the other readers, keeping every read path in
            // step with the write binding.
            _item.metric2Type = _cursor.getInt(_cursorIndexOfMetric2Type);
            if (_cursor.isNull(_cursorIndexOfMetric1NewClients)) {
              _item.metric1NewClients = null;
            } else {
              _item.metric1NewClients = _cursor.getString(_cursorIndexOfMetric1NewClients);
            }
            if (_cursor.isNull(_cursorIndexOfMetric2ReturningClients)) {
              _item.metric2ReturningClients = null;
            } else {
              _item.metric2ReturningClients = _cursor.getString(_cursorIndexOfMetric2ReturningClients);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStaffIDs)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStaffIDs);
            }
            _item.staffIDs = __cSVListTypeConverter.toCSVList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPricingOptionIDs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPricingOptionIDs);
            }
            _item.pricingOptionIDs = __cSVListTypeConverter.toCSVList(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVisitTypeIDs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVisitTypeIDs);
            }
            _item.visitTypeIDs = __cSVListTypeConverter.toCSVList(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStaffNames)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStaffNames);
            }
            _item.staffNames = __stringListTypeConverter.toStringList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPricingOptionNames)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPricingOptionNames);
            }
            _item.pricingOptionNames = __stringListTypeConverter.toStringList(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfVisitTypeNames)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfVisitTypeNames);
            }
            _item.visitTypeNames = __stringListTypeConverter.toStringList(_tmp_7);
            if (_cursor.isNull(_cursorIndexOfSmallCall)) {
              _item.smallCall = null;
            } else {
              _item.smallCall = _cursor.getString(_cursorIndexOfSmallCall);
            }
            if (_cursor.isNull(_cursorIndexOfLargeCall)) {
              _item.largeCall = null;
            } else {
              _item.largeCall = _cursor.getString(_cursorIndexOfLargeCall);
            }
            if (_cursor.isNull(_cursorIndexOfLiveCall)) {
              _item.liveCall = null;
            } else {
              _item.liveCall = _cursor.getString(_cursorIndexOfLiveCall);
            }
            if (_cursor.isNull(_cursorIndexOfMetric1Double)) {
              _item.metric1Double = null;
            } else {
              _item.metric1Double = _cursor.getString(_cursorIndexOfMetric1Double);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            _result = _item;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The bound statement stays for later runs and is
          // released in finalize.
          _cursor.close();
        }
      }

      // Release is tied to garbage collection of the callable, once the LiveData can no longer run
      // it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads every row at once on the calling thread. The mapping is the same as in get, but the
  // result is a snapshot that does not update.
  @Override
  public List<DashboardMetric> getSync() {
    final String _sql = "SELECT * FROM dashboardmetric";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read, so it is refused inside a suspending transaction, before any cursor
    // is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfLocationsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "locations_requested");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
      final int _cursorIndexOfMetricName = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMetricOneTypeBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeBefore");
      final int _cursorIndexOfMetric1 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1");
      final int _cursorIndexOfMetricOneTypeAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeAfter");
      final int _cursorIndexOfMetric2 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2");
      final int _cursorIndexOfMetric2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2Type");
      final int _cursorIndexOfMetric1NewClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1NewClients");
      final int _cursorIndexOfMetric2ReturningClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2ReturningClients");
      final int _cursorIndexOfStaffIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "staffIDs");
      final int _cursorIndexOfPricingOptionIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionIDs");
      final int _cursorIndexOfVisitTypeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeIDs");
      final int _cursorIndexOfStaffNames = CursorUtil.getColumnIndexOrThrow(_cursor, "staffNames");
      final int _cursorIndexOfPricingOptionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionNames");
      final int _cursorIndexOfVisitTypeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeNames");
      final int _cursorIndexOfSmallCall = CursorUtil.getColumnIndexOrThrow(_cursor, "smallCall");
      final int _cursorIndexOfLargeCall = CursorUtil.getColumnIndexOrThrow(_cursor, "largeCall");
      final int _cursorIndexOfLiveCall = CursorUtil.getColumnIndexOrThrow(_cursor, "liveCall");
      final int _cursorIndexOfMetric1Double = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1Double");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      // An empty table returns an empty list rather than null.
      final List<DashboardMetric> _result = new ArrayList<DashboardMetric>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DashboardMetric _item;
        _item = new DashboardMetric();
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfLocationsRequested)) {
          _item.locationsRequested = null;
        } else {
          _item.locationsRequested = _cursor.getString(_cursorIndexOfLocationsRequested);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.dataType = __metricDataTypeTypeConverter.toMetricDataType(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLayoutType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLayoutType);
        }
        _item.layoutType = __metricLayoutTypeTypeConverter.toMetricLayoutType(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfMetricName)) {
          _item.metricName = null;
        } else {
          _item.metricName = _cursor.getString(_cursorIndexOfMetricName);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _item.subtitle = null;
        } else {
          _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfMetricOneTypeBefore)) {
          _item.metricOneTypeBefore = null;
        } else {
          _item.metricOneTypeBefore = _cursor.getString(_cursorIndexOfMetricOneTypeBefore);
        }
        if (_cursor.isNull(_cursorIndexOfMetric1)) {
          _item.metric1 = null;
        } else {
          _item.metric1 = _cursor.getString(_cursorIndexOfMetric1);
        }
        if (_cursor.isNull(_cursorIndexOfMetricOneTypeAfter)) {
          _item.metricOneTypeAfter = null;
        } else {
          _item.metricOneTypeAfter = _cursor.getString(_cursorIndexOfMetricOneTypeAfter);
        }
        if (_cursor.isNull(_cursorIndexOfMetric2)) {
          _item.metric2 = null;
        } else {
          _item.metric2 = _cursor.getString(_cursorIndexOfMetric2);
        }
        _item.metric2Type = _cursor.getInt(_cursorIndexOfMetric2Type);
        if (_cursor.isNull(_cursorIndexOfMetric1NewClients)) {
          _item.metric1NewClients = null;
        } else {
          _item.metric1NewClients = _cursor.getString(_cursorIndexOfMetric1NewClients);
        }
        if (_cursor.isNull(_cursorIndexOfMetric2ReturningClients)) {
          _item.metric2ReturningClients = null;
        } else {
          _item.metric2ReturningClients = _cursor.getString(_cursorIndexOfMetric2ReturningClients);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStaffIDs)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStaffIDs);
        }
        _item.staffIDs = __cSVListTypeConverter.toCSVList(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPricingOptionIDs)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPricingOptionIDs);
        }
        _item.pricingOptionIDs = __cSVListTypeConverter.toCSVList(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfVisitTypeIDs)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfVisitTypeIDs);
        }
        _item.visitTypeIDs = __cSVListTypeConverter.toCSVList(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStaffNames)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStaffNames);
        }
        _item.staffNames = __stringListTypeConverter.toStringList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPricingOptionNames)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPricingOptionNames);
        }
        _item.pricingOptionNames = __stringListTypeConverter.toStringList(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfVisitTypeNames)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfVisitTypeNames);
        }
        _item.visitTypeNames = __stringListTypeConverter.toStringList(_tmp_7);
        if (_cursor.isNull(_cursorIndexOfSmallCall)) {
          _item.smallCall = null;
        } else {
          _item.smallCall = _cursor.getString(_cursorIndexOfSmallCall);
        }
        if (_cursor.isNull(_cursorIndexOfLargeCall)) {
          _item.largeCall = null;
        } else {
          _item.largeCall = _cursor.getString(_cursorIndexOfLargeCall);
        }
        if (_cursor.isNull(_cursorIndexOfLiveCall)) {
          _item.liveCall = null;
        } else {
          _item.liveCall = _cursor.getString(_cursorIndexOfLiveCall);
        }
        if (_cursor.isNull(_cursorIndexOfMetric1Double)) {
          _item.metric1Double = null;
        } else {
          _item.metric1Double = _cursor.getString(_cursorIndexOfMetric1Double);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released right after its single run, since nothing keeps it for reuse.
      _statement.release();
    }
  }

  // LiveData of every metric stored for one date and locations value, across all metric names. It
  // is recomputed after changes to the table.
  @Override
  public LiveData<List<DashboardMetric>> getByDateAndLocations(final long date,
      final String locations) {
    // Two placeholders: index 1 binds the date and index 2 the locations text.
    final String _sql = "SELECT * FROM dashboardmetric WHERE metric_date = ? AND locations_requested = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    // A null locations binds SQL NULL, which equals nothing, so the list is then always empty.
    if (locations == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locations);
    }
    // The whole table is watched, so a write for a different date or locations still runs this
    // query again and emits a new list, possibly with unchanged contents.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dashboardmetric"}, false, new Callable<List<DashboardMetric>>() {
      @Override
      public List<DashboardMetric> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_date");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfLocationsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "locations_requested");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
          final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
          final int _cursorIndexOfMetricName = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfMetricOneTypeBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeBefore");
          final int _cursorIndexOfMetric1 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1");
          final int _cursorIndexOfMetricOneTypeAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeAfter");
          final int _cursorIndexOfMetric2 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2");
          final int _cursorIndexOfMetric2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2Type");
          final int _cursorIndexOfMetric1NewClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1NewClients");
          final int _cursorIndexOfMetric2ReturningClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2ReturningClients");
          final int _cursorIndexOfStaffIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "staffIDs");
          final int _cursorIndexOfPricingOptionIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionIDs");
          final int _cursorIndexOfVisitTypeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeIDs");
          final int _cursorIndexOfStaffNames = CursorUtil.getColumnIndexOrThrow(_cursor, "staffNames");
          final int _cursorIndexOfPricingOptionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionNames");
          final int _cursorIndexOfVisitTypeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeNames");
          final int _cursorIndexOfSmallCall = CursorUtil.getColumnIndexOrThrow(_cursor, "smallCall");
          final int _cursorIndexOfLargeCall = CursorUtil.getColumnIndexOrThrow(_cursor, "largeCall");
          final int _cursorIndexOfLiveCall = CursorUtil.getColumnIndexOrThrow(_cursor, "liveCall");
          final int _cursorIndexOfMetric1Double = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1Double");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Each matching row becomes a new DashboardMetric. No match yields an empty list, not
          // null.
          final List<DashboardMetric> _result = new ArrayList<DashboardMetric>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DashboardMetric _item;
            _item = new DashboardMetric();
            final long _tmpDate;
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
            if (_cursor.isNull(_cursorIndexOfLocationsRequested)) {
              _item.locationsRequested = null;
            } else {
              _item.locationsRequested = _cursor.getString(_cursorIndexOfLocationsRequested);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfDataType);
            }
            _item.dataType = __metricDataTypeTypeConverter.toMetricDataType(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLayoutType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLayoutType);
            }
            _item.layoutType = __metricLayoutTypeTypeConverter.toMetricLayoutType(_tmp_1);
            if (_cursor.isNull(_cursorIndexOfMetricName)) {
              _item.metricName = null;
            } else {
              _item.metricName = _cursor.getString(_cursorIndexOfMetricName);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _item.subtitle = null;
            } else {
              _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _item.description = null;
            } else {
              _item.description = _cursor.getString(_cursorIndexOfDescription);
            }
            if (_cursor.isNull(_cursorIndexOfMetricOneTypeBefore)) {
              _item.metricOneTypeBefore = null;
            } else {
              _item.metricOneTypeBefore = _cursor.getString(_cursorIndexOfMetricOneTypeBefore);
            }
            if (_cursor.isNull(_cursorIndexOfMetric1)) {
              _item.metric1 = null;
            } else {
              _item.metric1 = _cursor.getString(_cursorIndexOfMetric1);
            }
            if (_cursor.isNull(_cursorIndexOfMetricOneTypeAfter)) {
              _item.metricOneTypeAfter = null;
            } else {
              _item.metricOneTypeAfter = _cursor.getString(_cursorIndexOfMetricOneTypeAfter);
            }
            if (_cursor.isNull(_cursorIndexOfMetric2)) {
              _item.metric2 = null;
            } else {
              _item.metric2 = _cursor.getString(_cursorIndexOfMetric2);
            }
            _item.metric2Type = _cursor.getInt(_cursorIndexOfMetric2Type);
            if (_cursor.isNull(_cursorIndexOfMetric1NewClients)) {
              _item.metric1NewClients = null;
            } else {
              _item.metric1NewClients = _cursor.getString(_cursorIndexOfMetric1NewClients);
            }
            if (_cursor.isNull(_cursorIndexOfMetric2ReturningClients)) {
              _item.metric2ReturningClients = null;
            } else {
              _item.metric2ReturningClients = _cursor.getString(_cursorIndexOfMetric2ReturningClients);
            }
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStaffIDs)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStaffIDs);
            }
            _item.staffIDs = __cSVListTypeConverter.toCSVList(_tmp_2);
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPricingOptionIDs)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPricingOptionIDs);
            }
            _item.pricingOptionIDs = __cSVListTypeConverter.toCSVList(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfVisitTypeIDs)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfVisitTypeIDs);
            }
            _item.visitTypeIDs = __cSVListTypeConverter.toCSVList(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfStaffNames)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfStaffNames);
            }
            _item.staffNames = __stringListTypeConverter.toStringList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfPricingOptionNames)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfPricingOptionNames);
            }
            _item.pricingOptionNames = __stringListTypeConverter.toStringList(_tmp_6);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfVisitTypeNames)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfVisitTypeNames);
            }
            _item.visitTypeNames = __stringListTypeConverter.toStringList(_tmp_7);
            if (_cursor.isNull(_cursorIndexOfSmallCall)) {
              _item.smallCall = null;
            } else {
              _item.smallCall = _cursor.getString(_cursorIndexOfSmallCall);
            }
            if (_cursor.isNull(_cursorIndexOfLargeCall)) {
              _item.largeCall = null;
            } else {
              _item.largeCall = _cursor.getString(_cursorIndexOfLargeCall);
            }
            if (_cursor.isNull(_cursorIndexOfLiveCall)) {
              _item.liveCall = null;
            } else {
              _item.liveCall = _cursor.getString(_cursorIndexOfLiveCall);
            }
            if (_cursor.isNull(_cursorIndexOfMetric1Double)) {
              _item.metric1Double = null;
            } else {
              _item.metric1Double = _cursor.getString(_cursorIndexOfMetric1Double);
            }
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
        _statement.release();
      }
    });
  }

  // Blocking form of getByDateAndLocations: it returns every metric for one date and locations
  // value right away, as a list that is empty when nothing matches.
  @Override
  public List<DashboardMetric> getByDateAndLocationsSync(final long date, final String locations) {
    final String _sql = "SELECT * FROM dashboardmetric WHERE metric_date = ? AND locations_requested = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, date);
    _argIndex = 2;
    if (locations == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locations);
    }
    // Asserted after binding and before querying, like the other blocking reads.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_date");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfLocationsRequested = CursorUtil.getColumnIndexOrThrow(_cursor, "locations_requested");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfLayoutType = CursorUtil.getColumnIndexOrThrow(_cursor, "layoutType");
      final int _cursorIndexOfMetricName = CursorUtil.getColumnIndexOrThrow(_cursor, "metric_name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfMetricOneTypeBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeBefore");
      final int _cursorIndexOfMetric1 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1");
      final int _cursorIndexOfMetricOneTypeAfter = CursorUtil.getColumnIndexOrThrow(_cursor, "metricOneTypeAfter");
      final int _cursorIndexOfMetric2 = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2");
      final int _cursorIndexOfMetric2Type = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2Type");
      final int _cursorIndexOfMetric1NewClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1NewClients");
      final int _cursorIndexOfMetric2ReturningClients = CursorUtil.getColumnIndexOrThrow(_cursor, "metric2ReturningClients");
      final int _cursorIndexOfStaffIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "staffIDs");
      final int _cursorIndexOfPricingOptionIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionIDs");
      final int _cursorIndexOfVisitTypeIDs = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeIDs");
      final int _cursorIndexOfStaffNames = CursorUtil.getColumnIndexOrThrow(_cursor, "staffNames");
      final int _cursorIndexOfPricingOptionNames = CursorUtil.getColumnIndexOrThrow(_cursor, "pricingOptionNames");
      final int _cursorIndexOfVisitTypeNames = CursorUtil.getColumnIndexOrThrow(_cursor, "visitTypeNames");
      final int _cursorIndexOfSmallCall = CursorUtil.getColumnIndexOrThrow(_cursor, "smallCall");
      final int _cursorIndexOfLargeCall = CursorUtil.getColumnIndexOrThrow(_cursor, "largeCall");
      final int _cursorIndexOfLiveCall = CursorUtil.getColumnIndexOrThrow(_cursor, "liveCall");
      final int _cursorIndexOfMetric1Double = CursorUtil.getColumnIndexOrThrow(_cursor, "metric1Double");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<DashboardMetric> _result = new ArrayList<DashboardMetric>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DashboardMetric _item;
        _item = new DashboardMetric();
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        _item.createDate = _cursor.getLong(_cursorIndexOfCreateDate);
        if (_cursor.isNull(_cursorIndexOfLocationsRequested)) {
          _item.locationsRequested = null;
        } else {
          _item.locationsRequested = _cursor.getString(_cursorIndexOfLocationsRequested);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.dataType = __metricDataTypeTypeConverter.toMetricDataType(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLayoutType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfLayoutType);
        }
        _item.layoutType = __metricLayoutTypeTypeConverter.toMetricLayoutType(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfMetricName)) {
          _item.metricName = null;
        } else {
          _item.metricName = _cursor.getString(_cursorIndexOfMetricName);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _item.subtitle = null;
        } else {
          _item.subtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfMetricOneTypeBefore)) {
          _item.metricOneTypeBefore = null;
        } else {
          _item.metricOneTypeBefore = _cursor.getString(_cursorIndexOfMetricOneTypeBefore);
        }
        if (_cursor.isNull(_cursorIndexOfMetric1)) {
          _item.metric1 = null;
        } else {
          _item.metric1 = _cursor.getString(_cursorIndexOfMetric1);
        }
        if (_cursor.isNull(_cursorIndexOfMetricOneTypeAfter)) {
          _item.metricOneTypeAfter = null;
        } else {
          _item.metricOneTypeAfter = _cursor.getString(_cursorIndexOfMetricOneTypeAfter);
        }
        if (_cursor.isNull(_cursorIndexOfMetric2)) {
          _item.metric2 = null;
        } else {
          _item.metric2 = _cursor.getString(_cursorIndexOfMetric2);
        }
        _item.metric2Type = _cursor.getInt(_cursorIndexOfMetric2Type);
        if (_cursor.isNull(_cursorIndexOfMetric1NewClients)) {
          _item.metric1NewClients = null;
        } else {
          _item.metric1NewClients = _cursor.getString(_cursorIndexOfMetric1NewClients);
        }
        if (_cursor.isNull(_cursorIndexOfMetric2ReturningClients)) {
          _item.metric2ReturningClients = null;
        } else {
          _item.metric2ReturningClients = _cursor.getString(_cursorIndexOfMetric2ReturningClients);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfStaffIDs)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfStaffIDs);
        }
        _item.staffIDs = __cSVListTypeConverter.toCSVList(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPricingOptionIDs)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPricingOptionIDs);
        }
        _item.pricingOptionIDs = __cSVListTypeConverter.toCSVList(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfVisitTypeIDs)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfVisitTypeIDs);
        }
        _item.visitTypeIDs = __cSVListTypeConverter.toCSVList(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfStaffNames)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfStaffNames);
        }
        _item.staffNames = __stringListTypeConverter.toStringList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPricingOptionNames)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPricingOptionNames);
        }
        _item.pricingOptionNames = __stringListTypeConverter.toStringList(_tmp_6);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfVisitTypeNames)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfVisitTypeNames);
        }
        _item.visitTypeNames = __stringListTypeConverter.toStringList(_tmp_7);
        if (_cursor.isNull(_cursorIndexOfSmallCall)) {
          _item.smallCall = null;
        } else {
          _item.smallCall = _cursor.getString(_cursorIndexOfSmallCall);
        }
        if (_cursor.isNull(_cursorIndexOfLargeCall)) {
          _item.largeCall = null;
        } else {
          _item.largeCall = _cursor.getString(_cursorIndexOfLargeCall);
        }
        if (_cursor.isNull(_cursorIndexOfLiveCall)) {
          _item.liveCall = null;
        } else {
          _item.liveCall = _cursor.getString(_cursorIndexOfLiveCall);
        }
        if (_cursor.isNull(_cursorIndexOfMetric1Double)) {
          _item.metric1Double = null;
        } else {
          _item.metric1Double = _cursor.getString(_cursorIndexOfMetric1Double);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      // The list is built fresh on each call, so callers can change it without touching the table.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the superclass upsertSync inside one transaction. All writes it makes on this thread
  // through the database commit together, or are rolled back together if it throws.
  @Override
  public void upsertSync(final List<? extends DashboardMetric> metrics) {
    __db.beginTransaction();
    try {
      // The superclass decides how each metric is written; this override only adds the surrounding
      // transaction.
      super.upsertSync(metrics);
      // Reached only when the superclass call returns normally. An exception skips it, and
      // endTransaction then discards the writes.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
