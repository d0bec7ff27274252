/*
 * Bridges a Volley success callback to a coroutine by resuming it with the parsed NonceResponse. A
 * Continuation may be resumed only once, so a second delivery would throw.
 */
package com.galrelor.express.feature.classes.data

import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class NonceSuccessListener(
    private val continuation: Continuation<NonceResponse>
) : Response.Listener<NonceResponse> {
    fun deliverResponse(response: NonceResponse) {
        continuation.resume(response)
    }

    override fun onResponse(response: NonceResponse) {
        deliverResponse(response)
    }

}
