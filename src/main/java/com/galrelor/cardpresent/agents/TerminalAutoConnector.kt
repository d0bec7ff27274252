/*
 * Reconnects to a saved reader by matching the serial number kept in private shared preferences
 * against discovery results and connecting the first reader whose title equals it through
 * TerminalConnector. startAutoConnect first initializes the shared terminal, then stops early when
 * no serial is stored. A local flag keeps the completion from firing again once a connection
 * succeeds. setSerialNumber is the only writer of that serial, so it must have run before anything
 * can be found.
 */
package com.galrelor.cardpresent.agents

import android.content.Context

import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.interfaces.AutoConnector
import com.galrelor.cardpresent.interfaces.Cancelable

import com.galrelor.cardpresent.interfaces.NoOpCancelable
import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener
import com.galrelor.cardpresent.interfaces.Reader as ReaderDevice

class TerminalAutoConnector(private val context: Context) : AutoConnector {

    private val preferences = context.getSharedPreferences("StripeAutoConnect", Context.MODE_PRIVATE)

    override fun startAutoConnect(
        scpBluetoothReaderListener: ScpBluetoothReaderListener,
        completion: (ReaderDevice?, Throwable?) -> Unit
    ): Cancelable {
        // An initialization failure is reported with a null reader, and a NoOpCancelable is
        // returned because no discovery was started.
        try {
            Configuration.getInstance().terminal.initialize(context)
        } catch (e: Exception) {
            completion(null, e)
            return NoOpCancelable()
        }

        // With no stored serial the completion gets a null reader and a null error, so callers
        // must read that pair as nothing to connect to rather than as a failure.
        if (!hasSerialNumber()) {
            completion(null, null)
            return NoOpCancelable()
        }

        // Set once the saved reader has connected, so later discovery results are ignored.
        var connected = false

        // The returned Cancelable is the discovery's own. The discovery completion reports its
        // error only while no connection has succeeded, so discovery ending after a successful
        // connect stays silent.
        return TerminalDiscoveryProvider().discover(
            TerminalDiscoveryConfiguration(5),
            { readers ->
                if (connected) return@discover

                // Each batch is searched for the saved serial; a batch without a match is ignored
                // and a later batch can still match. A failed connect leaves connected false and
                // calls no completion here.
                readers.firstOrNull { it.readerTitle == getSerialNumber() }?.let {
                    TerminalConnector().connect(it, scpBluetoothReaderListener) { device, error ->
                        if (device != null && error == null) {
                            connected = true
                            completion(device, error)
                        }
                    }
                }
            },
            { _, error ->
                if (!connected) completion(null, error)
            }
        )
    }


    /**
     * Gives an empty string when no serial is stored; the !! relies on that non-null default.
     */
    fun getSerialNumber(): String {
        return preferences.getString("SerialNumber", "")!!
    }

    /**
     * Both a missing key and an empty string count as no saved reader.
     */
    fun hasSerialNumber(): Boolean {
        val serialNumber = preferences.getString("SerialNumber", null)
        return serialNumber != null && serialNumber.isNotEmpty()
    }

    /**
     * Written asynchronously through apply, under the same key both getters read.
     */
    fun setSerialNumber(serialNumber: String) {
        preferences.edit().putString("SerialNumber", serialNumber).apply()
    }

    companion object {
    }

}
