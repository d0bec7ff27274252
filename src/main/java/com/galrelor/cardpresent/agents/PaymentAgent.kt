/*
 * Starts payment processing for an intent on the shared Configuration terminal and hands back the
 * terminal's Cancelable so the caller can stop it.
 */
package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.interfaces.Cancelable
import com.galrelor.cardpresent.interfaces.PaymentIntent

import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener

class PaymentAgent {
    fun processPayment(
        paymentIntent: PaymentIntent,
        scpBluetoothReaderListener: ScpBluetoothReaderListener?,
        completion: (PaymentIntent?, Throwable?) -> (Unit)
    ): Cancelable {
        // The listener may be null, and the completion is passed on unwrapped, so its intent and
        // error are whatever the terminal reports.
        return Configuration.getInstance().terminal.processPayment(
            paymentIntent,
            scpBluetoothReaderListener,
            completion
        )
    }
}
