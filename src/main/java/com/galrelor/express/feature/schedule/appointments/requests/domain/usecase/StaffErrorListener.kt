/*
 * Turns a Volley error callback into a coroutine failure by resuming the given continuation with
 * the VolleyError as an exception, so the suspended caller throws it.
 */
package com.galrelor.express.feature.schedule.appointments.requests.domain.usecase

import com.android.volley.Response
import com.android.volley.VolleyError

import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

internal class StaffErrorListener(private val continuation: Continuation<*>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
