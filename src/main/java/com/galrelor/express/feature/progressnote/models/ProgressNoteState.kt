/*
 * Three progress note states, made Parcelable so the parcelable note models can carry them.
 */
package com.galrelor.express.feature.progressnote.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class ProgressNoteState: Parcelable {
    Unsaved, InProgress, Complete,
}
