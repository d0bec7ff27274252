/*
 * Each URL starts from subscriber(), which parses the payment base of MBSubscriberApi's subscriber
 * endpoint and appends the SUBSCRIBER_PATH segment and the subscriber id. Each public getter then
 * appends its own fixed segments and ids and returns the string. Order ids are longs, turned into
 * decimal segments with String.valueOf.
 */
package com.galrelor.android.api.subscriber.params;

import android.net.Uri;

import com.galrelor.android.api.subscriber.MBSubscriberApi;

import static com.galrelor.android.api.subscriber.params.SubscriberUrl.CONSUMER_PATH;
import static com.galrelor.android.api.subscriber.params.SubscriberUrl.MERCHANT_CAPABILITIES_PATH;
import static com.galrelor.android.api.subscriber.params.SubscriberUrl.PAYMENT_METHODS_PATH;
import static com.galrelor.android.api.subscriber.params.SubscriberUrl.SUBSCRIBER_PATH;

/**
 * Builds the REST URLs of the payment service (card-present payment intents, reader connection
 * tokens, order returns and voids, merchant capabilities), all on the payment endpoint under
 * Subscriber/{subscriberId}. Uri.Builder encodes each segment.
 */
public class PaymentsUrl {
    public static final String PAYMENT_INTENTS_PATH = "PaymentIntents";
    public static final String CANCEL_PATH = "Cancel";
    public static final String CONNECTION_TOKEN_PATH = "ConnectionToken";
    public static final String ORDERS_PATH = "Orders";
    public static final String RETURN_ACTIONS_PATH = "ReturnActions";
    public static final String RETURN_PATH = "Return";
    public static final String VOID_PATH = "Void";
    public static final String CARD_PRESENT_PATH = "CardPresent";

    /**
     * Builds a fresh builder on each call, so the getters share no state between them.
     */
    private static Uri.Builder subscriber(String subscriberId) {
        // buildUpon keeps any path the base already has, and the segments below are appended after
        // it.
        return Uri.parse(MBSubscriberApi.getSubscriberEndpoint().getPayment())
                .buildUpon()
                .appendPath(SUBSCRIBER_PATH)
                .appendPath(subscriberId);
    }

    public static String getCreatePaymentIntentUrl(String subscriberId) {
        return subscriber(subscriberId).appendPath(PAYMENT_INTENTS_PATH).toString();
    }

    public static String getCancelPaymentIntent(String subscriberId, String paymentIntentId) {
        // Cancel sits under the specific intent:
        // {base}/{SUBSCRIBER_PATH}/{subscriberId}/PaymentIntents/{paymentIntentId}/Cancel.
        return subscriber(subscriberId).appendPath(PAYMENT_INTENTS_PATH).appendPath(paymentIntentId)
                .appendPath(CANCEL_PATH).toString();
    }

    public static String getConnectionTokenUrl(String subscriberId) {
        return subscriber(subscriberId).appendPath(CONNECTION_TOKEN_PATH).toString();
    }

    public static String getCardPresentPaymentMethod(String subscriberId, String consumerId) {
        // Unlike the other getters, this one goes through the consumer:
        // .../{CONSUMER_PATH}/{consumerId}/{PAYMENT_METHODS_PATH}/CardPresent, with the first two
        // constants taken from SubscriberUrl.
        return subscriber(subscriberId).appendPath(CONSUMER_PATH).appendPath(consumerId)
                .appendPath(PAYMENT_METHODS_PATH).appendPath(CARD_PRESENT_PATH).toString();
    }

    public static String getGetOrderForReturnUrl(String subscriberId, long orderId) {
        // For orderId 42 this gives {base}/{SUBSCRIBER_PATH}/{subscriberId}/Orders/42.
        return subscriber(subscriberId).appendPath(ORDERS_PATH).appendPath(String.valueOf(orderId)).toString();
    }

    /**
     * The return-actions, return and void URLs each add one segment to the order URL built just
     * above, e.g. .../Orders/42/ReturnActions.
     */
    public static String getFindOrderReturnActionsUrl(String subscriberId, long orderId) {
        return subscriber(subscriberId).appendPath(ORDERS_PATH).appendPath(String.valueOf(orderId))
                .appendPath(RETURN_ACTIONS_PATH).toString();
    }

    public static String getReturnOrderUrl(String subscriberId, long orderId) {
        return subscriber(subscriberId).appendPath(ORDERS_PATH).appendPath(String.valueOf(orderId))
                .appendPath(RETURN_PATH).toString();
    }

    public static String getVoidOrderUrl(String subscriberId, long orderId) {
        return subscriber(subscriberId).appendPath(ORDERS_PATH).appendPath(String.valueOf(orderId))
                .appendPath(VOID_PATH).toString();
    }

    public static String getMerchantCapabilitiesUrl(String subscriberId) {
        // MERCHANT_CAPABILITIES_PATH comes from SubscriberUrl, not from this class's constants.
        return subscriber(subscriberId).appendPath(MERCHANT_CAPABILITIES_PATH).toString();
    }
}
