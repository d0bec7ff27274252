/*
 * Launches AddProgressNoteActivity as an activity result contract. createIntent packs the caller's
 * IntentInput into the "intent_input" extra, and parseResult reports only whether the activity
 * finished with its note-added code.
 */
package com.galrelor.express.feature.progressnote

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import com.galrelor.express.feature.progressnote.models.ProgressNote
import com.galrelor.express.ui.activities.AddProgressNoteActivity
import kotlinx.parcelize.Parcelize

class AddProgressNoteContract : ActivityResultContract<AddProgressNoteContract.IntentInput, Boolean>() {
    override fun createIntent(context: Context, input: IntentInput): Intent {
        return Intent(context, AddProgressNoteActivity::class.java).apply {
            putExtra("intent_input", input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Only RESULT_NOTE_ADDED counts as success. The returned intent is ignored, so a cancel or any
        // other code yields false.
        return resultCode == AddProgressNoteActivity.RESULT_NOTE_ADDED
    }

    @Parcelize
    data class IntentInput(
        val appointmentId: String?,
        val clientId: String?,
        val studioId: String?,
        val progressNote: ProgressNote?,
        val shouldFetchNote: Boolean = false,
    ) : Parcelable
}
