package com.galrelor.express.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrelor.express.databinding.DialogTermsAgreementBinding

/**
 * Shows an HTML text (terms, or a sale's receipt) full screen under a title. The text is set with
 * setArgs before the dialog is shown and is kept in its arguments.
 */
class TermsAgreementFullScreenDialog : FullscreenDialog() {

    fun setArgs(title: String?, html: String?, wordWrap: Boolean) {
        arguments = Bundle().apply {
            putString(ARG_TITLE, title)
            putString(ARG_HTML, html)
            putBoolean(ARG_WORD_WRAP, wordWrap)
        }
    }

    override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogTermsAgreementBinding.inflate(inflater, container, false)
        toolbar?.title = arguments?.getString(ARG_TITLE)
        binding.loadingLayout.root.visibility = View.GONE
        binding.termsAgreementTextview.setContentHTML(arguments?.getString(ARG_HTML), arguments?.getBoolean(ARG_WORD_WRAP) ?: false)
        return binding.root
    }

    private companion object {
        const val ARG_TITLE = "arg_title"
        const val ARG_HTML = "arg_html"
        const val ARG_WORD_WRAP = "arg_word_wrap"
    }
}
