/*
 * Flattens a reservation outcome into nullable ids and two flags so Android can parcel it.
 */
package com.galrelor.pickaspot.ui.result

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReservationResultAndroid(
    val reservationId: String?,
    val spotId: String?,
    val full: Boolean,
    val cancelled: Boolean
) : Parcelable
