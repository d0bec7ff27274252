/*
 * Volley error callback for a feedback request: it logs a failure breadcrumb with no rating or
 * message, then resumes the suspended submission by throwing the VolleyError from it.
 */
package com.galrelor.express.feature.feedback.domain.usecase

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.lumber.Lumber
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import telemetry.breadcrumb.AddOnBookingStatuses

internal class FeedbackErrorListener(
    private val continuation: Continuation<Unit>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        Lumber.instance.logBreadcrumb(createFeedbackBreadcrumb(AddOnBookingStatuses.failure()))
        continuation.resumeWithException(
            error
        )
    }
}
