/*
 * Holds one device's push registration, with an optional sandbox flag, expiry and category filter
 * whose defaults apply when they are omitted.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class MobileUser(
    val applicationId: String,
    val deviceLocale: String,
    val deviceTimeZone: String,
    val deviceToken: String,
    val platform: Platform,
    val recipientAddress: RecipientAddress,
    val sandbox: Boolean = false,
    val expiresInDays: Int? = null,
    val includedCategories: Set<String>? = null
)
