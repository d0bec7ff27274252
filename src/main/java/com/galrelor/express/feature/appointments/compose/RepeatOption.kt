/*
 * Defines three parcelable repeat variants sharing a description: a specific epoch-millisecond
 * date, a year end with optional date, and an occurrence count kept as text.
 */
package com.galrelor.express.feature.appointments.compose

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

sealed class RepeatOption(open val desc: String) : Parcelable {
    @Parcelize
    data class OnSpecificDate(val onSpecificDate: Long = Calendar.getInstance().timeInMillis, override val desc: String = "") : RepeatOption(desc)
    @Parcelize
    data class YearEnd(val onSpecificDate: Long? = null, override val desc: String = "") : RepeatOption(desc)

    /**
     * Counting keeps only digits, so "3 times" gives 3; text without digits makes toInt throw.
     */
    @Parcelize
    data class NoOfOccurrences(val noOfOccurrences: String = "", override val desc: String = "") : RepeatOption(desc) {
        // Distinct JVM name so it does not clash with the property getter.
        @JvmName("getNoOfOccurrencesCount")
        fun getNoOfOccurrences() = noOfOccurrences.filter { it.isDigit() }.toInt()
    }

}
