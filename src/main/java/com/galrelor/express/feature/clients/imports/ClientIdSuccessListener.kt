/*
 * Resumes a coroutine awaiting a client id with the String the Volley request returns, which
 * becomes the suspended call's result.
 */
package com.galrelor.express.feature.clients.imports

import com.android.volley.Response

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ClientIdSuccessListener(private val continuation: Continuation<String>) : Response.Listener<String> {
    override fun onResponse(response: String) {
        continuation.resume(response)
    }
}
