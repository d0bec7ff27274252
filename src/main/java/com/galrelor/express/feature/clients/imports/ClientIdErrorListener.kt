/*
 * Resumes a coroutine awaiting a client id with the Volley error as an exception, so the suspended
 * call throws instead of returning.
 */
package com.galrelor.express.feature.clients.imports

import com.android.volley.Response
import com.android.volley.VolleyError

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ClientIdErrorListener(private val continuation: Continuation<String>) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        continuation.resumeWithException(e!!)
    }
}
