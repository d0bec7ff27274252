/*
 * Adapts a Stripe Terminal charge to the app's Charge interface, copying each value once at
 * construction. The card fields come from the card-present details. When those details are absent,
 * every card-derived property is null while amount is still set.
 */
package com.galrelor.cardpresent.adapters.stripe

import com.galrelor.cardpresent.interfaces.CardBrand
import com.galrelor.cardpresent.interfaces.Charge
import com.galrelor.cardpresent.interfaces.toCardBrand

class ScpCharge(stripeCharge: com.stripe.stripeterminal.external.models.Charge) : Charge {
    private val card = stripeCharge.paymentMethodDetails?.cardPresentDetails
    override val amount: Long = stripeCharge.amount
    override val lastFour: String? = card?.last4
    override val authCode: String? = card?.receiptDetails?.authorizationCode
    override val readMethod: String? = card?.readMethod
    override val brand: CardBrand? = card?.brand?.toCardBrand()
    override val cardholderVerificationMethod: String? = card?.receiptDetails?.cardholderVerificationMethod
    override val walletType: String? = card?.wallet?.type
}
