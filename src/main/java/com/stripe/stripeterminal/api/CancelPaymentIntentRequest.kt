/*
 * Describes a POST that cancels one payment intent named in the path, with the form body asking to
 * expand the source.
 */
package com.stripe.stripeterminal.api

import com.stripe.okhttp3.FormBody
import com.stripe.okhttp3.Headers
import java.util.Locale

internal class CancelPaymentIntentRequest(intentId: String, headers: Headers) :
    ApiRequest() {
    override val headers: Headers = headers
    override val body = FormBody.Builder()
        .add("expand[]", "source")
        .build()
    override val method: Method
    override val path: String

    init {
        method = Method.POST
        // Locale.US keeps the formatting independent of the device locale. For example, id "pi_1"
        // gives /v1/payment_intents/pi_1/cancel.
        path = String.format(Locale.US, PATH_FORMAT, intentId)
    }

    companion object {
        private const val PATH_FORMAT = "/v1/payment_intents/%s/cancel"
    }
}
