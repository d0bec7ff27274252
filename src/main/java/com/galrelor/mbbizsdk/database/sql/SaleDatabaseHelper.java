/*
 * Keeps a separate SQLite file for each site and staff login, holding five tables (sales, clients,
 * staff, sold items, sale payments) whose schemas come from the CREATE_DB strings of the model
 * classes. SQLiteOpenHelper calls onCreate when the file is new and onUpgrade when its stored
 * version is below DATABASE_VERSION. onUpgrade drops all five tables and then reuses onCreate, so
 * a version change discards every stored row instead of migrating it.
 */
package com.galrelor.mbbizsdk.database.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrelor.mbbizsdk.database.sql.models.ClientModel;
import com.galrelor.mbbizsdk.database.sql.models.SaleModel;
import com.galrelor.mbbizsdk.database.sql.models.SalePaymentModel;
import com.galrelor.mbbizsdk.database.sql.models.SoldItemModel;
import com.galrelor.mbbizsdk.database.sql.models.StaffModel;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

@Instrumented
public class SaleDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files the next time
     * they are opened, which empties and rebuilds all five tables.
     */
    private static final int DATABASE_VERSION = 4;
    /**
     * Prefix only; the constructor appends the site id, an underscore, the staff login and the .db
     * extension.
     */
    private static final String DATABASE_NAME = "recent_sales_";

    /**
     * Opens a database file specific to the given site and staff login.
     */
    public SaleDatabaseHelper(final Context context, final String siteId, final String staffLogin) {
        // Example: site "123" and login "ann" give recent_sales_123_ann.db, so each pair gets its
        // own file; a null argument is concatenated as the text null.
        super(context, DATABASE_NAME + siteId + "_" + staffLogin + ".db", null, DATABASE_VERSION);
    }



    /**
     * Each table is dropped just before it is created, so this method also works as a full reset
     * when onUpgrade calls it; IF EXISTS keeps the drop from failing on a fresh file.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        String DROP_TABLE = "DROP TABLE IF EXISTS sales";
        String CREATE_TABLE = SaleModel.CREATE_DB;
        // For a non-null database the negated check is false, so the statement goes through
        // SQLiteInstrumentation.execSQL; every statement in both methods repeats this pattern.
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(DROP_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, DROP_TABLE);
        }
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(CREATE_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, CREATE_TABLE);
        }

        DROP_TABLE = "DROP TABLE IF EXISTS clients;";
        CREATE_TABLE = ClientModel.CREATE_DB;
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(DROP_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, DROP_TABLE);
        }
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(CREATE_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, CREATE_TABLE);
        }

        DROP_TABLE = "DROP TABLE IF EXISTS staff;";
        CREATE_TABLE = StaffModel.CREATE_DB;
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(DROP_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, DROP_TABLE);
        }
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(CREATE_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, CREATE_TABLE);
        }

        DROP_TABLE = "DROP TABLE IF EXISTS sold_item;";
        CREATE_TABLE = SoldItemModel.CREATE_DB;
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(DROP_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, DROP_TABLE);
        }
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(CREATE_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, CREATE_TABLE);
        }

        DROP_TABLE = "DROP TABLE IF EXISTS sale_payment;";
        CREATE_TABLE = SalePaymentModel.CREATE_DB;
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(DROP_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, DROP_TABLE);
        }
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(CREATE_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, CREATE_TABLE);
        }
    }

    /**
     * Ignores oldVersion and newVersion: any upgrade drops the same five tables and rebuilds them
     * through onCreate, so no rows survive a version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        String DROP_TABLE = "DROP TABLE IF EXISTS sales;";
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(DROP_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, DROP_TABLE);
        }

        DROP_TABLE = "DROP TABLE IF EXISTS clients;";
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(DROP_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, DROP_TABLE);
        }

        DROP_TABLE = "DROP TABLE IF EXISTS staff;";
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(DROP_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, DROP_TABLE);
        }

        DROP_TABLE = "DROP TABLE IF EXISTS sold_item;";
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(DROP_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, DROP_TABLE);
        }

        DROP_TABLE = "DROP TABLE IF EXISTS sale_payment;";
        if (!(sqLiteDatabase instanceof SQLiteDatabase)) {
            sqLiteDatabase.execSQL(DROP_TABLE);
        } else {
            SQLiteInstrumentation.execSQL(sqLiteDatabase, DROP_TABLE);
        }
        // onCreate drops the tables again before creating them; those second drops find nothing
        // and have no effect.
        onCreate(sqLiteDatabase);
    }
}
