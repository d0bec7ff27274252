package com.galrelor.express.feature.cardreader

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import com.galrelor.cardpresent.agents.PaymentCanceller
import com.galrelor.cardpresent.agents.TerminalAutoConnector
import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.connect.ReaderConnectActivity
import com.galrelor.cardpresent.interfaces.ConnectionStatus
import com.galrelor.cardpresent.interfaces.DeviceType
import com.galrelor.cardpresent.settings.ReaderSettingsActivity
import com.galrelor.cardpresent.tutorial.ReaderTutorialActivity
import com.galrelor.cardpresent.tutorial.ReaderTutorialFragment
import com.galrelor.express.AppStart
import com.galrelor.express.R
import com.galrelor.express.arch.BarcodeLookupService
import com.galrelor.express.arch.events.ui.CameraEvents
import com.galrelor.express.arch.providers.BusProvider
import com.galrelor.express.feature.retail.TapToPayFragment
import com.galrelor.express.feature.settings.SettingsActivity
import com.galrelor.express.ui.activities.CartActivity
import com.galrelor.express.ui.activities.CheckoutActivity
import com.galrelor.express.ui.activities.ReceiptActivity
import com.galrelor.express.ui.dialogs.EditAmountDialog
import android.widget.EditText
import java.math.BigDecimal
import com.galrelor.express.ui.activities.ShoppingCartActivity
import com.galrelor.express.ui.fragments.CardReaderFragment
import com.galrelor.express.ui.fragments.EnterPaymentInfoFragment
import com.galrelor.express.ui.fragments.RetailFragment
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider
import com.galrelor.mbbizsdk.data.CartManager
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.repositories.ClientRepository
import com.galrelor.mbbizsdk.util.SDKUtilities
import com.android.volley.VolleyError
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter

/**
 * The card reader jobs from the app's start, on the simulated reader (stubs' Terminal) against the
 * backend stand-in: connecting from Settings, the reader's settings (battery, version, update,
 * tutorial, disconnect); at checkout, connecting from the card entry screen, reconnecting to the
 * remembered reader, taking the card on it, and Tap to Pay.
 */
@RunWith(RobolectricTestRunner::class)
class CardReaderJobsTest {

    @get:Rule
    val backend = AppStart.Backend()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // A device with Bluetooth and location on, the app allowed both (the connect screen checks them).
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fresh process: the terminal is not configured yet and no reader is remembered.
        Configuration.getInstance().tokenProvider = null
        TerminalAutoConnector(app).setSerialNumber("")
    }

    @After
    fun tearDown() {
        PaymentCanceller().cancelPayment { _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()
        AppStart.pauseScreens()
        // The cart left at checkout lives in the cart manager's statics, which a new process would not have.
        CartManager.clearInstance()
        SDKCartManagerProvider.clearInstance()
    }

    /** Runs the main looper (the simulated reader's steps are posted 2 s apart on its clock) until done. */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(20)
        }
        fail("Timed out")
    }

    private fun drainStarted() {
        while (shadowOf(app).nextStartedActivity != null) {
            // dropped: the calendar's permission requests and the like
        }
    }

    /** Signs in, opens More -> Settings and returns the settings screen. */
    private fun openSettings(): FragmentActivity {
        val calendar = AppStart.launch(AppStart.signIn())
        calendar.requireViewById<View>(R.id.navigation_more).performClick()
        AppStart.waitFor { calendar.findViewById<View>(R.id.settings_button) }!!.performClick()
        return AppStart.launch(AppStart.nextStartedActivityOf(SettingsActivity::class.java, 5_000)) as FragmentActivity
    }

    /** Settings' card terminal item, which opens the connect screen or, with a reader connected, its settings. */
    private fun tapCardTerminal(settings: FragmentActivity): Intent {
        drainStarted()
        val list = settings.supportFragmentManager.findFragmentById(R.id.fragment_container) as PreferenceFragmentCompat
        list.findPreference<androidx.preference.Preference>(settings.getString(R.string.card_terminal))!!.performClick()
        return AppStart.nextStartedActivity(5_000)!!
    }

    /** The connect screen: connect, wait for the simulated reader to be found, pick it. */
    private fun connectOn(connect: Activity) {
        connect.requireViewById<View>(R.id.connect).performClick()
        waitFor { connect.findViewById<View>(R.id.device_name)?.isShown == true }
        (connect.requireViewById<View>(R.id.device_name).parent as View).performClick()
        waitFor { connect.isFinishing }
    }

    @Test
    fun connectsFromSettingsThenUpdatesShowsTheTutorialAndDisconnects() {
        val settings = openSettings()
        val connect = tapCardTerminal(settings)
        assertEquals(ReaderConnectActivity::class.java.name, connect.component!!.className)
        connectOn(AppStart.launch(connect))
        assertEquals(ConnectionStatus.CONNECTED, Configuration.getInstance().getConnectionStatus())
        // Remembered for checkout's reconnect.
        assertEquals("CHB20SIMULATOR", TerminalAutoConnector(app).getSerialNumber())

        // Connected now, the same item opens the reader's settings: name, battery, version and the offered update.
        val readerIntent = tapCardTerminal(settings)
        assertEquals(ReaderSettingsActivity::class.java.name, readerIntent.component!!.className)
        val reader = AppStart.launch(readerIntent)
        val update = reader.requireViewById<View>(R.id.updateButton)
        waitFor { update.isShown }
        assertEquals("CHB20SIMULATOR", reader.requireViewById<TextView>(R.id.readerNameText).text.toString())
        assertEquals("80%", reader.requireViewById<TextView>(R.id.batteryLevelText).text.toString())
        assertEquals("1.00.03.32-SZZZ_Generic_v36-30000", reader.requireViewById<TextView>(R.id.softwareVersionText).text.toString())

        // Install the update: the updates screen runs it and goes back to the settings, which offer none now.
        update.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { reader.findViewById<View>(R.id.readerNameText) == null }
        waitFor { reader.findViewById<View>(R.id.updateButton)?.let { it.isAttachedToWindow && !it.isShown } == true }
        assertEquals("1.00.03.32-SZZZ_Generic_v37-30000", Configuration.getInstance().terminal.reader!!.softwareVersion)
        assertEquals("1.00.03.32-SZZZ_Generic_v37-30000", reader.requireViewById<TextView>(R.id.softwareVersionText).text.toString())

        // The tutorial link opens the tutorial, which pages through to its end, its pages in order.
        drainStarted()
        reader.requireViewById<ViewGroup>(R.id.tutorialLinks).getChildAt(0).performClick()
        val tutorialIntent = AppStart.nextStartedActivity(5_000)!!
        assertEquals(ReaderTutorialActivity::class.java.name, tutorialIntent.component!!.className)
        val tutorial = AppStart.launch(tutorialIntent)
        val pager = tutorial.requireViewById<ViewGroup>(R.id.pager)
        val titles = (0 until ReaderTutorialFragment.pages.size).map { page ->
            // The pager lays each page out at its position's offset.
            var shown: View? = null
            waitFor { shown = (0 until pager.childCount).map { pager.getChildAt(it) }.firstOrNull { it.left == page * pager.width }; shown != null }
            shown!!.requireViewById<TextView>(R.id.cpTutorialItemTxtTitle).text.toString()
                .also { tutorial.requireViewById<View>(R.id.nextButton).performClick() }
        }
        assertEquals(listOf("Your card reader", "Split payments", "PIN entry", "Signature", "You're all set"), titles)
        assertTrue(tutorial.isFinishing)

        // Disconnect, confirmed, closes the reader's settings.
        reader.requireViewById<View>(R.id.disconnectButton).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { reader.isFinishing }
        assertEquals(ConnectionStatus.NOT_CONNECTED, Configuration.getInstance().getConnectionStatus())
    }

    /** The connect screen shows its search page while it looks for readers, then the readers found. */
    @Test
    fun showsTheSearchWhileLookingForReadersThenTheReadersFound() {
        val connect = AppStart.launch(tapCardTerminal(openSettings()))
        val title = connect.requireViewById<TextView>(R.id.tvTitle)
        val pages = connect.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.vpScreens)
        connect.requireViewById<View>(R.id.connect).performClick()
        // Page 1 searches; the simulated reader is found 2 s on, and page 2 lists it.
        waitFor { pages.currentItem == 1 }
        assertEquals(connect.getString(R.string.title_discovering), title.text.toString())
        waitFor { connect.findViewById<View>(R.id.device_name)?.isShown == true }
        assertEquals(2, pages.currentItem)
        assertEquals(connect.getString(R.string.title_select_reader), title.text.toString())
    }

    /**
     * Signs in, opens the retail tab for a client (as the client search hands it), scans the mat into
     * the cart, Checkout -> the cart -> select payment: returns checkout showing its payment methods.
     */
    private fun openCheckout(clientId: String): FragmentActivity {
        val calendar = AppStart.launch(AppStart.signIn()!!) as FragmentActivity
        calendar.requireViewById<View>(R.id.navigation_retail).performClick()
        waitFor { calendar.supportFragmentManager.findFragmentByTag(RetailFragment::class.java.name)?.view != null }
        var client: Client? = null
        ClientRepository.getInstance().requestFullClient(clientId, object : SDKUtilities.CompletionListener<Client> {
            override fun onData(data: Client) { client = data }
            override fun onErrorResponse(error: VolleyError) = fail(error.toString())
        })
        waitFor { client != null }
        (calendar.supportFragmentManager.findFragmentByTag(RetailFragment::class.java.name) as RetailFragment).onClientSelected(client, null)
        val shop = AppStart.launch(AppStart.nextStartedActivityOf(ShoppingCartActivity::class.java, 20_000)!!)
        val toCart = shop.requireViewById<View>(R.id.checkout_button)
        waitFor { SDKCartManagerProvider.getCartManager().lastAccessedCart != null }
        val lookup = BarcodeLookupService(client).also { it.setActivity(shop as androidx.appcompat.app.AppCompatActivity) }
        BusProvider.getInstance().register(lookup)
        BusProvider.getInstance().post(CameraEvents.BarcodeScannedEvent("0850001234561"))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { toCart.visibility == View.VISIBLE }
        BusProvider.getInstance().unregister(lookup)
        drainStarted()
        toCart.performClick()
        val cart = AppStart.launch(AppStart.nextStartedActivityOf(CartActivity::class.java, 5_000)!!)
        val selectPayment = cart.requireViewById<View>(R.id.select_payment_button)
        waitFor { selectPayment.isShown }
        selectPayment.performClick()
        val checkout = AppStart.launch(AppStart.nextStartedActivityOf(CheckoutActivity::class.java, 5_000)!!) as FragmentActivity
        // The cart review (no tips to pick here): Confirm goes on to the payment methods.
        val confirm = checkout.requireViewById<View>(R.id.complete_sale_button)
        waitFor { confirm.isShown && confirm.isEnabled }
        confirm.performClick()
        waitFor { paymentRows(checkout).isNotEmpty() }
        // The device is handed to the client and back: dismiss the prompt.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { (it as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        return checkout
    }

    private fun paymentRows(checkout: Activity): Map<String, View?> {
        val list = checkout.findViewById<RecyclerView>(R.id.payment_methods_list) ?: return emptyMap()
        return (0 until list.childCount).map { list.getChildAt(it) }
            .mapNotNull { row -> row.findViewById<TextView>(R.id.paymentTextView)?.text?.toString()?.takeIf { it.isNotEmpty() }?.let { it to row.findViewById<View>(R.id.paymentLayout) } }
            .toMap()
    }

    private fun tapPaymentMethod(checkout: Activity, name: String) {
        val rows = paymentRows(checkout)
        (rows[name] ?: throw AssertionError("No payment method $name in ${rows.keys}")).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun fragmentShown(checkout: FragmentActivity, tag: Class<*>) =
        checkout.supportFragmentManager.fragments.any { tag.isInstance(it) && it.isResumed }

    private fun paymentIntents(): List<com.google.gson.JsonObject> = backend.store().all("paymentIntents")

    @Test
    fun connectsFromCheckoutAndTakesTheCardOnTheReader() {
        val checkout = openCheckout("1001")
        tapPaymentMethod(checkout, checkout.getString(R.string.credit_debit))
        // No reader remembered: the card entry form, with its link to connect one.
        waitFor { fragmentShown(checkout, EnterPaymentInfoFragment::class.java) }
        val action = checkout.getString(R.string.connect_reader_connect_action)
        val entry = checkout.supportFragmentManager.fragments.single { it is EnterPaymentInfoFragment }.requireView() as ViewGroup
        drainStarted()
        (0 until entry.childCount).map { entry.getChildAt(it) }.single { it is TextView && it.isShown && it.text.contains(action) }.performClick()
        val connectIntent = AppStart.nextStartedActivity(5_000)!!
        assertEquals(ReaderConnectActivity::class.java.name, connectIntent.component!!.className)
        val connect = AppStart.launch(connectIntent)
        connectOn(connect)
        shadowOf(checkout).receiveResult(connectIntent, shadowOf(connect).resultCode, shadowOf(connect).resultIntent)

        // Back at checkout the card reader screen takes over and the reader collects the card.
        waitFor { fragmentShown(checkout, CardReaderFragment::class.java) }
        waitFor { SDKCartManagerProvider.getCartManager().lastAccessedCart.payments.isNotEmpty() }
        val paid = SDKCartManagerProvider.getCartManager().lastAccessedCart
        assertEquals(0, paid.amountRemaining.signum())
        assertTrue(paid.payments.single().paymentMethod.templates.any { it.name == "CardPresent" })
        // Captured by the backend when the app asked for the card-present payment method.
        assertEquals("succeeded", Store.str(paymentIntents().single(), "Status"))
    }

    @Test
    fun reconnectsToTheRememberedReaderAtTheNextCheckoutThenManualEntry() {
        // The reader connected from Settings before: remembered, but not connected in this new start.
        TerminalAutoConnector(app).setSerialNumber("CHB20SIMULATOR")
        val checkout = openCheckout("1001")
        assertEquals(ConnectionStatus.NOT_CONNECTED, Configuration.getInstance().getConnectionStatus())
        tapPaymentMethod(checkout, checkout.getString(R.string.credit_debit))

        // Straight to the card reader screen, which finds the reader again and waits for the card.
        waitFor { fragmentShown(checkout, CardReaderFragment::class.java) }
        val status = checkout.requireViewById<TextView>(R.id.status)
        waitFor { status.text.toString() == checkout.getString(R.string.card_reader_ready) }
        assertEquals(ConnectionStatus.CONNECTED, Configuration.getInstance().getConnectionStatus())
        assertEquals("requires_payment_method", Store.str(paymentIntents().single(), "Status"))

        // Manual entry instead: the card collection stops and no intent is left open at the backend.
        checkout.requireViewById<View>(R.id.manual_card_entry).performClick()
        waitFor { fragmentShown(checkout, EnterPaymentInfoFragment::class.java) }
        waitFor { paymentIntents().all { Store.str(it, "Status") == "canceled" } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(SDKCartManagerProvider.getCartManager().lastAccessedCart.payments.isEmpty())
    }

    @Test
    fun takesATapToPayPaymentAtCheckout() {
        // A phone with NFC (Tap to Pay is offered only there).
        ShadowNfcAdapter.setNfcHardwareExists(true)
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
        val checkout = openCheckout("1001")
        tapPaymentMethod(checkout, checkout.getString(R.string.tap_to_pay))

        waitFor { fragmentShown(checkout, TapToPayFragment::class.java) }
        // The phone connects as the reader (no continue while it pairs), then offers to go on to pay.
        val status = checkout.requireViewById<TextView>(R.id.status)
        val pay = checkout.requireViewById<View>(R.id.btn_continue_to_pay)
        waitFor { status.text.toString() == checkout.getString(R.string.card_reader_being_paired) }
        assertTrue(!pay.isShown)
        waitFor { status.text.toString() == checkout.getString(R.string.card_reader_ready) }
        assertTrue(pay.isShown)
        assertEquals(DeviceType.LOCAL_MOBILE, Configuration.getInstance().getDeviceType())

        // Only 20.00 on the phone (the amount edited), then continue.
        checkout.requireViewById<View>(R.id.edit_amount_on_card).performClick()
        val tapToPay = checkout.supportFragmentManager.fragments.single { it is TapToPayFragment }
        val edit = AppStart.waitFor { tapToPay.childFragmentManager.fragments.firstOrNull { it is EditAmountDialog }?.view }!!
        edit.requireViewById<EditText>(R.id.amount).setText("20.00")
        edit.requireViewById<View>(R.id.button_positive).performClick()
        waitFor { pay.isShown }
        pay.performClick()
        waitFor { SDKCartManagerProvider.getCartManager().lastAccessedCart.payments.isNotEmpty() }
        assertEquals(BigDecimal("28.60"), SDKCartManagerProvider.getCartManager().lastAccessedCart.amountRemaining)
        val intent = paymentIntents().single()
        assertEquals("succeeded", Store.str(intent, "Status"))
        assertEquals("contactless_emv", Store.str(intent.getAsJsonObject("_card"), "read_method"))

        // Add another payment: cash pays the rest and the sale takes both.
        AppStart.waitFor { checkout.findViewById<View>(R.id.splitPaymentButton)?.takeIf { it.isShown } }!!.performClick()
        waitFor { paymentRows(checkout).containsKey("Cash") }
        tapPaymentMethod(checkout, "Cash")
        val complete = checkout.requireViewById<View>(R.id.complete_sale_button)
        waitFor { SDKCartManagerProvider.getCartManager().lastAccessedCart.amountRemaining.signum() == 0 && complete.isShown }
        // Animations off, as on a test device (the sale starts as the authorization screen's animation does).
        android.provider.Settings.Global.putFloat(checkout.contentResolver, android.provider.Settings.Global.WINDOW_ANIMATION_SCALE, 0f)
        complete.performClick()
        AppStart.nextStartedActivityOf(ReceiptActivity::class.java, 20_000)!!
        assertEquals(listOf("20.00", "28.60"), backend.store().all("sales").last().getAsJsonArray("Payments").map { it.asJsonObject.get("PaymentAmount").asString })
    }
}
