/*
 * REST model of a consumer's membership name, icon and sale location.
 */
package com.galrelor.mbbizsdk.models.rest

class ConsumerMembership(
    val MembershipName: String?,
    val MembershipIcon: String?,
    val SaleLocationName: String?
)
