/*
 * Sends a POST to the gateway's v1/clients/crossRegionalImport endpoint with a JSON body that
 * names the client. The body is serialized once, when the request is constructed, and returned by
 * getJson. From the reply, only the consumerId is passed to the listener.
 */
package com.galrelor.mbbizsdk.api.requests.rest.clients

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.client.ImportClientRequestBody
import com.galrelor.mbbizsdk.models.rest.client.ImportClientRequestResponse

class ImportClientRequest(
    val masterLocationId: Long,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    errorListener: Response.ErrorListener,
    listener: Response.Listener<String?>
) : RestRequest<String?>(
    Method.POST,
    Uri.parse(RequestURLs.gatewayUrl)
        .buildUpon()
        .appendPath("v1")
        .appendPath("clients")
        .appendPath("crossRegionalImport")
        .toString(),
    errorListener,
    listener
) {

    /**
     * Serialized eagerly from the constructor properties; masterLocationId is sent in the
     * masterCustomerId field, and null names or email are handed to SafeGson as they are.
     */
    private val json: String? = SafeGson.toJson(
        ImportClientRequestBody(
            masterCustomerId = masterLocationId,
            firstName = firstName,
            lastName = lastName,
            email = email
        )
    )

    override fun getJson(): String? = json

    override fun parseNetworkResponse(response: NetworkResponse): Response<String?> {
        // helpParse supplies the decoded body text, and the block maps it to the listener's
        // String? value.
        return helpParse(response) { jsonString ->
            val responseModel = SafeGson.fromJson(jsonString, ImportClientRequestResponse::class.java)
            // The !! makes a null parse result throw inside this block instead of yielding a null
            // consumerId.
            return@helpParse responseModel!!.consumerId
        }
    }
}
