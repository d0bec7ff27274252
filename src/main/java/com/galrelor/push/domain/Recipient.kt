/*
 * Sealed class with three data-class cases, letting a when over Recipient skip an else branch.
 */
package com.galrelor.push.domain

sealed class Recipient {
    data class LegacyStaff(
        val siteId: SiteId,
        val staffId: StaffId
    ) : Recipient()

    /**
     * gymId reuses the SiteId type.
     */
    data class LegacyGym(
        val clientId: ClientId,
        val gymId: SiteId
    ) : Recipient()

    data class LegacyBrandedConsumer(
        val clientId: ClientId,
        val siteId: SiteId
    ) : Recipient()
}
