/*
 * Stand-in for the Stripe Terminal SDK (com.stripe:stripeterminal, the 3.x API that cardpresent's ScpTerminal
 * calls), which no registry serves. It holds one simulated reader, scripted like the tree's own
 * SimulatedBbposAdapter (a Chipper 2X, serial CHB20SIMULATOR): discovery reports it every 2 s until a connect,
 * a cancel or the timeout; connecting takes 2 s and gives battery 80 % and firmware 1.00.03.32 with config
 * v36; collecting asks for insert/swipe/tap, then shows REMOVE_CARD; an update to config v37 is offered and
 * installs in 11 progress steps of 2 s. Tap to Pay connects the phone itself as the reader.
 *
 * What the SDK sends to the Stripe API (retrieve and confirm a payment intent, with the connection token the
 * app's token provider fetches) goes, when the setting express.endpoints.baseUrl (a system property, e.g.
 * http://127.0.0.1:18080/) is given, to its stripe/ path, which the backend stand-in answers. Callbacks run
 * on the main thread.
 */
package com.stripe.stripeterminal

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.CardPresentDetails
import com.stripe.stripeterminal.external.models.Charge
import com.stripe.stripeterminal.external.models.CollectConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentMethodDetails
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderInputOptions.ReaderInputOption
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.ReceiptDetails
import com.stripe.stripeterminal.external.models.Wallet
import com.stripe.stripeterminal.log.LogLevel
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.external.TerminalException.TerminalErrorCode
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

class Terminal private constructor(
    private val context: Context,
    private val tokenProvider: ConnectionTokenProvider,
    private val listener: TerminalListener,
) {
    private val main = Handler(Looper.getMainLooper())
    private val io = Executors.newSingleThreadExecutor { r -> Thread(r, "stripeterminal-api").apply { isDaemon = true } }
    private var token: String? = null
    private var readerListener: ReaderListener? = null
    /** Config version the simulated reader runs; set to the offered one once that is installed. */
    private var readerConfig = "SZZZ_Generic_v36"

    var connectedReader: Reader? = null
        private set
    var connectionStatus = ConnectionStatus.NOT_CONNECTED
        private set(value) {
            field = value
            listener.onConnectionStatusChange(value)
        }

    /** A scripted reader operation: its steps run 2 s apart until it ends or is canceled. */
    private open inner class Operation(private val onCancel: (TerminalException) -> Unit) : Cancelable {
        override var isCompleted = false
        /** A discovery stops scanning (no more updates, no timeout) while a reader it found connects. */
        var halted = false

        fun step(delaySteps: Int, block: () -> Unit) {
            main.postDelayed({ if (!isCompleted && !halted) block() }, delaySteps * SLEEP_QUANTUM_MS)
        }

        fun end(block: () -> Unit) {
            if (isCompleted) return
            isCompleted = true
            block()
        }

        override fun cancel(callback: Callback) {
            if (isCompleted) {
                main.post { callback.onFailure(TerminalException(TerminalErrorCode.CANCEL_FAILED, "Already completed")) }
                return
            }
            end { onCancel(TerminalException(TerminalErrorCode.CANCELED, "The operation was canceled by the user.")) }
            main.post { callback.onSuccess() }
        }
    }

    /**
     * Unlike the SDK, which scans over Bluetooth unless isSimulated is set, this ignores
     * isSimulated and reports only the scripted reader. With a 10 s timeout that is one update at
     * each of steps 1 to 5 (2 to 10 s), then BLUETOOTH_SCAN_TIMED_OUT, also at step 5.
     */
    fun discoverReaders(config: DiscoveryConfiguration, discoveryListener: DiscoveryListener, callback: Callback): Cancelable {
        val operation = Operation { main.post { callback.onFailure(it) } }
        // Discovery ends with success once a reader connects, or with the connect's failure.
        pendingDiscovery = operation
        pendingDiscoveryEnd = { e -> operation.end { if (e == null) callback.onSuccess() else callback.onFailure(e) } }
        if (config is DiscoveryConfiguration.LocalMobileDiscoveryConfiguration) {
            // The phone is the only local mobile reader.
            operation.step(0) { discoveryListener.onUpdateDiscoveredReaders(mutableListOf(Reader(COTS_SERIAL, DeviceType.COTS_DEVICE, "", null))) }
            return operation
        }
        val timeout = (config as DiscoveryConfiguration.BluetoothDiscoveryConfiguration).timeout
        for (i in 1..(if (timeout == 0) MAX_DISCOVERY_STEPS else timeout * 1000 / SLEEP_QUANTUM_MS.toInt())) {
            operation.step(i) { discoveryListener.onUpdateDiscoveredReaders(mutableListOf(Reader(SERIAL, DeviceType.CHIPPER_2X, "", null))) }
        }
        // A timeout of 0 means scanning until canceled in the SDK, but here it fails with a scan
        // timeout at step 301, about 10 minutes in.
        operation.step(if (timeout == 0) MAX_DISCOVERY_STEPS + 1 else timeout * 1000 / SLEEP_QUANTUM_MS.toInt()) {
            operation.end { callback.onFailure(TerminalException(TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT, "Bluetooth scan timed out.")) }
        }
        return operation
    }

    private var pendingDiscovery: Operation? = null
    private var pendingDiscoveryEnd: ((TerminalException?) -> Unit)? = null

    /**
     * The reader passed in gives only its serial number and type. The software version, the 80 %
     * battery and the offered update are made up here rather than read from a device, and the
     * connection configuration adds only its location.
     */
    fun connectBluetoothReader(reader: Reader, config: ConnectionConfiguration.BluetoothConnectionConfiguration, readerListener: ReaderListener, callback: ReaderCallback) {
        this.readerListener = readerListener
        connect(Reader(reader.serialNumber, reader.deviceType, "1.00.03.32-$readerConfig-30000", 0.8f, config.locationId, availableUpdate()), callback)
    }

    fun connectLocalMobileReader(reader: Reader, config: ConnectionConfiguration.LocalMobileConnectionConfiguration, callback: ReaderCallback) {
        readerListener = null
        connect(Reader(reader.serialNumber, DeviceType.COTS_DEVICE, "", null, config.locationId), callback)
    }

    /**
     * Connecting never touches Bluetooth. Once a token is at hand it succeeds 2 s later, and it
     * can fail only when a reader is already connected or when the token fetch fails.
     */
    private fun connect(connected: Reader, callback: ReaderCallback) {
        if (connectedReader != null) {
            main.post { callback.onFailure(TerminalException(TerminalErrorCode.ALREADY_CONNECTED_TO_READER, "Already connected to a reader")) }
            return
        }
        connectionStatus = ConnectionStatus.CONNECTING
        pendingDiscovery?.halted = true
        withToken({ e ->
            connectionStatus = ConnectionStatus.NOT_CONNECTED
            callback.onFailure(e)
            pendingDiscoveryEnd?.invoke(e)
            pendingDiscoveryEnd = null
        }) {
            main.postDelayed({
                connectedReader = connected
                connectionStatus = ConnectionStatus.CONNECTED
                // The connect callback is told first; the discovery then ends with success.
                callback.onSuccess(connected)
                pendingDiscoveryEnd?.invoke(null)
                pendingDiscoveryEnd = null
            }, SLEEP_QUANTUM_MS)
        }
    }

    fun disconnectReader(callback: Callback) {
        if (connectedReader == null) {
            main.post { callback.onFailure(TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "Not connected to a reader")) }
            return
        }
        connectedReader = null
        connectionStatus = ConnectionStatus.NOT_CONNECTED
        main.post { callback.onSuccess() }
    }

    /**
     * The discovery configuration is ignored, and a phone counts as a supported reader whenever it
     * has NFC, where the SDK checks more of the device than that.
     */
    fun supportsReadersOfType(deviceType: DeviceType, discoveryConfiguration: DiscoveryConfiguration) =
        ReaderSupportResult(deviceType != DeviceType.COTS_DEVICE || context.packageManager.hasSystemFeature(PackageManager.FEATURE_NFC))

    class ReaderSupportResult(val isSupported: Boolean)

    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        val id = clientSecret.substringBefore("_secret_")
        api("GET", "v1/payment_intents/$id?client_secret=$clientSecret", null, callback)
    }

    /** Asks for a card, then reads the simulated one; the intent comes back ready to confirm. */
    fun collectPaymentMethod(paymentIntent: PaymentIntent, callback: PaymentIntentCallback, config: CollectConfiguration): Cancelable {
        // The collect configuration is ignored, and no card is really presented: the read always
        // succeeds at step 2, 4 s after the call.
        val operation = Operation { callback.onFailure(it) }
        val reader = connectedReader
        if (reader == null) {
            operation.end { main.post { callback.onFailure(TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "Not connected to a reader")) } }
            return operation
        }
        // A phone (Tap to Pay) has no reader listener: it shows its own prompts.
        val tap = reader.deviceType == DeviceType.COTS_DEVICE
        operation.step(1) {
            readerListener?.onRequestReaderInput(ReaderInputOptions(listOf(ReaderInputOption.INSERT, ReaderInputOption.SWIPE, ReaderInputOption.TAP)))
        }
        operation.step(2) {
            readerListener?.onRequestReaderDisplayMessage(ReaderDisplayMessage.REMOVE_CARD)
            operation.end {
                collected[paymentIntent.id] = if (tap) "contactless_emv" else "contact_emv"
                callback.onSuccess(PaymentIntent(paymentIntent.id, paymentIntent.amount, paymentIntent.currency, "requires_confirmation"))
            }
        }
        return operation
    }

    /** Read method of the card collected for each payment intent, sent along on confirm. */
    private val collected = HashMap<String, String>()

    fun confirmPaymentIntent(paymentIntent: PaymentIntent, callback: PaymentIntentCallback) {
        val readMethod = collected.remove(paymentIntent.id)
        if (readMethod == null) {
            main.post { callback.onFailure(TerminalException(TerminalErrorCode.PROCESS_INVALID_PAYMENT_INTENT, "No payment method collected")) }
            return
        }
        // The simulated reader's test card.
        val card = JsonObject().apply {
            addProperty("brand", "visa")
            addProperty("last4", "4242")
            addProperty("exp_month", 12)
            addProperty("exp_year", 2030)
            addProperty("read_method", readMethod)
            addProperty("cardholder_verification_method", "none")
        }
        val body = JsonObject().apply {
            addProperty("payment_method_type", "card_present")
            add("card_present", card)
            addProperty("reader", connectedReader?.serialNumber)
        }
        api("POST", "v1/payment_intents/${paymentIntent.id}/confirm", body.toString(), callback)
    }

    /**
     * Progress is reported at steps 0 to 10 (0.0 to 1.0, 2 s apart) and the install ends at step
     * 11, 22 s after the call, whatever the update's time estimate says. A cancel before then
     * reports CANCELED through onFinishInstallingUpdate.
     */
    fun installAvailableUpdate() {
        val reader = connectedReader ?: return
        val update = reader.availableUpdate ?: return
        val operation = Operation { readerListener?.onFinishInstallingUpdate(update, it) }
        readerListener?.onStartInstallingUpdate(update, operation)
        for (progress in 0..10) {
            operation.step(progress) { readerListener?.onReportReaderSoftwareUpdateProgress(progress / 10f) }
        }
        operation.step(11) {
            operation.end {
                readerConfig = OFFERED_CONFIG
                val updated = Reader(reader.serialNumber, reader.deviceType, update.version, reader.batteryLevel, reader.locationId)
                connectedReader = updated
                readerListener?.onFinishInstallingUpdate(update, null)
            }
        }
    }

    fun clearCachedCredentials() {
        token = null
    }

    private fun availableUpdate() = if (readerConfig == OFFERED_CONFIG) null
    else ReaderSoftwareUpdate("1.00.03.32-$OFFERED_CONFIG-30000", ReaderSoftwareUpdate.UpdateTimeEstimate.LESS_THAN_ONE_MINUTE)

    /** Runs block with a connection token, fetching one from the app's provider when none is cached. */
    private fun withToken(onFailure: (TerminalException) -> Unit, block: (String) -> Unit) {
        token?.let { return block(it) }
        tokenProvider.fetchConnectionToken(object : ConnectionTokenCallback {
            override fun onSuccess(token: String) {
                main.post { this@Terminal.token = token; block(token) }
            }

            override fun onFailure(e: ConnectionTokenException) {
                main.post { onFailure(TerminalException(TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR, e.message ?: "")) }
            }
        })
    }

    private fun api(method: String, path: String, body: String?, callback: PaymentIntentCallback) {
        withToken(callback::onFailure) { token ->
            io.execute {
                val result: () -> Unit = try {
                    val connection = URL((System.getProperty("express.endpoints.baseUrl")?.let { it + "stripe/" } ?: "https://api.stripe.com/") + path).openConnection() as HttpURLConnection
                    connection.requestMethod = method
                    connection.setRequestProperty("Authorization", "Bearer $token")
                    if (body != null) {
                        connection.doOutput = true
                        connection.setRequestProperty("Content-Type", "application/json")
                        connection.outputStream.use { it.write(body.toByteArray()) }
                    }
                    val ok = connection.responseCode == 200
                    val text = (if (ok) connection.inputStream else connection.errorStream).bufferedReader().use { it.readText() }
                    val json = JsonParser.parseString(text).asJsonObject
                    if (ok) {
                        val intent = paymentIntent(json);
                        { callback.onSuccess(intent) }
                    } else {
                        val message = (json.getAsJsonObject("error")?.get("message") ?: json.get("Message"))?.asString ?: "HTTP ${connection.responseCode}"
                        val code = if (connection.responseCode == 402) TerminalErrorCode.PAYMENT_DECLINED_BY_STRIPE_API else TerminalErrorCode.STRIPE_API_ERROR;
                        { callback.onFailure(TerminalException(code, message)) }
                    }
                } catch (e: Exception) {
                    { callback.onFailure(TerminalException(TerminalErrorCode.REQUEST_TIMED_OUT, e.toString())) }
                }
                main.post(result)
            }
        }
    }

    private fun paymentIntent(json: JsonObject) = PaymentIntent(
        json.get("id").asString,
        json.get("amount").asLong,
        json.get("currency")?.asString,
        json.get("status")?.asString,
        json.getAsJsonArray("charges")?.map { c ->
            val charge = c.asJsonObject
            val card = charge.getAsJsonObject("card_present")
            Charge(charge.get("id").asString, charge.get("amount").asLong, PaymentMethodDetails(card?.let {
                CardPresentDetails(it.get("brand")?.asString, it.get("last4")?.asString, it.get("read_method")?.asString,
                    ReceiptDetails(it.get("authorization_code")?.asString, it.get("cardholder_verification_method")?.asString),
                    it.getAsJsonObject("wallet")?.let { w -> Wallet(w.get("type")?.asString) })
            }))
        } ?: emptyList(),
    )

    companion object {
        private const val SERIAL = "CHB20SIMULATOR"
        private const val COTS_SERIAL = "COTS_SIMULATOR"
        private const val OFFERED_CONFIG = "SZZZ_Generic_v37"
        private const val SLEEP_QUANTUM_MS = 2000L
        /** Discovery without a timeout reports for at most this many steps (10 minutes). */
        private const val MAX_DISCOVERY_STEPS = 300
        private var instance: Terminal? = null

        @JvmStatic
        fun initTerminal(context: Context, logLevel: LogLevel, tokenProvider: ConnectionTokenProvider, listener: TerminalListener): Terminal {
            if (instance != null) throw TerminalException(TerminalErrorCode.UNEXPECTED_SDK_ERROR, "Terminal is already initialized")
            return Terminal(context.applicationContext, tokenProvider, listener).also { instance = it }
        }

        @JvmStatic
        fun isInitialized() = instance != null

        @JvmStatic
        fun getInstance(): Terminal =
            instance ?: throw IllegalStateException("initTerminal must be called before getInstance")
    }
}

/** The SDK's hook for the application's onCreate; the simulated reader has no process-wide work to start. */
object TerminalApplicationDelegate {
    @JvmStatic
    fun onCreate(application: Application) {
    }
}
