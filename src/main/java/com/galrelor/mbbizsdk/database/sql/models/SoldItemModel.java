/*
 * Describes the SQLite "sold_item" table, writes lists of SoldItem objects into it and reads rows
 * back. Columns fixes each column's name, type and position, and PROJECTION and CREATE_DB follow
 * enum order, so fromCursor can read by ordinal from a cursor queried with PROJECTION. insertItems
 * writes getter values through ContentValues, and fromCursor reads every field back as a string
 * and parses it, so the two must agree on how each value is stored.
 */
package com.galrelor.mbbizsdk.database.sql.models;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galrelor.mbbizsdk.database.sql.interfaces.ColumnMetaData;
import com.galrelor.mbbizsdk.models.soap.SoldItem;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.List;

/**
 * Marks the class for the instrumentation library whose insert helper insertItems calls.
 */
@Instrumented
public class SoldItemModel {

    public static final String TABLE_SOLD_ITEM = "sold_item";

    /**
     * getIndex returns the ordinal, so a new column must sit at a position that PROJECTION and
     * CREATE_DB mirror, or every later index fromCursor reads shifts.
     */
    public static enum Columns implements ColumnMetaData {
        ID ("_id" , "integer"),
        ITEM_ID ("itemId", "integer"),
        SALE_ID ("saleId", "text"),
        DESCRIPTION ("description", "text"),
        QUANTITY ("quantity", "integer"),
        /**
         * The discount and the five tax columns are declared text but receive doubles, so SQLite
         * keeps their text form, for example 2.5 as "2.5", which Double.parseDouble reads back.
         */
        DISCOUNT ("discount", "text"),
        TAX1 ("tax1", "text"),
        TAX2 ("tax2", "text"),
        TAX3 ("tax3", "text"),
        TAX4 ("tax4", "text"),
        TAX5 ("tax5", "text"),
        RETURNED ("returned", "text"),
        UNIT_PRICE ("unitPrice", "text"),
        PRODUCT_ID ("productId", "text");

        private final String mName;
        private final String mType;
        private Columns(String name, String type) {
            mName = name;
            mType = type;
        }
        @Override public String getName() {
            return mName;
        }
        @Override public String getFullName() {
            return TABLE_SOLD_ITEM + "." + mName;
        }
        @Override public String getType() {
            return mType;
        }
        @Override public int getIndex() {
            return ordinal();
        }
    }

    public static final String[] PROJECTION = new String[] {
        Columns.ID.getName(),
        Columns.ITEM_ID.getName(),
        Columns.SALE_ID.getName(),
        Columns.DESCRIPTION.getName(),
        Columns.QUANTITY.getName(),
        Columns.DISCOUNT.getName(),
        Columns.TAX1.getName(),
        Columns.TAX2.getName(),
        Columns.TAX3.getName(),
        Columns.TAX4.getName(),
        Columns.TAX5.getName(),
        Columns.RETURNED.getName(),
        Columns.UNIT_PRICE.getName(),
        Columns.PRODUCT_ID.getName()
    };

    /**
     * Yields "create table sold_item (_id integer primary key autoincrement, itemId integer,
     * saleId text, ..., productId text );", with _id assigned by SQLite.
     */
    public static final String CREATE_DB = new StringBuilder()
            .append("create table ").append(TABLE_SOLD_ITEM).append(" (")
                .append(Columns.ID.getName()).append(" ").append(Columns.ID.getType()).append(" primary key autoincrement, ")
                .append(Columns.ITEM_ID.getName()).append(" ").append(Columns.ITEM_ID.getType()).append(", ")
                .append(Columns.SALE_ID.getName()).append(" ").append(Columns.SALE_ID.getType()).append(", ")
                .append(Columns.DESCRIPTION.getName()).append(" ").append(Columns.DESCRIPTION.getType()).append(", ")
                .append(Columns.QUANTITY.getName()).append(" ").append(Columns.QUANTITY.getType()).append(", ")
                .append(Columns.DISCOUNT.getName()).append(" ").append(Columns.DISCOUNT.getType()).append(", ")
                .append(Columns.TAX1.getName()).append(" ").append(Columns.TAX1.getType()).append(", ")
                .append(Columns.TAX2.getName()).append(" ").append(Columns.TAX2.getType()).append(", ")
                .append(Columns.TAX3.getName()).append(" ").append(Columns.TAX3.getType()).append(", ")
                .append(Columns.TAX4.getName()).append(" ").append(Columns.TAX4.getType()).append(", ")
                .append(Columns.TAX5.getName()).append(" ").append(Columns.TAX5.getType()).append(", ")
                .append(Columns.RETURNED.getName()).append(" ").append(Columns.RETURNED.getType()).append(", ")
                .append(Columns.UNIT_PRICE.getName()).append(" ").append(Columns.UNIT_PRICE.getType()).append(", ")
                .append(Columns.PRODUCT_ID.getName()).append(" ").append(Columns.PRODUCT_ID.getType()).append(" )")
                .append(";").toString();

    /**
     * Requires the cursor to sit on a row laid out as PROJECTION; _id and saleId are not read.
     */
    public static SoldItem fromCursor(Cursor c) {
        SoldItem result = new SoldItem();
        // Every numeric field is read as a string and parsed, so a null or non-numeric value makes
        // Integer.parseInt throw NumberFormatException or Double.parseDouble throw
        // NullPointerException or NumberFormatException, and no SoldItem is returned.
        result.setId(Integer.parseInt(c.getString(Columns.ITEM_ID.getIndex())));
        result.setProductId(Integer.parseInt(c.getString(Columns.PRODUCT_ID.getIndex())));
        result.setDescription(c.getString(Columns.DESCRIPTION.getIndex()));
        result.setQuantity(Integer.parseInt(c.getString(Columns.QUANTITY.getIndex())));
        result.setDiscountAmount(Double.parseDouble(c.getString(Columns.DISCOUNT.getIndex())));
        result.setItemTax1(Double.parseDouble(c.getString(Columns.TAX1.getIndex())));
        result.setItemTax2(Double.parseDouble(c.getString(Columns.TAX2.getIndex())));
        result.setItemTax3(Double.parseDouble(c.getString(Columns.TAX3.getIndex())));
        result.setItemTax4(Double.parseDouble(c.getString(Columns.TAX4.getIndex())));
        result.setItemTax5(Double.parseDouble(c.getString(Columns.TAX5.getIndex())));
        // insertItems stores isReturned() as a boolean, which SQLite keeps as 1 or 0, so the text
        // "1" means returned; a null value here throws because equals is called on it.
        result.setReturned(c.getString(Columns.RETURNED.getIndex()).equals("1"));
        result.setUnitPrice(Double.parseDouble(c.getString(Columns.UNIT_PRICE.getIndex())));
        result.setProductId(Integer.parseInt(c.getString(Columns.PRODUCT_ID.getIndex())));
        return result;
    }

    /**
     * Inserts one row per item in list order; an empty list inserts nothing, and _id is left out
     * so SQLite assigns it.
     */
    public static void insertItems(List<SoldItem> items, SQLiteDatabase db) {
        ContentValues values;

        for (SoldItem item: items) {
            // A fresh ContentValues for each item keeps one item's values from carrying into the
            // next row.
            values = new ContentValues();
            values.put(SoldItemModel.Columns.ITEM_ID.getName(), item.getId());
            values.put(SoldItemModel.Columns.DESCRIPTION.getName(), item.getDescription());
            values.put(SoldItemModel.Columns.QUANTITY.getName(), item.getQuantity());
            values.put(SoldItemModel.Columns.DISCOUNT.getName(), item.getDiscountAmount());
            values.put(SoldItemModel.Columns.TAX1.getName(), item.getItemTax1());
            values.put(SoldItemModel.Columns.TAX2.getName(), item.getItemTax2());
            values.put(SoldItemModel.Columns.TAX3.getName(), item.getItemTax3());
            values.put(SoldItemModel.Columns.TAX4.getName(), item.getItemTax4());
            values.put(SoldItemModel.Columns.TAX5.getName(), item.getItemTax5());
            values.put(SoldItemModel.Columns.RETURNED.getName(), item.isReturned());
            values.put(SoldItemModel.Columns.UNIT_PRICE.getName(), item.getUnitPrice());
            values.put(SoldItemModel.Columns.PRODUCT_ID.getName(), item.getProductId());

            // Routes the insert through the instrumentation helper, which takes the database as
            // its first argument. The null column hack goes unused because twelve values are
            // always put.
            if (db instanceof SQLiteDatabase) {
                SQLiteInstrumentation.insert(
                        db,
                        TABLE_SOLD_ITEM,
                        null,
                        values);
            } else {
                db.insert(
                        TABLE_SOLD_ITEM,
                        null,
                        values);
            }
        }
    }
}
