/*
 * Turns a failed class-detail Volley request into an exception, which the suspended coroutine
 * waiting for a Class then throws.
 */
package com.galrelor.express.feature.classes

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.soap.Class
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ClassDetailErrorListener(private val continuation: Continuation<Class>) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
