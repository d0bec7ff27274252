/*
 * Closes the given FullscreenDialog when the view it is set on is clicked.
 */
package com.galrelor.express.ui.dialogs

import android.view.View

internal class DismissClickListener(
        private val fullscreenDialog: FullscreenDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        fullscreenDialog.dismiss()
    }
}
