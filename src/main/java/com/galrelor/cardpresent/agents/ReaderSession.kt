package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.config.Configuration

import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener
import com.galrelor.cardpresent.interfaces.Update as ReaderUpdate
import com.galrelor.cardpresent.interfaces.UpdateChecker

/**
 * Implements UpdateChecker by delegating both calls to the shared terminal. A null listener is
 * passed through.
 */
class ReaderSession : UpdateChecker {

    override fun fetchReaders(completion: (ReaderUpdate?, Throwable?) -> Unit) {
        Configuration.getInstance().terminal.fetchReaders(completion)
    }

    override fun setListener(listener: ScpBluetoothReaderListener?) {
        Configuration.getInstance().terminal.setListener(listener)
    }
}
