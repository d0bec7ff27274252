/*
 * Starts reader discovery on the shared Configuration terminal, first disconnecting any reader
 * that is currently connected.
 */
package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.interfaces.Cancelable
import com.galrelor.cardpresent.interfaces.ConnectionStatus

import com.galrelor.cardpresent.interfaces.Reader as ReaderDevice

class TerminalDiscoveryProvider {
    fun discover(
        configuration: TerminalDiscoveryConfiguration,
        incrementalUpdater: (List<ReaderDevice>) -> Unit,
        completion: (Void?, Throwable?) -> Unit
    ): Cancelable {
        // The disconnect is started without waiting for its completion and its errors are dropped,
        // so discovery may begin while that disconnect is still under way.
        if (Configuration.getInstance().terminal.reader != null &&
            Configuration.getInstance().terminal.connectionStatus == ConnectionStatus.CONNECTED
        ) {
            TerminalDisconnector().disconnect(Configuration.getInstance().terminal.reader) { _, _ -> }
        }

        return Configuration.getInstance().terminal.discover(configuration, incrementalUpdater, completion)
    }
}
