/*
 * Wraps collected card data in one of two forms. EMV data arrives as a TLV string and is decoded
 * once at construction; magnetic-stripe data arrives as a key-value table and is copied at
 * construction. The read method comes from the decoded TLV, and falls back to track 2 stripe
 * reading when there is none. ksn and track2 read only the stripe table, so they are null for EMV
 * data.
 */
package com.stripe.stripeterminal.model.internal

import com.stripe.bbpos.bbdevice.BBDeviceController

import java.util.Hashtable

/**
 * Class used to provide information about a collected payment method.
 */
class PaymentMethodData private constructor(
    val tlv: String? = null,
    data: Hashtable<String, String>? = null,
    internal val swipeReason: SwipeReason = SwipeReason.CHIP_ERROR
) {
    private val decodedTlv: Hashtable<String, String>?
    private val msrData: Hashtable<String, String>?
    internal val readMethod: ReadMethod

    init {
        decodedTlv = tlv?.let { BBDeviceController.decodeTlv(it) }
        msrData = data?.let { Hashtable(it) }
        // For EMV data, the decoded TLV must contain the READ_METHOD_TAG entry, since the !!
        // throws when it is missing.
        readMethod = decodedTlv?.let { ReadMethod.fromPosEntryMode(it[READ_METHOD_TAG]!!) }
            ?: ReadMethod.MAGNETIC_STRIPE_TRACK_2
    }

    val ksn: String?
        get() = msrData?.takeIf { it.containsKey(KSN) }?.get(KSN)

    val track2: String?
        get() = msrData?.takeIf { it.containsKey(TRACK_2) }?.get(TRACK_2)

    companion object {
        fun newEmvData(tlv: String): PaymentMethodData {
            return PaymentMethodData(tlv = tlv)
        }

        fun newMsrData(
            data: Hashtable<String, String>,
            swipeReason: SwipeReason
        ): PaymentMethodData {
            return PaymentMethodData(data = data, swipeReason = swipeReason)
        }

        private const val KSN = "ksn"
        private const val TRACK_2 = "encTrack2"
        private const val READ_METHOD_TAG = "9F39"
    }
}
