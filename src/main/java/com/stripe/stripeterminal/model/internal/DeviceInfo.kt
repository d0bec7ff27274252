/*
 * Builds a Gson-annotated description of either the point-of-sale device or a connected reader,
 * under JSON keys such as device_class and hardware_model. Instances come only from the two
 * companion factories, because the constructor is private. posInfo copies its fields from
 * ApplicationInformation. readerInfo copies them from a Reader and picks the hardware model by
 * whether the reader is simulated.
 */
package com.stripe.stripeterminal.model.internal

import com.google.gson.annotations.SerializedName
import com.stripe.stripeterminal.model.external.Reader

internal class DeviceInfo private constructor(
    @SerializedName("device_class") private val deviceClass: DeviceClass,
    @SerializedName("app_model") private val appModel: AppModel?,
    @SerializedName("host_hw_version") private val hostHwVersion: String?,
    @SerializedName("host_os_version") private val hostOsVersion: String?,
    @SerializedName("device_uuid") private val deviceUuid: String?,
    @SerializedName("hardware_model") private val hardwareModel: HardwareModel?
) {
    private enum class DeviceClass {
        POS,
        READER
    }

    private data class PosInfo(
        private val description: String?
    )

    /**
     * Each factory sets exactly one hardware form: pos_info for the device, bbpos_hardware for a
     * physical reader, or simulated_hardware for a simulated reader, which wraps the same hardware
     * name.
     */
    private class HardwareModel(
        @SerializedName("pos_info") private val posInfo: PosInfo?,
        @SerializedName("bbpos_hardware") private val bbposHardware: String?,
        simulatedReaderType: String?
    ) {
        /**
         * This is a declared property, so Gson serializes it. simulatedReaderType is only a
         * constructor parameter, so it is neither stored nor serialized.
         */
        @SerializedName("simulated_hardware")
        private val simulatedHardware: SimulatedHardware? =
            simulatedReaderType?.let { SimulatedHardware(simulatedReaderType) }

        companion object {
            fun fromPos(description: String?): HardwareModel {
                return HardwareModel(PosInfo(description), null, null)
            }

            fun fromReader(): HardwareModel {
                return HardwareModel(null, CHIPPER2X, null)
            }

            fun fromSimulatedReader(): HardwareModel {
                return HardwareModel(null, null, CHIPPER2X)
            }

            private const val CHIPPER2X = "CHIPPER2X"
        }
    }

    private class SimulatedHardware(
        @SerializedName("bbpos_hardware") private val bbposHardware: String
    )

    private data class AppModel(
        @SerializedName("app_id") private val appId: String?,
        @SerializedName("app_version") private val appVersion: String?
    )

    companion object {
        internal fun posInfo(appInfo: ApplicationInformation): DeviceInfo {
            return DeviceInfo(
                DeviceClass.POS,
                AppModel(appInfo.appId, appInfo.appVersion),
                appInfo.deviceModel,
                appInfo.deviceOsVersion,
                appInfo.deviceUuid,
                HardwareModel.fromPos(appInfo.deviceName)
            )
        }

        /**
         * Returns null for a null reader. Otherwise, the reader's hardware version, software
         * version and serial number go into the same host hardware, host OS and device UUID slots
         * that the POS case fills, and no app model is set.
         */
        internal fun readerInfo(reader: Reader?): DeviceInfo? {
            return reader?.let {
                DeviceInfo(
                    DeviceClass.READER,
                    null,
                    it.hardwareVersion,
                    it.softwareVersion,
                    it.serialNumber,
                    if (it.isSimulated) HardwareModel.fromSimulatedReader() else HardwareModel.fromReader()
                )
            }
        }
    }
}
