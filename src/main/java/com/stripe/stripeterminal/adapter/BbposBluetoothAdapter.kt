/*
 * Turns a callback-driven card reader controller and its over-the-air update controller into
 * blocking adapter calls. Each public operation builds a ReaderOperation subclass, stores it in
 * operationInProgress, starts a controller call, and then blocks its caller on that operation's
 * settable future. The controller side reports back through the on* methods. They check the exact
 * class of operationInProgress and forward the data or error to it, so only one operation is
 * tracked at a time and each new call replaces the previous one. Connection state and reader
 * events are pushed to the shared TerminalStatusManager, and failures reach the caller as a
 * TerminalException thrown from get().
 */
package com.stripe.stripeterminal.adapter

import android.bluetooth.BluetoothDevice
import com.google.common.collect.Queues
import com.google.common.util.concurrent.SettableFuture
import com.stripe.bbpos.bbdevice.BBDeviceController
import com.stripe.bbpos.bbdevice.ota.BBDeviceControllerNotSetException
import com.stripe.bbpos.bbdevice.ota.BBDeviceNotConnectedException
import com.stripe.bbpos.bbdevice.ota.BBDeviceOTAController
import com.stripe.bbpos.bbdevice.ota.NoInternetConnectionException
import com.stripe.bbpos.bbdevice.ota.OTAServerURLNotSetException
import com.stripe.stripeterminal.TerminalStatusManager
import com.stripe.stripeterminal.bbpos.BbposDeviceController
import com.stripe.stripeterminal.callable.DiscoveryListener
import com.stripe.stripeterminal.callable.ReaderDisplayListener
import com.stripe.stripeterminal.callable.ReaderSoftwareUpdateListener
import com.stripe.stripeterminal.log.Log
import com.stripe.stripeterminal.model.external.DeviceType
import com.stripe.stripeterminal.model.external.DiscoveryConfiguration
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.ReaderDisplayMessage
import com.stripe.stripeterminal.model.external.ReaderEvent
import com.stripe.stripeterminal.model.external.ReaderInputOptions
import com.stripe.stripeterminal.model.external.ReaderSoftwareUpdate
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.external.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.model.internal.PaymentMethodData
import com.stripe.stripeterminal.model.internal.ReaderInfo
import com.stripe.stripeterminal.model.internal.ReaderTargetVersion
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutionException
import java.util.concurrent.LinkedBlockingQueue

/**
 * Implementation of the Stripe Terminal over BBPOS bluetooth devices.
 */
internal class BbposBluetoothAdapter(
    private val bbDeviceController: BbposDeviceController,
    private val bbDeviceOtaController: BBDeviceOTAController,
    private val statusManager: TerminalStatusManager
) : Adapter() {
    /**
     * The single operation that callbacks are routed to. It starts as NullOperation, whose
     * setException only logs, so errors reported before any operation starts are not thrown
     * anywhere. Every public call overwrites it, and nothing in this class sets it back to
     * NullOperation.
     */
    private var operationInProgress: ReaderOperation<*> = NullOperation()
    /**
     * Holds a discovery cancel that was requested while no operation was active.
     * DiscoverReadersOperation.execute checks this field and clears it.
     */
    private var operationToCancel: Class<*>? = null

    /**
     * This only asks the controller to stop reading the card. The blocked collect call ends later,
     * when the controller calls onCancelCollectPaymentMethod.
     */
    override fun cancelCollectPaymentMethod() {
        bbDeviceController.cancelCheckCard()
    }

    override fun cancelDiscoverReaders(cancelSilently: Boolean) {
        // The classes are compared exactly. While NullOperation is active, the cancel is
        // remembered so the next discovery fails with CANCELED before it scans. If another
        // operation type is active, verifyOperationInProgress only logs a warning and nothing is
        // cancelled.
        if (operationInProgress::class.java == NullOperation::class.java) {
            operationToCancel = DiscoverReadersOperation::class.java
        } else if (verifyOperationInProgress(DiscoverReadersOperation::class.java)) {
            (operationInProgress as DiscoverReadersOperation).cancel(cancelSilently)
        }
    }

    /**
     * Blocks until onReturnTargetVersion or onFailure completes the operation. It returns null
     * when the controller reports no target version.
     */
    override fun checkForUpdate(): ReaderSoftwareUpdate? {
        LOGGER.d("checkForUpdate")
        val operation = CheckForUpdateOperation()
        operationInProgress = operation
        return operation.execute()
    }

    override fun collectPaymentMethod(
        paymentIntent: PaymentIntent,
        listener: ReaderDisplayListener
    ): PaymentMethodData {
        LOGGER.d("collectPaymentMethod")
        // The false flag makes createDataFromIntent allow tap as well as swipe and insert.
        val operation = CollectPaymentMethodOperation(
            paymentIntent,
            false,
            listener
        )
        operationInProgress = operation
        return operation.execute()
    }

    override fun connectReader(reader: Reader): Reader {
        LOGGER.d("connectReader")
        // The status manager is told about the connection attempt before the Bluetooth call
        // starts, and it is told about success in ConnectReaderOperation.onReportReaderInfo.
        statusManager.connecting(reader)
        val operation = ConnectReaderOperation(reader)
        operationInProgress = operation
        return operation.execute()
    }

    override fun disconnectReader() {
        LOGGER.d("disconnectReader")
        // Completes only when onDisconnectReader runs while this operation is still the active
        // one.
        val operation = DisconnectReaderOperation()
        operationInProgress = operation
        operation.execute()
    }

    override fun discoverReaders(
        config: DiscoveryConfiguration,
        listener: DiscoveryListener
    ) {
        LOGGER.d("discoverReaders")
        // The caller stays blocked until the scan is cancelled, times out or fails. Readers found
        // along the way reach the listener through onDiscoverReaders.
        val operation = DiscoverReadersOperation(config, listener)
        operationInProgress = operation
        operation.execute()
    }

    override fun installUpdate(
        update: ReaderSoftwareUpdate,
        listener: ReaderSoftwareUpdateListener
    ) {
        LOGGER.d("installUpdate")
        val operation = InstallUpdateOperation(
            update,
            listener
        )
        operationInProgress = operation
        operation.execute()
    }

    fun onCancelCollectPaymentMethod() {
        // The verify helper only logs a warning when a different operation is active, so a late
        // cancel confirmation cannot fail an unrelated operation.
        if (verifyOperationInProgress(CollectPaymentMethodOperation::class.java)) {
            (operationInProgress as CollectPaymentMethodOperation).completeCancel()
        }
    }

    fun onCollectPaymentMethod(data: PaymentMethodData) {
        if (verifyOperationInProgress(CollectPaymentMethodOperation::class.java)) {
            (operationInProgress as CollectPaymentMethodOperation).set(data)
        }
    }

    /**
     * Called after each install step finishes. It starts the next queued step or completes the
     * install.
     */
    fun onCompleteUpdateStep() {
        if (verifyOperationInProgress(InstallUpdateOperation::class.java)) {
            (operationInProgress as InstallUpdateOperation).runNextInstallStep()
        }
    }

    fun onConnectDevice(device: BluetoothDevice) {
        if (verifyOperationInProgress(ConnectReaderOperation::class.java)) {
            (operationInProgress as ConnectReaderOperation).onConnectDevice(device)
        }
    }

    fun onDisconnectReader() {
        // A disconnect is expected only while DisconnectReaderOperation is active. Any other
        // disconnect is reported as unexpected and fails whatever operation is current; when that
        // is NullOperation, the failure is only logged.
        if (operationInProgress::class.java == DisconnectReaderOperation::class.java) {
            statusManager.expectedDisconnect()
            (operationInProgress as DisconnectReaderOperation).set(null)
        } else {
            statusManager.unexpectedDisconnect()
            onFailure(TerminalException(
                TerminalErrorCode.BLUETOOTH_DISCONNECTED,
                "Bluetooth unexpectedly disconnected during operation."
            ))
        }
    }

    fun onDiscoverReaders(readers: List<Reader>) {
        // The assert helper also fails a mismatched active operation with UNEXPECTED_SDK_ERROR
        // before returning false.
        if (assertOperationInProgress(DiscoverReadersOperation::class.java)) {
            (operationInProgress as DiscoverReadersOperation).onUpdateDiscoveredReaders(readers)
        }
    }

    fun onFailure(e: TerminalException) {
        // Completing the future with the error wakes the blocked caller, and get() rethrows the
        // error there.
        operationInProgress.setException(e)
    }

    fun onReportLowBatteryWarning() {
        // Battery warnings and reader events are forwarded whatever operation is active.
        statusManager.reportLowBatteryWarning()
    }

    fun onReportReaderEvent(event: ReaderEvent) {
        statusManager.reportReaderEvent(event)
    }

    fun onReportReaderInfo(readerInfo: ReaderInfo) {
        // Reader info is accepted only during a connect. Any other active operation is failed by
        // the assert helper.
        if (assertOperationInProgress(ConnectReaderOperation::class.java)) {
            (operationInProgress as ConnectReaderOperation).onReportReaderInfo(readerInfo)
        }
    }

    fun onReportUpdateProgress(progress: Float) {
        // Progress reports are dropped with a warning if no install is running.
        if (verifyOperationInProgress(InstallUpdateOperation::class.java)) {
            (operationInProgress as InstallUpdateOperation).onReportUpdateProgress(progress)
        }
    }

    fun onRequestDisplayReaderMessage(message: ReaderDisplayMessage) {
        // Display and input requests are valid only during a collect, so the assert helper fails
        // any other active operation.
        if (assertOperationInProgress(CollectPaymentMethodOperation::class.java)) {
            (operationInProgress as CollectPaymentMethodOperation).onRequestDisplayReaderMessage(
                message
            )
        }
    }

    fun onRequestReaderInput(options: ReaderInputOptions) {
        if (assertOperationInProgress(CollectPaymentMethodOperation::class.java)) {
            (operationInProgress as CollectPaymentMethodOperation).onRequestReaderInput(options)
        }
    }

    fun onReturnTargetVersion(targetVersion: ReaderTargetVersion?) {
        if (assertOperationInProgress(CheckForUpdateOperation::class.java)) {
            // A null target version means no update is available, and the caller of checkForUpdate
            // receives null.
            if (targetVersion == null) {
                (operationInProgress as CheckForUpdateOperation).set(null)
            } else {
                // The connected reader is required here; the !! throws if the status manager has
                // none.
                val update = ReaderSoftwareUpdate.create(
                    statusManager.connectedReader!!,
                    targetVersion
                )
                (operationInProgress as CheckForUpdateOperation).set(update)
            }
        }
    }

    override fun readReusableCard(
        listener: ReaderDisplayListener
    ): PaymentMethodData {
        LOGGER.d("readReusableCard")
        // Uses the same flow as collectPaymentMethod, but with the intent from
        // PaymentIntent.forReusableCard() and the true flag, which removes tap from the card mode.
        val operation = CollectPaymentMethodOperation(
            PaymentIntent.forReusableCard(),
            true,
            listener
        )
        operationInProgress = operation
        return operation.execute()
    }

    private inner class CheckForUpdateOperation : ReaderOperation<ReaderSoftwareUpdate?>() {
        /**
         * These are the request parameters for getTargetVersionWithData. Here forceUpdate is the
         * string "false", while UPDATE_PARAMS uses a Boolean.
         */
        private val GET_TARGET_PARAMS =
            Hashtable<String, String>(
                mapOf(
                    "forceUpdate" to "false",
                    "vendorID" to "<vendor-id>",
                    "vendorSecret" to "<vendor-secret>",
                    "appID" to "<app-id>",
                    "appSecret" to "<app-secret>"
                )
            )

        override fun execute(): ReaderSoftwareUpdate? {
            // Each controller exception is turned into a TerminalException and thrown before any
            // waiting starts. Otherwise the result arrives asynchronously through
            // onReturnTargetVersion or onFailure.
            try {
                bbDeviceOtaController.getTargetVersionWithData(GET_TARGET_PARAMS)
            } catch (e: BBDeviceControllerNotSetException) {
                throw TerminalException(
                    TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED,
                    "Update failed due to configuration error"
                )
            } catch (e: OTAServerURLNotSetException) {
                throw TerminalException(
                    TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED,
                    "Update failed due to configuration error"
                )
            } catch (e: BBDeviceNotConnectedException) {
                throw TerminalException(
                    TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_READER_ERROR,
                    "Update failed since there is no connected reader"
                )
            } catch (e: NoInternetConnectionException) {
                throw TerminalException(
                    TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR,
                    "Update failed due to lack of internet connection"
                )
            }

            return get()
        }
    }

    /**
     * Starts an EMV transaction and waits for onCollectPaymentMethod, onCancelCollectPaymentMethod
     * or onFailure. Meanwhile it passes display and input requests to the listener.
     */
    private inner class CollectPaymentMethodOperation(
        private val intent: PaymentIntent,
        private val forReusableCard: Boolean,
        private val listener: ReaderDisplayListener
    ) : ReaderOperation<PaymentMethodData>() {

        /** converts the [intent] to the [Hashtable] that [bbDeviceController] expects.*/
        private fun createDataFromIntent(
            intent: PaymentIntent,
            forReusableCard: Boolean
        ): Hashtable<String, Any> {
            val data = Hashtable<String, Any>()

            // created is treated as seconds and scaled to the milliseconds Date expects. For
            // example, created = 1 gives 1000 ms after the epoch.
            val date = Date(intent.created * 1000)
            // Produces a twelve-digit timestamp in the default time zone; for example, epoch 0 in
            // UTC becomes "700101000000". Locale.US keeps the digits ASCII.
            val terminalTime = SimpleDateFormat("yyMMddHHmmss", Locale.US).format(date)
            data.put("emvOption", BBDeviceController.EmvOption.START)
            data.put("terminalTime", terminalTime)
            // Reusable-card reads allow swipe or insert only; payment collection also allows tap.
            if (forReusableCard) {
                data.put("checkCardMode", BBDeviceController.CheckCardMode.SWIPE_OR_INSERT)
            } else {
                data.put("checkCardMode", BBDeviceController.CheckCardMode.SWIPE_OR_INSERT_OR_TAP)
            }
            data.put("currencyCode", "840")
            data.put("amount", intent.amount)
            data.put("transactionType", BBDeviceController.TransactionType.GOODS)

            return data
        }

        /**
         * Called once the controller confirms the cancel, so the blocked execute throws CANCELED
         * from get().
         */
        internal fun completeCancel() {
            setException(
                TerminalException(
                    TerminalErrorCode.CANCELED,
                    "CollectPaymentMethod was canceled by the user"
                )
            )
        }

        internal fun onRequestDisplayReaderMessage(message: ReaderDisplayMessage) {
            listener.onRequestReaderDisplayMessage(message)
        }

        internal fun onRequestReaderInput(options: ReaderInputOptions) {
            listener.onRequestReaderInput(options)
        }

        /**
         * startEmv returns without the card data, which is delivered later through
         * onCollectPaymentMethod.
         */
        override fun execute(): PaymentMethodData {
            val data =
                createDataFromIntent(intent, forReusableCard)
            bbDeviceController.startEmv(data)

            return get()
        }
    }

    /**
     * Connecting takes two stages. connectBT leads to onConnectDevice, which stores the device and
     * requests device info; onReportReaderInfo then builds the Reader and completes the operation.
     */
    private inner class ConnectReaderOperation constructor(private val reader: Reader) :
        ReaderOperation<Reader>() {
        private var device: BluetoothDevice? = null

        internal fun onConnectDevice(device: BluetoothDevice) {
            this.device = device
            bbDeviceController.getDeviceInfo()
        }

        internal fun onReportReaderInfo(info: ReaderInfo) {
            if (device != null) {
                // The returned Reader is built fresh from the connected device and the reported
                // info, not from the reader passed to connectReader.
                val reader = Reader(device!!, DeviceType.CHIPPER_2X, info)
                LOGGER.i(null, "reader_software_version", reader.softwareVersion)
                statusManager.connected(reader)
                set(reader)
            } else {
                // Reader info that arrives before any device was connected fails the connect.
                setException(
                    TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Connect reader failed unexpectedly"
                    )
                )
            }
        }

        override fun execute(): Reader {
            val device = reader.device
            // A reader without a device fails at once, and get() throws without the controller
            // being called.
            if (device != null) {
                bbDeviceController.connectBT(device)
            } else {
                setException(
                    TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Connect reader failed unexpectedly"
                    )
                )
            }
            return get()
        }
    }

    private inner class DisconnectReaderOperation : ReaderOperation<Void?>() {
        override fun execute(): Void? {
            // The result is set by onDisconnectReader, which also reports an expected disconnect.
            bbDeviceController.disconnectBT()
            return get()
        }
    }

    internal inner class DiscoverReadersOperation(
        private val config: DiscoveryConfiguration,
        private val listener: DiscoveryListener
    ) : ReaderOperation<Void?>() {
        /**
         * Stops the scan in both cases. A silent cancel completes discovery normally with null;
         * otherwise the caller gets CANCELED.
         */
        internal fun cancel(cancelSilently: Boolean) {
            bbDeviceController.stopBLEScan()
            if (cancelSilently) {
                set(null)
            } else {
                setException(
                    TerminalException(
                        TerminalErrorCode.CANCELED,
                        "DiscoverReaders was canceled by the user"
                    )
                )
            }
        }

        internal fun onUpdateDiscoveredReaders(readers: List<Reader>) {
            listener.onUpdateDiscoveredReaders(readers)
        }

        override fun execute(): Void? {
            // Honours a cancel requested before any operation was active, and clears it so that
            // only one discovery is cancelled.
            if (operationToCancel == DiscoverReadersOperation::class.java) {
                operationToCancel = null
                throw TerminalException(
                    TerminalErrorCode.CANCELED,
                    "DiscoverReaders was canceled by the user"
                )
            }

            bbDeviceController.startBLEScan(listener, config)

            var timer: Timer? = null
            // The timeout is in seconds, and 0 means no timer. For example, a timeout of 15
            // schedules the task after 15000 ms.
            if (config.timeout != 0) {
                // use a timer for scanning timeout.
                timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        // Skips the timeout when the scan already finished, so a completed result
                        // is not replaced and the scan is not stopped twice.
                        if (!future.isDone) {
                            bbDeviceController.stopBLEScan()
                            setException(
                                TerminalException(
                                    TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT,
                                    "Bluetooth scan timed out"
                                )
                            )
                        }
                    };
                }, config.timeout * 1000L)
            }

            try {
                return get()
            } finally {
                // The timer is cancelled whether get() returns or throws, so a late timeout cannot
                // fire and the timer thread ends.
                timer?.cancel()
            }
        }
    }

    internal inner class InstallUpdateOperation(
        update: ReaderSoftwareUpdate,
        private val listener: ReaderSoftwareUpdateListener
    ) : ReaderOperation<Void?>() {
        /**
         * The number of queued steps at construction; progress is scaled by it.
         */
        private val totalSteps: Int
        private var completedSteps = 0
        /**
         * Steps are queued in a fixed order: key injection, then configuration, then firmware.
         */
        private val installSteps: LinkedBlockingQueue<InstallStep> = Queues.newLinkedBlockingQueue()
        /**
         * These are the parameters passed to each remote update call the steps start.
         */
        internal val UPDATE_PARAMS: Hashtable<String, Any> =
            Hashtable<String, Any>(
                mapOf(
                    "forceUpdate" to false,
                    "vendorID" to "<vendor-id>",
                    "vendorSecret" to "<vendor-secret>",
                    "appID" to "<app-id>",
                    "appSecret" to "<app-secret>"
                )
            )

        init {
            if (update.hasKeyUpdate()) {
                installSteps.add(object : InstallStep {
                    override fun startInstall() {
                        bbDeviceOtaController.startRemoteKeyInjection(UPDATE_PARAMS)
                    }
                })
            }
            if (update.hasConfigUpdate()) {
                installSteps.add(object : InstallStep {
                    override fun startInstall() {
                        bbDeviceOtaController.startRemoteConfigUpdate(UPDATE_PARAMS)
                    }
                })
            }
            if (update.hasFirmwareUpdate()) {
                installSteps.add(object : InstallStep {
                    override fun startInstall() {
                        bbDeviceOtaController.startRemoteFirmwareUpdate(UPDATE_PARAMS)
                    }
                })
            }
            // An update with nothing to install fails at construction, so the later get() in
            // execute throws UNEXPECTED_SDK_ERROR.
            if (installSteps.isEmpty()) {
                setException(
                    TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Attempted to install empty update object."
                    )
                )
            }
            totalSteps = installSteps.size
        }

        internal fun onReportUpdateProgress(progress: Float) {
            // Combines the finished steps with the current step's fraction. For example, with 3
            // steps, 1 completed and progress 0.5, the result is (1 + 0.5) / 3 = 0.5.
            listener.onReportReaderSoftwareUpdateProgress((completedSteps + progress) / totalSteps)
        }

        internal fun runNextInstallStep() {
            // The count is raised before the next step starts, so that step's progress is measured
            // on top of the steps already done.
            completedSteps++
            if (installSteps.isEmpty()) {
                set(null)
            } else {
                try {
                    // Each step is taken off the queue before it runs, so it is not started again.
                    // Its mapped error fails the whole install.
                    installSteps.remove().run()
                } catch (e: TerminalException) {
                    setException(e)
                }
            }
        }

        override fun execute(): Void? {
            // Only the first step is started here; later ones are started from
            // onCompleteUpdateStep. poll returns null on an empty queue, and a TerminalException
            // from this first step escapes execute directly.
            installSteps.poll()?.run()
            return get()
        }
    }

    /**
     * Base for all operations. execute starts the controller work and then calls get(), and
     * callbacks finish the work through set or setException on the same future.
     */
    internal abstract inner class ReaderOperation<T> {
        internal val future: SettableFuture<T> = SettableFuture.create()

        @Throws(TerminalException::class)
        internal abstract fun execute(): T

        internal operator fun get(): T {
            return try {
                // Blocks the calling thread until a callback or timer completes the future.
                future.get()
            } catch (e: InterruptedException) {
                throw TerminalException(
                    TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "Operation was interrupted"
                )
            } catch (e: ExecutionException) {
                // Any other failure cause is replaced with a generic UNEXPECTED_SDK_ERROR, so
                // callers only ever see TerminalException.
                if (e.cause !is TerminalException) {
                    throw TerminalException(
                        TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                        "Exception thrown during execution"
                    )
                }
                throw e.cause as TerminalException
            }
        }

        internal operator fun set(result: T?) {
            future.set(result)
        }

        /**
         * This is open so that NullOperation can log instead of completing a future nobody waits
         * on.
         */
        internal open fun setException(e: TerminalException) {
            future.setException(e)
        }
    }

    internal interface InstallStep {
        @Throws(TerminalException::class)
        fun run() {
            // Maps each controller exception to the same TerminalException codes that
            // CheckForUpdateOperation uses.
            try {
                startInstall()
            } catch (e: BBDeviceControllerNotSetException) {
                throw TerminalException(
                    TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED,
                    "Update failed due to configuration error"
                )
            } catch (e: OTAServerURLNotSetException) {
                throw TerminalException(
                    TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED,
                    "Update failed due to configuration error"
                )
            } catch (e: BBDeviceNotConnectedException) {
                throw TerminalException(
                    TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_READER_ERROR,
                    "Update failed since there is no connected reader"
                )
            } catch (e: NoInternetConnectionException) {
                throw TerminalException(
                    TerminalErrorCode.READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR,
                    "Update failed due to lack of internet connection"
                )
            }
        }

        @Throws(
            BBDeviceControllerNotSetException::class,
            OTAServerURLNotSetException::class,
            BBDeviceNotConnectedException::class,
            NoInternetConnectionException::class
        )
        fun startInstall()
    }

    /**
     * When the active operation has a different class, that operation is failed with
     * UNEXPECTED_SDK_ERROR. The result tells the caller whether it may cast operationInProgress to
     * clazz.
     */
    private fun assertOperationInProgress(clazz: Class<*>): Boolean {
        if (operationInProgress::class.java != clazz) {
            val exception = TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "Unexpected operation in progress. Expected: ${clazz}, found: ${operationInProgress::class.java}"
            )
            operationInProgress.setException(
                exception
            )
        }

        return operationInProgress::class.java == clazz
    }

    /**
     * Same class check as assertOperationInProgress, but a mismatch only logs a warning and leaves
     * the active operation running.
     */
    private fun verifyOperationInProgress(clazz: Class<*>): Boolean {
        if (operationInProgress::class.java != clazz) {
            LOGGER.w(
                TerminalException(
                    TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "Unexpected operation in progress. Expected: ${clazz}, found: ${operationInProgress::class.java}"
                )
            )
        }

        return operationInProgress::class.java == clazz
    }

    /**
     * The initial value of operationInProgress; it has no work to run and only logs errors.
     */
    private inner class NullOperation : ReaderOperation<Void?>() {
        override fun setException(e: TerminalException) {
            LOGGER.w(e)
        }

        override fun execute(): Void? {
            return null
        }
    }

    companion object {
        private val LOGGER = Log.getLogger(BbposBluetoothAdapter::class.java)
    }
}
