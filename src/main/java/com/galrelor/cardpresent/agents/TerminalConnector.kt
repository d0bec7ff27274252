/*
 * Connects a given reader through the shared Configuration terminal and records the result as the
 * terminal's current reader before reporting back.
 */
package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.config.Configuration

import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener
import com.galrelor.cardpresent.interfaces.Reader as ReaderDevice

class TerminalConnector {
    fun connect(
        reader: ReaderDevice,
        bluetoothReaderListener: ScpBluetoothReaderListener,
        completion: (ReaderDevice?, Throwable?) -> Unit
    ) {
        // The current reader is overwritten on every outcome, so a failed connect that yields a
        // null device clears it.
        Configuration.getInstance().terminal.connectReader(reader, bluetoothReaderListener) { device, error ->
            Configuration.getInstance().terminal.reader = device
            completion(device, error)
        }
    }
}
