/*
 * Holds five nullable text sections in one value that @Parcelize lets Android write into a Parcel.
 */
package com.galrelor.express.feature.progressnote.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SoapNote(
    val subjective: String?,
    val objective: String?,
    val assessment: String?,
    val plan: String?,
    val note: String?
) : Parcelable
