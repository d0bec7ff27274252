package com.galrelor.express.feature.clients.add.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.galrelor.express.util.MBObservableField
import com.galrelor.mbbizsdk.models.rest.NotificationPreferences
import com.galrelor.mbbizsdk.repositories.UsersRepository

/**
 *
 * A subclass of [ViewModel] giving the View Notification Preferences some type safety (instead of
 * just using the generic NPVM class.
 *
 * This class also encapsulates the get and set logic and exposes `val`s
 * which keep the notification presentation logic out of the view layer.
 */
class ViewNotificationPreferencesViewModel(
        private val emailAndTextString: CharSequence,
        private val emailString: CharSequence,
        private val textString: CharSequence,
        private val noneString: CharSequence
) : NotificationPreferencesViewModel() {

    // Compatible with databinding text=""
    val promotionalOptInText = MBObservableField<CharSequence>()
    val scheduleOptInText = MBObservableField<CharSequence>()
    val accountOptInText = MBObservableField<CharSequence>()

    /**
     * The combined case must be checked first. For example, (true, false) gives emailString and
     * (false, false) gives noneString.
     */
    private fun getOptInText(emailBoolean: Boolean, textBoolean: Boolean): CharSequence {
        return when {
            emailBoolean && textBoolean -> emailAndTextString
            emailBoolean -> emailString
            textBoolean -> textString
            else -> noneString
        }
    }

    /**
     * Fetches through a UsersRepository().getInstance() call and routes the result through
     * setNotificationPreferencesTexts, so the texts are filled along with the flags.
     */
    override fun requestNotificationPreferences(consumerId: String): LiveData<Boolean> {
        return UsersRepository.getInstance().getNotificationPreferences(consumerId).map { notificationPreferences ->
            return@map if (notificationPreferences != null) {
                setNotificationPreferencesTexts(notificationPreferences)
                true
            } else {
                false
            }
        }
    }

    fun setNotificationPreferencesTexts(np: NotificationPreferences) {
        // This must run first, because the texts below read the observables it sets.
        setNotificationPreferences(np) // Super class

        // Use NP data from parent class to set texts
        promotionalOptInText.set(getOptInText(promotionalEmailOptIn.get(), promotionalTextOptIn.get()))
        scheduleOptInText.set(getOptInText(scheduleEmailOptIn.get(), scheduleTextOptIn.get()))
        accountOptInText.set(getOptInText(accountEmailOptIn.get(), accountTextOptIn.get()))
    }

}
