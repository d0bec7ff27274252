/*
 * Sends a POST to Users/ResetPasswordRequests on the user identity URL with the email and site id
 * as JSON. Any response that reaches parsing counts as a success carrying Unit.
 */
package com.galrelor.mbbizsdk.api.requests.rest.clients

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.android.volley.toolbox.HttpHeaderParser
import org.json.JSONException
import timber.log.Timber

class PasswordResetRequest(
    email: String,
    siteId: String,
    errorListener: Response.ErrorListener,
    listener: Response.Listener<Unit>
) : RestRequest<Unit>(
    Method.POST,
    Uri.parse(RequestURLs.userIdentityUrl)
        .buildUpon()
        .appendPath("Users")
        .appendPath("ResetPasswordRequests")
        .toString(),
    errorListener,
    listener
) {

    /**
     * siteId is stored in the body's subscriberId field.
     */
    private val body = PasswordResetRequestBody(email, siteId)
    /**
     * If SafeGson.toJson throws a JSONException, the failure is logged and json stays null, so
     * getJson returns null.
     */
    private val json = try {
        SafeGson.toJson(body)
    } catch (e: JSONException) {
        Timber.e("Failed to create JSONObject")
        null
    }

    override fun getJson(): String? = json

    override fun parseNetworkResponse(response: NetworkResponse): Response<Unit> {
        // The response body is ignored; only the cache entry is parsed from the headers.
        return Response.success(Unit, HttpHeaderParser.parseCacheHeaders(response))
    }
}
