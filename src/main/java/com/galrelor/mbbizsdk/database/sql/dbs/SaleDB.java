/*
 * Keeps a per-site, per-location SQLite store of sales and their sold items, payments, clients and
 * staff, and reads them back as model objects. getInstance compares the configured site and
 * location on every call and builds a new instance, with fresh ID caches, when either one changes.
 * insertSale is the main write path. It writes the staff row, the sale row, the client, the
 * payments and the items, and uses in-memory ID sets so that a client or staff row already present
 * is updated instead of inserted again. Every read closes its cursor in a finally block, and
 * removeSale deletes a sale's child rows and the sale row in one transaction.
 */
package com.galrelor.mbbizsdk.database.sql.dbs;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import appcontext.AppContextProvider;

import com.google.common.base.Strings;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.SaleDatabaseHelper;
import com.galrelor.mbbizsdk.database.sql.interfaces.AllSalesQuery;
import com.galrelor.mbbizsdk.database.sql.models.ClientModel;
import com.galrelor.mbbizsdk.database.sql.models.SaleModel;
import com.galrelor.mbbizsdk.database.sql.models.SalePaymentModel;
import com.galrelor.mbbizsdk.database.sql.models.SoldItemModel;
import com.galrelor.mbbizsdk.database.sql.models.StaffModel;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.SalePayment;
import com.galrelor.mbbizsdk.models.soap.SoldItem;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/*
    Local SQLite cache of sales, sold items, sale payments, clients and staff for the
    current site and location. The instance is recreated whenever the site or location changes.
 */

@Instrumented
public class SaleDB {

    /**
     * Shared instance for the site and location pair held in siteID and locationID. getInstance
     * replaces it when that pair changes.
     */
    private static SaleDB sSingleton;
    private SQLiteDatabase mDatabase;
    /**
     * Primary keys already stored in the clients and staff tables. Null means not loaded yet, so
     * the next getCachedClientIDs or getCachedStaffIDs call queries the table. getInstance resets
     * these to null because they describe the previous instance's rows.
     */
    private static Set<String> cachedClientIDs = null;
    private static Set<String> cachedStaffIDs = null;
    private static Set<String> cachedSaleIDs = null;
    /**
     * Site and location the current singleton was opened for. getAllSalesQuickly parses both with
     * Integer.valueOf, so they must be numeric strings there or that call throws
     * NumberFormatException.
     */
    private static String siteID = null;
    private static String locationID = null;


    /**
     * The siteID and locationID checks only run when sSingleton is non-null, and both fields are
     * set whenever it is, so they are never dereferenced while null. For example, an instance
     * built for site "10", location "1" is replaced when the config reports location "2".
     */
    public static SaleDB getInstance() {
        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        String currentSiteID = config.getSite().getId();
        String currentLocationID = config.getLocation().getId();
        if (sSingleton == null ||
                !siteID.equals(currentSiteID) ||
                !locationID.equals(currentLocationID)) {
            // Cleared before the new instance exists, so no lookup can reuse IDs that belong to
            // the old database's tables.
            cachedClientIDs = null;
            cachedStaffIDs = null;
            cachedSaleIDs = null;
            sSingleton = new SaleDB();
            siteID = currentSiteID;
            locationID = currentLocationID;
        }

        return sSingleton;
    }

    /**
     * Opens a writable database through SaleDatabaseHelper, passing the current site and location
     * IDs. The same pair is recorded by getInstance right after construction.
     */
    private SaleDB() {
        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        mDatabase = new SaleDatabaseHelper(AppContextProvider.getContext(),
                config.getSite().getId(),
                config.getLocation().getId())
                .getWritableDatabase();
    }

    /**
     * Writes one sold_item row per item and takes the sale ID from each item's parent sale, so
     * getParentSale must not return null. Rows are inserted one at a time with no transaction. A
     * failure midway therefore leaves the earlier items stored.
     */
    private void insertItems(List<SoldItem> items) {
        for (SoldItem item : items) {
            ContentValues values = new ContentValues();
            values.put(SoldItemModel.Columns.ITEM_ID.getName(), item.getId());
            values.put(SoldItemModel.Columns.SALE_ID.getName(),
                    item.getParentSale().getId());
            values.put(SoldItemModel.Columns.DESCRIPTION.getName(), item.getDescription());
            values.put(SoldItemModel.Columns.QUANTITY.getName(), item.getQuantity());
            values.put(SoldItemModel.Columns.DISCOUNT.getName(),
                    item.getDiscountAmount());
            values.put(SoldItemModel.Columns.TAX1.getName(), item.getItemTax1());
            values.put(SoldItemModel.Columns.TAX2.getName(), item.getItemTax2());
            values.put(SoldItemModel.Columns.TAX3.getName(), item.getItemTax3());
            values.put(SoldItemModel.Columns.TAX4.getName(), item.getItemTax4());
            values.put(SoldItemModel.Columns.TAX5.getName(), item.getItemTax5());
            values.put(SoldItemModel.Columns.RETURNED.getName(), item.isReturned());

            values.put(SoldItemModel.Columns.UNIT_PRICE.getName(),
                    item.getUnitPrice());
            values.put(SoldItemModel.Columns.PRODUCT_ID.getName(),
                    item.getProductId());

            // The instanceof test is true for any non-null handle, so the insert goes through New
            // Relic's SQLiteInstrumentation wrapper. Every database call in this class uses the
            // same pattern.
            if (mDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.insert(mDatabase, "sold_item", null, values);
            } else {
                mDatabase.insert("sold_item", null, values);
            }
        }
    }

    /**
     * Stores the given sale ID in the SALE_PAYMENT_ID column. getSalePaymentsForSale and
     * removeSale find a sale's payments by that column.
     */
    private void insertPayments(String saleID, List<SalePayment> payments) {
        for (SalePayment payment : payments) {
            ContentValues values = new ContentValues();
            values.put(SalePaymentModel.Columns.ID.getName(), payment.getId());
            values.put(SalePaymentModel.Columns.SALE_PAYMENT_ID.getName(), saleID);
            values.put(SalePaymentModel.Columns.PAYMENT_AMOUNT.getName(),
                    payment.getAmount());
            values.put(SalePaymentModel.Columns.DISCOUNT_AMOUNT.getName(),
                    payment.getDiscount());
            values.put(SalePaymentModel.Columns.PAYMENT_TYPE.getName(), payment.getType());
            values.put(SalePaymentModel.Columns.NOTES.getName(), payment.getNotes());
            values.put(SalePaymentModel.Columns.TAX.getName(), payment.getTax());
            if (mDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.insert(mDatabase, "sale_payment", null, values);
            } else {
                mDatabase.insert("sale_payment", null, values);
            }
        }
    }

    /**
     * Reads the joined AllSalesQuery view newest-first and folds consecutive rows that share a
     * sale ID into one Sale. The folding depends on all rows of a sale being adjacent in the
     * result. For example, rows with IDs 7, 7, 5 produce two sales, and sale 7 is built from two
     * rows.
     */
    public List<Sale> getAllSalesQuickly(boolean excludeErrorEntries) {
        String selectionClause = null;
        String[] selectionArgs = null;
        // When requested, only rows whose client ID column equals "1" are returned. Otherwise
        // selection and arguments stay null and every row is read.
        if (excludeErrorEntries) {
            selectionClause = ClientModel.Columns.CLIENT_ID.getFullName() + "=?";
            selectionArgs = new String[]{"1"};
        }

        Cursor cursor;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase, AllSalesQuery.TABLE,
                    AllSalesQuery.PROJECTION,
                    selectionClause, selectionArgs, null, null,
                    SaleModel.Columns.SALE_DATE.getName() + " DESC");
        } else {
            cursor = mDatabase.query(AllSalesQuery.TABLE, AllSalesQuery.PROJECTION,
                    selectionClause, selectionArgs, null, null,
                    SaleModel.Columns.SALE_DATE.getName() + " DESC");
        }

        Sale lastSale = null;
        List<Sale> resultList = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                // Column 0 of the projection is compared with the ID of the Sale being built, so
                // it marks where one sale's rows end.
                int postJoinID = cursor.getInt(0);
                if (lastSale == null || postJoinID != lastSale.getId()) {
                    //Boundary between rows, so save lastSale
                    if (lastSale != null) {
                        resultList.add(lastSale);
                    }
                    // A new ID starts a fresh Sale filled from this row. The previous one has
                    // already been added to the list just above.
                    lastSale = SaleModel.fromCursorQuickly(cursor,
                            Integer.valueOf(siteID), Integer.valueOf(locationID), new Sale());
                } else {
                    // Same ID as the previous row, so this row's data is merged into the existing
                    // Sale object instead of creating another.
                    lastSale = SaleModel.fromCursorQuickly(cursor,
                            Integer.valueOf(siteID), Integer.valueOf(locationID), lastSale);
                }
            }

            // The last sale has no following boundary row, so it is added after the loop. An empty
            // cursor leaves lastSale null and returns an empty list.
            if (lastSale != null) {
                resultList.add(lastSale);
            }
        } finally {
            cursor.close();
        }
        return resultList;
    }
    /**
     * Empties the sets in place rather than setting them to null. The next getCachedClientIDs or
     * getCachedStaffIDs call then returns the empty set without querying. This matches the tables
     * only when they have just been emptied, as clearDB does.
     */
    public void clearCachedIDs() {
        if (cachedClientIDs != null) {
            cachedClientIDs.clear();
        }

        if (cachedStaffIDs != null) {
            cachedStaffIDs.clear();
        }

        if (cachedSaleIDs != null) {
            cachedSaleIDs.clear();
        }
    }

    // Danger zone
    public void clearDB() {
        // Deletes all rows from the five tables as separate statements with no transaction. An
        // exception partway through leaves the later tables untouched and the caches unchanged.
        if (mDatabase instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(mDatabase, "delete from sales");
        } else {
            mDatabase.execSQL("delete from sales");
        }
        if (mDatabase instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(mDatabase, "delete from sold_item");
        } else {
            mDatabase.execSQL("delete from sold_item");
        }
        if (mDatabase instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(mDatabase, "delete from sale_payment");
        } else {
            mDatabase.execSQL("delete from sale_payment");
        }
        if (mDatabase instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(mDatabase, "delete from clients");
        } else {
            mDatabase.execSQL("delete from clients");
        }
        if (mDatabase instanceof SQLiteDatabase) {
            SQLiteInstrumentation.execSQL(mDatabase, "delete from staff");
        } else {
            mDatabase.execSQL("delete from staff");
        }

        // The caches now match the empty tables, so later insertClient and insertStaff calls
        // insert rather than update.
        this.clearCachedIDs();
    }

    /**
     * Returns the first clients row whose ID matches. When nothing matches, the result is an empty
     * Client rather than null, so callers cannot use null to test whether the client is stored.
     */
    public Client getClientWithID(String clientID) {

        Client client = null;

        String whereClause = ClientModel.Columns.CLIENT_ID.getName() + "=?";
        String[] selectionArgs = {clientID};
        Cursor cursor;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase,
                    "clients",
                    ClientModel.PROJECTION,
                    whereClause,
                    selectionArgs,
                    null, null, null);
        } else {
            cursor = mDatabase.query(
                    "clients",
                    ClientModel.PROJECTION,
                    whereClause,
                    selectionArgs,
                    null, null, null);
        }

        // Default result that is kept when the cursor has no rows.
        client = new Client();
        try {
            if (cursor.moveToFirst()) {
                client = ClientModel.fromCursor(cursor);
            }
        } finally {
            cursor.close();
        }

        return client;
    }

    /**
     * Loads every client ID once and then returns the same shared set on each call. insertClient
     * adds new IDs to it, so callers see later inserts too.
     */
    public Set<String> getCachedClientIDs() {

        if (cachedClientIDs != null) {
            return cachedClientIDs;
        }

        Cursor cursor;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase,
                    "clients",
                    new String[]{ClientModel.Columns.CLIENT_ID.getName()},
                    null, null, null, null, null);
        } else {
            cursor = mDatabase.query(
                    "clients",
                    new String[]{ClientModel.Columns.CLIENT_ID.getName()},
                    null, null, null, null, null);
        }
        Set<String> clientIDs = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                clientIDs.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }

        cachedClientIDs = clientIDs;
        return cachedClientIDs;
    }

    /**
     * Looks up the sale whose RETURN_ID column equals the given ID and returns that sale's own ID.
     * For example, if sale "42" has return ID "17", passing "17" returns "42". A null or empty ID,
     * or no match, returns null, and only the first match is used.
     */
    public String getReturnSaleIDFromOriginalSale(String saleID) {
        if (Strings.isNullOrEmpty(saleID)) {
            return null;
        }

        Cursor cursor;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase, "sales", new String[]{
                            SaleModel.Columns.SALE_ID.getName()},
                    SaleModel.Columns.RETURN_ID.getName() + "=?",
                    new String[]{saleID}, null, null, null);
        } else {
            cursor = mDatabase.query("sales", new String[]{
                            SaleModel.Columns.SALE_ID.getName()},
                    SaleModel.Columns.RETURN_ID.getName() + "=?",
                    new String[]{saleID}, null, null, null);
        }
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    /**
     * Returns the payments whose SALE_PAYMENT_ID matches the sale, comparing against the ID as a
     * string. An unknown ID gives an empty list.
     */
    public List<SalePayment> getSalePaymentsForSale(long saleID) {
        Cursor cursor;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase, "sale_payment",
                    SalePaymentModel.PROJECTION,
                    SalePaymentModel.Columns.SALE_PAYMENT_ID + "=?",
                    new String[]{"" + saleID}, null, null, null);
        } else {
            cursor = mDatabase.query("sale_payment",
                    SalePaymentModel.PROJECTION,
                    SalePaymentModel.Columns.SALE_PAYMENT_ID + "=?",
                    new String[]{"" + saleID}, null, null, null);
        }
        List<SalePayment> payments = new ArrayList<SalePayment>();
        try {
            while (cursor.moveToNext()) {
                payments.add(SalePaymentModel.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }

        return payments;
    }

    /**
     * Returns the items stored for the sale, matching SALE_ID against the ID as a string. An
     * unknown ID gives an empty list.
     */
    public List<SoldItem> getSoldItemsForSale(long saleID) {
        Cursor cursor;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase, "sold_item",
                    SoldItemModel.PROJECTION,
                    SoldItemModel.Columns.SALE_ID.getName() + "=?",
                    new String[]{"" + saleID}, null, null, null);
        } else {
            cursor = mDatabase.query("sold_item",
                    SoldItemModel.PROJECTION,
                    SoldItemModel.Columns.SALE_ID.getName() + "=?",
                    new String[]{"" + saleID}, null, null, null);
        }
        List<SoldItem> items = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                items.add(SoldItemModel.fromCursor(cursor));
            }
        } finally {
            cursor.close();
        }

        return items;
    }

    /**
     * Returns the first staff row with this ID, or null when the ID is null or empty or no row
     * matches.
     */
    public Staff getStaffWithID(String staffID) {
        if (Strings.isNullOrEmpty(staffID)) {
            return null;
        }

        Cursor cursor;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase, "staff",
                    StaffModel.PROJECTION, StaffModel.Columns.STAFF_ID.getName() + "=?",
                    new String[]{staffID}, null, null, null);
        } else {
            cursor = mDatabase.query("staff",
                    StaffModel.PROJECTION, StaffModel.Columns.STAFF_ID.getName() + "=?",
                    new String[]{staffID}, null, null, null);
        }

        try {
            if (cursor.moveToFirst()) {
                return StaffModel.fromCursor(cursor);
            }
        } finally {
            cursor.close();
        }

        return null;
    }

    /**
     * Same lazy load-once pattern as getCachedClientIDs. The returned set is the shared one that
     * insertStaff adds to.
     */
    public Set<String> getCachedStaffIDs() {

        if (cachedStaffIDs != null) {
            return cachedStaffIDs;
        }

        Cursor cursor;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase,
                    "staff",
                    new String[]{StaffModel.Columns.STAFF_ID.getName()},
                    null, null, null, null, null);
        } else {
            cursor = mDatabase.query(
                    "staff",
                    new String[]{StaffModel.Columns.STAFF_ID.getName()},
                    null, null, null, null, null);
        }

        Set<String> retval = new HashSet<>();
        try {
            while (cursor.moveToNext()) {
                retval.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }

        cachedStaffIDs = retval;
        return retval;
    }


    /**
     * Runs the query on every call and returns a new set each time. It neither reads nor fills
     * cachedSaleIDs.
     */
    public Set<String> getCachedSaleIDs() {
        Cursor cursor;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase, "sales",
                    new String[]{SaleModel.Columns.SALE_ID.getName()}, null, null, null, null, null);
        } else {
            cursor = mDatabase.query("sales",
                    new String[]{SaleModel.Columns.SALE_ID.getName()}, null, null, null, null, null);
        }

            Set<String> retval = new HashSet<>();
            try {
                while (cursor.moveToNext()) {
                    retval.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
            }

            return retval;
    }

    /**
     * Builds the first sales row with this ID through SaleModel.fromCursor, handing it this
     * instance. A null or empty ID, or no match, returns null.
     */
    public Sale getSale(String saleID) {
        if (Strings.isNullOrEmpty(saleID)) {
            return null;
        }

        Cursor cursor;
        if (mDatabase instanceof SQLiteDatabase) {
            cursor = SQLiteInstrumentation.query(mDatabase, "sales",
                    SaleModel.PROJECTION,
                    SaleModel.Columns.SALE_ID.getName() + "=?",
                    new String[]{saleID}, null, null, null);
        } else {
            cursor = mDatabase.query("sales",
                    SaleModel.PROJECTION,
                    SaleModel.Columns.SALE_ID.getName() + "=?",
                    new String[]{saleID}, null, null, null);
        }
        Sale retval = null;
        try {
            if (cursor.moveToFirst()) {
                retval = SaleModel.fromCursor(cursor, this);
            }
        } finally {
            cursor.close();
        }

        return retval;
    }

    /**
     * Updates the clients row when the ID is already in the cached set and inserts it otherwise.
     * The getCachedClientIDs call also ensures cachedClientIDs is non-null before the add below.
     * The check trusts the cache, so a row changed outside this class can be missed.
     */
    public void insertClient(Client client) {
        ContentValues values = new ContentValues();
        values.put(ClientModel.Columns.CLIENT_ID.getName(), client.getID());
        values.put(ClientModel.Columns.RSS_ID.getName(), client.getRSSID());
        values.put(ClientModel.Columns.FIRST_NAME.getName(), client.getFirstName());
        values.put(ClientModel.Columns.LAST_NAME.getName(), client.getLastName());
        values.put(ClientModel.Columns.EMAIL.getName(), client.getEmail());

        if (this.getCachedClientIDs().contains(client.getID())) {
            if (mDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.update(mDatabase, "clients", values,
                        ClientModel.Columns.CLIENT_ID.getName() + "=?",
                        new String[]{client.getID()});
            } else {
                mDatabase.update("clients", values,
                        ClientModel.Columns.CLIENT_ID.getName() + "=?",
                        new String[]{client.getID()});
            }
        } else {
            if (mDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.insert(mDatabase, "clients", null, values);
            } else {
                mDatabase.insert("clients", null, values);
            }

            cachedClientIDs.add(client.getID());
        }
    }

    /**
     * Stores the sale row, then its client, payments and items, with no transaction around them.
     * The sale date and client must be non-null. Sale, location, studio and payment values are
     * written as strings, and the date as epoch milliseconds.
     */
    public void insertSale(Sale sale) {

        ContentValues values = new ContentValues();
        values.put(SaleModel.Columns.SALE_ID.getName(), "" + sale.getId());
        values.put(SaleModel.Columns.LOCATION_ID.getName(), sale.getLocationId() + "");
        values.put(SaleModel.Columns.STUDIO_ID.getName(), "" + sale.getStudioId());
        values.put(SaleModel.Columns.SALE_DATE.getName(), sale.getSaleDate().getTimeInMillis());
        values.put(SaleModel.Columns.PAYMENT_AMOUNT.getName(), "" + sale.getPaymentAmount());
        values.put(SaleModel.Columns.TAX_AMOUNT.getName(), sale.getTaxAmount());
        values.put(SaleModel.Columns.CLIENT_ID.getName(), sale.getClient().getID());

        if (sale.getStaff() != null) {
            // A staff ID that is null, empty or "0" is replaced by Staff.getDefaultOwner(). For
            // example, a sale whose staff ID is "0" stores the owner's ID and upserts the owner
            // row. When getStaff() is null, no staff column is written.
            if (Strings.isNullOrEmpty(sale.getStaff().getId()) || sale.getStaff().getId().equals("0")) {
                Staff owner = Staff.getDefaultOwner();
                values.put(SaleModel.Columns.STAFF_ID.getName(), owner.getId());
                this.insertStaff(owner);
            } else {
                values.put(SaleModel.Columns.STAFF_ID.getName(), sale.getStaff().getId());
                this.insertStaff(sale.getStaff());
            }
        }

        // The return ID is set only when present, so sales without one leave that column unset.
        if (!Strings.isNullOrEmpty(sale.getReturnID())) {
            values.put(SaleModel.Columns.RETURN_ID.getName(), sale.getReturnID());
        }
        values.put(SaleModel.Columns.LOCATION_NAME.getName(), sale.getLocationName());

        if (mDatabase instanceof SQLiteDatabase) {
            SQLiteInstrumentation.insert(mDatabase, "sales", null, values);
        } else {
            mDatabase.insert("sales", null, values);
        }

        // The client is upserted after the sale row, which already holds the client's ID. Payments
        // are then keyed by the same string form of the sale ID used in the sales row.
        insertClient(sale.getClient());
        insertPayments("" + sale.getId(), sale.getPayments());
        insertItems(sale.getItems());
    }

    /**
     * Update-or-insert keyed by the cached staff ID set, mirroring insertClient. getCachedStaffIDs
     * guarantees the set exists before the add.
     */
    public void insertStaff(Staff staffEntry) {
        ContentValues values = new ContentValues();
        values.put(StaffModel.Columns.STAFF_ID.getName(), staffEntry.getId());
        values.put(StaffModel.Columns.FIRST_NAME.getName(), staffEntry.getFirstName());
        values.put(StaffModel.Columns.LAST_NAME.getName(), staffEntry.getLastName());

        if (this.getCachedStaffIDs().contains(staffEntry.getId())) {
            if (mDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.update(mDatabase, "staff", values,
                        StaffModel.Columns.STAFF_ID.getName() + "=?",
                        new String[]{staffEntry.getId()});
            } else {
                mDatabase.update("staff", values,
                        StaffModel.Columns.STAFF_ID.getName() + "=?",
                        new String[]{staffEntry.getId()});
            }
        } else {
            if (mDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.insert(mDatabase, "staff", null, values);
            } else {
                mDatabase.insert("staff", null, values);
            }
            cachedStaffIDs.add(staffEntry.getId());
        }
    }

    /**
     * Deletes the sale's items and payments, then the sale row, in one transaction. An exception
     * skips setTransactionSuccessful, so endTransaction rolls all three deletes back and the
     * exception propagates. Only rows removed from sales count toward the result. An ID that has
     * items but no sales row deletes those items and returns false.
     */
    public boolean removeSale(String saleID) {
        int rowsAffected = 0;
        try {
            mDatabase.beginTransaction();
            if (mDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.delete(mDatabase, "sold_item", SoldItemModel.Columns.SALE_ID.getName() + "=?",
                        new String[]{saleID});
            } else {
                mDatabase.delete("sold_item", SoldItemModel.Columns.SALE_ID.getName() + "=?",
                        new String[]{saleID});
            }

            if (mDatabase instanceof SQLiteDatabase) {
                SQLiteInstrumentation.delete(mDatabase, "sale_payment",
                        SalePaymentModel.Columns.SALE_PAYMENT_ID.getName() + "=?",
                        new String[]{saleID});
            } else {
                mDatabase.delete("sale_payment",
                        SalePaymentModel.Columns.SALE_PAYMENT_ID.getName() + "=?",
                        new String[]{saleID});
            }

            if (mDatabase instanceof SQLiteDatabase) {
                rowsAffected = SQLiteInstrumentation.delete(mDatabase, "sales",
                        SaleModel.Columns.SALE_ID.getName() + "=?",
                        new String[]{saleID});
            } else {
                rowsAffected = mDatabase.delete("sales",
                        SaleModel.Columns.SALE_ID.getName() + "=?",
                        new String[]{saleID});
            }

            // Marks the transaction for commit only after all three deletes complete; the finally
            // block then ends it either way.
            mDatabase.setTransactionSuccessful();
        } finally {
            mDatabase.endTransaction();
        }

        return rowsAffected > 0;
    }
}
