/*
 * Carries the configuration, firmware and key profile versions that a reader should target.
 * parseFromRawData reads them from a raw key-value table, and any key missing from the table
 * leaves its property null.
 */
package com.stripe.stripeterminal.model.internal

import java.util.Hashtable

class ReaderTargetVersion private constructor(
    val configVersion: String?,
    val firmwareVersion: String?,
    val keyProfileName: String?
) {
    companion object {
        private const val CONFIG_VERSION = "terminalSettingVersion"
        private const val FIRMWARE_VERSION = "firmwareVersion"
        private const val KEY_PROFILE_NAME = "keyProfileName"

        fun parseFromRawData(data: Hashtable<String, String>): ReaderTargetVersion =
            ReaderTargetVersion(
                configVersion = data[CONFIG_VERSION],
                firmwareVersion = data[FIRMWARE_VERSION],
                keyProfileName = data[KEY_PROFILE_NAME]
            )
    }
}
