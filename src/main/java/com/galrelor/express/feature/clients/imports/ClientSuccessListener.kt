/*
 * Resumes a coroutine awaiting a Client with the Client delivered by the Volley response, making
 * it the suspended call's return value.
 */
package com.galrelor.express.feature.clients.imports

import com.android.volley.Response
import com.galrelor.mbbizsdk.models.soap.Client

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ClientSuccessListener(private val continuation: Continuation<Client>) : Response.Listener<Client> {
    override fun onResponse(response: Client) {
        continuation.resume(response)
    }
}
