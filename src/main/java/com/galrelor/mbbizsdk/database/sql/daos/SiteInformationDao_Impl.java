package com.galrelor.mbbizsdk.database.sql.daos;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrelor.mbbizsdk.database.sql.models.CachedSiteInformation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;


/**
 * Room DAO for the site_information table, keyed by studio_id. Every write method runs in its own
 * transaction, so a failure inside one call leaves the table as it was before that call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SiteInformationDao_Impl extends SiteInformationDao {
  private final RoomDatabase __db;

  // Used by insertSync. Its INSERT OR ABORT means a constraint conflict throws, and the
  // surrounding transaction rolls back.
  private final EntityInsertionAdapter __insertionAdapterOfCachedSiteInformation;

  // Used by insertSyncOrIgnore. It is the same statement with OR IGNORE, so a conflicting row is
  // skipped instead of throwing.
  private final EntityInsertionAdapter __insertionAdapterOfCachedSiteInformation_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCachedSiteInformation;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCachedSiteInformation;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public SiteInformationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedSiteInformation = new EntityInsertionAdapter<CachedSiteInformation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column order here must match bind indexes 1 to 9 below. Reordering one without the
        // other writes values into the wrong columns.
        return "INSERT OR ABORT INTO `site_information` (`studio_id`,`studio_name`,`business_url`,`logo_url`,`mobile_logo_url`,`time_zone_id`,`studio_locale`,`currency_iso_code`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CachedSiteInformation value) {
        stmt.bindLong(1, value.getStudioId());
        // Nullable strings are bound as NULL explicitly, because bindString does not accept a null
        // value.
        if (value.getStudioName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudioName());
        }
        if (value.getBusinessUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoUrl());
        }
        if (value.getMobileLogoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobileLogoUrl());
        }
        if (value.getTimeZoneId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimeZoneId());
        }
        if (value.getStudioLocale() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStudioLocale());
        }
        if (value.getCurrencyIsoCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrencyIsoCode());
        }
        stmt.bindLong(9, value.getTimestamp());
      }
    };
    this.__insertionAdapterOfCachedSiteInformation_1 = new EntityInsertionAdapter<CachedSiteInformation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `site_information` (`studio_id`,`studio_name`,`business_url`,`logo_url`,`mobile_logo_url`,`time_zone_id`,`studio_locale`,`currency_iso_code`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CachedSiteInformation value) {
        stmt.bindLong(1, value.getStudioId());
        if (value.getStudioName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudioName());
        }
        if (value.getBusinessUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoUrl());
        }
        if (value.getMobileLogoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobileLogoUrl());
        }
        if (value.getTimeZoneId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimeZoneId());
        }
        if (value.getStudioLocale() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStudioLocale());
        }
        if (value.getCurrencyIsoCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrencyIsoCode());
        }
        stmt.bindLong(9, value.getTimestamp());
      }
    };
    this.__deletionAdapterOfCachedSiteInformation = new EntityDeletionOrUpdateAdapter<CachedSiteInformation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only studio_id is matched. The model's other fields are ignored when deleting.
        return "DELETE FROM `site_information` WHERE `studio_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CachedSiteInformation value) {
        stmt.bindLong(1, value.getStudioId());
      }
    };
    this.__updateAdapterOfCachedSiteInformation = new EntityDeletionOrUpdateAdapter<CachedSiteInformation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This statement has ten placeholders. The first nine set the columns and the tenth is the
        // WHERE key.
        return "UPDATE OR ABORT `site_information` SET `studio_id` = ?,`studio_name` = ?,`business_url` = ?,`logo_url` = ?,`mobile_logo_url` = ?,`time_zone_id` = ?,`studio_locale` = ?,`currency_iso_code` = ?,`timestamp` = ? WHERE `studio_id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CachedSiteInformation value) {
        stmt.bindLong(1, value.getStudioId());
        if (value.getStudioName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudioName());
        }
        if (value.getBusinessUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoUrl());
        }
        if (value.getMobileLogoUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMobileLogoUrl());
        }
        if (value.getTimeZoneId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTimeZoneId());
        }
        if (value.getStudioLocale() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStudioLocale());
        }
        if (value.getCurrencyIsoCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCurrencyIsoCode());
        }
        stmt.bindLong(9, value.getTimestamp());
        // The WHERE key comes from the same getter as the new studio_id. For example, a model with
        // studioId 42 updates only the row whose studio_id is 42. If no such row exists, nothing
        // changes. This update therefore never moves a row to a different id.
        stmt.bindLong(10, value.getStudioId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so this removes every cached row.
        final String _query = "DELETE FROM site_information";
        return _query;
      }
    };
  }

  @Override
  public void insertSync(final CachedSiteInformation model) {
    // Synchronous calls must not run inside a suspending transaction, and Room throws if they do.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCachedSiteInformation.insert(model);
      // The transaction is marked successful only after the write returns. If the write throws,
      // endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertSyncOrIgnore(final CachedSiteInformation model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR IGNORE, an ignored row yields -1 rather than a new row id.
      long _result = __insertionAdapterOfCachedSiteInformation_1.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final CachedSiteInformation model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCachedSiteInformation.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSync(final CachedSiteInformation model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCachedSiteInformation.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSyncOrAbort(final CachedSiteInformation model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfCachedSiteInformation.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSync(final List<? extends CachedSiteInformation> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction. One failing row rolls back the entire batch, and
      // an empty list writes nothing.
      __insertionAdapterOfCachedSiteInformation.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSync(final List<? extends CachedSiteInformation> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows with no matching studio_id are skipped, not inserted. The batch commits or rolls back
      // as a whole.
      __updateAdapterOfCachedSiteInformation.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSync(final List<? extends CachedSiteInformation> models) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A model whose studio_id matches no row is a no-op. The other rows in the batch are still
      // deleted.
      __deletionAdapterOfCachedSiteInformation.handleMultiple(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertSync(final List<? extends CachedSiteInformation> models) {
    __db.beginTransaction();
    try {
      // The superclass logic runs inside this transaction, so all of its reads and writes commit
      // together or not at all.
      super.upsertSync(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is reused across calls. It is acquired before the transaction and
    // released in the outer finally, so it is returned even if the delete or commit throws.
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
  public Object get(final int studioId, final Continuation<? super CachedSiteInformation> $completion) {
    final String _sql = "SELECT * FROM site_information WHERE studio_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, studioId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false argument means the query is not wrapped in a transaction. The cancellation signal
    // lets a cancelled coroutine stop the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CachedSiteInformation>() {
      @Override
      public CachedSiteInformation call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so the order of SELECT * does not
          // matter.
          final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_id");
          final int _cursorIndexOfStudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_name");
          final int _cursorIndexOfBusinessUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "business_url");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
          final int _cursorIndexOfMobileLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_logo_url");
          final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_id");
          final int _cursorIndexOfStudioLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_locale");
          final int _cursorIndexOfCurrencyIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_iso_code");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final CachedSiteInformation _result;
          // Only the first row is read. Any further rows with the same studio_id are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpStudioId;
            // studio_id is bound and read as an int, matching the int parameter of the lookup.
            _tmpStudioId = _cursor.getInt(_cursorIndexOfStudioId);
            final String _tmpStudioName;
            if (_cursor.isNull(_cursorIndexOfStudioName)) {
              _tmpStudioName = null;
            } else {
              _tmpStudioName = _cursor.getString(_cursorIndexOfStudioName);
            }
            final String _tmpBusinessUrl;
            if (_cursor.isNull(_cursorIndexOfBusinessUrl)) {
              _tmpBusinessUrl = null;
            } else {
              _tmpBusinessUrl = _cursor.getString(_cursorIndexOfBusinessUrl);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpMobileLogoUrl;
            if (_cursor.isNull(_cursorIndexOfMobileLogoUrl)) {
              _tmpMobileLogoUrl = null;
            } else {
              _tmpMobileLogoUrl = _cursor.getString(_cursorIndexOfMobileLogoUrl);
            }
            final String _tmpTimeZoneId;
            if (_cursor.isNull(_cursorIndexOfTimeZoneId)) {
              _tmpTimeZoneId = null;
            } else {
              _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
            }
            final String _tmpStudioLocale;
            if (_cursor.isNull(_cursorIndexOfStudioLocale)) {
              _tmpStudioLocale = null;
            } else {
              _tmpStudioLocale = _cursor.getString(_cursorIndexOfStudioLocale);
            }
            final String _tmpCurrencyIsoCode;
            if (_cursor.isNull(_cursorIndexOfCurrencyIsoCode)) {
              _tmpCurrencyIsoCode = null;
            } else {
              _tmpCurrencyIsoCode = _cursor.getString(_cursorIndexOfCurrencyIsoCode);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            // The timestamp is not a constructor argument. It is set afterwards, so whatever the
            // constructor sets is overwritten with the stored value.
            _result = new CachedSiteInformation(_tmpStudioId,_tmpStudioName,_tmpBusinessUrl,_tmpLogoUrl,_tmpMobileLogoUrl,_tmpTimeZoneId,_tmpStudioLocale,_tmpCurrencyIsoCode);
            _result.setTimestamp(_tmpTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the query object is released. Both happen even when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // This is the blocking counterpart of get. It maps a row the same way and returns null when no
  // row matches.
  @Override
  public CachedSiteInformation getSync(final int studioId) {
    final String _sql = "SELECT * FROM site_information WHERE studio_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, studioId);
    // The check runs before the query, so a call from inside a suspending transaction fails
    // without touching the database.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfStudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_id");
      final int _cursorIndexOfStudioName = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_name");
      final int _cursorIndexOfBusinessUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "business_url");
      final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logo_url");
      final int _cursorIndexOfMobileLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_logo_url");
      final int _cursorIndexOfTimeZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "time_zone_id");
      final int _cursorIndexOfStudioLocale = CursorUtil.getColumnIndexOrThrow(_cursor, "studio_locale");
      final int _cursorIndexOfCurrencyIsoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_iso_code");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final CachedSiteInformation _result;
      // An empty result yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        final int _tmpStudioId;
        _tmpStudioId = _cursor.getInt(_cursorIndexOfStudioId);
        final String _tmpStudioName;
        if (_cursor.isNull(_cursorIndexOfStudioName)) {
          _tmpStudioName = null;
        } else {
          _tmpStudioName = _cursor.getString(_cursorIndexOfStudioName);
        }
        final String _tmpBusinessUrl;
        if (_cursor.isNull(_cursorIndexOfBusinessUrl)) {
          _tmpBusinessUrl = null;
        } else {
          _tmpBusinessUrl = _cursor.getString(_cursorIndexOfBusinessUrl);
        }
        final String _tmpLogoUrl;
        if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
          _tmpLogoUrl = null;
        } else {
          _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
        }
        final String _tmpMobileLogoUrl;
        if (_cursor.isNull(_cursorIndexOfMobileLogoUrl)) {
          _tmpMobileLogoUrl = null;
        } else {
          _tmpMobileLogoUrl = _cursor.getString(_cursorIndexOfMobileLogoUrl);
        }
        final String _tmpTimeZoneId;
        if (_cursor.isNull(_cursorIndexOfTimeZoneId)) {
          _tmpTimeZoneId = null;
        } else {
          _tmpTimeZoneId = _cursor.getString(_cursorIndexOfTimeZoneId);
        }
        final String _tmpStudioLocale;
        if (_cursor.isNull(_cursorIndexOfStudioLocale)) {
          _tmpStudioLocale = null;
        } else {
          _tmpStudioLocale = _cursor.getString(_cursorIndexOfStudioLocale);
        }
        final String _tmpCurrencyIsoCode;
        if (_cursor.isNull(_cursorIndexOfCurrencyIsoCode)) {
          _tmpCurrencyIsoCode = null;
        } else {
          _tmpCurrencyIsoCode = _cursor.getString(_cursorIndexOfCurrencyIsoCode);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result = new CachedSiteInformation(_tmpStudioId,_tmpStudioName,_tmpBusinessUrl,_tmpLogoUrl,_tmpMobileLogoUrl,_tmpTimeZoneId,_tmpStudioLocale,_tmpCurrencyIsoCode);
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
    // No type converters are needed, because every column is an int, long or String.
    return Collections.emptyList();
  }
}
