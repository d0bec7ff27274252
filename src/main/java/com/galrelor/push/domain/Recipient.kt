package com.galrelor.push.domain

import identifiers.SiteId
import identifiers.StaffId

/**
 * Sealed so a when over recipients must handle every subtype.
 */
sealed class Recipient {
    data class LegacyStaff(
        val siteId: SiteId,
        val staffId: StaffId
    ) : Recipient()
}
