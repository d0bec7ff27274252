/*
 * Parcelable form of the class parameters, with the ids as plain strings and the location split
 * into location and site ids.
 */
package com.galrelor.pickaspot.ui.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ClassConfigurationAndroid(
    val classInstanceId: String,
    val classLocationId: String,
    val classSiteId: String,
    val canWaitlist: Boolean,
    val readOnly: Boolean
) : Parcelable
