package com.galrelor.express.feature.clients

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.galrelor.express.AppStart
import com.galrelor.express.R
import com.galrelor.express.ui.activities.AddProgressNoteActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Progress notes in the app against the backend stand-in. Owners never hold the
 * progress-note permissions (StaffPermissions.initAsOwner), so Ana Sousa, a practitioner who may
 * view and save them, signs in.
 */
@RunWith(RobolectricTestRunner::class)
class ProgressNotesTest {
    @get:Rule
    val backend = AppStart.Backend()
    private lateinit var signedIn: Intent

    @Before
    fun setUp() {
        signedIn = AppStart.signIn("ana")
    }

    private fun editor(of: Activity): SemanticsNode? = composeNodes(of).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }

    /** Types [text] into the note, then the top bar's save action (right of the title; it shows no label). */
    private fun writeAndSave(note: Activity, text: String) {
        editor(note)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        composeNodes(note).filter { it.clickable() && it.config.getOrNull(SemanticsProperties.Role) != null && it.text() == null }
            .maxBy { it.boundsInRoot.left }.click()
        waitFor { note.isFinishing }
        assertEquals(AddProgressNoteActivity.RESULT_NOTE_ADDED, shadowOf(note).resultCode)
    }

    @Test
    fun addsANoteOnAnAppointmentAndEditsItFromTheProfile() = withEndlessAnimationsHeld {
        // A note is added on Priya Nair's appointment with Ana (7002), which has none yet, opened on the schedule.
        val details = openAppointmentFromSchedule(signedIn, "Swedish Massage 60")
        val row = { details.findViewById<View>(R.id.progress_notes_layout) }
        waitFor { row()?.isShown == true }
        row()!!.performClick()
        val add = Robolectric.buildActivity(AddProgressNoteActivity::class.java, nextStarted(details, AddProgressNoteActivity::class.java)).setup().get()
        waitFor { editor(add) != null }
        writeAndSave(add, "Tight shoulders")
        val note = { backend.store().find("progressNotes", "appointmentId", "7002")!! }
        assertTrue(note().toString(), note().get("progressNote").asString.contains("Tight shoulders"))

        // Her profile lists the note under Ana; tapping it opens the saved note for editing.
        val profile = openProfile(signedIn, "Nair", "Priya Nair")
        waitForText(profile, "Ana Sousa")
        tap("Ana Sousa")
        val edit = Robolectric.buildActivity(AddProgressNoteActivity::class.java, nextStarted(profile, AddProgressNoteActivity::class.java)).setup().get()
        waitFor { editor(edit)?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Tight shoulders" }
        writeAndSave(edit, "Tight shoulders ease off next time")
        assertTrue(note().toString(), note().get("progressNote").asString.contains("ease off next time"))
        assertEquals(1, backend.store().where("progressNotes") { true }.size)
    }

    @Test
    fun keepsATypedNoteWhenTheScreenIsRecreated() = withEndlessAnimationsHeld {
        // Text typed into a new note on Priya Nair's appointment stays in the editor through a rotation.
        val details = openAppointmentFromSchedule(signedIn, "Swedish Massage 60")
        val row = { details.findViewById<View>(R.id.progress_notes_layout) }
        waitFor { row()?.isShown == true }
        row()!!.performClick()
        val add = Robolectric.buildActivity(AddProgressNoteActivity::class.java, nextStarted(details, AddProgressNoteActivity::class.java)).setup()
        waitFor { editor(add.get()) != null }
        editor(add.get())!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Tight shoulders"))
        add.recreate()
        waitFor { editor(add.get())?.config?.getOrNull(SemanticsProperties.EditableText)?.text == "Tight shoulders" }
    }
}
