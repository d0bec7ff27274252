// A stand-in for the card-reader SDK's audio alert type (the SDK is not served), with the values
// that com.sdk.audio.ToneAudioAlertPlayer plays.
package com.stripe.hardware.status

enum class AudioAlertType { SUCCESS, ALERT }
