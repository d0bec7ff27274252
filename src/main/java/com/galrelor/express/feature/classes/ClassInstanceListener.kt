/*
 * Bridges Volley's success callback for a class-instance request to a coroutine: onResponse hands
 * the ClassInstance to deliverInstance, which resumes the waiting caller.
 */
package com.galrelor.express.feature.classes

import com.android.volley.Response
import com.galrelor.mbbizsdk.models.rest.ClassInstance
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ClassInstanceListener(private val continuation: Continuation<ClassInstance>) : Response.Listener<ClassInstance> {
    fun deliverInstance(instance: ClassInstance) {
        continuation.resume(instance)
    }

    override fun onResponse(response: ClassInstance) {
        deliverInstance(response)
    }
}
