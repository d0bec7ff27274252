/*
 * Suspends the caller until a staff-permissions request completes. It hands one continuation to
 * both the success listener and the error listener, so the request's outcome becomes the returned
 * State.
 */
package com.galrelor.express.feature.iprestriction

import com.galrelor.mbbizsdk.api.MBOManager
import com.galrelor.mbbizsdk.models.soap.Staff
import com.galrelor.state.ktx.State
import kotlin.coroutines.suspendCoroutine

class ValidateIpRestriction {

    suspend operator fun invoke(staff: Staff) = suspendCoroutine<State<IpRestrictionStatus>> { cont ->
        MBOManager.getInstance().getStaffPermissions(
            staff,
            PermissionsResponseListener(cont),
            ErrorResponseListener(cont)
        )
    }
}
