/*
 * Describes a POST that turns card data read for reuse into a payment method. The init block
 * builds the form body once. It starts with optional metadata and customer taken from the
 * parameters, then adds the card-present fields, which are chosen by read method. params may be
 * null, in which case only the card data and location are sent. Headers, method and the fixed path
 * are set alongside the body and do not change afterwards.
 */
package com.stripe.stripeterminal.api

import android.location.Location
import com.stripe.okhttp3.FormBody
import com.stripe.okhttp3.Headers
import com.stripe.okhttp3.RequestBody
import com.stripe.stripeterminal.model.external.ReadReusableCardParameters
import com.stripe.stripeterminal.model.internal.PaymentMethodData
import com.stripe.stripeterminal.model.internal.ReadMethod

internal class CreateCardPaymentMethodRequest(
    params: ReadReusableCardParameters?,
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
        body = buildBody(params, data, location)
        method = Method.POST
        path = PATH
    }
    private fun buildBody(
        params: ReadReusableCardParameters?,
        data: PaymentMethodData,
        location: Location?
    ): RequestBody {
        val bodyBuilder = FormBody.Builder()
        // The outer it is the parameters and the inner it is their metadata map. Both may be null,
        // and either one being null skips its entries.
        params?.let {
            it.metadata?.let {
                for (key in it.keys) {
                    // The format uses the default locale. For example, key "order" with value "42"
                    // becomes metadata[order]=42. Keys whose value is null are skipped and not
                    // sent.
                    val paramKey = String.format(METADATA, key)
                    val value = it[key]
                    if (value != null) {
                        bodyBuilder.add(paramKey, value)
                    }
                }
            }

            // The customer field is added only when the parameters name one.
            it.customer?.let {
                bodyBuilder.add("customer", it)
            }
        }

        // The card fields follow any metadata and customer fields, in the same layout the confirm
        // request uses.
        bodyBuilder.add("payment_method_data[type]", CARD_PRESENT)
            .add("payment_method_data[card_present][reader]", "rdr_cert_app")
        if (location != null) {
            bodyBuilder.add("payment_method_data[card_present][latitude]", location.latitude.toString())
                .add("payment_method_data[card_present][longitude]", location.longitude.toString())
        }
        val readMethod = data.readMethod
        bodyBuilder.add("payment_method_data[card_present][read_method]", readMethod.method)
        // EMV reads send TLV data, while magstripe-style reads send encrypted track 2, the KSN and
        // the swipe reason. A missing required field throws NullPointerException through the !!
        // assertions.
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
        private const val PATH = "/v1/terminal/read_card_payment_method"
        private const val CARD_PRESENT = "card_present"
        private const val METADATA = "metadata[%s]"
    }
}
