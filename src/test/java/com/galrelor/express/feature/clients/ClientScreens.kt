package com.galrelor.express.feature.clients

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ListView
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galrelor.express.AppStart
import com.galrelor.express.R
import com.galrelor.express.feature.clients.search.ClientsFragment
import com.galrelor.express.ui.activities.AppointmentDetailsActivity
import com.galrelor.express.ui.activities.CalendarActivity
import com.galrelor.express.ui.activities.ClientProfileActivity
import com.galrelor.express.ui.misc.CalendarDataHandler
import com.galrelor.express.ui.views.ClientSearchView
import com.galrelor.mbbizsdk.models.rest.PartialClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.awaitCancellation
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

// What the clients tests do on the screens as a person would: wait, open the profile from the
// clients tab, and read and tap Compose screens through their semantics (the Compose test library
// is not on the classpath).

internal fun waitFor(done: () -> Boolean) {
    AppStart.waitFor { if (done()) true else null }
}

/** Waits for [text] on the Compose screens, saying what is shown if it does not come. */
internal fun waitForText(activity: Activity, text: String) {
    try {
        waitFor { text in composeTexts(activity) }
    } catch (e: AssertionError) {
        throw AssertionError("no '$text' among ${shownTexts()}")
    }
}

internal fun nextStarted(from: Activity, type: Class<out Activity>): Intent {
    var next: Intent? = null
    // Other screens (the notification permission prompt) may be asked for first.
    waitFor { next = shadowOf(from).nextStartedActivity; next?.component?.className == type.name }
    return next!!
}


/** From the signed-in calendar: clients tab, search [query], tap [name]'s row: the profile it opens. */
internal fun openProfile(signedIn: Intent, query: String, name: String): ClientProfileActivity = openProfileScreen(signedIn, query, name).get()

/** The profiles opened through [openProfileScreen], which the tests pause when they end. */
internal val openedProfiles = mutableListOf<ActivityController<ClientProfileActivity>>()

/** As [openProfile], the profile's controller (to pause it behind a screen it starts). */
internal fun openProfileScreen(signedIn: Intent, query: String, name: String): ActivityController<ClientProfileActivity> {
    val calendar = Robolectric.buildActivity(CalendarActivity::class.java, signedIn).setup().get()
    calendar.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_clients
    shadowOf(Looper.getMainLooper()).idle()
    val clients = calendar.supportFragmentManager.findFragmentByTag(ClientsFragment::class.java.name)!!
    val search = clients.requireView().findViewById<ViewGroup>(R.id.client_search)!!.getChildAt(0) as ClientSearchView
    search.findViewById<AutoCompleteTextView>(R.id.search_query_text)!!.setText(query)
    val list = search.findViewById<ListView>(R.id.results_list)!!
    val row = { (0 until list.adapter.count).firstOrNull { (list.adapter.getItem(it) as? PartialClient)?.let { c -> "${c.firstName} ${c.lastName}" } == name } }
    waitFor { row() != null }
    list.adapter.getView(row()!!, null, list).findViewById<View>(R.id.client_main_layout)!!.performClick()
    return Robolectric.buildActivity(ClientProfileActivity::class.java, nextStarted(calendar, ClientProfileActivity::class.java)).setup()
        .also { openedProfiles += it }
}

/** From the signed-in calendar (all staff): today's [title] appointment tapped as the day view does: its details. */
internal fun openAppointmentFromSchedule(signedIn: Intent, title: String): AppointmentDetailsActivity {
    val calendar = AppStart.launch(signedIn) as CalendarActivity
    val today = { CalendarDataHandler.getInstance(calendar).getScheduleDayList(java.util.Calendar.getInstance()).orEmpty() }
    waitFor { today().isNotEmpty() }
    calendar.allStaffSelected()
    waitFor { today().any { it.title.toString() == title } }
    val appointment = today().first { it.title.toString() == title }
    // The handler drops a tap within a second of the clock's start.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    appointment.eventClickHandler.onClick(appointment.startMillis)
    return AppStart.launch(AppStart.nextStartedActivityOf(AppointmentDetailsActivity::class.java, 20_000)) as AppointmentDetailsActivity
}

/**
 * Runs [block] with Compose's endless animations (a popup menu polling its place on screen each
 * frame) held, as Compose's own test rule holds them, so the main looper can go idle.
 */
@OptIn(InternalComposeUiApi::class)
internal fun <R> withEndlessAnimationsHeld(block: () -> R): R = WindowRecomposerPolicy.withFactory({ view ->
    view.createLifecycleAwareWindowRecomposer(object : InfiniteAnimationPolicy {
        override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
    })
}, block)

/** The semantics nodes of every Compose view in every window (screens, popup menus, dialogs). */
@Suppress("UNCHECKED_CAST")
internal fun composeNodes(of: Activity? = null): List<SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val windows = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
    fun roots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest) +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
    val shown = windows.toList().filter { it.isAttachedToWindow && (of == null || it === of.window.decorView) }
    // Lay screens out as a device's next frame would, so lazy lists place the rows they show.
    shown.filter { it.javaClass.simpleName == "DecorView" && it.width > 0 }.forEach {
        it.measure(View.MeasureSpec.makeMeasureSpec(it.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(it.height, View.MeasureSpec.EXACTLY))
        it.layout(it.left, it.top, it.right, it.bottom)
    }
    return shown.flatMap { roots(it) }.flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
}

internal fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }
internal fun shownTexts() = composeNodes().mapNotNull { it.text() }
internal fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()
internal fun SemanticsNode.clickable() = config.getOrNull(SemanticsActions.OnClick) != null

/** Waits for a node showing [label], then taps it (or the clickable it sits in). */
internal fun tap(label: String) {
    var node: SemanticsNode? = null
    try {
        waitFor { node = composeNodes().firstOrNull { it.text() == label }; node != null }
    } catch (e: AssertionError) {
        throw AssertionError("no '$label' among ${shownTexts()}")
    }
    generateSequence(node) { it.parent }.first { it.clickable() }.click()
}

/** Taps the clickable without text (such as a row's menu icon) that sits beside [label]. */
internal fun tapIconBeside(label: String) {
    var node: SemanticsNode? = null
    waitFor { node = composeNodes().firstOrNull { it.text() == label }; node != null }
    fun hasText(n: SemanticsNode): Boolean = n.text() != null || n.children.any { hasText(it) }
    fun iconIn(n: SemanticsNode): SemanticsNode? = if (n.clickable() && !hasText(n)) n else n.children.firstNotNullOfOrNull { iconIn(it) }
    generateSequence(node) { it.parent }.firstNotNullOf { iconIn(it) }.click()
}

internal fun composeTexts(activity: Activity): List<String> {
    val view = activity.window.decorView
    // Lay the window out as a device's next frame would, so lazy lists measure their items.
    view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 480, 800)
    return shownTexts()
}
