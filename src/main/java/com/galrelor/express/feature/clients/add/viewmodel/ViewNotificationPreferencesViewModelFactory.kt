/*
 * Builds ViewNotificationPreferencesViewModel with the four display strings passed to this
 * factory, because that view model has no no-argument constructor.
 */
package com.galrelor.express.feature.clients.add.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import timber.log.Timber

class ViewNotificationPreferencesViewModelFactory(
        private val emailAndTextString: CharSequence,
        private val emailString: CharSequence,
        private val textString: CharSequence,
        private val noneString: CharSequence
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // A request for NotificationPreferencesViewModel or ViewModel also passes this check and
        // gets the subclass; any unrelated class throws.
        if (modelClass.isAssignableFrom(ViewNotificationPreferencesViewModel::class.java)) {
            Timber.d("ViewNotificationPreferencesViewModel added to factory")
            return ViewNotificationPreferencesViewModel(emailAndTextString, emailString, textString, noneString) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }

}
