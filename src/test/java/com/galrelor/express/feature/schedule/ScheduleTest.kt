package com.galrelor.express.feature.schedule

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import backend.Store
import com.galrelor.express.AppStart
import com.galrelor.express.feature.schedule.classes.activities.ClassDetailsActivity
import com.galrelor.express.overrides.yadview.MBEvent
import com.galrelor.express.ui.activities.CalendarActivity
import com.galrelor.express.ui.misc.CalendarDataHandler
import com.galrelor.express.ui.views.MultiStaffDayView
import com.galrelor.express.ui.views.NestedRadioButtonListItem
import com.galrelor.express.ui.adapters.ServiceFilterExpandableListAdapter
import com.galrelor.express.feature.schedule.classes.views.VisitListItemView
import com.galrelor.express.feature.schedule.classes.views.WaitlistItemView
import com.galrelor.express.databinding.ViewWaitlistItemBinding
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Visit
import android.widget.ListView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galrelor.express.feature.schedule.classes.activities.EditSpotActivity
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowDialog
import android.content.DialogInterface
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.galrelor.mbbizsdk.models.WaitlistEntry
import com.galrelor.express.ui.dialogs.ClientSearchDialog
import com.galrelor.express.ui.views.ClientSearchView
import com.galrelor.express.ui.views.LoadingCheckBox
import com.galrelor.mbbizsdk.models.rest.PartialClient
import androidx.databinding.DataBindingUtil
import com.galrelor.express.feature.classes.substitute.ClassSubstituteUiState
import com.galrelor.express.ui.dialogs.SubstituteStaffDialog
import com.galrelor.express.ui.views.SubstituteStaffSearchView
import com.galrelor.express.R
import com.galrelor.express.arch.State
import com.galrelor.express.databinding.FragmentAppointmentRequestBinding
import com.galrelor.express.feature.accounts.LoginActivity
import com.galrelor.express.ui.activities.AppointmentDetailsActivity
import com.galrelor.express.feature.schedule.appointments.requests.AppointmentRequestActivity
import com.galrelor.express.feature.schedule.appointments.requests.AppointmentRequestsFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Calendar

/**
 * The schedule, from the app's start: the owner's schedule shows today's classes and
 * appointments from the backend stand-in, the owner's day swiped to tomorrow shows hers, by week and as a list for one staff member, filtered by staff
 * and by service, a class opens its details
 * with the roster, cancels and late-cancels bookings, arrives a client, waitlists one, is canceled with auto-emails, shares its link,
 * asks for a substitute teacher and assigns a client's Pick-a-Spot spot; a booking request opens from
 * its notification and is approved; appointments are cancelled and late-cancelled from their details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class ScheduleTest {

    /** A run in the day's last five minutes first waits for the next day, before the backend's seed takes its "today", so that "today" stays one day while a test runs. */
    @get:Rule(order = 0)
    val awayFromMidnight = object : org.junit.rules.ExternalResource() {
        override fun before() {
            while (java.time.LocalTime.now() >= java.time.LocalTime.of(23, 55)) Thread.sleep(1_000)
        }
    }

    @get:Rule(order = 1)
    val backend = AppStart.Backend()
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        // Destroying the schedule drops the app's schedule data handler with it.
        controllers.reversed().forEach { it.pause().stop().destroy() }
    }

    private fun waitFor(done: () -> Boolean) {
        AppStart.waitFor { if (done()) true else null }
    }

    private fun <T : View> find(root: View, type: Class<T>): List<T> =
        if (type.isInstance(root)) listOf(type.cast(root)!!)
        else if (root is ViewGroup) (0 until root.childCount).flatMap { find(root.getChildAt(it), type) }
        else emptyList()

    private fun todaysEvents(activity: CalendarActivity): List<MBEvent> =
        CalendarDataHandler.getInstance(activity).getScheduleDayList(Calendar.getInstance()).orEmpty()

    /** The schedule as the owner's sign-in from the app's start opens it, switched to all staff and settled. */
    private fun openAllStaffSchedule(): CalendarActivity {
        val intent = AppStart.signIn()
        assertEquals(CalendarActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(CalendarActivity::class.java, intent).setup()
        controllers += controller
        // It opens on the signed-in staff member's own day, which has nothing today; choosing
        // all staff shows a column per staff member.
        waitFor { todaysEvents(controller.get()).isNotEmpty() }
        controller.get().allStaffSelected()
        waitFor { settled() && find(controller.get().window.decorView, MultiStaffDayView::class.java).any { it.events.isNotEmpty() } }
        return controller.get()
    }

    private fun settled() = AppStart.scheduleSettled()

    @Test
    fun showsTodaysClassesAndAppointments() {
        val activity = openAllStaffSchedule()
        // The 9:00 class and both appointments of the day; Spin is at the other location.
        val shown = find(activity.window.decorView, MultiStaffDayView::class.java).flatMap { it.events }
            .map { it.title.toString() + " " + it.staffID }
        assertEquals(setOf("Vinyasa Flow 100000003", "Personal Training 60 100000002", "Swedish Massage 60 100000003"),
            shown.filter { !it.startsWith("Lunch") }.toSet())

        // The toolbar's view choice: week shows one staff member's week, picked from the staff list; Ana Sousa's
        // is today's class and massage.
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.app_toolbar)!!
        val chooseView = { id: Int ->
            toolbar.menu.performIdentifierAction(R.id.menu_calendar_view, 0)
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
        }
        chooseView(R.id.view_week)
        val picker = AppStart.waitFor { activity.supportFragmentManager.fragments
            .filterIsInstance<com.galrelor.express.ui.dialogs.SelectStaffDialogTVFragment>().singleOrNull()?.view }!!
        val staff = picker.findViewById<ListView>(R.id.staffListView)!!
        val ana = (0 until staff.adapter.count).single { (staff.adapter.getItem(it) as com.galrelor.mbbizsdk.models.soap.Staff).name == "Ana Sousa" }
        staff.performItemClick(staff.adapter.getView(ana, null, staff), ana, staff.adapter.getItemId(ana))
        picker.findViewById<View>(R.id.saveButton)!!.performClick()
        waitFor { settled() && find(activity.window.decorView, com.galrelor.express.ui.views.DayView::class.java).any { it.isShown && it.numDays == 7 }
            && shownTitles(activity) == setOf("Vinyasa Flow", "Swedish Massage 60") }
        // Each week read aloud runs to its last day.
        val weeks = find(activity.window.decorView, com.galrelor.express.ui.views.DayView::class.java).filter { it.isShown && it.numDays == 7 }
        assertTrue(weeks.isNotEmpty() && weeks.all { it.contentDescription.contains(android.text.format.Time().apply { setJulianDay(it.firstJulianDay + 6) }.format("%A")) })

        // The list shows her day too.
        chooseView(R.id.view_list)
        val listed = { find(activity.window.decorView, com.galrelor.express.ui.views.EventListView::class.java)
            .filter { it.isShown && com.galrelor.express.util.CalendarUtils.isSameDay(it.listDate, Calendar.getInstance()) }
            .map { it.eventListView.adapter }.filterIsInstance<android.widget.HeaderViewListAdapter>()
            .flatMap { a -> (0 until a.count).mapNotNull { (a.getItem(it) as? MBEvent)?.title?.toString() } }
            .filter { !it.startsWith("Lunch") }.toSet() }
        waitFor { settled() && listed() == setOf("Vinyasa Flow", "Swedish Massage 60") }
    }

    @Test
    fun showsTheInitialsOfAnUnavailabilityInTheList() {
        // Leo Brennan's lunch, every day here, listed for him: his initials stand in for his photo, and show.
        backend.store().find("availabilities", "ID", "6003")!!.add("DaysOfWeek", com.google.gson.JsonArray())
        val activity = openAllStaffSchedule()
        activity.staffSelected(CalendarDataHandler.getInstance(activity).fullStaffList.single { it.name == "Leo Brennan" })
        val chooseView = { id: Int ->
            activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.app_toolbar)!!.menu.performIdentifierAction(R.id.menu_calendar_view, 0)
            ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
        }
        chooseView(R.id.view_list)
        val lunch = AppStart.waitFor { find(activity.window.decorView, com.galrelor.express.ui.views.EventListView::class.java)
            .filter { settled() && it.isShown && com.galrelor.express.util.CalendarUtils.isSameDay(it.listDate, Calendar.getInstance()) }
            .map { it.eventListView }.firstNotNullOfOrNull { list -> (0 until (list.adapter?.count ?: 0))
                .firstOrNull { (list.adapter.getItem(it) as? MBEvent)?.title?.startsWith("Lunch") == true }?.let { list.adapter.getView(it, null, list) } } }!!
        val initials = lunch.findViewById<android.widget.TextView>(R.id.initials_text)!!
        // The schedule's view is kept across its starts: back to the day before the checks.
        chooseView(R.id.view_day)
        assertEquals("LB", initials.text.toString())
        assertTrue(android.graphics.Color.alpha(initials.currentTextColor) > 0)
    }

    @Test
    fun swipesToTomorrow() {
        val activity = openAllStaffSchedule()
        // The owner, Maya Patel, has nothing today; her day swiped to the left shows tomorrow, with her 7:30 class.
        activity.staffSelected(CalendarDataHandler.getInstance(activity).fullStaffList.single { it.name == "Maya Patel" })
        val day = AppStart.waitFor { find(activity.window.decorView, com.galrelor.express.ui.views.DayView::class.java).firstOrNull { settled() && it.isShown && it !is MultiStaffDayView } }!!
        val t = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEachIndexed { i, action ->
            day.dispatchTouchEvent(MotionEvent.obtain(t, t + 10L * i, action, 300f - 120 * i, 400f, 0)) }
        waitFor { shownTitles(activity) == setOf("Vinyasa Flow") }
    }

    /** The titles of the events the shown day views hold (lunch breaks left out). */
    private fun shownTitles(activity: CalendarActivity): Set<String> =
        find(activity.window.decorView, com.galrelor.express.ui.views.DayView::class.java).filter { it.isShown }
            .flatMap { it.events }.map { it.title.toString() }.filter { !it.startsWith("Lunch") }.toSet()

    @Test
    fun filtersTheScheduleByStaffAndService() {
        val activity = openAllStaffSchedule()
        // Ana Sousa's photo over her column shows only her day.
        find(activity.window.decorView, android.widget.ImageView::class.java).single { it.isShown && it.contentDescription == "Ana Sousa" }.performClick()
        waitFor { shownTitles(activity) == setOf("Vinyasa Flow", "Swedish Massage 60") }
        // The toolbar's filter opens the service drawer (held open); Swedish Massage 60, under Massage, is set.
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.app_toolbar)!!
        toolbar.menu.performIdentifierAction(R.id.menu_service_filter, 0)
        val drawer = find(activity.window.decorView, com.galrelor.express.ui.views.ServiceFilterFrameLayout::class.java).single()
        assertEquals(androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_OPEN, activity.calendarDrawerContainer.getDrawerLockMode(drawer))
        val list = drawer.findViewById<android.widget.ExpandableListView>(R.id.service_list)!!
        val appointments = (0 until list.expandableListAdapter.groupCount).single {
            (list.expandableListAdapter.getChild(it, 0) as ServiceFilterExpandableListAdapter.ProgramItem).program.isAppointment }
        list.expandGroup(appointments)
        val header = AppStart.waitFor { find(list, android.widget.TextView::class.java).firstOrNull { it.id == R.id.childParentHeader && it.text == "Massage" } }!!
        (header.parent as View).performClick()
        AppStart.waitFor { find(list, NestedRadioButtonListItem::class.java).firstOrNull { row ->
            row.findViewById<android.widget.TextView>(R.id.sessionTypeLabel)!!.text == "Swedish Massage 60" && (row.parent as View).visibility == View.VISIBLE } }!!.performClick()
        drawer.findViewById<View>(R.id.setServicesButton)!!.performClick()
        waitFor { shownTitles(activity) == setOf("Swedish Massage 60") }
    }

    /** The 9:00 class tapped on the schedule, as the day view does, opens its details. */
    private fun openVinyasaDetails(): ClassDetailsActivity {
        val activity = openAllStaffSchedule()
        // The handler drops a tap within a second of the clock's start.
        val vinyasa = todaysEvents(activity).single { it.title.toString() == "Vinyasa Flow" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        vinyasa.eventClickHandler.onClick(vinyasa.startMillis)
        // (The schedule asked for the notification permission on start, which comes first.)
        val intent = generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }
            .first { it.component != null }
        assertEquals(ClassDetailsActivity::class.java.name, intent.component!!.className)

        val controller = Robolectric.buildActivity(ClassDetailsActivity::class.java, intent).setup()
        controllers += controller
        return controller.get()
    }

    @Test
    fun opensAClassWithItsRoster() {
        // Elena Rossi is booked in too (not in the seed).
        val vinyasa = { backend.store().find("classes", "ID", "5001")!! }
        vinyasa().getAsJsonArray("_roster").add("1005")
        val details = openVinyasaDetails()
        val roster = { find(details.window.decorView, VisitListItemView::class.java) }
        val visits = { roster().firstOrNull()?.let { row -> (row.parent as ListView).let { l -> (0 until l.adapter.count).map { l.adapter.getItem(it) as Visit } } }.orEmpty() }
        waitFor { visits().size == 3 }
        assertEquals(listOf("Jordan Lee", "Casey Lee", "Elena Rossi"), visits().map { it.client.name })

        // Her booking cancelled from her row's menu, she leaves the roster; Casey Lee's late-cancelled, hers stays, marked.
        val cancel = { name: String, item: Int ->
            val before = ShadowDialog.getLatestDialog()
            roster().first { row -> (row.parent as ListView).let { it.adapter.getItem(it.getPositionForView(row)) as Visit }.client.name == name }.findViewById<View>(R.id.overflow_layout)!!.performClick()
            assertTrue(ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0))
            nextDialog(before).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        cancel("Elena Rossi", R.id.early_cancel_button)
        waitFor { visits().map { it.client.name } == listOf("Jordan Lee", "Casey Lee") }
        assertEquals(listOf("1001", "1002"), vinyasa().getAsJsonArray("_roster").map { it.asString })
        cancel("Casey Lee", R.id.late_cancel_button)
        waitFor { visits().single { it.client.name == "Casey Lee" }.isLateCanceled }
        assertEquals(listOf("1002"), vinyasa().getAsJsonArray("_lateCancelled").map { it.asString })
    }

    @Test
    fun cancelsAndLateCancelsAppointmentsFromTheirDetails() {
        // Two of Leo Brennan's appointments today (not in the seed), for Elena Rossi.
        val ids = listOf("7801", "7802")
        ids.forEachIndexed { i, id -> backend.store().insert("appointments", backend.store().find("appointments", "ID", "7001")!!.deepCopy().apply {
            addProperty("ID", id)
            addProperty("ClientID", "1005")
            addProperty("StartDateTime", java.time.LocalDate.now().atTime(14 + 2 * i, 0).format(Store.DATE_TIME))
            addProperty("EndDateTime", java.time.LocalDate.now().atTime(15 + 2 * i, 0).format(Store.DATE_TIME))
        }) }
        val activity = openAllStaffSchedule()
        val calendar = controllers.last()
        val shownIds = { find(activity.window.decorView, MultiStaffDayView::class.java).flatMap { it.events }.map { (it as MBEvent).scheduleItem?.id } }
        waitFor { shownIds().containsAll(ids) }
        for ((id, item) in ids.zip(listOf(R.id.menu_cancel_appointment, R.id.menu_late_cancel_appointment))) {
            // Tapped on the schedule, it opens its details, whose menu cancels it.
            val event = todaysEvents(activity).single { it.scheduleItem?.id == id }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            event.eventClickHandler.onClick(event.startMillis)
            val opened = generateSequence { shadowOf(activity).nextStartedActivityForResult }
                .first { it.intent.component?.className == AppointmentDetailsActivity::class.java.name }.intent
            val details = Robolectric.buildActivity(AppointmentDetailsActivity::class.java, opened).setup().also { controllers += it }.get()
            waitFor { details.findViewById<android.widget.TextView>(R.id.appointment_type)?.text?.isNotEmpty() == true }
            val before = ShadowDialog.getLatestDialog()
            assertTrue(shadowOf(details).clickMenuItem(item))
            nextDialog(before).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { details.isFinishing }
            // Back on the schedule it is gone.
            calendar.pause()
            shadowOf(activity).receiveResult(opened, shadowOf(details).resultCode, shadowOf(details).resultIntent)
            calendar.resume()
            waitFor { id !in shownIds() }
        }
        assertEquals(listOf("Cancelled", "LateCancelled"), ids.map { backend.store().find("appointments", "ID", it)!!.get("Status").asString })
        // Each is logged as asked and as done: early, then late (once per logger the app's starts in this process added).
        val cancels = org.robolectric.shadows.ShadowLog.getLogsForTag("BreadcrumbLog").map { it.msg }.filter { it.startsWith("Cancel Appointment:") }
        assertEquals(listOf("started" to "early-cancel", "completed" to "early-cancel", "started" to "late-cancel", "completed" to "late-cancel"),
            cancels.map { it.substringAfter(": ").substringBefore("\n") to Regex("(early|late)-cancel").find(it)!!.value }.distinct())
    }

    @Test
    fun labelsAnAppointmentInTheMidnightHour() {
        // A 12:30 am appointment today (not in the seed), on the 12-hour clock.
        backend.store().insert("appointments", backend.store().find("appointments", "ID", "7001")!!.deepCopy().apply {
            addProperty("ID", "7803")
            addProperty("StartDateTime", java.time.LocalDate.now().atTime(0, 30).format(Store.DATE_TIME))
            addProperty("EndDateTime", java.time.LocalDate.now().atTime(1, 30).format(Store.DATE_TIME))
        })
        val activity = openAllStaffSchedule()
        waitFor { todaysEvents(activity).any { it.scheduleItem?.id == "7803" } }
        assertEquals("12:30a-1:30a", todaysEvents(activity).single { it.scheduleItem?.id == "7803" }.time)
    }

    @Test
    fun sharesAClass() {
        val details = openVinyasaDetails()
        waitFor { find(details.window.decorView, VisitListItemView::class.java).isNotEmpty() }
        assertTrue(shadowOf(details).clickMenuItem(R.id.menuShare))
        // The link comes back from the link service, after the screens already started.
        val chooser = AppStart.waitFor { shadowOf(details).nextStartedActivity?.takeIf { it.action == android.content.Intent.ACTION_CHOOSER } }!!
        val share = chooser.getParcelableExtra<android.content.Intent>(android.content.Intent.EXTRA_INTENT)!!
        assertEquals(android.content.Intent.ACTION_SEND, share.action)
        // A link of this class (not the app's fixed fallback).
        assertTrue(share.getStringExtra(android.content.Intent.EXTRA_TEXT)!!.contains("/class/5001"))
    }

    @Test
    fun requestsAndWithdrawsASubstituteTeacher() {
        // Substitutes are offered only for a class yet to start: the seed's 9:00 class moves to the end of today.
        val late = java.time.LocalDate.now().atTime(23, 58)
        backend.store().find("classes", "ID", "5001")!!.apply {
            addProperty("StartDateTime", late.format(Store.DATE_TIME))
            addProperty("EndDateTime", late.plusMinutes(1).format(Store.DATE_TIME))
        }
        val details = openVinyasaDetails()
        // The menu offers substitutes once the class's instructor is known to allow them.
        waitFor { shadowOf(details).optionsMenu?.findItem(R.id.menuSubTeacher) != null }
        assertTrue(shadowOf(details).clickMenuItem(R.id.menuSubTeacher))
        val dialog = AppStart.waitFor { details.supportFragmentManager.fragments.filterIsInstance<SubstituteStaffDialog>().singleOrNull() }!!
        val header = find(dialog.requireView(), SubstituteStaffSearchView::class.java).single().headerBinding
        waitFor { header.requestSubstitute.isShown }
        header.requestSubstitute.performClick()
        waitFor { header.vm!!.uiState.value is ClassSubstituteUiState.ActiveRequest }
        assertEquals(1, backend.store().all("substituteRequests").size)
        // It can be withdrawn, which offers the request again.
        header.cancelSubstituteRequest.performClick()
        waitFor { header.vm!!.uiState.value is ClassSubstituteUiState.NoActiveRequest && header.requestSubstitute.isShown }
    }

    @Test
    fun approvesAnAppointmentRequestFromItsNotification() {
        // A booking-request notification, tapped, reaches the schedule with these extras
        // (PushTest), and the schedule opens the request.
        val intent = AppStart.signIn()!!
            .putExtra(LoginActivity.PUSH_NOTIFICATION_CATEGORY_EXTRA, "mbl.scheduling.appointments.v1.bookingrequested")
            .putExtra(LoginActivity.PUSH_NOTIFICATION_STAFF_ID_EXTRA, "100000002")
            .putExtra(LoginActivity.PUSH_NOTIFICATION_CLIENT_ID_EXTRA, "1005")
            .putExtra(LoginActivity.PUSH_NOTIFICATION_CLIENT_RSS_ID_EXTRA, "1005")
            .putExtra(LoginActivity.PUSH_NOTIFICATION_APPT_ID_EXTRA, "6001")
        controllers += Robolectric.buildActivity(CalendarActivity::class.java, intent).setup()
        val request = AppStart.nextStartedActivityOf(AppointmentRequestActivity::class.java, 20_000)!!
        val controller = Robolectric.buildActivity(AppointmentRequestActivity::class.java, request).setup()
        controllers += controller
        val activity = controller.get()
        val fragment = activity.supportFragmentManager
            .findFragmentById(R.id.appointment_requests_fragment_container) as AppointmentRequestsFragment
        waitFor { fragment.viewModel.state.value is State.Loaded }

        DataBindingUtil.getBinding<FragmentAppointmentRequestBinding>(fragment.requireView())!!.buttonApprove.performClick()
        waitFor { activity.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertNull(backend.store().find("appointmentRequests", "Id", "6001"))
        assertTrue(backend.store().all("appointments").any {
            it.get("ClientID").asString == "1005" && it.get("SessionTypeID").asString == "20" })
    }

    @Test
    fun opensTheScheduleFromABookingNotificationWithNoClient() {
        // A booking notification may carry an appointment but no client; the schedule still opens.
        val intent = AppStart.signIn()!!
            .putExtra(LoginActivity.PUSH_NOTIFICATION_CATEGORY_EXTRA, "mbl.scheduling.appointments.v1.bookingcreated")
            .putExtra(LoginActivity.PUSH_NOTIFICATION_APPT_ID_EXTRA, "7001")
        val controller = Robolectric.buildActivity(CalendarActivity::class.java, intent).setup()
        controllers += controller
        waitFor { settled() && todaysEvents(controller.get()).isNotEmpty() }
    }

    /** The tappable on-screen node (merged, as a person sees it) that shows text. */
    private fun tap(view: ComposeView, text: String) {
        val root = (view.getChildAt(0) as ViewRootForTest).semanticsOwner.rootSemanticsNode
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
                && n.config.getOrNull(SemanticsActions.OnClick) != null) n
            else n.children.firstNotNullOfOrNull { find(it) }
        AppStart.waitFor { find(root) }!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun picksASpotForAClientOnTheRoster() {
        val details = openVinyasaDetails()
        val detailsController = controllers.last()
        val rows = { find(details.window.decorView, VisitListItemView::class.java) }
        waitFor { rows().size >= 2 }
        val visitOf = { row: View -> (row.parent as ListView).let { it.adapter.getItem(it.getPositionForView(row)) as Visit } }
        editSpot(rows().first { visitOf(it).client.name == "Jordan Lee" }, R.string.assign_spot, "3")
        val reservation = backend.store().all("spotReservations").single()
        // Jordan Lee's visit holds spot 3.
        assertEquals("100000101", reservation.get("memberExternalId").asString)
        assertEquals("50011001", reservation.get("reservationExternalId").asString)
        assertEquals(3, reservation.getAsJsonObject("spot").get("spotNumber").asInt)
        assertTrue(reservation.get("isConfirmed").asBoolean)
        // Back on the class, the roster shows it.
        detailsController.pause().resume()
        val jordan = { spot: Int -> rows().firstOrNull { visitOf(it).client.name == "Jordan Lee" && visitOf(it).spot?.number == spot } }
        // From there the spot is moved, on the same reservation.
        editSpot(AppStart.waitFor { jordan(3) }!!, R.string.edit_spot, "5")
        assertEquals(5, backend.store().all("spotReservations").single().getAsJsonObject("spot").get("spotNumber").asInt)
        detailsController.pause().resume()
        AppStart.waitFor { jordan(5) }
    }

    /** The roster row's menu item for the spot, titled as given; the spot chosen and saved in the editor it opens. */
    private fun editSpot(row: VisitListItemView, title: Int, spot: String) {
        row.findViewById<View>(R.id.overflow_layout)!!.performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        waitFor { menu.findItem(R.id.editSpot).isVisible }
        assertEquals(row.context.getString(title), menu.findItem(R.id.editSpot).title.toString())
        menu.performIdentifierAction(R.id.editSpot, 0)
        val intent = AppStart.nextStartedActivityOf(EditSpotActivity::class.java, 5_000)!!
        val controller = Robolectric.buildActivity(EditSpotActivity::class.java, intent).setup()
        controllers += controller
        val editor = AppStart.waitFor { find(controller.get().window.decorView, ComposeView::class.java).firstOrNull() }!!
        tap(editor, spot)
        tap(editor, row.context.getString(R.string.save))
        waitFor { controller.get().isFinishing }
    }

    @Test
    fun offersToAddAWaitlistedClientToStaffWhoMayBookButNotCancel() {
        // Marcus Webb waits on today's Vinyasa Flow.
        backend.store().find("classes", "ID", "5001")!!.getAsJsonArray("_waitlist").add("1004")
        val details = openVinyasaDetails()
        val list = AppStart.waitFor { find(details.window.decorView, ListView::class.java).firstOrNull { l ->
            (0 until l.adapter.count).any { (l.adapter.getItem(it) as? WaitlistEntry)?.client?.name == "Marcus Webb" } } }!!
        // Staff who may book clients but not cancel bookings: his row offers to add him to the class.
        val permissions = SDKMBOConfigProvider.getInstance().staffPermissions
        permissions.allowedToCancelReservations = false
        try {
            val row = list.adapter.getView(0, null, list) as WaitlistItemView
            assertEquals(View.VISIBLE, DataBindingUtil.getBinding<ViewWaitlistItemBinding>(row.getChildAt(0))!!.addClientToRosterButton.visibility)
        } finally {
            permissions.allowedToCancelReservations = true
        }
    }

    /** The dialog now showing, once it is a new one. */
    private fun nextDialog(after: android.app.Dialog?): AlertDialog =
        AppStart.waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it !== after && it.isShowing } }!!

    @Test
    fun arrivesWaitlistsAndCancelsWithAutoEmails() {
        // Today's Vinyasa Flow has room for only its two booked clients.
        backend.store().find("classes", "ID", "5001")!!.addProperty("MaxCapacity", "2")
        val details = openVinyasaDetails()
        val rows = { find(details.window.decorView, VisitListItemView::class.java) }
        waitFor { rows().size >= 2 }
        val visitOf = { row: View -> (row.parent as ListView).let { it.adapter.getItem(it.getPositionForView(row)) as Visit } }
        val vinyasa = { backend.store().find("classes", "ID", "5001")!! }

        // Jordan Lee arrives.
        find(rows().first { visitOf(it).client.name == "Jordan Lee" }, LoadingCheckBox::class.java).single().performClick()
        waitFor { vinyasa().get("_signedIn")?.toString()?.contains("1001") == true }

        // Marcus Webb, added to the full class, goes on its waitlist.
        assertTrue(shadowOf(details).clickMenuItem(R.id.menuAddClientToClass))
        val search = AppStart.waitFor { details.supportFragmentManager.fragments.filterIsInstance<ClientSearchDialog>()
            .singleOrNull()?.view?.let { find(it, ClientSearchView::class.java).firstOrNull() } }!!
        search.findViewById<AutoCompleteTextView>(R.id.search_query_text)!!.setText("Webb")
        val results = search.findViewById<ListView>(R.id.results_list)!!
        val marcus = AppStart.waitFor { (0 until results.adapter.count).firstOrNull { (results.adapter.getItem(it) as? PartialClient)?.lastName == "Webb" } }!!
        val before = ShadowDialog.getLatestDialog()
        results.adapter.getView(marcus, null, results).findViewById<View>(R.id.client_main_layout)!!.performClick()
        val full = nextDialog(before)
        full.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { vinyasa().getAsJsonArray("_waitlist")?.size() == 1 }
        assertEquals(listOf("1001", "1002"), vinyasa().getAsJsonArray("_roster").map { it.asString })
        // The waitlist tab lists him.
        waitFor { find(details.window.decorView, ListView::class.java).any { list ->
            (0 until list.adapter.count).any { (list.adapter.getItem(it) as? WaitlistEntry)?.client?.name == "Marcus Webb" } } }

        // The class is canceled (shown on the schedule), its clients told by email.
        assertTrue(shadowOf(details).clickMenuItem(R.id.menuCancelClass))
        val showOrHide = nextDialog(full)
        showOrHide.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val emails = nextDialog(showOrHide)
        emails.findViewById<View>(R.id.checkbox_two)!!.findViewById<CheckBox>(R.id.checkBox)!!.performClick()
        emails.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { details.isFinishing }
        assertEquals("true", vinyasa().get("IsCanceled").asString)
        assertEquals(setOf("jordan.lee@mail.example", "casey.lee@mail.example"),
            backend.store().all("emails").map { it.get("To").asString }.toSet())
    }
}
