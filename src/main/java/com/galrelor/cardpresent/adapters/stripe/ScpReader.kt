/*
 * Adapts a Stripe reader to the app's Reader. It copies the serial number, battery level, software
 * version and device type at construction, so later changes on the Stripe reader are not seen, and
 * the serial number serves as the reader title.
 */
package com.galrelor.cardpresent.adapters.stripe

import com.galrelor.cardpresent.interfaces.DeviceType
import com.stripe.stripeterminal.external.models.DeviceType as StripeDeviceType

class ScpReader(val stripeReader: com.stripe.stripeterminal.external.models.Reader): com.galrelor.cardpresent.interfaces.Reader {
    /**
     * A Stripe reader with no serial number makes construction throw NotImplementedError.
     */
    private val serialNumber:String = stripeReader.serialNumber ?: throw NotImplementedError()
    private val batteryLevel:Float? = stripeReader.batteryLevel
    private val softwareVersion:String = stripeReader.softwareVersion
    /**
     * Only COTS_DEVICE maps to LOCAL_MOBILE; every other Stripe device type becomes BLUETOOTH.
     */
    private val deviceType:DeviceType =
        if (stripeReader.deviceType == StripeDeviceType.COTS_DEVICE)
            DeviceType.LOCAL_MOBILE
        else
            DeviceType.BLUETOOTH
    override fun getBatteryLifeLevel(): Float? {
        return batteryLevel
    }

    override fun getDeviceType(): DeviceType {
        return deviceType
    }

    override fun getReaderTitle(): String {
        return serialNumber
    }

    override fun getSoftwareVersion(): String {
        return softwareVersion
    }
}
