/*
 * Registers the current device for push notifications as the signed-in staff member. The
 * no-argument invoke reads the site and staff IDs from the SDK config and the saved category set
 * on the calling thread. It then launches the suspending invoke, which runs the registration on
 * the IO dispatcher. A failure there is printed and dropped, so the caller is never told.
 */
package com.galrelor.express.feature.push.notification

import com.galrelor.express.util.SharedPrefsUtils
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.push.android.RegisterUser
import com.galrelor.push.domain.Recipient
import com.galrelor.push.domain.SiteId
import com.galrelor.push.domain.StaffId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RegisterPushNotification {

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later calls still run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob())

    private val registerUser = RegisterUser(PushNotificationRepositoryInstance.repository)

    fun invoke() {
        val siteId = SiteId(SDKMBOConfigProvider.getInstance().site.id)
        val staffId = StaffId(SDKMBOConfigProvider.getInstance().staff.id)
        val staffRecipient = Recipient.LegacyStaff(siteId, staffId)

        // Falls back to all appointment categories when no set is saved; the result is null if
        // there is no user preferences instance.
        val includedCategories = SharedPrefsUtils.getUserInstance()
            ?.getStringSet(
                "included_push_notification_categories",
                NotificationCategory.appointmentCategories
            )

        coroutineScope.launch {
            try {
                invoke(staffRecipient, includedCategories)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    suspend operator fun invoke(recipient: Recipient, includedCategories: Set<String>?) {
        withContext(Dispatchers.IO) {
            registerUser.registerCurrentDevice(recipient, includedCategories)
        }
    }
}
