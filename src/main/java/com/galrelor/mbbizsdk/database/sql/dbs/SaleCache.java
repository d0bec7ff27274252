package com.galrelor.mbbizsdk.database.sql.dbs;

import android.os.AsyncTask;

import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents;
import com.galrelor.mbbizsdk.arch.events.SaleDataRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.SalePayment;
import com.galrelor.mbbizsdk.models.soap.SoldItem;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Sales seen on this device (a client's purchases) in the site-specific database. Reads answer on
 * the SDK bus, off the caller's thread.
 */
public class SaleCache extends DataCache {

    /** Posts SaleLoadedEvent with the stored sale, or SaleCacheMissingEvent. */
    public static void getSale(final long saleId) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Sale sale = null;
            if (dbHelper != null) {
                try {
                    sale = dbHelper.getSaleDao().queryForId(saleId);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            SDKBusProvider.getInstance().post(sale != null
                    ? new SaleDataRepositoryEvents.SaleLoadedEvent(sale)
                    : new SaleDataRepositoryEvents.SaleCacheMissingEvent());
        });
    }

    /**
     * Posts ClientPurchasesLoadedEvent with the client's stored sales dated from startDate to
     * endDate, newest first, or ClientPurchasesEmptyEvent when there are none.
     */
    public static void getSalesForClient(final Client client, final Calendar startDate, final Calendar endDate) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            List<Sale> sales = new ArrayList<>();
            if (dbHelper != null) {
                try {
                    sales = dbHelper.getSaleDao().queryBuilder()
                            .orderBy(Sale.COLUMN_SALE_DATE_MILLIS, false)
                            .where().eq(Sale.COLUMN_CLIENT_ID, client.getID())
                            .and().between(Sale.COLUMN_SALE_DATE_MILLIS, startDate.getTimeInMillis(), endDate.getTimeInMillis())
                            .query();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
            SDKBusProvider.getInstance().post(sales.isEmpty()
                    ? new ClientDataRepositoryEvents.ClientPurchasesEmptyEvent()
                    : new ClientDataRepositoryEvents.ClientPurchasesLoadedEvent(client.getRSSID(), sales));
        });
    }

    /**
     * Stores each sale with its items and payments (the sale's collections are read back from their
     * tables), replacing a stored one with the same id.
     */
    public static void insertSales(List<Sale> sales) {
        if (dbHelper == null || sales == null) {
            return;
        }
        try {
            for (Sale sale : sales) {
                // getSalesForClient selects on sale_date_millis.
                sale.setSaleDateMillis();
                dbHelper.getSaleDao().createOrUpdate(sale);
                for (SoldItem item : sale.getItems()) {
                    item.setParentSale(sale);
                    dbHelper.getSoldItemDao().createOrUpdate(item);
                }
                for (SalePayment payment : sale.getPaymentsCollection()) {
                    payment.setParentSale(sale);
                    dbHelper.getSalePaymentDao().createOrUpdate(payment);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
