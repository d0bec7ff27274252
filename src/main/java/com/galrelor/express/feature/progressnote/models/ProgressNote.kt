/*
 * Parcelable progress note for one appointment; the text and SOAP parts are both nullable, and id
 * defaults to 0.
 */
package com.galrelor.express.feature.progressnote.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize data class ProgressNote(
    val appointmentId: Long,
    val id: Long = 0,
    val progressNote: String?,
    val soapNote: SoapNote?,
    val state: ProgressNoteState,
) : Parcelable
