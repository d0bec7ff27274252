/*
 * Lazily created singleton that looks up states and provinces by country code in a SQLite database
 * bundled with the app. Construction copies the database onto the device if it is missing, and
 * caches a hint string and a "none" string that are later put into the state lists. Lookups open
 * the readable database per call and close their cursor before returning. Two static helpers read
 * the country list from resources and find an item's position in a list.
 */
package com.galrelor.express.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import appcontext.AppContextProvider;

import com.galrelor.express.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

@Instrumented
public class CountryUtil {
    /**
     * Built on first getInstance with the context from AppContextProvider, and then reused for the
     * life of the process.
     */
    private static CountryUtil sInstance;
    private DataBaseHelper dbHelper;
    private String noneOption;
    private String selectStateOrProvinceHint;

    private CountryUtil(Context context) {
        dbHelper = new DataBaseHelper(context, "StateProvDB.db");
        // Must run before any query, because every query reads the copied database file.
        dbHelper.createDataBase();
        selectStateOrProvinceHint = context.getString(R.string.hint_select_province);
        // Resolved once at construction, so later locale changes do not update these strings.
        noneOption = context.getString(R.string.none);
    }

    public static List<String> getCountries(Context context) {
        // Arrays.asList returns a fixed-size list, so add or remove on it throws
        // UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(R.array.countries));
    }

    public static int getIndexOf(String dataToCheck, List<String> collection) {
        // 0 is returned for null, empty or unmatched input, the same as a match at index 0; with
        // lists from getStatesAndProvincesIncludingNone that selects the hint entry.
        int index = 0;

        if (dataToCheck != null && !dataToCheck.isEmpty()) {
            for (int i = 0; i < collection.size(); i++) {
                if (collection.get(i).equals(dataToCheck)) {
                    index = i;
                    break;
                }
            }
        }

        return index;
    }

    public static CountryUtil getInstance() {
        if (sInstance == null) {
            sInstance = new CountryUtil(AppContextProvider.getContext());
        }

        return sInstance;
    }

    private ArrayList<String> getStatesAndProvinces(String countryCode) {
        SQLiteDatabase db;
        Cursor cursor;
        // IS works like = here but also matches NULL to NULL; String.valueOf turns a null code
        // into the text "null".
        String getStatesAndProvincesQuery = "SELECT DISTINCT [StateProvName] from StateProvinceDB where [CountryCode] is ?";
        ArrayList<String> arrayList = new ArrayList();

        try {
            db = dbHelper.getReadableDatabase();
            cursor = SQLiteInstrumentation.rawQuery(db, getStatesAndProvincesQuery,
                    new String[]{String.valueOf(countryCode)});

            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }

            cursor.close();
        } catch (SQLiteException sqle) {
            Timber.d("SQLiteException! in getStatesAndProvinces()");
        }

        return arrayList;
    }

    // Returns the first column of the first row, or an empty string when nothing matches.
    private String runQuery(String query, String... args) {
        // Unlike getStatesAndProvinces, exceptions from the database are not caught here.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = SQLiteInstrumentation.rawQuery(db, query, args);
        ArrayList arrayList = new ArrayList();

        while (cursor.moveToNext()) {
            arrayList.add(cursor.getString(0));
        }

        cursor.close();

        if (arrayList.size() > 0) {
            // With no ORDER BY, SQLite does not fix which row comes first when several match.
            return (String) arrayList.get(0);
        }
        else {
            return "";
        }
    }

    public void closeDatabase() {
        // Later calls reopen the database through getReadableDatabase.
        dbHelper.close();
    }

    public ArrayList<String> getCountryCodes() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = SQLiteInstrumentation
                .rawQuery(db, "SELECT DISTINCT [CountryCode] from StateProvinceDB", null);
        ArrayList arrayList = new ArrayList();

        while (cursor.moveToNext()) {
            arrayList.add(cursor.getString(0));
        }

        cursor.close();
        return arrayList;
    }

    public String getStateCodeFromName(String stateName, String countryCode) {
        String getStateCodeFromNameString = "SELECT DISTINCT [StateProvCode] from StateProvinceDB where [StateProvName] = ? and [CountryCode] = ?";
        // String.valueOf turns null arguments into the text "null", and an empty string is
        // returned when no row matches.
        return this.runQuery(getStateCodeFromNameString, String.valueOf(stateName), String.valueOf(countryCode));
    }

    public String getStateNameFromCode(String stateCode, String countryCode) {
        String getStateNameFromCodeString = "SELECT DISTINCT [StateProvName] from StateProvinceDB where [StateProvCode] = ? and [CountryCode] = ?";
        return this.runQuery(getStateNameFromCodeString, String.valueOf(stateCode), String.valueOf(countryCode));
    }

    public List<String> getStatesAndProvincesIncludingNone(String currentCountryCode) {
        List<String> states = getStatesAndProvinces(currentCountryCode);
        // The hint always occupies index 0, so real entries start at index 1.
        states.add(0, selectStateOrProvinceHint);
        if (states.size() == 1) {
            // A country with no entries, or a failed query, yields exactly the hint followed by
            // the "none" option.
            states.add(1, noneOption);
        }
        return states;
    }
}
