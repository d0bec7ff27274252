/*
 * Top-level support menu whose four buttons lead to the app-support screen, the About activity, a
 * contact page and a peer-community store page. Bindings are inflated in onCreateView and
 * listeners attached in onViewCreated, and one onClick routes each tap by view id. Web links open
 * in a freshly built Custom Tab; app support swaps fragments inside the host's content container.
 */
package com.galrelor.express.feature.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.browser.customtabs.CustomTabsIntent

import com.galrelor.express.R
import com.galrelor.express.databinding.FragmentMainSupportBinding
import com.galrelor.express.ui.activities.AboutAppActivity
import com.galrelor.express.ui.fragments.BaseFragment

class MainSupportFragment : BaseFragment(), View.OnClickListener {
    companion object {
        private val PEER_COMMUNITY_URI = Uri.parse("https://play.google.com/store/apps/details?id=com.example.community")
        private val CONTACT_US_URI = Uri.parse("https://support.example/s/contactsupport")
    }

    /**
     * Assigned in onCreateView and read in onViewCreated; lateinit throws if read earlier.
     */
    lateinit var binding: FragmentMainSupportBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMainSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.support)
        listOf(binding.appSupportButton, binding.aboutAppButton, binding.supportEmailButton, binding.peerCommunityButton).forEach { button -> button.setOnClickListener(this) }
    }

    /**
     * Builds a new default Custom Tabs intent per tap, so no tab state carries over between
     * clicks.
     */
    private fun getCustomTabIntent(): CustomTabsIntent {
        return CustomTabsIntent.Builder().build()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Replaces this menu with the app-support screen and keeps this menu on the back stack
            // so Back returns here.
            R.id.app_support_button -> {
                val transaction = parentFragmentManager.beginTransaction()
                transaction.replace(R.id.content, AppSupportFragment())
                transaction.addToBackStack(null)
                transaction.commit()
            }
            // This and the next two ids use camelCase while app support uses snake_case; each must
            // match its layout id, or the tap falls through the when and does nothing.
            R.id.aboutAppButton -> {
                startActivity(Intent(v.context, AboutAppActivity::class.java))
            }
            R.id.supportEmailButton -> {
                // The email button opens the contact web page in a tab rather than a mail app.
                getCustomTabIntent().launchUrl(v.context, CONTACT_US_URI)
            }
            R.id.peerCommunityButton -> {
                getCustomTabIntent().launchUrl(v.context, PEER_COMMUNITY_URI)
            }
        }
    }
}
