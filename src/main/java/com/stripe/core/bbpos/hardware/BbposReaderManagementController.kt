/*
 * Handles reader management for BBPOS devices. Connection and info calls are delegated wholesale
 * to the given controllers through Kotlin interface delegation, and signing is forwarded to the
 * device controller wrapper. The encryption methods offered depend only on the client device type
 * fixed at construction.
 */
package com.stripe.core.bbpos.hardware

import com.stripe.core.bbpos.hardware.api.DeviceControllerWrapper
import com.stripe.core.device.ClientDeviceType
import com.stripe.core.hardware.ReaderConnectionController
import com.stripe.core.hardware.ReaderEncryptionController.EncryptionMethod
import com.stripe.core.hardware.ReaderInfoController
import com.stripe.core.hardware.ReaderManagementController

class BbposReaderManagementController(
    private val deviceController: DeviceControllerWrapper,
    private val bbposReaderConnectionController: BbposReaderConnectionController,
    private val bbposReaderInfoController: BbposReaderInfoController,
    private val clientDeviceType: ClientDeviceType
) : ReaderManagementController,
    ReaderConnectionController by bbposReaderConnectionController,
    ReaderInfoController by bbposReaderInfoController {

    override val encryptionMethodsToTry: List<EncryptionMethod>
        get() {
            // The when is used as a value and has no else, so every ClientDeviceType case must be
            // listed. S700 and Etna get MAC_ANSI_X9_19 alone. Every other listed type tries
            // AES_CMAC first, then MAC_ANSI_X9_19.
            return when (clientDeviceType) {
                is ClientDeviceType.S700, ClientDeviceType.Etna -> {
                    listOf(EncryptionMethod.MAC_ANSI_X9_19)
                }
                ClientDeviceType.Unknown,
                ClientDeviceType.SunmiWhistler,
                ClientDeviceType.Emulator,
                is ClientDeviceType.WisePosE -> {
                    listOf(EncryptionMethod.AES_CMAC, EncryptionMethod.MAC_ANSI_X9_19)
                }
            }
        }

    override fun signData(data: ByteArray, encryptionMethod: EncryptionMethod) {
        // Returns nothing; the data and the chosen method pass to encryptDataWithSettings
        // unchanged.
        deviceController.encryptDataWithSettings(data, encryptionMethod)
    }

    companion object {
        const val TAG = "BbposReaderManagementController"
    }
}
