package com.galrelor.cardpresent.interfaces

/**
 * Events from the connected reader: update installation and what the reader asks of the customer.
 * Each defaults to doing nothing, so a listener overrides only what it shows.
 */
interface ScpBluetoothReaderListener {
    fun onStartInstallingUpdate() {}
    fun onReportUpdateProgress(progress: Float) {}
    fun onFinishInstallingUpdate(error: Throwable?) {}
    fun onRequestReaderDisplayMessage(message: TerminalDisplayMessage) {}
    fun onRequestReaderInput(options: String) {}
}
