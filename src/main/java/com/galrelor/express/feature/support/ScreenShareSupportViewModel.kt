/*
 * Holds the observable flags and session code that the screen-share layout binds to; the fragment
 * writes them on status changes and start taps.
 */
package com.galrelor.express.feature.support

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

class ScreenShareSupportViewModel : ViewModel() {

    val screenSharing = ObservableBoolean(false)

    val loading = ObservableBoolean(false)

    val screenSessionSharingCode = ObservableField<String>("")

}
