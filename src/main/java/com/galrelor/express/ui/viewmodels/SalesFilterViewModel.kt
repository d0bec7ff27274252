/*
 * Exposes a SalesFilter's date-range and walk-in flags to data binding by reading and writing
 * straight through to the filter's observable fields, so no separate copy is kept here.
 */
package com.galrelor.express.ui.viewmodels

import androidx.databinding.BaseObservable
import com.galrelor.express.feature.sales.list.SalesFilter
import com.galrelor.express.util.toViewDate
import java.util.Calendar

class SalesFilterViewModel(private val salesFilter: SalesFilter) : BaseObservable() {

    var dateRangeActive: Boolean
        get() = salesFilter.isDateFilterActive.get()
        set(value) {
            salesFilter.isDateFilterActive.set(value)
            // Refreshes every bound property, not only this one, so views derived from the date
            // filter redraw. The walk-in setter below makes no such call.
            notifyChange()
        }

    val dateRangeSpinnerPosition: Int
        get() = SalesFilter.FilterDateRange.values().indexOf(salesFilter.dateRange)

    val displayDate: String?
        get() = formatDate(salesFilter.endDate)

    var walkInFilterActive: Boolean
        get() = salesFilter.isWalkInFilterActive.get()
        set(value) {
            salesFilter.isWalkInFilterActive.set(value)
        }

    companion object {
        fun formatDate(calendar: Calendar): String? {
            return calendar.time.toViewDate("MMM d, yyyy")
        }
    }
}
