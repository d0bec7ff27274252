/*
 * Builds, from the model classes' table and column names, the FROM clause and column list of one
 * joined query over sales, sold items, payments, staff and clients. TABLE and PROJECTION are meant
 * to be used together: PROJECTION picks 32 columns out of the tables joined in TABLE. The
 * interface holds only these two constants and needs no instance.
 */
package com.galrelor.mbbizsdk.database.sql.interfaces;

import com.galrelor.mbbizsdk.database.sql.models.ClientModel;
import com.galrelor.mbbizsdk.database.sql.models.SaleModel;
import com.galrelor.mbbizsdk.database.sql.models.SalePaymentModel;
import com.galrelor.mbbizsdk.database.sql.models.SoldItemModel;
import com.galrelor.mbbizsdk.database.sql.models.StaffModel;

/**
 * The joined read of SaleDB.getAllSalesQuickly: one row per sale, sold item and payment, with the
 * sale's staff and client. PROJECTION's positions are the fixed indices SaleModel.fromCursorQuickly
 * reads (0-4 sale, 5-16 item, 17-22 payment, 23-25 staff, 26-30 client, 31 location name).
 */
public interface AllSalesQuery {

    /**
     * Sold items and payments are inner joins, so a sale with no item row or no matching payment
     * row gives no rows at all. Staff and client are left joins, so a sale whose staff or client
     * is not cached still appears, with nulls in those columns. A sale repeats once per item and
     * payment pair: 2 items and 3 payments give 6 rows.
     */
    String TABLE = SaleModel.TABLE_SALES
            + " JOIN " + SoldItemModel.TABLE_SOLD_ITEM + " ON "
            + SoldItemModel.Columns.SALE_ID.getFullName() + "=" + SaleModel.Columns.SALE_ID.getFullName()
            + " JOIN " + SalePaymentModel.TABLE_SALE_PAYMENT + " ON "
            + SalePaymentModel.Columns.SALE_PAYMENT_ID.getFullName() + "=" + SaleModel.Columns.SALE_ID.getFullName()
            + " LEFT JOIN " + StaffModel.TABLE_STAFF + " ON "
            + StaffModel.Columns.STAFF_ID.getFullName() + "=" + SaleModel.Columns.STAFF_ID.getFullName()
            + " LEFT JOIN " + ClientModel.TABLE_CLIENTS + " ON "
            + ClientModel.Columns.CLIENT_ID.getFullName() + "=" + SaleModel.Columns.CLIENT_ID.getFullName();

    /**
     * Order is the contract with fromCursorQuickly: inserting or moving an entry shifts every
     * later index. For example, a column added after TAX_AMOUNT would put it at index 4 and move
     * RETURN_ID to 5, which is where the item id is read.
     */
    String[] PROJECTION = {
            SaleModel.Columns.SALE_ID.getFullName(),
            SaleModel.Columns.SALE_DATE.getFullName(),
            SaleModel.Columns.PAYMENT_AMOUNT.getFullName(),
            SaleModel.Columns.TAX_AMOUNT.getFullName(),
            SaleModel.Columns.RETURN_ID.getFullName(),
            SoldItemModel.Columns.ITEM_ID.getFullName(),
            SoldItemModel.Columns.DESCRIPTION.getFullName(),
            SoldItemModel.Columns.QUANTITY.getFullName(),
            SoldItemModel.Columns.DISCOUNT.getFullName(),
            SoldItemModel.Columns.TAX1.getFullName(),
            SoldItemModel.Columns.TAX2.getFullName(),
            SoldItemModel.Columns.TAX3.getFullName(),
            SoldItemModel.Columns.TAX4.getFullName(),
            SoldItemModel.Columns.TAX5.getFullName(),
            SoldItemModel.Columns.RETURNED.getFullName(),
            SoldItemModel.Columns.UNIT_PRICE.getFullName(),
            SoldItemModel.Columns.PRODUCT_ID.getFullName(),
            SalePaymentModel.Columns.ID.getFullName(),
            SalePaymentModel.Columns.PAYMENT_AMOUNT.getFullName(),
            SalePaymentModel.Columns.DISCOUNT_AMOUNT.getFullName(),
            SalePaymentModel.Columns.PAYMENT_TYPE.getFullName(),
            SalePaymentModel.Columns.NOTES.getFullName(),
            SalePaymentModel.Columns.TAX.getFullName(),
            StaffModel.Columns.STAFF_ID.getFullName(),
            StaffModel.Columns.FIRST_NAME.getFullName(),
            StaffModel.Columns.LAST_NAME.getFullName(),
            ClientModel.Columns.CLIENT_ID.getFullName(),
            ClientModel.Columns.RSS_ID.getFullName(),
            ClientModel.Columns.FIRST_NAME.getFullName(),
            ClientModel.Columns.LAST_NAME.getFullName(),
            ClientModel.Columns.EMAIL.getFullName(),
            SaleModel.Columns.LOCATION_NAME.getFullName()
    };
}
