/*
 * Plays a short tone for each alert type. Both tones are built once, when this singleton is
 * created, and each play call makes a new track from the chosen tone and starts it.
 */
package com.sdk.audio

import com.stripe.hardware.status.AudioAlertType
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.time.Duration.Companion.milliseconds

@Singleton
class ToneAudioAlertPlayer @Inject constructor(
    toneFactory: ToneFactory,
) : AudioAlertPlayer {
    /**
     * One 500 ms beep at 1500 Hz. The alert tone below runs 600 ms: 200 ms each for beep, silence
     * and beep.
     */
    private val successTone = toneFactory.createTone(
        duration = 500.milliseconds,
        freqOfTone = 1500.0,
        maxVolume = 1f,
    )

    // Two beeps separated by a silent tone of the same length
    private val alertTone = toneFactory.createTone(
        duration = 200.milliseconds,
        freqOfTone = 750.0,
        maxVolume = 1f,
    ).append(
        toneFactory.createTone(
            duration = 200.milliseconds,
            freqOfTone = 0.0,
            maxVolume = 0f,
        ),
    ).append(
        toneFactory.createTone(
            duration = 200.milliseconds,
            freqOfTone = 750.0,
            maxVolume = 1f,
        ),
    )

    override fun play(type: AudioAlertType) {
        // This when has no else branch, so it must cover every alert type.
        val track = when (type) {
            AudioAlertType.SUCCESS -> successTone
            AudioAlertType.ALERT -> alertTone
        }.createTrack()

        track.play()
    }

    private companion object {
        private val className = ToneAudioAlertPlayer::class.simpleName
    }
}
