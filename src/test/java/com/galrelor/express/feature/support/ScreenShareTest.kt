/*
 * Walks from the calendar through More, Support and App support to Screen share, starts a session
 * on the Compose screen, and reads its key from ScreenSharingManager's shared status. The test
 * then checks that Glance reports a session and that the screen shows the key. Back on the
 * calendar, the stop button appears while the session runs; ending it goes through a confirmation
 * dialog, after which the status becomes disconnected and the button hides. node() searches once
 * and returns null when nothing matches, so every caller wraps it in a wait.
 */
package com.galrelor.express.feature.support

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import com.galrelor.express.AppStart
import com.galrelor.express.R
import com.galrelor.express.feature.support.screen.share.ConfirmEndShareDialogFragment
import com.galrelor.express.feature.support.screen.share.ScreenSharingManager
import com.galrelor.express.feature.support.screen.share.SessionConnected
import com.galrelor.express.feature.support.screen.share.SessionDisconnected
import net.selrofen.android.Glance
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Screen share from the start: More -> Support -> App support -> Screen share, start a session and see
 * its key; the More tab shows the session and ends it through its confirmation.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenShareTest {

    /**
     * Provides the backend the sign-in and support screens talk to.
     */
    @get:Rule
    val backend = AppStart.Backend()

    @Test
    fun sessionStartsShowsItsKeyAndEndsFromTheMoreTab() {
        val calendar = AppStart.launch(AppStart.signIn())
        calendar.requireViewById<View>(R.id.navigation_more).performClick()
        // The support entry exists only once the More tab has been shown, so the click waits for
        // it.
        AppStart.waitFor { calendar.findViewById<View>(R.id.support_button) }!!.performClick()
        // The support screen is started from the intent the click recorded, not by the click
        // itself.
        val support = AppStart.launch(AppStart.nextStartedActivityOf(SupportActivity::class.java, 5_000))
        support.requireViewById<View>(R.id.app_support_button).performClick()
        AppStart.waitFor { support.findViewById<View>(R.id.screen_share_button) }!!.performClick()

        // The screen share UI is the first child of the support screen's content container, once
        // composed.
        val screen = AppStart.waitFor { support.requireViewById<ViewGroup>(R.id.content).getChildAt(0) as? ComposeView }!!
        // The start button may not be composed yet, so the search repeats until it is found; then
        // its click action runs.
        AppStart.waitFor { node(screen, support.getString(R.string.screen_share_start)) }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        // A connected status can arrive before its key; an empty key is turned into null so the
        // wait continues.
        val key = AppStart.waitFor { (ScreenSharingManager.screenShareStatus.value as? SessionConnected)?.sessionKey?.ifEmpty { null } }!!
        assertTrue(Glance.isInSession())
        // The screen shows the key to read to support.
        AppStart.waitFor { node(screen, key) }

        // Back on the More tab the session shows, and ending it there asks first.
        val stop = calendar.requireViewById<View>(R.id.stop_screen_sharing_button)
        // The calendar's stop button is visible only while a session runs.
        AppStart.waitFor { if (stop.visibility == View.VISIBLE) true else null }
        stop.performClick()
        // The search looks for the confirmation only in the child fragment managers of the
        // calendar's top-level fragments, and accepts it once its AlertDialog exists.
        val confirm = AppStart.waitFor {
            (calendar as FragmentActivity).supportFragmentManager.fragments.asSequence()
                .flatMap { it.childFragmentManager.fragments.asSequence() }
                .filterIsInstance<ConfirmEndShareDialogFragment>().firstOrNull()?.dialog as? AlertDialog
        }!!
        // Confirming is what ends the session; the stop click alone only asks.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.waitFor { ScreenSharingManager.screenShareStatus.value as? SessionDisconnected }
        assertFalse(Glance.isInSession())
        // Hiding the button can follow the status change, so the test waits for it before the
        // final check.
        AppStart.waitFor { if (stop.visibility == View.GONE) true else null }
        assertEquals(View.GONE, stop.visibility)
    }

    /** The on-screen node (merged, as a person sees it) that shows text. */
    private fun node(view: ComposeView, text: String): SemanticsNode? {
        // Returns null while nothing is composed yet.
        val root = (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode ?: return null
        // Same depth-first, first-match search as the text lookup in the time clock test.
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n
            else n.children.firstNotNullOfOrNull { find(it) }
        return find(root)
    }
}
