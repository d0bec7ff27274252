/*
 * Volley GET request to Subscribers/SiteInformation/Region under the REST base URL, sent with a
 * guest access token and a SiteId header, whose response body is decoded into a nullable
 * RegionResponse.
 */
package com.galrelor.mbbizsdk.api.requests.rest.regions

import android.net.Uri

import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.AccessTokenType
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.RegionResponse

class GetRegionRequest(val siteId: String, listener: Response.Listener<RegionResponse?>, errorListener: Response.ErrorListener) : RestRequest<RegionResponse?>(Method.GET, Uri.parse(RequestURLs.restRequestUrl).buildUpon().appendPath("Subscribers").appendPath("SiteInformation").appendPath("Region").build().toString(), errorListener, listener) {

    /**
     * Returns null as the JSON body, since this GET sends none.
     */
    override fun getJson() = null

    override val accessTokenType: AccessTokenType
        get() = AccessTokenType.GUEST

    override fun getHeaders(): MutableMap<String, String> {
        // Copies the base headers into a new mutable map so SiteId can be added; a SiteId already
        // there is replaced.
        val headersMap: MutableMap<String, String> = super.getHeaders().toMutableMap()
        headersMap.put("SiteId", siteId)
        return headersMap
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<RegionResponse?> {
        // RestRequest.helpParse handles the network response, and SafeGson decodes its body text.
        return RestRequest.helpParse(response) { json: String? -> SafeGson.fromJson(json, RegionResponse::class.java) }
    }
}
