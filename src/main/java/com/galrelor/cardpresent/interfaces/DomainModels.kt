/*
 * Maps raw card brand strings and Stripe Terminal reader display messages onto this package's own
 * enums, and each mapping falls back to a fixed value for anything it does not list.
 */
package com.galrelor.cardpresent.interfaces

import com.stripe.stripeterminal.external.models.ReaderDisplayMessage

/**
 * Matching ignores case because the receiver is uppercased (locale-invariant) before it is
 * compared with enum names: "visa" or "Visa" becomes VISA, while "American Express" becomes
 * UNKNOWN.
 */
fun String.toCardBrand(): CardBrand =
    when (this.uppercase()) {
        CardBrand.AMEX.name -> CardBrand.AMEX
        CardBrand.DINERS.name -> CardBrand.DINERS
        CardBrand.DISCOVER.name -> CardBrand.DISCOVER
        CardBrand.JCB.name -> CardBrand.JCB
        CardBrand.MASTERCARD.name -> CardBrand.MASTERCARD
        CardBrand.UNIONPAY.name -> CardBrand.UNIONPAY
        CardBrand.VISA.name -> CardBrand.VISA
        else -> CardBrand.UNKNOWN
    }

fun ReaderDisplayMessage.toTerminalMessage(): TerminalDisplayMessage =
    when (this) {
        ReaderDisplayMessage.INSERT_CARD -> TerminalDisplayMessage.INSERT_CARD
        ReaderDisplayMessage.CHECK_MOBILE_DEVICE -> TerminalDisplayMessage.CHECK_MOBILE_DEVICE
        ReaderDisplayMessage.RETRY_CARD -> TerminalDisplayMessage.RETRY_CARD
        ReaderDisplayMessage.INSERT_OR_SWIPE_CARD -> TerminalDisplayMessage.INSERT_OR_SWIPE_CARD
        ReaderDisplayMessage.SWIPE_CARD -> TerminalDisplayMessage.SWIPE_CARD
        ReaderDisplayMessage.REMOVE_CARD -> TerminalDisplayMessage.REMOVE_CARD
        ReaderDisplayMessage.MULTIPLE_CONTACTLESS_CARDS_DETECTED -> TerminalDisplayMessage.MULTIPLE_CONTACTLESS_CARDS_DETECTED
        ReaderDisplayMessage.TRY_ANOTHER_READ_METHOD -> TerminalDisplayMessage.TRY_ANOTHER_READ_METHOD
        ReaderDisplayMessage.TRY_ANOTHER_CARD -> TerminalDisplayMessage.TRY_ANOTHER_CARD
        else -> TerminalDisplayMessage.CHECK_MOBILE_DEVICE
    }
