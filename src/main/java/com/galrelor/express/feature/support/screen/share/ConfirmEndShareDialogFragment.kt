/*
 * Confirmation dialog for ending a screen-share session. Both buttons log the choice; only the
 * positive one tells ScreenSharingManager to stop sharing, while cancel just logs and lets the
 * dialog close. The dialog is rebuilt from string resources each time onCreateDialog runs.
 */
package com.galrelor.express.feature.support.screen.share

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger

class ConfirmEndShareDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.screen_share_dialog_title_stop)
            .setMessage(R.string.screen_share_dialog_msg_stop)
            .setPositiveButton(R.string.screen_share_end) { _, _ ->
                BehaviorLogger.logInteraction("Support", "End this session? End")
                // Runs after the log call, so the End choice is recorded before sharing stops.
                ScreenSharingManager.stopScreenSharing()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                BehaviorLogger.logInteraction("Support", "End this session? Cancel")
            }
            .create()
    }

    companion object {
        /**
         * Plain factory with no arguments, so nothing goes into a bundle.
         */
        fun newInstance(): ConfirmEndShareDialogFragment {
            return ConfirmEndShareDialogFragment()
        }
    }
}
