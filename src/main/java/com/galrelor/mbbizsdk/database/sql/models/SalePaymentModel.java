/*
 * Maps the sale_payment table, rebuilds SalePayment objects from its rows and writes a sale's
 * payment list. Columns supplies names, types and ordinal-based cursor positions for PROJECTION
 * and CREATE_DB. Each row stores the payment's own id as _id and the owning sale's id in
 * sale_payment_id, which is what ties payments to a sale.
 */
package com.galrelor.mbbizsdk.database.sql.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrelor.mbbizsdk.database.sql.interfaces.ColumnMetaData;
import com.galrelor.mbbizsdk.models.soap.SalePayment;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.List;

@com.newrelic.agent.android.instrumentation.Instrumented
public class SalePaymentModel {
    public static final String TABLE_SALE_PAYMENT = "sale_payment";

    /** Columns for {@link #TABLE_SALE_PAYMENT}. */
    public enum Columns implements ColumnMetaData {
        // column name    | column type
        ID                ("_id", "integer"),
        /**
         * Holds the owning sale's id as text, not the payment's id.
         */
        SALE_PAYMENT_ID   ("sale_payment_id", "text"),
        PAYMENT_AMOUNT    ("paymentAmount", "text"),
        DISCOUNT_AMOUNT   ("discountAmount", "text"),
        /**
         * Declared as text, but insertPayments writes it from the int type and fromCursor reads it
         * back with getInt.
         */
        PAYMENT_TYPE      ("paymentType", "text"),
        NOTES             ("notes", "text"),
        TAX               ("tax", "text");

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
            return TABLE_SALE_PAYMENT + "." + mName;
        }
    }

    /**
     * The order must match the Columns declaration, because getIndex returns the ordinal.
     */
    public static final String[] PROJECTION = {
            Columns.ID.getName(),
            Columns.SALE_PAYMENT_ID.getName(),
            Columns.PAYMENT_AMOUNT.getName(),
            Columns.DISCOUNT_AMOUNT.getName(),
            Columns.PAYMENT_TYPE.getName(),
            Columns.NOTES.getName(),
            Columns.TAX.getName(),
    };

    public static final String CREATE_DB = "create table " +
            SalePaymentModel.TABLE_SALE_PAYMENT + " (" +
            Columns.ID.getName() + " " + Columns.ID.getType() + " primary key autoincrement, " +
            Columns.SALE_PAYMENT_ID.getName() + " " + Columns.SALE_PAYMENT_ID.getType() + ", " +
            Columns.PAYMENT_AMOUNT.getName() + " " + Columns.PAYMENT_AMOUNT.getType() + ", " +
            Columns.DISCOUNT_AMOUNT.getName() + " " + Columns.DISCOUNT_AMOUNT.getType() + ", " +
            Columns.PAYMENT_TYPE.getName() + " " + Columns.PAYMENT_TYPE.getType() + ", " +
            Columns.NOTES.getName() + " " + Columns.NOTES.getType() + ", " +
            Columns.TAX.getName() + " " + Columns.TAX.getType() +
    " );";

    /**
     * Reads the current row without moving the cursor. The payment id comes from _id, and
     * sale_payment_id is not read. Amount, discount and tax go through Double.parseDouble, so a
     * null or non-numeric value throws.
     */
    public static SalePayment fromCursor(Cursor cursor)
    {
        SalePayment payment = new SalePayment();
        String idString = cursor.getString(Columns.ID.getIndex());
        int id = Integer.parseInt(idString);
        payment.setId(id);

        String amountString = cursor.getString(Columns.PAYMENT_AMOUNT.getIndex());
        double amount = Double.parseDouble(amountString);
        payment.setAmount(amount);

        String discountString = cursor.getString(Columns.DISCOUNT_AMOUNT.getIndex());
        double discount = Double.parseDouble(discountString);
        payment.setDiscount(discount);

        // Type 0 counts as unset and leaves both type fields untouched; any other value is mapped
        // through SalePayment.SalePaymentType.get.
        int type = cursor.getInt(Columns.PAYMENT_TYPE.getIndex());
        if (type != 0) {
            payment.setType(type);
            payment.setPaymentType(SalePayment.SalePaymentType.get(type));
        }

        String notes = cursor.getString(Columns.NOTES.getIndex());
        payment.setNotes(notes);

        double tax = Double.parseDouble(cursor.getString(Columns.TAX.getIndex()));
        payment.setTax(tax);

        return payment;
    }

    /**
     * Inserts one row per payment, so an empty list writes nothing. _id is set from
     * payment.getId() rather than autoincremented, so a payment whose id is already stored
     * collides on the primary key.
     */
    public static void insertPayments(String salesID, List<SalePayment> payments, SQLiteDatabase db)
    {
        for (SalePayment payment : payments)
        {
            ContentValues values = new ContentValues();
            values.put(Columns.ID.getName(), payment.getId());
            values.put(Columns.SALE_PAYMENT_ID.getName(), salesID);
            values.put(Columns.PAYMENT_AMOUNT.getName(), payment.getAmount());
            values.put(Columns.DISCOUNT_AMOUNT.getName(), payment.getDiscount());
            values.put(Columns.PAYMENT_TYPE.getName(), payment.getType());
            values.put(Columns.NOTES.getName(), payment.getNotes());
            values.put(Columns.TAX.getName(), payment.getTax());

            // For any non-null db the instanceof test holds, so each insert goes through
            // SQLiteInstrumentation.insert.
            if (!(db instanceof SQLiteDatabase)) {
                db.insert(SalePaymentModel.TABLE_SALE_PAYMENT, null, values);
            } else {
                SQLiteInstrumentation.insert(db, SalePaymentModel.TABLE_SALE_PAYMENT, null, values);
            }
        }
    }
}
