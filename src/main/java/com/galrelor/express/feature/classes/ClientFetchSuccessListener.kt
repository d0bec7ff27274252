package com.galrelor.express.feature.classes

import com.android.volley.Response
import com.galrelor.mbbizsdk.models.soap.Client
import kotlin.coroutines.Continuation

/**
 * Listener for getClientWithId that resumes the continuation with the received client.
 */
class ClientFetchSuccessListener(private val continuation: Continuation<Client?>) :
    Response.Listener<Client?> {
    /**
     * A null client resumes as success, so the caller requests no auto email.
     */
    override fun onResponse(response: Client?) {
        onDelivery(response)
    }

    private fun onDelivery(client: Client?) {
        continuation.resumeWith(Result.success(client))
    }
}
