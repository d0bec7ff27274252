/*
 * Declares the operations the SDK runs against a card reader, from discovery and connection
 * through reading a payment method to checking for and installing software updates. Most members
 * may throw TerminalException, while cancelDiscoverReaders and cancelCollectPaymentMethod declare
 * no exception. In MasterAdapter, discoverReaders decides which implementation receives the later
 * calls.
 */
package com.stripe.stripeterminal.adapter

import com.stripe.stripeterminal.callable.DiscoveryListener
import com.stripe.stripeterminal.callable.ReaderDisplayListener
import com.stripe.stripeterminal.callable.ReaderSoftwareUpdateListener
import com.stripe.stripeterminal.model.external.DiscoveryConfiguration
import com.stripe.stripeterminal.model.external.PaymentIntent
import com.stripe.stripeterminal.model.external.Reader
import com.stripe.stripeterminal.model.external.ReaderSoftwareUpdate
import com.stripe.stripeterminal.model.external.TerminalException
import com.stripe.stripeterminal.model.internal.PaymentMethodData

/**
 * An abstract class that represents an adapter for operations that involve an external reader.
 */
internal abstract class Adapter {
    @Throws(TerminalException::class)
    internal abstract fun discoverReaders(config: DiscoveryConfiguration, listener: DiscoveryListener)

    /**
     * cancelSilently chooses how the stopped discovery ends: in SimulatedBbposAdapter, true lets
     * discoverReaders return normally and false makes it throw CANCELED.
     */
    internal abstract fun cancelDiscoverReaders(cancelSilently: Boolean)

    @Throws(TerminalException::class)
    internal abstract fun connectReader(reader: Reader): Reader

    @Throws(TerminalException::class)
    internal abstract fun disconnectReader()

    @Throws(TerminalException::class)
    internal abstract fun collectPaymentMethod(
        paymentIntent: PaymentIntent,
        listener: ReaderDisplayListener
    ): PaymentMethodData

    internal abstract fun cancelCollectPaymentMethod()

    @Throws(TerminalException::class)
    internal abstract fun readReusableCard(listener: ReaderDisplayListener): PaymentMethodData

    /**
     * The result is nullable, and MasterAdapter returns it unchanged, so callers must handle null.
     */
    @Throws(TerminalException::class)
    internal abstract fun checkForUpdate(): ReaderSoftwareUpdate?

    @Throws(TerminalException::class)
    internal abstract fun installUpdate(
        update: ReaderSoftwareUpdate,
        listener: ReaderSoftwareUpdateListener
    )
}
