/*
 * Builds a refund screen for an order: the user checks the items to return, picks a refund payment
 * method for each order, enters a reason and a return location, and then the host is asked to load
 * authorization. setOrderForReturn must be called before the view is created; otherwise
 * createItemViewModels finishes the activity and onCreateView returns null. onCreateView builds
 * item view models from viewModel.sortedItems, wires listeners, builds the payment rows and then
 * the item rows, and the item rows trigger updateTotals. Afterwards the host reads the return and
 * refund requests, the inventory toggle and the reason text from the public members.
 */
package com.galrelor.express.feature.sales.refunds.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.galrelor.android.api.sales.model.pos.refunds.OrderForReturn
import com.galrelor.android.api.sales.model.pos.refunds.OrderItemReturnRequest
import com.galrelor.android.api.sales.model.pos.refunds.OrderPaymentForReturn
import com.galrelor.android.api.sales.model.pos.refunds.OrderPaymentRefundRequest
import com.galrelor.express.R
import com.galrelor.express.databinding.FragmentIssueRefundBinding
import com.galrelor.express.feature.sales.refunds.adapters.RefundPaymentsDialogAdapter
import com.galrelor.express.feature.sales.refunds.viewmodels.IssueRefundViewModel
import com.galrelor.express.feature.sales.refunds.viewmodels.RefundPaymentItemViewModel
import com.galrelor.express.feature.sales.refunds.viewmodels.RefundableSaleListItemViewModel
import com.galrelor.express.feature.sales.refunds.viewmodels.description
import com.galrelor.express.feature.sales.refunds.views.RefundPaymentListItemView
import com.galrelor.express.feature.sales.refunds.views.RefundableSaleItemView
import com.galrelor.express.ui.dialogs.SelectLocationDialog
import com.galrelor.express.ui.fragments.ContractFragment
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.express.util.LocationUtilities
import com.galrelor.express.util.TextWatcherAdapter
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Location
import java.math.BigDecimal

class IssueRefundFragment : ContractFragment<IssueRefundFragment.IssueRefundListeners>() {
    private lateinit var binding: FragmentIssueRefundBinding
    private lateinit var selectLocationDialog: SelectLocationDialog
    lateinit var viewModel: IssueRefundViewModel

    /**
     * ArrayList copies the selected payments on first access, so later reassignments are not
     * reflected. viewModel must already be set at that point, or the lateinit access throws.
     */
    val replacedRefundPayments: List<OrderPaymentForReturn> by lazy { ArrayList(viewModel.selectedRefundPayments) }
    /**
     * Holds one entry per payment row, in row order. addPaymentViews clears and refills it on each
     * rebuild, and updateTotals writes amounts into it.
     */
    val refundPaymentViewModels: MutableList<RefundPaymentItemViewModel> = ArrayList()
    /**
     * Filled only once. The isEmpty check in createItemViewModels keeps a second onCreateView from
     * adding duplicates.
     */
    private var itemsViewModels: ArrayList<RefundableSaleListItemViewModel> = ArrayList()

    /**
     * Adds a view for each refundable item, or shows an error if there are none.
     */
    private fun addItemViews() {
        if(itemsViewModels.isNotEmpty()) {
            itemsViewModels.forEach {
                RefundableSaleItemView(context).apply {
                    this.setSaleItemViewModel(it)
                    binding.refundItemsLayout.addView(this)
                }
            }

            // Runs after every item row exists, so the totals start from the items' initial
            // checked state.
            updateTotals()
            // The add-back-to-inventory toggle is shown, and checked by default, only when the
            // order contains at least one product.
            if (viewModel.atLeastOneProduct) {
                binding.addBackToInventoryView.visibility = View.VISIBLE
                binding.addBackToInventoryView.addBackToInventoryToggle.isChecked = true
            }
        }
        else{
            SnackbarUtils.showSnackbar(activity, getString(R.string.server_error_dialog_message))
        }
    }

    /**
     * Rebuilds the refund payment views, one per order that has an assigned refund payment.
     */
    private fun addPaymentViews() {
        // Old rows are removed first so that a rebuild after a reassignment does not stack
        // duplicate rows.
        binding.refundPaymentsLayout.removeAllViews()
        if(viewModel.orderToRefundMap.isNotEmpty()){
            refundPaymentViewModels.clear()
            viewModel.orderToRefundMap.forEach {
                // An order with no assigned refund payment gets no row and no view model.
                viewModel.assignedRefundPayment(it.key)?.let {opfr ->
                    val view = RefundPaymentListItemView(context)
                    val paymentViewModel = RefundPaymentItemViewModel(opfr.OrderPaymentId, opfr.Name, opfr.Amount, opfr.description)
                    // This list is captured when the row is built, and the dialog's which index is
                    // looked up in this same list.
                    val paymentMethodList = viewModel.refundablePaymentsFor(it.key)

                    refundPaymentViewModels.add(paymentViewModel)

                    view.setViewModel(paymentViewModel)

                    view.setOnClickListener { _ ->
                        AlertDialog.Builder(view.context)
                            .setTitle(R.string.refund_method)
                            .setAdapter(RefundPaymentsDialogAdapter(view.context, android.R.id.text1, R.layout.view_payment_dialog_row, paymentMethodList)) { dialog: DialogInterface?, which: Int ->
                                // This replaces the payment.
                                // Assign the selected payment to this order and rebuild the payment views.
                                val assignedPayment = paymentMethodList[which]

                                // Rebuilds the rows before recomputing totals, because
                                // updateTotals writes into the freshly refilled
                                // refundPaymentViewModels.
                                viewModel.assignRefundPayment(it.key, assignedPayment)
                                addPaymentViews()
                                updateTotals()
                            }
                            .setNegativeButton(android.R.string.cancel, null).show()
                    }

                    binding.refundPaymentsLayout.addView(view)
                }
            }
        }
        else {
              // With no orders to refund, the complete button and its title are hidden, so no
              // refund can be submitted from this screen.
              binding.completeRefundButton.visibility = View.GONE
              binding.refundToTitle.visibility = View.GONE
              SnackbarUtils.showSnackbar(activity, getString(R.string.server_error_dialog_message))
        }
    }

    private fun createItemViewModels() {
        if(::viewModel.isInitialized){
            // For example, two sorted items give true for every item view model, and one item
            // gives false.
            val isMultipleSalesItems = viewModel.sortedItems.size > 1
            if(viewModel.sortedItems.isNotEmpty() && itemsViewModels.isEmpty()){
                viewModel.sortedItems.forEach {
                    // The callback recomputes all totals whenever this item's state changes.
                    val itemViewModel = RefundableSaleListItemViewModel(it, isMultipleSalesItems) { updateTotals() }
                    itemsViewModels.add(itemViewModel)
                }
            }
        }
        else {
            // Without a view model there is nothing to show, so the hosting activity is closed.
            requireActivity().finish()
        }
    }

    private fun setUpListeners() {
        binding.completeRefundButton.setOnClickListener {
            // The keyboard is hidden before validation so that an error dialog or field error is
            // not covered.
            Utilities.hideSoftKeyboard(binding.completeRefundButton)
            if (verifyRefund()) {
                contract.loadAuthorizationFragment()
            }
        }
        // Typing clears both the red-dot icon and the required error that verifyRefund set.
        binding.reasonForReturnEditText.addTextChangedListener(object : TextWatcherAdapter() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.reasonForReturnEditText.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null)
                binding.reasonForReturnLayout.error = null
            }
        })
        binding.returnLocationText.setOnClickListener {
            val currentLocationList: List<Location?> =
                arrayListOf(LocationUtilities.findLocation(viewModel.returnLocationId))
            // Stored in a field so that the cancel lambda can dismiss this same dialog instance.
            // The current return location is preselected in single-choice mode, and the first
            // chosen location's id becomes the new returnLocationId.
            selectLocationDialog = SelectLocationDialog.newInstance(
                SDKMBOConfigProvider.getInstance().getLocations(true),
                currentLocationList,
                AbsListView.CHOICE_MODE_SINGLE,
                { viewModel.returnLocationId = it[0].id.toInt() },
                { selectLocationDialog.dismiss() }
            )
            selectLocationDialog.show(requireActivity().supportFragmentManager,
                SELECT_LOCATION_DIALOG_TAG
            )
        }
    }

    private fun updateTotals() {
        // Amounts are reset first, so any row that viewModel.updateTotals does not set ends at
        // zero rather than keeping a value from an earlier pass.
        refundPaymentViewModels.forEach{ it.amount = BigDecimal.ZERO }
        viewModel.updateTotals(itemsViewModels, refundPaymentViewModels)
    }

    /**
     * Verify the refund request. This means that a reason for return must
     * be provided and at least one item or product must be selected.
     *
     * @return True if the request is valid, false if not.
     */
    private fun verifyRefund(): Boolean {
        var validRefundRequest = false
        val reason = binding.reasonForReturnEditText.text
        // Only an empty field fails here. A reason made only of spaces passes because isEmpty, not
        // isBlank, is used.
        if (reason == null || reason.isEmpty()) {
            val errorIcon = ContextCompat.getDrawable(
                context!!, R.drawable.mbicon_error_field_red_dot)
            binding.reasonForReturnEditText.setCompoundDrawablesWithIntrinsicBounds(
                null, null, errorIcon, null)
            binding.reasonForReturnLayout.error = getString(R.string.required)
            binding.reasonForReturnEditText.requestFocus()
        } else {
            validRefundRequest = true
        }
        // Items are checked only once a reason exists. For example, a reason of "damaged" with no
        // checked item shows the no-items dialog and returns false.
        if (validRefundRequest) {
            if (itemsViewModels.any { it.saleItemChecked.get() }) validRefundRequest = true
            else {
                validRefundRequest = false
                AlertDialog.Builder(context!!)
                    .setMessage(R.string.return_no_items_selected)
                    .setPositiveButton(android.R.string.ok, null).show()
            }
        }
        return validRefundRequest
    }

    fun createOrderItemReturnRequests(): List<OrderItemReturnRequest> {
        // Built from the item view models' current state, so call this after the user has finished
        // editing.
        return viewModel.createOrderItemReturnRequests(itemsViewModels)
    }

    fun createOrderPaymentRefundRequests(): List<OrderPaymentRefundRequest> {
        return viewModel.createOrderPaymentRefundRequests(refundPaymentViewModels)
    }

    /**
     * Reads the live toggle, so the binding must exist, which means onCreateView has already run.
     */
    val addBackToInventoryChecked: Boolean
        get() = binding.addBackToInventoryView.addBackToInventoryToggle.isChecked
    val reasonText: String
        get() = binding.reasonForReturnEditText.text.toString()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with no parent and not attached. The fragment returns the root itself.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_issue_refund, null, false)
        createItemViewModels()
        if (!::viewModel.isInitialized) return null
        binding.viewModel = viewModel
        setUpListeners()
        // Payment rows are built before item rows so that the updateTotals call in addItemViews
        // finds refundPaymentViewModels already filled.
        addPaymentViews()
        addItemViews()
        return binding.root
    }

    fun setOrderForReturn(orderForReturn: OrderForReturn) {
        // Passes every location to the view model, so a return location can be looked up or
        // changed later.
        val allLocations: List<Location> = SDKMBOConfigProvider.getInstance().getLocations(true)
        viewModel = IssueRefundViewModel(orderForReturn, false, allLocations)
    }

    /**
     * Implemented by the host, which is reached through the contract once verifyRefund passes.
     */
    interface IssueRefundListeners {
        fun loadAuthorizationFragment()
    }

    companion object {
        /**
         * Fragment manager tag under which the location dialog is shown.
         */
        const val SELECT_LOCATION_DIALOG_TAG = "selectLocationDialog"
    }
}
