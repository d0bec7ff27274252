/*
 * Adapts a Stripe Terminal Cancelable to the app's Cancelable. It forwards cancel only while the
 * Stripe operation is unfinished and discards both the success and the failure outcome.
 */
package com.galrelor.cardpresent.adapters.stripe

import com.galrelor.cardpresent.interfaces.Cancelable
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException

class ScpCancelable(
    val stripeCancelable: com.stripe.stripeterminal.external.callable.Cancelable
): Cancelable {
    override fun cancel() {
        if (!stripeCancelable.isCompleted) {
            stripeCancelable.cancel(object : Callback {
                override fun onSuccess() {}
                override fun onFailure(e: TerminalException) {}
            })
        }
    }
}
