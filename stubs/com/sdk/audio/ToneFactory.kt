// A stand-in for the card-reader SDK's tone factory (the SDK is not served): sine tones as 16-bit
// mono PCM, joined end to end, played through a static AudioTrack.
package com.sdk.audio

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioTrack
import javax.inject.Inject
import kotlin.math.PI
import kotlin.math.sin
import kotlin.time.Duration

class ToneFactory @Inject constructor() {

    class Tone(val samples: ShortArray) {
        fun append(other: Tone) = Tone(samples + other.samples)

        fun createTrack(): AudioTrack = AudioTrack.Builder()
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
            .setAudioFormat(
                AudioFormat.Builder().setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                    .setSampleRate(SAMPLE_RATE).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()
            )
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setBufferSizeInBytes(samples.size * 2)
            .build()
            .also { it.write(samples, 0, samples.size) }
    }

    fun createTone(duration: Duration, freqOfTone: Double, maxVolume: Float): Tone {
        val count = (duration.inWholeMilliseconds * SAMPLE_RATE / 1000).toInt()
        return Tone(ShortArray(count) { i ->
            (sin(2 * PI * freqOfTone * i / SAMPLE_RATE) * maxVolume * Short.MAX_VALUE).toInt().toShort()
        })
    }

    private companion object {
        const val SAMPLE_RATE = 44100
    }
}
