/*
 * Holds a client membership's name and icon, both required non-null strings.
 */
package com.galrelor.mbbizsdk.models.rest

class PartialClientMembership
    (
    val membershipName: String,
    val membershipIcon: String
)
