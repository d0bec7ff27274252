/*
 * Fetches a sale, its receipt, its return sale id and order return data for a sale details screen.
 * Each result is reported by posting one of the GOT_ codes, with a payload where there is one, on
 * the EventQueue the caller supplies. Sale and receipt lookups go through the SaleRepository
 * singleton, and order return lookups call MBPaymentsApi with the current site's id. Each method
 * only starts its request, so callers must listen on the queue for the results.
 */
package com.galrelor.express.ui.viewdomain;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.pos.refunds.OrderForReturn;
import com.galrelor.android.api.sales.model.pos.refunds.OrderReturnActions;
import com.galrelor.android.api.subscriber.MBPaymentsApi;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ISaleRepository;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.repositories.SaleRepository;

public class SalesDetailDomain {
    /**
     * Result codes: sale and receipt errors are negative, while the return lookups use their own
     * positive error codes.
     */
    public static final int GOT_RETURN_SALE_ID = 0;
    public static final int GOT_SALE = 1;
    public static final int GOT_SALE_RECEIPT = 2;
    public static final int GOT_SALE_ERROR = -1;
    public static final int GOT_RECEIPT_ERROR = -2;
    public static final int GOT_ORDER_RETURN_ACTIONS = 3;
    public static final int GOT_ORDER_RETURN_ACTIONS_ERROR = 4;
    public static final int GOT_ORDER_FOR_RETURN = 5;
    public static final int GOT_ORDER_FOR_RETURN_ERROR = 6;

    private EventQueue eventQueue;
    /**
     * One listener is shared by every getSale call, so results from overlapping calls cannot be
     * told apart by their code.
     */
    private ISaleRepository.SaleListener saleListener = new ISaleRepository.SaleListener() {
        @Override
        public void onError(VolleyError volleyError) {
            eventQueue.post(GOT_SALE_ERROR);
        }

        @Override
        public void onSaleReceived(Sale sale) {
            eventQueue.post(GOT_SALE, sale);
        }
    };

    public SalesDetailDomain(EventQueue eventQueue) {
        this.eventQueue = eventQueue;
    }

    public void getSale(String subscriberSaleId) {
        SaleRepository.getInstance().getSale(subscriberSaleId, null, saleListener);
    }

    public void getSaleReceipt(long saleId, String customMessage) {
        SaleRepository.getInstance()
            .getSaleReceipt(saleId, customMessage, new ISaleRepository.ReceiptListener() {
                @Override
                public void onError(VolleyError volleyError) {
                    eventQueue.post(GOT_RECEIPT_ERROR);
                }

                @Override
                public void onReceiptReceived(String receipt) {
                    eventQueue.post(GOT_SALE_RECEIPT, receipt);
                }
            });
    }

    /**
     * The single callback posts GOT_RETURN_SALE_ID with whatever id the repository returns.
     */
    public void getReturnSaleId(String subscriberSaleId) {
        SaleRepository.getInstance().getReturnSaleId(subscriberSaleId, returnSaleId ->
            eventQueue.post(GOT_RETURN_SALE_ID, returnSaleId));
    }

    /**
     * The site id from the SDK config serves as the subscriber id in payments API calls.
     */
    private String getSubscriberId() {
        return SDKMBOConfigProvider.getInstance().getSite().getId();
    }

    /**
     * Errors post GOT_ORDER_RETURN_ACTIONS_ERROR without the VolleyError, so the screen gets no
     * cause; caching is turned off on the returned request.
     */
    public void getSaleOrderReturnActions(long orderId) {
        com.android.volley.Request req = MBPaymentsApi.findOrderReturnActions(getSubscriberId(),
            orderId,
            orderReturnActions -> eventQueue.post(GOT_ORDER_RETURN_ACTIONS, orderReturnActions),
            error -> eventQueue.post(GOT_ORDER_RETURN_ACTIONS_ERROR));
        req.setShouldCache(false);
    }

    /**
     * Same pattern as getSaleOrderReturnActions: the payload is posted on success, a bare error
     * code on failure, and caching is disabled on the returned request.
     */
    public void getOrderForReturn(long orderId) {
        com.android.volley.Request req = MBPaymentsApi.getOrderForReturn(getSubscriberId(),
            orderId,
            orderForReturn -> eventQueue.post(GOT_ORDER_FOR_RETURN, orderForReturn),
            error -> eventQueue.post(GOT_ORDER_FOR_RETURN_ERROR));

        req.setShouldCache(false);
    }

    public EventQueue getEventQueue() {
        return eventQueue;
    }
}
