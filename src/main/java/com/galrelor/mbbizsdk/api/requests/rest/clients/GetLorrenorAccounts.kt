/*
 * Builds a Volley GET for the lorrenorAccounts of one client on the gateway and decodes the reply
 * with SafeGson into a GetLorrenorAccountsResponse. The clientId stays readable as a public
 * property after construction.
 */
package com.galrelor.mbbizsdk.api.requests.rest.clients

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.GetLorrenorAccountsResponse
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * clientId goes in through appendEncodedPath, so it is inserted exactly as given and must already
 * be path-safe; "c1" gives <gateway>/v1/clients/c1/lorrenorAccounts.
 */
class GetLorrenorAccounts(
    val clientId: String,
    listener: Response.Listener<GetLorrenorAccountsResponse>,
    errorListener: Response.ErrorListener
) : RestRequest<GetLorrenorAccountsResponse>(
    Method.GET,
    Uri.parse(RequestURLs.gatewayUrl)
        .buildUpon()
        .appendPath("v1")
        .appendPath("clients")
        .appendEncodedPath(clientId)
        .appendPath("lorrenorAccounts")
        .toString(),
    errorListener,
    listener
) {

    /**
     * This GET supplies no JSON.
     */
    override fun getJson(): String? {
        return null
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<GetLorrenorAccountsResponse> {
        return try {
            // Reads the body in the Content-Type charset, or ISO-8859-1 if there is none.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            Response.success(SafeGson.fromJson(String(response.data, charset), GetLorrenorAccountsResponse::class.java),
                HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            // An UnsupportedEncodingException is passed to the error listener as a ParseError.
            Response.error(ParseError(e))
        }
    }

}
