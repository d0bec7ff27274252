/*
 * Supplies the OAuth settings for the sales API. The token server URL and the API base URL come
 * from the selected SalesEndpoint, the scope is fixed, and the headers and body for token requests
 * are built here. The client id and secret come from getClientId and getClientSecret, which feed
 * the Basic authorization header, the client-id header and the preferences key. Refresh sends a
 * JSON body holding the current refresh token and the scope. The redirect, authorization-URL and
 * authorization-code members return null. The endpoint defaults to PRODUCTION, and URLs built
 * after a change use the new endpoint.
 */
package com.galrelor.android.api.sales.params;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.api.model.TokenRefreshModel;
import com.galrelor.android.util.api.service.oauth.OAuthAccessParams;
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class MBSalesAccessParams implements OAuthAccessParams {

    private SalesEndpoint currentEndpoint = SalesEndpoint.PRODUCTION;

    public static final String CONTENT_TYPE_HEADER_KEY = "Content-Type";
    public static final String JSON_CONTENT_TYPE = "application/json";

    private static final String API_CLIENT_HEADER_KEY = "Mb-Api-Client-Id";

    /**
     * Joins the id and secret with a colon and Base64-encodes the result without line breaks, e.g.
     * id abc and secret xyz encode "abc:xyz". getBytes uses the platform default charset.
     */
    private String getBasicEncodedClientSecret() {
        return Base64.encodeToString((getClientId() + ":" + getClientSecret()).getBytes(), Base64.NO_WRAP);
    }

    @Override
    public String getRefreshTokenBody(@NonNull OAuthAccessToken currentAccessToken) {
        return SafeGson.toJson(new TokenRefreshModel(currentAccessToken.getRefreshToken(), getScope()));
    }

    @Override
    public String getAuthorizationServerEncodedUrl() {
        return null;
    }

    @Override
    public String getTokenServerUrl() {
        return String.format(Locale.US, "%sissue/oauth2/token", currentEndpoint.getAuth());
    }

    @Override
    public String getPreferencesStoreID() {
        // Combines the runtime class name and the client id, so different subclasses or clients
        // get distinct keys.
        return this.getClass().getSimpleName() + ":" + getClientId();
    }

    @Override
    public String getConsumerKey() {
        return null;
    }

    @Override
    public String getScope() {
        return "urn:mboframeworkapi";
    }

    @Override
    public String getApiUrl() {
        return currentEndpoint.getConnectServer();
    }

    @Override
    public String getAuthorizationUrl(){
        return null;
    }

    @Override
    public String getRedirectUri() {
        return null;
    }

    @Override
    public String getUserId() {
        return null;
    }

    @Override
    public Map<String, String> getRetrieveTokenHeaders() {
        // getApiClientHeaders builds a new map on each call, so adding Authorization and
        // Content-Type here does not change what other callers of that method receive.
        Map<String, String> headers = getApiClientHeaders();
        headers.put("Authorization", "Basic " + getBasicEncodedClientSecret());
        headers.put(CONTENT_TYPE_HEADER_KEY, JSON_CONTENT_TYPE);
        return headers;
    }

    @Override
    public Map<String, String> getApiClientHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put(API_CLIENT_HEADER_KEY, getClientId());
        return headers;
    }

    @Override
    public String getRetrieveTokenBody(String authorizationCode) {
        return null;
    }

    public SalesEndpoint getCurrentEndpoint() {
        return currentEndpoint;
    }

    /**
     * The URL getters read this field on every call, so the next getTokenServerUrl or getApiUrl
     * call reflects the new endpoint.
     */
    public void setCurrentEndpoint(@NonNull SalesEndpoint endpoint) {
        this.currentEndpoint = endpoint;
    }

}
