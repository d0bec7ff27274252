/*
 * Supplies the URLs, credentials, headers and request bodies an OAuth data service uses to get,
 * refresh and store tokens; each implementation is a hash-map key for one service instance, so its
 * equals and hashCode decide sharing.
 */
package com.galrelor.android.util.api.service.oauth;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Access parameters for a OAuth APIs.
 *
 */
public interface OAuthAccessParams {

    public String getAuthorizationServerEncodedUrl();
    public String getAuthorizationUrl();
    public String getClientId();
    public String getClientSecret();
    public String getRefreshTokenBody(@NotNull OAuthAccessToken token);
    public String getRedirectUri();
    public String getRetrieveTokenBody(String authorizationCode);
    public Map<String, String> getRetrieveTokenHeaders();
    /**
     * Sent instead of a bearer header when no token is stored.
     */
    public Map<String, String> getApiClientHeaders();
    public String getTokenServerUrl();
    public String getUserId();
    public String getApiUrl();
    public String getScope();
    public String getConsumerKey();
    public String getPreferencesStoreID();
}
