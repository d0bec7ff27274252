/*
 * Adapts a Volley error callback to a coroutine: the request's error resumes the waiting
 * continuation with that VolleyError, so the suspended caller throws it.
 */
package com.galrelor.express.feature.clients.profile.domain.usecase

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.soap.Client
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ClientErrorListener(
        private val continuation: Continuation<Client>
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
