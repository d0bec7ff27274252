/*
 * Holds one client's notification preferences as bindable state. Requests fetch or update the
 * preferences through the shared users repository and map the result into a LiveData of success.
 * Any non-null result goes through setNotificationPreferences, which copies each flag into its
 * observable; a null result maps to false and leaves the state unchanged. The map transform runs
 * only while the returned LiveData has an observer, so nothing is copied until the caller observes
 * it.
 */
package com.galrelor.express.feature.clients.add.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.galrelor.mbbizsdk.models.rest.NotificationPreferences
import com.galrelor.mbbizsdk.repositories.UsersRepository

open class NotificationPreferencesViewModel : ViewModel() {

    var consumerId = 0L

    val observableNotificationPreferences = MutableLiveData<NotificationPreferences?>()

    val promotionalEmailOptIn = ObservableBoolean()
    val promotionalTextOptIn = ObservableBoolean()
    val scheduleEmailOptIn = ObservableBoolean()
    val scheduleTextOptIn = ObservableBoolean()
    val accountEmailOptIn = ObservableBoolean()
    val accountTextOptIn = ObservableBoolean()

    // For enabled logic; if promotional MB text is off there is nothing client can do
    val promotionalTextOptInEnabled = ObservableBoolean()

    companion object {
        // Fetched once when the class loads and shared by every instance of this view model and
        // its subclasses.
        private val userRepository = UsersRepository.getInstance()
    }

    open fun requestNotificationPreferences(consumerId: String): LiveData<Boolean> {
        return userRepository.getNotificationPreferences(consumerId).map { notificationPreferences ->
            return@map if (notificationPreferences != null) {
                setNotificationPreferences(notificationPreferences)
                true
            } else {
                false
            }
        }

    }

    fun setNotificationPreferences(np: NotificationPreferences) {
        observableNotificationPreferences.value = np

        // Overwritten from the response, so it follows the last preferences applied rather than
        // the id passed to the request.
        consumerId = np.ConsumerId
        promotionalEmailOptIn.set(np.PromotionalEmailOptIn)
        promotionalTextOptIn.set(np.PromotionalTextOptIn)
        scheduleEmailOptIn.set(np.ScheduleEmailOptIn)
        scheduleTextOptIn.set(np.ScheduleTextOptIn)
        accountEmailOptIn.set(np.AccountEmailOptIn)
        accountTextOptIn.set(np.AccountTextOptIn)

        // Set only from loaded data, so toggling promotionalTextOptIn from the view does not
        // change it.
        promotionalTextOptInEnabled.set(np.PromotionalTextOptIn)
    }

    fun updateNotificationPreferences(np: NotificationPreferences): LiveData<Boolean> {

        return userRepository.updateNotificationPreferences(np).map { notificationPreferences ->
            return@map if (notificationPreferences != null) {
                setNotificationPreferences(notificationPreferences)
                true
            } else {
                false
            }
        }
    }

}
