/*
 * Resumes a suspended caller with ALLOWED whenever the staff-permissions request succeeds. The
 * returned permissions are never inspected, even when null, so any successful response counts as
 * allowed.
 */
package com.galrelor.express.feature.iprestriction

import com.android.volley.Response
import com.galrelor.mbbizsdk.models.soap.StaffPermissions
import com.galrelor.state.ktx.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class PermissionsResponseListener(
    private val continuation: Continuation<State<IpRestrictionStatus>>
) : Response.Listener<StaffPermissions> {

    override fun onResponse(response: StaffPermissions?) {
        handlePermissions(response)
    }

    private fun handlePermissions(response: StaffPermissions?) {
        continuation.resume(State.Loaded(IpRestrictionStatus.ALLOWED))
    }
}
