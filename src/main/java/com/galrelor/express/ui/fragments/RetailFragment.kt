/*
 * Lets staff pick a client from a search view, or add a new one, and opens the shopping cart for
 * that client once the view model approves it. A selection goes to verifyClientCanBeUsedForRetail.
 * The answer comes back through three LiveData streams observed in onViewCreated: approval starts
 * the cart, an error shows a snackbar, and a replacement swaps a client inside the search view.
 * The view model is created in onCreate and the search view in onViewCreated, which runs before
 * onResume uses it.
 */
package com.galrelor.express.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.R
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.databinding.FragmentRetailBinding
import com.galrelor.express.feature.clients.add.AddClientActivity
import com.galrelor.express.feature.retail.SearchRetailClientViewModel
import com.galrelor.express.feature.sales.terminals.Stripe
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.activities.ShoppingCartActivity
import com.galrelor.express.ui.misc.SnackbarUtils
import com.galrelor.express.ui.views.ClientSearchView
import com.galrelor.express.util.Utilities
import com.galrelor.express.util.featureflags.FeatureFlag
import com.galrelor.express.util.featureflags.isEnabled
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.repositories.ClientRepository

class RetailFragment : BaseFragment(), ClientSearchView.ClientSearchViewListener {

    private lateinit var binding: FragmentRetailBinding

    private lateinit var viewModel: SearchRetailClientViewModel
    private lateinit var searchView: ClientSearchView

    /**
     * The overlay is made clickable so that, while it is visible, it takes touches instead of the
     * views beneath it. This fragment only ever calls it with false.
     */
    private fun loading(setLoading: Boolean) = binding.loadingOverlay.loadingLayout.run {
        isClickable = true
        visibility = if (setLoading) View.VISIBLE else View.GONE
    }

    private fun startShoppingCartActivity(client: Client) {
        loading(false)

        // When TAP_TO_PAY is enabled, the Stripe state is left as it is before the cart opens.
        if (!FeatureFlag.TAP_TO_PAY.isEnabled()) {
            Stripe.invalidate()
        }

        val intent = Intent(requireContext(), ShoppingCartActivity::class.java).apply {
            // The extras use literal string keys, so the receiving activity must read exactly the
            // same strings.
            putExtra("bundled_client", client)
            putExtra("region", "retail")
        }

        startActivity(intent)
    }

    override fun onClientSelected(clientSelected: Client?, view: View?) {
        // A null selection is passed on unchanged, and the result arrives later through the
        // observers set up in onViewCreated.
        viewModel.verifyClientCanBeUsedForRetail(clientSelected)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(SearchRetailClientViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentRetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        ClientRepository.getInstance().getRecentClients()
        // Clears the search view's selection every time the fragment resumes, such as after
        // returning from another screen.
        searchView.resetSelectedState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host activity is cast to BaseActivity, so hosting this fragment in any other
        // activity throws a ClassCastException here.
        searchView = ClientSearchView(
            context,
            activity as BaseActivity,
            false,
            true,
            this
        )

        binding.clientSearch.addView(searchView)

        val toolbar = binding.appToolbar.appToolbar
        toolbar.title = getString(R.string.client_search)

        val menu: Menu = toolbar.menu

        // Staff who are not allowed to add clients lose the menu item entirely instead of seeing a
        // disabled one.
        if (!SDKMBOConfigProvider.getInstance().staffPermissions.allowedToAddClients) {
            menu.removeItem(R.id.menuAddClient)
        } else {
            val addClientItem = menu.findItem(R.id.menuAddClient)

            addClientItem?.setOnMenuItemClickListener {
                BehaviorLogger.logInteraction(
                    "Retail",
                    "Clients: New Selected"
                )

                startActivity(
                    AddClientActivity.asIntent(
                        requireContext(),
                        AddClientActivity.Companion.ContinueTo.SHOPPING_CART
                    )
                )
                return@setOnMenuItemClickListener true
            }
        }

        Utilities.setAccentTintOnMenuIcon(context, menu)

        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again for each new view.
        viewModel.clientAvailableForRetail.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { client ->
                startShoppingCartActivity(client)
            }
        }

        viewModel.clientAvailableForRetailError.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                SnackbarUtils.showSnackbar(
                    activity,
                    getString(R.string.error_client_information)
                )
            }
        }

        viewModel.clientReplaced.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { clients ->
                searchView.replaceClient(clients.first, clients.second)
            }
        }

    }

}
