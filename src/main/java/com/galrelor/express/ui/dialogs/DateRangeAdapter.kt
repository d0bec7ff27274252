/*
 * Feeds the sales filter dialog's date range spinner. getView draws the closed spinner's current
 * choice, and getDropDownView draws each option in the open list. Both label a range through
 * formatRangeDescription with the dialog's resources. The option equal to the dialog's current
 * salesFilter.dateRange is drawn in the disabled text color.
 */
package com.galrelor.express.ui.dialogs

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.galrelor.express.R
import com.galrelor.express.feature.sales.list.SalesFilter

class DateRangeAdapter(private val dialog: SalesFilterDialog,
                       context: Context,
                       ranges: Array<SalesFilter.FilterDateRange>) : ArrayAdapter<SalesFilter.FilterDateRange>(context, android.R.layout.simple_spinner_item, ranges) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if it is already a TextView; otherwise the dropdown
        // layout is inflated, and its root must be a TextView for the cast to hold.
        val textView = convertView as? TextView
                ?: dialog.layoutInflater.inflate(R.layout.view_sales_filter_dropdown_item, parent, false) as TextView

        textView.text = getFilterDateRange(position).formatRangeDescription(dialog.resources)
        // Compared against the live filter, so the greyed entry follows whatever
        // DateRangeSelectedListener last stored.
        if (getFilterDateRange(position) == dialog.salesFilter.dateRange) {
            textView.setTextColor(ContextCompat.getColor(context, com.galrelor.express.R.color.textColorPrimaryDisabled))
        } else {
            textView.setTextColor(ContextCompat.getColor(context, com.galrelor.express.R.color.textColorPrimary))
        }
        return textView
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = convertView as? TextView
                ?: dialog.layoutInflater.inflate(R.layout.view_sales_filter_dropdown_selected_item, parent, false) as TextView

        textView.text = getFilterDateRange(position).formatRangeDescription(dialog.resources)
        return textView
    }

    private fun getFilterDateRange(position: Int): SalesFilter.FilterDateRange {
        // Indexes the enum's values(), not the array given to the constructor, so positions match
        // only while that array lists the ranges in declaration order; position 0 is always the
        // first declared range.
        return SalesFilter.FilterDateRange.values()[position]
    }

}
