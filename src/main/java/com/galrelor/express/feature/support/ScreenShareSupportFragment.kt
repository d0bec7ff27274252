/*
 * Runs the screen-share support screen, where one button starts sharing when idle and asks for
 * confirmation to stop when a session is active. Sharing state comes from
 * ScreenSharingManager.screenShareStatus, whose updates the fragment copies into the data-bound
 * view model, so the button never sets screenSharing itself. Starting is posted after a short
 * delay and sends staff contact details from the MBOConfig singleton. The first connection of a
 * session opens a dialog showing its key, and the end dialog hands its buttons to separate
 * listener objects.
 */
package com.galrelor.express.feature.support

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.databinding.FragmentScreenShareBinding
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.Lumber
import com.galrelor.express.feature.support.screen.share.ScreenSharingManager
import com.galrelor.express.feature.support.screen.share.SessionConnected
import com.galrelor.express.feature.support.screen.share.SessionDisconnected
import com.galrelor.express.feature.support.screen.share.SessionError
import com.galrelor.express.ui.fragments.BaseFragment
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.mbbizsdk.models.MBOConfig

class ScreenShareSupportFragment : BaseFragment() {

    companion object {
        /**
         * Milliseconds between the start tap and the start request; loading is shown during this
         * wait.
         */
        private const val SCREEN_SHARE_DELAY: Long = 500
        private val TAG:String = ScreenShareSupportFragment::class.java.simpleName
    }

    lateinit var binding: FragmentScreenShareBinding
    lateinit var viewModel: ScreenShareSupportViewModel

    private fun startScreenShare() {
        val config = MBOConfig.getInstance()
        // Phone is the first non-null of the work, mobile and home numbers. With work null and
        // mobile set, mobile is sent, and with all three null an empty string is sent.
        config.staff.let {
            ScreenSharingManager.startScreenSharing(
                context = requireActivity(),
                name = it.name,
                email = it.email,
                phone = listOf(it.workPhone, it.mobilePhone, it.homePhone).firstOrNull { number -> number != null } ?: ""
            )
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            state: Bundle?
    ): View {
        binding = FragmentScreenShareBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.screen_share)
        // Scoped to this fragment, so the same instance and its flags survive configuration
        // changes.
        viewModel = ViewModelProviders.of(this).get(ScreenShareSupportViewModel::class.java)
        binding.vm = viewModel

        // An already running session must not show the start dialog again
        var confirmationShown = ScreenSharingManager.screenShareStatus.value is SessionConnected
        // LiveData hands the current status to a new observer at once, which is why the flag is
        // seeded above. Tying the observer to viewLifecycleOwner drops it when the view is
        // destroyed.
        ScreenSharingManager.screenShareStatus.observe(this.viewLifecycleOwner, Observer {
            if (it is SessionConnected) {
                viewModel.screenSharing.set(true)
                viewModel.screenSessionSharingCode.set(it.sessionKey)
                if (!confirmationShown) {
                    // With no fragment manager the dialog is skipped, yet the flag below is still
                    // set, so this session shows no key dialog.
                    fragmentManager?.let { fragmentManager ->
                        ConfirmStartShareDialogFragment.newInstance(it.sessionKey)
                                .show(fragmentManager, null)
                    }
                    confirmationShown = true
                }
            } else if (it is SessionDisconnected) {
                viewModel.screenSharing.set(false)
                // Reset so the next connection shows its key dialog again.
                confirmationShown = false
            } else if (it is SessionError) {
                // Errors leave screenSharing unchanged and only produce a breadcrumb and a generic
                // server-error snackbar.
                Lumber.log(BreadcrumbLog(it.reason, TAG))
                SnackbarUtils.showSnackbar(this.view, getString(R.string.server_error_dialog_message))
            }
            // Cleared for every status, including kinds not matched above, which ends the spinner
            // set by a start tap.
            viewModel.loading.set(false)
        })

        view.findViewById<TextView>(R.id.screen_share_button)!!.setOnClickListener {
            if (!viewModel.screenSharing.get()) {
                BehaviorLogger.logInteraction("Support", "Start Sharing Screen Button Tapped")
                // The view's handler runs the start on the main thread after the delay, and
                // loading is set right away so the wait is visible.
                it.handler.postDelayed({ startScreenShare() }, SCREEN_SHARE_DELAY)
                viewModel.loading.set(true)
            } else {
                BehaviorLogger.logInteraction("Support", "Stop Sharing Screen Menu Item Tapped")
                fragmentManager?.let { fragmentManager ->
                    ConfirmEndShareDialogFragment.newInstance().show(fragmentManager, null)
                }
            }
        }
    }

    /**
     * Shows the session key passed through arguments, so the text survives recreation of the
     * dialog.
     */
    class ConfirmStartShareDialogFragment : DialogFragment() {

        companion object {
            private const val ARG_SESSION_KEY = "arg_session_key"
            fun newInstance(sessionKey: String): ConfirmStartShareDialogFragment {
                return ConfirmStartShareDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_SESSION_KEY, sessionKey)
                    }
                }
            }
        }

        override fun onCreateDialog(state: Bundle?): Dialog {
            return AlertDialog.Builder(requireContext())
                    .setTitle(R.string.screen_share_dialog_title_start)
                    .setMessage(arguments!!.getString(ARG_SESSION_KEY))
                    .setPositiveButton(R.string.ok_button_label, null)
                    .create()
        }
    }

    class ConfirmEndShareDialogFragment : DialogFragment() {

        companion object {
            fun newInstance(): ConfirmEndShareDialogFragment {
                return ConfirmEndShareDialogFragment()
            }
        }

        override fun onCreateDialog(state: Bundle?): Dialog {
            return AlertDialog.Builder(requireContext())
                    .setTitle(R.string.screen_share_dialog_title_stop)
                    .setMessage(R.string.screen_share_dialog_msg_stop)
                    .setPositiveButton(R.string.end, EndShareClickListener)
                    .setNegativeButton(R.string.cancel, CancelShareClickListener)
                    .create()
        }
    }

}
