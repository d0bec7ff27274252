/*
 * Holds a copied SalesFilter that the dialog's controls edit in place. The date-range spinner
 * writes through DateRangeSelectedListener. The end-date picker writes salesFilter.endDate and
 * refreshes the bound SalesFilterViewModel. Apply passes the edited copy to the listener and
 * closes. The filter and listener are set only by newInstance.
 */
package com.galrelor.express.ui.dialogs

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galrelor.express.databinding.DialogSalesFilterBinding
import com.galrelor.express.feature.sales.list.SalesFilter
import com.galrelor.express.ui.viewmodels.SalesFilterViewModel
import java.util.Calendar

/**
 * Edits a copy of the sales report's filter (walk-ins only; a date range ending on a chosen day)
 * and hands it to the listener on apply. Cancel leaves the report's filter as it was.
 */
class SalesFilterDialog : DialogFragment() {

    interface FilterUpdateListener {
        fun onFilterUpdated(filter: SalesFilter)
    }

    /**
     * lateinit, so it must be set before onCreateView reads it. Only newInstance sets it.
     */
    lateinit var salesFilter: SalesFilter
    private var listener: FilterUpdateListener? = null

    companion object {
        @JvmStatic
        fun newInstance(filter: SalesFilter, listener: FilterUpdateListener) = SalesFilterDialog().apply {
            // Copied so that edits never touch the caller's filter until apply hands the copy
            // back.
            salesFilter = filter.copy()
            this.listener = listener
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An instance without a filter, such as one not made by newInstance, closes itself at
        // once. It returns a bare View so that nothing reads the unset property, which would throw
        // UninitializedPropertyAccessException.
        if (!::salesFilter.isInitialized) {
            dismissAllowingStateLoss()
            return View(inflater.context)
        }
        val binding = DialogSalesFilterBinding.inflate(inflater, container, false)
        // The view model wraps the same salesFilter object, so changes made to salesFilter appear
        // in the bound views once notifyChange is called.
        val viewModel = SalesFilterViewModel(salesFilter)
        binding.setViewModel(viewModel)
        binding.dateRangeSpinner.adapter = DateRangeAdapter(this, inflater.context, SalesFilter.FilterDateRange.values())
        binding.dateRangeSpinner.setSelection(viewModel.dateRangeSpinnerPosition)
        binding.dateRangeSpinner.onItemSelectedListener = DateRangeSelectedListener(this)
        binding.dateView.setOnClickListener {
            val end = salesFilter.endDate
            // The picker opens on the current end date. Calendar's 0-based month is passed in and
            // handed back unchanged.
            DatePickerDialog(inflater.context, { _, year, month, day ->
                salesFilter.endDate = Calendar.getInstance().apply { set(year, month, day) }
                viewModel.notifyChange()
            }, end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH)).show()
        }
        binding.applyButton.setOnClickListener {
            // With no listener, apply only closes the dialog.
            listener?.onFilterUpdated(salesFilter)
            dismissAllowingStateLoss()
        }
        binding.cancelButton.setOnClickListener { dismissAllowingStateLoss() }
        return binding.root
    }
}
