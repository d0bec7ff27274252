/*
 * Adapts the Stripe Terminal SDK singleton to the app's PaymentTerminal interface. The other
 * methods reach the SDK through Terminal.getInstance(), so initialize is expected to run first; it
 * installs a token provider that reads Configuration on each fetch. A reader is found with
 * discover, then linked with connectReader, or found and linked in one step by connectLocalMobile;
 * both fetch a location id from Configuration first. A payment runs as processPayment, which
 * collects the card, then submitPayment, which confirms the collected intent. SDK models are
 * wrapped in the Scp adapter types, and TerminalException failures reach callers as ScpException;
 * the private listener field carries reader events to whichever caller set it last.
 */
package com.galrelor.cardpresent.adapters.stripe

import android.content.Context
import com.galrelor.cardpresent.agents.TerminalDiscoveryConfiguration
import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.interfaces.Cancelable
import com.galrelor.cardpresent.interfaces.ConnectionStatus
import com.galrelor.cardpresent.interfaces.PaymentIntent
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.CollectConfiguration
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import com.galrelor.cardpresent.interfaces.PaymentTerminal
import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener
import com.galrelor.cardpresent.interfaces.Reader as ReaderDevice
import com.galrelor.cardpresent.interfaces.toTerminalMessage
import com.galrelor.cardpresent.adapters.stripe.ScpCancelable as StripeCancelable
import com.galrelor.cardpresent.adapters.stripe.ScpPaymentIntent as StripePaymentIntent
import com.galrelor.cardpresent.adapters.stripe.ScpReader as StripeReader
import com.galrelor.cardpresent.adapters.stripe.ScpUpdate as StripeReaderUpdate
import com.galrelor.cardpresent.interfaces.Update as ReaderUpdate
import com.stripe.stripeterminal.external.models.DeviceType

/**
 * Keeps only the listener field and a timeout constant; reader, connection and payment state live
 * in the SDK singleton.
 */
class ScpTerminal : PaymentTerminal {

    override fun checkForUpdate(completion: (value: ReaderUpdate?, error: Throwable?) -> Unit) {
        // When no reader is connected, completion receives neither an update nor an error.
        Terminal.getInstance().connectedReader?.let { readerObj ->
            if (readerObj.availableUpdate != null) {
                // The wrapped update is the reader's availableUpdate, with no error.
                completion(readerObj.availableUpdate?.let { update ->
                    StripeReaderUpdate(update)
                }, null)
            }
            else {
                // A connected reader with no update also gives (null, null), so a caller cannot
                // tell this case from having no reader.
                completion(null, null)
            }
        } ?: completion(null, null)
    }

    /**
     * The delegate gets the full current list on every SDK update. Completion is only called on
     * failure, and the returned cancelable stops the scan.
     */
    override fun discover(
        configuration: TerminalDiscoveryConfiguration,
        delegate: (List<ReaderDevice>) -> Unit,
        completion: (value: Void?, error: Throwable?) -> Unit
    ): Cancelable {
        // A null timeout falls back to defaultDiscoveryTimeout, which is 10.
        val configuration = DiscoveryConfiguration.BluetoothDiscoveryConfiguration(configuration.timeout ?: defaultDiscoveryTimeout)
        // The local configuration shadows the parameter from here on; only its timeout is read.
        val discoveryCancelable: StripeCancelable = StripeCancelable(com.stripe.stripeterminal.Terminal.getInstance().discoverReaders(configuration,
            object : DiscoveryListener {
                override fun onUpdateDiscoveredReaders(readers: MutableList<Reader>) {
                    // Every SDK reader is wrapped, so two readers found give the delegate a list
                    // of two StripeReader objects.
                    val readerDevices = readers.map { r -> StripeReader(r) }
                    delegate(readerDevices)
                }
            },
            object : Callback {
                // Empty, so a discovery that ends without error never calls completion.
                override fun onSuccess() {
                }

                // Discovery errors reach completion wrapped in ScpException.
                override fun onFailure(e: TerminalException) {
                    completion(null, ScpException(e))
                }
            }))

        return discoveryCancelable
    }

    /**
     * The reader must be one produced by this adapter, such as from discover's delegate. Otherwise
     * the call throws at once, before the listener is replaced.
     */
    override fun connectReader(
        reader: ReaderDevice,
        bluetoothReaderListener: ScpBluetoothReaderListener,
        completion: (value: ReaderDevice?, error: Throwable?) -> Unit
    ) {
        if (reader !is StripeReader) {
            throw IllegalArgumentException()
        }

        // Stored before the location fetch, so it stays in place even if the connection later
        // fails.
        listener = bluetoothReaderListener

        val config = Configuration.getInstance()

        // If no location provider is configured, nothing is attempted and completion is never
        // called.
        config.locationProvider?.fetch { locationId, error ->
            if (locationId != null) {
                // The fetched location id is the only value this Bluetooth connection
                // configuration is given.
                val connectionConfig = ConnectionConfiguration.BluetoothConnectionConfiguration(locationId)

                // These overrides read the listener property at call time, so a request set later
                // by processPayment or installUpdate receives this reader's events.
                val readerListener = object: ReaderListener {
                    override fun onReportReaderSoftwareUpdateProgress(progress: Float) {
                        listener?.onReportUpdateProgress(progress)
                    }

                    override fun onStartInstallingUpdate(
                        update: ReaderSoftwareUpdate,
                        cancelable: com.stripe.stripeterminal.external.callable.Cancelable
                    ) {
                        listener?.onStartInstallingUpdate()
                    }

                    override fun onFinishInstallingUpdate(
                        update: ReaderSoftwareUpdate?,
                        e: TerminalException?
                    ) {
                        listener?.onFinishInstallingUpdate(e)
                    }

                    override fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) {
                        listener?.onRequestReaderDisplayMessage(message.toTerminalMessage())
                    }

                    override fun onRequestReaderInput(options: ReaderInputOptions) {
                        // The input options reach the listener as their toString text.
                        listener?.onRequestReaderInput(options.toString())
                    }

                }
                val callback = object: ReaderCallback {
                    // The connected SDK reader is wrapped in a new StripeReader for completion.
                    override fun onSuccess(reader: Reader) {
                        val readerDevice = StripeReader(reader)
                        completion(readerDevice, null)
                    }

                    override fun onFailure(e: TerminalException) {
                        completion(null, ScpException(e))
                    }
                }

                // The smart cast from the check above gives access to the wrapped SDK reader.
                com.stripe.stripeterminal.Terminal.getInstance().connectBluetoothReader(reader.stripeReader, connectionConfig, readerListener, callback)
            }
            else {
                // without a location id the connection cannot be made
                completion(null, error ?: IllegalStateException())
            }
        }
    }

    /**
     * Idempotent: once the SDK is initialized, later calls return early, so the token provider and
     * terminal listener from the first call stay registered.
     */
    override fun initialize(context: Context) {

        if (Terminal.isInitialized()) {
            return
        }

        try {

            // The application context is passed, so the SDK holds that rather than whatever
            // context the caller gave.
            Terminal.initTerminal(context.applicationContext, LogLevel.VERBOSE, object: ConnectionTokenProvider {
                override fun fetchConnectionToken(callback: ConnectionTokenCallback) {

                    // Read on each fetch, so a token provider assigned after initialize is still
                    // used.
                    var tokenProvider = Configuration.getInstance().tokenProvider

                    if (tokenProvider != null) {
                        // The SDK waits on this callback, so each path below must call onSuccess
                        // or onFailure exactly once.
                        tokenProvider.fetchToken { token, error ->
                            if (token != null) {
                                callback.onSuccess(token)
                            }
                            else {
                                // A ConnectionTokenException from the provider is passed through
                                // unchanged; any other error, including null, is wrapped with that
                                // error as its cause.
                                callback.onFailure(error as? ConnectionTokenException ?: ConnectionTokenException("", error))
                            }

                        }
                    } else {
                        callback.onFailure(ConnectionTokenException("No TokenProvider found"))
                    }
                }

            }, object : TerminalListener {
                // SDK terminal events are ignored here, and onReaderDisconnected below is not
                // called from this listener.
                override fun onUnexpectedReaderDisconnect(reader: Reader) {
                }

                override fun onConnectionStatusChange(status: com.stripe.stripeterminal.external.models.ConnectionStatus) {
                }

                override fun onPaymentStatusChange(status: PaymentStatus) {
                }
            })
        }
        catch (ex: Exception) {
            // Only TerminalException is rewrapped as ScpException; other exceptions are rethrown
            // as they are.
            var exception = ex

            if (ex is TerminalException) {
                exception = ScpException(ex)
            }

            throw exception
        }
    }

    /**
     * Only collects a payment method on the reader. The intent given to completion must then go to
     * submitPayment to confirm the charge.
     */
    override fun processPayment(
        paymentIntent: PaymentIntent,
        bluetoothReaderListener: ScpBluetoothReaderListener?,
        completion: (value: PaymentIntent?, error: Throwable?) -> Unit): Cancelable
    {
        if (paymentIntent !is StripePaymentIntent) {
            throw IllegalArgumentException()
        }

        // A null listener keeps the previous one.
        if (bluetoothReaderListener != null) {
            listener = bluetoothReaderListener
        }

        // Tipping is skipped on the reader for every collection made here.
        val collectConfig = CollectConfiguration.Builder()
            .skipTipping(true)
            .build()

        val cancelable = com.stripe.stripeterminal.Terminal.getInstance().collectPaymentMethod(paymentIntent.getPaymentIntent(), object: PaymentIntentCallback {
            override fun onSuccess(paymentIntent: com.stripe.stripeterminal.external.models.PaymentIntent) {
                // The intent from the SDK holds the collected method; it is the one to pass to
                // submitPayment, not the original argument.
                completion(StripePaymentIntent(paymentIntent), null)
            }

            override fun onFailure(e: TerminalException) {
                completion(null, ScpException(e))
            }
        }, collectConfig)

        // Cancelling the returned object cancels the card collection.
        return StripeCancelable(cancelable)
    }

    /**
     * Confirms an intent whose payment method was collected, with the same type precondition as
     * processPayment.
     */
    override fun submitPayment(
        paymentIntent: PaymentIntent,
        completion: (value: PaymentIntent?, error: Throwable?) -> Unit
    ) {
        if (paymentIntent !is StripePaymentIntent) {
            throw IllegalArgumentException()
        }

        com.stripe.stripeterminal.Terminal.getInstance().confirmPaymentIntent(
            paymentIntent.getPaymentIntent(),
            object: PaymentIntentCallback {
                override fun onSuccess(paymentIntent: com.stripe.stripeterminal.external.models.PaymentIntent) {
                    completion(StripePaymentIntent(paymentIntent), null)
                }

                override fun onFailure(e: TerminalException) {
                    completion(null, ScpException(e))
                }

            })
    }

    override val connectionStatus: ConnectionStatus get() {
        val stripeStatus = com.stripe.stripeterminal.Terminal.getInstance().connectionStatus
        // The mapping is by position, so the app's ConnectionStatus must list its constants in the
        // SDK enum's order. For example, SDK ordinal 2 becomes ConnectionStatus.values()[2].
        return ConnectionStatus.values()[stripeStatus.ordinal]
    }

    override var reader: ReaderDevice?
        // The reader is the SDK's connected one, so an assignment changes nothing.
        set(_) {}
        get()
    {
        // Each read wraps the SDK's reader in a new StripeReader, so two reads return different
        // objects for the same device.
        val readerObj = Terminal.getInstance().connectedReader

        if (readerObj != null) {
            return StripeReader(readerObj)
        }

        return null
    }

    /**
     * Fetches the intent for the client secret from the SDK and wraps it, or returns the error as
     * ScpException.
     */
    override fun retrieveIntent(clientSecret: String, completion: (value: PaymentIntent?, error: Throwable?) -> Unit) {
        Terminal.getInstance().retrievePaymentIntent(clientSecret, object: PaymentIntentCallback {
            override fun onSuccess(paymentIntent: com.stripe.stripeterminal.external.models.PaymentIntent) {
                completion(StripePaymentIntent(paymentIntent), null)
            }

            override fun onFailure(e: TerminalException) {
                completion(null, ScpException(e))
            }

        })

    }

    /**
     * Discovers this device itself as a reader and connects to it. completion can be called by a
     * discovery failure and by each connection attempt.
     */
    override fun connectLocalMobile(
        configuration: TerminalDiscoveryConfiguration,
        completion: (value: ReaderDevice?, error: Throwable?) -> Unit
    ) {
        val configuration = DiscoveryConfiguration.LocalMobileDiscoveryConfiguration(false)

        val discoveryListener = object : DiscoveryListener {
            override fun onUpdateDiscoveredReaders(readers: MutableList<Reader>) {

                // Only the first reader is used, but every update with a non-empty list starts
                // another location fetch and connection attempt.
                readers.firstOrNull()?.let {
                    val config = Configuration.getInstance()
                    config.locationProvider?.fetch { locationId, error ->
                        if (locationId != null) {
                            // The location id is the only value this local mobile connection
                            // configuration is given.
                            val connectionConfig = ConnectionConfiguration.LocalMobileConnectionConfiguration(locationId)
                            com.stripe.stripeterminal.Terminal.getInstance().connectLocalMobileReader(it, connectionConfig, object: ReaderCallback {
                                override fun onSuccess(reader: Reader) {
                                    val device = StripeReader(reader)
                                    // The connected device is wrapped as a StripeReader, like
                                    // Bluetooth readers.
                                    completion(device, null)
                                }

                                override fun onFailure(e: TerminalException) {
                                    completion(null, ScpException(e))
                                }
                            })
                        }
                        else {
                            // without a location id the connection cannot be made
                            completion(null, error ?: IllegalStateException())
                        }
                    }
                }
            }
        }

        // Discovery success is ignored; only its failures reach completion.
        val callback = object : Callback {
            override fun onSuccess() {
            }

            override fun onFailure(e: TerminalException) {
                completion(null, ScpException(e))
            }
        }

        // The discovery cancelable is not returned, so callers cannot stop this scan the way they
        // can with discover.
        com.stripe.stripeterminal.Terminal.getInstance().discoverReaders(configuration, discoveryListener, callback)

    }

    /**
     * There is no completion; start, progress and finish are reported only through the
     * ReaderListener registered by connectReader, which needs a connected Bluetooth reader.
     */
    override fun installUpdate(bluetoothReaderListener: ScpBluetoothReaderListener?) {
        // Replacing the listener redirects progress from the ReaderListener registered at connect
        // time; a null listener keeps the current one.
        bluetoothReaderListener?.let { r ->
            listener = r
        }

        com.stripe.stripeterminal.Terminal.getInstance().installAvailableUpdate()
    }

    /**
     * Does not cancel a card collection; it disconnects the reader and drops cached credentials.
     */
    override fun cancelPayment(completion: (value: Void?, error: Throwable?) -> Unit) {
        if (Terminal.isInitialized()) {
            disconnect{ v, e ->
                // credentials are cleared even when disconnecting failed
                Terminal.getInstance().clearCachedCredentials()
                completion(v,e)
            }
        }
        else {
            // Without an initialized SDK, the call fails at once and the SDK is never touched.
            completion(null, IllegalStateException())
        }
    }

    /**
     * Read by discover only when the configuration gives no timeout.
     */
    private val defaultDiscoveryTimeout: Int = 10

    override fun disconnect(completion: (value: Void?, error: Throwable?) -> Unit) {
        // SDK errors come back wrapped in ScpException; success gives (null, null).
        Terminal.getInstance().disconnectReader(object: Callback {
            override fun onSuccess() {
                completion(null, null)
            }

            override fun onFailure(e: TerminalException) {
                completion(null, ScpException(e))
            }
        })
    }

    /**
     * Shared by connectReader, processPayment and installUpdate, which set it, and by the
     * connect-time ReaderListener, which reads it on every event.
     */
    private var listener: ScpBluetoothReaderListener? = null

    /**
     * Asks the SDK whether this device can serve as a local mobile reader, using the same
     * discovery configuration as connectLocalMobile.
     */
    override fun supportsLocalMobileReader(): Boolean =
        Terminal.getInstance().supportsReadersOfType(DeviceType.COTS_DEVICE, DiscoveryConfiguration.LocalMobileDiscoveryConfiguration(false)).isSupported

    /**
     * The body is empty, so a disconnected reader is not acted on here.
     */
    override fun onReaderDisconnected(reader: ReaderDevice) {

    }

}
