/*
 * Sends an OAuth password-grant token request as a POST. The constructor keeps the user's
 * credentials and optional site id, getHeaders authenticates the client, and getJson builds the
 * body from those fields. parseNetworkResponse turns the reply into an OAuthAccessToken. Volley
 * calls the header and body methods when it sends the request, so the fields must already be set
 * by then.
 */
package com.galrelor.mbbizsdk.api.requests.rest.auth;

import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.common.base.Strings;
import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken;
import com.galrelor.lumber.breadcrumb.BreadcrumbError;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.util.ApiUtilsKt;
import com.galrelor.mbbizsdk.util.Utilities;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class AccessTokenRequest extends RestRequest<OAuthAccessToken> {

    private String username;
    private String password;
    private String siteid;

    public AccessTokenRequest(String username, String password, String siteid, String url, Response.ErrorListener errorListener, Response.Listener<OAuthAccessToken> listener) {
        super(Method.POST, url, errorListener, listener);
        // username and password may arrive XML-escaped; unescape them
        this.username = ApiUtilsKt.unescapeXMLChars(username);
        // A null password stays null, and JSONObject.put drops a key whose value is null, so the
        // body then has no password field.
        if (password != null) {
            this.password = ApiUtilsKt.unescapeXMLChars(password);
        }
        this.siteid = siteid;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns a new map, so the Authorization header is the only header sent, not any from the
        // superclass.
        Map<String, String> params = new HashMap();
        String creds = String.format("%s:%s", RequestURLs.oauthClientId, RequestURLs.oauthSecret);
        // NO_WRAP keeps the Base64 text free of line breaks, which would otherwise split the
        // header value.
        String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
        params.put("Authorization", auth);

        return params;
    }

    @Override
    public String getJson() {
        JSONObject data = new JSONObject();
        try {
            data.put("username", username);
            data.put("password", password);
            data.put("scope", Utilities.getOauthScope());
            data.put("grant_type", "password");
            // The subscriber id goes into the body only when a non-empty site id was given.
            if (!Strings.isNullOrEmpty(siteid)){
                data.put("subscriberid", siteid);
            }
        } catch (JSONException e) {
            // When this fails, the error is logged and the fields added before the failure are
            // still sent.
            Lumber.logj(new BreadcrumbError(e, "JSONException", "AccessTokenRequest"));
        }

        return JSONObjectInstrumentation.toString(data);
    }

    @Override
    protected Response<OAuthAccessToken> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes the bytes with the charset from the Content-Type header, or Volley's default
            // when the header has none. The cache entry is built from the same response headers.
            String json = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            return Response.success(SafeGson.fromJson(json, OAuthAccessToken.class),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
