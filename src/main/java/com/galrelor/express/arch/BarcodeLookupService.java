/*
 * Listens on the event bus for barcode scans, searches the catalog for the scanned code, shows the
 * first match in a confirmation dialog, and adds the confirmed item to the cart captured at setup.
 * setActivity must run before any event arrives, because it supplies the activity, cart,
 * repository, dialog and product view that both handlers use. The dialog's positive button is
 * given an AddItemToCart event, which the public addItem subscribes to. When the site forces
 * commission selection and the item has a commission recipient template, a CommissionDialog is
 * shown first, and its default action passes the item on to the private addItem.
 */
package com.galrelor.express.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.BarcodeLookupServiceEvents;
import com.galrelor.express.arch.events.ui.CameraEvents;
import com.galrelor.express.arch.events.ui.MaterialDialogEvents;
import com.galrelor.express.arch.interfaces.IWatcherService;
import com.galrelor.express.ui.dialogs.CommissionDialog;
import com.galrelor.express.ui.dialogs.MaterialDialog;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.views.SimpleProductView;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.ICatalogRepository;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.repositories.CatalogRepository;
import com.galrelor.mbbizsdk.util.SDKUtilities;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;

public class BarcodeLookupService implements IWatcherService, Serializable {
    /**
     * Every field except client is assigned in setActivity and is null until then.
     */
    private ICatalogRepository catalogRepository;
    private AppCompatActivity activity;
    private SimpleProductView view;
    private MaterialDialog dialog;
    private Client client;
    private ExpressCart cart;


    /**
     * Chooses the commission path only when both conditions hold; otherwise the item goes straight
     * to the cart.
     */
    @Subscribe
    public void addItem(BarcodeLookupServiceEvents.AddItemToCart event) {

        if (SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isForceCommissionSelection()
                        && POSUtils.getCommissionRecipientTemplate(event.getItem()) != null) {
            CommissionDialog dialog = CommissionDialog.newInstance(client, event.getItem(), true);

            // Routes the dialog's default action to the private addItem, so the cart add happens
            // only after the dialog, using the item the dialog hands back.
            dialog.setDefaultActionIntercept(item -> addItem(item));

            dialog.show(activity.getSupportFragmentManager(), CommissionDialog.class.getName());

        } else {
            addItem(event.getItem());
        }
    }

    /**
     * Adds asynchronously through the cart manager; the success snackbar names the sale item
     * passed in, not the returned cart item, and a Volley error shows a failure snackbar instead.
     */
    private void addItem(ISaleItem saleItem) {
        // Add this item to the cart
        SDKCartManagerProvider.getCartManager().addItem(cart, saleItem, new SDKUtilities.CompletionListener<ICartItem>() {
            public void onItemAdded(ICartItem item) {
                SnackbarUtils.showSnackbar(activity, activity.getString(R.string.added_to_cart, saleItem.getName()));
            }

            @Override
            public void onData(ICartItem data) {
                // Delegates so success handling sits in one place.
                onItemAdded(data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                SnackbarUtils.showSnackbar(activity, activity.getString(R.string.failed_cart_add));
            }
        });
    }

    /**
     * Stores only the client; setActivity must still be called before the service can handle
     * events.
     */
    public BarcodeLookupService(Client client) {
        this.client = client;
    }

    /**
     * Shows the indeterminate progress bar and runs a catalog search using the scanned barcode as
     * the search text; the repository is cast to the concrete CatalogRepository to call searchAll.
     */
    @Subscribe
    public void barcodeScanned(CameraEvents.BarcodeScannedEvent event) {
        activity.setSupportProgressBarIndeterminateVisibility(true);
        ((CatalogRepository)catalogRepository).searchAll(0, client, event.getBarcode(), true, new SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>>() {
            public void onSearchResults(ArrayList data, Object tag) {
                // Progress is hidden on both the result and error paths, so the bar never stays
                // spinning after a response.
                activity.setSupportProgressBarIndeterminateVisibility(false);

                // Only the first match is used: with two results, data.get(0) is shown and the
                // second is ignored, while an empty list gives the not-found snackbar.
                if (data.size() > 0) {
                    // Grab the item that was found and hang on to it.
                    ISaleItem item = (ISaleItem) data.get(0);
                    // The view was added to this same dialog in setActivity, so setting its item
                    // changes what the dialog displays.
                    view.setSaleItem(item);

                    // Show a dialog and ask to add this item.
                    dialog
                            .setTitle(activity.getString(R.string.add_item))
                            .setPositiveButton(activity.getString(R.string.add), new BarcodeLookupServiceEvents.AddItemToCart(item, 1))
                            .setNegativeButton(activity.getString(R.string.cancel), new MaterialDialogEvents.DismissDialogEvent(dialog))
                            .show();
                } else {
                    SnackbarUtils.showSnackbar(activity, activity.getString(R.string.cannot_find_barcode));
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                activity.setSupportProgressBarIndeterminateVisibility(false);
                SnackbarUtils.showSnackbar(activity, activity.getString(R.string.failed_barcode_search));
            }

            @Override
            public void onTaggedData(ArrayList data, Object tag) {
                // Delegates so tagged and untagged results are handled the same way.
                onSearchResults(data, tag);
            }
        });
    }

    /**
     * Creates the per-activity state; the cart is read once here, so a later change of the
     * last-accessed cart is not seen until this is called again.
     */
    @Override
    public void setActivity(AppCompatActivity activity) {
        this.activity = activity;
        this.cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
        this.catalogRepository = CatalogRepository.getInstance();
        dialog = new MaterialDialog(activity);
        view = new SimpleProductView(activity);
        // Each call builds a fresh dialog and view, and any earlier dialog instance is dropped.
        dialog.addView(view);
    }
}
