/*
 * Holds a client record together with optional highlighted copies of it, and derives display
 * values from it. When asked, it prefers a highlighted field and otherwise falls back to the plain
 * one.
 */
package com.galrelor.mbbizsdk.models.rest

import com.galrelor.mbbizsdk.models.soap.DataModel

class PartialClient
    (
    val clientId: String?,
    val rssId: String?,
    val siteId: String?,
    val active: Boolean,
    val firstName: String?,
    val lastName: String?,
    val city: String?,
    val state: String?,
    val email: String?,
    val membership: PartialClientMembership?,
    val highlights: List<PartialClient>?,
    val score: Double,
    val masterId: String?,
    val hasSignedWaiver: Boolean,
    val mobilePhone: String?,
    val homePhone: String?,
    val workPhone: String?
) : DataModel() {
    // With highlighted true, takes the email of the first highlight that has a non-null email, and
    // otherwise the plain email.
    fun getEmail(highlighted: Boolean): String? {
        return if (highlighted) highlights?.firstOrNull { it.email != null }?.email ?: email else email
    }

    // Drops null parts before joining with a space, so only lastName "Lee" gives "Lee".
    fun getFullName(highlighted: Boolean): String {
        return listOfNotNull(if (highlighted) highlights?.firstOrNull { it.firstName != null }?.firstName ?: firstName else firstName,
                             if (highlighted) highlights?.firstOrNull { it.lastName != null }?.lastName ?: lastName else lastName)
            .joinToString(separator = " ") { it }
    }

    // Reads only the plain names, never highlights. For example, Ann Lee gives "AL".
    fun getInitials() = listOfNotNull(firstName?.get(0), lastName?.get(0)).joinToString(separator = "") { it.toString() }
}
