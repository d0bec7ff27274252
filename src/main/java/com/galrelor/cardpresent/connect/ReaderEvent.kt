package com.galrelor.cardpresent.connect

import com.galrelor.cardpresent.interfaces.Reader

/**
 * Screen events of the connect flow: new devices, a message to dismiss with, or an update installing.
 */
sealed class ReaderEvent {
    class DevicesEvent(val devices: List<Reader>) : ReaderEvent()
    class DismissEvent(val message: String) : ReaderEvent()
    object UpdateEvent : ReaderEvent()
}
