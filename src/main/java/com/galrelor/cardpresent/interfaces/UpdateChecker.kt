package com.galrelor.cardpresent.interfaces

/**
 * Checks the connected reader for an update and installs it.
 */
interface UpdateChecker {
    fun fetchReaders(completion: (Update?, Throwable?) -> Unit)
    fun setListener(listener: ScpBluetoothReaderListener?)
}
