/*
 * Runs the refund flow for one sale. onCreate reads the client, sale id and optional pre-fetched
 * return actions from the intent. When the actions include RETURNABLE, SalesDetailDomain fetches
 * the OrderForReturn, its replies come back through the EventQueue into handleMessage, and
 * IssueRefundFragment is shown. Moving on loads RetailAuthorizationFragment, and
 * onAnimationStarted then sends a ReturnOrderRequest through MBPaymentsApi.returnOrder; success
 * hands completed data to the authorization fragment, while failure returns to the form and shows
 * an alert. onProcessFinished opens ReceiptActivity, and an OK result from it closes this activity
 * with RESULT_OK.
 */
package com.galrelor.express.feature.sales.refunds.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import com.android.volley.VolleyError
import com.galrelor.android.api.sales.model.MBApiErrorResponse
import com.galrelor.android.api.sales.model.pos.refunds.EOrderReturnAction
import com.galrelor.android.api.sales.model.pos.refunds.OrderForReturn
import com.galrelor.android.api.sales.model.pos.refunds.OrderPaymentRefundRequest
import com.galrelor.android.api.sales.model.pos.refunds.OrderReturnActions
import com.galrelor.android.api.sales.model.pos.refunds.ReturnOrderRequest
import com.galrelor.android.api.subscriber.MBPaymentsApi
import com.galrelor.android.util.SafeGson
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.arch.eventqueue.EventQueue
import com.galrelor.express.arch.eventqueue.Message
import com.galrelor.express.arch.events.ui.RetailEvents
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.databinding.ActivityIssueRefundBinding
import com.galrelor.express.feature.sales.refunds.fragments.IssueRefundFragment
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.activities.ReceiptActivity
import com.galrelor.express.ui.fragments.RetailAuthorizationFragment
import com.galrelor.express.ui.viewdomain.SalesDetailDomain
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.subscriber.CompletedReturnSaleData
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData
import com.galrelor.mbbizsdk.util.NumberUtils
import java.util.Calendar

class IssueRefundActivity : BaseActivity(), RetailAuthorizationFragment.RetailAuthorizationFragmentListeners, IssueRefundFragment.IssueRefundListeners, EventQueue.Callback {

    private lateinit var binding: ActivityIssueRefundBinding
    /**
     * The domain owns its own EventQueue; this activity is registered as its callback only between
     * onStart and onStop.
     */
    private val salesDetailDomain: SalesDetailDomain = SalesDetailDomain(EventQueue())
    private lateinit var loadingLayout: View
    /**
     * Tag of the fragment on screen; onBackPressed uses it to allow back navigation only from the
     * refund form.
     */
    private var currentFragment: String? = null
    private var retailAuthorizationFragment: RetailAuthorizationFragment? = null
    private var issueRefundFragment: IssueRefundFragment? = null
    private var orderForReturn: OrderForReturn? = null
    /**
     * Null when the intent carried no sale id; onCreate closes the activity in that case.
     */
    private var saleId: Long? = null

    companion object {
        const val RETAIL_AUTHORIZATION_FRAGMENT_TAG = "RetailAuthorizationFragmentTag"
        const val ISSUE_REFUND_FRAGMENT_TAG = "IssueRefundFragmentTag"

        const val EXTRA_SALE_ID = "SaleIdExtra"
        const val EXTRA_CLIENT = "EXTRA_CLIENT"
        const val EXTRA_ORDER_RETURN_ACTIONS = "EXTRA_ORDER_RETURN_ACTIONS"

        /**
         * Matched in onActivityResult so that only the receipt screen's OK result closes this
         * activity.
         */
        private const val RECEIPT_ACTIVITY_REQUEST_CODE = 1
        /**
         * Compared case-insensitively with the first API error's Detail in throwAlertError to pick
         * the unsettled-sale message.
         */
        const val ERROR_UNSETTLED_TRANSACTION_TAG = "transaction might not be settled"
    }

    override fun handleMessage(message: Message) {
        // Message codes other than these four are ignored.
        when (message.what) {
            // order for return received
            5 -> {
                loadingLayout.visibility = View.GONE
                (message.`object` as OrderForReturn).let {
                    onOrderForReturnReceived(it)
                }
            }
            // order for return request failed
            6 -> {
                onError()
            }
            // sale order return actions received
            3 -> {
                onOrderReturnActionsReceived(message.`object` as? OrderReturnActions)
            }
            // sale order return actions request failed
            4 -> {
                Lumber.logger.log(BreadcrumbLog("Error getting order return actions"))
                onError()
            }
        }
    }

    private fun finishActivity() {
        // Reached only from onActivityResult after the receipt returns OK, so the caller sees
        // RESULT_OK only once a refund has reached the receipt.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun getCurrentRefundPaymentNamesAndAmounts(): List<Pair<String, Double>> {
        // Each refund payment becomes a label formatted from its name and description, paired with
        // its amount as a Double; before the fragment exists the list is empty and the total is
        // 0.0.
        return issueRefundFragment?.refundPaymentViewModels?.map { Pair(getString(R.string.payment_short_description, it.name, it.description), it.amount.toDouble()) }
                ?: emptyList()
    }

    /**
     * Sums the amounts, for example payments of 20.0 and 5.5 give 25.5; used both for the
     * authorization title and for the completed-sale data.
     */
    private fun getCurrentRefundTotal(): Double = getCurrentRefundPaymentNamesAndAmounts().fold(0.0) { total, next -> total + next.second }

    private fun getListOfPayment(): ArrayList<String> {
        // Labels come from the fragment's replaced refund payments (Name and Notes) and are used
        // only when a new authorization fragment has to be created.
        return ArrayList(issueRefundFragment?.replacedRefundPayments?.map { getString(R.string.payment_short_description, it.Name, it.Notes) }
                ?: emptyList())
    }

    private fun getPaymentListForTracker(payments: List<OrderPaymentRefundRequest>?): String {
        // Joins payment method types with ", " and then trims the trailing separator, so ["Card",
        // "Cash"] becomes "Card, Cash, " and then "Card, Cash"; a null or empty list gives "".
        var text = ""
        payments?.forEach {
            text += it.PaymentMethodType + ", "
        }

        if (text.length > 1) {
            text = text.substring(0, text.length - 2)
        }

        return text
    }

    /**
     * The site id from the SDK configuration is used as the subscriber id for the returnOrder
     * call.
     */
    private fun getSubscriberId(): String = SDKMBOConfigProvider.getInstance().site.id

    private fun loadIssueRefundFragment(fromRefund: Boolean) {
        currentFragment = ISSUE_REFUND_FRAGMENT_TAG

        // True after a failed refund: popping the back stack removes the authorization fragment
        // that loadAuthorizationFragment added, which shows the refund form again.
        if (fromRefund) {
            supportFragmentManager.popBackStack()
        } else {
            orderForReturn?.let {
                // Reuses a fragment already registered under the tag if one exists; otherwise it
                // creates one. Either way it receives the current order and is added only if not
                // yet attached.
                val issueRefundFragmentInstance = supportFragmentManager.findFragmentByTag(ISSUE_REFUND_FRAGMENT_TAG) as? IssueRefundFragment
                        ?: IssueRefundFragment()

                issueRefundFragmentInstance.setOrderForReturn(orderForReturn!!)
                issueRefundFragment = issueRefundFragmentInstance
                if (!issueRefundFragmentInstance.isAdded) {
                    supportFragmentManager
                            .beginTransaction()
                            .add(R.id.full_fragment_container, issueRefundFragmentInstance, ISSUE_REFUND_FRAGMENT_TAG)
                            .commit()
                }
            }
        }
    }

    /**
     *  We receive the orderForReturn that has information about the items and payments that are returnable for an specific sale
     */
    private fun onOrderForReturnReceived(orderForReturn: OrderForReturn?) {
        // A null order ends the flow through onError, which closes the activity.
        if (orderForReturn == null) {
            onError()
        } else {
            loadingLayout.visibility = View.GONE
            this.orderForReturn = orderForReturn
            loadIssueRefundFragment(false)
        }
    }

    /**
     *  We receive one or more of the orderReturnAction that has information for a specific order. If any of these has as action the
     *  RETURNABLE action then we proceed to call the API to get the orderForReturn object.
     */
    private fun onOrderReturnActionsReceived(orderReturnActions: OrderReturnActions?) {
        // Hidden first so that every error path leaves no spinner; it is shown again only while
        // the order for return is being fetched.
        loadingLayout.visibility = View.GONE

        if (orderReturnActions == null) {
            onError()
        } else {
            if (orderReturnActions.Actions.contains(EOrderReturnAction.RETURNABLE)) {
                saleId?.let {
                    loadingLayout.visibility = View.VISIBLE
                    // The reply arrives in handleMessage as code 5 or 6.
                    salesDetailDomain.getOrderForReturn(it)
                }
            } else {
                onError()
            }
        }
    }

    private fun throwAlertError(error: VolleyError) {
        // The generic server message stays unless the response body parses as an array of
        // MBApiErrorResponse whose first Detail contains the unsettled-transaction tag.
        var alertMessage = getString(R.string.server_error_dialog_message)
        error.networkResponse?.data?.let {
            val apiError: Array<MBApiErrorResponse>? = SafeGson.fromJson(String(it), Array<MBApiErrorResponse>::class.java)
            if (apiError != null && apiError.isNotEmpty()) {
                apiError[0].Detail?.let { errorMessage ->
                    if (errorMessage.contains(ERROR_UNSETTLED_TRANSACTION_TAG, ignoreCase = true)) {
                        alertMessage = getString(R.string.error_refunding_sale_unsettled)
                    }
                }
            }
        }

        BehaviorLogger.logInteraction("Sales", "Refund: Process Failed", "Error message", alertMessage)
        AlertDialog.Builder(this).apply {
            setMessage(alertMessage)
            setPositiveButton(android.R.string.ok, null)
            show()
        }
    }

    private fun trackRefundProcess(tag: String, returnOrderRequest: ReturnOrderRequest) {
        // The item and payment counts are logged as null when the request's lists are null.
        BehaviorLogger.logInteraction("Sales", tag,
                "Number of items", returnOrderRequest.OrderItemReturnRequests?.size,
                "Number of payments", returnOrderRequest.OrderPaymentRefundRequests?.size,
                "Payment types", getPaymentListForTracker(returnOrderRequest.OrderPaymentRefundRequests)
        )
    }

    override fun getAuthorizationText() = getString(R.string.refunding_loading)

    override fun loadAuthorizationFragment() {
        // Reuses a tagged fragment if one exists, so the payment list is passed only to a newly
        // created one.
        retailAuthorizationFragment = supportFragmentManager.findFragmentByTag(RETAIL_AUTHORIZATION_FRAGMENT_TAG) as? RetailAuthorizationFragment
                ?: RetailAuthorizationFragment.newInstance(getListOfPayment())
        currentFragment = RETAIL_AUTHORIZATION_FRAGMENT_TAG

        // The title shows the refund total, for example 25.5 formatted as currency inside
        // cart_total.
        title = resources.getString(R.string.cart_total, NumberUtils.convertValueToCurrencyFormat(getCurrentRefundTotal()))
        retailAuthorizationFragment?.let {
            supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out)
                    .replace(R.id.full_fragment_container, retailAuthorizationFragment!!, RETAIL_AUTHORIZATION_FRAGMENT_TAG)
                    .addToBackStack(null)
                    .commit()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any other result or request code leaves the activity open on the authorization screen.
        if (resultCode == Activity.RESULT_OK && requestCode == RECEIPT_ACTIVITY_REQUEST_CODE) {
            finishActivity()
        }
    }

    override fun onAnimationStarted() {
        // Does nothing unless both the order and the refund form exist. The reason, inventory
        // flag, return location and the payment and item requests are read from the form at this
        // moment, stamped with the current time.
        if (orderForReturn != null && issueRefundFragment != null) {
            val returnOrderRequest = ReturnOrderRequest(orderForReturn!!.OrderId, issueRefundFragment!!.reasonText, Calendar.getInstance().time, issueRefundFragment!!.addBackToInventoryChecked, issueRefundFragment!!.viewModel.returnLocationId, issueRefundFragment!!.createOrderPaymentRefundRequests(), issueRefundFragment!!.createOrderItemReturnRequests())
            trackRefundProcess("Refund: Process Started", returnOrderRequest)

            MBPaymentsApi.returnOrder(getSubscriberId(), orderForReturn!!.OrderId, returnOrderRequest,
                    {
                        trackRefundProcess("Refund: Process Completed", returnOrderRequest)
                        // The total and payment labels are read from the form again when the
                        // success callback runs.
                        val completedSaleData = CompletedReturnSaleData(it.OrderId, getCurrentRefundTotal(), getCurrentRefundPaymentNamesAndAmounts())
                        retailAuthorizationFragment?.completedSale(completedSaleData)
                        BusProvider.getInstance().post(RetailEvents.SaleCompletedEvent())
                    },
                    {
                        // The form is restored before the alert is shown, so the user can retry
                        // from it.
                        loadIssueRefundFragment(true)
                        throwAlertError(it)
                    }
            ).setShouldCache(false)
        }
    }

    override fun onBackPressed() {
        // While the authorization fragment is current, back presses do nothing. This includes the
        // toolbar home button, because onOptionsItemSelected routes it here.
        if (ISSUE_REFUND_FRAGMENT_TAG == currentFragment) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_issue_refund, null, false)
        setContentView(binding.root)

        loadingLayout = requireViewById(R.id.loading_layout)

        // Each extra is read only when present, so a missing extra gives null rather than a
        // default value.
        val client = if (intent.hasExtra(EXTRA_CLIENT))
            intent.getSerializableExtra(EXTRA_CLIENT) as? Client else null

        val orderReturnActions = if (intent.hasExtra(EXTRA_ORDER_RETURN_ACTIONS))
            SafeGson.fromJson(intent.getStringExtra(EXTRA_ORDER_RETURN_ACTIONS), OrderReturnActions::class.java) else null

        saleId = if (intent.hasExtra(EXTRA_SALE_ID))
            // The -1 default is never used, because hasExtra has already been checked.
            intent.getLongExtra(EXTRA_SALE_ID, -1) else null


        // Both the client and the sale id are required; without either, the activity shows the
        // generic error and closes.
        if (client != null && saleId != null) {
            Client.putClient(client)
            title = getString(R.string.issue_refund_title_with_sale_id, saleId.toString())
            loadingLayout.visibility = View.VISIBLE
            // Pre-fetched actions skip the network call; otherwise the domain fetches them and the
            // reply arrives as message code 3 or 4.
            if (orderReturnActions != null) {
                onOrderReturnActionsReceived(orderReturnActions)
            } else {
                salesDetailDomain.getSaleOrderReturnActions(saleId!!)
            }
        } else {
            Toast.makeText(this, getString(R.string.server_error_dialog_message), Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /**
     * The failure paths end here: the spinner is hidden, a generic toast is shown and the activity
     * finishes without calling setResult.
     */
    fun onError() {
        loadingLayout.visibility = View.GONE
        Toast.makeText(this, getString(R.string.server_error_dialog_message), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onProcessFinished(completedSaleData: CompletedSaleData) {
        val intent = Intent(this, ReceiptActivity::class.java)
        // The receipt is started for a result under RECEIPT_ACTIVITY_REQUEST_CODE, with
        // signatures_were_bypassed always false.
        intent.putExtra("extra_completed_sale_data", completedSaleData)
        intent.putExtra("signatures_were_bypassed", false)
        startActivityForResult(intent, RECEIPT_ACTIVITY_REQUEST_CODE)
    }

    override fun onStart() {
        super.onStart()
        // Registration happens after onCreate has set loadingLayout, so handleMessage can use it
        // safely.
        salesDetailDomain.eventQueue.register(this)
    }

    override fun onStop() {
        super.onStop()
        // After unregistering, queue replies are no longer delivered to this activity.
        salesDetailDomain.eventQueue.unregister()
    }
}
