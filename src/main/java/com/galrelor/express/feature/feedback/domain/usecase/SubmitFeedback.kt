/*
 * Submits user feedback over Volley as a suspend call. Every stored session becomes an account
 * entry, and these are packed with app and device details plus the rating and message. The request
 * is queued with success and error listeners that share one continuation, so the caller stays
 * suspended until Volley answers.
 */
package com.galrelor.express.feature.feedback.domain.usecase

import android.os.Build
import com.android.volley.RequestQueue
import com.galrelor.mbbizsdk.api.requests.rest.feedback.SubmitFeedbackRequest
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import com.galrelor.mbbizsdk.database.sql.models.SessionModel
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import com.galrelor.mbbizsdk.models.rest.FeedbackAccount
import com.galrelor.mbbizsdk.models.rest.SubmitFeedbackParam
import kotlin.ExperimentalStdlibApi
import kotlin.coroutines.suspendCoroutine

@ExperimentalStdlibApi
class SubmitFeedback(
    val requestQueue: RequestQueue = RequestQueueProvider.getRestRequestQueue(),
    val config: IMBOConfig = SDKMBOConfigProvider.getInstance()
) {
    /**
     * A non-numeric extra is sent as LocationId 0, and a null locationName as an empty string.
     */
    private fun SessionModel.toAccount() = FeedbackAccount(
        SiteId = siteID.toInt(),
        SiteName = siteName,
        LogoUrl = sitePhotoURL,
        StaffId = staffID.toInt(),
        LocationId = extra.toIntOrNull() ?: 0,
        LocationName = locationName.orEmpty()
    )

    suspend operator fun invoke(rating: Int, message: String?) {
        // Each stored session becomes one account; with no sessions the list is sent empty.
        val accounts = SessionDB.getAllSessions().map { session ->
            session.toAccount()
        }
        // OS version and device name come from the running build.
        val param = SubmitFeedbackParam(
            Accounts = accounts,
            AppName = "Business Android",
            AppVersion = "7.34.0",
            OsVersion = Build.VERSION.RELEASE,
            Device = Build.DEVICE,
            Rating = rating,
            Message = message
        )
        // Returns when FeedbackSuccessListener resumes with Unit; if FeedbackErrorListener fires
        // instead, the VolleyError is thrown from here.
        return suspendCoroutine { continuation ->
            requestQueue.add(
                SubmitFeedbackRequest(param, FeedbackSuccessListener(rating, message, continuation),
                    FeedbackErrorListener(continuation)
                )
            )
        }
    }
}
