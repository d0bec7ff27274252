/*
 * Simulates a Chipper 2X reader without hardware. Each operation waits in steps of
 * SLEEP_QUANTUM_MS and then reports fixed results: a constant EMV payload, a fixed reader info
 * table and a fixed update offer. Discovery polls the clock until it is canceled or times out, and
 * card reads check for cancellation between their two waits. The two cancel methods only set
 * volatile flags that these running operations read from another thread, and each new read or
 * discovery clears both flags first. Connection state changes are reported to
 * TerminalStatusManager.
 */
package com.stripe.stripeterminal.adapter

import com.google.common.collect.Lists.newArrayList
import com.stripe.stripeterminal.TerminalStatusManager
import com.stripe.stripeterminal.callable.DiscoveryListener
import com.stripe.stripeterminal.callable.ReaderDisplayListener
import com.stripe.stripeterminal.callable.ReaderSoftwareUpdateListener
import com.stripe.stripeterminal.model.external.DeviceType
import com.stripe.stripeterminal.model.external.DiscoveryConfiguration
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.ReaderDisplayMessage.REMOVE_CARD
import com.stripe.stripeterminal.model.external.ReaderInputOptions
import com.stripe.stripeterminal.model.external.ReaderInputOptions.ReaderInputOption.INSERT
import com.stripe.stripeterminal.model.external.ReaderInputOptions.ReaderInputOption.SWIPE
import com.stripe.stripeterminal.model.external.ReaderInputOptions.ReaderInputOption.TAP
import com.stripe.stripeterminal.model.external.ReaderSoftwareUpdate
import com.stripe.stripeterminal.model.external.ReaderSoftwareUpdate.UpdateTimeEstimate.LESS_THAN_ONE_MINUTE
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.external.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.model.external.TerminalException.TerminalErrorCode.CANCELED
import com.stripe.stripeterminal.model.external.TerminalException.TerminalErrorCode.UNEXPECTED_SDK_ERROR
import com.stripe.stripeterminal.model.internal.Clock
import com.stripe.stripeterminal.model.internal.PaymentMethodData
import com.stripe.stripeterminal.model.internal.PaymentMethodData.Companion.newEmvData
import com.stripe.stripeterminal.model.internal.ReaderInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton

/**
 * An [Adapter] for simulating the BBPOS Chipper 2X BT.
 */
@Singleton
internal class SimulatedBbposAdapter @Inject constructor(
    private val clock: Clock,
    private val statusManager: TerminalStatusManager
) : Adapter() {

    /**
     * How a pending operation ends: NOT_CANCELED lets it continue, CANCELED_SILENTLY ends
     * discovery without an error, and CANCELED_WITH_ERROR ends it with a CANCELED
     * TerminalException.
     */
    private enum class CancellationState {
        NOT_CANCELED,
        CANCELED_SILENTLY,
        CANCELED_WITH_ERROR
    }

    /**
     * Fixed key-value pairs handed to every connected SimulatedReader through ReaderInfo.
     */
    private val readerInfo = Hashtable<String, String>().apply {
        put("batteryPercentage", "80")
        put("terminalSettingVersion", "SZZZ_Generic_v36")
        put("firmwareVersion", "1.00.03.32")
        put("emvKsn", "30000888")
    }

    /**
     * Volatile so that a write from cancelCollectPaymentMethod on another thread is seen by
     * readCard between its waits.
     */
    @Volatile
    private var cancelCollectPayment = CancellationState.NOT_CANCELED

    /**
     * Volatile so that a write from cancelDiscoverReaders on another thread is seen by the polling
     * loop in discoverReaders.
     */
    @Volatile
    private var cancelDiscoverReaders = CancellationState.NOT_CANCELED

    private fun clearCancellationStates() {
        cancelCollectPayment = CancellationState.NOT_CANCELED
        cancelDiscoverReaders = CancellationState.NOT_CANCELED
    }

    /**
     * Runs a simulated card read in two waits of SLEEP_QUANTUM_MS, about four seconds in all,
     * checking after each wait whether a cancel arrived. Because cancellation is cleared at entry,
     * only a cancel issued during the waits takes effect.
     */
    private fun readCard(listener: ReaderDisplayListener, reusable: Boolean): PaymentMethodData {
        clearCancellationStates()

        sleep(SLEEP_QUANTUM_MS.toLong())

        if (cancelCollectPayment != CancellationState.NOT_CANCELED) {
            throw TerminalException(CANCELED, "The operation was canceled by the user.")
        }

        // Reusable reads offer INSERT and SWIPE, and a payment collection also offers TAP. So
        // collectPaymentMethod lists three options and readReusableCard lists two.
        val options = newArrayList(INSERT, SWIPE)
        if (!reusable) {
            options.add(TAP)
        }

        listener.onRequestReaderInput(ReaderInputOptions(options))

        sleep(SLEEP_QUANTUM_MS.toLong())

        if (cancelCollectPayment != CancellationState.NOT_CANCELED) {
            throw TerminalException(CANCELED, "The operation was canceled by the user.")
        }

        listener.onRequestReaderDisplayMessage(REMOVE_CARD)

        // The same TEST_CARD_TLV is returned for every read, whatever the PaymentIntent.
        return newEmvData(TEST_CARD_TLV)
    }

    /**
     * Converts an interrupt during the wait into a TerminalException with UNEXPECTED_SDK_ERROR, so
     * callers see only the SDK's exception type.
     */
    private fun sleep(millis: Long) {
        try {
            Thread.sleep(millis)
        } catch (e: InterruptedException) {
            throw TerminalException(UNEXPECTED_SDK_ERROR, "Sleep failed")
        }
    }

    override fun cancelCollectPaymentMethod() {
        cancelCollectPayment = CancellationState.CANCELED_WITH_ERROR
    }

    override fun cancelDiscoverReaders(cancelSilently: Boolean) {
        cancelDiscoverReaders =
            if (cancelSilently) CancellationState.CANCELED_SILENTLY else CancellationState.CANCELED_WITH_ERROR
    }

    /**
     * Always offers the same update after one wait, and the version string and flags are
     * constants.
     */
    override fun checkForUpdate(): ReaderSoftwareUpdate? {
        sleep(SLEEP_QUANTUM_MS.toLong())

        return ReaderSoftwareUpdate(
            true,
            false,
            false,
            LESS_THAN_ONE_MINUTE,
            "1.00.03.32-SZZZ_Generic_v37-30000"
        )
    }

    override fun collectPaymentMethod(
        paymentIntent: PaymentIntent,
        listener: ReaderDisplayListener
    ): PaymentMethodData {
        return readCard(listener, false)
    }

    override fun connectReader(reader: Reader): Reader {

        // Status goes to connecting before the wait and to connected after it, with the simulated
        // reader rather than the one passed in.
        statusManager.connecting(reader)
        sleep(SLEEP_QUANTUM_MS.toLong())

        val newReaderObj = SimulatedReader(reader.deviceType, ReaderInfo(readerInfo))

        statusManager.connected(newReaderObj)

        return newReaderObj
    }

    override fun disconnectReader() {
        statusManager.expectedDisconnect()
    }

    /**
     * Loops on the clock without sleeping. It sends the one-element reader list to the listener
     * every SLEEP_QUANTUM_MS until a cancel flag is set or the timeout passes.
     */
    override fun discoverReaders(config: DiscoveryConfiguration, listener: DiscoveryListener) {
        clearCancellationStates()

        val readers = newArrayList<Reader>(SimulatedReader(config.deviceType, null))

        val discoveryStart = clock.currentTimeMillis()
        var lastUpdatedAt = clock.currentTimeMillis()
        while (cancelDiscoverReaders == CancellationState.NOT_CANCELED) {
            if (clock.currentTimeMillis() - lastUpdatedAt >= SLEEP_QUANTUM_MS) {
                listener.onUpdateDiscoveredReaders(readers)
                lastUpdatedAt = clock.currentTimeMillis()
            }

            // timeout is in seconds, and 0 disables it. With timeout 10, updates go out near 2000,
            // 4000, 6000, 8000 and 10000 ms, and the check throws BLUETOOTH_SCAN_TIMED_OUT once
            // 10000 ms have passed.
            if (config.timeout != 0 &&
                clock.currentTimeMillis() - discoveryStart >= config.timeout * 1000
            ) {
                throw TerminalException(TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT, "Bluetooth scan timed out.")
            }
        }

        // A silent cancel falls through and returns normally.
        if (cancelDiscoverReaders == CancellationState.CANCELED_WITH_ERROR) {
            throw TerminalException(CANCELED, "DiscoverReaders was canceled by the user.")
        }
    }

    override fun installUpdate(
        update: ReaderSoftwareUpdate,
        listener: ReaderSoftwareUpdateListener
    ) {
        // Sends eleven progress reports, 0.0, 0.1 and so on up to 1.0, each followed by a 2000 ms
        // wait, so the install takes about 22 seconds. The update argument is not read.
        var progress = 0
        while (progress <= 10) {
            listener.onReportReaderSoftwareUpdateProgress(progress / 10f)
            sleep(SLEEP_QUANTUM_MS.toLong())
            progress++
        }
    }

    override fun readReusableCard(listener: ReaderDisplayListener): PaymentMethodData {
        return readCard(listener, true)
    }

    /**
     * Every simulated reader reports the fixed SERIAL_NUMBER. Discovered readers carry no
     * ReaderInfo, while connected ones carry readerInfo.
     */
    private inner class SimulatedReader(deviceType: DeviceType, info: ReaderInfo?) :
        Reader(null, deviceType, info, true) {
            override val serialNumber: String = SERIAL_NUMBER
        }

    companion object {

        private const val SERIAL_NUMBER = "CHB20SIMULATOR"

        /**
         * Base wait used by every simulated step, and also the interval between discovery updates.
         */
        private const val SLEEP_QUANTUM_MS = 2000

        // Simulated EMV card data, with today's date filled in as the transaction date
        private val TEST_CARD_TLV: String =
            "C00A30000300000001A002AFC408405551FFFFFF9969C2820178ED628F74F21CC5F7019BF3B77AC1894464570F45E522ADDAA4F12CE8AC800592A7A4D0FCEB4686F0859003D645D3B8B7C8EAC57F9D92EB9225E77B87FB206F74C49E2BE35664114A34FFF3056211B1D24F29BA8CE002763482B9FD1AF5C43AC9D8FF82EE9D649041AB980416C215291A110669FE009E381429AD71D3423DB0A992CFC88FC566A4DEF42E035473889A57E6A70B38098D27A888B7F42DEB9031A265BDBDD52013BE725B305C70CB3BDB8FB3D2EB9D615750738023DD648A82085A5AA095E1307DC793E744AA5523B8287F8E57B2AB8818B3AF06928FC334F6E22804423EAF9FE63CF34F3D8C58A5005BE6C700EED9FD03B853564F1CF39AF2FEF222B8F1847F57FA2CF61BDE0F79BB6C455DF9B879BC766A655401DCED61F66D92D15FC77DF5C2E6785FB44B929861478F1DEC8FFB31E77EF72E4D6BD4D7C172FC5382B796249E9C84E3D12587B18780881F2860314D20D051362C3533561A54D5CB6B0EA8E421DDC76B2767B79CA8028B3C154255D4F1A300C70A30000200000001A0027BC81804CE4718EC2BA3F33687E9AA68C50A225525270F1E760DBC4F07A0000000031010500B566973612043726564697482021C008407A00000000310108A025A338E0C00000000000000005E031F03950580800080009A03" +
                SimpleDateFormat("yyMMdd", Locale.ROOT).format(Date()) +
                "9B0268009C01005F200F4E414D452F43415244484F4C4445525F24032212315F25031809015F2A0208405F3401009F01060000000000019F02060000000100009F03060000000000009F0607A00000000310109F07023D009F090200A09F0D05B0D88098009F0E0500004000009F0F05B0D88098009F100706310A03A0B0009F120D537472697065204372656469749F160F3132333435363738393031323334359F1A0208409F1C0830303030303030319F1E0831323334353637389F21031406329F260804B10CA9646475979F2701809F33036020C89F34035E03009F3501219F360200219F3704C4299DB69F3901059F4005F00000B0019F4104000006879F4E0D54657374204D65726368616E74DF826E0F434842323034373434303033363530DF834F0F434842323034373434303033363530DF83620101"
    }
}
