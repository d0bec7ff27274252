/*
 * Saves the text of the fragment's open fullscreen dialog as one formula note when that dialog is
 * dismissed. It then drops the fragment's reference to the dialog.
 */
package com.galrelor.express.ui.fragments

import com.google.common.base.Strings
import com.galrelor.express.ui.dialogs.FullscreenDialog
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog

class FormulaNoteDismissListener
    internal constructor(
        private val fragment: ClientProfileFragment
    ): FullscreenDialog.DialogDismissListener
{
    override
    fun onDismiss() {
        val text = fragment.openDialog?.text
        if (!Strings.isNullOrEmpty(text))
        {
            Lumber.e(
                BreadcrumbLog("Adding Single Formula Note")
            )
            // If the repository is null, the note is skipped without any error.
            fragment.mClientDataRepository
                ?.addFormulaNotes(
                    fragment.viewModel.client.rssIdOrId,
                    listOf(text)
                )
        }
        // This runs whether or not a note was saved, so the fragment keeps no stale dialog
        // reference.
        fragment.openDialog = null
    }
}
