/*
 * Maps a cart item type string to localized hint text for editing. getItemNameHint picks a name
 * hint for each known type and falls back to the generic name string. getCreditHintText picks the
 * gift card value hint for GiftCard and the credit hint otherwise.
 */
package com.galrelor.express.util

import android.content.Context
import com.galrelor.express.R

class EditCartItemViewModelUtils(private val context: Context) {

    fun getItemNameHint(type: String): String {
        val stringId = when (type) {
            "ServicePricingOption" -> R.string.pricing_name_hint
            "Retail" -> R.string.product_name_hint
            "AccountCredit" -> R.string.account_payment_name_hint
            "GiftCard" -> R.string.enter_gift_card_name_hint
            else -> R.string.name
        }
        return context.getString(stringId)
    }

    fun getCreditHintText(type: String): String {
        return context.getString(
            if (type == "GiftCard") {
                R.string.credit_card_value_hint_text
            } else {
                R.string.credit_hint
            }
        )
    }
}
