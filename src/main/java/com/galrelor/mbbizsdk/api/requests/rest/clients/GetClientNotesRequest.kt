/*
 * Builds a Volley GET for the notes of one client on the gateway and decodes the body with
 * SafeGson into a ClientNotesResponse. The response is delivered together with cache headers
 * parsed from the reply.
 */
package com.galrelor.mbbizsdk.api.requests.rest.clients

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.ClientNotesResponse
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * The client id is a path segment, so "abc" gives <gateway>/v1/clients/abc/notes; appendPath
 * percent-encodes it, so a slash inside the id stays within one segment. The error listener comes
 * before the success listener.
 */
class GetClientNotesRequest(
    clientUniqueId: String,
    errorListener: Response.ErrorListener,
    listener: Response.Listener<ClientNotesResponse>
) : RestRequest<ClientNotesResponse>(Method.GET,
    Uri.parse(RequestURLs.gatewayUrl)
        .buildUpon()
        .appendPath("v1")
        .appendPath("clients")
        .appendPath(clientUniqueId)
        .appendPath("notes")
        .build()
        .toString(),
    errorListener,
    listener) {


    /**
     * This GET supplies no JSON.
     */
    override fun getJson(): String? {
        return null
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<ClientNotesResponse> {
        return try {
            // Decodes with the Content-Type charset, or ISO-8859-1 when none is declared.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            Response.success(
                SafeGson.fromJson(String(response.data, charset), ClientNotesResponse::class.java),
                HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            // An UnsupportedEncodingException becomes a ParseError for the error listener.
            Response.error(ParseError(e))
        }
    }
}
