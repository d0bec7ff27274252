/*
 * Holds the host app and device details as non-null strings. Each constructor argument is passed
 * through Log.escape once, at construction, and a null result is stored as an empty string. Code
 * that reads these properties, such as DeviceInfo.posInfo, can therefore use them without null
 * checks.
 */
package com.stripe.stripeterminal.model.internal

import com.stripe.stripeterminal.log.Log

class ApplicationInformation(
    clientType: String?,
    clientVersion: String?,
    deviceOsVersion: String?,
    deviceModel: String?,
    deviceName: String?,
    deviceUuid: String?,
    appId: String?,
    appVersion: String?,
    userDefinedName: String?
) {
    val appId: String
    val appVersion: String
    val clientType: String
    val clientVersion: String
    val deviceOsVersion: String
    val deviceModel: String
    val deviceName: String
    val deviceUuid: String
    val userDefinedName: String

    init {
        this.appId = Log.escape(appId) ?: ""
        this.appVersion = Log.escape(appVersion) ?: ""
        this.clientType = Log.escape(clientType) ?: ""
        this.clientVersion = Log.escape(clientVersion) ?: ""
        this.deviceOsVersion = Log.escape(deviceOsVersion) ?: ""
        this.deviceModel = Log.escape(deviceModel) ?: ""
        this.deviceName = Log.escape(deviceName) ?: ""
        this.deviceUuid = Log.escape(deviceUuid) ?: ""
        this.userDefinedName = Log.escape(userDefinedName) ?: ""
    }
}
