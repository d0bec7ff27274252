/*
 * Full-screen dialog where the user enters external IDs for the gift cards in a catalog item or
 * package before it is added to the cart. One row view model is built per gift card from the
 * container that newInstance stores as JSON. Rows can ask SubscriberCartRepository for a card
 * balance or a generated ID. Network callbacks only post typed events to an EventQueue, and
 * handleMessage applies those events to the row models and the screen. Done validates every row,
 * writes each row's number into its item's GiftCard template, and adds the item or package to the
 * last accessed cart; success dismisses the dialog. Row models, queue and container are handed
 * across configuration changes through RetainedState, and the same queue is registered with the
 * re-created dialog.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.MBApiErrorResponse;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.android.util.SafeGson;
import com.galrelor.express.R;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.arch.eventqueue.Message;
import com.galrelor.express.ui.adapters.GiftCardIdEntryAdapter;
import com.galrelor.express.ui.interfaces.GiftCardIDListItemInterface;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.views.GiftCardIdListRow.ListRowViewModel;
import com.galrelor.express.ui.views.RetailBottomButton;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogPackage;
import com.galrelor.mbbizsdk.repositories.SubscriberCartRepository;
import com.galrelor.mbbizsdk.util.NumberUtils;
import com.galrelor.mbbizsdk.util.SDKUtilities;
import com.galrelor.mbbizsdk.util.Utilities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GiftCardIdDialog extends FullscreenDialog implements GiftCardIDListItemInterface, EventQueue.Callback {
    // Error detail returned in an MBApiErrorResponse when a user tries to reload an unreloadable card.
    private final String RELOAD_ERROR_DETAIL = "Attempting to reload unreloadable gift card";
    /**
     * Arguments key for the container, serialized to a JSON string by SafeGson.
     */
    private static final String KEY_BUNDLE_CATALOG_ITEM_PACKAGE = "KEY_BUNDLE_CATALOG_ITEM_PACKAGE";
    // Event types for EventQueue
    private static final int ADD_SUCCESS = 0;
    /**
     * Posted with the row model and the PaymentMethod as its second object.
     */
    private static final int BALANCE_SUCCESS = 1;
    /**
     * Posted with the row model and the generated ID string as its second object.
     */
    private static final int GENERATE_ID_SUCCESS = 2;
    private static final int GENERIC_ERROR = 3;
    /**
     * Posted without a row model, so handleMessage ends by clearing the whole-dialog loading
     * state.
     */
    private static final int ADD_ERROR = 4;
    private static final int BALANCE_ERROR = 5;
    private static final int GENERATE_ID_ERROR = 6;
    private static final int RELOAD_ERROR = 7;


    /**
     * Callbacks post events here; handleMessage receives them once this dialog is registered.
     */
    private EventQueue eventQueue;
    private View loadingOverlay;
    private RecyclerView listView;
    private GiftCardIdEntryAdapter adapter;
    private RetailBottomButton doneButton;
    private CatalogItemOrPackageContainer itemOrPackageContainer;
    /**
     * The same list is given to the adapter, so edits made through the rows are what validateAll
     * and updateItemAddToCart read.
     */
    private List<ListRowViewModel> listModels;

    /**
     * Carries the live objects, not copies, so rows captured by pending callbacks are the rows
     * shown after re-creation. listModels is a raw List and is cast back when restored.
     */
    private static class RetainedState {
        List listModels;
        EventQueue eventQueue;
        CatalogItemOrPackageContainer itemOrPackageContainer;
    }

    @Override
    public void onBalanceButtonClicked(ListRowViewModel rowModel) {
        // The row travels with the result through the queue, so handleMessage updates the row
        // whose number was looked up.
        SubscriberCartRepository.getInstance().getGiftCardPaymentMethod(rowModel.cardNumber, new SDKUtilities.CompletionListener<PaymentMethod>() {
            @Override
            public void onData(PaymentMethod mbPaymentMethod) {
                eventQueue.post(BALANCE_SUCCESS, rowModel, mbPaymentMethod);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                eventQueue.post(BALANCE_ERROR, rowModel);
            }
        });
    }

    @Override
    public void onGenerateIdButtonClicked(ListRowViewModel rowModel) {
        // The request uses no row data; the row is passed along only so the new ID lands in the
        // row that asked for it.
        SubscriberCartRepository.getInstance().generateGiftCardId(new SDKUtilities.CompletionListener<String>() {
            @Override
            public void onData(String data) {
                eventQueue.post(GENERATE_ID_SUCCESS, rowModel, data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                eventQueue.post(GENERATE_ID_ERROR, rowModel);
            }
        });
    }

    private void initListeners() {
        // validateAll checks every row, so each invalid row shows its own error, and the cart add
        // starts only if all rows pass.
        doneButton.setOnClickListener(v -> {
            if (validateAll()) {
                updateItemAddToCart();
            }

        });
    }

    /**
     * The container is sent as a JSON string so it fits in the arguments Bundle;
     * onCreateDialogView parses it back only on first creation.
     */
    public static GiftCardIdDialog newInstance(@NotNull CatalogItemOrPackageContainer itemOrPackageContainer) {
        GiftCardIdDialog giftCardIdDialog = new GiftCardIdDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BUNDLE_CATALOG_ITEM_PACKAGE, SafeGson.toJson(itemOrPackageContainer));
        giftCardIdDialog.setArguments(bundle);
        return giftCardIdDialog;
    }

    private void setGiftCards(List<CatalogItem> items) {
        setListModels(toViewModel(items));
    }

    private void setListModels(List<ListRowViewModel> items) {

        this.listModels = items;

        // The first call creates the adapter and makes this dialog its row listener; later calls
        // reuse it and refresh it with the new list.
        if (this.adapter == null) {
            this.adapter = new GiftCardIdEntryAdapter();
            this.adapter.setData(items);
            this.adapter.setGiftCardIDListenerInterface(this);
            this.listView.setAdapter(this.adapter);
        } else {
            this.adapter.setData(items);
            this.adapter.notifyDataSetChanged();
        }
    }

    private void setLoading(boolean isLoading) {
        doneButton.setButtonLoading(isLoading);
        // The overlay covers the list while the cart add is running.
        loadingOverlay.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    private List<ListRowViewModel> toViewModel(List<CatalogItem> items) {
        List<ListRowViewModel> retVal = new ArrayList<>(items.size());

        for (CatalogItem item : items) {
            ListRowViewModel listRowModel = new ListRowViewModel();

            listRowModel.tag = item;
            // Both fields start from the GiftCard template's ExternalId, so an ID already on the
            // item passes the confirmation check unchanged.
            listRowModel.cardNumber = listRowModel.cardNumberReentry = CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(item.getTemplates(), "GiftCard"), "ExternalId");
            listRowModel.giftCardName = item.getName();

            // Whether the generate-ID button and the re-entry field show follows the site
            // settings.
            listRowModel.generateIdVisible.set(SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isProvideGiftCardIdGeneration());
            listRowModel.reentryVisible.set(SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isRequireConfirmationOfGiftCardExternalIds());

            retVal.add(listRowModel);
        }

        return retVal;
    }

    private void updateItemAddToCart() {
        setLoading(true);

        // Each row's tag is the CatalogItem it was built from in toViewModel, so the entered
        // numbers are written into those items' GiftCard templates before the sale item is built.
        for (ListRowViewModel rowVM : this.listModels) {
            CartItemUtil.setValueFromTemplate(CartItemUtil.getTemplate(((CatalogItem)rowVM.tag).getTemplates(), "GiftCard"), "ExternalId", rowVM.cardNumber);
        }

        // The container holds either an item or a package; the item wins when it is non-null.
        ISaleItem saleItem = itemOrPackageContainer.getItem() != null ?
                new ExpressCatalogItem(itemOrPackageContainer.getItem()) : new ExpressCatalogPackage(itemOrPackageContainer.getPackage());

        // Both outcomes post without a row model, so handleMessage turns off the whole-dialog
        // loading afterwards.
        SDKCartManagerProvider.getCartManager().addItem(SDKCartManagerProvider.getCartManager().getLastAccessedCart(), saleItem, new SDKUtilities.CompletionListener<ICartItem>() {
            @Override
            public void onData(ICartItem data) {
                eventQueue.post(ADD_SUCCESS);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                MBApiErrorResponse[] errorResponses = Utilities.getMBApiErrorResponse(error);

                // The reload error can only be told apart by its detail text.
                if (errorResponses != null && errorResponses.length > 0) {
                    // Only the first error response is checked. The reload failure is told apart
                    // by an exact match on its detail text; anything else becomes ADD_ERROR.
                    String detail = errorResponses[0].getDetail();
                    if (detail != null && detail.equals(RELOAD_ERROR_DETAIL)) {
                        eventQueue.post(RELOAD_ERROR);
                    } else {
                        eventQueue.post(ADD_ERROR);
                    }
                } else {
                    eventQueue.post(ADD_ERROR);
                }
            }
        });
    }

    private boolean validateGiftCardNumber(ListRowViewModel rowModel) {


        // The mismatch check runs first, so an empty number with a different re-entry reports a
        // mismatch. For example, cardNumber "123" with re-entry "124" fails here, while an empty
        // number with re-entry hidden falls to the next branch. String.valueOf turns a null
        // cardNumber into "null".
        if (rowModel.reentryVisible.get() && !String.valueOf(rowModel.cardNumber).equals(rowModel.cardNumberReentry)) {
            rowModel.showError.set(true);
            rowModel.errorText.set(getString(R.string.gift_card_mismatch));
            return false;
        } else if (TextUtils.isEmpty(rowModel.cardNumber)) {
            rowModel.showError.set(true);
            rowModel.errorText.set(getString(R.string.enter_valid_gift_card_number));
            return false;
        }

        return true;
    }

    @Override
    public void handleMessage(@NotNull Message message) {
        // Row events are posted with the row model and cart events without one; the final null
        // check uses this to choose what to reset.
        ListRowViewModel rowModel = (ListRowViewModel) message.object;
        switch (message.what) {
            case ADD_SUCCESS:
                dismissAllowingStateLoss();
                break;
            case BALANCE_SUCCESS: {
                if (rowModel != null) {
                    // objects[1] is the second value given to post, after the row model.
                    PaymentMethod paymentMethod = (PaymentMethod) message.objects[1];
                    // Shows a zero balance when the lookup returned no payment method.
                    BigDecimal balance = BigDecimal.ZERO;
                    if (paymentMethod != null) {
                        balance = paymentMethod.getBalance();
                    }
                    rowModel.cardBalanceText.set(getString(R.string.on_card_balance_placeholder, NumberUtils.convertValueToCurrencyFormat(balance)));
                    rowModel.cardBalanceVisible.set(true);
                }
                break;
            }
            case GENERATE_ID_SUCCESS: {
                if (rowModel != null) {
                    String id = (String) message.objects[1];
                    // The generated ID fills both fields so the confirmation check passes.
                    rowModel.cardNumber = rowModel.cardNumberReentry = id;
                }
                break;
            }
            case BALANCE_ERROR:
                SnackbarUtils.showSnackbar(getView(), getString(R.string.gift_card_number_not_recognized));

                break;
            case GENERATE_ID_ERROR: //fall-through
            case ADD_ERROR: //fall-through
            case GENERIC_ERROR:
                SnackbarUtils.showSnackbar(getView(), getString(R.string.server_error_dialog_message));
                break;
            case RELOAD_ERROR:
                SnackbarUtils.showSnackbar(getView(), getString(R.string.error_reloading_gift_card));
                break;
        }

        // Row events only clear that row's spinner and refresh the list; cart events clear the
        // overlay and the button loading state.
        if (rowModel != null) {
            rowModel.showLoading.set(false);
            adapter.notifyDataSetChanged();
        } else {
            setLoading(false);
        }

    }

    @Override
    protected View onCreateDialogView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View retVal = inflater.inflate(R.layout.dialog_gift_ids, container, false);

        getToolbar().setTitle(R.string.edit);
        listView = (RecyclerView) retVal.findViewById(R.id.gift_card_num_entry_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        listView.setLayoutManager(layoutManager);

        doneButton = (RetailBottomButton) retVal.findViewById(R.id.done_button);
        doneButton.setButtonText(getString(R.string.done));
        loadingOverlay = retVal.findViewById(R.id.gc_dialog_overlay);

        // Null on first creation; otherwise the RetainedState from onRetainNonConfigInstance is
        // restored.
        if (getLastRetainNonConfigInstance() == null) {
            // Initial state
            eventQueue = new EventQueue();
            itemOrPackageContainer = SafeGson.fromJson(getArguments().getString(KEY_BUNDLE_CATALOG_ITEM_PACKAGE), CatalogItemOrPackageContainer.class);

            CatalogItem giftCard = itemOrPackageContainer.getItem() != null ?
                    itemOrPackageContainer.getItem() : POSUtils.getFirstGiftCard(itemOrPackageContainer.getPackage());

            // A package with no gift card shows an error and closes the dialog, and no view is
            // returned.
            if (giftCard == null) {
                SnackbarUtils.showSnackbar(getActivity(), getString(R.string.server_error_dialog_message));
                dismiss();
                return null;
            }

            if (itemOrPackageContainer.getItem() != null) {
                setGiftCards(Collections.singletonList(itemOrPackageContainer.getItem()));
            } else {
                setGiftCards(POSUtils.getGiftCards(itemOrPackageContainer.getPackage()));
            }

        } else {
            // Restore
            itemOrPackageContainer = ((RetainedState) getLastRetainNonConfigInstance()).itemOrPackageContainer;
            // The restored list goes to the adapter before the queue is assigned; the queue is
            // then registered below along with the first-creation path.
            setListModels(((RetainedState) getLastRetainNonConfigInstance()).listModels);
            eventQueue = ((RetainedState) getLastRetainNonConfigInstance()).eventQueue;
        }
        // Registering on each view creation routes queued events to the current instance.
        eventQueue.register(this);
        initListeners();
        ViewCompat.setElevation(getToolbar(), getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));

        return retVal;
    }

    @Override
    public Object onRetainNonConfigInstance() {
        RetainedState retainedState = new RetainedState();
        retainedState.listModels = this.listModels;
        retainedState.eventQueue = this.eventQueue;
        retainedState.itemOrPackageContainer = this.itemOrPackageContainer;

        return retainedState;
    }

    /**
     * Returns true when listModels is null. It does not stop at the first failure, so every row's
     * error state is set before the list is refreshed.
     */
    public boolean validateAll() {

        boolean isValid = true;

        if (this.listModels != null) {
            for (ListRowViewModel model : this.listModels) {
                if (!validateGiftCardNumber(model)) {
                    isValid = false;
                }
            }
        }

        this.adapter.notifyDataSetChanged();

        return isValid;
    }
}
