/*
 * Adapts a Volley error callback to a coroutine: the error Volley reports resumes the waiting
 * continuation by throwing it at the suspension point.
 */
package com.galrelor.express.feature.clients.add

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.rest.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ErrorResumer(private val continuation: Continuation<List<Consumer>>) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        continuation.resumeWithException(error!!)
    }
}
