/*
 * Fetches site information with a GET to the Subscribers/SiteInformation REST path, passing the
 * site id as the studioId query parameter. It sends no body. It parses the response into a
 * SiteInformation through SafeGson, and a null parse result is reported as an error rather than a
 * success.
 */
package com.galrelor.mbbizsdk.api.requests.rest

import android.net.Uri

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.gson.JsonSyntaxException
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.SiteInformation

import com.android.volley.toolbox.HttpHeaderParser

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class SiteInformationRequest(
    siteId: String,
    listener: Response.Listener<SiteInformation>,
    errorListener: Response.ErrorListener
) : RestRequest<SiteInformation>(Method.GET, buildUrl(siteId), errorListener, listener) {
    /**
     * Nothing in this class assigns it, so getJson returns null and the GET carries no body.
     */
    private var json: String? = null
    override fun getJson(): String? {
        return json
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<SiteInformation> {
        val rawData = response.data
        val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))
        return try {
            val result =
                SafeGson.fromJson(String(rawData, charset), SiteInformation::class.java)
            // A null result from SafeGson becomes a VolleyError wrapping JsonSyntaxException
            // instead of a success holding null.
            when {
                result != null -> Response.success(
                    result,
                    HttpHeaderParser.parseCacheHeaders(
                        response
                    )
                )
                else -> Response.error(
                    VolleyError(
                        JsonSyntaxException("SiteInformation failed to parse")
                    )
                )
            }
        } catch (e: UnsupportedEncodingException) {
            Response.error(VolleyError(e))
        }
    }

    companion object {

        private fun buildUrl(id: String): String {
            // For example, id 42 appends /Subscribers/SiteInformation?studioId=42 to the
            // configured REST base URL; appendQueryParameter encodes the id.
            return Uri.parse(RequestURLs.restRequestUrl).buildUpon()
                .appendPath("Subscribers").appendPath("SiteInformation")
                .appendQueryParameter("studioId", id).toString()
        }

    }
}
