/*
 * Bridges Volley's success callback to a coroutine: the parsed list of ClientService models is
 * passed straight to the waiting continuation, which resumes the suspended caller with it.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients

import com.android.volley.Response
import com.galrelor.mbbizsdk.models.soap.ClientService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ClientServicesSuccessResumer(private val continuation: Continuation<List<ClientService>>) : Response.Listener<List<ClientService>> {

    fun deliverResult(result: List<ClientService>) {
        continuation.resume(result)
    }

    override fun onResponse(response: List<ClientService>) {
        deliverResult(response)
    }
}
