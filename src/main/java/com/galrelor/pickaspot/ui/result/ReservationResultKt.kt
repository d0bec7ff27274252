/*
 * Converts reservation outcomes to and from their flat parcelable form, which lets the sealed type
 * cross Android boundaries.
 */
@file:JvmName("ReservationResultKt")

package com.galrelor.pickaspot.ui.result

import android.os.Parcelable

/**
 * Only Reserved carries ids; Full and Cancelled each set just their own flag and leave the ids
 * null.
 */
fun ReservationResult.toParcelable(): Parcelable =
    when (this) {
        is ReservationResult.Reserved -> ReservationResultAndroid(
            reservationId = reservationId,
            spotId = spotId,
            full = false,
            cancelled = false
        )
        is ReservationResult.Full -> ReservationResultAndroid(
            reservationId = null,
            spotId = null,
            full = true,
            cancelled = false
        )
        is ReservationResult.Cancelled -> ReservationResultAndroid(
            reservationId = null,
            spotId = null,
            full = false,
            cancelled = true
        )
    }

fun ReservationResultAndroid.toReservationResult(): ReservationResult =
    when {
        // Cancelled is checked first, so a value with both flags set reads as Cancelled.
        cancelled -> ReservationResult.Cancelled
        full -> ReservationResult.Full
        else -> {
            when {
                // With neither flag set, both ids must be present, else no variant fits and this
                // throws.
                reservationId != null && spotId != null -> ReservationResult.Reserved(reservationId, spotId)
                else -> throw IllegalStateException()
            }
        }
    }
