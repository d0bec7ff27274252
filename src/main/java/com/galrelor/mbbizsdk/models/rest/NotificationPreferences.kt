/*
 * Records one consumer's email and text opt-ins for promotional, schedule and account messages at
 * one subscriber.
 */
package com.galrelor.mbbizsdk.models.rest

data class NotificationPreferences(
    val ConsumerId: Long,
    val SubscriberId: Long,
    val PromotionalEmailOptIn: Boolean,
    val PromotionalTextOptIn: Boolean,
    val ScheduleEmailOptIn: Boolean,
    val ScheduleTextOptIn: Boolean,
    val AccountEmailOptIn: Boolean,
    val AccountTextOptIn: Boolean
)
