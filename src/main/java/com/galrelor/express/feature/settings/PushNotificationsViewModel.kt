/*
 * Holds one boolean per appointment push category, starting from the set last saved in the user's
 * shared preferences, and turns the enabled ones back into a set of category strings. update
 * registers that set for the current site and staff recipient, then stores it and reports Loading,
 * Loaded or Error through updateState. hasChanged and areAllNotificationsDisabled compare the live
 * toggles with the saved set, which gives the fragment its back-press choice.
 */
package com.galrelor.express.feature.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galrelor.express.feature.push.notification.NotificationCategory
import com.galrelor.express.feature.push.notification.RegisterPushNotification
import com.galrelor.express.util.SharedPrefsUtils
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.push.domain.Recipient
import com.galrelor.state.ktx.State

import com.galrelor.push.domain.SiteId
import com.galrelor.push.domain.StaffId

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PushNotificationsViewModel : ViewModel() {

    private val registerPushNotification = RegisterPushNotification()
    /**
     * Buffered, so trySend does not suspend. receiveAsFlow hands each state to one collector only,
     * once, and states sent while nothing is collecting wait in the buffer.
     */
    private val _updateState = Channel<State<Unit>>(Channel.BUFFERED)
    val updateState = _updateState.receiveAsFlow()

    companion object{
        // The shared-preferences key for the stored category set; it is read at construction and
        // written by update.
        const val sharedPrefKey = "included_push_notification_categories"
    }

    /**
     * Read at construction and set again by each save. With no stored value, or no user
     * preferences instance, every category in appointmentCategories counts as saved.
     */
    private var savedIncludedCategories : Set<String>  = SharedPrefsUtils.getUserInstance()?.
    getStringSet(sharedPrefKey, NotificationCategory.appointmentCategories) ?: NotificationCategory.appointmentCategories

    /**
     * Each toggle starts on only when its category string is in the saved set. These strings must
     * match those in currentlyIncluded, or saved choices would not round-trip.
     */
    val createdEnabled = MutableLiveData(savedIncludedCategories.contains("mbl.scheduling.appointments.v1.bookingcreated"))
    val requestedEnabled = MutableLiveData(savedIncludedCategories.contains("mbl.scheduling.appointments.v1.bookingrequested"))
    val updatedEnabled = MutableLiveData(savedIncludedCategories.contains("mbl.scheduling.appointments.v1.bookingupdated"))
    val canceledEnabled = MutableLiveData(savedIncludedCategories.contains("mbl.scheduling.appointments.v1.bookingcanceled"))
    val addOnCreatedEnabled = MutableLiveData(savedIncludedCategories.contains("mbl.scheduling.appointments.v1.bookingaddoncreated"))
    val addOnCanceledEnabled = MutableLiveData(savedIncludedCategories.contains("mbl.scheduling.appointments.v1.bookingaddoncanceled"))
    val recurringCreatedEnabled = MutableLiveData(savedIncludedCategories.contains("mbl.scheduling.appointments.v1.recurringbookingcreated"))
    val recurringUpdatedEnabled = MutableLiveData(savedIncludedCategories.contains("mbl.scheduling.appointments.v1.recurringbookingupdated"))
    val recurringCanceledEnabled = MutableLiveData(savedIncludedCategories.contains("mbl.scheduling.appointments.v1.recurringbookingcanceled"))
    /**
     * A null LiveData value counts as off through == true. Example: with only created and canceled
     * on, the result is a two-element set.
     */
    private fun currentlyIncluded() : Set<String>{
        val set = mutableSetOf<String>()
        if (createdEnabled.value == true) set.add("mbl.scheduling.appointments.v1.bookingcreated")
        if (requestedEnabled.value == true) set.add("mbl.scheduling.appointments.v1.bookingrequested")
        if (updatedEnabled.value == true) set.add("mbl.scheduling.appointments.v1.bookingupdated")
        if (canceledEnabled.value == true) set.add("mbl.scheduling.appointments.v1.bookingcanceled")
        if (addOnCreatedEnabled.value == true) set.add("mbl.scheduling.appointments.v1.bookingaddoncreated")
        if (addOnCanceledEnabled.value == true) set.add("mbl.scheduling.appointments.v1.bookingaddoncanceled")
        if (recurringCreatedEnabled.value == true) set.add("mbl.scheduling.appointments.v1.recurringbookingcreated")
        if (recurringUpdatedEnabled.value == true) set.add("mbl.scheduling.appointments.v1.recurringbookingupdated")
        if (recurringCanceledEnabled.value == true) set.add("mbl.scheduling.appointments.v1.recurringbookingcanceled")
        return set
    }

    fun areAllNotificationsDisabled() : Boolean = currentlyIncluded().isEmpty()

    /**
     * Set equality, so turning a switch off and back on counts as unchanged.
     */
    fun hasChanged() = savedIncludedCategories != currentlyIncluded()

    fun update() {
        // Reading the site and staff ids happens before Loading is sent and outside the coroutine,
        // so any exception from it reaches the caller.
        val recipient = Recipient.LegacyStaff(
                SiteId(SDKMBOConfigProvider.getInstance().site.id),
                StaffId(SDKMBOConfigProvider.getInstance().staff.id))
        _updateState.trySend(State.Loading())
        viewModelScope.launch {
            try {
                // Registration comes first. If it fails, nothing is stored, so the preferences and
                // savedIncludedCategories keep the old choices and hasChanged stays true.
                registerPushNotification(recipient , currentlyIncluded())
            } catch (e : Exception) {
                _updateState.trySend(State.Error(e, null))
                return@launch
            }
            try {
                // The switches are read again here instead of reusing the set that was registered.
                val included = currentlyIncluded()
                // With no user preferences instance the write is skipped, yet the in-memory saved
                // set is still updated and Loaded is still sent. apply writes to disk in the
                // background.
                SharedPrefsUtils.getUserInstance()?.edit()?.putStringSet(sharedPrefKey, included)?.apply()
                savedIncludedCategories = included
                _updateState.trySend(State.Loaded(Unit))
            } catch(e: Exception) {
                _updateState.trySend(State.Error(e, null))
            }
        }
    }


}
