/*
 * Volley success callback that resumes the suspended token request with the response body as the
 * token string.
 */
package com.galrelor.express.ui.mymindbody

import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SingleUseTokenListener(private val continuation: Continuation<String>) :
    Response.Listener<String> {
    fun deliverToken(token: String) {
        continuation.resume(token)
    }

    override fun onResponse(response: String) {
        deliverToken(response)
    }
}
