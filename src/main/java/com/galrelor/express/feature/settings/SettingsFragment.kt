/*
 * Builds the settings screen from an XML resource and wires two items. The card terminal item
 * opens reader settings when a reader is connected, and the connect screen otherwise. The calendar
 * item asks SettingsViewModel for the subscription. A lifecycle-bound coroutine collects that
 * state and writes the result into the item's summary.
 */
package com.galrelor.express.feature.settings

import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.connect.ReaderConnectActivity
import com.galrelor.cardpresent.interfaces.ConnectionStatus
import com.galrelor.cardpresent.settings.ReaderSettingsActivity
import com.galrelor.express.R
import com.galrelor.express.feature.sales.terminals.Stripe
import com.galrelor.state.ktx.State
import kotlinx.coroutines.launch

class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        Stripe.initialize()
        setPreferencesFromResource(R.xml.settings, rootKey)

        val cardTerminalItem: Preference? = findPreference(getString(R.string.card_terminal))
        cardTerminalItem?.setOnPreferenceClickListener {
            // The connection status is read at tap time, so each tap picks the screen from the
            // current state.
            if (Configuration.getInstance().getConnectionStatus() == ConnectionStatus.CONNECTED) {
                startActivity(Intent(requireContext(), ReaderSettingsActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), ReaderConnectActivity::class.java))
            }
            // Returning true marks the click as handled.
            return@setOnPreferenceClickListener true
        }

        // The staff calendar's subscription URL (SettingsViewModel) is shown under its item.
        val viewModel = ViewModelProvider(this)[SettingsViewModel::class.java]
        // This item is looked up by a literal key rather than a string resource. If the key is
        // absent, safe calls skip both the listener and the summary updates.
        val calendarItem: Preference? = findPreference("calendar_subscription")
        calendarItem?.setOnPreferenceClickListener {
            viewModel.getCalendarSubscription()
            true
        }
        // The collection runs in the fragment's lifecycle scope, so it ends when the fragment is
        // destroyed.
        lifecycleScope.launch {
            // A Loaded state's data is cast to String and shown. An Error state shows generic
            // text. Any other state leaves the current summary unchanged.
            viewModel.calendarSubscriptionState.collect { state ->
                when (state) {
                    is State.Loaded -> calendarItem?.summary = state.data as String
                    is State.Error -> calendarItem?.summary = getString(R.string.something_went_wrong)
                    else -> {}
                }
            }
        }
    }
}
