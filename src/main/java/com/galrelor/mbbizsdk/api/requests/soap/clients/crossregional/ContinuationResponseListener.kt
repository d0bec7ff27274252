/*
 * Bridges Volley's success callback into a coroutine, so the parsed result becomes the return
 * value of the suspended request call.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients.crossregional

import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// Resumes the suspended caller with the parsed result.
internal class ContinuationResponseListener(
    private val continuation: Continuation<GetCrossRegionalClientAssociationsResult>
) : Response.Listener<GetCrossRegionalClientAssociationsResult> {
    override fun onResponse(response: GetCrossRegionalClientAssociationsResult) {
        // The continuation accepts a single resume only.
        continuation.resume(response)
    }
}
