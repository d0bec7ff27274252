/*
 * Edit host for a single cart line: it resolves the item from the cart manager, builds the one
 * EditCartItemViewModel that the fragment reaches through getEditCartItemViewModel, and receives
 * that view model's update callbacks. The cart, item and view model live in this activity and are
 * set before the fragment is added. Each failure clears the fragment's loading state and shows the
 * message the view model chose.
 */
package com.galrelor.express.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;
import com.galrelor.express.ui.fragments.EditCartItemFragment;
import com.galrelor.express.ui.interfaces.ClientListener;
import com.galrelor.express.ui.interfaces.ExposableClient;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.viewmodels.EditCartItemViewModel;
import com.galrelor.express.util.cart.EditCartItemViewModelUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartItem;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Hosts EditCartItemFragment for one item of the last accessed cart (found by its id). The
 * fragment saves in stages; each stage's success here marks it saved and asks the fragment to
 * save on, which at the end closes this screen. Removing the item closes it too.
 */
public class EditCartItemActivity extends BaseActivity implements ExposableClient,
        EditCartItemFragment.EditCartItemContract, EditCartItemViewModel.EditCartItemUpdateListener {

    /**
     * Same key string as CartActivity's client extra; it is only set through newIntent here.
     */
    private static final String EXTRA_CLIENT = "bundled_client";
    private static final String EXTRA_CART_ITEM_ID = "cart_item_id";

    private final Set<ClientListener> clientListeners = new LinkedHashSet<>();
    private Client client;
    private ExpressCart cart;
    private ExpressCartItem cartItem;
    private EditCartItemViewModel viewModel;

    /**
     * The item is passed by id rather than as an object, because onCreate looks it up again in the
     * last accessed cart.
     */
    public static Intent newIntent(Context context, Client client, String cartItemId) {
        return new Intent(context, EditCartItemActivity.class)
                .putExtra(EXTRA_CLIENT, client)
                .putExtra(EXTRA_CART_ITEM_ID, cartItemId);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = (Client) getIntent().getSerializableExtra(EXTRA_CLIENT);
        cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
        // A missing cart, a missing id or an unknown id all give null here.
        ICartItem item = cart != null ? cart.getCartItem(getIntent().getStringExtra(EXTRA_CART_ITEM_ID)) : null;
        // instanceof is false for null, so this one check closes the screen both when no item was
        // found and when the item is some other ICartItem type.
        if (!(item instanceof ExpressCartItem)) {
            // Returning right after finish leaves viewModel null, which the null check in
            // onDestroy allows for.
            finish();
            return;
        }
        cartItem = (ExpressCartItem) item;
        viewModel = new EditCartItemViewModel(cart, cartItem, new EditCartItemViewModelUtils(this));
        // The listener is registered before the fragment exists; every callback checks for a null
        // fragment.
        viewModel.registerEditCartItemUpdateListener(this);

        // The fragment is placed in android.R.id.content, the window's content root, not in a
        // container of this layout.
        DataBindingUtil.setContentView(this, R.layout.activity_edit_cartitem);
        // On recreation the restored fragment is already in android.R.id.content, so only a first
        // launch adds one.
        if (getFragment() == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new EditCartItemFragment())
                    .commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewModel != null) {
            viewModel.unregisterEditCartItemUpdateListener();
        }
    }

    @Nullable
    private EditCartItemFragment getFragment() {
        // Found by container id rather than by tag, which returns the fragment most recently added
        // to android.R.id.content; the cast assumes it is an EditCartItemFragment.
        return (EditCartItemFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Override
    public ICartItem getCartItem() {
        return cartItem;
    }

    @Override
    public EditCartItemViewModel getEditCartItemViewModel() {
        return viewModel;
    }

    @Override
    public ExpressCart getCart() {
        return cart;
    }

    @Override
    public void cartItemDiscountUpdateSuccess() {
        EditCartItemFragment fragment = getFragment();
        if (fragment != null) {
            // The discount stage is marked as saved, then save is called again so the fragment
            // goes on to any stage still pending.
            fragment.setSavedDiscount(true);
            fragment.save();
        }
    }

    @Override
    public void cartItemQuantityAndMetadataUpdateSuccess() {
        EditCartItemFragment fragment = getFragment();
        if (fragment != null) {
            fragment.setSavedQuantityAndMetadata(true);
            fragment.save();
        }
    }

    @Override
    public void cartItemRemovedSuccess() {
        // The item is gone from the cart, so there is nothing left to edit.
        finish();
    }

    @Override
    public void cartItemUpdateFailed(int messageId) {
        EditCartItemFragment fragment = getFragment();
        if (fragment != null) {
            fragment.setLoading(false);
            fragment.resetSaveState();
        }
        // messageId is a string resource id chosen by the view model.
        SnackbarUtils.showSnackbar(this, getString(messageId));
    }

    @Override
    public void register(ClientListener clientListener) {
        clientListeners.add(clientListener);
        // The client is never reassigned after onCreate, so a listener hears about it only at
        // registration.
        clientListener.onClientChanged(client);
    }

    @Override
    public void unregister(ClientListener clientListener) {
        clientListeners.remove(clientListener);
    }
}
