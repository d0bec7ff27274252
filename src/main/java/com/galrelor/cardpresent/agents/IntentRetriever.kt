/*
 * Looks up a payment intent by its client secret on the shared Configuration terminal, passing the
 * terminal's result straight to the caller.
 */
package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.interfaces.PaymentIntent

class IntentRetriever {
    fun retrieveIntent(clientSecret: String, completion: (PaymentIntent?, Throwable?) -> Unit) {
        Configuration.getInstance().terminal.retrieveIntent(clientSecret, completion)
    }
}
