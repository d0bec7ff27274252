/*
 * Base fragment for retail screens that tracks the host activity's current client and the SDK's
 * last accessed cart, and gives subclasses program and sale item repositories. It registers with
 * the activity as a client listener on attach, so client updates arrive through onClientChanged,
 * and unregisters on detach.
 */
package com.galrelor.express.ui.fragments;

import android.content.Context;
import android.os.Bundle;

import com.galrelor.express.ui.interfaces.ClientListener;
import com.galrelor.express.ui.interfaces.ExposableClient;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.data.CartManager;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.repositories.ProgramRepository;
import com.galrelor.mbbizsdk.repositories.SaleItemRepository;

import org.jetbrains.annotations.Nullable;

public class BaseRetailFragment extends RetainNonConfigBaseFragment implements ClientListener {
    private Client client;
    protected CartManager cartManager;
    protected ExpressCart cart;
    protected ProgramRepository programRepo;
    protected SaleItemRepository itemRepo;


    @Nullable
    protected Client getClient() {
        // Null until the activity first delivers a client through onClientChanged.
        return client;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof ExposableClient) {
            ((ExposableClient) getActivity()).register(this);
        } else {
            // Fails at attach time when the host cannot supply clients; the message names the
            // context's class although the check is made on the activity.
            throw new IllegalStateException(context.getClass().getSimpleName() + " does not implement ExposableClient");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof ExposableClient) {
            ((ExposableClient) getActivity()).unregister(this);
        }
    }

    @Override
    public void onClientChanged(Client client) {
        this.client = client;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartManager = SDKCartManagerProvider.getCartManager();
        programRepo = new ProgramRepository();
        itemRepo = new SaleItemRepository();
        // Loads the cart once at creation; later changes in the SDK are picked up only when
        // updateCart is called again.
        updateCart();
    }

    protected void updateCart() {
        // Takes the manager from the provider again instead of reusing the cartManager field.
        this.cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
    }
}
