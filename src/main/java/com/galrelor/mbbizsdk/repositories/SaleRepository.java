/*
 * Serves sales data through listener callbacks. Each request is answered either from the local
 * SaleDB or by fetching through ClientRepository and the subscriber API. A single shared instance
 * rebinds its SaleDB on every getInstance call, so code must obtain the instance that way before
 * use. Incremental loading starts from the newest cached sale date, or five days back when the
 * cache is empty. Return-ID lookups run on a serial background executor.
 */
package com.galrelor.mbbizsdk.repositories;

import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.SaleDB;
import com.galrelor.mbbizsdk.interfaces.ISaleRepository;
import com.galrelor.mbbizsdk.models.soap.Sale;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class SaleRepository implements ISaleRepository {

    private static SaleRepository _instance;

    private SaleDB saleDb;

    private static final int INITIAL_DAYS_TO_REQUEST = 5;

    public static final String NO_SALE_ID = "0";

    /**
     * Lazily creates the singleton with no synchronization. setContext runs on every call, so
     * saleDb is set before any method that reads it.
     */
    public static SaleRepository getInstance() {
        if (_instance == null) {
            _instance = new SaleRepository();
        }
        _instance.setContext();
        return _instance;
    }

    @Override
    public void getSaleReceipt(long saleDetailId, final String saleId, final ReceiptListener receiptListener) {
        String[] saleDetailIds = {saleId};
        MBSubscriberApi.getOrderReceipt(Integer.valueOf(SDKMBOConfigProvider.getInstance().getSite().getId()),
                saleDetailId,
                saleDetailIds,
                receipt -> {
                    if (receiptListener != null) {
                        receiptListener.onReceiptReceived(receipt);
                    }
                },
                error -> {
                    if (receiptListener != null) {
                        receiptListener.onError(error);
                    }
                }).setShouldCache(false);
    }

    @Override
    public void getReturnSaleId(final String saleId, final ReturnListener returnListener) {
        // The database read runs on AsyncTask.SERIAL_EXECUTOR, so the listener is called on that
        // background thread. Calls run one at a time in the order they were submitted.
        runAsync(() -> {
            String returnSaleID = saleDb.getReturnSaleIDFromOriginalSale(saleId);
            // A missing or empty return id is reported as NO_SALE_ID ("0"), never as null.
            if (Strings.isNullOrEmpty(returnSaleID)) {
                returnSaleID = NO_SALE_ID;
            }
            if (returnListener != null) {
                returnListener.onReturnReceived(returnSaleID);
            }
        });
    }

    @Override
    public void getSale(String saleId, @Nullable List<String> mClientId, SaleListener saleListener) {
        // A cached sale is delivered synchronously. Otherwise the remote path is taken, and that
        // path is also taken when the listener is null.
        Sale sale = saleDb.getSale(saleId);
        if (sale != null && saleListener != null) {
            saleListener.onSaleReceived(sale);
        } else {
            getSale(false, saleId, mClientId, saleListener);
        }
    }

    @Override
    public void getSale(boolean quick, final String saleId, @Nullable List<String> mClientId, final SaleListener saleListener) {
        // Quick mode reads only the database and can pass null to the listener when the sale is
        // not cached.
        if (quick) {
            if (saleListener != null) {
                saleListener.onSaleReceived(saleDb.getSale(saleId));
            }
        } else {
            ClientRepository clientRepository = ClientRepository.getInstance();
            clientRepository.requestSale(saleId, mClientId, new ClientRepository.ClientPurchasesCompletionListener() {
                @Override
                public void onClientPurchaseData(ArrayList data) {
                    if (saleListener != null) {
                        // Only the first element of the response is used. An empty list or a null
                        // first element is reported as a VolleyError.
                        if (data != null && !data.isEmpty() && data.get(0) != null) {
                            Sale saleResponse = (Sale) data.get(0);
                            saleListener.onSaleReceived(saleResponse);
                        } else {
                            saleListener.onError(new VolleyError("Error: Empty sales response"));
                        }
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    if (saleListener != null) {
                        saleListener.onError(error);
                    }
                }
            });
        }
    }

    @Override
    public void getSalesInDateRange(Calendar from, Calendar to, @Nullable List<String> mClientId, final boolean walkInOnly, final SalesListener salesListener) {
        ClientRepository requester = new ClientRepository();
        requester.requestAllSales(mClientId, from, to, new ClientRepository.ClientPurchasesCompletionListener() {
            @Override
            public void onClientPurchaseData(ArrayList data) {
                if (salesListener != null) {
                    // Filtering for walk-in clients happens after the fetch, so every sale in the
                    // range is still requested.
                    if (walkInOnly) {
                        salesListener.onSalesReceived(getWalkInSales(data));
                    } else {
                        salesListener.onSalesReceived(data);
                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (salesListener != null) {
                    salesListener.onError(error);
                }
            }
        });
    }

    @Override
    public void getAllSales(@Nullable List<String> mClientId, final boolean quick, final SalesListener salesListener) {
        Calendar start;
        // The start date is cloned so that moving it to midnight does not change the cached sale's
        // own date.
        Sale latestSale = getLatestSale(quick);
        if (latestSale != null) {
            start = (Calendar) latestSale.getSaleDate().clone();
        } else {
            // With an empty cache, the window is the last INITIAL_DAYS_TO_REQUEST days. For
            // example, on the 10th that gives a start of the 5th at 00:00 and an end of the 11th
            // at 00:00, so all of today is covered.
            start = Calendar.getInstance();
            start.add(Calendar.DAY_OF_YEAR, -INITIAL_DAYS_TO_REQUEST);
        }
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_YEAR, 1);

        CalendarUtils.setToMidnight(start);
        CalendarUtils.setToMidnight(end);

        ClientRepository requester = new ClientRepository();
        requester.requestAllSales(mClientId, start, end, new ClientRepository.ClientPurchasesCompletionListener() {
            @Override
            public void onClientPurchaseData(ArrayList data) {
                if (salesListener != null) {
                    // The listener gets the current contents of the local database, not the list
                    // returned by the request.
                    salesListener.onSalesReceived(saleDb.getAllSalesQuickly(quick));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                if (salesListener != null) {
                    salesListener.onError(error);
                }
            }
        });
    }

    @Override
    public void clearCachedIDs() {
        saleDb.clearCachedIDs();
    }

    @Override
    public void clearDB() {
        saleDb.clearDB();
    }

    /**
     * Treats the first row of getAllSalesQuickly as the latest sale, so this depends on the order
     * that query returns.
     */
    private Sale getLatestSale(boolean quick) {
        List<Sale> sales = saleDb.getAllSalesQuickly(quick);
        if (sales.isEmpty()) {
            return null;
        } else {
            return sales.get(0);
        }
    }

    private List<Sale> getWalkInSales(List<Sale> sales) {
        List<Sale> result = new ArrayList<>();
        for (Sale sale : sales) {
            // Assumes every sale has a non-null client.
            if (sale.getClient().isWalkInClient()) {
                result.add(sale);
            }
        }
        return result;
    }

    private void runAsync(Runnable r) {
        AsyncTask.SERIAL_EXECUTOR.execute(r);
    }

    private void setContext() {
        saleDb = SaleDB.getInstance();
    }

}
