/*
 * Builds a Volley GET against the gateway's v1/clients/search endpoint. Every search option is
 * nullable and is turned into a query parameter only when it is set. The JSON reply is decoded
 * with SafeGson into a GetClientsResponse and delivered with cache headers from the response.
 */
package com.galrelor.mbbizsdk.api.requests.rest.clients

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.GetClientsResponse
import com.android.volley.toolbox.HttpHeaderParser
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset

/**
 * The order of parameters in the URL follows the order of the let calls. For example, query "Ann",
 * limit 10 and offset 20 with everything else null give
 * <gateway>/v1/clients/search?Query=Ann&Limit=10&Offset=20.
 */
class GetClientsRequest constructor(
    searchSingleSiteOnly: Boolean?,
    query: String?,
    fuzzNames: Boolean?,
    matchPrefixes: Boolean?,
    matchFirstNameSynonyms: Boolean?,
    matchAddress: Boolean?,
    matchInactiveConsumers: Boolean?,
    matchUserDefinedSearchField: Boolean?,
    limit: Int?,
    offset: Int?,
    errorListener: Response.ErrorListener,
    listener: Response.Listener<GetClientsResponse>
) : RestRequest<GetClientsResponse>(
    Method.GET,
    Uri.parse(RequestURLs.gatewayUrl)
        .buildUpon()
        .appendPath("v1")
        .appendPath("clients")
        .appendPath("search")
        .apply {
            // Only parameters that were given are added to the query
            searchSingleSiteOnly?.let { appendQueryParameter("SearchSingleSiteOnly", it.toString()) }
            query?.let { appendQueryParameter("Query", URLEncoder.encode(it, "UTF-8")) }
            /**
             * Booleans are written as "true" or "false", so a false flag is still sent; only null
             * leaves the parameter out.
             */
            fuzzNames?.let { appendQueryParameter("FuzzNames", it.toString()) }
            matchPrefixes?.let { appendQueryParameter("MatchPrefixes", it.toString()) }
            matchFirstNameSynonyms?.let { appendQueryParameter("MatchFirstNameSynonyms", it.toString()) }
            matchAddress?.let { appendQueryParameter("MatchAddress", it.toString()) }
            matchInactiveConsumers?.let { appendQueryParameter("MatchInactiveConsumers", it.toString()) }
            matchUserDefinedSearchField?.let {
                appendQueryParameter("MatchUserDefinedSearchField", it.toString())
            }
            /**
             * Limit and Offset are written as decimal strings exactly as passed in, with no range
             * check here.
             */
            limit?.let { appendQueryParameter("Limit", it.toString()) }
            offset?.let { appendQueryParameter("Offset", it.toString()) }
        }
        .build()
        .toString(),
    errorListener, listener) {

    // This search is a GET and supplies no JSON.
    override fun getJson(): String? {
        return null
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<GetClientsResponse> {
        return try {
            // Uses the Content-Type charset, with ISO-8859-1 as the fallback.
            val charset = Charset.forName(HttpHeaderParser.parseCharset(response.headers))
            Response.success(
                SafeGson.fromJson(String(response.data, charset), GetClientsResponse::class.java),
                HttpHeaderParser.parseCacheHeaders(response))
        } catch (e: UnsupportedEncodingException) {
            // An UnsupportedEncodingException is reported as a ParseError.
            Response.error(ParseError(e))
        }
    }
}
