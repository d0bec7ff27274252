/*
 * Holds a snapshot of the reader taken from the shared Configuration terminal, derives a battery
 * level from it, and exposes update availability and disconnection as LiveData for the settings
 * screen. The reader is read once at creation and again on every checkForReaderUpdate call, and
 * batteryLevel is recomputed each time the reader value changes.
 */
package com.galrelor.cardpresent.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.galrelor.cardpresent.agents.ReaderSession
import com.galrelor.cardpresent.agents.TerminalDisconnector
import com.galrelor.cardpresent.config.Configuration

import com.galrelor.cardpresent.interfaces.Reader as ReaderDevice
import com.galrelor.cardpresent.interfaces.Update as ReaderUpdate
import com.galrelor.cardpresent.interfaces.UpdateChecker

internal class ReaderSettingsViewModel : ViewModel() {
    val reader = MutableLiveData<ReaderDevice?>()
    private val updateChecker: UpdateChecker
    val disconnected = MutableLiveData<Boolean>()
    val readerUpdate = MutableLiveData<ReaderUpdate?>()
    /**
     * batteryLifeLevel is scaled by 100 and truncated, so 0.456 becomes 45 before it reaches
     * fromLevel, and a null reader or level gives null.
     */
    val batteryLevel: LiveData<BatteryLevel?> = reader.map { reader ->
        reader?.batteryLifeLevel?.let { BatteryLevel.fromLevel((it * 100).toInt()) }
    }

    fun checkForReaderUpdate() {
        // The reader as it is now (e.g. after an update installed).
        reader.value = Configuration.getInstance().terminal.reader
        // The second callback argument is ignored, so a null update hides the update button.
        // Setting value directly requires this callback to run on the main thread.
        updateChecker.checkForUpdate { readerUpdate, _ ->
            this@ReaderSettingsViewModel.readerUpdate.value = readerUpdate
        }
    }

    fun disconnectReader() {
        // The completion's result and error are not inspected, so any completion marks the reader
        // disconnected, which the fragment forwards to the host.
        TerminalDisconnector().disconnect(
            Configuration.getInstance().terminal.reader
        ) { _: Void?, _: Throwable? ->
            disconnected.value = true
        }
    }

    init {
        updateChecker = ReaderSession()
        reader.value = Configuration.getInstance().terminal.reader
    }
}
