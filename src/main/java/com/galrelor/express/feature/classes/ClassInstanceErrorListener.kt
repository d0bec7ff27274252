/*
 * Turns a failed class-instance Volley request into an exception, which the coroutine suspended
 * while waiting for its ClassInstance then throws.
 */
package com.galrelor.express.feature.classes

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.rest.ClassInstance
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class ClassInstanceErrorListener(private val continuation: Continuation<ClassInstance>) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
