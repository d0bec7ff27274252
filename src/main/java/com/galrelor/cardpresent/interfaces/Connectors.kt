package com.galrelor.cardpresent.interfaces

import com.galrelor.cardpresent.agents.TerminalDiscoveryConfiguration

/**
 * Reconnects to the last reader used.
 */
interface AutoConnector {
    fun startAutoConnect(
        scpBluetoothReaderListener: ScpBluetoothReaderListener,
        completion: (Reader?, Throwable?) -> Unit
    ): Cancelable
}

/**
 * Connects the phone itself as the reader (Tap to Pay).
 */
interface LocalMobileConnector {
    fun connect(configuration: TerminalDiscoveryConfiguration, completion: (Reader?, Throwable?) -> (Unit))
}

interface LocalReaderChecker {
    val isSupported: Boolean
}
