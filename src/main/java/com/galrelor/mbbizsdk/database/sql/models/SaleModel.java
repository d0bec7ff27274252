/*
 * Maps the sales table and converts between its rows and Sale objects, with cursor positions taken
 * from the Columns enum's ordinals. fromCursor builds a Sale from one sales row and loads its
 * client, staff, sold items and payments through further SaleDB lookups. fromCursorQuickly instead
 * fills a Sale from a wide joined row, and is called once per row with the same Sale. insertSale
 * writes the sale row first, then passes its staff, payments and items to StaffModel,
 * SalePaymentModel and SoldItemModel.
 */
package com.galrelor.mbbizsdk.database.sql.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Strings;
import com.galrelor.mbbizsdk.database.sql.dbs.SaleDB;
import com.galrelor.mbbizsdk.database.sql.interfaces.ColumnMetaData;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.SalePayment;
import com.galrelor.mbbizsdk.models.soap.SoldItem;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.Calendar;
import java.util.List;

/**
 * This is our Model for the SQLiteHelper
 */
@com.newrelic.agent.android.instrumentation.Instrumented
public class SaleModel {

    public static final String TABLE_SALES = "sales";

    /** Columns for {@link #TABLE_SALES}. */
    public enum Columns implements ColumnMetaData {
        // column name   | column type
        ID              ("_id", "integer"),
        SALE_ID         ("saleId", "text"),
        LOCATION_ID     ("locationId", "int"),
        STUDIO_ID       ("studioId", "int"),
        /**
         * Stored as epoch milliseconds: insertSale writes Calendar.getTimeInMillis and fromCursor
         * rebuilds a Calendar from it.
         */
        SALE_DATE       ("saleDate", "int"),
        /**
         * Amounts are stored as decimal text and parsed back with Double.parseDouble, so a null or
         * non-numeric value makes the readers throw.
         */
        PAYMENT_AMOUNT  ("paymentAmount", "text"),
        TAX_AMOUNT      ("taxAmount", "text"),
        CLIENT_ID       ("clientId", "text"),
        STAFF_ID        ("staffId", "text"),
        /**
         * Left unset for ordinary sales; fromCursor treats any non-empty value as marking the sale
         * as a return.
         */
        RETURN_ID       ("returnID", "text"),
        LOCATION_NAME   ("locationName", "text");

        private final String mName;
        private final String mType;
        Columns(String name, String type) {
            this.mName = name;
            this.mType = type;
        }
        public String getName() {
            return mName;
        }
        public String getType() {
            return mType;
        }
        public int getIndex() { return this.ordinal(); }
        public String getFullName() {
            return TABLE_SALES + "." + mName;
        }
    }

    /**
     * Must keep the Columns declaration order, because getIndex returns the ordinal used as the
     * cursor position.
     */
    public static final String[] PROJECTION = {
            Columns.ID.getName(),
            Columns.SALE_ID.getName(),
            Columns.LOCATION_ID.getName(),
            Columns.STUDIO_ID.getName(),
            Columns.SALE_DATE.getName(),
            Columns.PAYMENT_AMOUNT.getName(),
            Columns.TAX_AMOUNT.getName(),
            Columns.CLIENT_ID.getName(),
            Columns.STAFF_ID.getName(),
            Columns.RETURN_ID.getName(),
            Columns.LOCATION_NAME.getName(),
    };

    public static final String CREATE_DB = "create table " +
            TABLE_SALES + " (" +
            Columns.ID.getName() + " " + Columns.ID.getType() + " primary key autoincrement, " +
            Columns.SALE_ID.getName() + " " + Columns.SALE_ID.getType() + ", " +
            Columns.LOCATION_ID.getName() + " " + Columns.LOCATION_ID.getType() + ", " +
            Columns.STUDIO_ID.getName() + " " + Columns.STUDIO_ID.getType() + ", " +
            Columns.SALE_DATE.getName() + " " + Columns.SALE_DATE.getType() + ", " +
            Columns.PAYMENT_AMOUNT.getName() + " " + Columns.PAYMENT_AMOUNT.getType() + ", " +
            Columns.TAX_AMOUNT.getName() + " " + Columns.TAX_AMOUNT.getType() + ", " +
            Columns.CLIENT_ID.getName() + " " + Columns.CLIENT_ID.getType() + ", " +
            Columns.STAFF_ID.getName() + " " + Columns.STAFF_ID.getType() + ", " +
            Columns.RETURN_ID.getName() + " " + Columns.RETURN_ID.getType() + "," +
            Columns.LOCATION_NAME.getName() + " " + Columns.LOCATION_NAME.getType() + " );";

    /**
     * Reads the cursor's current row without moving it. Beyond the row itself it makes four
     * lookups on sqliteHelper, keyed by the stored client id, the staff id and the parsed sale id,
     * so each call costs several queries. SALE_ID must be numeric text, because Long.parseLong
     * throws on null or non-numeric values.
     */
    public static Sale fromCursor(Cursor cursor, SaleDB sqliteHelper)
    {
        Sale sale = new Sale();
        String idString = cursor.getString(Columns.SALE_ID.getIndex());
        long id = Long.parseLong(idString);
        sale.setId(id);

        int locationID = cursor.getInt(Columns.LOCATION_ID.getIndex());
        sale.setLocationId(locationID);

        int studioID = cursor.getInt(Columns.STUDIO_ID.getIndex());
        sale.setStudioId(studioID);

        long timestamp = cursor.getLong(Columns.SALE_DATE.getIndex());
        // Calendar.getInstance uses the default time zone and locale; only the instant comes from
        // the column.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        sale.setSaleDate(cal);

        String amountString = cursor.getString(Columns.PAYMENT_AMOUNT.getIndex());
        double amount = Double.parseDouble(amountString);
        sale.setPaymentAmount(amount);

        String taxString = cursor.getString(Columns.TAX_AMOUNT.getIndex());
        double tax = Double.parseDouble(taxString);
        sale.setTaxAmount(tax);

        String clientID = cursor.getString(Columns.CLIENT_ID.getIndex());
        Client client = sqliteHelper.getClientWithID(clientID);
        sale.setClient(client);

        String staffID = cursor.getString(Columns.STAFF_ID.getIndex());
        Staff staff = sqliteHelper.getStaffWithID(staffID);
        sale.setStaff(staff);

        // Items and payments are fetched by the id set above, so this must come after sale.setId.
        List<SoldItem> saleItems = sqliteHelper.getSoldItemsForSale(sale.getId());
        sale.setItems(saleItems);

        List<SalePayment> salePayments = sqliteHelper.getSalePaymentsForSale(sale.getId());
        sale.setPayments(salePayments);

        String returnID = cursor.getString(Columns.RETURN_ID.getIndex());

        // Null and empty both count as not a return, and only a real return id is copied onto the
        // sale.
        if (!Strings.isNullOrEmpty(returnID)) {
            sale.setReturnID(returnID);
            sale.setReturn(true);
        } else {
            sale.setReturn(false);
        }

        String locationName  = cursor.getString(Columns.LOCATION_NAME.getIndex());

        // A missing location name becomes an empty string, so callers get no null from this field.
        if (!Strings.isNullOrEmpty(locationName)) {
            sale.setLocationName(locationName);
        } else {
            sale.setLocationName("");
        }

        return sale;
    }

    /**
     * Fills sale from one joined row with fixed positions: 0-4 sale header, 5-16 sold item, 17-22
     * payment, 23-25 staff, 26-30 client, 31 location name. Header, staff and client are rewritten
     * only when column 0 differs from sale.getId(). An item or payment is added only if its id is
     * not already present. Example: a sale with 2 items and 3 payments arrives as 6 rows; the
     * header is set once, and the id checks leave 2 items and 3 payments.
     */
    public static Sale fromCursorQuickly(Cursor cursor, int studioId, int locationId, Sale sale)
    {
        long thisSaleId = cursor.getLong(0);

        // studioId and locationId come from the arguments, not from the row.
        if (thisSaleId != sale.getId()) {
            sale.setId(thisSaleId);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(cursor.getLong(1));
            sale.setSaleDate(cal);
            sale.setPaymentAmount(Double.parseDouble(cursor.getString(2)));
            sale.setStudioId(studioId);
            sale.setLocationId(locationId);
            sale.setTaxAmount(Double.parseDouble(cursor.getString(3)));
            sale.setReturnID(cursor.getString(4));

            // Staff and client are built from the joined columns instead of separate lookups,
            // which is what makes this path cheaper than fromCursor.
            Staff staff = new Staff();
            staff.setId(cursor.getString(23));
            staff.setFirstName(cursor.getString(24));
            staff.setLastName(cursor.getString(25));
            sale.setStaff(staff);

            Client client = new Client();
            client.setID(cursor.getString(26));
            client.setRSSID(cursor.getString(27));
            client.setFirstName(cursor.getString(28));
            client.setLastName(cursor.getString(29));
            client.setEmail(cursor.getString(30));

            sale.setLocationName(cursor.getString(31));
            sale.setClient(client);

        }

        // Read with getInt for the duplicate check, while the Integer.parseInt calls below read
        // the same positions as text, so a null there, such as a sale with no joined item, makes
        // them throw.
        int thisItemId = cursor.getInt(5);
        if (!saleContainsItem(sale, thisItemId)) {
            SoldItem item = new SoldItem();
            item.setId(thisItemId);

            item.setId(Integer.parseInt(cursor.getString(5)));
            item.setProductId(Integer.parseInt(cursor.getString(16)));
            item.setDescription(cursor.getString(6));
            item.setQuantity(Integer.parseInt(cursor.getString(7)));
            item.setDiscountAmount(Double.parseDouble(cursor.getString(8)));
            item.setItemTax1(Double.parseDouble(cursor.getString(9)));
            item.setItemTax2(Double.parseDouble(cursor.getString(10)));
            item.setItemTax3(Double.parseDouble(cursor.getString(11)));
            item.setItemTax4(Double.parseDouble(cursor.getString(12)));
            item.setItemTax5(Double.parseDouble(cursor.getString(13)));
            // The returned flag is stored as text and counts as true only when it is exactly "1".
            item.setReturned(cursor.getString(14).equals("1"));
            item.setUnitPrice(Double.parseDouble(cursor.getString(15)));
            item.setProductId(Integer.parseInt(cursor.getString(16)));

            sale.addItem(item);
        }

        int thisPaymentId = cursor.getInt(17);
        if (!saleContainsPayment(sale, thisPaymentId)) {
            SalePayment payment = new SalePayment();

            payment.setId(Integer.parseInt(cursor.getString(17)));
            payment.setAmount(Double.parseDouble( cursor.getString(18)));
            payment.setDiscount(Double.parseDouble( cursor.getString(19)));

            // Zero means no type: setType and setPaymentType are skipped and the payment keeps its
            // defaults.
            int paymentType = cursor.getInt(20);
            if (paymentType != 0) {
                payment.setType(paymentType);
                payment.setPaymentType(SalePayment.SalePaymentType.get(paymentType));
            }
            payment.setNotes( cursor.getString(21));
            payment.setTax( Double.parseDouble( cursor.getString(22)));

            sale.addPayment(payment);

        }

        return sale;
    }

    /**
     * Writes the sale row, then its payments and items. Ids and the payment amount are turned into
     * text with + "", tax is put as a double, and the date as epoch milliseconds. sale.getClient()
     * and sale.getSaleDate() must be non-null.
     */
    public static void insertSale(Sale sale, SQLiteDatabase db)
    {
        ContentValues values = new ContentValues();
        values.put(SaleModel.Columns.SALE_ID.getName(), sale.getId() + "");
        values.put(SaleModel.Columns.LOCATION_ID.getName(), sale.getLocationId() + "");
        values.put(SaleModel.Columns.STUDIO_ID.getName(), sale.getStudioId() + "");
        values.put(SaleModel.Columns.SALE_DATE.getName(), sale.getSaleDate().getTimeInMillis());
        values.put(SaleModel.Columns.PAYMENT_AMOUNT.getName(), sale.getPaymentAmount() + "");
        values.put(SaleModel.Columns.TAX_AMOUNT.getName(), sale.getTaxAmount());
        values.put(SaleModel.Columns.CLIENT_ID.getName(), sale.getClient().getID());

        // With no staff, STAFF_ID stays unset. A null, empty or "0" staff id is replaced by
        // Staff.getDefaultOwner(), whose id is stored and which is itself passed to
        // StaffModel.insertStaff. Either way, a sale with staff refers to the staff passed to
        // insertStaff in this same call.
        if (sale.getStaff() != null) {
            if (Strings.isNullOrEmpty(sale.getStaff().getId()) || sale.getStaff().getId().equals("0")) {
                Staff staff = Staff.getDefaultOwner();
                values.put(SaleModel.Columns.STAFF_ID.getName(), staff.getId());
                StaffModel.insertStaff(staff, db);
            } else {
                values.put(SaleModel.Columns.STAFF_ID.getName(), sale.getStaff().getId());
                StaffModel.insertStaff(sale.getStaff(), db);
            }
        }

        // Skipped when empty so the column stays null, which fromCursor reads as not a return.
        if (!Strings.isNullOrEmpty(sale.getReturnID())) {
            values.put(SaleModel.Columns.RETURN_ID.getName(), sale.getReturnID());
        }

        values.put(SaleModel.Columns.LOCATION_NAME.getName(), sale.getLocationName());

        // For any non-null db the instanceof test holds, so the row goes through
        // SQLiteInstrumentation.insert.
        if (!(db instanceof SQLiteDatabase)) {
            db.insert(SaleModel.TABLE_SALES, null, values);
        } else {
            SQLiteInstrumentation.insert(db, SaleModel.TABLE_SALES, null, values);
        }

        // Payments are linked to this sale by its id as text; items are written from their own
        // fields.
        SalePaymentModel.insertPayments(sale.getId() + "", sale.getPayments(), db);
        SoldItemModel.insertItems(sale.getItems(), db);
    }

    /**
     * Linear scan by id; fromCursorQuickly uses it to skip items repeated across joined rows.
     */
    private static boolean saleContainsItem(Sale sale, int itemId)
    {
        for (SoldItem item : sale.getItems())
        {
            if (item.getId() == itemId)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Same linear id check as saleContainsItem, but for payments.
     */
    private static boolean saleContainsPayment(Sale sale, int paymentId)
    {
        for (SalePayment payment : sale.getPayments())
        {
            if (payment.getId() == paymentId)
            {
                return true;
            }
        }
        return false;
    }

}
