/*
 * Builds and sends the subscriber payment calls for payment intents, connection tokens,
 * card-present payment methods and order returns or voids. Each method builds a GsonRequest from a
 * PaymentsUrl address, the base headers from MBSubscriberApi and, for most POSTs, a SafeGson JSON
 * body. It then passes the request to MBSalesBaseApi's data service through wrapAndSendRequest and
 * returns it. Results and failures arrive later through the Volley listeners the caller supplies.
 * The object keeps no state of its own between calls.
 */
package com.galrelor.android.api.subscriber

import android.annotation.SuppressLint
import com.android.volley.Request
import com.android.volley.Response
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import com.galrelor.android.api.sales.model.pos.CreatePaymentIntentRequest
import com.galrelor.android.api.sales.model.pos.GetConnectionTokenRequest
import com.galrelor.android.api.sales.model.pos.GetConnectionTokenResponse
import com.galrelor.android.api.sales.model.pos.LocationPaymentIntentRequest
import com.galrelor.android.api.sales.model.pos.PaymentIntent
import com.galrelor.android.api.sales.model.pos.refunds.OrderForReturn
import com.galrelor.android.api.sales.model.pos.refunds.OrderReturnActions
import com.galrelor.android.api.sales.model.pos.refunds.ReturnOrderRequest
import com.galrelor.android.api.sales.model.pos.refunds.ReturnOrderResponse
import com.galrelor.android.api.subscriber.params.PaymentsUrl
import com.galrelor.android.util.SafeGson
import com.galrelor.android.util.api.request.GsonRequest
import com.galrelor.android.util.api.request.MBRequest

@SuppressLint("StaticFieldLeak")
object MBPaymentsApi : MBSubscriberApi() {

    @JvmStatic
    fun cancelPaymentIntent(subscriberId: String,
                            locationId: Int,
                            paymentIntentId: String,
                            listener: Response.Listener<PaymentIntent>,
                            errorListener: Response.ErrorListener): MBRequest<PaymentIntent> {
        // paymentIntentId goes into the URL and also into the body next to locationId.
        val request = GsonRequest(Request.Method.POST,
                PaymentsUrl.getCancelPaymentIntent(subscriberId, paymentIntentId), PaymentIntent::class.java,
                MBSubscriberApi.getBaseHeaders(),
                SafeGson.toJson(LocationPaymentIntentRequest(locationId, paymentIntentId)), listener, errorListener)
        // Turned off for the intent, token and payment-method POSTs so Volley neither stores nor
        // serves a cached response for them; the GET, return and void calls keep Volley's default.
        request.setShouldCache(false)
        val service = MBSalesBaseApi.getDataService()
        // The request is returned right after it is handed off, before any response exists, so the
        // caller holds the same object the listeners are bound to.
        service.wrapAndSendRequest(request)
        return request
    }

    @JvmStatic
    fun createPaymentIntent(subscriberId: String,
                            locationId: Int,
                            amountInCents: Int,
                            listener: Response.Listener<PaymentIntent>,
                            errorListener: Response.ErrorListener): MBRequest<PaymentIntent> {
        // amountInCents is whole cents, so 12.34 becomes 1234; as an Int it tops out at 2147483647
        // cents, about 21,474,836.47.
        val request = GsonRequest(Request.Method.POST, PaymentsUrl.getCreatePaymentIntentUrl(subscriberId),
                PaymentIntent::class.java, MBSubscriberApi.getBaseHeaders(),
                SafeGson.toJson(CreatePaymentIntentRequest(locationId, amountInCents)), listener, errorListener)
        request.setShouldCache(false)
        val service = MBSalesBaseApi.getDataService()
        service.wrapAndSendRequest(request)
        return request
    }

    @JvmStatic
    fun findOrderReturnActions(subscriberId: String,
                               orderId: Long,
                               listener: Response.Listener<OrderReturnActions>,
                               errorListener: Response.ErrorListener): MBRequest<OrderReturnActions> {
        // GET with no body; orderId travels only in the URL, and this overload of GsonRequest
        // takes no body argument.
        val request = GsonRequest(Request.Method.GET,
                PaymentsUrl.getFindOrderReturnActionsUrl(subscriberId, orderId), OrderReturnActions::class.java,
                MBSubscriberApi.getBaseHeaders(), listener, errorListener)
        val service = MBSalesBaseApi.getDataService()
        service.wrapAndSendRequest(request)
        return request
    }

    @JvmStatic
    fun getConnectionToken(subscriberId: String,
                           locationId: Int,
                           listener: Response.Listener<GetConnectionTokenResponse>,
                           errorListener: Response.ErrorListener): MBRequest<GetConnectionTokenResponse> {
        // The body pairs locationId with a fixed reader type string, so every token request names
        // the same device model.
        val request = GsonRequest(Request.Method.POST, PaymentsUrl.getConnectionTokenUrl(subscriberId),
                GetConnectionTokenResponse::class.java, MBSubscriberApi.getBaseHeaders(),
                SafeGson.toJson(GetConnectionTokenRequest(locationId, "BBPOSChipper2x")), listener, errorListener)
        request.setShouldCache(false)
        val service = MBSalesBaseApi.getDataService()
        service.wrapAndSendRequest(request)
        return request
    }

    @JvmStatic
    fun getOrderForReturn(subscriberId: String,
                          orderId: Long,
                          listener: Response.Listener<OrderForReturn>,
                          errorListener: Response.ErrorListener): MBRequest<OrderForReturn> {
        // Plain GET like findOrderReturnActions; only the URL differs, and caching stays at
        // Volley's default.
        val request = GsonRequest(Request.Method.GET, PaymentsUrl.getGetOrderForReturnUrl(subscriberId, orderId),
                OrderForReturn::class.java, MBSubscriberApi.getBaseHeaders(), listener, errorListener)
        val service = MBSalesBaseApi.getDataService()
        service.wrapAndSendRequest(request)
        return request
    }

    @JvmStatic
    fun getPaymentMethodForPaymentIntent(subscriberId: String,
                                         locationId: Int,
                                         consumerId: String,
                                         paymentIntentId: String,
                                         listener: Response.Listener<PaymentMethod>,
                                         errorListener: Response.ErrorListener): MBRequest<PaymentMethod> {
        // consumerId selects the URL, while paymentIntentId and locationId go into the same
        // LocationPaymentIntentRequest body that cancelPaymentIntent uses.
        val request = GsonRequest(Request.Method.POST,
                PaymentsUrl.getCardPresentPaymentMethod(subscriberId, consumerId), PaymentMethod::class.java,
                MBSubscriberApi.getBaseHeaders(),
                SafeGson.toJson(LocationPaymentIntentRequest(locationId, paymentIntentId)), listener, errorListener)
        request.setShouldCache(false)
        val service = MBSalesBaseApi.getDataService()
        service.wrapAndSendRequest(request)
        return request
    }

    @JvmStatic
    fun returnOrder(subscriberId: String,
                    orderId: Long,
                    returnOrderRequestInfo: ReturnOrderRequest,
                    listener: Response.Listener<ReturnOrderResponse>,
                    errorListener: Response.ErrorListener): MBRequest<ReturnOrderResponse> {
        // The caller's ReturnOrderRequest is serialized as it is, and orderId appears only in the
        // URL, so the two should refer to the same order.
        val request = GsonRequest(Request.Method.POST, PaymentsUrl.getReturnOrderUrl(subscriberId, orderId),
                ReturnOrderResponse::class.java, MBSubscriberApi.getBaseHeaders(), SafeGson.toJson(returnOrderRequestInfo),
                listener, errorListener)
        val service = MBSalesBaseApi.getDataService()
        service.wrapAndSendRequest(request)
        return request
    }

    @JvmStatic
    fun voidOrder(subscriberId: String,
                  orderId: Long,
                  listener: Response.Listener<Void>,
                  errorListener: Response.ErrorListener): MBRequest<Void> {
        // POST with no body; Void is passed as the response class, so the listener is typed to
        // receive no payload value.
        val request = GsonRequest(Request.Method.POST, PaymentsUrl.getVoidOrderUrl(subscriberId, orderId),
                Void::class.java, MBSubscriberApi.getBaseHeaders(), listener, errorListener)
        val service = MBSalesBaseApi.getDataService()
        service.wrapAndSendRequest(request)
        return request
    }
}
