/*
 * Implements UpdateChecker by forwarding both the update check and the install to the shared
 * Configuration terminal, keeping no state of its own.
 */
package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.config.Configuration

import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener
import com.galrelor.cardpresent.interfaces.Update as ReaderUpdate
import com.galrelor.cardpresent.interfaces.UpdateChecker

class ReaderSession : UpdateChecker {

    override fun checkForUpdate(completion: (ReaderUpdate?, Throwable?) -> Unit) {
        Configuration.getInstance().terminal.checkForUpdate(completion)
    }

    /**
     * No completion is taken here, so any feedback on the install depends on the listener passed
     * on, which may be null.
     */
    override fun installUpdate(listener: ScpBluetoothReaderListener?) {
        Configuration.getInstance().terminal.installUpdate(listener)
    }
}
