/*
 * Holds a feedback submission: accounts, app and device details, a rating and an optional message.
 */
package com.galrelor.mbbizsdk.models.rest

data class SubmitFeedbackParam(
    val Accounts: List<FeedbackAccount>,
    val AppName: String,
    val AppVersion: String,
    val OsVersion: String,
    val Device: String,
    val Rating: Int,
    val Message: String?
)
