/*
 * Bridges Volley's error callback to a coroutine: when the request fails, the waiting continuation
 * is resumed by throwing the VolleyError at its suspension point.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.soap.ClientService
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ClientServicesErrorResumer(private val continuation: Continuation<List<ClientService>>) : Response.ErrorListener {

    override fun onErrorResponse(e: VolleyError) {
        continuation.resumeWithException(e)
    }
}
