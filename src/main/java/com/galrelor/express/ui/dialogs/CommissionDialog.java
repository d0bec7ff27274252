/*
 * Shows a fullscreen dialog that names one catalog item or package and lets the user pick staff to
 * receive commission on it before it moves on. The factory methods wrap the item in a container,
 * store it as JSON in the arguments bundle with the client and a force flag, and
 * onCreateDialogView reads them back and builds the views. The staff chooser opens an
 * ItemOptionItemDialog whose callback stores the chosen ids, writes them onto the item and clears
 * the force flag. The entry button then hands the item to an intercept, routes it to gift card id
 * entry, or adds it to the cart.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOptionItem;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;
import com.galrelor.android.util.SafeGson;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.RetailBottomButton;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogPackage;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The {@link CommissionDialog} class is responsible for displaying a list a staff
 * and allow them to be selected to earn commission for the item purchase.
 */
public class CommissionDialog extends FullscreenDialog implements ItemOptionItemDialog.DialogListener {
    /**
     * Argument keys written by newInstance and read back in onCreateDialogView; both sides must
     * use the same key.
     */
    private static final String KEY_BUNDLE_CATALOG_ITEM_PACKAGE = "KEY_BUNDLE_CATALOG_ITEM_PACKAGE";
    private static final String KEY_BUNDLE_FORCE_SELECTION = "KEY_BUNDLE_FORCE_SELECTION";
    private static final String KEY_BUNDLE_CLIENT = "KEY_BUNDLE_CLIENT";

    private CatalogItemOrPackageContainer itemPackage;
    private RetailBottomButton commissionEntryButton;
    private TextView staffButton;
    /**
     * Stays null until the chooser callback first runs, and is then set from
     * POSUtils.valuesToIntArray of the picked options.
     */
    private int[] selectedStaffIds;
    private Client client;
    /**
     * While true, the entry button refuses to continue. The first chooser callback clears it, even
     * when that callback brings an empty list.
     */
    private boolean forceItemSelection = false;
    /**
     * Not kept in the arguments bundle, so it only exists on an instance that
     * setDefaultActionIntercept was called on. When set, it takes the place of both the gift card
     * and the cart steps.
     */
    private DefaultActionIntercept defaultActionIntercept;
    private View loadingOverlay;

    /**
     * The item travels as a JSON string, not a serialized object, and onCreateDialogView decodes
     * it with SafeGson into the same container type. The container's fields must therefore
     * round-trip through that JSON.
     */
    public static CommissionDialog newInstance(@NotNull Client client, @NotNull CatalogItemOrPackageContainer itemPackage, boolean forceCommissionSelection) {
        CommissionDialog dialog = new CommissionDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_BUNDLE_CLIENT, client);
        args.putString(KEY_BUNDLE_CATALOG_ITEM_PACKAGE,
                SafeGson.toJson(itemPackage));
        args.putBoolean(KEY_BUNDLE_FORCE_SELECTION, forceCommissionSelection);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Only CatalogItem and CatalogPackage are unwrapped. Any other ITemplatedItem leaves the
     * container with neither field set.
     */
    public static CommissionDialog newInstance(@NotNull Client client, @NotNull ITemplatedItem itemPackage, boolean forceCommissionSelection) {
        CatalogItemOrPackageContainer packageContainer = new CatalogItemOrPackageContainer();
        if(itemPackage instanceof CatalogItem) {
            packageContainer.setItem((CatalogItem) itemPackage);
        } else if(itemPackage instanceof CatalogPackage) {
            packageContainer.setPackage((CatalogPackage) itemPackage);
        }
        return newInstance(client, packageContainer, forceCommissionSelection);
    }

    /**
     * Unwraps the Express sale wrappers to their underlying catalog objects, so every factory ends
     * up storing the same container type.
     */
    public static CommissionDialog newInstance(@NotNull Client client, @NotNull ISaleItem itemPackage, boolean forceCommissionSelection) {
        CatalogItemOrPackageContainer packageContainer = new CatalogItemOrPackageContainer();
        if(itemPackage instanceof ExpressCatalogItem) {
            packageContainer.setItem(((ExpressCatalogItem) itemPackage).getCatalogItem());
        } else if(itemPackage instanceof ExpressCatalogPackage) {
            packageContainer.setPackage(((ExpressCatalogPackage) itemPackage).getCatalogPackage());
        }
        return newInstance(client, packageContainer, forceCommissionSelection);
    }

    public CommissionDialog() {
        // setRetainInstance(true) keeps this fragment instance, and with it fields such as the
        // intercept and the selected ids, across configuration changes instead of recreating it.
        setRetainInstance(true);
    }

    /**
     * Writes the selected ids onto the item or package and wraps it in the matching Express sale
     * type. It then takes the first route that applies: the intercept, then gift card id entry,
     * then adding to the cart. The loading state set here is reset only by a cart error; every
     * other route dismisses the dialog.
     */
    private void updateItemAddToCart() {
        commissionEntryButton.setButtonLoading(true);
        loadingOverlay.setVisibility(View.VISIBLE);
        ISaleItem catalogIzedItem = null;
        if (itemPackage.getItem() != null) {
            // The item takes precedence, and the package is used only when the container has no
            // item.
            POSUtils.setCommissionRecipients(itemPackage.getItem(), selectedStaffIds);
            catalogIzedItem = new ExpressCatalogItem(itemPackage.getItem());
        } else {
            POSUtils.setCommissionRecipients(itemPackage.getPackage(), selectedStaffIds);
            catalogIzedItem = new ExpressCatalogPackage(itemPackage.getPackage());
        }

        // When Default Action Intercept is defined, the caller is going to handle the item.
        if(defaultActionIntercept != null) {
            defaultActionIntercept.onCommissionSelectedListener(catalogIzedItem);
            dismissAllowingStateLoss();
            return;
        }

        // If users enter an unknown GC, they'll need to enter it manually
        if (POSUtils.isOrHasGiftCardWithNoID(catalogIzedItem)) {
            // Shown on the activity's fragment manager rather than this dialog's child manager,
            // because this dialog dismisses right after.
            GiftCardIdDialog.newInstance(POSUtils.toCatalogItemOrPackageContainer(catalogIzedItem)).show(getActivity().getSupportFragmentManager(), GiftCardIdDialog.class.getName());
            dismissAllowingStateLoss();
            return;
        }

        // The item goes to whichever cart the cart manager last accessed, and the result arrives
        // asynchronously through the listener.
        SDKCartManagerProvider.getCartManager().addItem(SDKCartManagerProvider.getCartManager().getLastAccessedCart(), catalogIzedItem, new SDKUtilities.CompletionListener<ICartItem>() {
            @Override
            public void onData(ICartItem cartItem) {
                // Allows state loss because the response can arrive after the host's state has
                // been saved.
                dismissAllowingStateLoss();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog stays open and the button and overlay return to normal, so
                // the user can try again.
                Toast.makeText(getContext(), getString(R.string.server_error_dialog_message), Toast.LENGTH_SHORT).show();
                commissionEntryButton.setButtonLoading(false);
                loadingOverlay.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected View onCreateDialogView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getToolbar().setTitle(getString(R.string.commission_item_header));
        View dialogLayoutXml = inflater.inflate(R.layout.dialog_commission, container, false);
        client = ((Client) getArguments().getSerializable(KEY_BUNDLE_CLIENT));
        forceItemSelection = getArguments().getBoolean(KEY_BUNDLE_FORCE_SELECTION);
        itemPackage = SafeGson.
                fromJson(getArguments().getString(KEY_BUNDLE_CATALOG_ITEM_PACKAGE), CatalogItemOrPackageContainer.class);

        // A missing client, or JSON that did not decode to a container, stops creation at once
        // instead of failing later in view setup.
        if (client == null || itemPackage == null) {
            throw new IllegalArgumentException("No client or data found to work with");
        }

        loadingOverlay = dialogLayoutXml.findViewById(R.id.commission_loading_overlay);

        // Uses the item's name when there is an item, otherwise the package's name.
        String headerText = itemPackage.getItem() != null ? itemPackage.getItem().getName() : itemPackage.getPackage().getName();
        TextView header = dialogLayoutXml.findViewById(R.id.commission_header_text);
        header.setText(headerText);

        commissionEntryButton = dialogLayoutXml.findViewById(R.id.commission_entry_button);
        commissionEntryButton.setButtonText(getString(R.string.next));
        commissionEntryButton.setOnClickListener(view -> {
            // Since && binds tighter than ||, this reads (no staff and commission required) or
            // forceItemSelection. Example: with the force flag false, no staff picked and
            // commission not required, the check passes and updateItemAddToCart runs with null
            // ids.
            if ((selectedStaffIds == null || selectedStaffIds.length == 0) && POSUtils.commissionIsRequired(itemPackage) || forceItemSelection) {
                Toast.makeText(getContext(), R.string.no_commission_selected_msg, Toast.LENGTH_SHORT).show();
            } else {
                updateItemAddToCart();
            }
        });

        staffButton = dialogLayoutXml.findViewById(R.id.commission_staff_chooser_text);
        // The label starts as "select" when a choice is forced, otherwise as "none".
        staffButton.setText(forceItemSelection ? R.string.select : R.string.none);

        dialogLayoutXml.findViewById(R.id.commission_staff_chooser_button).setOnClickListener(view -> {
            // Passes both the available recipients and the ones already set on the item, and
            // registers this dialog as the listener for the result.
            ItemOptionItemDialog dialog = ItemOptionItemDialog.newInstance(POSUtils.getCommissionRecipients(itemPackage), 1, POSUtils.getSelectedCommissionRecipients(itemPackage), this);
            dialog.show(getChildFragmentManager(), "CommissionRecipientsDialog");
        });
        ViewCompat.setElevation(getToolbar(), getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
        return dialogLayoutXml;
    }

    @Override
    public void onItemOptionItemsSelected(List<ItemOptionItem> selectedItems) {

        // Computed before the empty check, so an empty or null selection also replaces the
        // previous ids.
        selectedStaffIds = POSUtils.valuesToIntArray(selectedItems);

        if (selectedItems == null || selectedItems.isEmpty()) {
            staffButton.setText(R.string.none);
        } else {
            // Joins the names with ", "; for example, picks A, B and C give "A, B, C".
            StringBuilder sb = new StringBuilder(selectedItems.get(0).getName());
            for (int i = 1; i < selectedItems.size(); i++) {
                sb.append(", ").append(selectedItems.get(i).getName());
            }
            staffButton.setText(sb.toString());
        }

        // The recipients are written onto the item at once, which is why a reopened chooser shows
        // them as already selected. updateItemAddToCart writes them again before handing the item
        // on.
        if (itemPackage.getItem() != null) {
            POSUtils.setCommissionRecipients(itemPackage.getItem(), selectedStaffIds);
        } else {
            POSUtils.setCommissionRecipients(itemPackage.getPackage(), selectedStaffIds);
        }

        // Any callback clears the flag. After that, an empty selection passes the entry check
        // unless commission is required.
        forceItemSelection = false;
    }

    public interface DefaultActionIntercept {
        void onCommissionSelectedListener(ISaleItem package_);
    }

    public void setDefaultActionIntercept(DefaultActionIntercept defaultActionIntercept) {
        this.defaultActionIntercept = defaultActionIntercept;
    }
}
