package com.galrelor.cardpresent.connect

import com.galrelor.cardpresent.interfaces.Reader

/**
 * What the host of ReaderConnectFragment is told.
 */
interface ReaderConnectContract {
    fun onReaderConnected(device: Reader)
}
