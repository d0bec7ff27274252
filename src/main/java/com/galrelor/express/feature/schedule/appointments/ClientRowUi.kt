/*
 * Holds the display data for one client row plus three click callbacks, and builds those callbacks
 * from a client and an activity or context. The profile callback records the client in ClientCache
 * before starting the profile screen with a shared-element transition on the photo view. The
 * dialer and email callbacks check device capability once, when built, and do nothing on a missing
 * or blank value.
 */
package com.galrelor.express.feature.schedule.appointments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import com.galrelor.express.R
import com.galrelor.express.ui.activities.ClientProfileActivity
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.database.sql.dbs.ClientCache
import com.galrelor.mbbizsdk.models.soap.Client

data class ClientRowUi(
    val id: String,
    val name: String,
    val phone: String?,
    val email: String?,
    val showNoWaiver: Boolean,
    val photoUrl: String?,
    val onClicked: () -> Unit,
    val onCallClicked: () -> Unit,
    val onEmailClicked: () -> Unit
) {
    /**
     * Blank strings count as absent, so an email of " " gives hasEmail false, matching the blank
     * check in provideOpenEmail.
     */
    val hasEmail get() = !email.isNullOrBlank()
    val hasPhone get() = !phone.isNullOrBlank()

    companion object {
        // Nothing runs until the returned lambda is invoked; the photo view is the shared element,
        // and the string resource is its transition name.
        fun provideOpenClientProfile(
            activity: Activity,
            clientPhotoView: View,
            client: Client,
            source: String
        ): () -> Unit = {
            // Open client details
            val intent: Intent = ClientProfileActivity.newIntent(
                activity,
                client,
                source
            )

            // Shared element transition on the client photo
            val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                clientPhotoView,
                activity.getString(R.string.client_image_share)
            )
            ClientCache.setMostRecentClient(client)
            activity.startActivity(intent, activityOptions.toBundle())
        }

        fun provideOpenDialer(context: Context, phone: String?): () -> Unit {
            // Capability is checked when the callback is built, not on each click, so a null here
            // makes every later click a no-op.
            val phoneToUse = if (Utilities.hasPhoneCapabilities(context)) phone else null
            // Open the phone dialer app
            return {
                if (!phoneToUse.isNullOrBlank()) {
                    Utilities.startPhoneDialIntent(context, phoneToUse)
                }
            }
        }

        fun provideOpenEmail(context: Context, email: String?): () -> Unit {
            // Same pattern as the dialer: without email capability the callback ignores every
            // click.
            val emailToUse = if (Utilities.hasEmailCapabilities(context)) email else null
            // Open the email app
            return {
                if (!emailToUse.isNullOrBlank()) {
                    Utilities.startSendEmailIntent(context, emailToUse)
                }
            }
        }
    }
}
