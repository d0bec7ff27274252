package com.galrelor.android.api.subscriber.params;

import com.galrelor.android.api.subscriber.MBSubscriberApi;

import java.util.Locale;

/**
 * Builds the REST URLs of the payment service (card-present payment intents, connection tokens,
 * returns and voids, merchant capabilities). Paths are glued onto the payment endpoint of the
 * current SubscriberEndpoint, which ends with a slash.
 */
public class PaymentsUrl {

    private static String payment() {
        return MBSubscriberApi.getSubscriberEndpoint().getPayment();
    }

    public static String getCreatePaymentIntentUrl(String subscriberId) {
        return String.format(Locale.US, "%sSubscriber/%s/PaymentIntents", payment(), subscriberId);
    }

    public static String getCancelPaymentIntent(String subscriberId, String paymentIntentId) {
        return String.format(Locale.US, "%sSubscriber/%s/PaymentIntents/%s/Cancel", payment(), subscriberId, paymentIntentId);
    }

    public static String getConnectionTokenUrl(String subscriberId) {
        return String.format(Locale.US, "%sSubscriber/%s/ConnectionToken", payment(), subscriberId);
    }

    public static String getCardPresentPaymentMethod(String subscriberId, String consumerId) {
        return String.format(Locale.US, "%sSubscriber/%s/Consumer/%s/PaymentMethods/CardPresent", payment(), subscriberId, consumerId);
    }

    public static String getFindOrderReturnActionsUrl(String subscriberId, long orderId) {
        return String.format(Locale.US, "%sSubscriber/%s/Orders/%d/ReturnActions", payment(), subscriberId, orderId);
    }

    public static String getGetOrderForReturnUrl(String subscriberId, long orderId) {
        return String.format(Locale.US, "%sSubscriber/%s/Orders/%d", payment(), subscriberId, orderId);
    }

    public static String getReturnOrderUrl(String subscriberId, long orderId) {
        return String.format(Locale.US, "%sSubscriber/%s/Orders/%d/Return", payment(), subscriberId, orderId);
    }

    public static String getVoidOrderUrl(String subscriberId, long orderId) {
        return String.format(Locale.US, "%sSubscriber/%s/Orders/%d/Void", payment(), subscriberId, orderId);
    }

    public static String getMerchantCapabilitiesUrl(String siteId) {
        return String.format(Locale.US, "%sSubscriber/%s/%s", payment(), siteId, SubscriberUrl.MERCHANT_CAPABILITIES_PATH);
    }
}
