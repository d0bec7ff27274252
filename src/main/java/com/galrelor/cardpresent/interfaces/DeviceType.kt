/*
 * Two kinds of reader connection: local mobile or Bluetooth.
 */
package com.galrelor.cardpresent.interfaces

enum class DeviceType {
    LOCAL_MOBILE,
    BLUETOOTH
}
