package com.galrelor.express.feature.classes

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.soap.Client
import kotlin.coroutines.Continuation

/**
 * Listener for getClientWithId that resumes the continuation with the received error.
 */
class ClientFetchErrorListener(private val continuation: Continuation<Client?>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        // Resumes with failure so the suspended caller throws the Volley error.
        continuation.resumeWith(Result.failure(error!!))
    }
}
