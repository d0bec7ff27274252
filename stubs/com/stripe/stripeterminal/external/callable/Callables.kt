/*
 * Stand-in for the Stripe Terminal SDK's callback interfaces (com.stripe.stripeterminal, 3.x API), which no
 * registry serves: only the ones cardpresent calls. See ../../Terminal.kt.
 */
package com.stripe.stripeterminal.external.callable

import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException

interface Callback {
    fun onSuccess()
    fun onFailure(e: TerminalException)
}

interface Cancelable {
    val isCompleted: Boolean
    fun cancel(callback: Callback)
}

interface ConnectionTokenCallback {
    fun onSuccess(token: String)
    fun onFailure(e: ConnectionTokenException)
}

interface ConnectionTokenProvider {
    fun fetchConnectionToken(callback: ConnectionTokenCallback)
}

interface DiscoveryListener {
    fun onUpdateDiscoveredReaders(readers: MutableList<Reader>)
}

interface PaymentIntentCallback {
    fun onSuccess(paymentIntent: PaymentIntent)
    fun onFailure(e: TerminalException)
}

interface ReaderCallback {
    fun onSuccess(reader: Reader)
    fun onFailure(e: TerminalException)
}

/**
 * The SDK's reader listener also has callbacks such as onReportAvailableUpdate and
 * onReportLowBatteryWarning. Only these five exist here, and each does nothing unless overridden.
 */
interface ReaderListener {
    fun onReportReaderSoftwareUpdateProgress(progress: Float) {}
    fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable) {}
    fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) {}
    fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) {}
    fun onRequestReaderInput(options: ReaderInputOptions) {}
}

interface TerminalListener {
    fun onUnexpectedReaderDisconnect(reader: Reader)
    fun onConnectionStatusChange(status: ConnectionStatus) {}
    fun onPaymentStatusChange(status: PaymentStatus) {}
}
