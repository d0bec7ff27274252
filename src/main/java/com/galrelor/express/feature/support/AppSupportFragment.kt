/*
 * Support screen with two actions: one opens a fixed support web page in a Custom Tab, the other
 * logs the tap and swaps in the screen-share fragment. The binding is inflated in onCreateView and
 * the buttons get their listener in onViewCreated, so clicks only work once both have run. One
 * onClick serves both buttons and picks the action by view id.
 */
package com.galrelor.express.feature.support

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent

import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.databinding.FragmentAppSupportBinding
import com.galrelor.express.feature.support.screen.share.ScreenShareFragment
import com.galrelor.express.ui.fragments.BaseFragment

class AppSupportFragment : BaseFragment(), View.OnClickListener {

    companion object {
        private val SUPPORT_FORCE_URI = Uri.parse("https://support.example")
    }

    /**
     * Set in onCreateView; as a lateinit it throws if read before that.
     */
    lateinit var binding: FragmentAppSupportBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentAppSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.app_support)
        // This fragment is the single listener, so onClick must tell the buttons apart by their
        // ids.
        listOf(binding.supportCenterButton, binding.screenShareButton).forEach { button -> button.setOnClickListener(this) }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.support_center_button -> {
                val customTabIntent = CustomTabsIntent.Builder().build()
                // Uses the clicked view's context to launch, so no activity reference is held
                // here.
                customTabIntent.launchUrl(v.context, SUPPORT_FORCE_URI)
            }
            R.id.screen_share_button -> {
                BehaviorLogger.logInteraction("Support", "Screen Share Menu Item Tapped")

                val transaction = parentFragmentManager.beginTransaction()
                // Replaces whatever fills the host's content container; the host layout must have
                // that id.
                transaction.replace(R.id.content, ScreenShareFragment())
                // Without the back-stack entry, Back would leave the support flow instead of
                // returning here.
                transaction.addToBackStack(null)
                transaction.commit()
            }
        }
    }
}
