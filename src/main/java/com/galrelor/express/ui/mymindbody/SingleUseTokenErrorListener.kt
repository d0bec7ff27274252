/*
 * Volley error callback that resumes the suspended token request by throwing the VolleyError into
 * the waiting coroutine.
 */
package com.galrelor.express.ui.mymindbody

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

class SingleUseTokenErrorListener(
    private val continuation: Continuation<String>
) : Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError) {
        continuation.resumeWithException(e)
    }
}
