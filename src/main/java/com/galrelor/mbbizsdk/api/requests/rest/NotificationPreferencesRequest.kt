/*
 * Reads or saves a consumer's notification preferences over REST. One constructor builds a GET
 * keyed by consumer id, and the other builds a POST whose JSON body is the given preferences. Both
 * decode the reply into NotificationPreferences using the response's declared charset.
 */
package com.galrelor.mbbizsdk.api.requests.rest

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.NotificationPreferences
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.Locale

class NotificationPreferencesRequest : RestRequest<NotificationPreferences> {
    private var notificationPreferences: NotificationPreferences? = null

    /**
     * String.format inserts consumerId unencoded, so consumer c1 yields restRequestUrl +
     * Users/NotificationPreferences?consumerId=c1.
     */
    constructor(consumerId: String,
                responseListener: Response.Listener<NotificationPreferences>,
                errorListener: Response.ErrorListener) : super(Method.GET,
        String.format(Locale.US, RequestURLs.restRequestUrl + USERS_NOTIFICATION_PREFS + "?consumerId=%s", consumerId),
        errorListener,
        responseListener)

    constructor(notificationPreferences: NotificationPreferences,
                responseListener: Response.Listener<NotificationPreferences>,
                errorListener: Response.ErrorListener) : super(Method.POST,
        RequestURLs.restRequestUrl + USERS_NOTIFICATION_PREFS,
        errorListener,
        responseListener) {
        this.notificationPreferences = notificationPreferences
    }

    /**
     * Only the POST constructor sets notificationPreferences; for a GET instance the field stays
     * null when serialized.
     */
    override fun getJson(): String {
        return SafeGson.toJson(notificationPreferences)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<NotificationPreferences> {
        var vResponse: Response<NotificationPreferences>? = null
        try {
            val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))

            // If SafeGson yields null, the !! throws NullPointerException, which the catch below
            // does not handle.
            val `object`: NotificationPreferences = SafeGson.fromJson(json, NotificationPreferences::class.java)!!
            vResponse = Response.success(`object`, HttpHeaderParser.parseCacheHeaders(response))
        } catch (ex: UnsupportedEncodingException) {
            vResponse = Response.error(VolleyError(ex))
        }

        // Both branches assign vResponse, so this !! does not fail.
        return vResponse!!
    }

    companion object {
        /**
         * Relative path shared by the GET and POST URLs.
         */
        private val USERS_NOTIFICATION_PREFS = "Users/NotificationPreferences"
    }

}
