/*
 * Drives TerminalAutoConnector under Robolectric against the in-process backend started by
 * AppStart.startBackend(). setUp() configures the shared Configuration singleton for Stripe. It
 * gives it a token provider that POSTs to the backend's ConnectionToken route and a fixed
 * location, so it must run before any agent is used. tearDown() cancels any payment, drains the
 * main looper and stops the backend. The test asks for a reader serial that is not found. It
 * checks that the callback gets no reader, a scan-timeout error and a not-connected status.
 */
package com.galrelor.cardpresent

import android.os.Looper
import backend.BackendServer
import backend.Tokens
import com.galrelor.cardpresent.agents.PaymentCanceller
import com.galrelor.cardpresent.agents.TerminalAutoConnector
import com.galrelor.cardpresent.agents.TokenFetcher
import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.config.ConfigurationType
import com.galrelor.cardpresent.interfaces.ConnectionStatus
import com.galrelor.cardpresent.interfaces.TerminalLocationProvider
import com.galrelor.cardpresent.interfaces.TokenProviderDelegate
import com.galrelor.express.AppStart
import com.galrelor.cardpresent.adapters.stripe.ScpException
import com.galrelor.cardpresent.interfaces.Reader
import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * What the screen tests (CardReaderJobsTest) do not reach: the checkout's reader screen when the
 * remembered reader is not around. The token comes from the backend stand-in's payments route.
 */
@RunWith(RobolectricTestRunner::class)
// The agents alone, without the app's start (ExpressApplication) and its statics.
@Config(application = android.app.Application::class)
class CardPresentTest {

    private lateinit var backend: BackendServer
    /**
     * Staff access token sent as the Bearer credential; its subscriber id, 24601, is the one in
     * the token route's path.
     */
    private val staff = Tokens.access("test", "24601", "100000001", listOf("openid"))

    @Before
    fun setUp() {
        backend = AppStart.startBackend()
        // As Stripe.initialize joins them; the app's token provider asks the same payments route.
        Configuration.getInstance().configure(ConfigurationType.STRIPE)
        Configuration.getInstance().tokenProvider = TokenFetcher(object : TokenProviderDelegate {
            override fun fetchToken(completion: (token: String?, error: Throwable?) -> Unit) =
                completion(connectionToken(), null)
        })
        Configuration.getInstance().locationProvider = object : TerminalLocationProvider {
            override fun fetch(completion: (String?, Throwable?) -> Unit) = completion("tml_1", null)
        }
    }

    @After
    fun tearDown() {
        // Cancelling and then idling the main looper lets the cancel's posted callbacks run while
        // the backend is still up.
        PaymentCanceller().cancelPayment { _, _ -> }
        shadowOf(Looper.getMainLooper()).idle()
        backend.stop()
    }

    private fun connectionToken(): String {
        val c = URL(backend.baseUrl() + "/payments/Subscriber/24601/ConnectionToken").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $staff")
        c.outputStream.use { it.write("""{"LocationId":1,"ReaderType":"BBPOSChipper2x"}""".toByteArray()) }
        // The reply's ConnectionToken string goes to the SDK; a reply without that field throws
        // here.
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject["ConnectionToken"].asString
    }

    /**
     * Polls done up to 3000 times, each round moving the main looper's clock 100 ms so delayed
     * posts such as a scan timeout fire, which gives 300 seconds of looper time before fail. The 1
     * ms sleep lets background threads post back.
     */
    private fun waitFor(done: () -> Boolean) {
        for (i in 0 until 3000) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(1)
        }
        fail("Timed out")
    }

    @Test
    fun aRememberedReaderNotFoundFailsTheAutoConnectWithoutConnectingAnother() {
        // Only the simulated CHB20SIMULATOR is around; the one remembered is another.
        val connector = TerminalAutoConnector(RuntimeEnvironment.getApplication())
        connector.setSerialNumber("CHB20ELSEWHERE")
        var done = false
        var reader: Reader? = null
        var error: Throwable? = null
        // The empty listener keeps the interface's default handlers; the callback records reader
        // and error and sets done for waitFor.
        connector.startAutoConnect(object : ScpBluetoothReaderListener {}) { r, e -> reader = r; error = e; done = true }
        // Checkout's reader screen sends the user to manual entry on this failure.
        waitFor { done }
        assertNull(reader)
        // The cast makes a null error or any other throwable fail the test before the code is
        // compared.
        assertEquals("BLUETOOTH_SCAN_TIMED_OUT", (error as ScpException).error)
        // The status comes from the shared Configuration, showing no other reader was connected in
        // its place.
        assertEquals(ConnectionStatus.NOT_CONNECTED, Configuration.getInstance().getConnectionStatus())
    }
}
