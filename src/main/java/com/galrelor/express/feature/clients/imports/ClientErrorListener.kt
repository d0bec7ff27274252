/*
 * Bridges a Volley error for a Client request into a suspended coroutine. It resumes the coroutine
 * with the error as an exception, so the awaiting caller throws it.
 */
package com.galrelor.express.feature.clients.imports

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.soap.Client

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ClientErrorListener(private val continuation: Continuation<Client>) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError?) {
        continuation.resumeWithException(e!!)
    }
}
