/*
 * Drives the Play in-app review prompt through shared singleton state. initReviews decides whether
 * a prompt is due and asynchronously fetches a ReviewInfo, and askForReview later launches the
 * flow with it. askForReview silently does nothing until both the manager and a successful fetch
 * are present. After the flow completes, it stores the time and clears the state, so a later
 * prompt needs another initReviews call.
 */
package com.galrelor.express.util

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import java.util.Calendar

object ReviewsUtils {

    private var manager: ReviewManager? = null
    private var requestInAppReview = false
    private var reviewInfo: ReviewInfo? = null

    @JvmStatic
    fun askForReview(activity: Activity) {
        val info = reviewInfo ?: return
        val reviewManager = manager ?: return
        val flow = reviewManager.launchReviewFlow(activity, info)
        // The listener runs whether or not the user left a review. The stored timestamp starts the
        // two-month wait checked in initReviews.
        flow.addOnCompleteListener {
            Lumber.logEntry(BreadcrumbLog("In-App Review: Completed"))
            SharedPrefsUtils.getAppInstance()
                .edit()
                .putLong("in-app-review", Calendar.getInstance().timeInMillis)
                .apply()
            clear()
        }
    }

    private fun clear() {
        requestInAppReview = false
        manager = null
        reviewInfo = null
    }

    @JvmStatic
    fun initReviews(ctx: Context) {
        val lastShown = SharedPrefsUtils.getAppInstance()
            .getLong("in-app-review", 0)

        // A missing timestamp reads as 0, meaning no prompt was ever shown, so one is due at once.
        if (lastShown == 0L) {
            requestInAppReview = true
        } else {
            val dateShown = Calendar.getInstance()
            dateShown.timeInMillis = lastShown
            // For example, a prompt shown on day 10 of one month becomes due again from day 10 two
            // months later.
            dateShown.add(Calendar.MONTH, 2)

            val now = Calendar.getInstance()
            if (now.timeInMillis >= dateShown.timeInMillis) {
                requestInAppReview = true
            }
        }

        if (requestInAppReview) {
            val reviewManager = ReviewManagerFactory.create(ctx)
            manager = reviewManager
            val request = reviewManager?.requestReviewFlow()
            val isCancelled = request?.addOnCompleteListener { task: Task<ReviewInfo> ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                    Lumber.logEntry(BreadcrumbLog("In-App Review: Valid"))
                } else {
                    Lumber.logEntry(BreadcrumbLog("In-App Review: Failed"))
                }
            } == null
            // isCancelled is true only when request is null, so no listener was attached.
            if (isCancelled) {
                Lumber.logEntry(BreadcrumbLog("In-App Review: Cancelled"))
            }
        } else {
            Lumber.logEntry(BreadcrumbLog("In-App Review: Cancelled"))
        }
    }

}
