package com.galrelor.express.feature.support.screen.share

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Looper
import android.view.WindowManager
import net.selrofen.android.Glance
import net.selrofen.android.VisitorInternal
import net.selrofen.glancevideo.GlanceSize
import net.selrofen.glancevideo.videosession.VideoSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** Support screen share as its screens start it: a session starts with a random key, shows it, and ends; and the SDK's visitor video across a pause. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenSharingManagerTest {

    @Test
    fun sessionStartsWithItsKeyAndEnds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val status = ScreenSharingManager.startScreenSharing(activity, "Pat Lee", "pat@example.com", "555-0100")
        val key = waitFor { (status.value as? SessionConnected)?.sessionKey?.takeIf { it.isNotEmpty() } }
        assertTrue(key, key.matches(Regex("\\d{4}")))
        assertTrue(Glance.isInSession())

        ScreenSharingManager.stopScreenSharing()
        waitFor { status.value as? SessionDisconnected }
        assertFalse(Glance.isInSession())
    }

    @Test
    fun sessionEndedByTheAgentWhileTheScreenTurnsLetsTheScreenSleepAgain() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        val status = ScreenSharingManager.startScreenSharing(activity, "Pat Lee", "pat@example.com", "555-0100")
        waitFor { (status.value as? SessionConnected)?.sessionKey?.takeIf { it.isNotEmpty() } }
        val shown = Glance.getForegroundActivity().get()!!
        waitFor { if (shown.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0) true else null }

        // The agent ends the session (the stand-in core raises the end), and the screen turns before the teardown runs.
        VisitorInternal.EndSession()
        while (Glance.isInSession()) shadowOf(Looper.getMainLooper()).runOneTask()
        shown.application.onConfigurationChanged(Configuration(shown.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        waitFor { status.value as? SessionDisconnected }
        assertEquals(0, shown.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @Test
    fun visitorVideoPausedAndResumedStreamsAgain() {
        var surfaces = 0
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(VideoSession.VideoSessionListener::class.java)) { _, method, _ ->
            if (method.name == "videoSessionEncoderSurfaceAndTexture") surfaces++
            null
        } as VideoSession.VideoSessionListener
        val session = VideoSession.getInstance().apply { setListener(listener) }

        // A device with its dimensions, then the streamer starts transmitting: the encoder starts and hands out its surface.
        session.initWithGroupId(1)
        session.deviceConnected()
        session.updateDimensions(GlanceSize(480, 848), null)
        session.videoStreamerDidStartTransmitting(null)
        assertEquals(1, surfaces)

        // Paused (the encoder stops), then resumed: the encoder starts again on a new surface.
        session.pause()
        session.resume()
        assertEquals(2, surfaces)
        session.end()
    }

    /** The SDK initialises on a timer and raises its events from other threads onto the main looper. */
    private fun <T> waitFor(value: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        fail("timed out")
        throw AssertionError()
    }
}
