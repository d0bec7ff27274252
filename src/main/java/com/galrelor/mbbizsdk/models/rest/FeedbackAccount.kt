/*
 * Immutable REST model of a feedback account's site, logo, staff and location.
 */
package com.galrelor.mbbizsdk.models.rest

data class FeedbackAccount(
    val SiteId: Int,
    val SiteName: String,
    val LogoUrl: String,
    val StaffId: Int,
    val LocationId: Int,
    val LocationName: String
)
