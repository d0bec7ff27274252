package com.galrelor.android.util.api.service.oauth;

import com.android.volley.Response;
import com.galrelor.android.util.TaskCallback;

import org.jetbrains.annotations.NotNull;

/**
 * Lets another component supply tokens and control request queuing for an OAuthDataService.
 */
public interface TokenRefreshDelegate {
    public void addTokenRefreshCompleteCallback(TaskCallback<OAuthAccessToken> callback);
    /**
     * Refresh/request the OAuthToken from either a token server or another service
     *
     * @param tokenCallback Receives the access token
     * @param errorListener             Callback for errors
     */
    public void getUpdatedToken(@NotNull Response.Listener<OAuthAccessToken> tokenCallback, @NotNull Response.ErrorListener errorListener);
    /**
     * While this returns true, OAuthDataService parks new requests until completion callbacks
     * fire.
     */
    public boolean shouldQueueRequests();
}
