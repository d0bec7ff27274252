/*
 * Posts user feedback as JSON to the feedback path under the REST base URL and reports success
 * with Unit once the server answers.
 */
package com.galrelor.mbbizsdk.api.requests.rest.feedback

import android.net.Uri
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.galrelor.android.util.SafeGson
import com.galrelor.mbbizsdk.api.requests.rest.RestRequest
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.rest.SubmitFeedbackParam

class SubmitFeedbackRequest(
        param: SubmitFeedbackParam,
        listener: Response.Listener<Unit>,
        errorListener: Response.ErrorListener
) : RestRequest<Unit>(
        Method.POST,
        Uri.parse(RequestURLs.restRequestUrl)
                .buildUpon()
                .appendPath("feedback")
                .toString(),
        errorListener,
        listener) {

    /**
     * Serialized once at construction, so later changes to param are not sent.
     */
    private val json: String? = SafeGson.toJson(param)

    override fun getJson() = json

    /**
     * The response body is ignored; only the cache headers are kept.
     */
    override fun parseNetworkResponse(response: NetworkResponse) = Response.success(
            Unit,
            HttpHeaderParser.parseCacheHeaders(response)
    )
}
