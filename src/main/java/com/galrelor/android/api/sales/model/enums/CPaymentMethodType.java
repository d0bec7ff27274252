/*
 * String constants whose @StringDef lets lint check, at compile time, which strings may be passed
 * where a value is annotated as a payment method type. SOURCE retention means the annotation is
 * gone at runtime, so nothing is checked there.
 */
package com.galrelor.android.api.sales.model.enums;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The payment method type strings of the sales API (PaymentMethodTypeRules.Type).
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({CPaymentMethodType.CREDIT_CARD, CPaymentMethodType.NO_AUTH_CREDIT_CARD, CPaymentMethodType.CASH,
        CPaymentMethodType.CHECK, CPaymentMethodType.CUSTOM, CPaymentMethodType.ACCOUNT, CPaymentMethodType.GIFT_CARD,
        CPaymentMethodType.BANK_ACCOUNT, CPaymentMethodType.THIRD_PARTY})
public @interface CPaymentMethodType {
    // A new constant must also be listed in the @StringDef above, or lint flags it wherever the
    // annotation is used.
    String CREDIT_CARD = "CreditCard";
    String NO_AUTH_CREDIT_CARD = "NoAuthCreditCard";
    String CASH = "Cash";
    String CHECK = "Check";
    String CUSTOM = "Custom";
    String ACCOUNT = "Account";
    String GIFT_CARD = "GiftCard";
    String BANK_ACCOUNT = "BankAccount";
    String THIRD_PARTY = "ThirdParty";
}
