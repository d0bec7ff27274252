/*
 * Serves site-scoped reference data and per-site settings from local stores and refreshes them
 * over Volley. Each fetch method first cancels any queued request with the same tag on the SOAP or
 * REST queue. It then builds a request whose success handler writes the result into the site Room
 * database, SiteCache or user SharedPreferences, and adds it to the queue. Callback-style methods
 * answer from an unexpired stored record and use the network only otherwise. LiveData methods
 * return the stored query and start a fetch when it is empty. Failures reach callers either
 * through an ErrorListener or as error events posted on the SDK bus.
 */
package com.galrelor.mbbizsdk.data;

import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.express.util.SharedPrefsUtils;
import com.galrelor.mbbizsdk.api.requests.rest.GetMerchantCapabilitiesRequest;
import com.galrelor.mbbizsdk.api.requests.rest.GetUniversalCustomerRequest;
import com.galrelor.mbbizsdk.api.requests.rest.business.GetTerminalLocationRequest;
import com.galrelor.mbbizsdk.api.requests.soap.clients.LiabilityTextRequest;
import com.galrelor.mbbizsdk.api.requests.soap.sites.GetGendersRequest;
import com.galrelor.mbbizsdk.api.requests.soap.sites.GetMobileProvidersRequest;
import com.galrelor.mbbizsdk.api.requests.soap.sites.GetRelationshipTypesRequest;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.SiteDataRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase;
import com.galrelor.mbbizsdk.database.sql.dbs.SiteCache;
import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilities;
import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilitiesParam;
import com.galrelor.mbbizsdk.database.sql.models.StripeTerminalLocation;
import com.galrelor.mbbizsdk.database.sql.models.UniversalCustomerAccount;
import com.galrelor.mbbizsdk.models.RelationshipType;
import com.galrelor.mbbizsdk.models.rest.GetTerminalLocationResponse;
import com.galrelor.mbbizsdk.models.rest.GetTerminalLocationResponseKt;
import com.galrelor.mbbizsdk.models.rest.MerchantCapabilitiesResponse;
import com.galrelor.mbbizsdk.models.rest.MerchantCapabilitiesResponseKt;
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;
import com.galrelor.mbbizsdk.models.rest.UniversalCustomerResponse;
import com.galrelor.mbbizsdk.models.rest.UniversalCustomerResponseKt;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.Nullable;

public class SiteDataRepository extends DataRepository {
    /**
     * Maximum age, in whole days, of the stored liability waiver text. getCachedLiabilityWaiver
     * compares the truncated day count against it.
     */
    private static final long WAIVER_TEXT_CACHE_IN_DAYS = 1;

    /**
     * Volley tags used with cancelAll so that a new call replaces any still-queued request of the
     * same kind. A cancelled request delivers no response, so only the latest caller's listener is
     * called.
     */
    private static final String SITE_REQUEST_TAG_GET_MERCHANT_CAPABILITIES = "GetMerchantCapabilities";
    private static final String SITE_REQUEST_TAG_GET_TERMINAL_LOCATION = "GetTerminalLocationId";
    private static final String SITE_REQUEST_TAG_GET_MOBILE_PROVIDERS = "GetMobileProviders";
    private static final String SITE_REQUEST_TAG_GET_GENDERS = "GetGenders";
    private static final String SITE_REQUEST_TAG_RELATIONSHIP_TYPES = "GetRelationships";
    private static final String SITE_REQUEST_TAG_GET_CUSTOMER_ID = "GetUniversalCustomerId";

    private static final String CLIENT_VOLLEY_TAG_GET_LIABILITY_TEXT = "GetLiabilityText";

    /**
     * Delegate that performs the request behind getSiteInformation. Each repository instance holds
     * its own.
     */
    private GetSiteInformation getSiteInformation = new GetSiteInformation();

    // PRIVATE
    private SiteDataRepository() {
        // Registers on the SDK bus at construction, so every instance created through getInstance
        // is subscribed.
        SDKBusProvider.getInstance().register(this);
    }

    /**
     * Stored query for the mobile provider table, which requestMobileProviders fills through
     * upsert.
     */
    private LiveData getCachedMobileProviders() {
        return SiteSpecificRoomDatabase.getInstance().mobileProviderDao().get();
    }

    // PROTECTED
    protected static SiteDataRepository getInstance() {
        // Each call constructs a fresh repository, with its own GetSiteInformation delegate and
        // its own bus registration.
        return new SiteDataRepository();
    }

    private void storeWaiverText(String waiverText ) {
        // A null or empty response is dropped, so it neither replaces the stored text nor resets
        // the cache date.
        if (Strings.isNullOrEmpty(waiverText)) return;
        SharedPreferences sharedPreferences = SharedPrefsUtils.getUserInstance();
        if (null != sharedPreferences) {
            SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
            sharedPreferencesEditor.putString("liability_waiver", waiverText );
            // Text and timestamp are written in one edit, so the age check always measures the
            // text it returns. apply writes to disk asynchronously but updates the in-memory
            // preferences at once.
            sharedPreferencesEditor.putLong("waiver_cache_date", System.currentTimeMillis() );
            sharedPreferencesEditor.apply();
        }
    }

    @Nullable
    public String getCachedLiabilityWaiver() {
        // Stays null when user preferences are unavailable, when the text is a day old or older,
        // or when no text was stored.
        String waiverText = null;
        SharedPreferences sharedPreferences = SharedPrefsUtils.getUserInstance();
        if (null != sharedPreferences) {
            long currentTime = System.currentTimeMillis();
            long lastCached = sharedPreferences.getLong("waiver_cache_date", 0);
            // toDays truncates, so the text stays valid until the age reaches one whole day. At
            // 23 hours the age is 0 days and passes; at 24 hours it is 1 and fails. With no stored
            // date, lastCached is 0 and the age is huge, so nothing is returned. A stored date
            // later than the current clock gives a negative age, which passes.
            if (TimeUnit.MILLISECONDS.toDays(currentTime - lastCached) < WAIVER_TEXT_CACHE_IN_DAYS) {
                waiverText =  sharedPreferences.getString("liability_waiver", null );
            }
        }
        return waiverText;
    }

    public LiveData getCachedRelationshipTypes() {
        return SiteSpecificRoomDatabase.getInstance().relationshipTypeDao().get();
    }

    public void getLiabilityWaiverText(Response.Listener<String> waiverTextListener, Response.ErrorListener errorListener) {
        // Cancels a pending waiver request, so only this call's listener receives text.
        RequestQueueProvider.getSoapRequestQueue().cancelAll( CLIENT_VOLLEY_TAG_GET_LIABILITY_TEXT );
        Request request = new LiabilityTextRequest(RequestURLs.dataRequestUrl, errorListener, waiverTextResponse -> {
            // Stored before the caller is notified, so a listener that reads
            // getCachedLiabilityWaiver already sees the new text.
            storeWaiverText( waiverTextResponse );
            waiverTextListener.onResponse( waiverTextResponse );
        });
        // Volley's response cache is off, so freshness depends only on the one-day preference
        // cache.
        request.setShouldCache(false);
        request.setTag(CLIENT_VOLLEY_TAG_GET_LIABILITY_TEXT);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    public void getMerchantCapabilities(String siteToken,
                                        String clientId,
                                        String locationId,
                                        Response.Listener<MerchantCapabilities> listener,
                                        Response.ErrorListener errorListener
    ) {
        // Integer.parseInt runs before the cache lookup. A null or non-numeric clientId therefore
        // throws NumberFormatException even when a cached record exists.
        MerchantCapabilitiesParam merchantCapabilitiesRequest = new MerchantCapabilitiesParam(Integer.parseInt(clientId), locationId);

        // Synchronous lookup on the calling thread, keyed by clientId only; siteToken and
        // locationId play no part in it.
        MerchantCapabilities saved = SiteSpecificRoomDatabase.getInstance().getMerchantCapabilitiesDao().get(clientId);
        if (saved != null && !saved.isExpired()) {
            listener.onResponse(saved);
            return;
        }

        RequestQueueProvider.getRestRequestQueue().cancelAll(SITE_REQUEST_TAG_GET_MERCHANT_CAPABILITIES);

        GetMerchantCapabilitiesRequest request = new GetMerchantCapabilitiesRequest(merchantCapabilitiesRequest, siteToken, response -> {
            // Converts the response and stores it by clientId with upsert, so a refresh replaces
            // the old row. The stored model is then handed to the listener.
            MerchantCapabilities capabilities = com.galrelor.mbbizsdk.models.rest.MerchantCapabilitiesResponseKt.toDbModel(response, clientId);
            SiteSpecificRoomDatabase.getInstance().getMerchantCapabilitiesDao().upsert(capabilities);
            listener.onResponse(capabilities);
        }, error -> {
            // fall back to the expired cached capabilities, if any
            if (saved != null) {
                listener.onResponse(saved);
            } else {
                // The caller sees the network error only when nothing was ever cached.
                errorListener.onErrorResponse(error);
            }
        });
        request.setTag(SITE_REQUEST_TAG_GET_MERCHANT_CAPABILITIES);
        RequestQueueProvider.getRestRequestQueue().add(request);
    }

    public LiveData getMobileProviders() {
        // Fetches only when the table is empty; existing rows are never refreshed here, even if
        // stale. The fetch is asynchronous, so the returned LiveData starts empty and fills once
        // the upsert in requestMobileProviders lands.
        if(SiteSpecificRoomDatabase.getInstance().mobileProviderDao().countSync() < 1) {
            requestMobileProviders();
        }

        return getCachedMobileProviders();
    }

    public List<PaymentMethodTypeRules> getPaymentMethodTypeRules() {
        // Synchronous read of the rules written by upsertPaymentMethodTypeRules; no network call
        // is made.
        return SiteSpecificRoomDatabase.getInstance().paymentMethodTypeRulesDao().getSync();
    }

    public RelationshipType getRelationshipType(int relationshipId) {
        // Synchronous lookup by id in the table that relationshipTypesNeeded fills.
        return SiteSpecificRoomDatabase.getInstance().relationshipTypeDao().getSync(relationshipId);
    }

    public void getSiteInformation(Response.Listener successListener, Response.ErrorListener errorListener) {
        // Delegates to this instance's GetSiteInformation and passes both listeners through
        // unchanged.
        getSiteInformation.getSiteInformation(successListener, errorListener);
    }

    public StaffPermissions getStaffPermissions() {
        // Synchronous read of the permissions written by upsertStaffPermissions.
        return SiteSpecificRoomDatabase.getInstance().staffPermissionsDao().getSync();
    }

    public void getTerminalLocation(String sessionToken, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // The cached location is keyed by session token, so a new session misses the cache and
        // fetches.
        StripeTerminalLocation saved = SiteSpecificRoomDatabase.getInstance().stripeTerminalLocationDao().get(sessionToken);
        if (saved != null && !saved.isExpired()) {
            listener.onResponse(saved.getId());
            return;
        }

        RequestQueueProvider.getRestRequestQueue().cancelAll(SITE_REQUEST_TAG_GET_TERMINAL_LOCATION);
        GetTerminalLocationRequest request = new GetTerminalLocationRequest(sessionToken, response -> {
            StripeTerminalLocation location = GetTerminalLocationResponseKt.toDbModel(response, sessionToken);
            SiteSpecificRoomDatabase.getInstance().stripeTerminalLocationDao().upsert(location);
            listener.onResponse(location.getId());
        }, errorListener);
        request.setTag(SITE_REQUEST_TAG_GET_TERMINAL_LOCATION);
        RequestQueueProvider.getRestRequestQueue().add(request);
    }

    /**
     * Refreshes unconditionally. On success the response is written straight into the relationship
     * type table and no one is called back, so callers observe getCachedRelationshipTypes. On
     * failure a RelationshipTypesNetworkErrorEvent is posted on the bus.
     */
    public void relationshipTypesNeeded() {
        RequestQueueProvider.getSoapRequestQueue().cancelAll(SITE_REQUEST_TAG_RELATIONSHIP_TYPES);

        GetRelationshipTypesRequest getRelationshipTypesRequest = new GetRelationshipTypesRequest(
                RequestURLs.siteRequestUrl,
                error -> SDKBusProvider.getInstance().post(new SiteDataRepositoryEvents.RelationshipTypesNetworkErrorEvent(error,
                        "Error getting relationship types")),
                relationshipTypesResponse -> SiteSpecificRoomDatabase.getInstance().relationshipTypeDao().upsert(relationshipTypesResponse));

        getRelationshipTypesRequest.setTag(SITE_REQUEST_TAG_RELATIONSHIP_TYPES);

        RequestQueueProvider.getSoapRequestQueue().add(getRelationshipTypesRequest);
    }

    /**
     * Genders are not stored. Both outcomes arrive only as bus events, GendersLoadedEvent or
     * GenderNetworkErrorEvent, so callers must be subscribed before calling.
     */
    public void requestGenders() {
        // Site genders request:
        RequestQueueProvider.getSoapRequestQueue().cancelAll(SITE_REQUEST_TAG_GET_GENDERS);

        GetGendersRequest getGendersRequest = new GetGendersRequest(RequestURLs.siteRequestUrl,
                error -> SDKBusProvider.getInstance().post(new SiteDataRepositoryEvents.GenderNetworkErrorEvent(error, "Error getting site genders")),
                (genders) -> SDKBusProvider.getInstance().post(new SiteDataRepositoryEvents.GendersLoadedEvent(genders)));

        getGendersRequest.setTag(SITE_REQUEST_TAG_GET_GENDERS);
        RequestQueueProvider.getSoapRequestQueue().add(getGendersRequest);
    }

    /**
     * On success the response is upserted into the mobile provider table, which feeds the LiveData
     * from getMobileProviders. On failure a MobileProvidersErrorEvent is posted.
     */
    public void requestMobileProviders() {
        RequestQueueProvider.getSoapRequestQueue().cancelAll(SITE_REQUEST_TAG_GET_MOBILE_PROVIDERS);

        GetMobileProvidersRequest request = new GetMobileProvidersRequest(
                RequestURLs.siteRequestUrl,
                error -> SDKBusProvider.getInstance()
                        .post(new SiteDataRepositoryEvents.MobileProvidersErrorEvent(error, "Error getting mobile providers")),
                response -> SiteSpecificRoomDatabase.getInstance().mobileProviderDao().upsert(response)
        );

        request.setTag(SITE_REQUEST_TAG_GET_MOBILE_PROVIDERS);
        RequestQueueProvider.getSoapRequestQueue().add(request);
    }

    /***
     * fetches relationship types from the server when needed.
     * @return the cached relationship types
     */
    public LiveData requestRelationshipTypes() {
        if (!mPreferCache || SiteSpecificRoomDatabase.getInstance().relationshipTypeDao().countSync() < 1) {
            // if the cache is not preferred or holds no relationship types, check the server
            relationshipTypesNeeded();
        }

        // Returned at once, before any fetch finishes. With mPreferCache false every call fetches
        // again, and the LiveData changes once the upsert lands.
        return getCachedRelationshipTypes();
    }

    public void requestUniversalCustomerAccount(String customerId, Response.Listener<UniversalCustomerAccount> listener, Response.ErrorListener errorListener) {
        // Reads from SiteCache rather than the site Room database. It follows the same
        // cache-first, stale-on-error pattern as getMerchantCapabilities.
        final UniversalCustomerAccount saved = SiteCache.getInstance().getUniversalCustomer(customerId);
        if (saved != null && !saved.isExpired()) {
            listener.onResponse(saved);
            return;
        }

        RequestQueueProvider.getRestRequestQueue().cancelAll(SITE_REQUEST_TAG_GET_CUSTOMER_ID);
        GetUniversalCustomerRequest request = new GetUniversalCustomerRequest(customerId, response -> {
            UniversalCustomerAccount account = UniversalCustomerResponseKt.toDbModel(response, customerId);
            SiteCache.getInstance().saveUniversalCustomer(account);
            listener.onResponse(account);
        }, error -> {
            // An expired account still answers when the network fails; only with no cached account
            // does the error reach errorListener.
            if (saved != null) {
                listener.onResponse(saved);
            } else {
                errorListener.onErrorResponse(error);
            }
        });
        request.setTag(SITE_REQUEST_TAG_GET_CUSTOMER_ID);
        RequestQueueProvider.getRestRequestQueue().add(request);
    }

    public void upsertPaymentMethodTypeRules(List<PaymentMethodTypeRules> response) {
        // Stores rules supplied by the caller; this repository does not fetch them itself.
        SiteSpecificRoomDatabase.getInstance().paymentMethodTypeRulesDao().upsert(response);
    }

    public void upsertStaffPermissions(StaffPermissions staffPermissions) {
        SiteSpecificRoomDatabase.getInstance().staffPermissionsDao().upsert(staffPermissions);
    }
}
