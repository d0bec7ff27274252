package com.galrelor.cardpresent

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.galrelor.express.AppStart
import backend.Tokens
import com.galrelor.cardpresent.agents.DiscoveryConfiguration2
import com.galrelor.cardpresent.agents.IntentRetriever
import com.galrelor.cardpresent.agents.PaymentAgent
import com.galrelor.cardpresent.agents.PaymentCanceller
import com.galrelor.cardpresent.agents.PaymentSubmitter
import com.galrelor.cardpresent.agents.TerminalAutoConnector
import com.galrelor.cardpresent.agents.TerminalLocalMobileConnector
import com.galrelor.cardpresent.agents.TokenFetcher
import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.config.ConfigurationType
import com.galrelor.cardpresent.connect.ReaderConnectActivity
import com.galrelor.cardpresent.interfaces.CardBrand
import com.galrelor.cardpresent.interfaces.ConnectionStatus
import com.galrelor.cardpresent.interfaces.DeviceType
import com.galrelor.cardpresent.interfaces.PaymentIntent
import com.galrelor.cardpresent.interfaces.ReaderSecretSource
import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener
import com.galrelor.cardpresent.interfaces.TerminalDisplayMessage
import com.galrelor.cardpresent.interfaces.TokenProviderDelegate
import com.galrelor.cardpresent.settings.ReaderSettingsActivity
import com.galrelor.cardpresent.tutorial.ReaderTutorialActivity
import com.galrelor.cardpresent.tutorial.ReaderTutorialFragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The simulated reader reached through cardpresent's agents, with tokens and intents from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
// ExpressApplication is not built yet.
@Config(application = android.app.Application::class)
class CardPresentTest {

    private lateinit var backend: BackendServer
    private val staff = Tokens.access("test", "24601", "100000001", listOf("openid"))
    private val events = mutableListOf<String>()
    private val listener = object : ScpBluetoothReaderListener {
        override fun onStartInstallingUpdate() { events += "start" }
        override fun onReportUpdateProgress(progress: Float) { events += "progress $progress" }
        override fun onFinishInstallingUpdate(error: Throwable?) { events += "finish $error" }
        override fun onRequestReaderDisplayMessage(message: TerminalDisplayMessage) { events += message.name }
        override fun onRequestReaderInput(options: String) { events += options }
    }

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
        // As Stripe.initialize joins them; the app's token provider asks the same payments route.
        Configuration.getInstance().configure(ConfigurationType.STRIPE)
        Configuration.getInstance().eventListener = TokenFetcher(object : TokenProviderDelegate {
            override fun fetchToken(completion: (token: String?, error: Throwable?) -> Unit) =
                completion(post("ConnectionToken", """{"LocationId":1,"ReaderType":"BBPOSChipper2x"}""")["ConnectionToken"].asString, null)
        })
        Configuration.getInstance().readerCallback = object : ReaderSecretSource {
            override fun fetch(completion: (String?, Throwable?) -> Unit) = completion("tml_1", null)
        }
    }

    @After
    fun tearDown() {
        PaymentCanceller().cancelPayment { _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }

    private fun post(path: String, body: String): JsonObject {
        val c = URL(backend.baseUrl() + "/payments/Subscriber/24601/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $staff")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject
    }

    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 3000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(1)
        }
        fail("Timed out")
    }

    private fun <T> await(start: ((T?, Throwable?) -> Unit) -> Unit): T {
        var result: T? = null
        var error: Throwable? = null
        var done = false
        start { r, e -> result = r; error = e; done = true }
        waitFor { done }
        assertNull(error)
        return result!!
    }

    private fun connect() {
        val connector = TerminalAutoConnector(RuntimeEnvironment.getApplication())
        connector.setSerialNumber("CHB20SIMULATOR")
        val reader = await { done -> connector.startAutoConnect(listener, done) }
        assertEquals("CHB20SIMULATOR", reader.readerTitle)
        assertEquals(ConnectionStatus.CONNECTED, Configuration.getInstance().getConnectionStatus())
        assertEquals(0.8f, Configuration.getInstance().terminal.reader!!.batteryLifeLevel)
    }

    @Test
    fun connectsTheLastReaderAndTakesAPayment() {
        connect()
        val secret = post("PaymentIntents", """{"LocationId":1,"AmountInCents":1250}""")["ClientToken"].asString

        val intent = await<PaymentIntent> { IntentRetriever().retrieveIntent(secret, it) }
        assertEquals(1250L, intent.paymentAmount)
        val collected = await<PaymentIntent> { done -> PaymentAgent().processPayment(intent, listener, done) }
        assertEquals(listOf("Insert / Swipe / Tap", "REMOVE_CARD"), events)
        val confirmed = await<PaymentIntent> { PaymentSubmitter().submitPayment(collected, it) }

        val charge = confirmed.charges.single()
        assertEquals(1250L, charge.amount)
        assertEquals(CardBrand.VISA, charge.brand)
        assertEquals("4242", charge.lastFour)
        // The backend captures it when the app asks for the card-present payment method.
        val method = post("Consumer/100000011/PaymentMethods/CardPresent", """{"LocationId":1,"PaymentIntentId":"${secret.substringBefore("_secret_")}"}""")
        assertEquals("CardPresent", method["Templates"].asJsonArray[0].asJsonObject["Name"].asString)
    }

    @Test
    fun tapToPayConnectsThePhoneAndTakesATap() {
        val phone = await { done -> TerminalLocalMobileConnector(RuntimeEnvironment.getApplication()).connect(DiscoveryConfiguration2(10), done) }
        assertEquals(DeviceType.LOCAL_MOBILE, phone.deviceType)
        assertEquals(DeviceType.LOCAL_MOBILE, Configuration.getInstance().getDeviceType())

        val secret = post("PaymentIntents", """{"LocationId":1,"AmountInCents":500}""")["ClientToken"].asString
        val intent = await<PaymentIntent> { IntentRetriever().retrieveIntent(secret, it) }
        val collected = await<PaymentIntent> { done -> PaymentAgent().processPayment(intent, listener, done) }
        assertEquals(emptyList<String>(), events)
        assertEquals("contactless_emv", await<PaymentIntent> { PaymentSubmitter().submitPayment(collected, it) }.charges.single().readMethod)
    }

    @Test
    fun connectsAReaderFromTheConnectScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ACCESS_FINE_LOCATION, BLUETOOTH_CONNECT, BLUETOOTH_SCAN)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val location = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = Robolectric.setupActivity(ReaderConnectActivity::class.java)

        activity.requireViewById<View>(R.id.connect).performClick()
        waitFor { activity.findViewById<View>(R.id.device_name)?.isShown == true }
        (activity.requireViewById<View>(R.id.device_name).parent as View).performClick()
        waitFor { activity.isFinishing }
        assertEquals(ConnectionStatus.CONNECTED, Configuration.getInstance().getConnectionStatus())
        assertEquals("CHB20SIMULATOR", TerminalAutoConnector(activity).getSerialNumber())
    }

    @Test
    fun installsTheOfferedUpdateFromReaderSettings() {
        connect()
        val activity = Robolectric.setupActivity(ReaderSettingsActivity::class.java)
        val update = activity.requireViewById<Button>(R.id.updateButton)
        waitFor { update.isShown }
        assertEquals("80%", activity.requireViewById<TextView>(R.id.batteryLevelText).text.toString())

        update.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { activity.findViewById<View>(R.id.statusText) != null }
        waitFor { activity.findViewById<View>(R.id.readerNameText)?.isShown == true }
        assertEquals("1.00.03.32-SZZZ_Generic_v37-30000", Configuration.getInstance().terminal.reader!!.softwareVersion)
    }

    @Test
    fun tutorialPagesThroughToTheEnd() {
        val activity = Robolectric.setupActivity(ReaderTutorialActivity::class.java)
        repeat(ReaderTutorialFragment.pages.size) { activity.requireViewById<Button>(R.id.nextButton).performClick() }
        assertTrue(activity.isFinishing)
    }
}
