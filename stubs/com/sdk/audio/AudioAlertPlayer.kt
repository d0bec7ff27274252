// A stand-in for the card-reader SDK's audio alert player interface (the SDK is not served).
package com.sdk.audio

import com.stripe.hardware.status.AudioAlertType

interface AudioAlertPlayer {
    fun play(type: AudioAlertType)
}
