package com.galrelor.express.feature.retail

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.galrelor.express.ui.fragments.ReportsFragment
import android.widget.AutoCompleteTextView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galrelor.express.ui.activities.CartActivity
import com.galrelor.express.ui.views.ClientSearchView
import com.galrelor.mbbizsdk.models.rest.PartialClient
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.android.volley.VolleyError
import com.galrelor.express.AppStart
import com.galrelor.express.R
import com.galrelor.express.arch.BarcodeLookupService
import com.galrelor.express.arch.eventqueue.EventQueue
import com.galrelor.express.arch.eventqueue.Message
import com.galrelor.express.arch.events.ui.CameraEvents
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.feature.sales.details.activities.SaleDetailActivity
import com.galrelor.express.feature.sales.list.activities.SalesReportActivity
import com.galrelor.express.feature.sales.list.adapters.SalesListAdapter
import com.galrelor.express.util.CalendarUtils
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.galrelor.express.feature.sales.refunds.activities.IssueRefundActivity
import com.galrelor.express.ui.activities.ReceiptActivity
import com.galrelor.express.ui.activities.CheckoutActivity
import com.galrelor.express.ui.activities.ProductListActivity
import com.galrelor.express.ui.activities.CaptureSignatureActivity
import com.galrelor.express.ui.activities.CalendarActivity
import com.galrelor.express.ui.activities.ReconcileUnpaidsActivity
import com.galrelor.express.ui.dialogs.ReconcileUnpaidsFragment
import com.galrelor.express.ui.fragments.PricingOptionsFragment
import com.galrelor.express.ui.misc.CalendarDataHandler
import com.galrelor.express.ui.viewmodels.PricingOptionViewModel
import com.galrelor.express.databinding.PricingOptionItemBinding
import com.galrelor.express.databinding.ReconciliationItemBinding
import com.galrelor.express.feature.schedule.classes.activities.ClassDetailsActivity
import com.galrelor.express.feature.schedule.classes.views.VisitListItemView
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import org.robolectric.shadows.ShadowPopupMenu
import com.galrelor.express.ui.activities.OwnerDashboardActivity
import com.galrelor.express.ui.dialogs.DashboardCardDialog
import com.galrelor.express.ui.dialogs.ExpressDatePickerDialog
import com.galrelor.express.ui.widgets.ExpressDatePicker
import android.widget.NumberPicker
import android.os.Bundle
import com.galrelor.express.ui.activities.ShoppingCartActivity
import com.galrelor.express.ui.fragments.RetailFragment
import com.galrelor.express.ui.viewdomain.CheckoutDomain
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.data.CartManager
import com.galrelor.mbbizsdk.interfaces.ISaleItem
import com.galrelor.mbbizsdk.interfaces.ISaleRepository
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.DashboardMetric
import com.galrelor.mbbizsdk.models.soap.Sale
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import com.galrelor.mbbizsdk.repositories.CatalogRepository
import com.galrelor.mbbizsdk.repositories.ClientRepository
import com.galrelor.mbbizsdk.repositories.SaleRepository
import com.galrelor.mbbizsdk.util.SDKUtilities
import java.math.BigDecimal
import java.time.Duration
import java.util.Calendar
import androidx.fragment.app.DialogFragment
import com.galrelor.express.databinding.DialogEditCartDetailsBinding
import com.galrelor.express.databinding.EditCartItemFragmentGenericBinding
import com.galrelor.express.databinding.ViewCartListItemBinding
import com.galrelor.express.ui.activities.EditCartItemActivity
import com.galrelor.express.ui.dialogs.EditCartDetailsDialog
import com.galrelor.express.ui.dialogs.PromoCodeDialog
import com.galrelor.express.ui.dialogs.SearchStaffDialog
import com.galrelor.express.ui.views.CartListItemView
import com.galrelor.express.ui.views.CartPaymentListItem
import com.galrelor.express.ui.views.CartTopView
import com.galrelor.express.ui.views.EnterPaymentACHInfoView
import com.galrelor.express.ui.views.EnterPaymentGiftCardInfoView
import com.galrelor.express.databinding.ViewEnterPaymentGiftcardInfoBinding
import com.galrelor.express.util.cart.PaymentsUtils
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/**
 * Retail against the backend stand-in: the shopping cart screen opens the client's cart, a scanned
 * barcode adds its product, checkout takes cash or the client's stored card, and the sales report
 * lists the sale; a sale's row in the report leads to its refund. The cart edits an item (quantity,
 * commission), takes a promo code and a sales rep, all of which the backend's sale carries; a reconciled
 * massage's therapist is tipped at checkout; a gift card pays part of a sale up to its balance.
 */
@RunWith(RobolectricTestRunner::class)
class RetailTest {

    private lateinit var backend: BackendServer
    private val cartManager: CartManager get() = SDKCartManagerProvider.getCartManager()

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
        // The signed-in session outlives a test in this process (the SDK keeps it statically), and
        // the sign-in screens skip the business search once one is chosen.
        if (SDKMBOConfigProvider.getInstance().accessToken == null) {
            AppStart.signIn()
        }
    }

    @After
    fun tearDown() {
        // This test's screens, still resumed and on the bus, and the cart left in the cart manager's statics, which a new process would not have.
        AppStart.pauseScreens()
        CartManager.clearInstance()
        SDKCartManagerProvider.clearInstance()
        backend.stop()
    }

    private fun waitFor(done: () -> Boolean) {
        AppStart.waitFor { if (done()) true else null }
    }

    private fun <T> listen(start: (SDKUtilities.CompletionListener<T>) -> Unit): T {
        var result: T? = null
        start(object : SDKUtilities.CompletionListener<T> {
            override fun onData(data: T) { result = data }
            override fun onErrorResponse(error: VolleyError) = fail(error.toString())
        })
        waitFor { result != null }
        return result!!
    }

    private fun client(id: String): Client = listen { ClientRepository.getInstance().requestFullClient(id, it) }

    private fun openCart(client: Client): ExpressCart {
        var cart: ExpressCart? = null
        cartManager.getCart(client, object : CartManager.CartAvailableListener {
            override fun onData(c: ExpressCart) { cart = c }
            override fun onError(message: String?) = fail(message)
        })
        waitFor { cart != null }
        return cart!!
    }

    /** Drives checkout as CheckoutActivity does: the client's methods, one payment, then the sale. */
    private class Checkout(client: Client) : EventQueue.Callback {
        val messages = mutableListOf<Message>()
        val queue = EventQueue().also { it.register(this) }
        val domain = CheckoutDomain(SDKCartManagerProvider.getCartManager(), client, queue)
        override fun handleMessage(message: Message) { messages += message }
    }

    private fun Checkout.await(what: Int): Message {
        waitFor { messages.any { it.what == what } }
        return messages.first { it.what == what }
    }

    private fun todaysSales(): List<Sale> {
        val from = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0) }
        val to = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 23) }
        var sales: List<Sale>? = null
        SaleRepository.getInstance().getSalesInDateRange(from, to, null, false, object : ISaleRepository.SalesListener {
            override fun onSalesReceived(s: List<Sale>) { sales = s }
            override fun onError(error: VolleyError) = fail(error.toString())
        })
        waitFor { sales != null }
        return sales!!
    }

    /** Signs in and opens the reports tab's entry with this label (a Compose list): returns the screen it starts. */
    private fun openReport(label: Int, type: Class<out Activity>): Activity {
        val calendar = AppStart.launch(AppStart.signIn()!!) as FragmentActivity
        calendar.requireViewById<View>(R.id.navigation_reports).performClick()
        val screen = AppStart.waitFor { calendar.supportFragmentManager.findFragmentByTag(ReportsFragment::class.java.name)?.view as? ComposeView }!!
        val text = calendar.getString(label)
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && n.config.getOrNull(SemanticsActions.OnClick) != null) n
            else n.children.firstNotNullOfOrNull { find(it) }
        AppStart.waitFor { (screen.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode?.let { find(it) } }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        return AppStart.launch(AppStart.nextStartedActivityOf(type, 5_000)!!)
    }

    /** Signs in, Retail tab, the client search: [query], tap [name]'s row: the client's shop (ShoppingCartActivity). */
    private fun openShop(query: String, name: String): Activity {
        val calendar = AppStart.launch(AppStart.signIn()!!) as FragmentActivity
        calendar.requireViewById<View>(R.id.navigation_retail).performClick()
        val search = AppStart.waitFor { calendar.supportFragmentManager.findFragmentByTag(RetailFragment::class.java.name)?.view
            ?.findViewById<ViewGroup>(R.id.client_search)?.getChildAt(0) as? ClientSearchView }!!
        search.requireViewById<AutoCompleteTextView>(R.id.search_query_text).setText(query)
        val results = search.requireViewById<ListView>(R.id.results_list)
        val row = AppStart.waitFor { (0 until results.adapter.count).firstOrNull { (results.adapter.getItem(it) as? PartialClient)?.let { c -> "${c.firstName} ${c.lastName}" } == name } }!!
        results.adapter.getView(row, null, results).requireViewById<View>(R.id.client_main_layout).performClick()
        // The tab checks the client before the cart opens.
        val shop = AppStart.launch(AppStart.nextStartedActivityOf(ShoppingCartActivity::class.java, 20_000)!!)
        waitFor { cartManager.lastAccessedCart != null }
        return shop
    }

    /** The shop's scanner: the mat's barcode, its product offered and added; then Checkout -> the cart -> Select payment -> checkout's review -> Confirm. */
    private fun scanTheMatAndCheckOut(shop: Activity): FragmentActivity = checkOut(scanTheMatIntoTheCart(shop))

    /** The shop's scanner: the mat's barcode, its product offered and added; then Checkout: the cart. */
    private fun scanTheMatIntoTheCart(shop: Activity): Activity {
        val toCart = shop.requireViewById<View>(R.id.checkout_button)
        assertEquals(View.GONE, toCart.visibility)
        // The camera's stand-in: the barcode event the scanner posts, handed to the lookup service.
        val lookup = BarcodeLookupService(shop.intent.getSerializableExtra("bundled_client") as Client).also { it.setActivity(shop as AppCompatActivity) }
        BusProvider.getInstance().register(lookup)
        BusProvider.getInstance().post(CameraEvents.BarcodeScannedEvent("0850001234561"))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { toCart.visibility == View.VISIBLE }
        BusProvider.getInstance().unregister(lookup)
        assertEquals(BigDecimal("48.60"), cartManager.lastAccessedCart.cartTotal)
        toCart.performClick()
        return AppStart.launch(AppStart.nextStartedActivityOf(CartActivity::class.java, 5_000)!!)
    }

    /** The cart's Select payment -> checkout's review -> Confirm. */
    private fun checkOut(cart: Activity): FragmentActivity {
        val selectPayment = cart.requireViewById<View>(R.id.select_payment_button)
        waitFor { selectPayment.isShown }
        selectPayment.performClick()
        val checkout = AppStart.launch(AppStart.nextStartedActivityOf(CheckoutActivity::class.java, 5_000)!!) as FragmentActivity
        android.provider.Settings.Global.putFloat(checkout.contentResolver, android.provider.Settings.Global.WINDOW_ANIMATION_SCALE, 0f)
        val confirm = checkout.requireViewById<View>(R.id.complete_sale_button)
        waitFor { confirm.isShown && confirm.isEnabled }
        confirm.performClick()
        return checkout
    }

    /** Checkout's payment method row showing [name], once listed (the device handed to the client and back: its prompt dismissed). */
    private fun tapPaymentMethod(checkout: Activity, name: String) {
        val row = { checkout.findViewById<RecyclerView>(R.id.payment_methods_list)?.let { list -> (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.paymentTextView)?.text?.toString() == name } } }
        waitFor { row() != null }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        row()!!.requireViewById<View>(R.id.paymentLayout).performClick()
    }

    /** Pays what is left with the named method, then completes the sale once nothing remains. */
    private fun payTheRestWith(checkout: Activity, name: String) {
        tapPaymentMethod(checkout, name)
        complete(checkout)
    }

    private fun complete(checkout: Activity) {
        waitFor { cartManager.lastAccessedCart.amountRemaining.signum() == 0 && checkout.requireViewById<View>(R.id.complete_sale_button).isShown }
        checkout.requireViewById<View>(R.id.complete_sale_button).performClick()
    }

    /** [name]'s shop's banner -> the unpaid visit ticked -> [option] on sale (null: the client's own, offered) pays for it -> Add to cart: the shop again, the cart holding it. */
    private fun reconcileFromTheBanner(query: String, name: String, option: String?): Activity {
        val shop = openShop(query, name)
        val banner = DataBindingUtil.getBinding<com.galrelor.express.databinding.ActivityShoppingCartBinding>(shop.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.banner
        waitFor { banner.isShown }
        banner.performClick()
        val reconcile = AppStart.launch(AppStart.nextStartedActivityOf(ReconcileUnpaidsActivity::class.java, 5_000)) as ReconcileUnpaidsActivity
        waitFor { reconcile.supportFragmentManager.findFragmentById(R.id.content) is ReconcileUnpaidsFragment }
        val unpaids = reconcile.requireViewById<RecyclerView>(R.id.recycler_view)
        waitFor { unpaids.findViewHolderForAdapterPosition(0) != null }
        // The banner's visits come unticked: open the row's list, tick the visit, then its pricing.
        val row = DataBindingUtil.getBinding<ReconciliationItemBinding>(unpaids.findViewHolderForAdapterPosition(0)!!.itemView)!!
        row.unpaidScheduleItemsHeader.performClick()
        row.unpaidScheduleItemsList.getChildAt(0).performClick()
        if (option != null) {
            row.selectPricingOption.root.performClick()
            waitFor { reconcile.supportFragmentManager.findFragmentById(R.id.content) is PricingOptionsFragment }
            val options = reconcile.supportFragmentManager.findFragmentById(R.id.content)!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
            waitFor { options.childCount > 0 }
            (0 until options.childCount).mapNotNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(options.getChildAt(it)) as? PricingOptionItemBinding }
                .single { (it.vm as PricingOptionViewModel).name == option }.root.performClick()
            waitFor { reconcile.supportFragmentManager.findFragmentById(R.id.content) is ReconcileUnpaidsFragment }
        }
        reconcile.requireViewById<View>(R.id.add_to_cart_button).performClick()
        val cartShop = AppStart.launch(AppStart.nextStartedActivityOf(ShoppingCartActivity::class.java, 5_000))
        waitFor { cartManager.lastAccessedCart?.cartItemCount == 1 && cartShop.requireViewById<View>(R.id.checkout_button).isShown }
        return cartShop
    }

    @Test
    fun sellsAScannedProductForCashAndReportsTheSale() {
        val checkout = scanTheMatAndCheckOut(openShop("Lee", "Jordan Lee"))
        // Cash pays it all: 160.00 typed on its row is tendered, 111.40 change shows; Complete makes the sale and shows its receipt.
        tapPaymentMethod(checkout, "Cash")
        val tendered = AppStart.waitFor { (checkout.findViewById<RecyclerView>(R.id.cartPaymentsList)?.getChildAt(0) as? CartPaymentListItem)?.dataBinding?.paymentAmountEditText }!!
        tendered.setText("160.00")
        tendered.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        waitFor { checkout.requireViewById<TextView>(R.id.primary_text).text.contains("111.40") }
        complete(checkout)
        val receipt = AppStart.launch(AppStart.nextStartedActivityOf(ReceiptActivity::class.java, 20_000)!!)
        val sale = receipt.intent.getParcelableExtra<CompletedSaleData>("extra_completed_sale_data")!!
        assertEquals(111.40, sale.changeDue, 0.001)
        assertEquals(48.60, todaysSales().single { it.id == sale.orderId }.paymentAmount, 0.001)
    }

    @Test
    fun ownerDashboardShowsTheBusinessMetrics() {
        // Reports -> Dashboard: its cards load the business's metrics.
        val dashboard = openReport(R.string.dashboard_navigation, OwnerDashboardActivity::class.java)
        val grid = dashboard.requireViewById<GridView>(R.id.dashboard_gridview)
        waitFor { (grid.adapter?.count ?: 0) > 0 }
        val metrics = (0 until grid.adapter.count).map { grid.adapter.getItem(it) as DashboardMetric }
        assertTrue(metrics.all { !it.metric1.isNullOrEmpty() })
    }

    @Test
    fun theDashboardsDatePickerCancelledOpensOnTheSameDayAgain() {
        // The day switcher's header opens the date picker on the day shown; cancelled, it opens there again.
        val dashboard = openReport(R.string.dashboard_navigation, OwnerDashboardActivity::class.java)
        val day = {
            dashboard.requireViewById<View>(R.id.date_header).performClick()
            val picker = ShadowDialog.getLatestDialog() as android.app.DatePickerDialog
            listOf(picker.datePicker.year, picker.datePicker.month, picker.datePicker.dayOfMonth).also { picker.cancel() }
        }
        assertEquals(day(), day())
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "hdpi")
    fun dashboardCardShowsItsMetricAtItsTextSize() {
        // On a 1.5 density screen a count card's dialog shows the metric at 14sp, as on the card.
        val dashboard = openReport(R.string.dashboard_navigation, OwnerDashboardActivity::class.java) as FragmentActivity
        val grid = dashboard.requireViewById<GridView>(R.id.dashboard_gridview)
        waitFor { (grid.adapter?.count ?: 0) > 0 }
        val count = (0 until grid.adapter.count).first { (grid.adapter.getItem(it) as DashboardMetric).dataType == DashboardMetric.MetricDataType.COUNT }
        grid.adapter.getView(count, null, grid).performClick()
        fun primary(v: View): TextView? = if (v is TextView && v.transitionName == "primary") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { primary(g.getChildAt(it)) } }
        val metric = AppStart.waitFor { dashboard.supportFragmentManager.fragments.filterIsInstance<DashboardCardDialog>().singleOrNull()?.view?.let { primary(it) } }!!
        assertEquals(dashboard.resources.getDimension(R.dimen.od_metric_card_metric_one_text_size), metric.textSize, 1f)
    }

    @Test
    fun aDashboardCardOpenWhenTheProcessEndsComesBackClosed() {
        // A card's dialog open, the app's process ended (the dashboard's state kept, the statics gone) and the
        // dashboard brought back: it shows without the card's dialog, whose metric went with the process.
        val dashboard = openReport(R.string.dashboard_navigation, OwnerDashboardActivity::class.java) as FragmentActivity
        val grid = dashboard.requireViewById<GridView>(R.id.dashboard_gridview)
        waitFor { (grid.adapter?.count ?: 0) > 0 }
        grid.adapter.getView(0, null, grid).performClick()
        waitFor { dashboard.supportFragmentManager.fragments.filterIsInstance<DashboardCardDialog>().singleOrNull()?.view != null }
        val state = Bundle()
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(dashboard, state)
        DashboardCardDialog::class.java.getDeclaredField("cachedDashboardMetric").apply { isAccessible = true }.set(null, null)
        val back = Robolectric.buildActivity(OwnerDashboardActivity::class.java, dashboard.intent).setup(state)
        waitFor { back.get().supportFragmentManager.fragments.none { it is DashboardCardDialog } }
        back.pause()
    }

    /** Reports -> Sales: yesterday's seeded sale 9001 (one mat for 48.60 in cash) has its row; the row opens its detail, whose refund button starts the refund screen. */
    private fun startRefundOf9001(): Intent {
        val report = openReport(R.string.sales_navigation, SalesReportActivity::class.java)
        val sales = report.requireViewById<RecyclerView>(R.id.recent_sales_listview)
        // The row (after 9002, made later that day) is scrolled to; its main area takes the tap (its refund button is behind a swipe).
        val row = AppStart.waitFor { (0 until (sales.adapter?.itemCount ?: 0)).firstOrNull { sales.adapter!!.getItemId(it) == 9001L } }!!
        sales.scrollToPosition(row)
        AppStart.waitFor { sales.findViewHolderForItemId(9001L) }.itemView.requireViewById<View>(R.id.main_info_container).performClick()
        val detail = AppStart.launch(AppStart.nextStartedActivityOf(SaleDetailActivity::class.java, 5_000)!!)
        val refundButton = detail.requireViewById<View>(R.id.refund_button)
        waitFor { refundButton.visibility == View.VISIBLE }
        refundButton.performClick()
        return AppStart.nextStartedActivityOf(IssueRefundActivity::class.java, 5_000)
    }

    @Test
    fun refundsASaleFromTheSalesReport() {
        val refund = AppStart.launch(startRefundOf9001())
        waitFor { refund.findViewById<View>(R.id.complete_refund_button)?.isShown == true }
        refund.requireViewById<EditText>(R.id.reasonForReturnEditText).setText("Damaged")
        android.provider.Settings.Global.putFloat(refund.contentResolver, android.provider.Settings.Global.WINDOW_ANIMATION_SCALE, 0f)
        refund.requireViewById<View>(R.id.complete_refund_button).performClick()
        // The receipt opens once the return is done (animations off, as on a test device).
        val receipt = AppStart.waitFor { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.takeIf { it.component?.className == ReceiptActivity::class.java.name } }
        val returned = receipt!!.getParcelableExtra<CompletedSaleData>("extra_completed_sale_data")!!
        assertEquals(-48.60, todaysSales().single { it.id == returned.orderId }.paymentAmount, 0.001)
    }

    @Test
    fun theRefundScreenSurvivesARotation() {
        val refund = AppStart.controller(startRefundOf9001())
        waitFor { refund.get().findViewById<View>(R.id.complete_refund_button)?.isShown == true }
        // Recreated, it takes the order to refund, loaded again, without failing.
        refund.recreate()
        waitFor { refund.get().requireViewById<View>(R.id.loading_layout).visibility == View.GONE }
    }

    @Test
    fun listsASaleMadeTodayFirstAndEachSaleOnceInTheSalesReport() {
        payTheRestWith(scanTheMatAndCheckOut(openShop("Lee", "Jordan Lee")), "Cash")
        val sale = AppStart.launch(AppStart.nextStartedActivityOf(ReceiptActivity::class.java, 20_000)!!).intent.getParcelableExtra<CompletedSaleData>("extra_completed_sale_data")!!
        // Reports -> Sales, scrolled to its end: each page is fetched while the refresh spinner shows.
        val report = openReport(R.string.sales_navigation, SalesReportActivity::class.java)
        val sales = report.requireViewById<RecyclerView>(R.id.recent_sales_listview)
        val loading = report.requireViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        waitFor { (sales.adapter?.itemCount ?: 0) > 0 && !loading.isRefreshing }
        var rows = -1
        while (rows != sales.adapter!!.itemCount) {
            rows = sales.adapter!!.itemCount
            sales.scrollToPosition(rows - 1)
            waitFor { !loading.isRefreshing }
        }
        val adapter = sales.adapter as SalesListAdapter
        val today = Calendar.getInstance().apply { CalendarUtils.setToMidnight(this) }
        assertEquals(listOf(today.timeInMillis, sale.orderId), listOf(adapter.getItemId(0), adapter.getItemId(1)))
        val ids = (0 until rows).filterNot { adapter.isHeader(it) }.map { adapter.getItemId(it) }
        assertEquals(ids.distinct(), ids)
        assertTrue(ids.containsAll(listOf(9001L, 9002L)))
    }

    /** The contract's start-date picker, as the package details screen opens it, on the signed-in calendar: on today. */
    private fun startDatePicker(): ExpressDatePicker {
        val today = Calendar.getInstance()
        return ExpressDatePickerDialog(AppStart.launch(AppStart.signIn()!!), { _, _, _, _ -> },
            today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE)).datePicker
    }

    /** Midnight of this year's [day] of [month]. */
    private fun thisYears(month: Int, day: Int): Calendar = Calendar.getInstance().apply { CalendarUtils.setToMidnight(this); set(get(Calendar.YEAR), month, day) }

    @Test
    fun theStartDatePickerTakesALaterEarliestDayInTheSameYear() {
        // Its earliest day set to 1 March, then to 1 June of this year: 1 June it is.
        val picker = startDatePicker()
        picker.minDate = thisYears(Calendar.MARCH, 1).timeInMillis
        picker.minDate = thisYears(Calendar.JUNE, 1).timeInMillis
        assertEquals(thisYears(Calendar.JUNE, 1).timeInMillis, picker.minDate)
    }

    @Test
    fun theStartDatePickerTakesAnEarlierLatestDayInTheSameYear() {
        // Its latest day set to 30 November, then to 31 August of this year: 31 August it is.
        val picker = startDatePicker()
        picker.maxDate = thisYears(Calendar.NOVEMBER, 30).timeInMillis
        picker.maxDate = thisYears(Calendar.AUGUST, 31).timeInMillis
        assertEquals(thisYears(Calendar.AUGUST, 31).timeInMillis, picker.maxDate)
    }

    @Test
    fun theStartDatePickerTakesItsYearsFromItsAttributes() {
        // Given the years 2000 to 2010 as attributes, it spans those years; made in code without attributes, 1900 to 2100.
        val calendar = AppStart.launch(AppStart.signIn()!!)
        val years = { picker: ExpressDatePicker -> listOf(picker.minDate, picker.maxDate).map { Calendar.getInstance().apply { timeInMillis = it }.get(Calendar.YEAR) } }
        val attributes = Robolectric.buildAttributeSet().addAttribute(android.R.attr.minDate, "2000").addAttribute(android.R.attr.maxDate, "2010").build()
        assertEquals(listOf(2000, 2010), years(ExpressDatePicker(calendar, attributes)))
        assertEquals(listOf(1900, 2100), years(ExpressDatePicker(calendar, null)))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theStartDatePickerOnItsLastDateTakesFewerDates() {
        // Offered the first of January to May and moved to 1 May, then offered the first of January and February: it offers the two.
        val picker = startDatePicker()
        picker.setDates(Array(5) { thisYears(it, 1) })
        picker.updateDate(thisYears(Calendar.MAY, 1).get(Calendar.YEAR), Calendar.MAY, 1)
        picker.setDates(Array(2) { thisYears(it, 1) })
        assertEquals(2, find(picker, NumberPicker::class.java).single().displayedValues.size)
    }

    private fun <T : View> find(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
        else emptyList()

    @Test
    fun reconcilesAnUnpaidClassVisitFromTheRoster() {
        // Today's 9:00 class from the schedule (all staff), as the day view's tap opens it.
        val calendar = AppStart.launch(AppStart.signIn()!!) as CalendarActivity
        val today = { CalendarDataHandler.getInstance(calendar).getScheduleDayList(Calendar.getInstance()).orEmpty() }
        waitFor { today().isNotEmpty() }
        calendar.allStaffSelected()
        waitFor { today().any { it.title.toString() == "Vinyasa Flow" } }
        val vinyasa = today().first { it.title.toString() == "Vinyasa Flow" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        vinyasa.eventClickHandler.onClick(vinyasa.startMillis)
        val details = AppStart.launch(AppStart.nextStartedActivityOf(ClassDetailsActivity::class.java, 20_000)) as ClassDetailsActivity

        // Casey's pass has run out: the row's menu offers to pay, which opens reconciliation of the day.
        waitFor { find(details.window.decorView, VisitListItemView::class.java).size >= 2 }
        val casey = find(details.window.decorView, VisitListItemView::class.java)[1]
        casey.requireViewById<View>(R.id.overflow_layout).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.buyButton))
        val reconcile = AppStart.launch(AppStart.nextStartedActivityOf(ReconcileUnpaidsActivity::class.java, 5_000)) as ReconcileUnpaidsActivity
        waitFor { reconcile.supportFragmentManager.findFragmentById(R.id.content) is ReconcileUnpaidsFragment }
        val unpaids = reconcile.requireViewById<RecyclerView>(R.id.recycler_view)
        waitFor { unpaids.findViewHolderForAdapterPosition(0) != null }
        assertEquals(1, unpaids.adapter!!.itemCount)
        DataBindingUtil.getBinding<ReconciliationItemBinding>(unpaids.findViewHolderForAdapterPosition(0)!!.itemView)!!
            .selectPricingOption.root.performClick()

        // The pricing options of the class's program: a drop-in pays for it.
        waitFor { reconcile.supportFragmentManager.findFragmentById(R.id.content) is PricingOptionsFragment }
        val options = reconcile.supportFragmentManager.findFragmentById(R.id.content)!!.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        waitFor { options.childCount > 0 }
        val rows = (0 until options.childCount).mapNotNull { DataBindingUtil.getBinding<androidx.databinding.ViewDataBinding>(options.getChildAt(it)) as? PricingOptionItemBinding }
        rows.single { (it.vm as PricingOptionViewModel).name == "Drop-in Class" }.root.performClick()
        waitFor { reconcile.supportFragmentManager.findFragmentById(R.id.content) is ReconcileUnpaidsFragment }
        reconcile.requireViewById<View>(R.id.add_to_cart_button).performClick()

        // The cart opens with the drop-in paying for the visit; cash settles it and the visit is paid.
        AppStart.launch(AppStart.nextStartedActivityOf(ShoppingCartActivity::class.java, 5_000))
        waitFor { cartManager.lastAccessedCart?.cartItemCount == 1 }
        assertEquals(BigDecimal("23.76"), cartManager.lastAccessedCart.cartTotal)
        val client = client("1002")
        val checkout = Checkout(client)
        checkout.domain.getConsumerPaymentMethods()
        val methods = checkout.await(CheckoutDomain.GOT_CONSUMER_PAYMENT_METHODS).objects[0] as Array<*>
        checkout.domain.addPayment(ExpressPaymentMethod(methods.map { it as PaymentMethod }.first { it.type == "Cash" }))
        checkout.await(CheckoutDomain.PAYMENT_ADDED)
        checkout.domain.checkout()
        checkout.await(CheckoutDomain.COMPLETED_SALE)
        assertEquals(listOf("1002"), backend.store().find("classes", "ID", "5001").getAsJsonArray("_paid").map { it.asString })
    }

    @Test
    fun paysWithTheStoredCardAndEmailsTheReceipt() {
        // Jordan's card on file pays the scanned mat.
        val checkout = scanTheMatAndCheckOut(openShop("Lee", "Jordan Lee"))
        // No contract in the cart: the review asked for the device handed over without one to review.
        val messages = ShadowDialog.getShownDialogs().mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }
        assertTrue(messages.toString(), checkout.getString(R.string.please_hand_over_device) in messages)
        payTheRestWith(checkout, "Visa 4242")

        // A card sale asks for the client's signature, then shows the receipt, which is emailed.
        val signature = AppStart.launch(AppStart.nextStartedActivityOf(CaptureSignatureActivity::class.java, 20_000)) as CaptureSignatureActivity
        signature.requireViewById<View>(R.id.getsign).performClick()
        val receipt = AppStart.launch(AppStart.nextStartedActivityOf(ReceiptActivity::class.java, 5_000))
        val sale = receipt.intent.getParcelableExtra<CompletedSaleData>("extra_completed_sale_data")!!
        assertEquals(48.60, todaysSales().single { it.id == sale.orderId }.paymentAmount, 0.001)
        val email = DataBindingUtil.getBinding<com.galrelor.express.databinding.EmailConfirmationFragmentGenericBinding>(
            (receipt as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentById(R.id.email_confirmation_fragment)!!.requireView())!!
        // A mistyped address is refused; corrected, the receipt is sent again.
        email.emailAddressEditText.setText("jordan@@mail.example")
        email.sendEmailReceiptButton.performClick()
        waitFor { receipt.requireViewById<View>(R.id.loading_layout).visibility == View.GONE }
        assertTrue(backend.store().all("sentReceipts").isEmpty())
        email.emailAddressEditText.setText("jordan@mail.example")
        email.sendEmailReceiptButton.performClick()
        waitFor { backend.store().all("sentReceipts").isNotEmpty() }
        assertEquals("jordan@mail.example", backend.store().all("sentReceipts").single().get("Email").asString)
    }

    @Test
    fun aSaleTriedAgainWithOtherPaymentsListsThePaymentsItNowHas() {
        // Jordan's card on file pays the mat, but the sale fails: the backend finds the cart not paid in full.
        val checkout = scanTheMatAndCheckOut(openShop("Lee", "Jordan Lee"))
        tapPaymentMethod(checkout, "Visa 4242")
        waitFor { cartManager.lastAccessedCart.amountRemaining.signum() == 0 }
        backend.store().all("carts").single { it.get("State").asString == "Active" }.getAsJsonObject("Totals").addProperty("AmountRemaining", "1.00")
        val authorization = { checkout.supportFragmentManager.findFragmentByTag("retail_authorization_fragment") }
        // (The backend held while the authorization, listing the card, shows.)
        synchronized(backend.store()) {
            complete(checkout)
            waitFor { authorization()?.isAdded == true }
            assertEquals(1, authorization()!!.requireView().requireViewById<ListView>(R.id.payment_list).adapter.count)
        }
        waitFor { authorization() == null }
        // Back takes the card off (its prompt confirmed); Confirm, and cash pays for it: the sale lists no card to authorize.
        checkout.onBackPressed()
        AppStart.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val confirm = checkout.requireViewById<View>(R.id.complete_sale_button)
        waitFor { cartManager.lastAccessedCart.payments.isEmpty() && confirm.isShown && confirm.isEnabled }
        confirm.performClick()
        payTheRestWith(checkout, "Cash")
        AppStart.launch(AppStart.nextStartedActivityOf(ReceiptActivity::class.java, 20_000)!!)
        assertEquals(0, authorization()!!.requireView().requireViewById<ListView>(R.id.payment_list).adapter.count)
    }

    @Test
    fun browsesTheCatalogIntoTheCart() {
        // The client's retail screen offers the catalog's kinds; products open by category.
        val shop = openShop("Lee", "Jordan Lee")
        // The browse tabs come once the client's cart is loaded.
        waitFor { shop.findViewById<RecyclerView?>(R.id.recycler_view)?.findViewHolderForAdapterPosition(0) != null }
        val browse = shop.requireViewById<RecyclerView>(R.id.recycler_view)
        browse.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val products = AppStart.launch(AppStart.nextStartedActivityOf(ProductListActivity::class.java, 5_000))
        val categories = products.requireViewById<android.widget.ListView>(R.id.product_category_list)
        waitFor { (categories.adapter?.count ?: 0) == 2 }
        assertEquals("Gear", (categories.adapter.getItem(0) as com.galrelor.android.api.sales.model.pos.browse.BrowseRetailCategory).name)
        categories.performItemClick(null, 0, 0)

        // The category's products; tapping the mat puts it in the cart and offers checkout.
        val feed = products.requireViewById<RecyclerView>(R.id.catalog_feed_list)
        waitFor { feed.adapter?.itemCount == 2 && feed.findViewHolderForAdapterPosition(0) != null }
        feed.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // (The item shows at once; the cart's totals follow when it is read back.)
        waitFor { cartManager.lastAccessedCart?.cartItemCount == 1 && cartManager.lastAccessedCart.cartTotal.compareTo(BigDecimal("48.60")) == 0 }
        waitFor { products.requireViewById<View>(R.id.catalog_feed_checkout_button).isShown }

        // The shop's Favorites tab lists the marked products only; tapping the balm adds it too.
        shop.requireViewById<com.google.android.material.tabs.TabLayout>(R.id.layout_tab).getTabAt(1)!!.select()
        val favorites = shop.requireViewById<RecyclerView>(R.id.favorites_list)
        waitFor { favorites.adapter?.itemCount == 2 && favorites.findViewHolderForAdapterPosition(1) != null }
        favorites.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor { cartManager.lastAccessedCart.cartItemCount == 2 && cartManager.lastAccessedCart.cartTotal.compareTo(BigDecimal("74.52")) == 0 }
    }

    @Test
    fun paysAVisitWithTheClientsOwnPackAtNoCharge() {
        // Jordan's place in today's class, from his shop's banner: his own 10 Class Pack, offered, pays for it; the cart totals 0.00.
        val shop = reconcileFromTheBanner("Lee", "Jordan Lee", null)
        assertEquals(0, cartManager.lastAccessedCart.cartTotal.signum())
        shop.requireViewById<View>(R.id.checkout_button).performClick()
        val checkout = checkOut(AppStart.launch(AppStart.nextStartedActivityOf(CartActivity::class.java, 5_000)!!))
        payTheRestWith(checkout, "Cash")
        val sale = AppStart.launch(AppStart.nextStartedActivityOf(ReceiptActivity::class.java, 20_000)!!).intent.getParcelableExtra<CompletedSaleData>("extra_completed_sale_data")!!
        assertEquals(listOf("0.00"), backend.store().find("sales", "SaleID", sale.orderId.toString()).getAsJsonArray("Payments").map { it.asJsonObject.get("PaymentAmount").asString })
        assertEquals("6", backend.store().find("clientServices", "ID", "6001").get("Remaining").asString)
    }

    @Test
    fun editsACartItemTakesAPromoCodeAndASalesRepIntoTheSale() {
        val cart = scanTheMatIntoTheCart(openShop("Lee", "Jordan Lee")) as FragmentActivity
        // The mat's row opens its editor: two mats, Done; the cart's total is the backend's for two.
        val rows = cart.requireViewById<RecyclerView>(R.id.cart_item_list_view)
        val row = AppStart.waitFor { rows.findViewHolderForAdapterPosition(1)?.itemView as? CartListItemView }!!
        DataBindingUtil.getBinding<ViewCartListItemBinding>(row.getChildAt(0))!!.cartItemLayout.performClick()
        val edit = AppStart.launch(AppStart.nextStartedActivityOf(EditCartItemActivity::class.java, 5_000)) as FragmentActivity
        val item = AppStart.waitFor { edit.supportFragmentManager.findFragmentById(android.R.id.content)?.view
            ?.let { DataBindingUtil.getBinding<EditCartItemFragmentGenericBinding>(it) }?.takeIf { it.cartItemQuantityEditText.text.toString() == "1" } }!!
        item.cartItemQuantityEditText.setText("2")
        // Its commission goes to Maya Patel (of the staff who sell).
        item.commisionContainer.performClick()
        AppStart.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.listView != null } }!!.listView.let { it.performItemClick(null, (0 until it.adapter.count).first { i -> it.adapter.getItem(i).toString() == "Maya Patel" }, 0) }
        waitFor { item.commissionStaffChooserButton.text.toString() == "Maya Patel" }
        item.updateButton.performClick()
        waitFor { edit.isFinishing }
        assertEquals(BigDecimal("97.20"), cartManager.lastAccessedCart.cartTotal)

        // A promo code: an unknown one is refused on its field; the spring sale takes 10% off before tax.
        cart.requireViewById<View>(R.id.promo_code_button).performClick()
        val promo = AppStart.waitFor { (cart.supportFragmentManager.findFragmentByTag(PromoCodeDialog::class.java.name)
            as? DialogFragment)?.dialog?.takeIf { it.isShowing } }!!
        val field = promo.requireViewById<TextInputLayout>(R.id.promo_text_input_layout)
        promo.requireViewById<EditText>(R.id.promo_code_edit_field).setText("NOPE")
        promo.requireViewById<View>(R.id.promo_code_entry_button).performClick()
        waitFor { field.error?.toString() == cart.getString(R.string.promo_entry_failed_message) }
        promo.requireViewById<EditText>(R.id.promo_code_edit_field).setText("spring10")
        promo.requireViewById<View>(R.id.promo_code_entry_button).performClick()
        waitFor { !promo.isShowing }
        assertEquals(BigDecimal("87.48"), cartManager.lastAccessedCart.cartTotal)

        // The cart's header -> its details -> Sales rep: Sam Okafor; the cash sale is his, at the promo's price.
        (AppStart.waitFor { rows.findViewHolderForAdapterPosition(0)?.itemView as? CartTopView }!!.getChildAt(0)).performClick()
        val details = AppStart.waitFor { cart.supportFragmentManager.findFragmentByTag(EditCartDetailsDialog::class.java.name)?.view }!!
        DataBindingUtil.getBinding<DialogEditCartDetailsBinding>(details)!!.changeSalesRepButton.performClick()
        val reps = AppStart.waitFor { (cart.supportFragmentManager.findFragmentByTag(SearchStaffDialog::class.java.name)
            as? DialogFragment)?.dialog?.takeIf { it.isShowing } }!!.requireViewById<ListView>(R.id.results_list)
        val sam = AppStart.waitFor { (0 until reps.adapter.count).firstOrNull { (reps.adapter.getItem(it) as? ExpressStaffUser)?.name == "Sam Okafor" } }!!
        reps.adapter.getView(sam, null, reps).performClick()
        waitFor { cartManager.lastAccessedCart.salesRep?.name == "Sam Okafor" }
        val checkout = checkOut(cart)
        payTheRestWith(checkout, "Cash")
        val sale = AppStart.launch(AppStart.nextStartedActivityOf(ReceiptActivity::class.java, 20_000)!!).intent.getParcelableExtra<CompletedSaleData>("extra_completed_sale_data")!!
        assertEquals(87.48, todaysSales().single { it.id == sale.orderId }.paymentAmount, 0.001)
        val recorded = backend.store().find("sales", "SaleID", sale.orderId.toString())
        assertEquals("100000004", recorded.get("SalesRepID").asString)
        assertEquals("[100000001]", recorded.getAsJsonArray("Items")[0].asJsonObject.get("CommissionStaffIDs").asString)
    }

    @Test
    fun paysPartByGiftCardAndTheRestInCash() {
        // Checkout's Gift card: an unknown number is refused on its field; the seeded card's 20.00 balance pays part of the mat.
        val checkout = scanTheMatAndCheckOut(openShop("Lee", "Jordan Lee"))
        tapPaymentMethod(checkout, "Gift card")
        val number = AppStart.waitFor { checkout.findViewById<EditText>(R.id.paymentCardNumberEditText)?.takeIf { it.isShown } }!!
        val next = checkout.requireViewById<View>(R.id.nextButton)
        number.setText("7000100020009999")
        waitFor { next.isEnabled }
        next.performClick()
        waitFor { checkout.requireViewById<TextInputLayout>(R.id.paymentCardNumberLayout).error?.toString() == checkout.getString(R.string.invalid_gift_card) }
        number.setText("7000100020003000")
        waitFor { next.isEnabled }
        next.performClick()
        waitFor { cartManager.lastAccessedCart.amountRemaining.compareTo(BigDecimal("28.60")) == 0 }

        // Split payment: cash pays the rest; the sale takes the card's balance to nothing.
        AppStart.waitFor { checkout.findViewById<View>(R.id.splitPaymentButton)?.takeIf { it.isShown } }!!.performClick()
        payTheRestWith(checkout, "Cash")
        val sale = AppStart.launch(AppStart.nextStartedActivityOf(ReceiptActivity::class.java, 20_000)!!).intent.getParcelableExtra<CompletedSaleData>("extra_completed_sale_data")!!
        assertEquals(listOf("20.00", "28.60"), backend.store().find("sales", "SaleID", sale.orderId.toString()).getAsJsonArray("Payments").map { it.asJsonObject.get("PaymentAmount").asString })
        assertEquals("0.00", backend.store().find("giftCards", "ID", "7000100020003000").get("Balance").asString)
    }

    @Test
    fun aBalanceAnsweredForANumberSinceChangedDoesNotPayForTheNewNumber() {
        // Checkout's Gift card: the seeded card's balance asked for, and its number changed to one no card has before the answer comes.
        val checkout = scanTheMatAndCheckOut(openShop("Lee", "Jordan Lee"))
        tapPaymentMethod(checkout, "Gift card")
        val number = AppStart.waitFor { checkout.findViewById<EditText>(R.id.paymentCardNumberEditText)?.takeIf { it.isShown } }!!
        val card = DataBindingUtil.getBinding<ViewEnterPaymentGiftcardInfoBinding>(find(checkout.window.decorView, EnterPaymentGiftCardInfoView::class.java).single().getChildAt(0))!!
        number.setText("7000100020003000")
        card.checkBalanceButton.performClick()
        number.setText("7000100020009999")
        waitFor { card.giftCardBalance.isShown }
        // Next asks about the number now entered: it is refused on its field, and nothing is paid.
        val next = checkout.requireViewById<View>(R.id.nextButton)
        waitFor { next.isEnabled }
        next.performClick()
        waitFor { checkout.requireViewById<TextInputLayout>(R.id.paymentCardNumberLayout).error?.toString() == checkout.getString(R.string.invalid_gift_card) }
        assertTrue(cartManager.lastAccessedCart.payments.isEmpty())
    }

    @Test
    fun refusesADiscoverNumberWithAWrongCheckDigit() {
        // Checkout's Credit/debit: a 6011 number one digit off fails the Luhn check and is refused on its field.
        val checkout = scanTheMatAndCheckOut(openShop("Lee", "Jordan Lee"))
        tapPaymentMethod(checkout, checkout.getString(R.string.credit_debit))
        val number = AppStart.waitFor { checkout.findViewById<EditText>(R.id.paymentNumberEditText)?.takeIf { it.isShown } }!!
        checkout.requireViewById<EditText>(R.id.paymentUserNameEditText).setText("Jordan Lee")
        number.setText("6011000000000005")
        checkout.requireViewById<EditText>(R.id.paymentExpirationEditText).setText("12 / 30")
        checkout.requireViewById<EditText>(R.id.paymentCvvEditText).setText("123")
        val next = checkout.requireViewById<View>(R.id.nextButton)
        waitFor { next.isEnabled }
        next.performClick()
        waitFor { checkout.requireViewById<TextInputLayout>(R.id.paymentNumberLayout).error?.toString() == checkout.getString(R.string.invalid_card_number) }
    }

    @Test
    fun tipsTheMassageTherapistAtCheckout() {
        // Priya's unpaid massage, from her shop's banner: a Massage 60 pays for it, into her cart.
        val cartShop = reconcileFromTheBanner("Nair", "Priya Nair", "Massage 60")
        assertEquals(BigDecimal("118.80"), cartManager.lastAccessedCart.cartTotal)
        cartShop.requireViewById<View>(R.id.checkout_button).performClick()
        val cart = AppStart.launch(AppStart.nextStartedActivityOf(CartActivity::class.java, 5_000)!!)
        val selectPayment = cart.requireViewById<View>(R.id.select_payment_button)
        waitFor { selectPayment.isShown }
        selectPayment.performClick()

        // Checkout's review asks for Ana's tip: 20% of the massage's 110.00; Confirm adds it to the cart, then cash pays it all.
        val checkout = AppStart.launch(AppStart.nextStartedActivityOf(CheckoutActivity::class.java, 5_000)!!) as FragmentActivity
        android.provider.Settings.Global.putFloat(checkout.contentResolver, android.provider.Settings.Global.WINDOW_ANIMATION_SCALE, 0f)
        waitFor { checkout.findViewById<View>(R.id.tip_preset_amount_medium_button)?.isShown == true }
        checkout.requireViewById<View>(R.id.tip_preset_amount_medium_button).performClick()
        val confirm = checkout.requireViewById<View>(R.id.complete_sale_button)
        waitFor { confirm.isShown && confirm.isEnabled }
        confirm.performClick()
        payTheRestWith(checkout, "Cash")
        val sale = AppStart.launch(AppStart.nextStartedActivityOf(ReceiptActivity::class.java, 20_000)!!).intent.getParcelableExtra<CompletedSaleData>("extra_completed_sale_data")!!
        val tip = backend.store().find("sales", "SaleID", sale.orderId.toString()).getAsJsonArray("Items").map { it.asJsonObject }.single { it.get("ProductID").asString == "tip" }
        assertEquals("100000003", tip.get("TipStaffID").asString)
        assertEquals("22.00", tip.get("UnitPrice").asString)
        assertEquals(140.80, todaysSales().single { it.id == sale.orderId }.paymentAmount, 0.001)
    }

    /** Jordan's cart holding a contract (a package whose catalog package carries its terms) and the mat; checkout opened on the contract's terms. */
    private fun checkOutAContract(): FragmentActivity {
        val shop = openShop("Lee", "Jordan Lee")
        val contract = com.google.gson.JsonParser.parseString("""{"Id": "pkg-1", "CartItems": [], "Discounts": [], "Created": "2026-01-05T10:00:00",
            "CatalogPackage": {"Id": 1, "Name": "Annual membership", "Templates": [{"Name": "Contract", "TemplateType": "Contract",
                "Metadata": [{"Key": "ContractText", "Value": "Twelve months, paid monthly."}]}]},
            "Pricing": {"AskingPrice": 0, "Discount": 0, "NetPrice": 0, "Tax": 0}}""")
        backend.store().all("carts").single { it.get("State").asString == "Active" }.getAsJsonArray("Packages").add(contract)
        val cart = scanTheMatIntoTheCart(shop)
        val selectPayment = cart.requireViewById<View>(R.id.select_payment_button)
        waitFor { selectPayment.isShown }
        selectPayment.performClick()
        val checkout = AppStart.launch(AppStart.nextStartedActivityOf(CheckoutActivity::class.java, 5_000)!!) as FragmentActivity
        waitFor { checkout.supportFragmentManager.findFragmentByTag("contract_terms_fragment")?.isResumed == true }
        return checkout
    }

    @Test
    fun agreeingToAContractsTermsGoesOnToItsSignature() {
        // I agree on the contract's terms: the client signs next.
        val checkout = checkOutAContract()
        checkout.requireViewById<View>(R.id.agree_button).performClick()
        waitFor { checkout.supportFragmentManager.findFragmentByTag("contract_signature_fragment")?.isResumed == true }
    }

    @Test
    fun backOnTheContractSignatureGoesBackToItsTerms() {
        // The terms agreed to, the signature shows; back withdraws the agreement and shows the terms again, and back once more leaves checkout.
        val checkout = checkOutAContract()
        checkout.requireViewById<View>(R.id.agree_button).performClick()
        waitFor { checkout.supportFragmentManager.findFragmentByTag("contract_signature_fragment")?.isResumed == true }
        checkout.onBackPressed()
        waitFor { checkout.supportFragmentManager.findFragmentByTag("contract_terms_fragment")?.isResumed == true }
        checkout.onBackPressed()
        assertTrue(checkout.isFinishing)
    }

    @Test
    fun backWhileCheckoutStillLoadsTheCartLeavesCheckout() {
        // Checkout opened anew (as after the app's process was restarted: the cart manager's statics gone) loads the
        // cart from the backend, which has not answered yet; back pressed meanwhile, before any of its screens shows, leaves it.
        val cart = scanTheMatIntoTheCart(openShop("Lee", "Jordan Lee"))
        val selectPayment = cart.requireViewById<View>(R.id.select_payment_button)
        waitFor { selectPayment.isShown }
        selectPayment.performClick()
        val intent = AppStart.nextStartedActivityOf(CheckoutActivity::class.java, 5_000)
        CartManager.clearInstance()
        SDKCartManagerProvider.clearInstance()
        val checkout = synchronized(backend.store()) {
            Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().also { it.get().onBackPressed() }
        }
        assertTrue(checkout.get().isFinishing)
        checkout.pause()
    }

    @Test
    fun refusesABankAccountWithoutItsOwnersName() {
        // The site taking bank accounts, checkout's new bank account: routing and account numbers but no owner's name is refused on its field.
        backend.store().business().getAsJsonObject("_paymentRules").getAsJsonObject("BankAccountConfiguration").addProperty("Enabled", true)
        val checkout = scanTheMatAndCheckOut(openShop("Lee", "Jordan Lee"))
        tapPaymentMethod(checkout, checkout.getString(R.string.new_ach_payment_method_text,
            PaymentsUtils.getPaymentNameFromRule(ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT)))
        val bank = AppStart.waitFor { find(checkout.window.decorView, EnterPaymentACHInfoView::class.java).singleOrNull()?.takeIf { it.isShown } }!!
        bank.requireViewById<TextInputLayout>(R.id.paymentRoutingNumberLayout).editText!!.setText("121000358")
        bank.requireViewById<TextInputLayout>(R.id.paymentAccountNumberLayout).editText!!.setText("000123456789")
        val next = checkout.requireViewById<View>(R.id.nextButton)
        waitFor { next.isEnabled }
        next.performClick()
        waitFor { bank.requireViewById<TextInputLayout>(R.id.paymentUserNameLayout).error?.toString() == checkout.getString(R.string.invalid_account_name) }
        assertTrue(cartManager.lastAccessedCart.payments.isEmpty())
    }
}
