package com.galrelor.mbbizsdk.repositories;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.RequestFuture;
import com.galrelor.android.api.authv2.requests.authv2.AuthV2RefreshRequest;
import com.galrelor.android.api.authv2.service.AuthV2Api;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken;
import com.galrelor.android.util.api.service.oauth.TokenRefreshDelegate;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.AuthRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.google.common.base.Strings;

import org.jetbrains.annotations.NotNull;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;

/**
 * Keeps the staff member's OAuth tokens in the session config (IMBOConfig) and refreshes them with
 * the refresh_token grant at the authV2 token endpoint ({authV2BaseUrl}/connect/token), on the auth
 * queue. The Volley networks call syncRefreshAccessToken before each user request and after an auth
 * failure, OkHttp clients go through authInterceptor, and the sales API uses it as its
 * TokenRefreshDelegate.
 */
public class AuthRepository implements TokenRefreshDelegate {
    /** Set by the first getInstance call; OkHttpClientProvider reads authInterceptor from it. */
    public static AuthRepository INSTANCE;

    private static final long REFRESH_TIMEOUT_SECONDS = 30;
    private static final String TAG = "AuthRepository";

    private final List<TaskCallback<OAuthAccessToken>> refreshCompleteCallbacks = new CopyOnWriteArrayList<>();
    private final AtomicBoolean refreshInProgress = new AtomicBoolean(false);

    /**
     * Sends the staff member's bearer token, refreshed first when it is stale. A 401 answer forces
     * one refresh and one retry.
     */
    public final Interceptor authInterceptor = chain -> {
        syncRefreshAccessToken(false, false);
        okhttp3.Response response = chain.proceed(withAccessToken(chain.request()));
        if (response.code() == HttpURLConnection.HTTP_UNAUTHORIZED && syncRefreshAccessToken(true, false)) {
            response.close();
            response = chain.proceed(withAccessToken(chain.request()));
        }
        return response;
    };

    public static synchronized AuthRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AuthRepository();
        }
        return INSTANCE;
    }

    private static okhttp3.Request withAccessToken(okhttp3.Request request) {
        String token = SDKMBOConfigProvider.getInstance().getAccessToken();
        if (Strings.isNullOrEmpty(token)) {
            return request;
        }
        return request.newBuilder().header("Authorization", "Bearer " + token).build();
    }

    /**
     * Stores the staff member's tokens (e.g. from the authorization-code exchange at sign-in). The
     * expiry is stamped from expires_in when the token carries none.
     */
    public void storeAccessToken(OAuthAccessToken token) {
        store(token, false);
    }

    /**
     * Blocks until the access token (the guest token when guest is true) is fresh: returns true at
     * once when it is fresh and forceRefresh is false, otherwise refreshes it with the stored refresh
     * token. Returns false when there is no refresh token or the refresh fails. Must not run on the
     * main thread, where Volley delivers the refresh answer.
     */
    public synchronized boolean syncRefreshAccessToken(boolean forceRefresh, boolean guest) {
        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        if (!forceRefresh && (guest ? config.hasFreshGuestToken() : config.hasFreshToken())) {
            return true;
        }
        String refreshToken = guest ? config.getGuestRefreshToken() : config.getRefreshToken();
        if (Strings.isNullOrEmpty(refreshToken)) {
            return false;
        }

        refreshInProgress.set(true);
        try {
            RequestFuture<OAuthAccessToken> future = RequestFuture.newFuture();
            RequestQueueProvider.getAuthRequestQueue().add(refreshRequest(refreshToken, future, future));
            OAuthAccessToken token = future.get(REFRESH_TIMEOUT_SECONDS, TimeUnit.SECONDS);
            store(token, guest);
            return true;
        } catch (ExecutionException e) {
            VolleyError error = e.getCause() instanceof VolleyError ? (VolleyError) e.getCause() : new VolleyError(e.getCause());
            SDKBusProvider.getInstance().post(new AuthRepositoryEvents.AuthTokenVolleyErrorEvent(error, TAG));
            return false;
        } catch (InterruptedException | TimeoutException e) {
            SDKBusProvider.getInstance().post(new AuthRepositoryEvents.AuthTokenVolleyErrorEvent(new VolleyError(e), TAG));
            return false;
        } finally {
            refreshInProgress.set(false);
        }
    }

    private static Request<OAuthAccessToken> refreshRequest(String refreshToken,
                                                          Response.Listener<OAuthAccessToken> listener,
                                                          Response.ErrorListener errorListener) {
        Request<OAuthAccessToken> request = new AuthV2Api(RequestURLs.authV2BaseUrl)
                .refresh(new AuthV2RefreshRequest(refreshToken), listener, errorListener);
        request.setShouldCache(false);
        return request;
    }

    private void store(OAuthAccessToken token, boolean guest) {
        if (token.getExpiration() == null) {
            token.timeStamp();
        }
        long timeout = token.getExpiration().getTimeInMillis();
        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        if (guest) {
            config.setGuestAccessToken(token.getAccessToken());
            config.setGuestRefreshToken(token.getRefreshToken());
            config.setGuestTokenTimeoutTime(timeout);
        } else {
            config.setAccessToken(token.getAccessToken());
            config.setRefreshToken(token.getRefreshToken());
            config.setTokenTimeoutTime(timeout);
            config.setTokenExpiresIn(token.getExpiresIn());
            // A signed-in session keeps the new tokens for the next start.
            if (config.isValidUserLogin()) {
                config.saveSession();
            }
        }
        for (TaskCallback<OAuthAccessToken> callback : refreshCompleteCallbacks) {
            callback.onTaskComplete(token);
        }
    }

    @Override
    public void addTokenRefreshCompleteCallback(TaskCallback<OAuthAccessToken> callback) {
        if (!refreshCompleteCallbacks.contains(callback)) {
            refreshCompleteCallbacks.add(callback);
        }
    }

    /**
     * Answers the current staff token, refreshing it first on the auth queue when it is stale.
     */
    @Override
    public void getUpdatedToken(@NotNull Response.Listener<OAuthAccessToken> tokenCallback, @NotNull Response.ErrorListener errorListener) {
        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        if (config.hasFreshToken()) {
            tokenCallback.onResponse(config.getDexusToken());
            return;
        }
        String refreshToken = config.getRefreshToken();
        if (Strings.isNullOrEmpty(refreshToken)) {
            errorListener.onErrorResponse(new VolleyError("No refresh token"));
            return;
        }
        refreshInProgress.set(true);
        RequestQueueProvider.getAuthRequestQueue().add(refreshRequest(refreshToken, token -> {
            refreshInProgress.set(false);
            store(token, false);
            tokenCallback.onResponse(token);
        }, error -> {
            refreshInProgress.set(false);
            errorListener.onErrorResponse(error);
        }));
    }

    /** True while a refresh is running, so the sales API parks its requests until it completes. */
    @Override
    public boolean shouldQueueRequests() {
        return refreshInProgress.get();
    }
}
