/*
 * Maps each sale payment type to the drawable resource id of its icon.
 */
package com.galrelor.mbbizsdk.util.extensions.soap

import com.galrelor.express.R
import com.galrelor.mbbizsdk.models.soap.SalePayment

val SalePayment.SalePaymentType.paymentIcon: Int
    get() {
        // Any type without its own branch below falls through to the generic pm_other icon.
        return when (this) {
            SalePayment.SalePaymentType.Cash -> R.drawable.pm_cash
            SalePayment.SalePaymentType.Check -> R.drawable.pm_check
            // Amex, Visa/MasterCard, Discover and ATM credit types all share the single card icon.
            SalePayment.SalePaymentType.CreditAmex, SalePayment.SalePaymentType.CreditVisaMC,
            SalePayment.SalePaymentType.CreditDiscover, SalePayment.SalePaymentType.CreditATM -> R.drawable.pm_cc
            SalePayment.SalePaymentType.Account -> R.drawable.pm_account
            SalePayment.SalePaymentType.PrepaidGiftCard -> R.drawable.pm_gift_card
            SalePayment.SalePaymentType.ACH -> R.drawable.pm_bank_account
            SalePayment.SalePaymentType.CompGuest -> R.drawable.pm_guest_comp
            SalePayment.SalePaymentType.ThirdParty -> R.drawable.pm_third_party
            else -> R.drawable.pm_other
        }
    }
