package com.galrelor.android.util.api.service.oauth;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.android.util.api.request.GsonRequest;
import com.galrelor.android.util.api.request.MBRequest;

import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * OAuth data service base.  Sends requests with OAuth headers and provides refresh token logic.
 *
 */
public class OAuthDataService implements TokenRefreshDelegate {

    /**
     * One service per params, keyed by the params' equals and hashCode.
     */
    private static Map<OAuthAccessParams, OAuthDataService> serviceMap = new HashMap<>();
    private RequestQueue requestQueue;
    private OAuthAccessToken token;
    private OAuthAccessParams params;

    private static final String OAUTH_TOKEN_KEY = "oauth_token";

    private TokenRefreshDelegate tokenRefreshDelegate;
    private final SharedPreferences preferences;
    private AtomicBoolean tokenRefreshInProgress = new AtomicBoolean(false);
    private final List<Request> pendingRequests = Collections.synchronizedList(new ArrayList<Request>());
    private List<TaskCallback> refreshTokenCompleteCallbacks = new ArrayList<>();

    private OAuthDataService(OAuthAccessParams params, Application application){
        this(params, Volley.newRequestQueue(application), application);
    }

    /**
     * If an instance already exists for these params, the application argument is not used.
     */
    public static OAuthDataService getInstance(OAuthAccessParams params, Application application){
        if(!serviceMap.containsKey(params)){
            OAuthDataService service = new OAuthDataService(params, application);
            serviceMap.put(params, service);
        }

        return serviceMap.get(params);
    }

    /**
     * Constructs an OAuthDataService with RESTful methods that are compatible with OAuth access tokens
     * @param params
     * @param requestQueue
     */
    private OAuthDataService(OAuthAccessParams params, RequestQueue requestQueue, Application application){
        this.requestQueue = requestQueue;
        this.params = params;

        //Will throw NPE if params is null
        preferences = application.getSharedPreferences(params.getPreferencesStoreID(), Application.MODE_PRIVATE);
    }

    /**
     * If an instance already exists for these params, the given requestQueue and application are
     * ignored.
     */
    public static OAuthDataService getInstance(OAuthAccessParams params, RequestQueue requestQueue, Application application){
        if(!serviceMap.containsKey(params)){
            OAuthDataService service = new OAuthDataService(params, requestQueue, application);
            serviceMap.put(params, service);
        }

        return serviceMap.get(params);
    }

    /**
     * Attaches the given headers to a request and adds it to the request queue
     * @param request
     */
    private void attachHeadersAndFireRequest(Map<String, String> headers, Request request){

        // Any exception from getHeaders or putAll, such as an unmodifiable header map, goes to the
        // request's error listener and the request is not queued.
        try {
            request.getHeaders().putAll(headers);
            requestQueue.add(request);
        }
        catch(Exception ex){
            request.deliverError(new VolleyError("Attaching header failed.", ex));
        }
    }

    private void attachTokenAndFireRequest(@NotNull OAuthAccessToken token, Request request){
        attachHeadersAndFireRequest(getAuthorizationHeader(token), request);
    }

    /**
     * Returns a header for OAuth Access token {@link OAuthAccessToken}}
     * @param token
     * @return authHeader
     */
    private static Map<String, String> getAuthorizationHeader(OAuthAccessToken token){

        Map<String, String> map = new HashMap<>();
        map.put("Authorization", "Bearer " + token.getAccessToken());
        return map;
    }

    /**
     * Given a valid refresh_token and client id and secret, requests a new access token
     * @return the queued request, or null if there is no refresh token
     */
    private MBRequest refreshToken(final Response.Listener successListener, final Response.ErrorListener errorListener){
        // Reports the error synchronously and returns null without touching the in-progress flag.
        if(token == null || token.getRefreshToken() == null){
            errorListener.onErrorResponse(new VolleyError("Token is null.  Make sure to call setToken() before running API calls."));
            return null;
        }

        // Set before queuing, so wrapAndSendRequest parks new requests until the refresh finishes.
        tokenRefreshInProgress.set(true);

        GsonRequest<OAuthAccessToken> request = new GsonRequest<>(Request.Method.POST,
                params.getTokenServerUrl(), OAuthAccessToken.class, params.getRetrieveTokenHeaders(),
                params.getRefreshTokenBody(this.token), new Response.Listener<OAuthAccessToken>() {
            @Override
            public void onResponse(OAuthAccessToken newToken) {
                setToken(newToken);

                // Cleared before the success listener runs, so a drain of pending requests from
                // that listener is not skipped by shouldQueueRequests.
                tokenRefreshInProgress.set(false);

                successListener.onResponse(newToken);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                // Cleared on failure too; otherwise every later request would stay parked.
                tokenRefreshInProgress.set(false);

                //If we have an access token that doesn't need to be refreshed, go ahead and send the request.
                if(token != null && !token.needsRefresh()){
                    successListener.onResponse(token);
                }
                else{
                    errorListener.onErrorResponse(e);
                }
            }
        });
        requestQueue.add(request);
        return request;
    }

    private void updateTokenSendRequest(final Request req){

        // Sends this request with the new token, then drains requests parked during the refresh.
        Response.Listener<OAuthAccessToken> tokenListener = new Response.Listener<OAuthAccessToken>() {
            @Override
            public void onResponse(OAuthAccessToken token) {
                setToken(token);
                attachTokenAndFireRequest(token, req);

                executePendingRequests(token);
            }
        };

        //The token has never been set
        if(getToken() == null){
            // With no token, the request goes out with the API client headers instead of a bearer
            // header.
            attachHeadersAndFireRequest(params.getApiClientHeaders(), req);
        }
        //Token has been set, first check a tokenRefreshDelegate
        else if(tokenRefreshDelegate != null){
            tokenRefreshDelegate.getUpdatedToken(tokenListener, req.getErrorListener());
        }
        //If there is no delegate, use this class's logic
        else {
            getUpdatedToken(tokenListener, req.getErrorListener());
        }
    }

    @Override
    public void addTokenRefreshCompleteCallback(TaskCallback callback){
        // Duplicates by equals are ignored, so a callback runs once per completion.
        if(!refreshTokenCompleteCallbacks.contains(callback)) {
            refreshTokenCompleteCallbacks.add(callback);
        }
    }

    /**
     * Cancels queued requests with the given tag, or all of them if the tag is null
     */
    public void cancelAllRequests(@Nullable final Object tag){
        requestQueue.cancelAll(new RequestQueue.RequestFilter() {
            @Override
            public boolean apply(Request<?> request) {
                // A null tag cancels every queued request. Requests parked in pendingRequests are
                // not in the queue and are not affected.
                return tag == null || tag.equals(request.getTag());
            }
        });
    }

    public void deleteToken(){
        setToken(null);
    }

    public void executePendingRequests(@Nullable OAuthAccessToken token){

        // Does nothing while a refresh is still in progress; the next completion drains the list.
        if(shouldQueueRequests()){
            return;
        }

        synchronized (pendingRequests) {
            for (Iterator<Request> iterator = pendingRequests.iterator(); iterator.hasNext(); ) {
                Request request = iterator.next();
                // Removed before sending, while holding the list's lock, so each parked request is
                // sent once.
                iterator.remove();

                if (token == null) {
                    attachHeadersAndFireRequest(params.getApiClientHeaders(), request);
                } else {
                    attachTokenAndFireRequest(token, request);
                }
            }
        }

        // Completion callbacks run on every drain that passes the check, even when no requests
        // were parked.
        for(TaskCallback tokenRefreshCompleteCallback : refreshTokenCompleteCallbacks){
            tokenRefreshCompleteCallback.onTaskComplete(token);
        }
    }

    /**
     * Requests an access token from an auth code.  Stores the token and returns via the success callback.
     *
     * @param authCode                  The authorization code to send to the OAuth token server
     * @param callback                  The token listener that receives the new access token
     * @param errorListener             Error listener
     * @return the queued request
     */
    public MBRequest getAccessTokenFromAuthCode(String authCode, final Response.Listener<OAuthAccessToken> callback, Response.ErrorListener errorListener){
        GsonRequest<OAuthAccessToken> request = new GsonRequest<>(Request.Method.POST, params.getTokenServerUrl(), OAuthAccessToken.class,
                    params.getRetrieveTokenHeaders(), params.getRetrieveTokenBody(authCode), new Response.Listener<OAuthAccessToken>() {
                @Override
                public void onResponse(OAuthAccessToken token) {
                    setToken(token);
                    callback.onResponse(token);
                }
            }, errorListener);
        requestQueue.add(request);
        return request;
    }

    public OAuthAccessToken getToken() {
        if(token == null){
            // Loaded lazily from preferences; once the field is set, the in-memory token takes
            // precedence over the stored one.
            token = SafeGson.fromJson(preferences.getString(OAUTH_TOKEN_KEY, ""), OAuthAccessToken.class);
        }

        return token;
    }

    /**
     * Retrieve a valid OAuth implicit access token.  If an access token exists, was saved and has time until it expires
     * left, the callback is called with the saved token.  Otherwise, refresh the token with the api and return the
     * new token in the callback.
     * @param tokenCallback               A callback that receives the OAuthAccessToken
     * @param errorListener               The listener for errors
     */
    @Override
    public void getUpdatedToken(@NotNull final Response.Listener<OAuthAccessToken> tokenCallback, @NotNull final Response.ErrorListener errorListener){

        //No token, just return the error
        if(getToken() == null) {
            // getToken has loaded the field by this point, so the field can be used directly
            // below.
            errorListener.onErrorResponse(new VolleyError("Token is null.  Make sure to call setToken() before running API calls."));
            return;
        }

        //Valid token, just call the callback with it
        if(!token.needsRefresh()){
            tokenCallback.onResponse(token);
        }
        else{

            Response.Listener<OAuthAccessToken> tokenListener = new Response.Listener<OAuthAccessToken>() {
                @Override
                public void onResponse(OAuthAccessToken token) {
                    tokenCallback.onResponse(token);
                }
            };

            refreshToken(tokenListener, errorListener);
        }
    }

    public boolean hasToken(){
        // Checks only the stored value, not the in-memory token.
        return !TextUtils.isEmpty(preferences.getString(OAUTH_TOKEN_KEY, ""));
    }

    @SuppressLint("ApplySharedPref")
    public void setToken(OAuthAccessToken token) {

        SharedPreferences.Editor editor = preferences.edit();

        // The field is set before persisting, so getToken returns this token even if storing it
        // fails.
        this.token = token;

        if(token == null){
            editor.remove(OAUTH_TOKEN_KEY);
        }
        else {
            // A token without an expiration is stamped from expires_in now; a stored token keeps
            // its original expiry.
            if (token.getExpiration() == null) {
                token.timeStamp();
            }

            editor.putString(OAUTH_TOKEN_KEY, SafeGson.toJson(this.token));
        }

        // commit writes synchronously, so the stored token is in place before this method returns.
        editor.commit();
    }

    public void setTokenRefreshDelegate(TokenRefreshDelegate tokenRefreshDelegate) {
        this.tokenRefreshDelegate = tokenRefreshDelegate;

        if(tokenRefreshDelegate != null){
            // When the delegate finishes a refresh, this service's parked requests are sent with
            // the delegate's token.
            tokenRefreshDelegate.addTokenRefreshCompleteCallback(new TaskCallback<OAuthAccessToken>() {
                @Override
                public void onTaskComplete(OAuthAccessToken oAuthAccessToken) {
                    executePendingRequests(oAuthAccessToken);
                }
            });
        }
    }

    @Override
    public boolean shouldQueueRequests(){
        // A delegate, when present, decides queuing in place of this service's own refresh flag.
        if(tokenRefreshDelegate != null){
            return tokenRefreshDelegate.shouldQueueRequests();
        }

        return tokenRefreshInProgress.get();
    }

    public void wrapAndSendRequest(Request request){

        // While a refresh runs, the request is parked and sent later by executePendingRequests.
        if(shouldQueueRequests()){
            synchronized (pendingRequests) {
                pendingRequests.add(request);
            }
        }
        else {
            updateTokenSendRequest(request);
        }
    }
}
