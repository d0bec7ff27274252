/*
 * Reads one value by key from the payment method's CardPresent template, finding the template
 * first and then the value through CartItemUtil.
 */
package com.galrelor.express.util

import com.galrelor.android.api.sales.model.payments.PaymentMethod
import com.galrelor.android.api.sales.util.CartItemUtil

private const val CARD_PRESENT = "CardPresent"

fun PaymentMethod.getValueFromCardPresentTemplate(key: String): String? {
    val template = CartItemUtil.getTemplate(this.templates, CARD_PRESENT)
    return CartItemUtil.getValueFromTemplate(template, key)
}
