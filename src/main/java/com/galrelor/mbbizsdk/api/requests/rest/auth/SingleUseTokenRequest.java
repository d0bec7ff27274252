/*
 * Exchanges a refresh token for a single-use token returned as a plain string. The flow matches
 * the refresh-token request, with three differences: it authenticates with the SSO client id and
 * secret, asks for the single_use_token grant type, and unwraps the quoted string the server
 * returns.
 */
package com.galrelor.mbbizsdk.api.requests.rest.auth;

import android.util.Base64;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest;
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
public class SingleUseTokenRequest extends RestRequest<String> {

    private static final String TAG = "SingleUseTokenRequest";

    private String refreshToken;
    private String siteid;

    public SingleUseTokenRequest(String refreshToken, String siteid, String mUrl, Response.ErrorListener errorListener, Response.Listener<String> listener) {
        super(Request.Method.POST, mUrl, errorListener, listener);
        this.refreshToken = refreshToken;
        this.siteid = siteid;
    }

    /**
     * The SSO credentials are always used, with no dev switch. The Base64 value is built with
     * NO_WRAP so the header stays on one line.
     */
    @Override
    public Map<String,String> getHeaders() {
        Map<String,String> headers = new HashMap<>();
        String credentials = Utilities.getOauthSSOClientId() + ":" + Utilities.getOauthSSOSecret();
        headers.put("Authorization", "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    @Override
    public String getJson() {
        // The body has the same field set as the refresh-token request; only grant_type differs. A
        // put failure is logged, and the partly built object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("refresh_token", refreshToken);
            jsonObject.put("scope", Utilities.getOauthScope());
            jsonObject.put("grant_type", "single_use_token");
            jsonObject.put("subscriberid", siteid);
        } catch (JSONException e) {
            Lumber.e(new BreadcrumbError(e, "JSONException"));
        }
        return JSONObjectInstrumentation.toString(jsonObject);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String responseString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // Strip the quotes around the returned token
            responseString = responseString.replace("\"", "");
            return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}
