/*
 * Fetches the universal customer record for a site with a GET to the gateway, sending no access
 * token, and parses the JSON into a UniversalCustomerResponse.
 */
package com.galrelor.mbbizsdk.api.requests.rest

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.galrelor.mbbizsdk.api.requests.AccessTokenType
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.UniversalCustomerResponse

/**
 * For site 123 the URL is gatewayUrl followed by /v1/realId/universalCustomer/123; appendPath
 * encodes the site id as a single path segment.
 */
class GetUniversalCustomerRequest(
    siteId: String,
    listener: Response.Listener<UniversalCustomerResponse>,
    errorListener: Response.ErrorListener)
: RestRequest<UniversalCustomerResponse>(
    Method.GET,
    Uri.parse(RequestURLs.gatewayUrl)
        .buildUpon()
        .appendPath("v1")
        .appendPath("realId")
        .appendPath("universalCustomer")
        .appendPath(siteId)
        .build()
        .toString(),
    errorListener,
    listener
) {

    private var json: String? = null

    /**
     * NONE makes MBONetwork skip the user-token refresh and makes the default accessToken yield
     * null.
     */
    override val accessTokenType: AccessTokenType
        get() = AccessTokenType.NONE

    override fun getJson(): String? = json

    override fun parseNetworkResponse(response: NetworkResponse): Response<UniversalCustomerResponse> =
        helpParse(response) { responseJson ->
            SafeGson.fromJson(responseJson, UniversalCustomerResponse::class.java)!!
        }
}
