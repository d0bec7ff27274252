/*
 * Builds the request URLs for a subscriber-scoped REST API: carts and their items, packages,
 * discounts and payments, catalog search, feed and browse, contracts, orders and receipts, unpaid
 * schedule items, stored payment methods and gift cards. Each URL method reads a base address from
 * MBSubscriberApi.getSubscriberEndpoint(). Most use getSubscriber(); the stored-payment-method,
 * payment-configuration and gift card methods use getPayment(). IDs are filled in either with
 * String.format under Locale.US or as Uri.Builder path segments and query parameters. Optional
 * query values pass through appendIfNotEmptyOrNull, which drops nulls and empty strings. The OData
 * helpers build $filter expressions into a caller-owned StringBuilder over successive calls.
 */
package com.galrelor.android.api.subscriber.params;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.android.api.sales.model.enums.CServiceCategoryType;
import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.ODataOrderBy;
import com.galrelor.android.api.sales.model.pos.StaffConfigurationFilters;
import com.galrelor.android.api.sales.model.pos.schedule.UnpaidScheduleItemsFilter;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import org.apache.commons.lang3.time.FastDateFormat;
import com.galrelor.express.util.CalendarUtils;

import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 * All members are static and the class keeps no per-instance state, so callers use it only through
 * static calls.
 */
public class SubscriberUrl {
    /**
     * Segment names handed to Uri.Builder.appendPath in the builder-based methods below.
     * appendPath percent-encodes each segment. The String.format methods instead insert their
     * string arguments exactly as given.
     */
    public static final String CARTS_PATH = "Carts";
    public static final String SUBSCRIBER_PATH = "Subscriber";
    public static final String LOCATION_PATH = "Location";
    public static final String CONSUMER_PATH = "Consumer";
    public static final String PAYMENT_METHODS_PATH = "PaymentMethods";
    public static final String CREDIT_CARD_PATH = "CreditCard";
    public static final String POYNT_PATH = "Poynt";

    /**
     * Read only by the deprecated getCartsStartTransactionUrl below.
     */
    @Deprecated
    public static final String START_TRANSACTION_PATH = "StartTransaction";

    /**
     * Read only by the deprecated getCartsCompleteTransactionUrl below.
     */
    @Deprecated
    public static final String COMPLETE_TRANSACTION_PATH = "CompleteTransaction";

    /**
     * Final segment of getCartStartPoyntTransactionUrl.
     */
    public static final String START_POYNT_TRANSACTION_PATH = "StartPoyntTransaction";
    public static final String MERCHANT_CAPABILITIES_PATH = "GetMerchantCapabilities";

    /**
     * FastDateFormat is immutable and thread-safe, so one shared instance serves every call. The
     * pattern carries no zone offset and no milliseconds. Only getUnpaidScheduleItemsUrl uses it.
     */
    private static final FastDateFormat ISO_DATETIME_FORMAT = FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    /**
     * The base is concatenated directly in front of "Subscriber/", so the String.format methods
     * rely on the endpoint string already ending in a slash. Without it the host path and
     * "Subscriber" would run together. With subscriberId 5 this yields
     * {base}Subscriber/5/Catalog/AccountScheduleItemPayments.
     */
    public static String getAccountScheduleItemPaymentsUrl(int subscriberId) {
        return String.format(Locale.US, "%sSubscriber/%d/Catalog/AccountScheduleItemPayments",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId);
    }

    /**
     * The argument named consumerId fills the Location/{id} segment, and billId fills the
     * Cart/{id} segment unencoded.
     */
    public static String getAccountScheduleItemPaymentsUrl(int subscriberId, int consumerId, String billId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/AccountScheduleItemPayments",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, consumerId, billId});
    }

    /**
     * Addresses one payment inside the cart's AccountScheduleItemPayments collection. Here too
     * consumerId lands in the Location segment.
     */
    public static String getAccountScheduleItemPaymentUrl(int subscriberId, int consumerId, String billId, String accountScheduleItemPaymentId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/AccountScheduleItemPayments/%s",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, consumerId, billId, accountScheduleItemPaymentId});
    }

    /**
     * Catalog-level route with no location or cart, only the subscriber ID.
     */
    public static String getScheduleItemPaymentsUrl(int subscriberId) {
        return String.format(Locale.US, "%sSubscriber/%d/Catalog/ScheduleItemPayments",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId);
    }

    /**
     * Targets a single cart item. It is the item-level counterpart of getCartItemUrl; consumerId
     * again fills the Location segment.
     */
    public static String getCartItemModificationUrl(int subscriberId, int consumerId, String billId, String itemId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/Items/%s",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, consumerId, billId, itemId});
    }

    public static String getCartItemUrl(int subscriberId, int consumerId, String billId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/Items",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, consumerId, billId});
    }

    /**
     * Same cart path as getCartScheduleItemsUrl, with the fixed SetPayment action appended instead
     * of an item ID.
     */
    public static String getCartScheduleItemPaymentUrl(int subscriberId, int locationId, String cartId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/ScheduleItems/SetPayment",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, cartId});
    }

    public static String getCartScheduleItemUrl(int subscriberId, int locationId, String cartId, String scheduleItemId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/ScheduleItems/%s",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, cartId, scheduleItemId});
    }

    public static String getCartScheduleItemsUrl(int subscriberId, int locationId, String cartId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/ScheduleItems",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, cartId});
    }

    /**
     * paymentId is inserted raw after Payments/, giving …/Cart/{cartId}/Payments/{paymentId}.
     */
    public static String getCartPaymentsItemUrl(int subscriberId, int locationId, String cartId, String paymentId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/Payments/%s", new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, cartId, paymentId});
    }

    public static String getCartPaymentsUrl(int subscriberId, int locationId, String cartId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/Payments", new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, cartId});
    }

    /**
     * Appends ContractSignature under one package of the cart, so the package ID must be the one
     * returned by the Packages routes.
     */
    public static String getCartPackagesContractSignatureUrl(int subscriberId, int consumerId, String billId, String itemId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/Packages/%s/ContractSignature",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, consumerId, billId, itemId});
    }

    public static String getCartPackagesItemUrl(int subscriberId, int consumerId, String billId, String itemId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/Packages/%s",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, consumerId, billId, itemId});
    }

    public static String getCartPackagesUrl(int subscriberId, int consumerId, String billId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/Packages",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, consumerId, billId});
    }

    /**
     * Promotions is a fixed segment here. In getCartDiscountsItemUrl the same position holds a
     * discount item ID.
     */
    public static String getCartDiscountsPromotionsUrl(int subscriberId, int locationId, String billId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/Discounts/Promotions", new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, billId});
    }

    public static String getCartDiscountsItemUrl(int subscriberId, int locationId, String billId, String itemId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/Discounts/%s", new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, billId, itemId});
    }

    public static String getCartDiscountsUrl(int subscriberId, int locationId, String billId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Cart/%s/Discounts", new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, billId});
    }

    /**
     * filters must not be null, because all three getters are called unconditionally. Each flag is
     * written as the literal true or false, so every request carries all three parameters. For
     * example (true, false, false) gives
     * EarnsCommissions=true&ReceivesTips=false&isSalesRep=false.
     */
    public static String getCartUsersUrl(int subscriberId, StaffConfigurationFilters filters) {
        return String.format(Locale.US, "%sSubscriber/%d/CartUsers/Staff?EarnsCommissions=%s&ReceivesTips=%s&isSalesRep=%s",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId,
                        String.valueOf(filters.doesEarnCommissions()), String.valueOf(filters.doesReceiveTips()), String.valueOf(filters.isSalesRep())});
    }

    /**
     * Uses the payment base, not the subscriber base. The argument array puts consumerId before
     * locationId to match the template: consumerId goes into the path and locationId into the
     * query.
     */
    public static String getCartUsersPaymentMethodsUrl(int subscriberId, int locationId, int consumerId) {
        return String.format(Locale.US, "%sSubscriber/%d/Consumer/%d/PaymentMethods/Shopping?locationId=%d",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getPayment(), subscriberId, consumerId, locationId});
    }

    /**
     * Payment-base route for storing a bank account against a consumer. It pairs with the
     * CreditCard and Poynt variants that follow.
     */
    public static String getCartUsersStoreBankAccountPaymentsUrl(int subscriberId, int consumerId) {
        return String.format(Locale.US, "%sSubscriber/%d/Consumer/%d/PaymentMethods/BankAccount",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getPayment(), subscriberId, consumerId});
    }

    public static String getCartUsersStoreCreditCardPaymentsUrl(int subscriberId, int consumerId) {
        return String.format(Locale.US, "%sSubscriber/%d/Consumer/%d/PaymentMethods/CreditCard",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getPayment(), subscriberId, consumerId});
    }

    /**
     * Built with Uri.Builder, so separators between segments are added by appendPath rather than
     * written into a format string. With subscriberId 5 and consumerId 9 the path ends in
     * Subscriber/5/Consumer/9/PaymentMethods/CreditCard/Poynt.
     */
    public static String getCartUsersStorePoyntPaymentsUrl(int subscriberId, int consumerId) {
        return Uri.parse(MBSubscriberApi.getSubscriberEndpoint().getPayment())
                .buildUpon()
                .appendPath(SUBSCRIBER_PATH)
                .appendPath(String.valueOf(subscriberId))
                .appendPath(CONSUMER_PATH)
                .appendPath(String.valueOf(consumerId))
                .appendPath(PAYMENT_METHODS_PATH)
                .appendPath(CREDIT_CARD_PATH)
                .appendPath(POYNT_PATH)
                .build()
                .toString();
    }

    /**
     * Uses the plural Carts segment, as do the other cart-level actions below. The item, package,
     * discount and payment routes above use the singular Cart.
     */
    public static String getCartsCheckoutUrl(int subscriberId, int locationId, String billId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Carts/%s/Checkout",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, billId});
    }

    /**
     * Passes its arguments as varargs rather than an explicit Object array; String.format treats
     * both forms the same.
     */
    public static String getCartsItemChangeLocationUrl(int subscriberId, int locationId, String billId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Carts/%s/ChangeLocation",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, billId);
    }

    public static String getCartsItemUrl(int subscriberId, int locationId, String billId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Carts/%s",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, billId});
    }

    /**
     * Same prefix as getCartStartPoyntTransactionUrl, differing only in the last segment. cartId
     * goes through appendPath and is therefore encoded.
     */
    @Deprecated
    public static String getCartsStartTransactionUrl(int subscriberId, int locationId, String cartId) {
        return Uri.parse(MBSubscriberApi.getSubscriberEndpoint().getSubscriber())
                .buildUpon()
                .appendPath(SUBSCRIBER_PATH)
                .appendPath(String.valueOf(subscriberId))
                .appendPath(LOCATION_PATH)
                .appendPath(String.valueOf(locationId))
                .appendPath(CARTS_PATH)
                .appendPath(cartId)
                .appendPath(START_TRANSACTION_PATH)
                .build()
                .toString();
    }

    /**
     * Counterpart of getCartsStartTransactionUrl, ending in CompleteTransaction instead.
     */
    @Deprecated
    public static String getCartsCompleteTransactionUrl(int subscriberId, int locationId, String cartId) {
        return Uri.parse(MBSubscriberApi.getSubscriberEndpoint().getSubscriber())
                .buildUpon()
                .appendPath(SUBSCRIBER_PATH)
                .appendPath(String.valueOf(subscriberId))
                .appendPath(LOCATION_PATH)
                .appendPath(String.valueOf(locationId))
                .appendPath(CARTS_PATH)
                .appendPath(cartId)
                .appendPath(COMPLETE_TRANSACTION_PATH)
                .build()
                .toString();
    }

    /**
     * Yields {subscriber base}/Subscriber/{id}/Location/{id}/Carts/{cartId}/StartPoyntTransaction,
     * built segment by segment.
     */
    public static String getCartStartPoyntTransactionUrl(int subscriberId, int locationId, String cartId) {
        return Uri.parse(MBSubscriberApi.getSubscriberEndpoint().getSubscriber())
                .buildUpon()
                .appendPath(SUBSCRIBER_PATH)
                .appendPath(String.valueOf(subscriberId))
                .appendPath(LOCATION_PATH)
                .appendPath(String.valueOf(locationId))
                .appendPath(CARTS_PATH)
                .appendPath(cartId)
                .appendPath(START_POYNT_TRANSACTION_PATH)
                .build()
                .toString();
    }

    /**
     * consumerId is a String inserted into the query unencoded. A null value is written by %s as
     * the text "null".
     */
    public static String getCartsUrl(int subscriberId, int locationId, String consumerId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Carts/StartShopping?consumerId=%s",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, consumerId});
    }

    /**
     * Starts a cart with no consumer parameter at all, unlike getCartsUrl.
     */
    public static String getCartsWalkInUrl(int subscriberId, int locationId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Carts/StartWalkInShopping",
                new Object[]{MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId});
    }

    /**
     * The base already carries consumerId in its query, so later appendQueryParameter calls add
     * with an ampersand. Parameters follow the order consumerId, $filter, $orderby, $top, $skip. A
     * zero top or skip is treated as unset and omitted. For example, top 20 and skip 0 add only
     * $top=20. Null filters or order-by add nothing.
     */
    public static String getCatalogFeedUrl(int subscriberId, int locationId, long consumerId, ODataFilters oDataFilters, @Nullable ODataOrderBy oDataOrderBy, int skip, int top) {
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Location/%d/CatalogFeed/Search?consumerId=%s",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId, String.valueOf(consumerId)))
                .buildUpon();
        builder = appendFeedFiltersInUri(builder, oDataFilters);
        builder = appendFeedOrderByInUri(builder, oDataOrderBy);
        if (top != 0)
            builder.appendQueryParameter("$top", String.valueOf(top));
        if (skip != 0)
            builder.appendQueryParameter("$skip", String.valueOf(skip));
        return builder.toString();
    }

    // Returns a URL of type
    // /Subscriber/{0}/Location/{1}/CatalogFeed/OData?consumerId={2}&$filter={3}&$orderby={4}
    public static String getCatalogFeedODataUrl(int subscriberId,
                                                int locationId,
                                                long consumerId,
                                                ODataFilters oDataFilters,
                                                @Nullable ODataOrderBy oDataOrderBy)
    {
        // Same construction as getCatalogFeedUrl but without paging, and with OData in place of
        // Search as the last path segment.
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Location/%d/CatalogFeed/OData?consumerId=%s",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId, String.valueOf(consumerId)))
                .buildUpon();
        builder = appendFeedFiltersInUri(builder, oDataFilters);
        builder = appendFeedOrderByInUri(builder, oDataOrderBy);
        return builder.toString();
    }

    /**
     * serviceCategoryType is written via %s, which means its toString() value; consumerId is
     * converted to a String first.
     */
    public static String getCatalogFeedServingPricingOptionsUrl(int subscriberId, int locationId, long consumerId, int scheduleItemId,
                                                                CServiceCategoryType serviceCategoryType) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/CatalogFeed/ScheduleItem?consumerId=%s&scheduleItemId=%d&serviceCategoryType=%s",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId, String.valueOf(consumerId), scheduleItemId, serviceCategoryType);
    }

    /**
     * feed becomes a raw path segment. skip and top are always written, even when zero, and carry
     * no $ prefix, unlike getCatalogFeedUrl and getCatalogSearchServicesUrl.
     */
    public static String getCatalogFeedSkipUrl(int subscriberId, int locationId, String feed, int skip, int top) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/CatalogFeed/%s?skip=%d&top=%d",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId, feed, skip, top);
    }

    /**
     * itemId is a long turned into a String for the path, while consumerId is an int formatted
     * with %d in the query.
     */
    public static String getCatalogItemUrl(int subscriberId, int locationId, long itemId, int consumerId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Catalog/CatalogItem/%s?consumerId=%d",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId, String.valueOf(itemId), consumerId);
    }

    public static String getCatalogPackageUrl(int subscriberId, int locationId, int packageId, long consumerId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Catalog/Package/%d?consumerId=%s",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId, packageId, String.valueOf(consumerId));
    }

    public static String getCatalogSearchItemUrl(int subscriberId, int locationId, int itemId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Catalog/Search/%d",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId, itemId);
    }

    /**
     * Paging is optional here: a zero top or skip is left out. When both are set, $top comes
     * before $skip.
     */
    public static String getCatalogSearchServicesUrl(int subscriberId, int locationId, int serviceId, int top, int skip) {
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Location/%d/Catalog/Search/Services/%d",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId, serviceId))
                .buildUpon();
        if (top != 0)
            builder.appendQueryParameter("$top", String.valueOf(top));
        if (skip != 0)
            builder.appendQueryParameter("$skip", String.valueOf(skip));
        return builder.toString();
    }

    public static String getCatalogSearchTipUrl(int subscriberId, int locationId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Catalog/Search/Tip",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId);
    }

    /**
     * Adds only a $filter, when the filters yield a non-empty string; there is no ordering or
     * paging.
     */
    public static String getCatalogSearchUrl(int subscriberId, int locationId, long consumerId, ODataFilters oDataFilters) {
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Location/%d/Catalog/Search?consumerId=%s",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId, String.valueOf(consumerId)))
                .buildUpon();
        builder = appendFeedFiltersInUri(builder, oDataFilters);
        return builder.toString();
    }

    /**
     * serviceType is inserted raw as a path segment ahead of serviceId.
     */
    public static String getCatalogServiceTypeUrl(int subscriberId, int locationId, String serviceType, int serviceId, long consumerId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Catalog/Search/Services/%s/%d/PaymentMethods?consumerId=%s",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(),
                subscriberId, locationId, serviceType, serviceId, String.valueOf(consumerId));
    }

    /**
     * Adds a Send action under the contract agreement path that getContractAgreementUrl returns.
     */
    public static String getContractReceiptSendUrl(int subscriberId, int contractId) {
        return String.format(Locale.US, "%sSubscriber/%d/AccountContract/%d/Agreement/Send",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, contractId);
    }

    public static String getContractAgreementUrl(int subscriberId, int contractId) {
        return String.format(Locale.US, "%sSubscriber/%d/AccountContract/%d/Agreement",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, contractId);
    }

    public static String getAccountContractSignatureUrl(int subscriberId, int contractId) {
        return String.format(Locale.US, "%sSubscriber/%d/AccountContract/%d/Signature",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, contractId);
    }

    /**
     * locationId is always appended, including zero, because it goes straight to
     * appendQueryParameter rather than through appendIfNotEmptyOrNull.
     */
    public static String getBrowseConfigUrl(int subscriberId, int locationId) {
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Catalog/Browse/Config",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId)).buildUpon();
        builder.appendQueryParameter("locationId", String.valueOf(locationId));
        return builder.toString();
    }

    /**
     * Either filter may be null and is then omitted. A Boolean is rendered as true or false.
     * Passing (null, TRUE) gives only catalogItemsAvailable=true.
     */
    public static String getBrowseServiceCategoriesUrl(int subscriberId, @Nullable Integer locationId, @Nullable Boolean catalogItemsAvailable) {
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Catalog/Browse/ServiceCategories",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId)).buildUpon();
        builder = appendIfNotEmptyOrNull(builder, "locationId", locationId);
        builder = appendIfNotEmptyOrNull(builder, "catalogItemsAvailable", catalogItemsAvailable);
        return builder.toString();
    }

    /**
     * Same optional-parameter handling as getBrowseServiceCategoriesUrl, for the AppointmentTypes
     * route.
     */
    public static String getBrowseAppointmentTypesUrl(int subscriberId, @Nullable Integer locationId, @Nullable Boolean catalogItemsAvailable) {
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Catalog/Browse/AppointmentTypes",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId)).buildUpon();
        builder = appendIfNotEmptyOrNull(builder, "locationId", locationId);
        builder = appendIfNotEmptyOrNull(builder, "catalogItemsAvailable", catalogItemsAvailable);
        return builder.toString();
    }

    /**
     * Same optional-parameter handling, for the RetailCategories route.
     */
    public static String getBrowseRetailCategoriesUrl(int subscriberId, @Nullable Integer locationId, @Nullable Boolean catalogItemsAvailable) {
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Catalog/Browse/RetailCategories",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId)).buildUpon();
        builder = appendIfNotEmptyOrNull(builder, "locationId", locationId);
        builder = appendIfNotEmptyOrNull(builder, "catalogItemsAvailable", catalogItemsAvailable);
        return builder.toString();
    }

    /**
     * The returned path ends in Order/{orderId}/Tips. orderId is a long, which %d accepts.
     */
    public static String getOrderUrl(int subscriberId, int locationId, long orderId) {
        return String.format(Locale.US, "%sSubscriber/%d/Location/%d/Order/%d/Tips",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, locationId, orderId);
    }

    /**
     * types must not be null, since its length is read directly. Each element becomes an indexed
     * parameter in array order, with the builder encoding names and values. For example {"a","b"}
     * produces types[0]=a and types[1]=b.
     */
    public static String getOrderReceiptUrl(int subscriberId, long orderId, String[] types) {
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Order/%d/Receipts?",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, orderId))
                .buildUpon();
        for (int i = 0; i < types.length; ++i) {
            builder = builder.appendQueryParameter("types[" + i + "]", types[i]);
        }
        return builder.toString();
    }

    /**
     * Order-level signature route with no location segment.
     */
    public static String getOrderSignatureUrl(int subscriberId, long orderId) {
        return String.format(Locale.US, "%sSubscriber/%d/Order/%d/Signature",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, orderId);
    }

    public static String getReceiptSendUrl(int subscriberId, long orderId) {
        return String.format(Locale.US, "%sSubscriber/%d/Order/%d/Receipt/Send",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, orderId);
    }

    /**
     * Shares its path with getSubscriberPaymentConfigurationUrl, but uses the subscriber base
     * rather than the payment base.
     */
    public static String getSubscriberUserShoppingRulesUrl(int subscriberId) {
        return String.format(Locale.US, "%sSubscriber/%d/Rules/Shopping",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId);
    }

    /**
     * ConsumerId is always sent. A null filter yields just that one parameter.
     */
    public static String getUnpaidScheduleItemsUrl(int subscriberId, int consumerId, UnpaidScheduleItemsFilter filter) {
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Catalog/Unpaids",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId))
                .buildUpon();
        builder.appendQueryParameter("ConsumerId", String.valueOf(consumerId));
        // Each array field becomes indexed parameters starting at zero. For example,
        // ServiceCategoryIds {3,7} become ServiceCategoryIds[0]=3 and ServiceCategoryIds[1]=7.
        // Null or empty arrays add nothing.
        if (filter != null) {
            if (filter.getServiceCategoryTypes() != null && filter.getServiceCategoryTypes().length > 0) {
                for (int i = 0; i < filter.getServiceCategoryTypes().length; ++i) {
                    builder = builder.appendQueryParameter("ServiceCategoryTypes[" + i + "]", filter.getServiceCategoryTypes()[i]);
                }
            }
            if (filter.getServiceCategoryIds() != null && filter.getServiceCategoryIds().length > 0) {
                for (int i = 0; i < filter.getServiceCategoryIds().length; ++i) {
                    builder = builder.appendQueryParameter("ServiceCategoryIds[" + i + "]", String.valueOf(filter.getServiceCategoryIds()[i]));
                }
            }
            if (filter.getSessionTypeIds() != null && filter.getSessionTypeIds().length > 0) {
                for (int i = 0; i < filter.getSessionTypeIds().length; ++i) {
                    builder = builder.appendQueryParameter("SessionTypeIds[" + i + "]", String.valueOf(filter.getSessionTypeIds()[i]));
                }
            }
            if (filter.getLocationIds() != null && filter.getLocationIds().length > 0) {
                for (int i = 0; i < filter.getLocationIds().length; ++i) {
                    builder = builder.appendQueryParameter("LocationIds[" + i + "]", String.valueOf(filter.getLocationIds()[i]));
                }
            }
            // Dates go through CalendarUtils.toCalendar and are then printed with
            // ISO_DATETIME_FORMAT, without zone or fraction.
            if (filter.getStartDate() != null) {
                builder = builder.appendQueryParameter("StartDate", ISO_DATETIME_FORMAT.format(CalendarUtils.toCalendar(filter.getStartDate())));
            }
            if (filter.getEndDate() != null) {
                builder = builder.appendQueryParameter("EndDate", ISO_DATETIME_FORMAT.format(CalendarUtils.toCalendar(filter.getEndDate())));
            }
            // As with the other paging parameters in this class, a zero Skip or Top counts as
            // unset and is omitted.
            if (filter.getSkip() != 0) {
                builder = builder.appendQueryParameter("Skip", String.valueOf(filter.getSkip()));
            }
            if (filter.getTop() != 0) {
                builder = builder.appendQueryParameter("Top", String.valueOf(filter.getTop()));
            }
        }
        return builder.toString();
    }

    /**
     * ConsumerId is written into the format string's query, so Skip, Top and the dates are
     * appended after it with ampersands.
     */
    public static String getContractPurchaseHistoryUrl(int subscriberId,
                                                       int consumerId,
                                                       int skip,
                                                       int top,
                                                       @Nullable Date purchaseStartDate,
                                                       @Nullable Date purchaseEndDate) {
        Uri.Builder builder = Uri.parse(String.format(Locale.US, "%sSubscriber/%d/Purchases/Contracts/Summary?ConsumerId=%d",
                MBSubscriberApi.getSubscriberEndpoint().getSubscriber(), subscriberId, consumerId))
                .buildUpon();
        // A zero skip or top is omitted.
        if (skip != 0)
            builder.appendQueryParameter("Skip", String.valueOf(skip));
        if (top != 0)
            builder.appendQueryParameter("Top", String.valueOf(top));
        // A Date goes through appendIfNotEmptyOrNull and so is sent as String.valueOf(date), which
        // is Date.toString() form rather than the ISO_DATETIME_FORMAT used for the unpaid-items
        // dates. A null date is left out.
        builder = appendIfNotEmptyOrNull(builder, "PurchaseStartDate", purchaseStartDate);
        builder = appendIfNotEmptyOrNull(builder, "PurchaseEndDate", purchaseEndDate);
        return builder.toString();
    }

    public static String getSubscriberPaymentConfigurationUrl(int subscriberId) {
        return String.format(Locale.US, "%sSubscriber/%d/Rules/Shopping",
                MBSubscriberApi.getSubscriberEndpoint().getPayment(), subscriberId);
    }

    /**
     * Payment-base route with a fixed GiftCardId segment and no other parameters.
     */
    public static String getGiftCardGenerateIdUrl(int subscriberId) {
        return String.format(Locale.US, "%sSubscriber/%d/PaymentMethods/GiftCardId",
                MBSubscriberApi.getSubscriberEndpoint().getPayment(), subscriberId);
    }

    /**
     * giftCardId is inserted raw as the final path segment.
     */
    public static String getGiftCardPaymentUrl(int subscriberId, String giftCardId) {
        return String.format(Locale.US, "%sSubscriber/%d/PaymentMethods/GiftCard/%s",
                MBSubscriberApi.getSubscriberEndpoint().getPayment(), subscriberId, giftCardId);
    }

    /**
     * String.valueOf turns null into the non-empty text "null", so the separate object != null
     * test is what keeps nulls out. A value whose string form is empty is also skipped. When
     * nothing is added, or the builder is null, the same builder reference comes back. For
     * example, Boolean.TRUE appends "true" and "" appends nothing.
     */
    private static Uri.Builder appendIfNotEmptyOrNull(Uri.Builder builder, String name, Object object) {
        String value = String.valueOf(object);
        if (name != null && !name.isEmpty() && object != null && !value.isEmpty()) {
            if (builder != null) {
                builder.appendQueryParameter(name, value);
            }
        }
        return builder;
    }

    /**
     * Shortcut that always joins with " and " when the buffer already holds an expression.
     */
    public static void appendAndEqODataFilter(StringBuilder sb, String oDataID, Collection<?> ids, boolean isStringType) {
        appendEqODataFilter(true, sb, oDataID, ids, isStringType);
    }

    public static void appendAndEqODataFilter(StringBuilder sb, String oDataID, Object id, boolean isStringType) {
        appendEqODataFilter(true, sb, oDataID, id, isStringType);
    }

    /**
     * A joiner is written only when sb already has content, so the first call on an empty buffer
     * starts with no leading operator. The ids are wrapped in one parenthesized group joined by "
     * or ". Example: an empty sb, "LocationId", [1,2] and a non-string type give (LocationId eq 1
     * or LocationId eq 2). A later call with "Name", "x" and the string type adds " and (Name eq
     * 'x')". An empty collection writes ().
     */
    public static void appendEqODataFilter(boolean appendAnd, StringBuilder sb, String oDataID, Collection<?> ids, boolean isStringType) {
        if (sb.length() > 0) {
            sb.append(appendAnd ? " and " : " or ");
        }
        String quoteString = isStringType ? "'" : "";
        sb.append("(");
        String or = "";
        for (Object id : ids) {
            sb.append(or);
            sb.append(oDataID);
            sb.append(" eq ");
            sb.append(quoteString).append(id).append(quoteString);
            or = " or ";
        }
        sb.append(")");
    }

    /**
     * Single-value form of the eq filter. Each id is written through StringBuilder.append, so a
     * null id prints as null, inside quotes when isStringType is true.
     */
    public static void appendEqODataFilter(boolean appendAnd, StringBuilder sb, String oDataID, Object id, boolean isStringType) {
        if (sb.length() > 0) {
            sb.append(appendAnd ? " and " : " or ");
        }
        String quoteString = isStringType ? "'" : "";
        sb.append("(");
        sb.append(oDataID);
        sb.append(" eq ");
        sb.append(quoteString).append(id).append(quoteString);
        sb.append(")");
    }

    /**
     * And-joined wrapper for the collection form of contains.
     */
    public static void appendAndContainsODataFilter(StringBuilder sb, String oDataID, Collection<?> ids, boolean isStringType) {
        appendContainsODataFilter(true, sb, oDataID, ids, isStringType);
    }

    public static void appendAndContainsODataFilter(StringBuilder sb, String oDataID, Object id, boolean isStringType) {
        appendContainsODataFilter(true, sb, oDataID, id, isStringType);
    }

    /**
     * Same joining and grouping as the eq version, with each id wrapped as contains(field,value).
     * For example, "Name" with ["a","b"] and the string type gives (contains(Name,'a') or
     * contains(Name,'b')).
     */
    public static void appendContainsODataFilter(boolean appendAnd, StringBuilder sb, String oDataID, Collection<?> ids, boolean isStringType) {
        if (sb.length() > 0) {
            sb.append(appendAnd ? " and " : " or ");
        }
        String quoteString = isStringType ? "'" : "";
        sb.append("(");
        String or = "";
        for (Object id : ids) {
            sb.append(or);
            sb.append("contains(");
            sb.append(oDataID);
            sb.append(",");
            sb.append(quoteString).append(id).append(quoteString);
            sb.append(")");
            or = " or ";
        }
        sb.append(")");
    }

    /**
     * Single-value contains, with an outer pair of parentheses so it groups like the collection
     * form: (contains(Name,'a')).
     */
    public static void appendContainsODataFilter(boolean appendAnd, StringBuilder sb, String oDataID, Object id, boolean isStringType) {
        if (sb.length() > 0) {
            sb.append(appendAnd ? " and " : " or ");
        }
        String quoteString = isStringType ? "'" : "";
        sb.append("(");
        sb.append("contains(");
        sb.append(oDataID);
        sb.append(",");
        sb.append(quoteString).append(id).append(quoteString);
        sb.append(")");
        sb.append(")");
    }

    /**
     * A null filters object leaves the builder untouched. A filter that builds to an empty string
     * is also dropped by appendIfNotEmptyOrNull, so no bare $filter= is ever sent.
     */
    public static Uri.Builder appendFeedFiltersInUri(Uri.Builder builder, ODataFilters oDataFilters) {
        if (oDataFilters != null) {
            builder = appendIfNotEmptyOrNull(builder, "$filter", constructODataFilterString(oDataFilters));
        }
        return builder;
    }

    /**
     * The result of build() is converted with String.valueOf. An empty result, or a null one, adds
     * no $orderby.
     */
    public static Uri.Builder appendFeedOrderByInUri(Uri.Builder builder, ODataOrderBy oDataOrderBy) {
        if (oDataOrderBy != null) {
            builder = appendIfNotEmptyOrNull(builder, "$orderby", oDataOrderBy.build());
        }
        return builder;
    }

    /**
     * A non-empty raw query takes priority over the filter grouping. When neither is present the
     * result is "", which appendFeedFiltersInUri then skips.
     */
    public static String constructODataFilterString(@NonNull ODataFilters oDataFilters) {
        if (oDataFilters.getRawQuery() != null && !oDataFilters.getRawQuery().isEmpty()) {
            return oDataFilters.getRawQuery();
        } else if (oDataFilters.getFilterGrouping() != null) {
            return oDataFilters.getFilterGrouping().toFilterString();
        }
        return "";
    }
}
