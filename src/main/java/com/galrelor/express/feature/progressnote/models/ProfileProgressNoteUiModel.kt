/*
 * Parcelable list row for a progress note, with ids as strings and status set only to InProgress
 * or Complete by toUiModel.
 */
package com.galrelor.express.feature.progressnote.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProfileProgressNoteUiModel(
    val id: String,
    val date: String,
    val appointmentName: String,
    val appointmentId: String,
    val staffName: String,
    val status: ProgressNoteState,
): Parcelable
