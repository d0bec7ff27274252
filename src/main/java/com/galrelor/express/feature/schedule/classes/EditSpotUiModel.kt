package com.galrelor.express.feature.schedule.classes

import android.os.Parcelable
import com.galrelor.pickaspot.domain.ReservationType
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so it can travel in a Bundle; reservationType defaults to MEMBER.
 */
@Parcelize
data class EditSpotUiModel(
    val classId: String,
    val visitId: String,
    val clientId: String,
    val clientName: String,
    val currentSpot: SpotUiModel?,
    val spots: List<SpotUiModel>,
    val reservationType: ReservationType = ReservationType.MEMBER
) : Parcelable
