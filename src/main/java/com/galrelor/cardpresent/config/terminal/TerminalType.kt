/*
 * Extends PaymentTerminal with payment intent creation and Interac refunds. Both report through a
 * callback that takes a nullable result and a nullable Throwable.
 */
package com.galrelor.cardpresent.config.terminal

import com.galrelor.cardpresent.interfaces.PaymentIntent
import com.galrelor.cardpresent.interfaces.PaymentIntentParameters
import com.galrelor.cardpresent.interfaces.PaymentTerminal
import com.galrelor.cardpresent.interfaces.Refund
import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener

/**
 * A PaymentTerminal that also creates payment intents and refunds Interac payments itself.
 */
interface TerminalType : PaymentTerminal {
    var scpBluetoothReaderListener: ScpBluetoothReaderListener?

    fun createTerminalPaymentIntent(
        paymentIntentParams: PaymentIntentParameters,
        completion: (PaymentIntent?, Throwable?) -> Unit
    )

    /**
     * Takes its own reader listener for this call, separate from the scpBluetoothReaderListener
     * property, and the amount is a Long in the payment's currency units.
     */
    fun refundInteracPayment(
        chargeId: String,
        amount: Long,
        currency: String,
        readerListener: ScpBluetoothReaderListener?,
        completion: (Refund?, Throwable?) -> Unit
    )
}
