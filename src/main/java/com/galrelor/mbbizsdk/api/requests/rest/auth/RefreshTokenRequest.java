/*
 * Exchanges a refresh token for a new OAuth access token. getHeaders authenticates the client with
 * HTTP Basic credentials. getJson carries the refresh token, scope, site id and the refresh_token
 * grant type. parseNetworkResponse maps the JSON reply onto OAuthAccessToken.
 */
package com.galrelor.mbbizsdk.api.requests.rest.auth;

import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.util.Utilities;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

@Instrumented
public class RefreshTokenRequest extends RestRequest<OAuthAccessToken> {

    private String refreshToken;
    private String siteid;

    public RefreshTokenRequest(String refreshToken, String siteid, String mUrl, Response.ErrorListener errorListener, Response.Listener<OAuthAccessToken> listener) {
        super(Request.Method.POST, mUrl, errorListener, listener);
        this.refreshToken = refreshToken;
        this.siteid = siteid;
    }

    /**
     * Builds a new map on each call holding only Authorization. The id and secret are picked by
     * the SDK's dev flag, so dev and production builds send different client credentials.
     */
    @Override
    public Map<String, String> getHeaders() {
        Map<String,String> headers = new HashMap<>();
        boolean isDev = SDKMBOConfigProvider.getInstance().isDev();
        String credentials = Utilities.getOauthClientId(isDev) + ":" + Utilities.getOauthSecret(isDev);
        // NO_WRAP keeps the Base64 text on one line; a wrapped value would insert a newline into
        // the header. getBytes uses the platform default charset.
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    public String getJson() {
        // If a put fails, the error is logged and whatever fields were already added are still
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("refresh_token", refreshToken);
            jsonObject.put("scope", Utilities.getOauthScope());
            jsonObject.put("grant_type", "refresh_token");
            jsonObject.put("subscriberid", siteid);
        } catch (JSONException e) {
            Lumber.e(new BreadcrumbError(e, "JSONException"));
        }
        return JSONObjectInstrumentation.toString(jsonObject);
    }

    @Override
    protected Response<OAuthAccessToken> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // SafeGson maps the decoded JSON text onto OAuthAccessToken. Only an unsupported
            // charset is turned into a ParseError here.
            return Response.success(SafeGson.fromJson(json, OAuthAccessToken.class), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
