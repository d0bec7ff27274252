/*
 * Signs in as a staff member who may clock in, opens the time clock from the More tab, and drives
 * its Compose screen through semantics actions rather than touch events. After each step it reads
 * the backend's timeClocks store. node() polls the semantics tree until some node shows the given
 * text, so every call also waits for the screen to reach that state. The order matters: the test
 * confirms each status change on screen before it reads the store, so it never reads the store
 * before the save.
 */
package com.galrelor.express.feature.staff

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.galrelor.express.AppStart
import com.galrelor.express.R
import com.galrelor.express.feature.staff.ui.TimeClockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The time clock from the start: a staff member who may clock in (Leo; owners never see the time clock) signs in,
 * More tab -> Time clock, clock in with notes, then clock out.
 */
@RunWith(RobolectricTestRunner::class)
class TimeClockTest {
    /**
     * Provides the backend store read after clocking in and out.
     */
    @get:Rule
    val backend = AppStart.Backend()

    /** The on-screen node (merged, as a person sees it) that shows text, once there. */
    private fun node(view: ComposeView, text: String): SemanticsNode = AppStart.waitFor {
        // The ComposeView's first child is the Compose root; until composition attaches there is
        // none, this returns null, and the wait retries.
        val root = (view.getChildAt(0) as? ViewRootForTest)?.semanticsOwner?.rootSemanticsNode
        // Depth-first search: a node matches if any of its Text values equals the text exactly;
        // otherwise the first match among its children, in order, is returned.
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) n
            else n.children.firstNotNullOfOrNull { find(it) }
        root?.let { find(it) }
    }!!

    @Test
    fun clocksInAndOutFromTheMoreTab() {
        val calendar = AppStart.launch(AppStart.signIn("leo"))
        calendar.findViewById<View>(R.id.navigation_more)!!.performClick()
        // The More tab's time clock entry appears only after the tab switch, so the wait requires
        // it to be shown before clicking.
        AppStart.waitFor { calendar.findViewById<View>(R.id.staff_time_clock)?.takeIf { it.isShown } }!!.performClick()
        // The click only records the intent to start the time clock; the test takes that intent
        // and launches it itself.
        val intent = AppStart.nextStartedActivityOf(TimeClockActivity::class.java, 5_000)!!
        val clock = AppStart.launch(intent)
        val screen = AppStart.waitFor { clock.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as? ComposeView }!!

        node(screen, clock.getString(R.string.status_clocked_out))
        // Typing is done through the field's SetText action, which replaces the text.
        node(screen, "Notes").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Opening shift"))
        // The button shows its label in capitals, so the search uses the uppercased string
        // resource.
        node(screen, clock.getString(R.string.clock_in_button_text).uppercase()).config[SemanticsActions.OnClick].action!!.invoke()
        node(screen, clock.getString(R.string.status_clocked_in))
        // single() fails on zero or several records, so clocking in must create exactly one.
        val open = backend.store().all("timeClocks").single()
        assertEquals("100000002", open.get("staffID").asString)
        assertEquals("Opening shift", open.get("notes").asString)
        // While clocked in, the record has no clock-out time at all, not even an empty one.
        assertFalse(open.has("clockOutTime"))

        node(screen, clock.getString(R.string.clock_out_button_text).uppercase()).config[SemanticsActions.OnClick].action!!.invoke()
        node(screen, clock.getString(R.string.status_clocked_out))
        // Clocking out adds the clock-out time to the same record instead of adding a second one.
        assertTrue(backend.store().all("timeClocks").single().has("clockOutTime"))
    }
}
