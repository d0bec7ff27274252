/*
 * Click listener that dismisses the given SocialShareFtuDialog's dialog, and does nothing when it
 * has none.
 */
package com.galrelor.express.feature.share

import android.view.View

internal class DismissOnClickListener(private val ftuDialog: SocialShareFtuDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        ftuDialog.dialog?.dismiss()
    }

}
