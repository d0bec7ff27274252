/*
 * Static client for the subscriber sales API. Each public method builds one Volley request against
 * a URL from SubscriberUrl: a GsonRequest that parses JSON into a model type, an MBStringRequest
 * for raw text, or a MultipartFormRequest for signature bytes. It attaches getBaseHeaders(), hands
 * the request to getDataService().wrapAndSendRequest, and returns it as a handle. Results arrive
 * only through the Response listeners. init stores the access params that decide the current
 * endpoint, and that endpoint decides whether an extra header goes on every request. Catalog feeds
 * are the one multi-step flow: a POST creates a feed, a back-off policy polls it until it stops
 * reporting pending, and the finished page is stamped with the feed id and expiry before the
 * caller's listener sees it.
 */
package com.galrelor.android.api.subscriber;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.galrelor.android.api.sales.model.HttpResponseMessage;
import com.galrelor.android.api.sales.model.enums.CServiceCategoryType;
import com.galrelor.android.api.sales.model.payments.BankAccountPaymentAddRequest;
import com.galrelor.android.api.sales.model.payments.CartPaymentItem;
import com.galrelor.android.api.sales.model.payments.CreditCardInfo;
import com.galrelor.android.api.sales.model.payments.PaymentConfiguration;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.api.sales.model.payments.SwipedCardInfo;
import com.galrelor.android.api.sales.model.pos.AddDiscountItemRequest;
import com.galrelor.android.api.sales.model.pos.AddPackageToCartRequest;
import com.galrelor.android.api.sales.model.pos.AddPaymentItemRequest;
import com.galrelor.android.api.sales.model.pos.AddTipToOrderRequest;
import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.ODataOrderBy;
import com.galrelor.android.api.sales.model.pos.StaffConfigurationFilters;
import com.galrelor.android.api.sales.model.pos.StaffUser;
import com.galrelor.android.api.sales.model.pos.SubscriberCheckoutRequest;
import com.galrelor.android.api.sales.model.pos.SubscriberCheckoutResponse;
import com.galrelor.android.api.sales.model.pos.SubscriberShoppingContext;
import com.galrelor.android.api.sales.model.pos.SubscriberUserShoppingConfiguration;
import com.galrelor.android.api.sales.model.pos.browse.BrowseAppointmentType;
import com.galrelor.android.api.sales.model.pos.browse.BrowseConfig;
import com.galrelor.android.api.sales.model.pos.browse.BrowseRetailCategory;
import com.galrelor.android.api.sales.model.pos.browse.BrowseServiceCategory;
import com.galrelor.android.api.sales.model.pos.cart.Cart;
import com.galrelor.android.api.sales.model.pos.cart.CartAbandonReason;
import com.galrelor.android.api.sales.model.pos.cart.CartDiscountItem;
import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.android.api.sales.model.pos.cart.ChangeCartLocationRequest;
import com.galrelor.android.api.sales.model.pos.cart.ChangeCartLocationResponse;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogFeedResponse;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.FeedReference;
import com.galrelor.android.api.sales.model.pos.contracts.ContractsPurchaseHistorySummary;
import com.galrelor.android.api.sales.model.pos.packages.CartPackage;
import com.galrelor.android.api.sales.model.pos.packages.CatalogFeedReference;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;
import com.galrelor.android.api.sales.model.pos.poynt.PoyntCreditCardStoreRequest;
import com.galrelor.android.api.sales.model.pos.schedule.AddCartAccountScheduleItemPaymentRequest;
import com.galrelor.android.api.sales.model.pos.schedule.AddCartScheduleItemRequest;
import com.galrelor.android.api.sales.model.pos.schedule.CartScheduleItem;
import com.galrelor.android.api.sales.model.pos.schedule.ConfigurationOverrides;
import com.galrelor.android.api.sales.model.pos.schedule.FindAccountScheduleItemPaymentsRequest;
import com.galrelor.android.api.sales.model.pos.schedule.FindAccountScheduleItemPaymentsResponse;
import com.galrelor.android.api.sales.model.pos.schedule.FindScheduleItemPaymentsRequest;
import com.galrelor.android.api.sales.model.pos.schedule.FindScheduleItemPaymentsResponse;
import com.galrelor.android.api.sales.model.pos.schedule.FindUnpaidScheduleItemsForConsumerResponse;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItemAccountPaymentSearchRequest;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItemPaymentSearchRequest;
import com.galrelor.android.api.sales.model.pos.schedule.SetScheduleItemPaymentRequest;
import com.galrelor.android.api.sales.model.pos.schedule.SetScheduleItemPaymentResponse;
import com.galrelor.android.api.sales.model.pos.schedule.UnpaidScheduleItemsFilter;
import com.galrelor.android.api.subscriber.models.StartPoyntCartTransactionRequest;
import com.galrelor.android.api.subscriber.params.MBSubscriberAccessParams;
import com.galrelor.android.api.subscriber.params.SubscriberEndpoint;
import com.galrelor.android.api.subscriber.params.SubscriberUrl;
import com.galrelor.android.util.Holder;
import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.api.BackOffPolicy;
import com.galrelor.android.util.api.request.GsonRequest;
import com.galrelor.android.util.api.request.MBRequest;
import com.galrelor.android.util.api.request.MBStringRequest;
import com.galrelor.android.util.api.request.multipart.MultipartFormRequest;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every member is static, so the stored params and endpoint are shared across the whole process.
 * baseInit and getDataService are not declared here and come from MBSalesBaseApi. Each request
 * method follows the same three steps: build the request, send it through the data service, return
 * it.
 */
public class MBSubscriberApi extends MBSalesBaseApi {

    /**
     * Set by init and read by getSubscriberEndpoint and setSubscriberEndpoint. It stays null until
     * init runs, and reads then fall back to PRODUCTION. A second init call replaces it for all
     * callers.
     */
    private static MBSubscriberAccessParams _subscriberAccessParams;
    /**
     * Buffer passed together with the server's expiresIn when a finished catalog feed's expiration
     * is stamped. The units and arithmetic are decided by CatalogFeedResponse.setExpirationTime,
     * not here.
     */
    private static final int DEFAULT_EXPIRATION_BUFFER = 30;
    /**
     * Paging start used by every catalog-feed poll. With skip 0 and top 25 the poll asks for items
     * 0 through 24, the first page of the feed.
     */
    public static final int DEFAULT_SKIP = 0;
    /**
     * Page size for the poll. For later pages a caller passes its own skip and top to
     * getCatalogFeedResponse, for example skip 25 and top 25 for items 25 to 49.
     */
    public static final int DEFAULT_TOP = 25;

    /**
     * Convenience overload that passes a null RequestQueue, leaving the choice of queue to
     * MBSalesBaseApi.baseInit.
     */
    public static void init(Application application, MBSubscriberAccessParams accessParams) {
        init(application, null, accessParams);
    }

    /**
     * Initializes the shared base state first, then keeps the params here so the endpoint can be
     * read and switched later. setSubscriberEndpoint dereferences the stored params directly, so
     * it needs this method to have run.
     */
    public static void init(Application application, @Nullable RequestQueue requestQueue, MBSubscriberAccessParams accessParams) {
        MBSalesBaseApi.baseInit(application, requestQueue, accessParams);
        _subscriberAccessParams = accessParams;
    }

    /**
     * Single-step feed build. One POST to the catalog search URL returns a FeedReference, with no
     * polling and no expiry stamping. getCatalogFeed instead creates a CatalogFeedReference and
     * polls it.
     */
    @Deprecated
    public static MBRequest<FeedReference> buildFeed(int subscriberId, int locationId, long catalogId, ODataFilters filters,
                                                     Response.Listener<FeedReference> onCompleted, @Nullable Response.ErrorListener onError) {
        // Filters go into the URL through SubscriberUrl, and the POST has no body.
        GsonRequest<FeedReference> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCatalogSearchUrl(subscriberId, locationId, catalogId, filters),
                FeedReference.class, getBaseHeaders(), onCompleted, onError);

        // The request is sent before it is returned, so the listeners may run at any point after
        // this call. The returned object is only a handle to the request already in flight.
        getDataService()
                .wrapAndSendRequest(request);

        return request;
    }

    /**
     * Get the catalog feed using the search parameters specified by the {@link ODataFilters} and an optional {@link ODataOrderBy}.
     * <p/>
     * This function is expected to be called only once per search.
     * Second and further requests for the same type of content must be loaded using {@link MBSubscriberApi#getCatalogFeedResponse(int, int, String, int, int, Response.Listener, Response.ErrorListener)}
     * or {@link MBSubscriberApi#getCatalogFeed(int, int, long, ODataFilters, ODataOrderBy, int, int, Response.Listener, Response.ErrorListener)}
     */
    public static MBRequest<CatalogFeedReference> getCatalogFeed(final int subscriberID, final int locationID, long catalogId, ODataFilters filters,
                                                                 @Nullable ODataOrderBy orderBy, final Response.Listener<CatalogFeedResponse> listener, final @Nullable Response.ErrorListener errorListener) {
        // Two-step search. postCreateCatalogFeed POSTs the search, and its success listener starts
        // a back-off polling loop through backoffRunCatalogFeed. The holder exists because the
        // anonymous listener must reach the create request. That request is known only after
        // postCreateCatalogFeed returns, and a local variable cannot be read inside its own
        // initializer.
        final Holder<MBRequest<CatalogFeedReference>> createFeedRequestHolder = new Holder<>();
        // The caller's errorListener is passed to the create POST as well as to the polls. A
        // failed create therefore reports there, and because the success listener never runs, no
        // polling starts.
        createFeedRequestHolder.set(postCreateCatalogFeed(subscriberID, locationID, catalogId, filters, orderBy, new Response.Listener<CatalogFeedReference>() {
            @Override
            public void onResponse(final CatalogFeedReference catalogFeedReference) {
                // A new policy is built for each create response, so retries for one search never
                // share counters or scheduling with another search.
                final BackOffPolicy backOffCreateCatalogFeed = new BackOffPolicy();
                // The runnable issues one GET of the feed's first page. backoffRunCatalogFeed
                // calls retry() on this same policy while the feed is still pending, and the
                // policy drives any further runs.
                backOffCreateCatalogFeed.post(new Runnable() {
                    @Override
                    public void run() {
                        // Polls with the feed id from the create response. The listener below only
                        // sees responses that are not pending, because backoffRunCatalogFeed
                        // diverts pending ones to policy.retry().
                        MBRequest<CatalogFeedResponse> request = backoffRunCatalogFeed(backOffCreateCatalogFeed, subscriberID, locationID, catalogFeedReference.getCatalogFeedId(), new Response.Listener<CatalogFeedResponse>() {
                            @Override
                            public void onResponse(final CatalogFeedResponse catalogFeedResponse) {
                                // The null check guards only the stamping. A null response is
                                // still forwarded to the caller's listener as it is.
                                if (catalogFeedResponse != null) {
                                    // Id and expiry are taken from the create response, not from
                                    // the poll result. Callers need this id to fetch further pages
                                    // through getCatalogFeedResponse. The expiry is derived from
                                    // expiresIn plus the 30 buffer.
                                    catalogFeedResponse.setCatalogFeedId(catalogFeedReference.getCatalogFeedId());
                                    catalogFeedResponse.setExpirationTime(catalogFeedReference.getExpiresIn(), DEFAULT_EXPIRATION_BUFFER);
                                }
                                listener.onResponse(catalogFeedResponse);
                            }
                        }, errorListener);
                        // Covers the case where this runnable runs before the holder was filled.
                        // The poll request is then simply not linked, and the listener still
                        // receives the result.
                        if (createFeedRequestHolder.hasObject()) {
                            // Links the poll request made by this run to the create request that
                            // was handed back to the caller.
                            createFeedRequestHolder.get().addConnectedRequest(request);
                        }
                    }
                });
                // start() comes after post(), so the policy already holds the poll runnable when
                // it begins.
                backOffCreateCatalogFeed.start();
            }
        }, errorListener));
        // Returns the create request, not any poll. The handle is typed for CatalogFeedReference,
        // while the caller's listener receives a CatalogFeedResponse once polling ends.
        return createFeedRequestHolder.get();
    }

    /**
     * Get a page of the catalog feed using the search parameters specified by the {@link ODataFilters} and an optional {@link ODataOrderBy}.
     * The response is not cached.
     */
    public static MBRequest<CatalogFeedResponse> getCatalogFeed(final int subscriberID, final int locationID, long catalogId, ODataFilters filters,
                                                                @Nullable ODataOrderBy orderBy, final int skip, final int top, final Response.Listener<CatalogFeedResponse> listener, final @Nullable Response.ErrorListener errorListener) {
        // Direct single-page GET. Filters, ordering, skip and top all go into the URL. Unlike the
        // polling overload, there is no create step and no retry loop, and the response reaches
        // the listener exactly as parsed.
        GsonRequest<CatalogFeedResponse> request = new GsonRequest<>(Request.Method.GET, SubscriberUrl.getCatalogFeedUrl(subscriberID, locationID, catalogId, filters, orderBy, skip, top),
                CatalogFeedResponse.class, getBaseHeaders(), listener, errorListener);
        // Volley's setShouldCache(false) keeps this response out of the request cache. Asking for
        // the same page twice therefore goes to the network both times and reflects current
        // results.
        request.setShouldCache(false);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    /**
     * Get the catalog feed for a specific series service item
     */
    public static MBRequest<CatalogFeedReference> getScheduleItemCatalogFeed(final int subscriberID, final int locationID, long catalogId, final int itemId, @NonNull final CServiceCategoryType type,
                                                                             final Response.Listener<CatalogFeedResponse> listener, final Response.ErrorListener errorListener) {
        // Same create-then-poll flow as getCatalogFeed, but the create POST targets pricing
        // options for one series item of the given category type instead of an OData search. The
        // holder, stamping and request-linking steps mirror that method.
        final Holder<MBRequest<CatalogFeedReference>> createFeedRequestHolder = new Holder<>();
        // The itemId and type arguments select the item-scoped overload of postCreateCatalogFeed.
        createFeedRequestHolder.set(postCreateCatalogFeed(subscriberID, locationID, catalogId, itemId, type, new Response.Listener<CatalogFeedReference>() {
            @Override
            public void onResponse(final CatalogFeedReference catalogFeedReference) {
                // A separate policy per create response, as in the search variant.
                final BackOffPolicy backOffCreateCatalogFeed = new BackOffPolicy();
                backOffCreateCatalogFeed.post(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the same first-page poll (DEFAULT_SKIP, DEFAULT_TOP) and the same
                        // pending check as the search variant.
                        MBRequest<CatalogFeedResponse> request = backoffRunCatalogFeed(backOffCreateCatalogFeed, subscriberID, locationID, catalogFeedReference.getCatalogFeedId(), new Response.Listener<CatalogFeedResponse>() {
                            @Override
                            public void onResponse(final CatalogFeedResponse catalogFeedResponse) {
                                // As in getCatalogFeed, a null response is forwarded unstamped.
                                if (catalogFeedResponse != null) {
                                    catalogFeedResponse.setCatalogFeedId(catalogFeedReference.getCatalogFeedId());
                                    catalogFeedResponse.setExpirationTime(catalogFeedReference.getExpiresIn(), DEFAULT_EXPIRATION_BUFFER);
                                }
                                listener.onResponse(catalogFeedResponse);
                            }
                        }, errorListener);
                        // Guards against the holder still being empty when this runs.
                        if (createFeedRequestHolder.hasObject()) {
                            createFeedRequestHolder.get().addConnectedRequest(request);
                        }
                    }
                });
                // Begins polling only after the runnable has been registered.
                backOffCreateCatalogFeed.start();
            }
        }, errorListener));
        // Returns the create request handle. The listener hears nothing until polling yields a
        // response that is not pending, or an error.
        return createFeedRequestHolder.get();
    }

    /**
     * Single POST that builds a feed for one schedule item instance, selected by its type string,
     * service id and schedule item id. It returns a FeedReference and does no polling.
     */
    @Deprecated
    public static MBRequest<FeedReference> postBuildFeedForScheduleItemInstance(int subscriberId, int locationId, String scheduleItemType,
                                                                                int serviceId, long scheduleItemId,
                                                                                Response.Listener<FeedReference> onCompleted,
                                                                                @Nullable Response.ErrorListener onError) {
        GsonRequest<FeedReference> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl
                .getCatalogServiceTypeUrl(subscriberId, locationId, scheduleItemType, serviceId, scheduleItemId),
                FeedReference.class, getBaseHeaders(), onCompleted, onError);

        getDataService()
                .wrapAndSendRequest(request);

        return request;
    }

    /**
     * Poll the catalog feed.
     */
    private static MBRequest<CatalogFeedResponse> backoffRunCatalogFeed(final BackOffPolicy policy, final int subscriberID, final int locationID, final String catalogFeedId, final Response.Listener<CatalogFeedResponse> listener, final Response.ErrorListener errorListener) {
        // One poll step. It fetches the first page of the feed and either finishes or retries. If
        // requestPending() is true, the policy's retry() is called and the listener is not.
        // Otherwise the listener gets the response. Errors go straight to errorListener, and this
        // method does not call retry for them.
        return getCatalogFeedResponse(subscriberID, locationID, catalogFeedId, DEFAULT_SKIP, DEFAULT_TOP, new Response.Listener<CatalogFeedResponse>() {
            @Override
            public void onResponse(CatalogFeedResponse catalogFeedResponse) {
                // Example: the first poll comes back pending, so retry() is called. A later poll
                // is no longer pending, so the listener gets it, which in getCatalogFeed stamps
                // the id and expiry.
                if (catalogFeedResponse.requestPending()) {
                    policy.retry();
                } else {
                    listener.onResponse(catalogFeedResponse);
                }
            }
        }, errorListener);
    }

    /**
     * Get the catalog feed using the search parameters specified by the {@link ODataFilters} and an optional {@link ODataOrderBy}.
     */
    public static MBRequest<CatalogFeedReference> postCreateCatalogFeed(final int subscriberID, final int locationID, long catalogId, ODataFilters filters, @Nullable ODataOrderBy orderBy, final Response.Listener<CatalogFeedReference> listener, final @Nullable Response.ErrorListener errorListener) {
        // Creates a feed from an OData search by POSTing with filters and ordering in the URL and
        // no body. The CatalogFeedReference it returns carries the feed id and expiresIn that the
        // polling flow relies on. A caller may use it alone and then page with
        // getCatalogFeedResponse.
        GsonRequest<CatalogFeedReference> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCatalogFeedODataUrl(subscriberID, locationID, catalogId, filters, orderBy),
                CatalogFeedReference.class, getBaseHeaders(), listener, errorListener);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    /**
     * Get the catalog feed for a specific series service item
     */
    public static MBRequest<CatalogFeedReference> postCreateCatalogFeed(int subscriberID, int locationID, long catalogId, int itemId, CServiceCategoryType type, Response.Listener<CatalogFeedReference> listener, @Nullable Response.ErrorListener errorListener) {
        // Item-scoped create. itemId and type pick the pricing-options URL, and the POST has no
        // body. getScheduleItemCatalogFeed feeds its result into the same polling loop.
        GsonRequest<CatalogFeedReference> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCatalogFeedServingPricingOptionsUrl(subscriberID, locationID, catalogId, itemId, type),
                CatalogFeedReference.class, getBaseHeaders(), listener, errorListener);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    /**
     * Moves a cart. The URL is built with the location the cart is currently under,
     * previousLocationId, and the change details travel as JSON in the body.
     */
    public static MBRequest<ChangeCartLocationResponse> changeLocation(int subscriberId, int previousLocationId, String cartId, ChangeCartLocationRequest updateLocationRequest,
                                                                       Response.Listener<ChangeCartLocationResponse> onCompleted,
                                                                       @Nullable Response.ErrorListener onError) {
        // ChangeCartLocationResponse is the parsed result of the POST.
        GsonRequest<ChangeCartLocationResponse> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getCartsItemChangeLocationUrl(subscriberId, previousLocationId, cartId),
                ChangeCartLocationResponse.class, getBaseHeaders(), SafeGson.toJson(updateLocationRequest), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    /**
     * Retrieve a catalog feed result.
     *
     * @param listener      The method to handle a successful response.
     * @param errorListener The method to handle a failure response.
     * @return A MBRequest wrapped {@link CatalogFeedResponse}
     */
    public static MBRequest<CatalogFeedResponse> getCatalogFeedResponse(int subscriberID, int locationID, String catalogFeedId, int skip, int top, Response.Listener<CatalogFeedResponse> listener, Response.ErrorListener errorListener) {
        // Plain GET of one page of an existing feed. Unlike the polling path, it hands pending
        // responses to the listener as they are, so a direct caller has to check requestPending()
        // itself. Unlike the paging getCatalogFeed, it leaves Volley's default caching in place.
        GsonRequest<CatalogFeedResponse> request = new GsonRequest<>(Request.Method.GET, SubscriberUrl.getCatalogFeedSkipUrl(subscriberID, locationID, catalogFeedId, skip, top), CatalogFeedResponse.class, getBaseHeaders(), listener, errorListener);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    /**
     * Gets the tip catalog item for a location.
     *
     * @param listener      The method to handle a successful response.
     * @param errorListener The method to handle a failure response.
     * @return A MBRequest wrapped {@link CatalogItem}
     */
    public static MBRequest<CatalogItem> getTipItem(int subscriberID, int locationID, Response.Listener<CatalogItem> listener, Response.ErrorListener errorListener) {
        // Bodyless GET that returns one catalog item used for tips at the given location.
        GsonRequest<CatalogItem> request = new GsonRequest<>(Request.Method.GET, SubscriberUrl.getCatalogSearchTipUrl(subscriberID, locationID), CatalogItem.class, getBaseHeaders(), listener, errorListener);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    /**
     * Searches for all the items under given feedRefernce.
     *
     * @param listener      The method to handle a successful response.
     * @param errorListener The method to handle a failure response.
     * @return A MBRequest wrapped {@link CatalogItem}
     */
    public static MBRequest<CatalogItem[]> fetchFeed(int subscriberId, int locationId, int feedReferenceId, final Response.Listener<CatalogItem[]> listener, final Response.ErrorListener errorListener) {
        // Returns the feed's items as a bare array parsed from JSON. Here the feed reference id is
        // an int, while feeds made by postCreateCatalogFeed are read by a String id.
        GsonRequest<CatalogItem[]> request = new GsonRequest<>(Request.Method.GET, SubscriberUrl
                .getCatalogSearchItemUrl(subscriberId, locationId, feedReferenceId),
                CatalogItem[].class, getBaseHeaders(), listener, errorListener);

        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<SubscriberShoppingContext> getShoppingSession(int subscriberId, int locationId, long cartId, Response.Listener<SubscriberShoppingContext> onComplete, Response.ErrorListener onError) {
        // Loads a shopping context for an existing cart with a bodyless POST. The long cartId
        // becomes a path segment through String.valueOf, so 1234 becomes "1234".
        GsonRequest<SubscriberShoppingContext> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl
                .getCartsUrl(subscriberId, locationId, String.valueOf(cartId)), SubscriberShoppingContext.class, getBaseHeaders(), onComplete, onError);

        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<SubscriberShoppingContext> getWalkInShoppingSession(int subscriberId,
                                                                                int locationId,
                                                                                Response.Listener<SubscriberShoppingContext> onCompleted,
                                                                                @Nullable Response.ErrorListener onError) {
        // Same bodyless POST pattern as getShoppingSession, but to the walk-in cart URL, so no
        // cart id is needed.
        GsonRequest<SubscriberShoppingContext> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getCartsWalkInUrl(subscriberId, locationId), SubscriberShoppingContext.class, getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<CartItem> addItemFromReference(int subscriberId, int locationId, String cartId, long referenceId,
                                                           Response.Listener<CartItem> onCompleted, @Nullable Response.ErrorListener onError) {
        // Adds an item by reference id alone. The id goes into the path, using the same URL
        // builder that deleteItemInCart uses with a cart item id, and the POST has no body.
        GsonRequest<CartItem> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartItemModificationUrl(subscriberId, locationId, cartId, String.valueOf(referenceId)),
                CartItem.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<CartItem> addItemToCart(int subscriberId, int locationId, String cartId, CatalogItem item,
                                                    Response.Listener<CartItem> onCompleted, @Nullable Response.ErrorListener onError) {
        // Sends the whole CatalogItem as JSON to the cart items collection URL. The server replies
        // with the resulting CartItem.
        GsonRequest<CartItem> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartItemUrl(subscriberId, locationId, cartId),
                CartItem.class, getBaseHeaders(), SafeGson.toJson(item), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<Void> deleteItemInCart(int subscriberId, int locationId, String cartId, String cartItemId,
                                                   Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // DELETE at the per-item URL. The parsed type is Void, so onCompleted serves only as a
        // success signal.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.DELETE, SubscriberUrl.getCartItemModificationUrl(subscriberId, locationId, cartId, cartItemId),
                Void.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<CartItem> updateItemInCart(int subscriberId, int locationId, String cartId, CartItem cartItem,
                                                       Response.Listener<CartItem> onCompleted, @Nullable Response.ErrorListener onError) {
        // PUT of the whole CartItem to the collection URL rather than a per-item URL, so the item
        // is identified only by what its JSON body carries.
        GsonRequest<CartItem> request = new GsonRequest<>(Request.Method.PUT, SubscriberUrl.getCartItemUrl(subscriberId, locationId, cartId),
                CartItem.class, getBaseHeaders(), SafeGson.toJson(cartItem), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest updateScheduleItemToCart(int subscriberId, int locationId, String cartId, CartScheduleItem cartItem,
                                                     Response.Listener<CartScheduleItem> onCompleted, @Nullable Response.ErrorListener onError) {
        // Same collection-URL PUT pattern as updateItemInCart, applied to a schedule item.
        GsonRequest<CartScheduleItem> request = new GsonRequest<>(Request.Method.PUT,
                SubscriberUrl.getCartScheduleItemsUrl(subscriberId, locationId, cartId), CartScheduleItem.class,
                getBaseHeaders(), SafeGson.toJson(cartItem), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest addScheduleItemToCart(int subscriberId, int locationId, String cartId, AddCartScheduleItemRequest add,
                                                  Response.Listener<CartScheduleItem[]> onCompleted,
                                                  @Nullable Response.ErrorListener onError) {
        // The response is parsed as an array of CartScheduleItem, so one add request returns a
        // list of cart schedule items.
        GsonRequest<CartScheduleItem[]> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartScheduleItemsUrl(subscriberId, locationId, cartId),
                CartScheduleItem[].class, getBaseHeaders(), SafeGson.toJson(add), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest deleteScheduleItemFromCart(int subscriberId, int locationId, String cartId, String cartScheduleItemId,
                                                       Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // Uses the singular schedule item URL builder with cartScheduleItemId in the path, and the
        // DELETE has no body.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.DELETE, SubscriberUrl
                .getCartScheduleItemUrl(subscriberId, locationId, cartId, cartScheduleItemId), Void.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<FindUnpaidScheduleItemsForConsumerResponse> getUnpaids(int subscriberId, int locationId,
                                                                                   UnpaidScheduleItemsFilter filter,
                                                                                   Response.Listener<FindUnpaidScheduleItemsForConsumerResponse> onCompleted,
                                                                                   @Nullable Response.ErrorListener onError) {
        // The filter goes into the GET URL through SubscriberUrl, not into a body.
        GsonRequest<FindUnpaidScheduleItemsForConsumerResponse> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getUnpaidScheduleItemsUrl(subscriberId, locationId, filter),
                FindUnpaidScheduleItemsForConsumerResponse.class, getBaseHeaders(), onCompleted, onError);

        getDataService()
                .wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<FindScheduleItemPaymentsResponse> postScheduleItemPricingOptions(int subscriberId,
                                                                                              int locationId,
                                                                                              int clientId,
                                                                                              ScheduleItemPaymentSearchRequest[] filters,
                                                                                              Response.Listener<FindScheduleItemPaymentsResponse> onCompleted,
                                                                                              @Nullable Response.ErrorListener onError) {
        // This constructor takes clientId before locationId. The account variant below takes
        // locationId first, so each call must keep the order of its own constructor.
        FindScheduleItemPaymentsRequest searchParameters = new FindScheduleItemPaymentsRequest(clientId, locationId, filters);
        // The URL depends only on subscriberId. Location, client and the search filters travel in
        // the JSON body.
        GsonRequest<FindScheduleItemPaymentsResponse> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getScheduleItemPaymentsUrl(subscriberId), FindScheduleItemPaymentsResponse.class, getBaseHeaders(),
                SafeGson.toJson(searchParameters), onCompleted, onError);

        getDataService()
                .wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<FindAccountScheduleItemPaymentsResponse> postAccountScheduleItemPricingOptions(int subscriberId,
                                                                                                           int locationId, int clientId,
                                                                                                           ScheduleItemAccountPaymentSearchRequest[] filters,
                                                                                                           Response.Listener<FindAccountScheduleItemPaymentsResponse> onCompleted,
                                                                                                           @Nullable Response.ErrorListener onError) {
        // Argument order is locationId then clientId, the reverse of
        // FindScheduleItemPaymentsRequest above.
        FindAccountScheduleItemPaymentsRequest searchParameters = new FindAccountScheduleItemPaymentsRequest(locationId, clientId, filters);
        // Uses the subscriber-only overload of getAccountScheduleItemPaymentsUrl, with everything
        // else in the body.
        GsonRequest<FindAccountScheduleItemPaymentsResponse> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getAccountScheduleItemPaymentsUrl(subscriberId),
                FindAccountScheduleItemPaymentsResponse.class, getBaseHeaders(), SafeGson.toJson(searchParameters), onCompleted, onError);

        getDataService()
                .wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest addScheduleItemPaymentToCart(int subscriberId, int locationId, String cartId, AddCartAccountScheduleItemPaymentRequest add,
                                                         Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // Uses the cart-scoped three-argument overload of getAccountScheduleItemPaymentsUrl,
        // unlike the search above, which uses the subscriber-only one.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getAccountScheduleItemPaymentsUrl(subscriberId, locationId, cartId),
                Void.class, getBaseHeaders(), SafeGson.toJson(add), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest deleteScheduleItemPaymentFromCart(int subscriberId, int locationId, String cartId, String paymentId,
                                                              Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // DELETE on the per-payment URL, with paymentId in the path.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.DELETE, SubscriberUrl.getAccountScheduleItemPaymentUrl(subscriberId, locationId, cartId, paymentId),
                Void.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<CartPaymentItem> updatePaymentItem(int subscriberId, int locationId, String cartId, CartPaymentItem cartPaymentItem,
                                                               Response.Listener<CartPaymentItem> onCompleted,
                                                               @Nullable Response.ErrorListener onError) {
        // PUT to the same payments URL that addPaymentItem POSTs to. Only the HTTP method and body
        // type tell an update from an add.
        GsonRequest<CartPaymentItem> request = new GsonRequest<>(Request.Method.PUT, SubscriberUrl.getCartPaymentsUrl(subscriberId, locationId, cartId),
                CartPaymentItem.class, getBaseHeaders(), SafeGson.toJson(cartPaymentItem), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<Void> deletePaymentItem(int subscriberId, int locationId, String cartId, String cartPaymentItemId,
                                                    Response.Listener<Void> onCompleted,
                                                    @Nullable Response.ErrorListener onError) {
        // Per-payment DELETE with cartPaymentItemId in the path.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.DELETE, SubscriberUrl.getCartPaymentsItemUrl(subscriberId, locationId, cartId, cartPaymentItemId),
                Void.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<CartPaymentItem> addPaymentItem(int subscriberId, int locationId, String cartId, AddPaymentItemRequest cartPaymentItem,
                                                            Response.Listener<CartPaymentItem> onCompleted,
                                                            @Nullable Response.ErrorListener onError) {
        // The add body is an AddPaymentItemRequest, while the update sends a full CartPaymentItem.
        GsonRequest<CartPaymentItem> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartPaymentsUrl(subscriberId, locationId, cartId),
                CartPaymentItem.class, getBaseHeaders(), SafeGson.toJson(cartPaymentItem), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<CartDiscountItem> addDiscountItem(int subscriberId, int locationId, String cartId, AddDiscountItemRequest discount,
                                                              Response.Listener<CartDiscountItem> onCompleted,
                                                              @Nullable Response.ErrorListener onError) {

        // POST to the discounts collection. customizeDiscountItem PUTs to the same URL.
        GsonRequest<CartDiscountItem> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartDiscountsUrl(subscriberId, locationId, cartId),
                CartDiscountItem.class, getBaseHeaders(), SafeGson.toJson(discount), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<CartDiscountItem> customizeDiscountItem(int subscriberId, int locationId, String cartId, CartDiscountItem discount,
                                                                    Response.Listener<CartDiscountItem> onCompleted,
                                                                    @Nullable Response.ErrorListener onError) {
        // PUT to the same URL addDiscountItem POSTs to. The full CartDiscountItem in the body
        // identifies which discount changes.
        GsonRequest<CartDiscountItem> request = new GsonRequest<>(Request.Method.PUT, SubscriberUrl.getCartDiscountsUrl(subscriberId, locationId, cartId),
                CartDiscountItem.class, getBaseHeaders(), SafeGson.toJson(discount), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<Void> removeDiscountItem(int subscriberId, int locationId, String cartId, String discountId,
                                                     Response.Listener<Void> onCompleted,
                                                     @Nullable Response.ErrorListener onError) {
        // DELETE with discountId in the path.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.DELETE, SubscriberUrl.getCartDiscountsItemUrl(subscriberId, locationId, cartId, discountId),
                Void.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<CartDiscountItem> addPromotionCodeDiscount(int subscriberId, int locationId, String cartId, String promotionCode,
                                                                       Response.Listener<CartDiscountItem> onCompleted,
                                                                       @Nullable Response.ErrorListener onError) {
        // The code is run through SafeGson.toJson like every other body here, so it goes out as a
        // JSON value rather than raw text. The reply is parsed as a CartDiscountItem.
        GsonRequest<CartDiscountItem> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartDiscountsPromotionsUrl(subscriberId, locationId, cartId),
                CartDiscountItem.class, getBaseHeaders(), SafeGson.toJson(promotionCode), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<CartPackage> updatePackageInCart(int subscriberId, int locationId, String cartId, CartPackage cartPackage,
                                                             Response.Listener<CartPackage> onCompleted, @Nullable Response.ErrorListener onError) {
        // PUT to the same packages URL addPackageToCart POSTs to. The full CartPackage in the body
        // carries its identity.
        GsonRequest<CartPackage> request = new GsonRequest<>(Request.Method.PUT, SubscriberUrl.getCartPackagesUrl(subscriberId, locationId, cartId),
                CartPackage.class, getBaseHeaders(), SafeGson.toJson(cartPackage), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<Void> deletePackageInCart(int subscriberId, int locationId, String cartId, String cartPackageId,
                                                      Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // DELETE with cartPackageId in the path.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.DELETE, SubscriberUrl.getCartPackagesItemUrl(subscriberId, locationId, cartId, cartPackageId),
                Void.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<CartPackage> addPackageToCart(int subscriberId, int locationId, String cartId, AddPackageToCartRequest cartPackage,
                                                          Response.Listener<CartPackage> onCompleted, @Nullable Response.ErrorListener onError) {
        // POST with an AddPackageToCartRequest body, parsed back into the CartPackage the server
        // returns.
        GsonRequest<CartPackage> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartPackagesUrl(subscriberId, locationId, cartId),
                CartPackage.class, getBaseHeaders(), SafeGson.toJson(cartPackage), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<SubscriberCheckoutResponse> checkOutCart(int subscriberId, int locationId, String cartId, SubscriberCheckoutRequest checkoutRequest,
                                                                     Response.Listener<SubscriberCheckoutResponse> onCompleted, @Nullable Response.ErrorListener onError) {
        // Posts the checkout request as JSON to the cart's checkout URL. The response is parsed as
        // a SubscriberCheckoutResponse.
        GsonRequest<SubscriberCheckoutResponse> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartsCheckoutUrl(subscriberId, locationId, cartId),
                SubscriberCheckoutResponse.class, getBaseHeaders(), SafeGson.toJson(checkoutRequest), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<Void> postAddTips(int subscriberId, int locationId, long orderId, List<AddTipToOrderRequest> addTips,
                                              Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // Tips are keyed by orderId rather than cartId. The list is serialized as one JSON array,
        // so several tips go out in a single POST.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getOrderUrl(subscriberId, locationId, orderId),
                Void.class, getBaseHeaders(), SafeGson.toJson(addTips), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<Void> attachContractSignature(int subscriberId, int locationId, String cartId, String packageId,
                                                          byte[] signature,
                                                          Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // Multipart part name. attachAccountContractSignature uses the same name, and
        // attachOrderSignature uses a different one.
        String contractAgreementName = "contract_signature";
        String url = SubscriberUrl.getCartPackagesContractSignatureUrl(subscriberId, locationId, cartId, packageId);
        // Part names and data are parallel arrays: part 0 is named contract_signature and carries
        // the signature bytes. Adding a part means adding one entry to each array at the same
        // index.
        MultipartFormRequest<Void> request = new MultipartFormRequest<>(Request.Method.PUT, url, Void.class, getBaseHeaders(), onCompleted, onError, new String[]{
                contractAgreementName
        }, new byte[][]{
                signature
        });

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<Void> attachAccountContractSignature(int subscriberId, int locationId,
                                                                 byte[] signature,
                                                                 Response.Listener<Void> onCompleted,
                                                                 @Nullable Response.ErrorListener onError) {
        String contractAgreementName = "contract_signature";
        // Account-level signature URL, shared with deleteAccountContractSignature. Unlike the cart
        // variant, it needs no cart or package id.
        String url = SubscriberUrl.getAccountContractSignatureUrl(subscriberId, locationId);
        // Same single-part layout as attachContractSignature: one name and one byte array at index
        // 0.
        MultipartFormRequest<Void> request = new MultipartFormRequest<>(Request.Method.PUT, url,
                Void.class, getBaseHeaders(),
                onCompleted, onError,
                new String[] {contractAgreementName},
                new byte[][]{
                        signature
                });

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<Void> deleteAccountContractSignature(int subscriberId, int locationId,
                                                                 Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        String url = SubscriberUrl.getAccountContractSignatureUrl(subscriberId, locationId);

        // DELETE on the same URL the attach PUT uses, with no body.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.DELETE, url, Void.class,
                getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<Void> attachOrderSignature(int subscriberId, long orderId,
                                                       byte[] signature,
                                                       Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // Part name for order signatures, distinct from the contract signature name used above.
        String orderSignature = "order_signature";
        // The order signature URL needs only the subscriber and order ids, with no location.
        String url = SubscriberUrl.getOrderSignatureUrl(subscriberId, orderId);
        MultipartFormRequest<Void> request = new MultipartFormRequest<>(Request.Method.PUT, url, Void.class, getBaseHeaders(), onCompleted, onError, new String[]{
                orderSignature
        }, new byte[][]{
                signature
        });

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<Void> removeContractSignature(int subscriberId, int locationId, String cartId, String packageId,
                                                          Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // Same URL as attachContractSignature and fetchContractSignature. The HTTP method alone
        // selects removal.
        String url = SubscriberUrl.getCartPackagesContractSignatureUrl(subscriberId, locationId, cartId, packageId);

        GsonRequest<Void> request = new GsonRequest<>(Request.Method.DELETE, url, Void.class, getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<InputStream> fetchContractSignature(int subscriberId, int locationId, String cartId, String packageId,
                                                                Response.Listener<InputStream> onCompleted, @Nullable Response.ErrorListener onError) {
        // GET on the shared contract signature URL, with InputStream given to GsonRequest as the
        // target type.
        GsonRequest<InputStream> request = new GsonRequest<InputStream>(Request.Method.GET,
                SubscriberUrl.getCartPackagesContractSignatureUrl(subscriberId, locationId, cartId, packageId),
                InputStream.class, getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<String> generateGiftCardId(int subscriberId, Response.Listener<String> onCompleted, @Nullable Response.ErrorListener onError) {
        // Bodyless GET whose reply is parsed as a JSON String, the new gift card id.
        GsonRequest<String> request = new GsonRequest<>(Request.Method.GET, SubscriberUrl.getGiftCardGenerateIdUrl(subscriberId), String.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<ContractsPurchaseHistorySummary> getContractPurchaseHistory(int subscriberId,
                                                                                        int locationId,
                                                                                        int clientId, int contractId,
                                                                                        Date fromDate, Date toDate, Response.Listener<ContractsPurchaseHistorySummary> onSuccess, Response.ErrorListener onError) {
        // The client, contract and date range all go into the GET URL through SubscriberUrl.
        GsonRequest<ContractsPurchaseHistorySummary> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getContractPurchaseHistoryUrl(subscriberId, locationId, clientId, contractId, fromDate, toDate),
                ContractsPurchaseHistorySummary.class, getBaseHeaders(), onSuccess, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest setScheduleItemPayment(int subscriberId, int locationId, String cartId, SetScheduleItemPaymentRequest setScheduleItemPaymentRequest,
                                                   Response.Listener<SetScheduleItemPaymentResponse> onCompleted, @Nullable Response.ErrorListener onError) {
        // Posts the payment choice as JSON to the cart's schedule item payment URL and parses a
        // SetScheduleItemPaymentResponse.
        GsonRequest<SetScheduleItemPaymentResponse> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getCartScheduleItemPaymentUrl(subscriberId, locationId, cartId), SetScheduleItemPaymentResponse.class,
                getBaseHeaders(), SafeGson.toJson(setScheduleItemPaymentRequest), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    /**
     * Bodyless POST to the cart's start-transaction URL. completeTransaction below is its
     * counterpart.
     */
    @Deprecated
    public static MBRequest startTransaction(int subscriberId, int locationId, String cartId, Response.Listener<Void> onCompleted,
                                             Response.ErrorListener onError) {
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartsStartTransactionUrl(subscriberId, locationId, cartId),
                Void.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    /**
     * Bodyless POST to the cart's complete-transaction URL, paired with startTransaction.
     */
    @Deprecated
    public static MBRequest completeTransaction(int subscriberId, int locationId, String cartId, Response.Listener<Void> onCompleted,
                                                Response.ErrorListener onError) {
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartsCompleteTransactionUrl(subscriberId, locationId, cartId),
                Void.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest startPoyntTransaction(int subscriberId, int locationId, String cartId, StartPoyntCartTransactionRequest startPoyntCartTransactionRequest,
                                                  Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // Unlike the deprecated startTransaction, this start sends a request object as the JSON
        // body, to its own URL.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.POST, SubscriberUrl.getCartStartPoyntTransactionUrl(subscriberId, locationId, cartId),
                Void.class, getBaseHeaders(), SafeGson.toJson(startPoyntCartTransactionRequest), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<StaffUser[]> searchForStaff(int subscriberId, StaffConfigurationFilters filters,
                                                        Response.Listener<StaffUser[]> onCompleted, @Nullable Response.ErrorListener onError) {
        // Staff search is subscriber-wide, with no location argument. The filters go into the GET
        // URL.
        GsonRequest<StaffUser[]> request = new GsonRequest<>(Request.Method.GET, SubscriberUrl
                .getCartUsersUrl(subscriberId, filters),
                StaffUser[].class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<PaymentMethod[]> getConsumerPaymentMethods(int subscriberId, int locationId,
                                                                       int clientId, Response.Listener<PaymentMethod[]> onCompleted,
                                                                       @Nullable Response.ErrorListener onError) {
        // Lists the stored payment methods of one client at a location, parsed as an array.
        GsonRequest<PaymentMethod[]> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getCartUsersPaymentMethodsUrl(subscriberId, locationId, clientId),
                PaymentMethod[].class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<PaymentConfiguration> getSubscriberPaymentConfiguration(int subscriberId, Response.Listener<PaymentConfiguration> onCompleted,
                                                                                    @Nullable Response.ErrorListener onError) {
        // Subscriber-level payment configuration with a bodyless GET.
        GsonRequest<PaymentConfiguration> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getSubscriberPaymentConfigurationUrl(subscriberId), PaymentConfiguration.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<SubscriberUserShoppingConfiguration> getSubscriberUserShoppingConfiguration(int subscriberId,
                                                                                                        Response.Listener<SubscriberUserShoppingConfiguration> onCompleted,
                                                                                                        @Nullable Response.ErrorListener onError) {
        // Subscriber-level shopping rules, parsed into SubscriberUserShoppingConfiguration.
        GsonRequest<SubscriberUserShoppingConfiguration> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getSubscriberUserShoppingRulesUrl(subscriberId), SubscriberUserShoppingConfiguration.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<PaymentMethod> storeCreditCardPaymentMethod(int subscriberId, int locationId, CreditCardInfo creditCardInfo,
                                                                        Response.Listener<PaymentMethod> onCompleted, @Nullable Response.ErrorListener onError) {
        // Posts card details as JSON. The stored method comes back as a PaymentMethod.
        GsonRequest<PaymentMethod> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getCartUsersStoreCreditCardPaymentsUrl(subscriberId, locationId),
                PaymentMethod.class, getBaseHeaders(), SafeGson.toJson(creditCardInfo), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<PaymentMethod> storeBankAccountPaymentMethod(int subscriberId, int locationId, BankAccountPaymentAddRequest bankAccountInfo,
                                                                         Response.Listener<PaymentMethod> onCompleted, @Nullable Response.ErrorListener onError) {
        // Bank account details go to their own store URL, and the reply is a PaymentMethod as for
        // cards.
        GsonRequest<PaymentMethod> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getCartUsersStoreBankAccountPaymentsUrl(subscriberId, locationId),
                PaymentMethod.class, getBaseHeaders(), SafeGson.toJson(bankAccountInfo), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<PaymentMethod> storePoyntPaymentMethod(int subscriberId, int locationId, PoyntCreditCardStoreRequest storeRequest,
                                                                   Response.Listener<PaymentMethod> onCompleted, @Nullable Response.ErrorListener onError) {
        // Uses a separate store URL from the plain credit card path, with the store request as the
        // body.
        GsonRequest<PaymentMethod> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getCartUsersStorePoyntPaymentsUrl(subscriberId, locationId),
                PaymentMethod.class, getBaseHeaders(), SafeGson.toJson(storeRequest), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<PaymentMethod> storeSwipedCardPaymentMethod(int subscriberId, int locationId, SwipedCardInfo swipedCardInfo,
                                                                        Response.Listener<PaymentMethod> onCompleted, @Nullable Response.ErrorListener onError) {
        // Posts to the same credit card store URL as storeCreditCardPaymentMethod. Only the body
        // type differs, so both card sources share one endpoint.
        GsonRequest<PaymentMethod> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getCartUsersStoreCreditCardPaymentsUrl(subscriberId, locationId),
                PaymentMethod.class, getBaseHeaders(), SafeGson.toJson(swipedCardInfo), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<PaymentMethod> getGiftCardPaymentItem(int subscriberId, String giftCardId,
                                                                  Response.Listener<PaymentMethod> onCompleted, @Nullable Response.ErrorListener onError) {
        // Looks up a gift card by id with a bodyless GET and returns it as a PaymentMethod.
        GsonRequest<PaymentMethod> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getGiftCardPaymentUrl(subscriberId, giftCardId),
                PaymentMethod.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<Cart> getCart(int subscriberId, int locationId, String cartId,
                                          Response.Listener<Cart> onCompleted, @Nullable Response.ErrorListener onError) {
        // GET on the cart URL. abandonCart sends a DELETE to this same URL.
        GsonRequest<Cart> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getCartsItemUrl(subscriberId, locationId, cartId),
                Cart.class, getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<HttpResponseMessage> abandonCart(int subscriberId, int locationId, String cartId, CartAbandonReason cartAbandonReason,
                                                             Response.Listener<HttpResponseMessage> onCompleted, @Nullable Response.ErrorListener onError) {
        // A DELETE that carries a JSON body, the abandon reason, on the URL that getCart reads.
        GsonRequest<HttpResponseMessage> request = new GsonRequest<>(Request.Method.DELETE,
                SubscriberUrl.getCartsItemUrl(subscriberId, locationId, cartId),
                HttpResponseMessage.class, getBaseHeaders(), SafeGson.toJson(cartAbandonReason), onCompleted, onError);
        // Marks a null parsed response as acceptable for this call. It is the only request in this
        // class configured that way.
        request.setResponseCanSafelyBeNull(true);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<Void> postSendReceipt(int subscriberId, long orderId, ConfigurationOverrides configurationOverrides,
                                                  Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // Order-level receipt send. Any configuration overrides travel as the JSON body.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getReceiptSendUrl(subscriberId, orderId),
                Void.class, getBaseHeaders(), SafeGson.toJson(configurationOverrides), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest<Void> postSendContractReceipt(int subscriberId, int consumerId,
                                                          ConfigurationOverrides configurationOverrides,
                                                          Response.Listener<Void> onCompleted, @Nullable Response.ErrorListener onError) {
        // Contract receipt send, keyed by consumerId instead of an order id.
        GsonRequest<Void> request = new GsonRequest<>(Request.Method.POST,
                SubscriberUrl.getContractReceiptSendUrl(subscriberId, consumerId),
                Void.class, getBaseHeaders(), SafeGson.toJson(configurationOverrides), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest getContractAgreementReceipt(int subscriberId, int locationId,
                                                        Response.Listener<String> onCompleted,
                                                        @Nullable Response.ErrorListener onError) {
        // MBStringRequest hands back the raw response text instead of a Gson-parsed model.
        MBStringRequest request = new MBStringRequest(Request.Method.GET,
                SubscriberUrl.getContractAgreementUrl(subscriberId, locationId),
                getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    public static MBRequest getOrderReceipt(int subscriberId, long orderId, String[] requestParameters,
                                            Response.Listener<String> onCompleted,
                                            Response.ErrorListener onError) {
        // requestParameters are passed to the URL builder, so receipt options go into the URL
        // rather than a body.
        MBStringRequest request = new MBStringRequest(Request.Method.GET,
                SubscriberUrl.getOrderReceiptUrl(subscriberId, orderId, requestParameters),
                getBaseHeaders(), onCompleted, onError);
        getDataService().wrapAndSendRequest(request);
        return request;
    }

    /*
     * =====================
     * Priority Region: Browse
     * =====================
     */

    public static MBRequest<BrowseAppointmentType[]> getBrowseAppointmentTypes(int subscriberId, @Nullable Integer locationId,
                                                                               @Nullable Boolean includeNonPublic,
                                                                               Response.Listener<BrowseAppointmentType[]> onCompleted,
                                                                               @Nullable Response.ErrorListener onError) {
        // locationId and includeNonPublic are boxed and nullable, so the URL builder can tell a
        // value that was not given from a real value. A null is passed on to SubscriberUrl
        // unchanged.
        GsonRequest<BrowseAppointmentType[]> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getBrowseAppointmentTypesUrl(subscriberId, locationId, includeNonPublic),
                BrowseAppointmentType[].class, getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<BrowseConfig> getBrowseConfig(int subscriberId, int locationId,
                                                          Response.Listener<BrowseConfig> onCompleted,
                                                          @Nullable Response.ErrorListener onError) {
        // Unlike the other browse calls, this one takes a plain int locationId, so a location is
        // always given.
        GsonRequest<BrowseConfig> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getBrowseConfigUrl(subscriberId, locationId),
                BrowseConfig.class, getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<BrowseRetailCategory[]> getBrowseRetailCategories(int subscriberId, @Nullable Integer locationId,
                                                                              @Nullable Boolean includeNonPublic,
                                                                              Response.Listener<BrowseRetailCategory[]> onCompleted,
                                                                              @Nullable Response.ErrorListener onError) {
        // Same nullable location and visibility handling as getBrowseAppointmentTypes.
        GsonRequest<BrowseRetailCategory[]> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getBrowseRetailCategoriesUrl(subscriberId, locationId, includeNonPublic),
                BrowseRetailCategory[].class, getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<BrowseServiceCategory[]> getBrowseServiceCategories(int subscriberId, @Nullable Integer locationId,
                                                                                @Nullable Boolean includeNonPublic,
                                                                                Response.Listener<BrowseServiceCategory[]> onCompleted,
                                                                                @Nullable Response.ErrorListener onError) {
        // Same nullable pattern again, returning service categories as an array.
        GsonRequest<BrowseServiceCategory[]> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getBrowseServiceCategoriesUrl(subscriberId, locationId, includeNonPublic),
                BrowseServiceCategory[].class, getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<CatalogItem[]> getSeriesFromSearch(int subscriberId, int locationId, int searchTypeId,
                                                               final int skip, final int top,
                                                               final Response.Listener<CatalogItem[]> onCompleted,
                                                               @Nullable final Response.ErrorListener onError) {
        // Paged search: skip and top go into the URL. For example, skip 50 and top 25 asks for
        // items 50 to 74 of the given search type.
        GsonRequest<CatalogItem[]> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getCatalogSearchServicesUrl(subscriberId, locationId, searchTypeId, skip, top),
                CatalogItem[].class, getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<CatalogItem> getCatalogItem(int subscriberId, int locationId, long orderId, int orderItemId,
                                                        Response.Listener<CatalogItem> onCompleted,
                                                        @Nullable Response.ErrorListener onError) {
        // Looks up the catalog item behind one order line, identified by orderId and orderItemId.
        GsonRequest<CatalogItem> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getCatalogItemUrl(subscriberId, locationId, orderId, orderItemId),
                CatalogItem.class, getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    public static MBRequest<CatalogPackage> getCatalogPackage(int subscriberId, int locationId, int clientId, long packageId,
                                                              Response.Listener<CatalogPackage> onCompleted,
                                                              @Nullable Response.ErrorListener onError) {
        // The package lookup is scoped to a client as well as a location, and all ids go into the
        // URL.
        GsonRequest<CatalogPackage> request = new GsonRequest<>(Request.Method.GET,
                SubscriberUrl.getCatalogPackageUrl(subscriberId, locationId, clientId, packageId),
                CatalogPackage.class, getBaseHeaders(), onCompleted, onError);

        getDataService().wrapAndSendRequest(request);

        return request;
    }

    /**
     * Falls back to PRODUCTION when init has not run, so headers built before init never include
     * the development header.
     */
    public static SubscriberEndpoint getSubscriberEndpoint() {
        if (_subscriberAccessParams == null)
            return SubscriberEndpoint.PRODUCTION;

        // Returns the endpoint currently held by the params passed to init.
        return _subscriberAccessParams.getCurrentEndpoint();
    }

    public static void setSubscriberEndpoint(SubscriberEndpoint endpoint) {
        // Writes into the params object given to init, so that object reports the new endpoint
        // too. The field is read without a null check, so init must have run first.
        _subscriberAccessParams.setCurrentEndpoint(endpoint);
    }

    /**
     * Builds a new map on each call, so every request gets its own header map and none share later
     * changes. Every request builder in this class calls it. For any endpoint other than
     * DEVELOPMENT the map is empty.
     */
    static Map<String, String> getBaseHeaders() {
        Map<String, String> headers = new HashMap<>();
        // The endpoint is read on each call, so switching it with setSubscriberEndpoint affects
        // only requests built afterwards. Requests already built keep the map they were given.
        if (getSubscriberEndpoint() == SubscriberEndpoint.DEVELOPMENT) {
            // Fixed connect-string header, added only when the endpoint is DEVELOPMENT.
            headers.put("connect-string", "Y29ubmVjdA==");
        }
        return headers;
    }

}
