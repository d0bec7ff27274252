/*
 * Bridges a Volley error callback to a coroutine: the VolleyError is thrown at the suspended
 * caller's resume point, so execute throws it.
 */
package com.galrelor.express.feature.classes.data

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class NonceErrorListener(
    private val continuation: Continuation<NonceResponse>
) :
    Response.ErrorListener{
    override fun onErrorResponse(e: VolleyError) {
        continuation.resumeWithException(e)
    }

}
