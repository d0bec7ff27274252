package com.galrelor.cardpresent.interfaces

import android.content.Context
import com.galrelor.cardpresent.agents.TerminalDiscoveryConfiguration

/**
 * The terminal behind Configuration.terminal: its reader, the connection to it, payments taken on it
 * and the reader's software updates. Results come back only through the completions.
 */
interface PaymentTerminal {
    var reader: Reader?
    val connectionStatus: ConnectionStatus

    fun initialize(context: Context)

    fun discover(
        configuration: TerminalDiscoveryConfiguration,
        incrementalUpdater: (List<Reader>) -> Unit,
        completion: (Void?, Throwable?) -> Unit
    ): Cancelable

    fun connectReader(reader: Reader, listener: ScpBluetoothReaderListener, completion: (Reader?, Throwable?) -> Unit)

    fun connectLocalMobile(configuration: TerminalDiscoveryConfiguration, completion: (Reader?, Throwable?) -> Unit)

    fun supportsLocalMobileReader(): Boolean

    fun disconnect(completion: (Void?, Throwable?) -> Unit)

    fun retrieveIntent(clientSecret: String, completion: (PaymentIntent?, Throwable?) -> Unit)

    fun processPayment(
        paymentIntent: PaymentIntent,
        listener: ScpBluetoothReaderListener?,
        completion: (PaymentIntent?, Throwable?) -> Unit
    ): Cancelable

    fun submitPayment(paymentIntent: PaymentIntent, completion: (PaymentIntent?, Throwable?) -> Unit)

    fun cancelPayment(completion: (Void?, Throwable?) -> Unit)

    /** Checks the connected reader for a software update. */
    fun checkForUpdate(completion: (Update?, Throwable?) -> Unit)

    /** Installs the available update, reporting to listener. */
    fun installUpdate(listener: ScpBluetoothReaderListener?)

    fun onReaderDisconnected(reader: Reader) {}
}
