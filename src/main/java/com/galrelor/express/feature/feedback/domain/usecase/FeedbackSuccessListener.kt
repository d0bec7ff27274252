/*
 * Volley success callback for a feedback request: it sends a success breadcrumb carrying the
 * rating and optional message through logNewRelicPendo, then resumes the suspended submission
 * normally.
 */
package com.galrelor.express.feature.feedback.domain.usecase

import com.android.volley.Response
import com.galrelor.lumber.Lumber
import com.galrelor.mbbizsdk.util.logging.logNewRelicPendo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import telemetry.breadcrumb.AddOnBookingStatuses

internal class FeedbackSuccessListener(
    private val rating: Int,
    private val message: String?,
    private val continuation: Continuation<Unit>
) : Response.Listener<Unit> {
    override fun onResponse(response: Unit) {
        Lumber.instance.logNewRelicPendo(
            createFeedbackBreadcrumb(AddOnBookingStatuses.success(), rating, message)
        )
        continuation.resume(Unit)
    }
}
