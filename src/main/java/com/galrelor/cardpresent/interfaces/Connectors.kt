package com.galrelor.cardpresent.interfaces

import com.galrelor.cardpresent.agents.DiscoveryConfiguration2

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
    fun connect(configuration: DiscoveryConfiguration2, completion: (Reader?, Throwable?) -> (Unit))
}

interface LocalReaderChecker {
    val isSupported: Boolean
}
