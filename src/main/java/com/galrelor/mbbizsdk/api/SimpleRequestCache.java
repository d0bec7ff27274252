/*
 * Persists outgoing requests in a SQLite table and replays them through Volley queues. addRequest
 * writes a row only while silent mode is on, then schedules a pass on a background HandlerThread
 * one minute later. That pass rebuilds each row cached more than a minute ago as a CachedRequest
 * and adds it to the REST or SOAP queue. A successful response deletes the row by its rowid, while
 * a failed one leaves it in the table. The single instance comes from getInstance, which also
 * registers it on the SDK bus.
 */
package com.galrelor.mbbizsdk.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.galrelor.mbbizsdk.api.requests.CachedRequest;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Instrumented
public class SimpleRequestCache {
    private static SimpleRequestCache _instance = null;
    private static final String REQUEST_CACHE_DB = "RequestCache.db";
    private boolean mSilent;

    /**
     * Static and overwritten on every getInstance call, so replayed requests use the most recently
     * passed context.
     */
    private static Context mContext;

    private static final String DB_JSON_COLUMN = "Json";
    private static final String DB_METHOD_COLUMN = "Method";
    private static final String DB_REQUEST_HEADERS_COLUMN = "RequestHeaders";
    private static final String DB_REQUEST_BODY_COLUMN = "RequestBody";
    private static final String DB_URL_COLUMN = "Url";

    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private MBSqliteDatabaseHelper mDbHelper;
    private SQLiteDatabase mSqlDb;
    private Cursor mCursor;
    private ArrayList<CachedRequestRow> mCachedItems;
    private RequestQueue mSoapQueue;
    private RequestQueue mRestQueue;
    private Response.Listener mResponse;
    private Response.ErrorListener mErrorResponse;

    private static final int REQUEST_REFRESH_DELAY = 1000 * 60;

    /**
     * Minimum age before a row is replayed; rows cached at or after now minus this value are
     * skipped.
     */
    private static final int REQUEST_WINDOW_DELAY = 1000 * 60;

    /**
     * Re-queues every cached request that is older than the request window.
     */
    private Runnable mRequestRunnable = () -> {
        // Here this is the cache instance, so the pass shares its lock with putRequestInDB and
        // removeRequest and never overlaps an insert or delete.
        synchronized (this) {
        mCachedItems.clear();
        mSqlDb = mDbHelper.getReadableDatabase();
        String[] selectArgs = {"rowid", "*"};
        // Example: a pass at 200000 ms selects rows whose CachedTimeInMillis is below 140000.
        String[] whereArgs = {String.valueOf(System.currentTimeMillis() - REQUEST_WINDOW_DELAY)};

        mCursor = mSqlDb.query(
                "RequestCache",  // The table to query
                selectArgs,                               // The columns to return
                "CachedTimeInMillis < ?",                                // The columns for the WHERE clause
                whereArgs,                            // The values for the WHERE clause
                null,                                     // don't group the rows
                null,                                     // don't filter by row groups
                null,                                 // The sort order
                null
        );

        mCursor.moveToFirst();
        do{
            CachedRequestRow item = new CachedRequestRow();
            item.rowId = mCursor.getInt(mCursor.getColumnIndex("rowid"));
            item.useRest = mCursor.getInt(mCursor.getColumnIndex(DB_JSON_COLUMN)) > 0;
            item.method = mCursor.getInt(mCursor.getColumnIndex(DB_METHOD_COLUMN));
            item.url = mCursor.getString(mCursor.getColumnIndex(DB_URL_COLUMN));
            item.requestBody = mCursor.getString(mCursor.getColumnIndex(DB_REQUEST_BODY_COLUMN));
            item.requestHeaders = mCursor.getString(mCursor.getColumnIndex(DB_REQUEST_HEADERS_COLUMN));
            mCachedItems.add(item);
        }while (mCursor.moveToNext());

        for (CachedRequestRow r : mCachedItems) {
            CachedRequest request = new CachedRequest(mContext,
                    r.rowId,
                    r.useRest,
                    r.method,
                    r.url,
                    r.requestBody,
                    extractHeadersFromString(r.requestHeaders),
                    this.mResponse,
                    this.mErrorResponse);
            // Rows whose Json column holds the useRest flag go to the REST queue, and the others
            // go to the SOAP queue; both queues are fetched once in the constructor.
            if (r.useRest) {
                mRestQueue.add(request);
            } else {
                mSoapQueue.add(request);
            }
        }
        mCursor.close();
        mDbHelper.close();
        }
    };

    /**
     * Encodes the map as alternating keys and values joined by " | ". For example, {A=1, B=2}
     * gives "A | 1 | B | 2" once the trailing three characters are trimmed, in HashMap iteration
     * order. An empty map gives an empty string.
     */
    private String combineHeadersIntoString(HashMap<String, String> headers) {
        String retVal = "";
        Iterator keys = headers.keySet().iterator();
        while (keys.hasNext()) {
            String key = (String)keys.next();
            String value = headers.get(key);
            retVal = retVal + key + " " + "|" + " " + value + " " + "|" + " ";
        }
        if (!retVal.isEmpty()) {
            retVal = retVal.substring(0, retVal.length() - 3); // trim the trailing " | " from the end of the string
        }
        return retVal;
    }

    private SimpleRequestCache(Context context) {
        mDbHelper = new MBSqliteDatabaseHelper(context, REQUEST_CACHE_DB);
        mCachedItems = new ArrayList<>();
        mSoapQueue = RequestQueueProvider.getSoapRequestQueue();
        mRestQueue = RequestQueueProvider.getRestRequestQueue();
        // The success listener treats the delivered value as the cached row id and deletes that
        // row.
        mResponse = (id -> removeRequest((long) id));
        // Errors are ignored, so the row stays in the table.
        mErrorResponse = error -> {};

        mSqlDb = mDbHelper.getWritableDatabase();
        // The helper's onCreate is empty, so the table is created here, when the instance is
        // built.
        String CREATE_REQUEST_CACHE_TABLE = "CREATE TABLE IF NOT EXISTS RequestCache (Json VARCHAR, Method VARCHAR, RequestBody TEXT, RequestHeaders TEXT, Url VARCHAR, CachedTimeInMillis BIGINT);";
        mSqlDb.execSQL(CREATE_REQUEST_CACHE_TABLE);
        mDbHelper.close();
    }

    private void createHandlerThread() {
        mHandlerThread = new HandlerThread("RequestThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Reverses combineHeadersIntoString by splitting on " | " and pairing neighbours, so "A | 1 |
     * B | 2" gives {A=1, B=2}. An empty string splits to one element, so no pair is added, and an
     * unpaired last element is dropped.
     */
    private HashMap<String, String> extractHeadersFromString(String headers) {
        HashMap<String, String> retVal = new HashMap<>();
        List<String> array = Arrays.asList(headers.split( " \\| "));
        for (int i = 0; i + 1 < array.size(); i += 2) {
            String key = array.get(i);
            String value = array.get(i + 1);
            retVal.put(key, value);
        }
        return retVal;
    }

    /**
     * The instance is built and registered on the bus only on the first call; later calls only
     * replace the stored context.
     */
    public static SimpleRequestCache getInstance(Context context) {
        mContext = context;
        if (_instance == null) {
            _instance = new SimpleRequestCache(context);
            SDKBusProvider.getInstance().register(_instance);
        }
        return _instance;
    }

    private synchronized long putRequestInDB(ContentValues cv) {
        mSqlDb = mDbHelper.getWritableDatabase();

        // insert returns the new rowid, or -1 if the insert fails, and addRequest hands that value
        // back to its caller.
        long retVal = mSqlDb.insert("RequestCache", null, cv);
        mDbHelper.close();

        startHandlerThread();
        return retVal;
    }

    /**
     * The thread is created lazily on the first stored request. Removing the pending runnable
     * before posting means a burst of inserts yields one pass, one minute after the last of them.
     */
    private void startHandlerThread() {
        if (mHandlerThread == null) {
            createHandlerThread();
        }
        mHandler.removeCallbacks(mRequestRunnable);
        mHandler.postDelayed(mRequestRunnable, REQUEST_REFRESH_DELAY);
    }

    public long addRequest(boolean useRest,
                           int method,
                           String url,
                           String requestBody,
                           HashMap<String, String> headers) {
        ContentValues cv = new ContentValues();
        cv.put(DB_JSON_COLUMN, useRest);
        cv.put(DB_METHOD_COLUMN, method);
        cv.put(DB_REQUEST_BODY_COLUMN, requestBody);
        cv.put(DB_REQUEST_HEADERS_COLUMN, combineHeadersIntoString(headers));
        cv.put(DB_URL_COLUMN, url);
        cv.put("CachedTimeInMillis", String.valueOf(System.currentTimeMillis()));
        // Nothing is written while silent mode is off; the caller then gets -1, the same value a
        // failed insert returns.
        return mSilent ? putRequestInDB(cv) : -1;
    }

    public boolean getSilent() {
        return mSilent;
    }

    /**
     * Deletes by SQLite's implicit rowid; an id with no matching row deletes nothing.
     */
    public synchronized void removeRequest(long id) {
        mSqlDb = mDbHelper.getWritableDatabase();
        String selection = "rowid = ?";
        String[] selectionArgs = { String.valueOf(id) };
        mSqlDb.delete("RequestCache", selection, selectionArgs);
        mDbHelper.close();
    }

    public void setSilent(boolean b) {
        mSilent = b;
    }

    private class CachedRequestRow {
        long rowId;
        int method;
        String url;
        boolean useRest;
        String requestHeaders;
        String requestBody;
    }
}
