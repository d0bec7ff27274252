/*
 * Cart screen for one client: the client read from the launching intent stays fixed for the whole
 * activity and goes to every ClientListener on register and to the dialogs and editors it opens.
 * The cart itself is never stored; each use asks the cart manager again for its last accessed
 * cart. Bus subscriptions are live only between onResume and onPause, so row events reach this
 * screen only while it is in the foreground. Checkout runs for a result under
 * CHECKOUT_REQUEST_CODE, and only its RESULT_OK is passed up to the caller.
 */
package com.galrelor.express.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.RetailEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ActivityCartBinding;
import com.galrelor.express.ui.dialogs.AddCartTipsDialog;
import com.galrelor.express.ui.dialogs.EditCartDetailsDialog;
import com.galrelor.express.ui.dialogs.PromoCodeDialog;
import com.galrelor.express.ui.dialogs.SearchStaffDialog;
import com.galrelor.express.ui.dialogs.SelectRetailLocationDialog;
import com.galrelor.express.ui.fragments.CartFragment;
import com.galrelor.express.ui.interfaces.ClientListener;
import com.galrelor.express.ui.interfaces.ExposableClient;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.util.SDKUtilities;
import com.squareup.otto.Subscribe;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The cart of one client (CartFragment) with its dialogs: promo code, sales rep, cart details,
 * location and tips. Cart rows post their edit and remove events on the bus; this screen opens the
 * item or package editor, or removes the item. Next goes to checkout, and a finished sale ends
 * this screen with RESULT_OK.
 */
public class CartActivity extends BaseActivity implements ExposableClient, CartFragment.CartFragmentListener {

    /**
     * Intent key for the Serializable Client; EditCartItemActivity uses the same key string but
     * through its own constant.
     */
    private static final String EXTRA_CLIENT = "bundled_client";
    /**
     * The tag serves two purposes: it stops the fragment from being added twice after recreation,
     * and it finds the fragment again when the sales rep changes.
     */
    private static final String CART_FRAGMENT_TAG = "cart_fragment";
    /**
     * Checked in onActivityResult; only a result for this code that is also RESULT_OK ends the
     * screen.
     */
    private static final int CHECKOUT_REQUEST_CODE = 1;

    private ActivityCartBinding binding;
    /**
     * Insertion-ordered and duplicate-free, though each register call still calls onClientChanged,
     * even for a listener already in the set.
     */
    private final Set<ClientListener> clientListeners = new LinkedHashSet<>();
    private Client client;

    public static Intent newIntent(Context context, Client client) {
        return new Intent(context, CartActivity.class).putExtra(EXTRA_CLIENT, client);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        client = (Client) getIntent().getSerializableExtra(EXTRA_CLIENT);
        // container comes from BaseActivity; attachToRoot is false, so setContentView on the next
        // line does the attaching.
        binding = ActivityCartBinding.inflate(getLayoutInflater(), container, false);
        setContentView(binding.getRoot());
        setTitle(R.string.review_cart);
        binding.loadingLayout.getRoot().setVisibility(android.view.View.GONE);
        // After a configuration change the FragmentManager restores CartFragment under this tag,
        // so adding another here would put a second copy in fragment_container.
        if (getSupportFragmentManager().findFragmentByTag(CART_FRAGMENT_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new CartFragment(), CART_FRAGMENT_TAG)
                    .commit();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The up arrow only finishes, so the caller receives RESULT_CANCELED; a result is set only
        // after a successful checkout.
        binding.appToolbar.appToolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    /**
     * Not cached: every call asks the cart manager for whichever cart it last handed out.
     */
    private ExpressCart getCart() {
        return SDKCartManagerProvider.getCartManager().getLastAccessedCart();
    }

    /**
     * Each dialog is tagged with its class name.
     */
    private void showDialog(androidx.fragment.app.DialogFragment dialog) {
        dialog.show(getSupportFragmentManager(), dialog.getClass().getName());
    }

    @Subscribe
    public void onEditServiceOrProduct(RetailEvents.EditServiceOrProductEvent event) {
        // Only the item id is passed; EditCartItemActivity looks the item up again in the last
        // accessed cart and closes itself if it is not found.
        startActivity(EditCartItemActivity.newIntent(this, client, event.getCartItem().getID()));
    }

    @Subscribe
    public void onEditPackage(RetailEvents.EditPackageEvent event) {
        ICartItem item = event.getCartItem();
        // The package editor gets the item id and the sale item's name, but not the client.
        startActivity(PackageDetailsActivity.newIntent(this, item.getID(), item.getISaleItem().getName()));
    }

    @Subscribe
    public void onRemoveItem(RetailEvents.RemoveItemEvent event) {
        // Loading is shown before the request, and both callbacks hide it, so either kind of reply
        // clears it.
        showGlobalLoading(true);
        SDKCartManagerProvider.getCartManager().removeItem(getCart(), event.getCartItem(), new SDKUtilities.CompletionListener() {
            @Override
            public void onData(Object data) {
                showGlobalLoading(false);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                showGlobalLoading(false);
                // Only a generic server message is shown; the VolleyError details are not
                // displayed.
                Toast.makeText(CartActivity.this, R.string.server_error_dialog_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * A cart of only already-paid (account) visits has nothing to pay; checkout then offers just
     * "complete sale".
     */
    @Override
    public void loadCompleteSaleFragment() {
        // This path uses the same launch as a normal checkout, so it also ends this screen on
        // RESULT_OK.
        loadCheckoutActivity();
    }

    @Override
    public void loadCheckoutActivity() {
        // The client goes under the literal key "Cart Client", not EXTRA_CLIENT, so
        // CheckoutActivity has to read that key.
        startActivityForResult(new Intent(this, CheckoutActivity.class).putExtra("Cart Client", client), CHECKOUT_REQUEST_CODE);
    }

    @Override
    public void showPromoCodeDialog() {
        showDialog(PromoCodeDialog.newInstance(client));
    }

    @Override
    public void showChangeSalesRepDialog() {
        SearchStaffDialog dialog = SearchStaffDialog.newInstance(getString(R.string.sales_rep),
                getString(R.string.search_staff_hint), SDKMBOConfigProvider.getInstance().getSalesReps());
        dialog.setStaffSelectedListener(staff -> {
            // The rep is set directly on the cart object, and the fragment is then refreshed by
            // hand.
            getCart().setSalesRep(staff);
            CartFragment fragment = (CartFragment) getSupportFragmentManager().findFragmentByTag(CART_FRAGMENT_TAG);
            // If the fragment is not found, the rep is still set on the cart; the list just isn't
            // redrawn here.
            if (fragment != null) fragment.onCartUpdate();
        });
        showDialog(dialog);
    }

    @Override
    public void showEditCartDetailsDialog() {
        showDialog(new EditCartDetailsDialog());
    }

    @Override
    public void showChangeLocationDialog() {
        showDialog(SelectRetailLocationDialog.newInstance(client));
    }

    @Override
    public void showTipDialog() {
        showDialog(AddCartTipsDialog.newInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, including Back from checkout, leaves the cart open so it can still be
        // edited.
        if (requestCode == CHECKOUT_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void register(ClientListener clientListener) {
        clientListeners.add(clientListener);
        // The client is never reassigned after onCreate, so this call at registration is the only
        // onClientChanged a listener gets from this activity.
        clientListener.onClientChanged(client);
    }

    @Override
    public void unregister(ClientListener clientListener) {
        clientListeners.remove(clientListener);
    }
}
