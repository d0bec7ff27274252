/*
 * Shows a client search screen and opens a client's profile only after the view model confirms the
 * staff member may see it. A tap goes from ClientSearchView to onClientSelected, which stores the
 * tapped image and asks ClientListViewModel to verify access. The observers set up in
 * onViewCreated then either open the profile with a shared-element transition from that image, or
 * show a toast and reset the selection. viewModel is created in onCreate so it exists before
 * onViewCreated registers those observers.
 */
package com.galrelor.express.feature.clients.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.R
import com.galrelor.express.databinding.FragmentClientsBinding
import com.galrelor.express.feature.clients.add.AddClientActivity
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.activities.ClientProfileActivity
import com.galrelor.express.ui.fragments.BaseFragment
import com.galrelor.express.ui.views.ClientSearchView
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.repositories.ClientRepository

class ClientsFragment : BaseFragment(), ClientSearchView.ClientSearchViewListener {
    private lateinit var binding: FragmentClientsBinding

    /**
     * Null until onViewCreated builds it, which is why onResume and the error observer check it
     * before use.
     */
    private var searchView: ClientSearchView? = null
    private lateinit var viewModel: ClientListViewModel
    /**
     * Holds the tapped image between onClientSelected and the verifiedClient event, so the profile
     * can animate from it.
     */
    private var selectedClientImageView: View? = null

    private fun openProfile(client: Client, clientImageView: View?) {
        val context = requireContext()
        val intent: Intent = ClientProfileActivity.newIntent(context, client, "client-search")
        var options: ActivityOptionsCompat? = null
        if (clientImageView != null) {
            // If no image view is given, options stays null and the profile opens with the default
            // transition.
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                requireActivity(),
                clientImageView,
                getString(R.string.client_image_share)
            )
        }
        startActivity(intent, options?.toBundle())
    }

    override fun onClientSelected(clientSelected: Client?, clientImageView: View?) {
        if (clientSelected == null) {
            return
        }
        selectedClientImageView = clientImageView
        // The profile is not opened here; it opens only when verifiedClient emits a result.
        viewModel.verifyStaffCanSeeClientProfile(clientSelected, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the fragment rather than its view, so pending events survive the view being
        // recreated.
        viewModel = ViewModelProvider(this).get(ClientListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentClientsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ClientRepository.getInstance().getRecentClients()
        if (searchView != null) {
            // Clears the selected state left from before, such as after returning from a profile.
            searchView!!.resetSelectedState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new view hierarchy makes any image kept from the old one meaningless.
        selectedClientImageView = null
        searchView =
            ClientSearchView(context, activity as BaseActivity, true, false, this)
        binding.clientSearch.addView(searchView)

        val toolbar = binding.appToolbar.appToolbar
        toolbar.title = getString(R.string.clients)
        val menu = toolbar.menu
        // Without the add-clients permission the menu item is removed entirely, not just disabled.
        if (!SDKMBOConfigProvider.getInstance().staffPermissions.allowedToAddClients) {
            menu.removeItem(R.id.menuAddClient)
        } else {
            val menuAdd = menu.findItem(R.id.menuAddClient)
            menuAdd?.setOnMenuItemClickListener {
                startActivity(
                    AddClientActivity.asIntent(
                        requireContext(),
                        AddClientActivity.Companion.ContinueTo.CLIENT_PROFILE
                    )
                )
                // Returning true marks the click as consumed.
                true
            }
        }
        Utilities.setAccentTintOnMenuIcon(context, menu)


        // Set up viewModel events
        viewModel.verifiedClient.observe(viewLifecycleOwner) { event ->
            val content = event.getContentIfNotHandled()
            // Events already handled return null, so re-observing after the view is recreated does
            // not reopen the profile.
            if (content != null) {
                // The field is cleared before opening, so a later verification cannot animate from
                // this image.
                val imageView = selectedClientImageView
                selectedClientImageView = null
                openProfile(content.first, imageView)
            }
        }

        viewModel.verifiedClientError.observe(viewLifecycleOwner) { event ->
            val throwable = event.getContentIfNotHandled() ?: return@observe
            // Only a permission failure gets its own message; every other error shows the generic
            // server error.
            val message = if (throwable is InsufficientClientProfilePermissionsException) {
                R.string.not_allowed_to_view_client_profiles
            } else {
                R.string.server_error_dialog_message
            }
            Toast.makeText(
                requireActivity(),
                getString(message),
                Toast.LENGTH_SHORT
            ).show()
            // Resets the selection so the user can pick a client again.
            searchView?.resetSelectedState()
        }

        viewModel.clientReplaced.observe(viewLifecycleOwner) { event ->
            val content = event.getContentIfNotHandled()
            if (content != null) {
                // The pair holds the client to find in the list and the client that replaces it.
                val (original, replacing) = content
                searchView?.replaceClient(original, replacing)
            }
        }
    }
}
