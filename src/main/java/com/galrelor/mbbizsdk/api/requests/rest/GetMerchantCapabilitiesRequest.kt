/*
 * POSTs merchant-capability parameters for a site to the payments URL and decodes the JSON reply
 * into a MerchantCapabilitiesResponse for the listener.
 */
package com.galrelor.mbbizsdk.api.requests.rest

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.JsonSyntaxException
import com.galrelor.android.api.subscriber.params.PaymentsUrl
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilitiesParam
import com.galrelor.mbbizsdk.models.rest.MerchantCapabilitiesResponse
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class GetMerchantCapabilitiesRequest(
    val param: MerchantCapabilitiesParam,
    siteId: String,
    listener: Response.Listener<MerchantCapabilitiesResponse>,
    errorListener: Response.ErrorListener)
: RestRequest<MerchantCapabilitiesResponse>(
    Method.POST,
    PaymentsUrl.getMerchantCapabilitiesUrl(siteId),
    errorListener,
    listener
) {

    /**
     * The body is serialized once when the request is built, so later changes to param are not
     * reflected in getJson.
     */
    private val json: String? = SafeGson.toJson(param)

    override fun getJson(): String?  = json

    override fun parseNetworkResponse(response: NetworkResponse): Response<MerchantCapabilitiesResponse> {
        return try {
            // The body is decoded with the charset named in the response headers, which
            // HttpHeaderParser defaults to ISO-8859-1 when none is given.
            val json = String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers)))
            val result = SafeGson.fromJson(json, MerchantCapabilitiesResponse::class.java)
            val vResponse = result?.let { Response.success(it, HttpHeaderParser.parseCacheHeaders(response)) }
            // A null parse result becomes an error response wrapping a JsonSyntaxException instead
            // of a success with no value.
            vResponse ?: Response.error(VolleyError(JsonSyntaxException("Failed to parse")))
        } catch (e: UnsupportedEncodingException) {
            Response.error(VolleyError(e))
        }
    }
}
