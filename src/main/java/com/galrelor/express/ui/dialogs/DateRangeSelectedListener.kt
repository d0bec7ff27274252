/*
 * Writes the spinner's chosen date range straight into the dialog's salesFilter, taking the enum
 * value at that position in values().
 */
package com.galrelor.express.ui.dialogs

import android.view.View
import android.widget.AdapterView

import com.galrelor.express.feature.sales.list.SalesFilter

class DateRangeSelectedListener(private val dialog: SalesFilterDialog) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        dialog.salesFilter.dateRange = SalesFilter.FilterDateRange.values()[position]
    }

    /**
     * Clearing the selection leaves the filter's date range as it was.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

}
