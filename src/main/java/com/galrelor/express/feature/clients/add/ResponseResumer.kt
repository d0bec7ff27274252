/*
 * Adapts a Volley success callback to a coroutine: the consumer list, whether it comes from Volley
 * or is passed to deliverList directly, resumes the waiting continuation as its result.
 */
package com.galrelor.express.feature.clients.add

import com.android.volley.Response
import com.galrelor.mbbizsdk.models.rest.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResponseResumer(private val continuation: Continuation<List<Consumer>>) : Response.Listener<List<Consumer>> {
    override fun onResponse(response: List<Consumer>) {
        deliverList(response)
    }

    fun deliverList(list: List<Consumer>) {
        continuation.resume(list)
    }
}
