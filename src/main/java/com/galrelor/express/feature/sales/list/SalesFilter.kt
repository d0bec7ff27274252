/*
 * Holds the sales-list filter: an end date, a range of 7, 14 or 30 days, and observable flags for
 * the walk-in and date filters. findStartDate derives the range start from the end date. The
 * Parcelable methods write and read the four fields in one fixed order, and copy reuses that round
 * trip to clone the filter, so the clone gets new ObservableBoolean instances.
 */
package com.galrelor.express.feature.sales.list

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import com.galrelor.express.R
import com.galrelor.express.util.CalendarUtils
import java.util.Calendar
import java.util.concurrent.TimeUnit

data class SalesFilter(
    private var _endDate: Calendar,
    var dateRange: FilterDateRange,
    var isWalkInFilterActive: ObservableBoolean,
    var isDateFilterActive: ObservableBoolean
) : BaseObservable(), Parcelable {

    var endDate: Calendar
        get() = _endDate
        set(value) {
            // The setter passes the new Calendar through setToEndOfDay before storing it; the
            // primary constructor assigns _endDate directly, so a date given there skips that
            // step.
            CalendarUtils.setToEndOfDay(value)
            _endDate = value
        }

    enum class FilterDateRange constructor(private val durationValue: Int,
                                           private val durationType: TimeUnit) {

        THIRTY_DAYS(30, TimeUnit.DAYS),
        FOURTEEN_DAYS(14, TimeUnit.DAYS),
        SEVEN_DAYS(7, TimeUnit.DAYS);


        /**
         * Converts the unit to days, so SEVEN_DAYS gives 7 and THIRTY_DAYS gives 30.
         */
        fun getDurationInDays(): Long {
            return durationType.toDays(durationValue.toLong())
        }

        fun formatRangeDescription(resources: Resources): String {
            var durationString = ""

            // Only a DAYS unit produces text; any other unit would return the empty string.
            if (durationType === TimeUnit.DAYS) {
                durationString = resources.getQuantityString(R.plurals.number_of_days, durationValue, durationValue)
            }

            return durationString
        }
    }

    //restores a filter written by writeToParcel
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Calendar,
        parcel.readSerializable() as FilterDateRange,
        ObservableBoolean(parcel.readByte() != 0.toByte()),
        ObservableBoolean(parcel.readByte() != 0.toByte())) {
    }

    /**
     * Writes the whole filter into a fresh Parcel, rewinds it and reads it back through CREATOR;
     * the finally block recycles the Parcel even if reading throws.
     */
    fun copy(): SalesFilter {
        var parcel: Parcel? = null
        try {
            parcel = Parcel.obtain()
            parcel!!.writeParcelable(this, 0)
            // Without rewinding to position 0, the read would start after the written data.
            parcel!!.setDataPosition(0)
            return parcel!!.readParcelable<SalesFilter>(SalesFilter::class.java.classLoader)!!
        } finally {
            if (parcel != null) {
                parcel!!.recycle()
            }
        }
    }

    fun findStartDate(): Calendar {

        val startDate = Calendar.getInstance()
        // When the date filter is off, the start is today at midnight and the range is ignored.
        if (isDateFilterActive.get()) {
            // Copies the time instead of the Calendar, so the add below leaves _endDate unchanged;
            // with SEVEN_DAYS the start becomes 7 days before the end date, then midnight.
            startDate.time = _endDate.time
            startDate.add(Calendar.DAY_OF_MONTH, -dateRange.getDurationInDays().toInt())
        }

        CalendarUtils.setToMidnight(startDate)
        return startDate
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the Parcel constructor: end date, range, then the walk-in and date
        // flags as bytes 1 or 0.
        parcel.writeSerializable(endDate)
        parcel.writeSerializable(dateRange)
        parcel.writeByte(if (isWalkInFilterActive.get()) 1.toByte() else 0.toByte())
        parcel.writeByte(if (isDateFilterActive.get()) 1.toByte() else 0.toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable needs the creator to be reachable as CREATOR, which is why the companion has that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<SalesFilter> {

        /**
         * Defaults are the current time as end date, the thirty-day range and both filters off.
         */
        fun newInstance(): SalesFilter = SalesFilter(defaultEndDate(), defaultDateRange(), ObservableBoolean(false), ObservableBoolean(false))

        fun defaultDateRange(): FilterDateRange = FilterDateRange.THIRTY_DAYS

        fun defaultEndDate(): Calendar = Calendar.getInstance()

        override fun createFromParcel(parcel: Parcel): SalesFilter {
            return SalesFilter(parcel)
        }

        override fun newArray(size: Int): Array<SalesFilter?> {
            return arrayOfNulls(size)
        }
    }
}
