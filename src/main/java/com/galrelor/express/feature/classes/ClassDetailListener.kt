/*
 * Bridges Volley's success callback to a coroutine: the Class parsed from the response becomes the
 * result of the suspended call.
 */
package com.galrelor.express.feature.classes

import com.android.volley.Response
import com.galrelor.mbbizsdk.models.soap.Class
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ClassDetailListener(private val continuation: Continuation<Class>) : Response.Listener<Class> {
    fun deliverClass(c: Class) {
        continuation.resume(c)
    }

    override fun onResponse(response: Class) {
        deliverClass(response)
    }
}
