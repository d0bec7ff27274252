package com.galrelor.express.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.galrelor.express.R

/**
 * A message under a title in the accent colour, with one button that closes it.
 */
class ColoredTitleMessageDialog : DialogFragment() {

    companion object {
        private const val ARG_TITLE = "arg_title"
        private const val ARG_MESSAGE = "arg_message"
        private const val ARG_BUTTON = "arg_button"

        fun newInstance(title: String, message: String, buttonText: String) = ColoredTitleMessageDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_TITLE, title)
                putString(ARG_MESSAGE, message)
                putString(ARG_BUTTON, buttonText)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val title = SpannableString(args.getString(ARG_TITLE).orEmpty()).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.colorAccent)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(args.getString(ARG_MESSAGE))
            .setPositiveButton(args.getString(ARG_BUTTON), null)
            .create()
    }
}
