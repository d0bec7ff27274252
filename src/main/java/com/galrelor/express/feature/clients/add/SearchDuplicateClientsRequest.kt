/*
 * Builds and parses a GET request to the user gateway's consumer/DuplicateSearch endpoint, asking
 * for consumers that resemble the given contact details. The constructor assembles the URL once
 * from the name, email and phone fields. getJson returns null for this request. The response bytes
 * are decoded with the charset named in the headers and read as an ApiModel, and its Hits list
 * becomes the result.
 */
package com.galrelor.express.feature.clients.add

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.lorrenor.express.util.appendQueryParameterIfNotNull
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.ApiModel
import com.galrelor.mbbizsdk.models.rest.Consumer
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException

class SearchDuplicateClientsRequest(
        val firstName: String?,
        val lastName: String?,
        val email: String?,
        val mobile: String?,
        val home: String?,
        val work: String?,
        returnImageUrls: Boolean = true,
        errorListener: Response.ErrorListener, listener: Response.Listener<List<Consumer>>
) : RestRequest<List<Consumer>>(
        0, // GET
        Uri.parse(RequestURLs.userGatewayUrl).buildUpon()
                .appendPath("consumer")
                .appendPath("DuplicateSearch")
                .appendQueryParameterIfNotNull("firstName", firstName)
                .appendQueryParameterIfNotNull("lastName", lastName)
                .appendQueryParameterIfNotNull("email", email)
                .appendQueryParameterIfNotNull("workPhone", work)
                .appendQueryParameterIfNotNull("homePhone", home)
                .appendQueryParameterIfNotNull("mobilePhone", mobile)
                .appendQueryParameter("returnImageUrls", returnImageUrls.toString())
                .toString(),
        errorListener,
        listener) {

    override fun getJson(): String? {
        return null
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<List<Consumer>> {
        return try {
            // HttpHeaderParser.parseCharset falls back to ISO-8859-1 when the Content-Type header
            // names no charset.
            val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            // A body that parses to null, or an ApiModel with no Hits, yields an empty list rather
            // than an error.
            val result = SafeGson.fromJson(json, ApiModel::class.java)?.Hits ?: listOf()
            Response.success(result, HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            Response.error(ParseError(e))
        } catch (je: JSONException) {
            Response.error(ParseError(je))
        }

    }
}
