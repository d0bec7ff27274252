/*
 * Bridges Volley's failure callback into a coroutine, so a request error ends the suspended call
 * as a thrown exception.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients.crossregional

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

// Resumes the suspended caller by throwing the request error.
internal class ContinuationErrorListener(
    private val continuation: Continuation<GetCrossRegionalClientAssociationsResult>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        // A continuation may be resumed only once, so this listener relies on the request
        // reporting success or error exactly once.
        continuation.resumeWithException(error)
    }
}
