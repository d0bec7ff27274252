package com.galrelor.cardpresent.interfaces

/**
 * Checks the connected reader for an update and installs it.
 */
interface UpdateChecker {
    fun checkForUpdate(completion: (Update?, Throwable?) -> Unit)
    fun installUpdate(listener: ScpBluetoothReaderListener?)
}
