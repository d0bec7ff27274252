/*
 * Routes every reader operation to one of two concrete adapters, the Bluetooth BBPOS one or the
 * simulated one. The choice is made only in discoverReaders, from the device type and the
 * simulated flag. It is kept in currentAdapter for all later calls until the next discovery.
 * Before any discovery, calls that must return data throw UNEXPECTED_SDK_ERROR, while cancel,
 * disconnect and installUpdate do nothing.
 */
package com.stripe.stripeterminal.adapter

import com.stripe.stripeterminal.callable.DiscoveryListener
import com.stripe.stripeterminal.callable.ReaderDisplayListener
import com.stripe.stripeterminal.callable.ReaderSoftwareUpdateListener
import com.stripe.stripeterminal.model.external.DeviceType
import com.stripe.stripeterminal.model.external.DiscoveryConfiguration
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.ReaderSoftwareUpdate
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.external.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.model.internal.PaymentMethodData

/**
 * An [Adapter] that acts as a "master adapter" for a set of adapters. It selects the right adapter to use
 * for each operation, given a known [DeviceType].
 */
internal class MasterAdapter(
    private val bbposBluetoothAdapter: BbposBluetoothAdapter,
    private val simulatedBbposAdapter: SimulatedBbposAdapter
) : Adapter() {
    /**
     * Null until discoverReaders sees a supported device type, and never reset afterwards, so a
     * later connect or collect goes to the last adapter chosen.
     */
    private var currentAdapter: Adapter? = null

    override fun discoverReaders(config: DiscoveryConfiguration, listener: DiscoveryListener) {
        // Only CHIPPER_2X chooses an adapter. Any other device type is rejected with a
        // TerminalException, leaving the earlier choice untouched.
        when (config.deviceType) {
            DeviceType.CHIPPER_2X -> {
                currentAdapter = if (config.isSimulated) {
                    simulatedBbposAdapter
                } else {
                    bbposBluetoothAdapter
                }
            }
            else -> {
                throw TerminalException(
                    TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                    "Unsupported device type for discoverReaders"
                )
            }
        }
        // The when either assigns currentAdapter or throws, so it is non-null at this point.
        currentAdapter!!.discoverReaders(config, listener)
    }

    override fun cancelDiscoverReaders(cancelSilently: Boolean) {
        currentAdapter?.cancelDiscoverReaders(cancelSilently)
    }

    override fun connectReader(reader: Reader): Reader {
        // The elvis only fires when currentAdapter is null, since the delegate's Reader result is
        // non-null.
        return currentAdapter?.connectReader(reader)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before connectReader"
            )
    }

    override fun disconnectReader() {
        currentAdapter?.disconnectReader()
    }

    override fun collectPaymentMethod(
        paymentIntent: PaymentIntent,
        listener: ReaderDisplayListener
    ): PaymentMethodData {
        return currentAdapter?.collectPaymentMethod(paymentIntent, listener)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before collectPaymentMethod"
            )
    }

    override fun cancelCollectPaymentMethod() {
        currentAdapter?.cancelCollectPaymentMethod()
    }

    override fun readReusableCard(listener: ReaderDisplayListener): PaymentMethodData {
        return currentAdapter?.readReusableCard(listener)
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before readReusableCard"
            )
    }

    override fun checkForUpdate(): ReaderSoftwareUpdate? {
        // The adapter is bound before the call because checkForUpdate may return null. An elvis
        // after the call, as in connectReader, would turn that null result into the exception.
        val adapter = currentAdapter
            ?: throw TerminalException(
                TerminalErrorCode.UNEXPECTED_SDK_ERROR,
                "DiscoverReaders must be called before checkForUpdate"
            )
        return adapter.checkForUpdate()
    }

    override fun installUpdate(
        update: ReaderSoftwareUpdate,
        listener: ReaderSoftwareUpdateListener
    ) {
        // With no adapter chosen, this returns without reporting any progress to the listener.
        currentAdapter?.installUpdate(update, listener)
    }
}
