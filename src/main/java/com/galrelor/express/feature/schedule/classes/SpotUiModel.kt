/*
 * Carries one spot's id, number, alias and nullable reservation id as a parcelable value.
 */
package com.galrelor.express.feature.schedule.classes

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties.
 */
@Parcelize
data class SpotUiModel(
    val spotId: String,
    val spotNumber: Int,
    val spotAlias: String,
    val reservationId: String?,
) : Parcelable
