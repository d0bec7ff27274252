package com.galrelor.express.feature.appointments

import android.app.Activity
import android.content.Intent
import android.content.DialogInterface
import android.os.Looper
import android.widget.AbsSpinner
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import android.widget.Spinner
import android.widget.SpinnerAdapter
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.android.volley.VolleyError
import com.galrelor.express.AppStart
import com.galrelor.express.R
import com.galrelor.express.feature.appointments.compose.RecurrenceUiModel
import com.galrelor.express.feature.appointments.compose.RepeatOption
import com.galrelor.express.feature.appointments.recurring.AvailabilityType
import com.galrelor.express.feature.appointments.recurring.EditRecurringFragment
import com.galrelor.express.feature.appointments.recurring.RecurringViewModel
import com.galrelor.express.ui.activities.AddAvailabilityActivity
import com.galrelor.express.ui.activities.AppointmentDetailsActivity
import com.galrelor.express.ui.activities.BookAppointmentActivity
import com.galrelor.express.ui.activities.BookAppointmentSetDetailsActivity
import com.galrelor.express.ui.activities.CalendarActivity
import com.galrelor.express.ui.dialogs.EmailDialogFragment
import com.galrelor.express.ui.dialogs.ScheduleActionDialog
import com.galrelor.express.ui.misc.CalendarDataHandler
import com.galrelor.express.ui.views.DayView
import com.galrelor.express.overrides.yadview.MBEvent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.AutoEmailSetting
import com.galrelor.mbbizsdk.models.soap.BookableItem
import com.galrelor.mbbizsdk.models.soap.BookableTimes
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.Staff
import com.galrelor.mbbizsdk.repositories.AppointmentRepository
import com.galrelor.mbbizsdk.repositories.ClientRepository
import com.galrelor.mbbizsdk.util.SDKUtilities
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAdapterView
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements

/**
 * Appointments against the backend stand-in, signed in from the app's start: book an appointment
 * with an add-on from the schedule (which marks it), a weekly series, see and confirm an appointment,
 * add staff availability.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AppointmentsTest.DeviceSpinnerSelection::class])
class AppointmentsTest {
    /**
     * AbsSpinner as on a device: a new selection reaches the listener after layout, once. Robolectric's
     * own shadow calls the listener on every setSelection, which the booking form's staff listener,
     * re-selecting its staff, would answer without end.
     */
    @Implements(AbsSpinner::class)
    class DeviceSpinnerSelection : ShadowAdapterView<SpinnerAdapter>()

    @get:Rule
    val backend = AppStart.Backend()
    private val maya = "100000001"
    private lateinit var schedule: Intent

    @Before
    fun setUp() {
        // Signed in as the owner, Maya
        schedule = AppStart.signIn()!!
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        fail("Timed out")
    }

    private fun tomorrowAt(hour: Int): Calendar = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, 1)
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** The bookable start times of Maya's Personal Training 60 tomorrow, through the booking screen's lookup. */
    private fun mayasBookableTimes(): List<BookableTimes> {
        val config = SDKMBOConfigProvider.getInstance()
        var times: List<BookableTimes>? = null
        AppointmentRepository().getBookableAppointmentTimesBetweenDates(tomorrowAt(0), tomorrowAt(23),
            config.staff, config.sessionTypes[20], object : AppointmentRepository.BookableAppointmentTimesCompletionListener {
                override fun onBookableAppointmentTimesCompletion(items: ArrayList<BookableItem>, bookable: ArrayList<BookableTimes>) {
                    times = bookable
                }
                override fun onErrorResponse(error: VolleyError) = fail(error.toString())
            }, null)
        waitFor { times != null }
        return times!!
    }

    @Test
    fun addsStaffAvailability() {
        assertTrue(mayasBookableTimes().isEmpty())

        val intent = AddAvailabilityActivity.newIntent(RuntimeEnvironment.getApplication(), maya, tomorrowAt(9).timeInMillis, false, false)
        val activity = Robolectric.buildActivity(AddAvailabilityActivity::class.java, intent).setup().get()
        activity.requireViewById<Spinner>(R.id.endTimeSpinner).setSelection(12 * 4)
        shadowOf(activity).clickMenuItem(R.id.menu_done)
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val id = shadowOf(activity).resultIntent.getStringExtra("add_availability_extra")
        assertEquals(id, backend.store().find("availabilities", "StaffID", maya).get("ID").asString)

        // Maya can now be booked tomorrow between 9 and 12
        assertTrue(mayasBookableTimes().isNotEmpty())
    }

    private val leo = "100000002"

    /** The next weekday from tomorrow at 9: Leo is available on weekdays from 8 to 4. */
    private fun leosNextWeekday(): Calendar {
        val day = tomorrowAt(9)
        while (day.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || day.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            day.add(Calendar.DAY_OF_YEAR, 1)
        }
        return day
    }

    /**
     * The booking form for client 1001 with Leo at 9 on day, type chosen and times loaded: the schedule's book action
     * (from calendar: the sheet a tap on Leo's availability at 9 on day opens), then the client picked from the search list.
     */
    private fun bookingForm(day: Calendar, calendar: CalendarActivity? = null): BookAppointmentSetDetailsActivity {
        val start = String.format("%tF 09:00", day)
        val book = if (calendar == null) Intent(RuntimeEnvironment.getApplication(), BookAppointmentActivity::class.java)
            .putExtra("StartTime", start).putExtra("StaffID", leo).putExtra("Source", "schedule") else {
            ScheduleActionDialog.newInstance("schedule").apply {
                setTime(android.text.format.Time().apply { set(day.timeInMillis) })
                setStaffID(leo)
                setIsAvailability()
            }.show(calendar.supportFragmentManager, null)
            val sheet = AppStart.waitFor { calendar.supportFragmentManager.fragments.filterIsInstance<ScheduleActionDialog>().singleOrNull()?.view }!!
            sheet.requireViewById<android.view.View>(R.id.bookAppointmentButton).performClick()
            AppStart.nextStartedActivityOf(BookAppointmentActivity::class.java, 5_000)!!
        }
        val pick = Robolectric.buildActivity(BookAppointmentActivity::class.java, book).setup().get()
        var client: Client? = null
        ClientRepository.getInstance().requestFullClient("1001", object : SDKUtilities.CompletionListener<Client> {
            override fun onData(data: Client) { client = data }
            override fun onErrorResponse(error: VolleyError) = fail(error.toString())
        })
        waitFor { client != null }
        pick.onClientSelected(client, null)
        val details = AppStart.nextStartedActivityOf(BookAppointmentSetDetailsActivity::class.java, 30_000)!!
        assertEquals(start, details.getStringExtra(BookAppointmentSetDetailsActivity.START_TIME_EXTRA))
        val activity = Robolectric.buildActivity(BookAppointmentSetDetailsActivity::class.java, details).setup().get()
        val types = activity.requireViewById<Spinner>(R.id.appointmentTypeSpinner)
        waitFor { types.count > 1 }
        types.setSelection(1)
        val times = activity.requireViewById<Spinner>(R.id.startTimeSpinner)
        waitFor { times.isEnabled && times.count > 0 }
        return activity
    }

    /** Taps the node of the sheet with this tag that reads or is named label (merged, as a person sees it). */
    private fun tap(activity: BookAppointmentSetDetailsActivity, sheet: String, label: String) {
        fun find(n: SemanticsNode): SemanticsNode? =
            if (n.config.getOrNull(SemanticsActions.OnClick) != null && (n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true
                    || n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true)) n
            else n.children.firstNotNullOfOrNull { find(it) }
        AppStart.waitFor { ((activity.supportFragmentManager.findFragmentByTag(sheet)?.view as? ComposeView)?.getChildAt(0) as? ViewRootForTest)
            ?.semanticsOwner?.rootSemanticsNode?.let { find(it) } }!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun booksAnAppointmentWithAnAddOn() {
        val ana = "100000003"
        // Leo works today too, whatever the day (not in the seed); he is booked on his day today, as the schedule shows it.
        val day = tomorrowAt(9).apply { add(Calendar.DAY_OF_YEAR, -1) }
        backend.store().find("availabilities", "ID", "6001").getAsJsonArray("DaysOfWeek").add(String.format(java.util.Locale.US, "%tA", day))
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, schedule).setup()
        val handler = CalendarDataHandler.getInstance(calendar.get())
        waitFor { AppStart.scheduleSettled() && handler.fullStaffList.any { it.id == leo } }
        calendar.get().staffSelected(handler.fullStaffList.first { it.id == leo })
        val activity = bookingForm(day, calendar.get())

        // The add-on sheet closes on its close button; opened again, Hot Stone and Next lead to its staff, Ana Sousa saved.
        val services = SelectAddOnServiceDialogFragment::class.java.simpleName
        activity.requireViewById<android.view.View>(R.id.img_add_addon).performClick()
        tap(activity, services, activity.getString(R.string.close))
        waitFor { activity.supportFragmentManager.findFragmentByTag(services) == null }
        activity.requireViewById<android.view.View>(R.id.img_add_addon).performClick()
        tap(activity, services, "Hot Stone Add-on")
        tap(activity, services, activity.getString(R.string.next))
        tap(activity, "SelectAddOnStaffDialogFragment", "Ana Sousa")
        tap(activity, "SelectAddOnStaffDialogFragment", activity.getString(R.string.save))
        waitFor { ViewModelProvider(activity)[BookOrEditAppointmentViewModel::class.java].updatedAddOnList.size == 1 }

        shadowOf(activity).clickMenuItem(R.id.menu_done)
        waitFor { activity.isFinishing }
        val booked = backend.store().where("appointments") { it.get("ClientID").asString == "1001" }.single()
        // Back on the schedule the new booking is marked; the mark lasts its fade-in, so frames are held once the schedule reloads.
        calendar.pause()
        shadowOf(calendar.get()).receiveResult(Intent(calendar.get(), BookAppointmentActivity::class.java), shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        calendar.resume()
        ShadowChoreographer.setPaused(true)
        fun dayViews(v: android.view.View): List<DayView> = if (v is DayView) listOf(v) else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { dayViews(v.getChildAt(it)) } else emptyList()
        waitFor { dayViews(calendar.get().window.decorView).flatMap { it.events }.any { (it as MBEvent).scheduleItem?.id == booked.get("ID").asString && it.isNewEvent } }
        calendar.pause().stop().destroy()
        assertEquals(leo, booked.get("StaffID").asString)
        assertEquals("20", booked.get("SessionTypeID").asString)
        assertEquals(String.format("%tFT09:00:00", day), booked.get("StartDateTime").asString)
        val addOn = backend.store().find("addons", "AppointmentReference", booked.get("ID").asString)
        assertEquals("31", addOn.get("AppointmentTypeReference").asString)
        assertEquals(ana, addOn.get("StaffReference").asString)
    }

    @Test
    fun booksAWeeklySeriesSkippingATakenWeek() {
        val day = leosNextWeekday()
        // Leo is already booked at 9 on the second week
        val taken = backend.store().find("appointments", "ID", "7001").deepCopy()
        taken.addProperty("ID", "7900")
        taken.addProperty("StartDateTime", String.format("%tFT09:00:00", day.clone().apply { (this as Calendar).add(Calendar.DAY_OF_YEAR, 7) }))
        taken.addProperty("EndDateTime", String.format("%tFT10:00:00", day.clone().apply { (this as Calendar).add(Calendar.DAY_OF_YEAR, 7) }))
        backend.store().insert("appointments", taken)
        val activity = bookingForm(day)

        // Repeat every week on the day, 3 times, as the edit sheet saves it
        activity.requireViewById<android.view.View>(R.id.btn_recurring_edit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = activity.supportFragmentManager.findFragmentByTag("EditRecurringFragment") as EditRecurringFragment
        val recurring = ViewModelProvider(activity)[RecurringViewModel::class.java]
        val recurrence = RecurrenceUiModel(day.timeInMillis, "1 week", repeatOn = listOf(String.format(java.util.Locale.US, "%tA", day)),
            repeatOption = RepeatOption.NoOfOccurrences("3"))
        assertTrue(recurring.isRecurrenceValid(recurrence))
        edit.listener!!.onRecurringEdited(recurrence)
        assertEquals(String.format("Repeats every 1 week on %tA, 3 times", day), activity.requireViewById<TextView>(R.id.recurring_value).text.toString())

        // Validation finds the second week taken and shows the availability sheet, whose button books the other two
        shadowOf(activity).clickMenuItem(R.id.menu_done)
        waitFor { activity.supportFragmentManager.findFragmentByTag("AvailabilityFragment") != null }
        val state = recurring.getAvailabilityState {}
        assertEquals(listOf(false, true, true), state.items.map { it.type is AvailabilityType.Available })
        state.footerState.onClick()
        waitFor { activity.isFinishing }
        val booked = backend.store().where("appointments") { it.get("ClientID").asString == "1001" }
        assertEquals(listOf(0, 14).map { String.format("%tFT09:00:00", day.clone().apply { (this as Calendar).add(Calendar.DAY_OF_YEAR, it) }) },
            booked.map { it.get("StartDateTime").asString })
        assertEquals(1, booked.map { it.get("ApptGroupID").asString }.distinct().size)
    }

    @Test
    fun listsTheStaffOfTheBookingFormByName() {
        // With the type set back to none, every bookable staff member is offered again, by name.
        val activity = bookingForm(leosNextWeekday())
        activity.requireViewById<Spinner>(R.id.appointmentTypeSpinner).setSelection(0)
        val staff = activity.requireViewById<Spinner>(R.id.appointmentStaff)
        val names = { (1 until staff.count).map { (staff.getItemAtPosition(it) as Staff).name } }
        waitFor { names().size > 1 }
        assertEquals(names().sorted(), names())
    }

    @Test
    fun showsAndConfirmsAnAppointment() {
        val intent = AppointmentDetailsActivity.newInstance(RuntimeEnvironment.getApplication(), "schedule", "7001", null)
        val activity = Robolectric.buildActivity(AppointmentDetailsActivity::class.java, intent).setup().get()
        val type = activity.requireViewById<TextView>(R.id.appointment_type)
        waitFor { type.text.isNotEmpty() }
        assertEquals("Personal Training 60", type.text.toString())
        assertEquals("Leo Brennan", activity.requireViewById<TextView>(R.id.staff_name).text.toString())

        val confirmed = activity.requireViewById<CheckBox>(R.id.confirmed_checkbox)
        assertTrue(!confirmed.isChecked)
        confirmed.performClick()
        waitFor { backend.store().find("appointments", "ID", "7001").get("Status").asString == "Confirmed" }
    }

    @Test
    fun anArrivalTheSiteRefusesLeavesTheAppointmentNotArrived() {
        // The site requires a resource to arrive an appointment, and 7001 has none: the arrival is refused.
        backend.store().business().getAsJsonObject("_appointmentOptions").addProperty("RequireApptResource", "true")
        val intent = AppointmentDetailsActivity.newInstance(RuntimeEnvironment.getApplication(), "schedule", "7001", null)
        val activity = Robolectric.buildActivity(AppointmentDetailsActivity::class.java, intent).setup().get()
        val type = activity.requireViewById<TextView>(R.id.appointment_type)
        waitFor { type.text.isNotEmpty() }

        val arrived = activity.requireViewById<CheckBox>(R.id.arrived_checkbox)
        arrived.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.generic_error_message) }
        assertTrue(!arrived.isChecked)
    }

    @Test
    fun staffAllowedToEditOnlyTheirOwnScheduleEditTheirOwnAppointment() {
        // Maya, allowed to edit only her own schedule, sees Marcus Webb (1004) at 13 today; he sees Leo at 11 (7001).
        val permissions = SDKMBOConfigProvider.getInstance().staffPermissions
        permissions.allowedToModifyAppointments = false
        try {
            val own = backend.store().find("appointments", "ID", "7001").deepCopy()
            own.addProperty("ID", "7901")
            own.addProperty("StaffID", maya)
            own.addProperty("StartDateTime", String.format("%tFT13:00:00", Calendar.getInstance()))
            own.addProperty("EndDateTime", String.format("%tFT14:00:00", Calendar.getInstance()))
            backend.store().insert("appointments", own)
            val intent = AppointmentDetailsActivity.newInstance(RuntimeEnvironment.getApplication(), "schedule", "7901", null)
            val details = Robolectric.buildActivity(AppointmentDetailsActivity::class.java, intent).setup().get()
            val others = details.requireViewById<android.view.View>(R.id.other_appointements_layout)
            waitFor { others.isShown }
            others.performClick()
            val screen = AppStart.launch(AppStart.nextStartedActivityOf(
                com.galrelor.express.feature.schedule.appointments.other.OtherAppointmentDetailsActivity::class.java, 5_000)!!)
            // Her own appointment's card opens it for editing; Leo's does not.
            val cards = { cardsOf(screen.window.decorView) }
            waitFor { cards().size == 2 && cards().all { it.hasOnClickListeners() } }
            assertTrue(!cards()[1].isClickable)
            cards()[0].performClick()
            assertEquals(BookAppointmentSetDetailsActivity::class.java.name, AppStart.nextStartedActivity(5_000)?.component?.className)
            // The edit screen takes her appointment from the hand-off slot (emptied here, as that screen does).
            assertEquals("7901", com.galrelor.mbbizsdk.models.soap.Appointment.takeAppointment()?.id)
        } finally {
            permissions.allowedToModifyAppointments = true
        }
    }

    private fun cardsOf(view: android.view.View): List<android.view.View> =
        if (view.id == R.id.appointment_info_container) listOf(view)
        else (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { cardsOf(group.getChildAt(it)) } } ?: emptyList()

    @Test
    fun savesTheEmailItAsksForWhenBookingAClientWithOnlyAPhone() = bookingSavesTheEmailTyped(optedIn = "false")

    @Test
    fun savesTheEmailItAsksForWhenBookingAnOptedInClientWithOnlyAPhone() = bookingSavesTheEmailTyped(optedIn = "true")

    private fun bookingSavesTheEmailTyped(optedIn: String) {
        // Jordan has a mobile phone, no email, and has opted in or not.
        bookJordanTyping(mapOf("Email" to "", "EmailOptIn" to optedIn), mapOf(R.id.editEmail to "jordan@mail.example"))
        // Booking asked for the missing email: the one typed is saved with the opt-in, and the booking went ahead.
        val jordan = backend.store().find("clients", "ID", "1001")
        assertEquals("jordan@mail.example", jordan.get("Email").asString)
        assertEquals("true", jordan.get("EmailOptIn").asString)
        assertEquals(1, backend.store().where("appointments") { it.get("ClientID").asString == "1001" }.size)
    }

    @Test
    fun aContactUpdateTheSiteDoesNotConfirmIsNotToldAsConfirmed() {
        // Jordan has opted in but has neither an email nor a mobile phone.
        val activity = bookJordanTyping(mapOf("Email" to "", "MobilePhone" to ""),
            mapOf(R.id.editEmail to "jordan@mail.example", R.id.editPhone to "555-030-1001"), siteConfirms = false)
        // The booking goes ahead, told as booked with the update failed, not with the messages confirmed.
        assertEquals(activity.getString(R.string.booked_confirmation) + " " + activity.getString(R.string.autoemail_update_failed_text), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anEmailUpdateTheSiteDoesNotConfirmIsNotToldAsConfirmed() = anEmailUpdateTheSiteDoesNotConfirm(optedIn = "false")

    @Test
    fun anEmailUpdateTheSiteDoesNotConfirmForAnOptedInClientIsNotToldAsConfirmed() = anEmailUpdateTheSiteDoesNotConfirm(optedIn = "true")

    private fun anEmailUpdateTheSiteDoesNotConfirm(optedIn: String) {
        // Jordan has a mobile phone, no email, and has opted in or not.
        val activity = bookJordanTyping(mapOf("Email" to "", "EmailOptIn" to optedIn), mapOf(R.id.editEmail to "jordan@mail.example"), siteConfirms = false)
        // The booking goes ahead, told as booked with the update failed, not with the messages confirmed.
        assertEquals(activity.getString(R.string.booked_confirmation) + " " + activity.getString(R.string.autoemail_update_failed_text), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Books Jordan (1001), his record first given [record], with confirmations sent by email and text as the site
     * sets; types [typed] (field id to text) into the dialog that asks for his missing contact and confirms it. With
     * [siteConfirms] false the site's answer to the update names no client. Returns the form once it has closed.
     */
    private fun bookJordanTyping(record: Map<String, String>, typed: Map<Int, String>, siteConfirms: Boolean = true): Activity {
        val settings = SDKMBOConfigProvider.getInstance().site.autoEmailSettings
        settings[11] = AutoEmailSetting().apply { emailType = 11; enabled = true; alwaysSend = true }
        val jordan = backend.store().find("clients", "ID", "1001")
        record.forEach { (name, value) -> jordan.addProperty(name, value) }
        jordan.addProperty("AutomatedContactMethod", "3")
        try {
            val activity = bookingForm(leosNextWeekday())
            if (!siteConfirms) jordan.remove("UniqueID")
            shadowOf(activity).clickMenuItem(R.id.menu_done)
            val dialog = AppStart.waitFor { activity.supportFragmentManager.fragments.filterIsInstance<EmailDialogFragment>().singleOrNull()?.dialog as? AlertDialog }!!
            typed.forEach { (field, text) -> dialog.requireViewById<EditText>(field).setText(text) }
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor { activity.isFinishing }
            return activity
        } finally {
            settings.remove(11)
        }
    }
}
