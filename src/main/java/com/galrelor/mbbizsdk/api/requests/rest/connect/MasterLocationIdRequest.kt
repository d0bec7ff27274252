/*
 * Fetches the location list from the Connect REST endpoint with a bodiless GET and turns the JSON
 * array into one pair per location: its SiteLocationID and, only for opted-in locations, its ID.
 * parseNetworkResponse decodes the bytes with the charset from the response headers, maps every
 * array element, and attaches Volley cache headers to the success.
 */
package com.galrelor.mbbizsdk.api.requests.rest.connect

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.JsonParser
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class MasterLocationIdRequest(
        responseListener: Response.Listener<List<Pair<String, String?>>>,
        errorListener: Response.ErrorListener
) : RestRequest<List<Pair<String, String?>>>(
        Method.GET,
        RequestURLs.connectRequestUrl + "rest/Location",
        errorListener,
        responseListener) {

    /**
     * Returning null sends the GET without a JSON body.
     */
    override fun getJson(): String? {
        return null
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<List<Pair<String, String?>>> = try {
        val data = response.data
        val jsonString = String(data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
        val parsed = JsonParser.parseString(jsonString)
        Response.success(
                parsed.asJsonArray
                        .map { it.asJsonObject }
                        .map { it.get("SiteLocationID").asString to it.run {
                            when {
                                this["OptedInToConnect"].asBoolean -> this["ID"].asString
                                else -> null
                            }
                        } },
                HttpHeaderParser.parseCacheHeaders(response)
        )
    } catch (e: UnsupportedEncodingException) {
        Response.error(ParseError(e))
    }
}
