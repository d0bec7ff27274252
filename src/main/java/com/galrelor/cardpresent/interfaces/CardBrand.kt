/*
 * Card networks a card can belong to, with UNKNOWN otherwise.
 */
package com.galrelor.cardpresent.interfaces

enum class CardBrand {
    AMEX,
    DINERS,
    DISCOVER,
    JCB,
    MASTERCARD,
    UNIONPAY,
    VISA,
    UNKNOWN
}
