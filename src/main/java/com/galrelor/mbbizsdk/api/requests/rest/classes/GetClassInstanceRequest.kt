/*
 * Builds a Volley GET for a single class instance under Business/Schedules/Classes on the REST
 * URL. It decodes the body with SafeGson into a ClassInstance and hands it to the listener along
 * with cache headers taken from the response.
 */
package com.galrelor.mbbizsdk.api.requests.rest.classes

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.ClassInstance
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * The URL is built inline in the superclass call, so id "7" gives
 * <rest>/Business/Schedules/Classes?classInstanceId=7, with the id percent-encoded as a query
 * value.
 */
class GetClassInstanceRequest (
    classInstanceId: String,
    responseListener: Response.Listener<ClassInstance>,
    errorListener: Response.ErrorListener
) : RestRequest<ClassInstance>(
    Method.GET,
    Uri.parse(RequestURLs.restRequestUrl)
        .buildUpon()
        .appendPath("Business")
        .appendPath("Schedules")
        .appendPath("Classes")
        .appendQueryParameter("classInstanceId", classInstanceId)
        .build()
        .toString(),
    errorListener,
    responseListener
) {

    /**
     * This GET supplies no JSON.
     */
    override fun getJson(): String? {
        return null
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ClassInstance> {
        return try {
            // The charset comes from Content-Type, or ISO-8859-1 if the header names none.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            // Whatever SafeGson returns is passed straight to Response.success together with the
            // parsed cache entry.
            Response.success(
                SafeGson.fromJson(
                    String(response.data, charset),
                    ClassInstance::class.java
                ),
                HttpHeaderParser.parseCacheHeaders(response)
            )
        } catch (e: UnsupportedEncodingException) {
            // An UnsupportedEncodingException is reported to the error listener as a ParseError
            // rather than being thrown.
            Response.error(ParseError(e))
        }
    }
}
