/*
 * Supplies the OAuth settings for the subscriber API client: token headers with a Basic credential
 * built from the client id and secret, a JSON refresh body, and token and API URLs taken from a
 * per-instance SubscriberEndpoint that starts as PRODUCTION. getRetrieveTokenHeaders builds on the
 * map from getApiClientHeaders. The authorization-code methods (authorization URL, consumer key,
 * redirect URI, retrieve-token body, encoded server URL) and getUserId all return null.
 */
package com.galrelor.android.api.subscriber.params;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.api.model.TokenRefreshModel;
import com.galrelor.android.util.api.service.oauth.OAuthAccessParams;
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public abstract class MBSubscriberAccessParams implements OAuthAccessParams {
    /**
     * The URL getters read this on every call, so setCurrentEndpoint takes effect on the next URL
     * built.
     */
    private SubscriberEndpoint currentEndpoint = SubscriberEndpoint.PRODUCTION;
    // Default values
    public static final String DEFAULT_SCOPE = "urn:mboframeworkapi";

    public static final String JSON_CONTENT_TYPE = "application/json";
    public static final String CONTENT_TYPE_HEADER_KEY = "Content-Type";
    public static final String API_CLIENT_HEADER_KEY = "Mb-Api-Client-Id";

    @Override
    public Map<String, String> getApiClientHeaders() {
        // A fresh map on each call, so getRetrieveTokenHeaders can add to it without touching
        // later results.
        Map<String, String> headers = new HashMap<>();
        headers.put(API_CLIENT_HEADER_KEY, getClientId());

        return headers;
    }

    @Override
    public String getAuthorizationUrl() {
        return null;
    }

    @Override
    public String getConsumerKey() {
        return null;
    }

    @Override
    public String getPreferencesStoreID() {
        // Class name plus client id, e.g. a subclass named Foo with client id abc gives "Foo:abc",
        // so different subclasses or clients get different keys.
        return getClass().getSimpleName() + ":" + getClientId();
    }

    @Override
    public String getRedirectUri() {
        return null;
    }

    @Override
    public String getRetrieveTokenBody(String accessCode) {
        return null;
    }

    @Override
    public String getAuthorizationServerEncodedUrl() {
        return null;
    }

    @Override
    public String getRefreshTokenBody(@NonNull OAuthAccessToken token) {
        return SafeGson.toJson(new TokenRefreshModel(token.getRefreshToken(), getScope()));
    }

    private String getBasicEncodedClientSecret() {
        String toEncode = getClientId() + ":" + getClientSecret();
        // NO_WRAP keeps the Base64 text on one line, as a header value needs; getBytes uses the
        // platform default charset.
        return Base64.encodeToString(toEncode.getBytes(), Base64.NO_WRAP);
    }

    @Override
    public Map<String, String> getRetrieveTokenHeaders() {
        Map<String, String> headers = getApiClientHeaders();

        headers.put("Authorization", "Basic " + getBasicEncodedClientSecret());
        headers.put(CONTENT_TYPE_HEADER_KEY, JSON_CONTENT_TYPE);

        return headers;
    }

    @Override
    public String getScope() {
        return DEFAULT_SCOPE;
    }

    @Override
    public String getTokenServerUrl() {
        return String.format(Locale.US, "%sissue/oauth2/token", currentEndpoint.getAuth());
    }

    @Override
    public String getApiUrl() {
        return currentEndpoint.getSubscriber();
    }

    @Override
    public String getUserId() {
        return null;
    }

    public void setCurrentEndpoint(@NonNull SubscriberEndpoint endpoint) {
        currentEndpoint = endpoint;
    }

    public SubscriberEndpoint getCurrentEndpoint() {
        return currentEndpoint;
    }
}
