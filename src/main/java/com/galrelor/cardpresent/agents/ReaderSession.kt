package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.config.Configuration

import reader.DeviceScanRequest
import reader.UpdateChecker

/**
 * Implements UpdateChecker by delegating both calls to the shared terminal. A null listener is
 * passed through.
 */
class ReaderSession : UpdateChecker {

    override fun fetchReaders(completion: (Any?, Throwable?) -> Unit) {
        Configuration.getInstance().terminal.fetchReaders(completion)
    }

    override fun setListener(listener: DeviceScanRequest?) {
        Configuration.getInstance().terminal.setListener(listener)
    }
}
