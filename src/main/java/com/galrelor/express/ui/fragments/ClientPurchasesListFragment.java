/*
 * Shows the purchases of the most recently used client as a list grouped under date headers.
 * onViewCreated asks the client repository for the most recent client, tagged with TAG. The
 * matching RecentClientLoadedEvent stores that client's id and requests its purchases. The
 * ClientPurchasesLoadedEvent for that id is then sorted, mapped to SaleVM items and handed to the
 * adapter, and the loading layout is hidden. Both handlers are on the bus only between onResume
 * and onPause, so replies posted while the fragment is paused are not delivered here.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.R;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.FragmentClientPurchasesBinding;
import com.galrelor.express.ui.adapters.ClientPurchasesListAdapter;
import com.galrelor.express.ui.mappers.SaleMapper;
import com.galrelor.express.ui.viewmodels.SaleVM;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.arch.events.ClientDBEvents;
import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents;
import com.galrelor.mbbizsdk.data.ClientDataRepository;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ClientPurchasesListFragment extends BaseFragment {

    private static final String TAG = "ClientPurchasesFragment";

    private FragmentClientPurchasesBinding binding;

    private String clientId;

    private ClientDataRepository mClientDataRepository;
    private ClientPurchasesListAdapter mPurchasesAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching, since the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentClientPurchasesBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The binding is dropped together with the view; the event handlers below dereference it,
        // so they depend on being registered only while the fragment is resumed.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        BusProvider.getInstance().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mClientDataRepository = MBSDK.repositories.getClientDataRepository();
        // get the most recent client
        mClientDataRepository.getMostRecentClient(TAG);

        // Build adapter
        mPurchasesAdapter = new ClientPurchasesListAdapter(new ArrayList<>());

        binding.purchasesList.setAdapter(mPurchasesAdapter);
    }

    @Subscribe
    public void setClient(ClientDBEvents.RecentClientLoadedEvent event) {
        // Other screens can ask for the most recent client on the same bus; only the reply to this
        // fragment's own TAG is handled.
        if (!event.matchesTag(TAG)) {
            return;
        }
        // Kept so that purchase events for any other client are ignored in cachedPurchasesList.
        clientId = event.getClient().getRSSID();
        // Request the client's purchases
        mClientDataRepository.requestClientPurchases(event.getClient(),true);
    }

    @Subscribe
    public void cachedPurchasesList(ClientDataRepositoryEvents.ClientPurchasesLoadedEvent event) {
        // A null id means no client has been loaded yet, so every purchase event is dropped until
        // setClient has run.
        if (clientId == null || !event.getClientId().equals(clientId)) {
            return;
        }

        List<Sale> sales = event.getSales();
        // An empty sales list returns here, before the loading layout is hidden.
        if (sales.isEmpty()) {
            return;
        }

        ArrayList<SaleVM> mItems = new ArrayList<>();

        // Sort the sales list, newest first
        Collections.sort(sales, (first, second) -> second.getSaleDate().compareTo(first.getSaleDate()));
        SaleMapper.map(sales, mItems, getString(R.string.client), getString(R.string.owner));
        mPurchasesAdapter.updateItems(mPurchasesAdapter.buildDateHeaderListItems(mItems, true));
        binding.loadingLayout.loadingLayout.setVisibility(View.GONE);
    }
}
