/*
 * Adapts the generic reader controller to BBPOS hardware. Connection, session, debug-log and info
 * requests go straight to the connection and info controllers, while card-reading control goes to
 * the device controller wrapper. enableDevice first updates the EMV kernel's transaction type. It
 * then derives a check-card mode from whichever reader the provider reports as connected and hands
 * both to the inherited startEmv.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.bbpos.sdk.CheckCardMode
import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.bbpos.hardware.emv.CheckCardModeConverter
import com.stripe.core.hardware.Reader
import com.stripe.core.hardware.ReaderController
import com.stripe.core.hardware.dagger.BluetoothUsbPinPadReaders
import com.stripe.core.hardware.emv.CombinedKernelInterface
import com.stripe.core.hardware.tipping.TipConfigValidationResult
import com.stripe.core.stripeterminal.log.AndroidLog
import com.stripe.jvmcore.hardware.ReaderConfiguration
import com.stripe.jvmcore.hardware.ReaderConfiguration.ReaderType
import com.stripe.jvmcore.hardware.emv.CardStatus
import com.stripe.jvmcore.time.Clock
import com.stripe.proto.model.config.ReaderFeatureFlags

import java.util.EnumSet

import javax.inject.Provider

/**
 * A `ReaderController` for BbPOS devices.
 */
class BbposReaderController(
    kernelInterface: CombinedKernelInterface,
    override val clock: Clock,
    private val deviceController: DeviceControllerWrapper,
    private val bbposReaderConnectionController: BbposReaderConnectionController,
    private val bbposReaderInfoController: BbposReaderInfoController,
    private val connectedReaderProvider: Provider<Reader?>,
    override val featureFlagsProvider: Provider<ReaderFeatureFlags?>
) : ReaderController(kernelInterface), DelegatedDeviceController {

    override fun connect(reader: Reader) {
        bbposReaderConnectionController.connect(reader)
    }

    override fun disconnect(reader: Reader) {
        bbposReaderConnectionController.disconnect(reader)
    }

    override fun requestReaderBatteryInfo() {
        bbposReaderInfoController.requestReaderBatteryInfo()
    }

    override fun requestReaderInfo() {
        bbposReaderInfoController.requestReaderInfo()
    }

    override fun setDebugLogEnabled(enabled: Boolean) {
        bbposReaderConnectionController.setDebugLogEnabled(enabled)
    }

    override fun startSession(reader: Reader) {
        bbposReaderConnectionController.startSession(reader)
    }

    /**
     * Cancels the pending card check for every status except CARD_IDLE. With an idle card, only
     * the log line is written and the device is left untouched.
     */
    override fun disableDevice(cardStatus: CardStatus) {
        AndroidLog.i(TAG, "disableDevice $cardStatus")
        if (cardStatus != CardStatus.CARD_IDLE) {
            deviceController.cancelCheckCard()
        }
    }

    @BluetoothUsbPinPadReaders
    override fun disableInputAmount() {
        AndroidLog.i(TAG, "disableInputAmount")
        deviceController.disableInputAmount()
    }

    override fun enableDevice(configuration: ReaderConfiguration) {
        AndroidLog.i(TAG, "enableDevice")

        // Before actually enabling the reader's configuration, update the transaction type in the
        // emvKernel to match the transaction type.
        kernelInterface.setTransactionType(configuration.emvTransactionType)

        var checkCardMode: CheckCardMode? = null

        // The reader is looked up on each call, not at construction, so the mode follows the
        // reader connected now. A null or unlisted reader falls to the else branch.
        when (connectedReaderProvider.get()) {
            is Reader.BluetoothReader.Chipper1xReader -> {
                // Chipper 1x always gets SWIPE_OR_INSERT, whatever configuration.readersEnabled
                // holds.
                checkCardMode = CheckCardMode.SWIPE_OR_INSERT
            }
            is Reader.BluetoothReader.Wisepad3Reader,
            is Reader.UsbReader.Wisepad3Reader,
            is Reader.UsbReader.Wisepad3SReader -> {
                // MAGSTRIPE is dropped before conversion, so a configuration enabling MAGSTRIPE
                // plus one other type converts only that other type. EnumSet.copyOf on a plain
                // list throws IllegalArgumentException when the list is empty, as when MAGSTRIPE
                // is the only enabled type.
                val enabledCardReaderTypes: EnumSet<ReaderType> = EnumSet.copyOf(
                    configuration.readersEnabled.filter { it != ReaderType.MAGSTRIPE }
                )
                checkCardMode = CheckCardModeConverter.toCheckCardMode(enabledCardReaderTypes)
            }
            else -> {
                checkCardMode = null
            }
        }
        // Runs only after the kernel transaction type is set, and receives null for readers with
        // no mapped mode.
        startEmv(deviceController, configuration, checkCardMode)
    }

    @BluetoothUsbPinPadReaders
    override fun enableInputAmount(tipConfigValidationResult: TipConfigValidationResult) {
        AndroidLog.i(TAG, "enableInputAmount")
        enableInputAmount(deviceController, tipConfigValidationResult)
    }

    companion object {
        const val TAG = "BbposReaderController"
    }
}
