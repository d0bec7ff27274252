/*
 * Runs a card-present payment for a cart. It connects either a Bluetooth reader or the phone's
 * tap-to-pay reader, then takes one amount through a chain of steps and reports progress to the UI
 * through LiveData fields. Each pass creates a remote payment intent through MBPaymentsApi, turns
 * its client token into a reader intent, collects the card on the reader, confirms it, looks up
 * the resulting payment method and adds it to the last accessed cart. Callback-style steps are
 * chained inside one coroutine with awaitVolleyRequest and the class's own async helper, and a
 * single exception handler maps reader errors to ReaderStatus values. The steps share
 * paymentIntentId, confirmedPaymentIntent, collectCall and workflowJob, so confirmation must
 * finish before the payment-method and cart steps, and cancel() reads those fields to stop a pass.
 */
package com.galrelor.express.ui.viewmodels

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.volley.VolleyError
import com.lorrenor.express.util.awaitVolleyRequest
import com.galrelor.android.api.sales.model.payments.CartPaymentConsumption
import com.galrelor.android.api.sales.model.payments.PaymentMethod
import com.galrelor.android.api.subscriber.MBPaymentsApi
import com.galrelor.cardpresent.adapters.stripe.ScpException
import com.galrelor.cardpresent.agents.TerminalDiscoveryConfiguration
import com.galrelor.cardpresent.agents.IntentRetriever
import com.galrelor.cardpresent.agents.PaymentAgent
import com.galrelor.cardpresent.agents.PaymentSubmitter
import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.interfaces.AutoConnector
import com.galrelor.cardpresent.interfaces.Cancelable
import com.galrelor.cardpresent.interfaces.ConnectionStatus
import com.galrelor.cardpresent.interfaces.DeviceType
import com.galrelor.cardpresent.interfaces.LocalMobileConnector
import com.galrelor.cardpresent.interfaces.PaymentIntent
import com.galrelor.cardpresent.interfaces.TerminalDisplayMessage
import com.galrelor.express.feature.retail.CardReaderLogger
import com.galrelor.express.feature.sales.terminals.Stripe
import com.galrelor.express.util.featureflags.FeatureFlag
import com.galrelor.express.util.featureflags.isEnabled
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.data.CartManager
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod
import com.galrelor.mbbizsdk.util.SDKUtilities

import com.galrelor.cardpresent.interfaces.ScpBluetoothReaderListener as ReaderEventListener

import java.math.BigDecimal
import java.text.NumberFormat

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

import telemetry.breadcrumb.AddOnBookingStatuses

/**
 * Holds one checkout's payment state for a fixed total; isTapToPay picks the connection path and
 * changes how errors are handled and when collection starts.
 */
@SuppressLint("NullSafeMutableLiveData")
class CardReaderViewModel(
    internal val total: BigDecimal,
    private val autoConnector: AutoConnector,
    private val terminalLocalMobileConnector: LocalMobileConnector,
    internal val isTapToPay: Boolean = false,
) : ViewModel() {

    /**
     * Every remote call takes its cart, location and client from lastAccessedCart, so it must be
     * the cart being paid for.
     */
    internal val cartManager: CartManager = SDKCartManagerProvider.getCartManager()

    /**
     * Starts as total and is changed by payOnlyFor; continueToPay and resumeWithLastAmount read it
     * back as the amount to charge.
     */
    val amountBeingPayedFor = MutableLiveData<BigDecimal?>()
    /**
     * Null until a partial amount is chosen, then total minus that amount.
     */
    val amountNotBeingPayedFor = MutableLiveData<BigDecimal?>()
    val currentStatus: MutableLiveData<ReaderStatus> = MutableLiveData()
    /**
     * Written only by the auto-connect listener while the reader installs an update.
     */
    val readerUpdateState: MutableLiveData<ReaderUpdateState> = MutableLiveData()
    val done = MutableLiveData<Boolean>()
    val autoConnectFailed = MutableLiveData<Boolean>()
    /**
     * Read once per pass, after the payment method is fetched, to decide whether the card is
     * flagged for saving.
     */
    private val saveAsDefaultCard = MutableLiveData(false)
    internal val cardReaderLogger = CardReaderLogger()

    /**
     * Read once at construction; when null, creating an intent fails with an error and
     * cancelLastCollectPass skips the remote cancel.
     */
    private val subscriberId = SDKMBOConfigProvider.getInstance()?.site?.id
    /**
     * Id of the remote intent for the current pass; set after creation and cleared after the
     * payment reaches the cart, so while set it can be canceled remotely.
     */
    private var paymentIntentId: String? = null
    /**
     * Set by the confirm step and read by createPaymentMethod's caller and by getConsumption,
     * which both require it to be non-null.
     */
    private var confirmedPaymentIntent: PaymentIntent? = null

    init {
        // Seeds the amount so continueToPay has a value even if payOnlyFor is never called.
        amountBeingPayedFor.value = total
        amountNotBeingPayedFor.value = null
        Stripe.initialize()
    }

    /**
     * Skips connecting when a Bluetooth reader is already connected; a connected tap-to-pay device
     * does not count, so that case still starts auto-connect.
     */
    private fun autoconnectToReader(callback: () -> Unit, onError: (Throwable) -> Unit) {
        if (isConnected(Configuration.getInstance()) && Configuration.getInstance().getDeviceType() == DeviceType.BLUETOOTH) {
            callback()
        } else {
            autoConnector.startAutoConnect(
                object : ReaderEventListener {
                    // Forwards the three firmware-update events to readerUpdateState so the UI can
                    // show start, progress and result.
                    override fun onStartInstallingUpdate() {
                        readerUpdateState.value = ReaderUpdateState.UpdateStarted
                    }

                    override fun onReportUpdateProgress(progress: Float) {
                        readerUpdateState.value = ReaderUpdateState.UpdateProgress(progress)
                    }

                    override fun onFinishInstallingUpdate(e: Throwable?) {
                        readerUpdateState.value = ReaderUpdateState.UpdateCompleted(e)
                    }
                }
            ) { device, e ->
                if (e == null && device != null) {
                    // callback runs before the log call, so the payment workflow is already
                    // started when the connection is logged.
                    callback()
                    cardReaderLogger.logCardReaderConnection(
                        status = "auto-connected",
                        isTapToPay = false
                    )
                } else {
                    cardReaderLogger.logCardReaderConnection(
                        status = AddOnBookingStatuses.failure(),
                        errorMessage = e?.cause?.message,
                        isTapToPay = false
                    )
                    // A null device with no error still fails, with an IllegalArgumentException in
                    // place of the missing cause.
                    onError(e ?: IllegalArgumentException("Autoconnect returned null reader"))
                }
            }
        }
    }

    /**
     * The reader collection in flight; kept so it can be canceled, which also cancels the reader
     * operation through async's completion hook.
     */
    private var collectCall: Deferred<*>? = null

    /**
     * The running workflow pass, kept until its reader collection step has finished.
     */
    private var workflowJob: Job? = null

    /**
     * Stops the reader collection and cancels the remote intent, but only when subscriber,
     * location and intent id are all known; a missing value ends this quietly. Errors from the
     * remote cancel are ignored.
     */
    private fun cancelLastCollectPass() {
        collectCall?.cancel()
        collectCall = null
        if (subscriberId != null) {
            val locationId = getLocationId() ?: return
            val paymentIntentId = paymentIntentId ?: return
            MBPaymentsApi.cancelPaymentIntent(subscriberId, locationId, paymentIntentId, {}, {})
            this.paymentIntentId = null
        }
    }

    private fun connectTapToPay(callback: () -> Unit, onError: (Throwable) -> Unit) {
        if (isConnected(Configuration.getInstance()) && Configuration.getInstance().getDeviceType() == DeviceType.LOCAL_MOBILE) {
            callback()
        } else {
            // Connects the phone's own reader; success and failure are logged the same way as
            // auto-connect, with the ScpException error code added.
            terminalLocalMobileConnector.connect(TerminalDiscoveryConfiguration(10)) { device, e ->
                if (e == null && device != null) {
                    callback()
                    cardReaderLogger.logCardReaderConnection(
                        status = "connected",
                        isTapToPay = true
                    )
                } else {
                    cardReaderLogger.logCardReaderConnection(
                        status = AddOnBookingStatuses.failure(),
                        errorCode = (e as? ScpException)?.error ?: "",
                        errorMessage = e?.cause?.message,
                        isTapToPay = true
                    )
                    onError(e ?: IllegalArgumentException("Autoconnect returned null reader"))
                }
            }
        }
    }

    internal fun collectPaymentInfo(
        intent: PaymentIntent,
        onReaderReady: () -> Unit,
        callback: (PaymentIntent) -> Unit,
        onError: (Throwable) -> Unit
    ): Cancelable {
        // Returns the reader's Cancelable so async can stop collection when its deferred is
        // canceled.
        return PaymentAgent().processPayment(
            intent,
            object : ReaderEventListener {
                override fun onRequestReaderDisplayMessage(message: TerminalDisplayMessage) {
                    Timber.d("[Stripe] ${message.displayMessage}")
                    // Display messages without a listed mapping, including any new ones, fall back
                    // to READY.
                    currentStatus.value = when (message) {
                        TerminalDisplayMessage.REMOVE_CARD -> ReaderStatus.REMOVE_CARD
                        TerminalDisplayMessage.RETRY_CARD -> ReaderStatus.RETRY_CARD
                        TerminalDisplayMessage.MULTIPLE_CONTACTLESS_CARDS_DETECTED -> ReaderStatus.MULTIPLE_CARDS
                        TerminalDisplayMessage.TRY_ANOTHER_CARD -> ReaderStatus.TRY_ANOTHER_CARD
                        TerminalDisplayMessage.TRY_ANOTHER_READ_METHOD -> ReaderStatus.TRY_ANOTHER_METHOD
                        TerminalDisplayMessage.CHECK_MOBILE_DEVICE -> ReaderStatus.CHECK_MOBILE_DEVICE
                        else -> { ReaderStatus.READY }
                    }
                }

                override fun onRequestReaderInput(options: String) {
                    Timber.d("[Stripe] available options: %s", options)
                    // The reader asking for input means it is waiting for the card, which is when
                    // the workflow shows READY.
                    onReaderReady()
                }
            }
        ) { result, e ->
            if (e == null && result != null) callback(result) else onError(e ?: IllegalArgumentException("Collect returned null payment intent"))
        }
    }

    internal fun collectPaymentInfoForAmountWorkflow(amount: BigDecimal, after: (PaymentIntent?) -> Unit) {
        // Converts to minor units with the default locale's currency digits: with two digits, 12.5
        // becomes 12.50 and then 1250. An amount with more decimals than that throws
        // ArithmeticException here, before the coroutine starts, so the handler below does not see
        // it.
        val amountInCents = amount.setScale(NumberFormat.getCurrencyInstance().maximumFractionDigits).unscaledValue().toInt()
        // Non-ScpException errors are logged and shown as a generic error.
        val handler = CoroutineExceptionHandler { _, exception ->
            Timber.d(exception)
            // CancellationException never reaches a CoroutineExceptionHandler, so cancel() does
            // not lead to any of the error statuses below.
            if (exception is ScpException) {
                if (isTapToPay) {
                    when (exception.error) {

                        "DECLINED_BY_STRIPE_API" -> {
                            // A declined tap-to-pay payment whose message mentions a PIN gets its
                            // own status; other declines show the generic error.
                            currentStatus.value = if (exception.cause.errorMessage.contains("requires a PIN")) {
                                ReaderStatus.PIN_REQUIRED_ERROR
                            } else {
                                ReaderStatus.GENERIC_ERROR
                            }
                        }

                        "CANCELED" -> {
                            currentStatus.value = ReaderStatus.CANCELED
                        }
                        else -> {
                            currentStatus.value = ReaderStatus.GENERIC_ERROR
                        }
                    }

                    // Tap-to-pay logs a cancel as canceled and every other error as a failure, and
                    // does not retry.
                    cardReaderLogger.logCardReaderPayment(
                        status = if (exception.error == "CANCELED") {
                            AddOnBookingStatuses.canceled()
                        } else {
                            AddOnBookingStatuses.failure()
                        },
                        amount = amount,
                        errorMessage = exception.cause.errorMessage,
                        errorCode = exception.error,
                        isTapToPay = isTapToPay,
                        cartId = cartManager.lastAccessedCart?.cartId,
                        contractInCart = cartManager.lastAccessedCart?.containsContract() ?: false
                    )
                } else {
                    // Reader declines, timeouts and removed cards each map to a status the UI can
                    // explain; anything else is generic.
                    when (exception.error) {
                        "PAYMENT_DECLINED_BY_STRIPE_API" -> currentStatus.value = ReaderStatus.TRY_ANOTHER_CARD
                        "CARD_READ_TIMED_OUT" -> currentStatus.value = ReaderStatus.TIMEOUT
                        "CARD_REMOVED" -> currentStatus.value = ReaderStatus.CARD_REMOVED_ERROR

                        else -> {currentStatus.value = ReaderStatus.GENERIC_ERROR}
                    }
                    cardReaderLogger.logCardReaderPayment(
                        status = AddOnBookingStatuses.failure(),
                        amount = amount,
                        errorMessage = exception.cause.errorMessage,
                        errorCode = exception.error,
                        isTapToPay = isTapToPay,
                        cartId = cartManager.lastAccessedCart?.cartId,
                        contractInCart = cartManager.lastAccessedCart?.containsContract() ?: false
                    )
                    // The card reader path retries right away with the same amount and callback.
                    // The new pass cancels the failed pass's remote intent first, because
                    // paymentIntentId is still set at this point.
                    collectPaymentInfoForAmountWorkflow(amount, after)
                }
            } else {
                currentStatus.value = ReaderStatus.GENERIC_ERROR
            }
        }
        // Stored so cancel() can stop this pass while the reader is collecting.
        workflowJob = viewModelScope.launch(handler) {
            // Clears any earlier pass before a new remote intent is created, so only one intent
            // per view model is left open.
            cancelLastCollectPass()
            val mbPaymentIntent = awaitVolleyRequest(::createRemotePaymentIntent, amountInCents)
            // Stored at once so a cancel during collection can cancel this intent remotely.
            paymentIntentId = mbPaymentIntent.Id
            val intent = awaitVolleyRequest(::retrieveRemotePaymentIntent, mbPaymentIntent)

            // Uses the class's async helper, not the coroutine builder; the trailing lambda is
            // collectPaymentInfo's onReaderReady.
            val deferredCollectedPaymentIntent = async(::collectPaymentInfo, intent) { currentStatus.value = ReaderStatus.READY }
            collectCall = deferredCollectedPaymentIntent
            val collectedPaymentIntent = deferredCollectedPaymentIntent.await()
            collectCall = null
            // With workflowJob cleared, cancel() no longer stops the confirm, payment-method and
            // add-to-cart steps that follow.
            workflowJob = null
            currentStatus.value = ReaderStatus.PROCESSING
            confirmedPaymentIntent = awaitVolleyRequest(::confirmPaymentIntent, collectedPaymentIntent)

            // The lookup goes by the stored paymentIntentId and the cart's client, so it has to
            // run after confirmation and before paymentIntentId is cleared.
            val mbPaymentMethod = awaitVolleyRequest(::createPaymentMethod, confirmedPaymentIntent!!)
            // Marks the card for saving only when a CardPresent template with a
            // SavePaymentToAccount entry exists; otherwise the method is added unchanged.
            if (saveAsDefaultCard.value == true) {
                (mbPaymentMethod.getTemplates()
                    .firstOrNull { it.name == "CardPresent" }
                    ?.metadata
                    ?.firstOrNull { it.key == "SavePaymentToAccount" })?.value = "True"
            }
            // Must follow the confirm step, because the amount added to the cart comes from
            // confirmedPaymentIntent.
            awaitVolleyRequest(::addPaymentToCart, mbPaymentMethod)

            // The payment intent is not needed for cancel anymore
            paymentIntentId = null
            // Receives the confirmed intent; callers read its first charge's wallet type for
            // logging.
            after(confirmedPaymentIntent)
        }
    }

    internal fun confirmPaymentIntent(collectedPaymentIntent: PaymentIntent, callback: (PaymentIntent?) -> Unit, onError: (Throwable) -> Unit) {
        // As with collection, a null result without an error is reported as an
        // IllegalArgumentException.
        PaymentSubmitter().submitPayment(collectedPaymentIntent) { result, e ->
            if (e == null && result != null) callback(result) else onError(e ?: IllegalArgumentException("Process returned null payment intent"))
        }
    }

    /**
     * Counts any status other than NOT_CONNECTED or null as connected, whatever the device type.
     */
    private fun isConnected(config: Configuration): Boolean =
        !arrayOf<ConnectionStatus?>(ConnectionStatus.NOT_CONNECTED, null).contains(config.getConnectionStatus())

    fun logDeniedBluetoothGpsNfcAccess(
        isTapToPay: Boolean = true,
        reason: String
    ) {
        // Records a denied permission as a failed connection so it shows up with the other
        // connection attempts.
        cardReaderLogger.logCardReaderConnection(
            status = AddOnBookingStatuses.failure(),
            isTapToPay = isTapToPay,
            errorMessage = reason
        )
    }

    fun canShowSaveCard(containsContract: Boolean, isWalkInClient: Boolean?): Boolean {
        val isFeatureEnabled = FeatureFlag.NON_CONTRACT_CARD_STORAGE.isEnabled()
        // A null walk-in flag counts as a walk-in client, which hides the save-card option.
        val isNotWalkInClient = isWalkInClient == false
        return !containsContract && isFeatureEnabled && isNotWalkInClient
    }

    internal fun createRemotePaymentIntent(
        amountInCents: Int,
        callback: (com.galrelor.android.api.sales.model.pos.PaymentIntent) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        // Both the subscriber and the cart's location are needed; each missing value gets its own
        // IllegalStateException.
        if (subscriberId == null) {
            onError(IllegalStateException("Subscribed id is null"))
        } else {
            getLocationId()?.let {
                MBPaymentsApi.createPaymentIntent(subscriberId, it, amountInCents, callback) { e -> onError(e) }
            } ?: onError(IllegalStateException("Location id is null"))
        }
    }

    internal fun retrieveRemotePaymentIntent(
        mbPaymentIntent: com.galrelor.android.api.sales.model.pos.PaymentIntent,
        callback: (PaymentIntent) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // The reader intent is looked up by the remote intent's ClientToken, so the reader works
        // on the intent the server created.
        IntentRetriever().retrieveIntent(mbPaymentIntent.ClientToken) { result, e ->
            if (e == null && result != null) callback(result) else onError(e ?: RuntimeException("Retrieve returned null"))
        }
    }

    private fun getConsumption(): CartPaymentConsumption {
        val cartPaymentConsumption = CartPaymentConsumption()
        // Turns the confirmed amount back from minor units into a decimal, so 1250 becomes 12.5.
        // Uses the default locale's currency digits, as when the amount was sent.
        cartPaymentConsumption.amount = BigDecimal.valueOf(confirmedPaymentIntent!!.paymentAmount)
            .movePointLeft(NumberFormat.getCurrencyInstance().maximumFractionDigits)
        // Marks the amount as set by this code, not derived from the cart.
        cartPaymentConsumption.isEdited = true
        return cartPaymentConsumption
    }

    internal fun addPaymentToCart(
        mbPaymentMethod: PaymentMethod,
        callback: (Unit) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        // The added method is not passed on; the caller only learns that the add succeeded.
        cartManager.addPayment(
            cartManager.lastAccessedCart,
            ExpressPaymentMethod(mbPaymentMethod),
            getConsumption(),
            object : SDKUtilities.CompletionListener<ExpressPaymentMethod> {
                override fun onData(result: ExpressPaymentMethod?) = callback(Unit)
                // A null Volley error is replaced with a RuntimeException so the awaiting
                // coroutine still fails.
                override fun onErrorResponse(error: VolleyError?) = onError(error ?: RuntimeException("Unknown error during addPayment"))
            }
        )
    }

    /**
     * Null when no cart has been accessed, which every remote call reports as an error.
     */
    private fun getLocationId() = cartManager.lastAccessedCart?.locationId

    fun createPaymentMethod(
        collectedPaymentIntent: PaymentIntent,
        callback: (PaymentMethod) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        val clientId = cartManager.lastAccessedCart.clientId
        if (subscriberId == null) {
            onError(IllegalStateException("Subscribed id is null"))
        } else {
            getLocationId()?.let {
                // Throws a NullPointerException if the cart has no client; this is thrown, not
                // reported through onError.
                clientId!!
                paymentIntentId?.let { piId ->
                    MBPaymentsApi.getPaymentMethodForPaymentIntent(subscriberId, it, clientId, piId, callback) { e -> onError(e) }
                } ?: onError(IllegalStateException("Payment intent id is null"))
            } ?: onError(IllegalStateException("Location id is null"))
        }
    }

    fun cancel() {
        // Cancelling the job stops awaitVolleyRequest calls and, through collectCall, the reader;
        // cancelLastCollectPass then cancels the remote intent.
        workflowJob?.cancel()
        workflowJob = null
        cancelLastCollectPass()
    }

    fun resumeWithLastAmount() {
        // Does nothing when no amount has been recorded.
        val amount = amountBeingPayedFor.value ?: return
        payOnlyFor(amount)
    }

    fun payOnlyFor(amount: BigDecimal) {
        // Clamps the amount to the total: with a total of 50, asking for 80 pays 50 and leaves 0,
        // while asking for 20 leaves 30.
        val paidAmount = if (amount > total) total else amount
        currentStatus.value = ReaderStatus.UPDATE_AMOUNT
        // Only the card reader restarts collection here; tap-to-pay waits for continueToPay.
        // Success on this path is not logged.
        if (!isTapToPay) {
            collectPaymentInfoForAmountWorkflow(paidAmount) {
                done.value = true
            }
        }
        amountBeingPayedFor.value = paidAmount
        amountNotBeingPayedFor.value = total.subtract(paidAmount)
    }

    private fun <T1, T2, B> async(
        request: (T1, T2, (B) -> Unit, (Throwable) -> Unit) -> Cancelable,
        t1: T1,
        t2: T2,
    ): Deferred<B> {
        val deferred = CompletableDeferred<B>()
        // Bridges the callback request to a Deferred: success completes it, errors complete it
        // exceptionally.
        val cancelable = request.invoke(t1, t2, { deferred.complete(it) }, { deferred.completeExceptionally(it) })
        deferred.invokeOnCompletion {
            // isCancelled is also true once the deferred completed exceptionally, so a reader
            // error calls cancelable.cancel() as well as an outside cancel does.
            if (deferred.isCancelled) cancelable.cancel()
        }
        return deferred
    }

    fun prepareReaderToCollectPaymentInfo() {
        // Connection failures other than a reader cancel set autoConnectFailed, and a cancel
        // leaves the status at CONNECTING.
        currentStatus.value = ReaderStatus.CONNECTING
        autoconnectToReader(
            {
                // Bluetooth charges the full total at once; payOnlyFor is the way to charge less.
                collectPaymentInfoForAmountWorkflow(total) {
                    done.value = true
                    cardReaderLogger.logCardReaderPayment(
                        status = AddOnBookingStatuses.success(),
                        amount = total,
                        isTapToPay = false,
                        cartId = cartManager.lastAccessedCart?.cartId,
                        contractInCart = cartManager.lastAccessedCart?.containsContract() ?: false,
                        walletType = it?.charges?.firstOrNull()?.walletType
                    )
                }
            },
            {
                if (it !is ScpException || it.error != "CANCELED") {
                    autoConnectFailed.value = true
                }
            }
        )
    }

    fun prepareTapToPayForPayment() {
        currentStatus.value = ReaderStatus.CONNECTING
        // Only connects and shows READY; the charge starts when continueToPay is called.
        connectTapToPay(
            {
                currentStatus.value = ReaderStatus.READY
            },
            {
                if (it !is ScpException || it.error != "CANCELED") {
                    autoConnectFailed.value = true
                }
            }
        )
    }

    fun continueToPay() {
        // Falls back to the total if no amount was recorded.
        val amount = amountBeingPayedFor.value ?: total
        collectPaymentInfoForAmountWorkflow(amount) {
            done.value = true
            cardReaderLogger.logCardReaderPayment(
                status = AddOnBookingStatuses.success(),
                isTapToPay = isTapToPay,
                amount = amount,
                cartId = cartManager.lastAccessedCart?.cartId,
                contractInCart = cartManager.lastAccessedCart?.containsContract() ?: false,
                walletType = it?.charges?.firstOrNull()?.walletType
            )
        }
    }

    fun saveAsDefaultCard(checked: Boolean) {
        // postValue applies the value later on the main thread, so a pass already past its
        // payment-method step ignores it.
        saveAsDefaultCard.postValue(checked)
    }

    companion object {
        const val AUTO_CONNECT = 5000L
        /**
         * Same strings as the template name and metadata key matched when a card is marked for
         * saving.
         */
        const val CARD_PRESENT = "CardPresent"
        const val SAVE_PAYMENT_TO_ACCOUNT = "SavePaymentToAccount"
    }
}
