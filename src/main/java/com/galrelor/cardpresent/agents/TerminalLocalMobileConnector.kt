/*
 * Makes sure the shared terminal ends up connected to a reader of type LOCAL_MOBILE. After
 * initializing the terminal, it reuses an existing connection of that type, first disconnects a
 * connected reader of any other type, and otherwise connects directly. Every new connection goes
 * through connectLocalMobileReader, which stores the result as the terminal's current reader.
 */
package com.galrelor.cardpresent.agents

import android.content.Context

import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.interfaces.ConnectionStatus
import com.galrelor.cardpresent.interfaces.DeviceType
import com.galrelor.cardpresent.interfaces.LocalMobileConnector

import com.galrelor.cardpresent.interfaces.Reader as ReaderDevice

class TerminalLocalMobileConnector(private val context: Context) : LocalMobileConnector {

    override fun connect(
        configuration: TerminalDiscoveryConfiguration,
        completion: (ReaderDevice?, Throwable?) -> (Unit)
    ) {
        // An initialization failure ends the call with that error, and no connection is attempted.
        try {
            Configuration.getInstance().terminal.initialize(context)
        } catch (e: Exception) {
            completion(null, e)
            return
        }

        val terminal = Configuration.getInstance().terminal

        if (terminal.reader != null && terminal.connectionStatus == ConnectionStatus.CONNECTED) {
            if (terminal.reader?.deviceType == DeviceType.LOCAL_MOBILE) {
                // A reader of the right type is returned as is, so the configuration is ignored on
                // this path.
                completion(terminal.reader!!, null)
            } else {
                // The new connection starts only from the disconnect callback, after the old
                // reader is torn down, and it proceeds whatever error the disconnect reports.
                TerminalDisconnector().disconnect(terminal.reader) { _, _ ->
                    connectLocalMobileReader(configuration, completion)
                }
            }
        } else {
            connectLocalMobileReader(configuration, completion)
        }
    }

    private fun connectLocalMobileReader(
        configuration: TerminalDiscoveryConfiguration,
        completion: (ReaderDevice?, Throwable?) -> (Unit)
    ) {
        // The device is stored even when it is null, which clears the current reader when
        // connecting fails.
        Configuration.getInstance().terminal.connectLocalMobile(configuration) { device, error ->
            Configuration.getInstance().terminal.reader = device
            completion(device, error)
        }
    }
}
