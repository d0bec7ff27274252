/*
 * Adapts Volley's list response to a single-client continuation: the first client in the list
 * resumes the caller, and an empty list resumes it with a VolleyError instead.
 */
package com.galrelor.express.feature.clients.profile.domain.usecase

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.soap.Client
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ClientResponseListener(
    private val continuation: Continuation<Client>
) : Response.Listener<ArrayList<Client>> {
    override fun onResponse(clients: ArrayList<Client>) {
        // Any clients after the first are ignored.
        if (clients.isNotEmpty()) {
            continuation.resume(clients[0])
        } else {
            continuation.resumeWithException(VolleyError("invalid client returned"))
        }
    }
}
