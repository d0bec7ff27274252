/*
 * Resumes a suspended caller with the IP-restriction outcome of a failed request. A caller must
 * resume each continuation at most once, because a second resume throws.
 */
package com.galrelor.express.feature.iprestriction

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.state.ktx.State
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ErrorResponseListener(private val continuation: Continuation<State<IpRestrictionStatus>>) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError?) {
        // Only the exact message "InvalidCredentials" counts as a restriction; a null message or
        // any other text goes to the error branch.
        if (error?.message != null && error.message == "InvalidCredentials") {
            continuation.resume(State.Loaded(IpRestrictionStatus.RESTRICTED))
        } else {
            continuation.resume(State.Error(error!!, IpRestrictionStatus.VERIFICATION_REQUIRED))
        }
    }
}
