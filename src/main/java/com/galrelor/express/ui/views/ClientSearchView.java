/*
 * Client search screen built on the generic SearchView: it installs a client-specific view factory
 * and controller, shows each search update exactly as delivered, and hands the first tapped client
 * to a listener. Further taps are ignored until resetSelectedState is called. replaceClient swaps
 * an adapter entry for a new client, matching entries by RSSID.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.view.View;

import com.galrelor.express.R;
import com.galrelor.express.ui.activities.BaseActivity;
import com.galrelor.express.ui.controllers.ClientSearchViewController;
import com.galrelor.express.ui.controllers.SearchViewController;
import com.galrelor.express.ui.factories.ClientSearchViewFactory;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.models.rest.PartialClient;
import com.galrelor.mbbizsdk.models.soap.Client;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.galrelor.lumber.console.Warn;

public class ClientSearchView extends com.galrelor.express.ui.views.SearchView<Client> {
    public ClientSearchViewFactory factory;

    @Nullable
    public ClientSearchViewListener listener;
    protected boolean mClientSelected = false;


    public ClientSearchView(Context context, BaseActivity activity, boolean clientSearch, boolean isAddDependent, @Nullable ClientSearchViewListener listener) {
        super(context, activity, new ClientSearchViewFactory(context, clientSearch, isAddDependent));

        // Reads back the factory created in the super call so it can be kept as its concrete type.
        factory = (ClientSearchViewFactory) getViewFactory();
        ((ClientSearchViewController) mController).setShowAllClients(clientSearch);
        // May be null; onItemClicked then only logs a warning.
        this.listener = listener;
        // The filter does no filtering: on each update it replaces the displayed items with the
        // latest search results.
        mAdapter.setFilter((latestSearchUpdate, displayedArray) -> {
            displayedArray.clear();
            displayedArray.addAll(latestSearchUpdate);
        });
    }

    @Override
    protected SearchViewController<Client> createController() {
        // The casts of mController elsewhere in this class depend on this concrete type.
        return new ClientSearchViewController();
    }

    public String[] getAutoFillInfo() {
        return ((ClientSearchViewController) mController).getAutoFillInfo();
    }

    @Override
    public String getTitle() {
        return getContext().getString(R.string.client_search);
    }

    @Override
    protected void onItemClicked(SearchItemClickedMsg msg) {
        // Blocks repeat selections, such as a double tap, until resetSelectedState clears the
        // flag.
        if (mClientSelected) {
            return;
        }

        Client clientSelected = (Client) msg.item;
        // Set before the listener check, so later taps are ignored even when no listener is
        // present.
        mClientSelected = true;
        if (listener != null) {
            listener.onClientSelected(clientSelected, msg.sharedView);
        } else {
            Lumber.logEntry(new Warn(getClass().getSimpleName() + " has no click listener"));
        }
    }

    public void replaceClient(@NotNull Client originalLocalClient, @NotNull Client replacementNewClient) {
        Objects.requireNonNull(originalLocalClient);
        Objects.requireNonNull(replacementNewClient);

        // Items are matched to the original client by their RSSID.
        mAdapter.replace(latestUpdateItem -> {
            // Both full Client and PartialClient entries carry an RSSID; entries of any other type
            // never match.
            String latestUpdatedItemRssId;
            if (latestUpdateItem instanceof Client) {
                latestUpdatedItemRssId = ((Client) latestUpdateItem).getRSSID();

            } else if (latestUpdateItem instanceof PartialClient) {
                latestUpdatedItemRssId = ((PartialClient) latestUpdateItem).getRssId();
            } else {
                return false;
            }

            // Objects.equals also counts two null ids as a match.
            return Objects.equals(latestUpdatedItemRssId, originalLocalClient.getRSSID());
        }, replacementNewClient);
    }

    public void resetSelectedState() {
        mClientSelected = false;
    }

    public interface ClientSearchViewListener {
        void onClientSelected(Client client, @Nullable View sharedView);
    }
}
