/*
 * Picks the localized hint text for cart-item edit fields from an item type string, reading each
 * string from Android resources through the supplied context.
 */
package com.galrelor.express.util.cart

import android.content.Context
import com.galrelor.express.R

class EditCartItemViewModelUtils(private val context: Context) {

    /**
     * Gift cards get the card-value hint; every other type, unknown ones included, falls back to
     * the general credit hint.
     */
    fun getCreditHintText(type: String): String {
        val hint = when (type) {
            "GiftCard" -> context.getString(R.string.credit_card_value_hint_text)
            else -> context.getString(R.string.credit_hint)
        }
        return hint
    }

    fun getItemNameHint(type: String):String {
        val hint = when (type) {
            "Retail" -> context.getString(R.string.product_name_hint)
            "AccountCredit" -> context.getString(R.string.account_payment_name_hint)
            "ServicePricingOption" -> context.getString(R.string.pricing_name_hint)
            "GiftCard" -> context.getString(R.string.enter_gift_card_name_hint)
            else -> context.getString(R.string.name)
        }
        return hint
    }
}
