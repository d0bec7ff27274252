/*
 * Exposes a charge's amount plus nullable card, authorization, verification and wallet details as
 * read-only properties.
 */
package com.galrelor.cardpresent.interfaces

interface Charge {
    val amount: Long
    val lastFour: String?
    val authCode: String?
    val readMethod: String?
    val brand: CardBrand?
    val cardholderVerificationMethod: String?
    val walletType: String?
}
