/*
 * Describes a POST that confirms a payment intent with card-present data captured by the reader.
 * The init block sets headers, method and path and builds the form body once from the card data
 * and the optional device location. All fields are vals, so nothing changes after construction.
 */
package com.stripe.stripeterminal.api

import android.location.Location
import com.stripe.okhttp3.FormBody
import com.stripe.okhttp3.Headers
import com.stripe.okhttp3.RequestBody
import com.stripe.stripeterminal.model.internal.PaymentMethodData
import com.stripe.stripeterminal.model.internal.ReadMethod
import java.util.Locale

internal class ConfirmPaymentIntentRequest(
    intentId: String,
    data: PaymentMethodData,
    location: Location?,
    headers: Headers
) : ApiRequest() {
    override val body: RequestBody
    override val headers: Headers
    override val method: Method
    override val path: String

    init {
        this.headers = headers
        body = buildBody(data, location)
        method = Method.POST
        path = String.format(Locale.US, PATH_FORMAT, intentId)
    }

    /**
     * Every field is nested under payment_method_data[card_present]. Which card fields are sent
     * depends on how the card was read.
     */
    private fun buildBody(data: PaymentMethodData, location: Location?): RequestBody {
        val bodyBuilder = FormBody.Builder()
            .add("payment_method_data[type]", "card_present")
            .add("payment_method_data[card_present][reader]", "rdr_cert_app")
        // Coordinates are sent only when a location is known. Otherwise both are omitted.
        if (location != null) {
            bodyBuilder.add("payment_method_data[card_present][latitude]", location.latitude.toString())
                .add("payment_method_data[card_present][longitude]", location.longitude.toString())
        }

        val readMethod = data.readMethod
        bodyBuilder.add("payment_method_data[card_present][read_method]", readMethod.method)
        // EMV reads, contact or contactless, send the TLV data. Magstripe-style reads send track 2
        // with its KSN and the swipe reason. Each required field is asserted non-null, so a
        // missing tlv, track2 or ksn throws NullPointerException while the body is being built.
        when (readMethod) {
            ReadMethod.CONTACT_EMV, ReadMethod.CONTACTLESS_EMV -> {
                bodyBuilder.add("payment_method_data[card_present][type]", "encrypted_emv")
                    .add("payment_method_data[card_present][emv_data]", data.tlv!!)
            }
            ReadMethod.MAGNETIC_STRIPE_FALLBACK, ReadMethod.MAGNETIC_STRIPE_TRACK_2, ReadMethod.CONTACTLESS_MAGSTRIPE_MODE -> {
                bodyBuilder.add("payment_method_data[card_present][type]", "encrypted_track_data")
                    .add("payment_method_data[card_present][track_2]", data.track2!!)
                    .add("payment_method_data[card_present][track_2_ksn]", data.ksn!!)
                    .add("payment_method_data[card_present][swipe_reason]", data.swipeReason.reason)
            }
        }
        return bodyBuilder.build()
    }

    companion object {
        private const val PATH_FORMAT = "/v1/payment_intents/%s/confirm"
    }
}
