/*
 * Callback-based access to sales. Every query returns void and reports through one of the nested
 * listener interfaces, which pass Volley failures to onError.
 */
package com.galrelor.mbbizsdk.interfaces;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.soap.Sale;

import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public interface ISaleRepository {

    /**
     * Unlike the other three listeners, this one has no error callback.
     */
    interface ReturnListener {
        void onReturnReceived(String saleId);
    }

    interface ReceiptListener {
        void onReceiptReceived(String html);
        void onError(VolleyError error);
    }

    interface SaleListener {
        void onSaleReceived(Sale sale);
        void onError(VolleyError error);
    }

    interface SalesListener {
        void onSalesReceived(List<Sale> sales);
        void onError(VolleyError error);
    }

    void getAllSales(@Nullable final List<String> salesToRetrieve, boolean refresh, SalesListener listener);

    void getSalesInDateRange(Calendar startDate, Calendar endDate, @Nullable final List<String> salesToRetrieve, boolean refresh, SalesListener listener);

    /**
     * Of the two getSale overloads, only this one takes an online flag.
     */
    void getSale(final boolean online, final String saleID, @Nullable final List<String> salesToRetrieve, SaleListener listener);

    /**
     * Takes the sale ID as a long, while getSale takes a String, and delivers receipt HTML for the
     * given locale.
     */
    void getSaleReceipt(long saleId, final String locale, final ReceiptListener listener);

    void getSale(final String saleID, @Nullable final List<String> salesToRetrieve, SaleListener listener);

    void getReturnSaleId(final String saleId, final ReturnListener listener);

    void clearCachedIDs();

    void clearDB();

}
