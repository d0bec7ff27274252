/*
 * Turns a Volley success callback into a coroutine result, resuming the waiting continuation with
 * the delivered Staff. StaffErrorListener handles the failure path.
 */
package com.galrelor.express.feature.schedule.appointments.requests.domain.usecase

import com.android.volley.Response
import com.galrelor.mbbizsdk.models.soap.Staff

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class StaffListener(private val continuation: Continuation<Staff>) :
    Response.Listener<Staff> {
    fun deliverStaff(staff: Staff) {
        continuation.resume(staff)
    }

    /**
     * A second response would resume an already resumed continuation and throw, so the request
     * must respond at most once.
     */
    override fun onResponse(staff: Staff) {
        deliverStaff(staff)
    }
}
