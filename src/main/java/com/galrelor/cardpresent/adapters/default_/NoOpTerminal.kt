/*
 * Implements TerminalType as a terminal that does nothing. Every operation that takes a completion
 * calls it at once, on the calling thread, with null for both result and error, so callers see
 * neither a result nor a failure. The two operations that return a Cancelable hand back a fresh
 * NoOpCancelable. The only state kept is the Bluetooth reader listener, held in a private field
 * between its setter and getter. Connection status stays NOT_CONNECTED, and local mobile readers
 * are reported as unsupported.
 */
package com.galrelor.cardpresent.adapters.default_

import android.content.Context
import com.galrelor.cardpresent.agents.TerminalDiscoveryConfiguration
import com.galrelor.cardpresent.config.terminal.TerminalType
import com.galrelor.cardpresent.interfaces.Cancelable
import com.galrelor.cardpresent.interfaces.ConnectionStatus
import com.galrelor.cardpresent.interfaces.NoOpCancelable
import com.galrelor.cardpresent.interfaces.PaymentIntent
import com.galrelor.cardpresent.interfaces.PaymentIntentParameters
import com.galrelor.cardpresent.interfaces.Reader
import com.galrelor.cardpresent.interfaces.Refund
import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener
import com.galrelor.cardpresent.interfaces.Update

object NoOpTerminal: TerminalType {
    // Never holds a reader; assignments are ignored.
    override var reader: Reader?
        get() = null
        set(value) {}
    /**
     * Backing field for scpBluetoothReaderListener; since this is a singleton object, a listener
     * set here stays referenced until it is replaced or set to null.
     */
    private var readerListener: ScpBluetoothReaderListener? = null
    override var scpBluetoothReaderListener: ScpBluetoothReaderListener?
        get() = readerListener
        set(value) {readerListener = value}

    /**
     * Fixed at NOT_CONNECTED, which matches connectReader and connectLocalMobile never producing a
     * reader.
     */
    override val connectionStatus: ConnectionStatus = ConnectionStatus.NOT_CONNECTED
    override fun supportsLocalMobileReader(): Boolean {
        return false
    }
    /**
     * Reports no error even though there is no payment to cancel.
     */
    override fun cancelPayment(completion: (Void?, Throwable?) -> Unit) {
        completion(null, null)
    }
    override fun initialize(context: Context) {}

    /**
     * Does nothing with the passed listener, so it never receives any event from here.
     */
    override fun installUpdate(scpBluetoothReaderListener: ScpBluetoothReaderListener?) {}

    override fun checkForUpdate(completion: (Update?, Throwable?) -> Unit) {
        completion(null, null)
    }

    /**
     * Completes with a null reader and a null error, so the only sign of failure is the null
     * reader; neither the reader nor the listener is stored.
     */
    override fun connectReader(
        reader: Reader,
        bluetoothReaderListener: ScpBluetoothReaderListener,
        completion: (Reader?, Throwable?) -> Unit
    ) {
        completion(null, null)
    }

    override fun connectLocalMobile(
        configuration: TerminalDiscoveryConfiguration,
        completion: (Reader?, Throwable?) -> Unit
    ) {
        completion(null, null)
    }

    /**
     * The delegate is never invoked, so no reader list is ever delivered, and completion fires
     * before the Cancelable is returned, leaving cancel nothing to stop.
     */
    override fun discover(
        configuration: TerminalDiscoveryConfiguration,
        delegate: (List<Reader>) -> Unit,
        completion: (Void?, Throwable?) -> Unit
    ): Cancelable {
        completion(null, null)
        return NoOpCancelable()
    }

    override fun disconnect(completion: (Void?, Throwable?) -> Unit) {
        completion(null, null)
    }

    override fun createTerminalPaymentIntent(
        paymentIntentParams: PaymentIntentParameters,
        completion: (PaymentIntent?, Throwable?) -> Unit
    ) {
        completion(null, null)
    }

    override fun retrieveIntent(
        clientSecret: String,
        completion: (PaymentIntent?, Throwable?) -> Unit
    ) {
        completion(null, null)
    }

    /**
     * The readerListener is ignored and the completion gets no PaymentIntent back.
     */
    override fun processPayment(
        paymentIntent: PaymentIntent,
        readerListener: ScpBluetoothReaderListener?,
        completion: (PaymentIntent?, Throwable?) -> Unit
    ): Cancelable {
        completion(null, null)
        return NoOpCancelable()
    }

    override fun submitPayment(
        paymentIntent: PaymentIntent,
        completion: (PaymentIntent?, Throwable?) -> Unit
    ) {
        completion(null, null)
    }

    /**
     * The charge id, amount and currency are ignored, and the completion receives no Refund.
     */
    override fun refundInteracPayment(
        chargeId: String,
        amount: Long,
        currency: String,
        readerListener: ScpBluetoothReaderListener?,
        completion: (Refund?, Throwable?) -> Unit
    ) {
        completion(null, null)
    }
}
