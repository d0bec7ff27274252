/*
 * Asks the shared Configuration terminal to cancel the current payment, forwarding its completion
 * unchanged.
 */
package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.config.Configuration

class PaymentCanceller {
    fun cancelPayment(completion: (Any?, Throwable?) -> Unit) {
        Configuration.getInstance().terminal.cancelPayment(completion)
    }

}
