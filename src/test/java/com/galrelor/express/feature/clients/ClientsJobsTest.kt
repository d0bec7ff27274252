package com.galrelor.express.feature.clients

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Store
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import com.galrelor.express.AppStart
import com.galrelor.express.R
import com.galrelor.express.databinding.ActivityAddClientBinding
import com.galrelor.express.feature.clients.add.AddClientActivity
import com.galrelor.express.feature.clients.add.AddClientActivity.Companion.ContinueTo
import com.galrelor.express.feature.clients.add.viewmodel.AddClientViewModel
import com.galrelor.express.feature.clients.duplicatesearch.perfectmatch.PerfectMatchDialog
import com.galrelor.express.feature.clients.search.ClientsFragment
import com.galrelor.express.ui.activities.AddFormulaNoteActivity
import com.galrelor.express.ui.activities.CalendarActivity
import com.galrelor.express.ui.activities.ClientProfileActivity
import com.galrelor.express.ui.activities.ClientPurchasedContractDetailsActivity
import com.galrelor.express.ui.activities.ClientPurchasesActivity
import com.galrelor.express.ui.activities.LiabilityWaiverSignatureActivity
import com.galrelor.express.ui.activities.ViewFormulaNotesActivity
import com.galrelor.express.ui.fragments.ClientProfileFragment
import com.galrelor.express.ui.views.ClientSearchView
import com.galrelor.express.ui.views.LimitedListView
import com.galrelor.express.ui.dialogs.ClientVisitsDialog
import com.galrelor.express.ui.dialogs.FullscreenCollectionDialog
import com.galrelor.express.ui.dialogs.FullscreenEditTextDialog
import com.galrelor.express.ui.viewmodels.ClientProfileFragmentViewModel
import com.galrelor.express.ui.views.ClientIndexDisplayListItemView
import com.galrelor.express.feature.clients.add.edit.dialogs.EditNotificationPreferencesDialog
import com.galrelor.express.feature.clients.add.viewmodel.NotificationPreferencesViewModel
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.rest.PartialClient
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.StaffPermissions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import kotlinx.coroutines.awaitCancellation
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.galrelor.express.arch.ServiceLocator
import com.galrelor.express.ui.activities.AddProgressNoteActivity
import com.galrelor.express.ui.activities.IxreZaActivity
import com.galrelor.express.ui.activities.EditClientActivity
import com.galrelor.express.feature.progressnote.AddProgressNoteContract

/**
 * Clients in the app against the backend stand-in: search clients on the clients tab
 * and open one (refused without a client-viewing permission), add a client (a missing required
 * field refused, an existing client caught), and the profile it opens.
 */
@RunWith(RobolectricTestRunner::class)
class ClientsJobsTest {
    @get:Rule
    val backend = AppStart.Backend()
    private lateinit var signedIn: Intent

    @Before
    fun setUp() {
        signedIn = AppStart.signIn()
    }

    /** A profile left resumed would go on taking the bus's events (another client's details, notes) in later tests. */
    @After
    fun pauseProfiles() {
        openedProfiles.forEach { it.pause() }
        openedProfiles.clear()
    }

    @Test
    fun searchesClientsAndOpensAProfile() {
        assertEquals(CalendarActivity::class.java.name, signedIn.component?.className)
        val calendarScreen = Robolectric.buildActivity(CalendarActivity::class.java, signedIn).setup()
        val calendar = calendarScreen.get()
        calendar.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_clients
        shadowOf(Looper.getMainLooper()).idle()
        val clients = calendar.supportFragmentManager.findFragmentByTag(ClientsFragment::class.java.name)!!
        val search = clients.requireView().findViewById<ViewGroup>(R.id.client_search)!!.getChildAt(0) as ClientSearchView
        val searchText = search.findViewById<AutoCompleteTextView>(R.id.search_query_text)!!
        searchText.setText("Lee")
        val list = search.findViewById<ListView>(R.id.results_list)!!
        val found = { (0 until list.adapter.count).mapNotNull { list.adapter.getItem(it) as? PartialClient } }
        waitFor { found().isNotEmpty() }
        assertEquals(listOf("Jordan Lee", "Casey Lee"), found().map { "${it.firstName} ${it.lastName}" })
        val jordan = { list.adapter.getView((0 until list.adapter.count).first { (list.adapter.getItem(it) as? PartialClient)?.firstName == "Jordan" }, null, list) }

        // Without any client-viewing permission the profile is refused, and the row can be tapped again.
        val allowed = SDKMBOConfigProvider.getInstance().staffPermissions
        SDKMBOConfigProvider.getInstance().staffPermissions = StaffPermissions()
        jordan().findViewById<View>(R.id.client_main_layout)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(calendar.getString(R.string.not_allowed_to_view_client_profiles), ShadowToast.getTextOfLatestToast())
        SDKMBOConfigProvider.getInstance().staffPermissions = allowed

        jordan().findViewById<View>(R.id.client_main_layout)!!.performClick()
        val open = nextStarted(calendar, ClientProfileActivity::class.java)
        assertEquals("1001", open.getStringExtra(ClientProfileActivity.INTENT_EXTRA_CLIENT_RSSID))

        // The profile's tabs, and its details filled from the full client.
        val profile = Robolectric.buildActivity(ClientProfileActivity::class.java, open).setup().get()
        val details = profile.supportFragmentManager.fragments.filterIsInstance<ClientProfileFragment>().single()
        waitFor { details.getViewModel()?.email?.get() != null && details.getViewModel()!!.mobilePhone.get() != null }
        assertEquals("jordan.lee@mail.example", details.getViewModel()!!.email.get())
        assertEquals("555-030-1001", details.getViewModel()!!.mobilePhone.get())
        assertEquals(3, profile.supportFragmentManager.fragments.size)

        // Back on the clients tab with no search text, the client just opened is among the recent clients.
        searchText.setText("")
        calendarScreen.pause().resume()
        val header = { texts(search.factory.getListHeader(null)) }
        waitFor { "Jordan Lee" in header() }
        assertEquals(calendar.getString(R.string.recent_clients), header().first())
    }

    private fun texts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun addClientScreen(intent: Intent = AddClientActivity.asIntent(RuntimeEnvironment.getApplication(), ContinueTo.ONLY_CLIENT_RESULT)):
            Pair<AddClientActivity, AddClientViewModel> {
        val activity = Robolectric.buildActivity(AddClientActivity::class.java, intent).setup().get()
        // The form is set up once the business's required fields have come back.
        waitFor { activity.findViewById<View>(R.id.loading_layout)!!.visibility == View.GONE }
        return activity to ViewModelProvider(activity)[AddClientViewModel::class.java]
    }

    @Test
    fun addsAClientWithTheRequiredFields() {
        val (activity, form) = addClientScreen()
        // Typed and tapped as a person does, the window laid out after each step.
        val screen = DataBindingUtil.getBinding<ActivityAddClientBinding>(activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        fun type(field: EditText, text: String) { field.requestFocus(); field.setText(text); shadowOf(Looper.getMainLooper()).idle() }
        fun done() { shadowOf(activity).clickMenuItem(R.id.menu_add_client_done); shadowOf(Looper.getMainLooper()).idle() }
        type(screen.firstName, "Riley")
        type(screen.lastName, "Quinn")
        type(screen.email, "riley.quinn@mail.example")
        // The business requires a mobile phone: done is refused and nothing is sent.
        done()
        assertTrue(form.getMobilePhoneErrorEnabled().get())
        assertFalse(activity.isFinishing)

        // The last name emptied and the mobile typed: done is refused for the last name, its error shown.
        type(screen.lastName, "")
        type(screen.mobilePhone, "555-030-2001")
        done()
        assertEquals(activity.getString(R.string.last_name_is_required), screen.lastNameFloat.error?.toString())
        assertFalse(activity.isFinishing)

        type(screen.lastName, "Quinn")
        done()
        waitFor { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val added = shadowOf(activity).resultIntent.getSerializableExtra(AddClientActivity.NEW_CLIENT) as Client
        assertNotNull(added.id)
        assertEquals("riley.quinn@mail.example", backend.store().find("clients", "UniqueID", added.id)?.get("Email")?.asString)

        // Marked recent on the way out without a middle name, she is stored and listed among the clients tab's recent clients.
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, signedIn).setup().get()
        calendar.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_clients
        shadowOf(Looper.getMainLooper()).idle()
        val search = calendar.supportFragmentManager.findFragmentByTag(ClientsFragment::class.java.name)!!.requireView()
            .findViewById<ViewGroup>(R.id.client_search)!!.getChildAt(0) as ClientSearchView
        waitFor { "Riley Quinn" in texts(search.factory.getListHeader(null)) }
    }

    @Test
    fun addingAnExistingClientShowsThePerfectMatch() {
        // Add client on the clients tab: an existing client's details are caught; choosing the listed match opens him.
        val calendar = Robolectric.buildActivity(CalendarActivity::class.java, signedIn).setup().get()
        calendar.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_clients
        shadowOf(Looper.getMainLooper()).idle()
        val clients = calendar.supportFragmentManager.findFragmentByTag(ClientsFragment::class.java.name)!!
        clients.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.app_toolbar)!!.menu.performIdentifierAction(R.id.menuAddClient, 0)
        val (activity, form) = addClientScreen(nextStarted(calendar, AddClientActivity::class.java))
        form.getFirstName().set("Jordan")
        form.getLastName().set("Lee")
        form.getEmail().set("jordan.lee@mail.example")
        form.getMobilePhone().set("555-030-1001")
        shadowOf(activity).clickMenuItem(R.id.menu_add_client_done)
        val dialog = AppStart.waitFor { activity.supportFragmentManager.findFragmentByTag(PerfectMatchDialog::class.java.name)?.view }!!
        assertFalse(activity.isFinishing)
        val matches = dialog.findViewById<RecyclerView>(R.id.perfect_matches)!!
        waitFor { matches.findViewHolderForAdapterPosition(1) != null }
        matches.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("1001", nextStarted(activity, ClientProfileActivity::class.java).getStringExtra(ClientProfileActivity.INTENT_EXTRA_CLIENT_RSSID))
    }

    @Test
    fun aCaughtClientLeftWithGoBackThenTheScreenTurnedKeepsTheForm() {
        // An existing client's details caught, the match left with Go back; turned, the form comes back as typed.
        val screen = Robolectric.buildActivity(AddClientActivity::class.java,
            AddClientActivity.asIntent(RuntimeEnvironment.getApplication(), ContinueTo.ONLY_CLIENT_RESULT)).setup()
        waitFor { screen.get().findViewById<View>(R.id.loading_layout)!!.visibility == View.GONE }
        val form = ViewModelProvider(screen.get())[AddClientViewModel::class.java]
        form.getFirstName().set("Jordan")
        form.getLastName().set("Lee")
        form.getEmail().set("jordan.lee@mail.example")
        form.getMobilePhone().set("555-030-1001")
        shadowOf(screen.get()).clickMenuItem(R.id.menu_add_client_done)
        AppStart.waitFor { screen.get().supportFragmentManager.findFragmentByTag(PerfectMatchDialog::class.java.name)?.view }!!
            .findViewById<View>(R.id.go_back_button)!!.performClick()
        waitFor { screen.get().supportFragmentManager.findFragmentByTag(PerfectMatchDialog::class.java.name) == null }
        screen.recreate()
        waitFor { screen.get().findViewById<View>(R.id.loading_layout)!!.visibility == View.GONE }
        val fields = DataBindingUtil.getBinding<ActivityAddClientBinding>(screen.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
        waitFor { fields.firstName.text.toString() == "Jordan" }
    }

    @Test
    fun listsAndAddsFormulaNotesFromAnAppointment() {
        // Priya Nair's massage opened on the schedule shows her and her formula notes (she has one), then a new note added.
        val details = openAppointmentFromSchedule(signedIn, "Swedish Massage 60")
        waitFor { details.findViewById<TextView>(R.id.client_name)?.text?.toString() == "Priya Nair" }
        val count = details.requireViewById<TextView>(R.id.formula_notes_count)
        waitFor { count.text.toString() == "1" }
        details.requireViewById<View>(R.id.formula_notes_layout).performClick()
        val view = Robolectric.buildActivity(ViewFormulaNotesActivity::class.java, nextStarted(details, ViewFormulaNotesActivity::class.java)).setup().get()
        assertEquals(1, view.requireViewById<RecyclerView>(R.id.formulaNotesListView).adapter!!.itemCount)

        shadowOf(view).clickMenuItem(R.id.menu_add_formula_note)
        val addIntent = nextStarted(view, AddFormulaNoteActivity::class.java)
        assertEquals("1003", addIntent.getStringExtra(ViewFormulaNotesActivity.CLIENT_ID_EXTRA))
        val add = Robolectric.buildActivity(AddFormulaNoteActivity::class.java, addIntent).setup().get()
        // A blank note is refused without a request.
        shadowOf(add).clickMenuItem(R.id.menu_save_formula_note)
        assertEquals(add.getString(R.string.blank_field_error), ShadowToast.getTextOfLatestToast())
        add.requireViewById<EditText>(R.id.formulaNoteEditText).setText("Patch test before colour.")
        shadowOf(add).clickMenuItem(R.id.menu_save_formula_note)
        waitFor { add.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(add).resultCode)
        val saved = backend.store().where("formulaNotes") { it.get("ClientID").asString == "1003" }.map { it.get("Note").asString }
        assertEquals(listOf("Medium pressure; avoid lower back.", "Patch test before colour."), saved)
    }

    @Test
    @Config(shadows = [ShadowPdfDocument::class])
    fun signsTheLiabilityWaiverFromTheProfile() {
        // Marcus Webb (1004) has not signed; the profile's waiver card opens the waiver.
        val client = Client().apply { id = "1004"; rssid = "1004"; firstName = "Marcus"; lastName = "Webb"; isActive = true }
        val profile = Robolectric.buildActivity(ClientProfileActivity::class.java, ClientProfileActivity.newIntent(RuntimeEnvironment.getApplication(), client, "test")).setup().get()
        val card = { profile.findViewById<View>(R.id.view_client_liability_alert) }
        waitFor { card()?.hasOnClickListeners() == true }
        card()!!.performClick()
        val toWaiver = nextStarted(profile, LiabilityWaiverActivity::class.java)
        val waiverScreen = Robolectric.buildActivity(LiabilityWaiverActivity::class.java, toWaiver).setup().get()
        val signing = toWaiver.getSerializableExtra("client_tag") as Client
        val text = ViewModelProvider(waiverScreen, LiabilityWaiverViewModelFactory(signing))[signing.id, LiabilityWaiverViewModel::class.java]
        waitFor { text.liabilityWaiverText != null }
        waiverScreen.findViewById<View>(R.id.agree_button)!!.performClick()

        val sign = Robolectric.buildActivity(LiabilityWaiverSignatureActivity::class.java, nextStarted(waiverScreen, LiabilityWaiverSignatureActivity::class.java)).setup().get()
        val pad = sign.findViewById<View>(R.id.signatureView)!!
        val down = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f)) {
            pad.dispatchTouchEvent(MotionEvent.obtain(down, down, action, x, 40f, 0))
        }
        val save = sign.findViewById<View>(R.id.getsign)!!
        // Saving is offered once something is drawn.
        assertTrue(save.isEnabled)
        save.performClick()
        waitFor { sign.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(sign).resultCode)
        assertEquals("true", backend.store().find("clients", "ID", "1004").get("LiabilityRelease").asString)
        // The signed waiver went up as a PDF under the client's documents.
        val document = backend.store().find("documents", "ClientID", "1004")
        assertTrue(document.get("FileName").asString.let { it.startsWith("signedWaiver_") && it.endsWith(".pdf") })
    }

    @Test
    fun showsTheClientsProgressRanksOnTheProfile() {
        // Jordan Lee holds a rank in an active program; the profile's progress card shows it.
        val profile = openProfile(signedIn, "Lee", "Jordan Lee")
        // What the profile's progress card draws (its Compose semantics are not found reliably in a full run).
        val card = profile.findViewById<com.galrelor.express.feature.progresstracking.ProgressTrackingView>(R.id.progress_tracking)!!
        waitFor { card.progressTrackingViewState.items.isNotEmpty() }
        assertEquals(listOf("Yoga journey" to "Blue", "Strength basics" to "Finisher"),
            card.progressTrackingViewState.items.map { it.programClassName to it.rankTitle })
    }

    @Test
    fun viewsResendsAndDeletesTheClientsFormsFromTheProfile() = withEndlessAnimationsHeld {
        // The profile's forms button opens Jordan Lee's forms (a pending questionnaire, a completed waiver).
        val profile = openProfile(signedIn, "Lee", "Jordan Lee")
        profile.findViewById<View>(R.id.ixre_za_view_button)!!.performClick()
        val forms = Robolectric.buildActivity(IxreZaActivity::class.java, nextStarted(profile, IxreZaActivity::class.java)).setup().get()
        waitFor { composeTexts(forms).containsAll(listOf("Health questionnaire", "Liability waiver")) }

        // The pending form is sent again.
        tapIconBeside("Health questionnaire")
        tap(forms.getString(R.string.ixreza_resume_form))
        waitFor { backend.store().find("clientForms", "FormId", "f-2")?.get("_resent")?.asInt == 1 }

        // The completed form opens with its answers; viewing it is logged under the staff member.
        // Back shows the list a frame or more later: until the screen left is gone (the form's
        // title is the name tapped beside next), a tap can land on it.
        val backTo = { left: String -> forms.onBackPressedDispatcher.onBackPressed()
            waitFor { composeTexts(forms).let { left !in it && "Liability waiver" in it } } }
        tap("Liability waiver")
        waitForText(forms, forms.getString(R.string.ixreza_policy_agreement))
        backTo(forms.getString(R.string.ixreza_policy_agreement))
        tapIconBeside("Liability waiver")
        tap(forms.getString(R.string.ixreza_edit_form))
        waitForText(forms, "Maya Patel")
        backTo("Maya Patel")

        // Deleting asks first, then removes the form from the business and the list.
        tapIconBeside("Liability waiver")
        tap(forms.getString(R.string.ixreza_delete_form))
        tap(forms.getString(R.string.ixreza_delete_form))
        waitFor { backend.store().find("clientForms", "FormId", "f-1") == null && "Liability waiver" !in composeTexts(forms) }
        waitForText(forms, "Health questionnaire")
    }

    /** Jordan Lee's forms list, opened from his profile once both forms show, and the window as drawn. */
    private fun drawnFormsOfJordanLee(): Pair<IxreZaActivity, android.graphics.Bitmap> {
        val profile = openProfile(signedIn, "Lee", "Jordan Lee")
        profile.findViewById<View>(R.id.ixre_za_view_button)!!.performClick()
        val forms = Robolectric.buildActivity(IxreZaActivity::class.java, nextStarted(profile, IxreZaActivity::class.java)).setup().get()
        waitFor { composeTexts(forms).containsAll(listOf("Health questionnaire", "Liability waiver")) }
        val root = forms.window.decorView
        val drawn = android.graphics.Bitmap.createBitmap(root.width, root.height, android.graphics.Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(drawn))
        return forms to drawn
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun drawsTheClientsFormsOnALightBackgroundInLightMode() = withEndlessAnimationsHeld {
        // The system in light mode (as here): below Jordan Lee's two forms the list shows its background, drawn light.
        val (_, drawn) = drawnFormsOfJordanLee()
        val below = drawn.getPixel(drawn.width / 2, drawn.height * 9 / 10)
        assertTrue(Integer.toHexString(below), android.graphics.Color.luminance(below) > 0.5f)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "+night")
    fun drawsTheClientsFormsDarkWithLightTextInDarkMode() = withEndlessAnimationsHeld {
        // The system in dark mode: below Jordan Lee's two forms the list's background is drawn dark, and a form's title light.
        val (forms, drawn) = drawnFormsOfJordanLee()
        val below = drawn.getPixel(drawn.width / 2, drawn.height * 9 / 10)
        assertTrue(Integer.toHexString(below), android.graphics.Color.luminance(below) < 0.1f)
        val title = composeNodes(forms).first { it.text() == "Health questionnaire" }.boundsInWindow
        val lightest = (title.left.toInt() until title.right.toInt()).flatMap { x -> (title.top.toInt() until title.bottom.toInt()).map { y -> drawn.getPixel(x, y) } }
            .maxOf { android.graphics.Color.luminance(it) }
        assertTrue("$lightest", lightest > 0.5f)
    }

    @Test
    fun listsTheClientsPurchasesAndOpensAContractBought() {
        // The profile's account tab: Jordan Lee's six purchases of the last year (more than five: "view all").
        val profile = openProfile(signedIn, "Lee", "Jordan Lee")
        profile.findViewById<TabLayout>(R.id.clientTabPageIndicator)!!.getTabAt(1)!!.select()
        val viewAll = profile.findViewById<View>(R.id.purchases_view_all)!!
        waitFor { viewAll.visibility == View.VISIBLE }
        viewAll.performClick()
        val purchases = Robolectric.buildActivity(ClientPurchasesActivity::class.java, nextStarted(profile, ClientPurchasesActivity::class.java)).setup().get()
        val list = purchases.findViewById<ListView>(R.id.purchases_list)!!
        waitFor { list.adapter.count > 0 }
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }.mapNotNull { row ->
            row.findViewById<TextView>(R.id.client_purchase_list_series_name)?.let { "${it.text} ${row.findViewById<TextView>(R.id.client_purchase_total)!!.text}" } }
        assertEquals(listOf("Cork Yoga Mat $48.60", "Recovery Balm $25.92", "Drop-in Class $23.76", "Monthly Unlimited $106.92",
            "10 Class Pack $194.40", "Massage 60 $118.80"), rows)

        // The contracts card lists the contract he bought; it opens with its price, sale date and sale.
        val contracts = profile.findViewById<ListView>(R.id.active_contracts_list)!!
        waitFor { contracts.adapter.count == 1 }
        contracts.adapter.getView(0, null, contracts).performClick()
        val details = Robolectric.buildActivity(ClientPurchasedContractDetailsActivity::class.java,
            nextStarted(profile, ClientPurchasedContractDetailsActivity::class.java)).setup().get()
        assertEquals("Monthly Unlimited", details.findViewById<TextView>(R.id.contract_name)!!.text.toString())
        assertEquals("$106.92", details.findViewById<TextView>(R.id.contract_price)!!.text.toString())
        assertEquals(backend.store().find("sales", "SaleID", "9005").get("SaleTime").asString, details.findViewById<TextView>(R.id.sale_date)!!.text.toString())
        assertEquals("9005", details.findViewById<TextView>(R.id.sale_id)!!.text.toString())
    }

    private fun <T : View> viewsOf(view: View, type: Class<T>): List<T> = listOfNotNull(type.takeIf { it.isInstance(view) }?.cast(view)) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { viewsOf(g.getChildAt(it), type) } } ?: emptyList())

    @Test
    fun editsTheClientAndOpensThePhotoAndContactScreensFromTheProfile() {
        // The profile's sub-screens: the photo and contact-info dialogs, then the edit screen saves a new mobile number.
        val profile = openProfile(signedIn, "Lee", "Jordan Lee")
        waitFor { profile.findViewById<TextView>(R.id.email_details_email)?.text?.toString() == "jordan.lee@mail.example" }
        // The photo opens its dialog once the screen holds the client (the email above may show
        // sooner, from the view model kept for the last client opened): tapped until it does.
        waitFor { profile.supportFragmentManager.findFragmentByTag("PhotoDialog") != null || profile.findViewById<View>(R.id.clientPhoto)!!.performClick() && false }
        profile.findViewById<View>(R.id.email_details_icon)!!.performClick()
        waitFor { profile.supportFragmentManager.findFragmentByTag("ClientContactInfoDialog") != null }

        shadowOf(profile).clickMenuItem(R.id.menu_client_edit)
        val edit = Robolectric.buildActivity(EditClientActivity::class.java, nextStarted(profile, EditClientActivity::class.java)).setup().get()
        val mobile = { viewsOf(edit.window.decorView, EditText::class.java).firstOrNull { it.hint?.toString() == "Mobile" && it.text.toString() == "(555) 030-1001" } }
        waitFor { mobile() != null }
        mobile()!!.setText("555-030-1111")
        edit.findViewById<View>(R.id.edit_client_profile_submit_button)!!.performClick()
        waitFor { edit.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("5550301111", backend.store().find("clients", "ID", "1001").get("MobilePhone").asString.filter { it.isDigit() })
    }

    @Test
    fun addsAndRemovesAFormulaNoteAndSetsAnIndexOnTheEditScreen() {
        // Casey Lee has no formula notes: a note added on the edit screen and his fitness goal chosen
        // there are saved by the submit, and the profile lists the note; removed there, it is gone.
        val note = "Trim the fringe dry."
        val profileScreen = openProfileScreen(signedIn, "Lee", "Casey Lee")
        val profile = profileScreen.get()
        val shown = { screen: Activity, text: String -> viewsOf(screen.window.decorView, TextView::class.java).any { it.isShown && it.text.toString() == text } }
        // Edited with the profile paused behind, as on a device.
        fun edit(change: (EditClientActivity) -> Unit) {
            shadowOf(profile).clickMenuItem(R.id.menu_client_edit)
            val toEdit = nextStarted(profile, EditClientActivity::class.java)
            profileScreen.pause()
            val edit = Robolectric.buildActivity(EditClientActivity::class.java, toEdit).setup().get()
            change(edit)
            edit.findViewById<View>(R.id.edit_client_profile_submit_button)!!.performClick()
            waitFor { edit.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
            shadowOf(profile).receiveResult(toEdit, Activity.RESULT_OK, null)
            profileScreen.resume()
        }
        // The edit screen starts from the full client (his relationship shows), whose index values it compares.
        waitFor { shown(profile, "Jordan Lee") }
        edit { screen ->
            screen.findViewById<View>(R.id.formula_notes_add_button)!!.performClick()
            val editor = AppStart.waitFor { screen.supportFragmentManager.fragments.filterIsInstance<FullscreenEditTextDialog>().singleOrNull()?.takeIf { it.view != null } }!!
            editor.requireView().findViewById<EditText>(R.id.full_screen_edit_text_text)!!.setText(note)
            editor.toolbar.menu.performIdentifierAction(editor.toolbar.menu.getItem(0).itemId, 0)
            waitFor { shown(screen, note) }
            val goal = { viewsOf(screen.window.decorView, ClientIndexDisplayListItemView::class.java).firstOrNull { texts(it).first() == "Fitness goal" } }
            waitFor { goal() != null }
            goal()!!.findViewById<Spinner>(R.id.view_client_index_display_list_client_index_value)!!.setSelection(2)
            waitFor { ClientProfileFragmentViewModel.getInstance("1002", null).indicesLiveData.value!!.first { it.name.get() == "Fitness goal" }.selectedValue?.name == "Strength" }
        }
        val saved = backend.store().where("formulaNotes") { it.get("ClientID").asString == "1002" }
        assertEquals(listOf(note), saved.map { it.get("Note").asString })
        assertEquals("[\"22\"]", backend.store().find("clients", "ID", "1002").getAsJsonObject("_indexes").get("2").toString())
        waitFor { shown(profile, note) }

        // Once the profile has reloaded the note with its ID, it is removed through the list's view-all dialog.
        waitFor { ClientProfileFragmentViewModel.getInstance("1002", null).formulaNotes.singleOrNull()?.id?.get() == saved.single().get("ID").asString }
        edit { screen ->
            screen.findViewById<View>(R.id.edit_client_profile_formula_note_list)!!.findViewById<View>(R.id.view_more_list_view_all_button)!!.performClick()
            val all = { screen.supportFragmentManager.fragments.filterIsInstance<FullscreenCollectionDialog<*>>().singleOrNull() }
            AppStart.waitFor { all()?.view?.findViewById<View>(R.id.formula_note_delete_button) }!!.performClick()
            all()!!.toolbar.menu.performIdentifierAction(R.id.menu_done, 0)
            waitFor { backend.store().where("formulaNotes") { it.get("ClientID").asString == "1002" }.isEmpty() && !shown(screen, note) }
        }
        waitFor { !shown(profile, note) }
    }

    @Test
    fun theVisitHistorysViewAllShowsOlderVisitsWhenScrolledToItsEnd() {
        // Marcus Webb's classes (not in the seed), listed oldest first as the backend keeps them: one
        // 200 days ago and six in the last weeks. The visits tab shows the six and offers View all.
        val vinyasa = backend.store().find("visits", "ID", "8001")!!
        listOf(200L, 42L, 35L, 28L, 21L, 14L, 7L).forEachIndexed { i, days -> backend.store().insert("visits", vinyasa.deepCopy().apply {
            addProperty("ID", "${8101 + i}")
            addProperty("_clientId", "1004")
            addProperty("StartDateTime", java.time.LocalDate.now().minusDays(days).atTime(9, 0).format(Store.DATE_TIME))
            addProperty("EndDateTime", java.time.LocalDate.now().minusDays(days).atTime(10, 0).format(Store.DATE_TIME))
        }) }
        val profile = openProfile(signedIn, "Webb", "Marcus Webb")
        profile.findViewById<TabLayout>(R.id.clientTabPageIndicator)!!.getTabAt(2)!!.select()
        val viewAll = profile.findViewById<View>(R.id.visit_history_view_all)!!
        waitFor { viewAll.isShown }
        viewAll.performClick()
        val list = AppStart.waitFor { profile.supportFragmentManager.fragments.filterIsInstance<ClientVisitsDialog>().singleOrNull()?.view?.let { viewsOf(it, ListView::class.java).singleOrNull() } }!!
        assertEquals(12, list.count)
        // Scrolled to its end, the older class is fetched and listed under its day.
        list.setSelection(list.count - 1)
        waitFor { list.count == 14 }
    }

    @Test
    fun showsTheVisitHistoryAndSavesAnAlertAndTheNotificationPreferencesFromTheProfile() {
        // The profile's visits tab: Jordan Lee's class of a week ago, under its date header.
        val profile = openProfile(signedIn, "Lee", "Jordan Lee")
        profile.findViewById<TabLayout>(R.id.clientTabPageIndicator)!!.getTabAt(2)!!.select()
        val history = profile.findViewById<LimitedListView>(R.id.visit_history_list)!!
        waitFor { (history.adapter?.count ?: 0) > 0 }
        val visits = (0 until history.adapter.count).mapNotNull { history.adapter.getView(it, null, history).findViewById<TextView>(R.id.visit_name)?.text?.toString() }
        assertEquals(listOf("Vinyasa Flow"), visits)

        // The yellow alert card opens its editor; the text typed is saved to the client.
        profile.findViewById<TabLayout>(R.id.clientTabPageIndicator)!!.getTabAt(0)!!.select()
        val yellow = profile.findViewById<View>(R.id.view_client_profile_yellow_alert)!!
        waitFor { yellow.hasOnClickListeners() }
        yellow.performClick()
        val editors = { profile.supportFragmentManager.fragments.filterIsInstance<FullscreenEditTextDialog>() }
        waitFor { editors().singleOrNull()?.view != null }
        val editor = editors().single()
        editor.requireView().findViewById<EditText>(R.id.full_screen_edit_text_text)!!.setText("Knee surgery in May")
        editor.toolbar.menu.performIdentifierAction(editor.toolbar.menu.getItem(0).itemId, 0)
        waitFor { backend.store().find("clients", "ID", "1001").get("YellowAlert")?.asString == "Knee surgery in May" }
        waitFor { viewsOf(profile.window.decorView, TextView::class.java).any { it.isShown && it.text.toString() == "Knee surgery in May" } }

        // The subscriptions editor opens with his saved choices; a reminder text opt-in is saved.
        val subscriptions = profile.findViewById<View>(R.id.subscription_edit_button)!!
        waitFor { subscriptions.hasOnClickListeners() }
        subscriptions.performClick()
        val prefs = { profile.supportFragmentManager.fragments.filterIsInstance<EditNotificationPreferencesDialog>().singleOrNull() }
        waitFor { prefs()?.let { ViewModelProvider(it).get(NotificationPreferencesViewModel::class.java).observableNotificationPreferences.value } != null }
        val dialog = prefs()!!
        val remindersText = dialog.requireView().findViewById<CheckBox>(R.id.reminders_text_checkbox)!!
        assertFalse(remindersText.isChecked)
        remindersText.performClick()
        dialog.toolbar.menu.performIdentifierAction(dialog.toolbar.menu.getItem(0).itemId, 0)
        waitFor { prefs() == null }
        assertTrue(backend.store().find("clients", "ID", "1001").getAsJsonObject("_notificationPreferences").get("ScheduleTextOptIn").asBoolean)
    }
}
