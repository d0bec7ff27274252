/*
 * Models three kinds of legacy push recipient, each identified by two integer ids and tagged with
 * a fixed RecipientType value.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonClass

sealed class RecipientAddress {
    @JsonClass(generateAdapter = true)
    class LegacyStaffAddress(
        val staffId: Int,
        val siteId: Int,
    ) : RecipientAddress() {
        @Suppress("unused")
        val recipientType = RecipientType.LEGACY_STAFF
    }

    @JsonClass(generateAdapter = true)
    class LegacyGymAddress(
        val clientId: Int,
        val wapGymId: Int,
    ) : RecipientAddress() {
        @Suppress("unused")
        val recipientType = RecipientType.LEGACY_GYM
    }

    @JsonClass(generateAdapter = true)
    class LegacyBrandedConsumerAddress(
        val clientId: Int,
        val siteId: Int,
    ) : RecipientAddress() {
        /**
         * This is set in the body rather than the constructor, and the branded-consumer adapter
         * shown neither reads nor writes it.
         */
        @Suppress("unused")
        val recipientType = RecipientType.LEGACY_BRANDED_CONSUMER
    }
}
