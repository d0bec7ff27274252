/*
 * Submits a payment intent through the shared Configuration terminal and forwards the terminal's
 * completion to the caller unchanged.
 */
package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.interfaces.PaymentIntent

class PaymentSubmitter {
    fun submitPayment(paymentIntent: PaymentIntent, completion: (PaymentIntent?, Throwable?) -> Unit) {
        Configuration.getInstance().terminal.submitPayment(paymentIntent, completion)
    }

}
