/*
 * Checkout helpers. One reads a keyed value from a payment method's card-present template. The
 * other decides whether tap-to-pay can be offered by combining the merchant's capability with the
 * device's NFC hardware.
 */
package com.galrelor.express.util.cart

import android.content.Context
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import com.galrelor.android.api.sales.util.CartItemUtil
import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilities

private const val CARD_PRESENT = "CardPresent"

fun PaymentMethod.getValueFromCardPresentTemplate(key: String): String? {
    val cardPresentStringTemplate = CartItemUtil.getTemplate(templates, CARD_PRESENT)
    return CartItemUtil.getValueFromTemplate(cardPresentStringTemplate, key)
}

fun isTapToPaySupported(
    context: Context,
    merchantCapabilities: MerchantCapabilities?
): Boolean {

    // A missing NFC system service or adapter leaves these null.
    val nfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager?
    val nfcAdapter: NfcAdapter? = nfcManager?.defaultAdapter

    // Only the adapter's presence is checked; whether NFC is switched on is not read.
    val nfcEnabled = nfcAdapter != null
    // With no capabilities loaded, tap-to-pay stays off.
    val tapToPayEnabled = merchantCapabilities?.isStripeTapToPayEnabled() ?: false

    return tapToPayEnabled && nfcEnabled

}
