/*
 * Shows one sale's details (client, sold items, payments) with buttons to switch to the linked
 * return or original sale, fetch a receipt, or start a refund. onCreate asks SalesDetailDomain for
 * the sale and, if the staff may refund, its order return actions. Results come back as EventQueue
 * messages to handleMessage, which dispatches on the message code to the matching handler on the
 * UI thread. The calls counter tracks pending requests so the loading overlay hides only once it
 * reaches zero. The activity is the queue's callback only between onResume and onPause.
 */
package com.galrelor.express.feature.sales.details.activities

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.common.base.Strings
import com.galrelor.android.api.sales.model.pos.refunds.EOrderReturnAction
import com.galrelor.android.api.sales.model.pos.refunds.OrderReturnActions
import com.galrelor.android.util.SafeGson
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.arch.eventqueue.EventQueue
import com.galrelor.express.arch.eventqueue.Message
import com.galrelor.express.databinding.ActivitySalesDetailBinding
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailPaymentItemViewModel
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailSoldItemViewModel
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailViewModel
import com.galrelor.express.feature.sales.details.views.SaleDetailPaymentItemView
import com.galrelor.express.feature.sales.details.views.SaleDetailSoldItemView
import com.galrelor.express.feature.sales.refunds.activities.IssueRefundActivity
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.activities.ClientProfileActivity
import com.galrelor.express.ui.dialogs.FullscreenDialog
import com.galrelor.express.ui.dialogs.TermsAgreementFullScreenDialog
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.express.ui.viewdomain.SalesDetailDomain
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.database.sql.dbs.ClientCache
import com.galrelor.mbbizsdk.models.soap.Sale
import com.galrelor.mbbizsdk.util.PaymentUtilities
import com.galrelor.mbbizsdk.util.extensions.soap.paymentIcon
import java.util.concurrent.atomic.AtomicInteger

class SaleDetailActivity : BaseActivity(), EventQueue.Callback {

    lateinit private var binding: ActivitySalesDetailBinding

    private var fromClientProfile = false
    /**
     * Together with returningSaleId, 0 means not yet known; both are set only by the first sale
     * that setSaleIds sees, so switching between linked sales never overwrites them.
     */
    private var originalSaleId: Long = 0
    private var receiptDialog: TermsAgreementFullScreenDialog? = null
    /**
     * Stored only when the actions include RETURNABLE; sent as JSON to IssueRefundActivity.
     */
    private var returnActions: OrderReturnActions? = null
    private var returningSaleId: Long = 0
    private lateinit var viewingSale: Sale
    private val viewModels = ArrayList<SaleDetailSoldItemViewModel>()
    private val salesDetailDomain: SalesDetailDomain = SalesDetailDomain(EventQueue())
    /**
     * Pending request count: raised around each domain request and lowered by
     * setLoadingIfNeeded(false, ...).
     */
    private val calls = AtomicInteger(0)

    private val whiteBackground by lazy { ContextCompat.getColor(this, R.color.colorSurface) }
    private val whiteAlphaBackground by lazy { ContextCompat.getColor(this, R.color.white_50) }
    /**
     * Insertion order is kept, so the dialog's clicked index picks the same position in keys: the
     * shown text maps back to the key sent to getSaleReceipt.
     */
    private val receiptTypeMap by lazy {
        linkedMapOf("Customer" to getString(R.string.customer_receipt_option),
                "Gift" to getString(R.string.gift_receipt_option),
                "Merchant" to getString(R.string.merchant_receipt_option)
        )
    }

    /**
     * The divider stays visible while at least one of the two buttons is visible.
     */
    private fun checkButtonDividerVisibility() {
        binding.viewReceiptRefundDivider.visibility = if (binding.viewReturnSaleButton.visibility == View.GONE && binding.refundButton.visibility == View.GONE) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    private fun getReturnId(sale: Sale): Long = if (!Strings.isNullOrEmpty(sale.returnID)) sale.returnID.toLong() else 0L

    private fun getSale(saleId: String) {
        // Showing the overlay before incrementing matters: with calls at 0 the overlay is updated
        // (full background); if incremented first, calls would be 1 and the overlay left
        // untouched.
        setLoadingIfNeeded(true, true)
        calls.incrementAndGet()
        salesDetailDomain.getSale(saleId)
    }

    /**
     * Counts as one finished request. finish is true only when the sale itself failed, leaving
     * nothing to show.
     */
    private fun onError(finish: Boolean) {
        setLoadingIfNeeded(false, false)

        if (finish) {
            Toast.makeText(this, getString(R.string.server_error_dialog_message), Toast.LENGTH_SHORT).show()
            finish()
        } else {
            SnackbarUtils.showSnackbar(this, getString(R.string.server_error_dialog_message))
        }
    }

    private fun onOrderReturnActionsReceived(orderReturnActions: OrderReturnActions?) {
        // The null path decrements inside onError, so decrementing here too would release two
        // pending calls for one reply.
        if (orderReturnActions != null) setLoadingIfNeeded(false, false)

        if (orderReturnActions == null) {
            onError(false)
        } else if (orderReturnActions.Actions.contains(EOrderReturnAction.RETURNABLE)) {
            returnActions = orderReturnActions

            // If the sale has not arrived yet, setSale shows the button later through its
            // firstSale check.
            if (::viewingSale.isInitialized && !viewingSale.hasReturn()) {
                binding.refundButton.visibility = View.VISIBLE
            }
        }

        checkButtonDividerVisibility()
    }

    private fun onReturnIdReceived(id: String?) {
        if (id != null) {
            setLoadingIfNeeded(false, false)

            // "0" means no return sale exists, so the toggle button is hidden; otherwise the id is
            // kept for the toggle.
            if (id == "0") {
                binding.viewReturnSaleButton.visibility = View.GONE
                checkButtonDividerVisibility()
            } else {
                returningSaleId = java.lang.Long.valueOf(id)
            }
        } else {
            onError(false)
        }
    }

    private fun onSaleReceiptReceived(receipt: String?) {
        if (receipt == null) {
            onError(false)
            return
        }
        setLoadingIfNeeded(false, false)
        receiptDialog?.setArgs(getString(R.string.sale_with_id, viewingSale.id.toString()), receipt, true)
        receiptDialog?.show(this, supportFragmentManager)
    }

    /**
     * No decrement here: setSale does it on success and onError on failure, which also closes the
     * screen.
     */
    private fun onSaleReceived(result: Sale?) {
        if (result != null) {
            setSaleIds(result)
            setSale(result)
        } else {
            onError(true)
        }
    }

    /**
     * loading=true never increments; callers increment right after. Example: onCreate leaves calls
     * at 2. The sale reply drops it to 1 and the overlay stays. The return actions reply drops it
     * to 0 and hides the overlay.
     */
    private fun setLoadingIfNeeded(loading: Boolean, full: Boolean) {
        if (!loading && calls.get() != 0) {
            calls.decrementAndGet()
        }

        if (calls.get() == 0) {
            binding.viewLoadingLayout?.loadingLayoutBackground?.setBackgroundColor(if (full) whiteBackground else whiteAlphaBackground)
            binding.viewLoadingLayout?.loadingLayout?.visibility = if (loading) View.VISIBLE else View.GONE
        }
    }

    private fun setSale(sale: Sale) {
        // Read before the assignment below, so the refund button is considered only for the sale
        // first opened, not for a linked sale reached through the toggle.
        val firstSale = !::viewingSale.isInitialized
        viewingSale = sale

        setUpClientView()
        setUpItemsView()
        setUpPaymentsView()

        binding.viewModel = SaleDetailViewModel(sale, viewModels)
        setLoadingIfNeeded(false, false)

        // A return can jump to its original sale; a sale with a return can jump to that return.
        binding.viewReturnSaleButton.visibility = if (viewingSale.isReturn || viewingSale.hasReturn()) View.VISIBLE else View.GONE

        if (firstSale && returnActions != null && !sale.hasReturn()) {
            binding.refundButton.visibility = View.VISIBLE
        }

        checkButtonDividerVisibility()
    }

    private fun setSaleIds(sale: Sale) {
        // Example: opening return 200 whose returnID is "100" gives originalSaleId 100 and
        // returningSaleId 200. A sale with a return gets its return id from a separate request
        // answered by message code 0.
        if (originalSaleId == 0L && returningSaleId == 0L) {
            originalSaleId = if (sale.isReturn) getReturnId(sale) else sale.id

            if (sale.hasReturn()) {
                setLoadingIfNeeded(true, true)
                calls.incrementAndGet()
                salesDetailDomain.getReturnSaleId(sale.id.toString())
            } else {
                returningSaleId = if (sale.isReturn) sale.id else getReturnId(sale)
            }
        }
    }

    private fun setUpClientView() {
        binding.salesMiniProfile.setClient(viewingSale.client, false, 0)

        // When opened from the client profile, the mini profile is not made clickable.
        if (!fromClientProfile) {
            if (!viewingSale.client.isWalkInClient && SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewClientProfile) {
                binding.salesMiniProfile.setOnClickListener {
                    ClientCache.setMostRecentClient(viewingSale.client)
                    startActivity(ClientProfileActivity.newIntent(this@SaleDetailActivity, viewingSale.client, "sale-detail"))
                }
            }
        }
    }

    private fun setUpItemsView() {
        // viewModels is reused across loads and handed to SaleDetailViewModel, so the previous
        // sale's items must be dropped first.
        viewModels.clear()
        binding.productListList.removeAllViews()

        viewingSale.itemsCollection.forEach {
            val viewModel = SaleDetailSoldItemViewModel(it, viewingSale.isReturn)
            binding.productListList.addView(SaleDetailSoldItemView(this).apply { setViewModel(viewModel) })
            viewModels.add(viewModel)
        }
    }

    private fun setUpPaymentsView() {
        binding.paymentMethodsList.removeAllViews()

        viewingSale.paymentsCollection.forEach {
            // Uses the configured rule name for this payment type if one exists, else the legacy
            // name resource.
            val viewModel = SaleDetailPaymentItemViewModel(
                    SDKMBOConfigProvider.getInstance().paymentMethodTypeRules[it.type]?.name
                            ?: getString(PaymentUtilities.getLegacyName(it.paymentType)),
                    it.notes,
                    ContextCompat.getDrawable(this, it.paymentType.paymentIcon),
                    it.amount,
                    viewingSale.isReturn)
            binding.paymentMethodsList.addView(SaleDetailPaymentItemView(this).apply { setViewModel(viewModel) })
        }
    }

    override fun handleMessage(message: Message) {
        // Views are changed only on the UI thread. Codes 4 and -2 keep the screen open with a
        // snackbar; -1 closes it.
        runOnUiThread {
            // Message codes posted by SalesDetailDomain
            when (message.what) {
                0 -> onReturnIdReceived(message.`object` as? String)
                1 -> onSaleReceived(message.`object` as? Sale)
                2 -> onSaleReceiptReceived(message.`object` as? String)
                3 -> onOrderReturnActionsReceived(message.`object` as? OrderReturnActions)
                4 -> {
                    Lumber.logEntry(BreadcrumbLog("Error getting order return actions"))
                    onError(false)
                }
                -2 -> {
                    Lumber.logEntry(BreadcrumbLog("Error getting sale receipt"))
                    onError(false)
                }
                -1 -> {
                    Lumber.logEntry(BreadcrumbLog("Error getting sale object"))
                    onError(true)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A completed refund is reported to the caller, and this screen closes.
        if (resultCode == RESULT_OK && requestCode == ISSUE_REFUND_INTENT_REQUEST_CODE) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_sales_detail, null, false)
        setContentView(binding.root)

        fromClientProfile = intent.getBooleanExtra(EXTRA_FROM_CLIENT_PROFILE, false)

        initViews()

        val saleId = intent.getLongExtra(EXTRA_SALE_ID, 0L)

        getSale(saleId.toString())

        // The overlay is already up from getSale, so only the counter is raised, to 2.
        if (SDKMBOConfigProvider.getInstance().staffPermissions.allowedToRefundSales) {
            calls.incrementAndGet()
            salesDetailDomain.getSaleOrderReturnActions(saleId)
        }

        BehaviorLogger.logInteraction("Sales", "Sale Detail: Viewing")
    }

    private fun initViews() {
        // No increment here: with calls at 0, setSale's decrement is skipped by the guard, and the
        // overlay still hides.
        binding.viewReturnSaleButton.setOnClickListener {
            if (viewingSale.isReturn) {
                setLoadingIfNeeded(true, false)
                salesDetailDomain.getSale(originalSaleId.toString())
            } else if (viewingSale.hasReturn()) {
                setLoadingIfNeeded(true, false)

                salesDetailDomain.getSale(returningSaleId.toString())
            } else {
                onError(false)
            }
        }

        binding.viewReceiptButton.setOnClickListener {
            AlertDialog.Builder(this).setItems(receiptTypeMap.values.toTypedArray()) { _, which ->
                val selected = receiptTypeMap.keys.toTypedArray()[which]

                BehaviorLogger.logInteraction("Sales", "Sale Detail: View Receipt Button Clicked", "Type", selected)

                // Shows the semi-transparent overlay over the current content, then counts the
                // receipt request.
                setLoadingIfNeeded(true, false)
                calls.incrementAndGet()

                salesDetailDomain.getSaleReceipt(viewingSale.id, selected)
            }.show()
        }

        binding.refundButton.setOnClickListener {
            BehaviorLogger.logInteraction("Sales", "Sale Detail: Refund Button Clicked")
            // The request code lets onActivityResult recognise the refund result.
            startActivityForResult(Intent(this, IssueRefundActivity::class.java)
                    .putExtra("EXTRA_ORDER_RETURN_ACTIONS", SafeGson.toJson(returnActions))
                    .putExtra("SaleIdExtra", viewingSale.id)
                    .putExtra("EXTRA_CLIENT", viewingSale.client), ISSUE_REFUND_INTENT_REQUEST_CODE)
        }

        // Reuses a dialog already registered under this tag, for example after the activity is
        // recreated; otherwise creates a new one.
        receiptDialog = supportFragmentManager.findFragmentByTag(FullscreenDialog::class.java.name) as? TermsAgreementFullScreenDialog
                ?: TermsAgreementFullScreenDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            false
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with register in onResume.
        salesDetailDomain.eventQueue.unregister()
    }

    override fun onResume() {
        super.onResume()
        salesDetailDomain.eventQueue.register(this)
    }

    companion object {
        const val EXTRA_FROM_CLIENT_PROFILE = "fromClientProfile"
        const val EXTRA_SALE_ID = "SaleID_Extra"
        /**
         * Matched against requestCode in onActivityResult.
         */
        const val ISSUE_REFUND_INTENT_REQUEST_CODE = 1
    }
}
