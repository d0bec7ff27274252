/*
 * Full-screen dialog that edits one string. newInstance stores the title, starting text, hint and
 * save label in the arguments bundle, and onCreateDialogView builds the toolbar and editor from
 * them. onDismiss then hands the result to an optional listener. Only the save menu item sets
 * saved, so text reports the edited contents after a save, and any other way of closing yields the
 * starting text.
 */
package com.galrelor.express.ui.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.Toolbar

import com.galrelor.express.R
import com.galrelor.express.util.Utilities

class FullscreenEditTextDialog : FullscreenDialog() {
    private var saved = false
    private lateinit var editText: EditText

    // The edited text once the user saved, otherwise the text originally passed in
    val text: String?
        get() = when (saved) {
            true -> editText.text.toString()
            else -> arguments?.getString(ARG_TEXT)
        }

    override fun onCreateDialogView(inflater: LayoutInflater,
                                    container: ViewGroup?,
                                    savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fullscreen_edit_text_dialog, container, false)

        val toolbar = toolbar
        toolbar.title = arguments?.getString(ARG_TITLE)
        // A null actionText falls back to the save string, because getString with a default also
        // replaces a value explicitly stored as null.
        val saveItem = toolbar.menu.add(arguments?.getString(ARG_ACTION_TEXT, getString(R.string.save)))
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        saveItem.setOnMenuItemClickListener {
            // Set before dismiss() so that onDismiss, which reads text, already sees the saved
            // state.
            saved = true
            dismiss()
            true
        }

        val editText = view.requireViewById<EditText>(R.id.full_screen_edit_text_text)
        editText.hint = arguments?.getString(ARG_HINT)
        editText.setText(arguments?.getString(ARG_TEXT))

        editText.requestFocus()
        // The keyboard opens with focus already in the editor, so typing can start at once.
        Utilities.showSoftKeyboard(editText)

        // Kept for text to read after a save; saved can only become true through the menu item
        // built in this same method.
        this.editText = editText

        return view
    }

    /**
     * Told the resulting text when the dialog closes, however it was closed.
     */
    interface OnDismissListener {
        fun onDismiss(returnedString: String)
    }

    private var onDismissListener: OnDismissListener? = null

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal; with no save and no starting text, text is null and the
        // listener gets an empty string.
        onDismissListener?.onDismiss(text ?: "")
    }

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_TEXT = "arg_text"
        private const val ARG_HINT = "arg_hint"
        private const val ARG_ACTION_TEXT = "arg_action_text"

        @JvmStatic
        fun newInstance(title: String?, text: String?, hint: String?, actionText: String?): FullscreenEditTextDialog = FullscreenEditTextDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_TEXT, text)
                putString(ARG_HINT, hint)
                putString(ARG_ACTION_TEXT, actionText)
            }
        }
    }
}
