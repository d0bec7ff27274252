/*
 * Drives the contract details screen for one cart package in the last accessed cart: it validates
 * the user's edits in a PackageDetailsViewModel and writes them back through the SDK cart manager.
 * Results reach the screen only as messages on eventQueue, identified by the MESSAGE_ constants.
 * flushChangesToCartAndFinish takes a snapshot of pending item changes and discounts.
 * runNeededRequests then sends them one request at a time, and each completion listener calls it
 * again until both lists are empty. Loading is raised for the whole chain and lowered when the
 * chain completes, when validation fails, or at the first server error, which ends the chain.
 */
package com.galrelor.express.ui.viewdomain;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.packages.CartPackage;
import com.galrelor.android.util.SafeGson;
import com.galrelor.express.ExpressApplication;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.arch.eventqueue.Message;
import com.galrelor.express.ui.viewmodels.ContractItemVM;
import com.galrelor.express.ui.viewmodels.PackageDetailsViewModel;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.models.soap.Site;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartPackage;
import com.galrelor.mbbizsdk.repositories.SubscriberCartRepository;
import com.galrelor.mbbizsdk.util.CartUtils;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ContractDetailsViewDomain {

    /**
     * Message codes posted on eventQueue; there is no code 3, and the screen must switch on these
     * exact values.
     */
    public static final int MESSAGE_FINISH = 1;
    public static final int MESSAGE_SET_RESULT = 2;
    public static final int MESSAGE_SHOW_SNACKBAR = 4;
    public static final int MESSAGE_GIFT_CARD_ERROR = 5;
    public static final int MESSAGE_PERCENT_DISCOUNT_INVALID = 6;
    public static final int MESSAGE_AMOUNT_DISCOUNT_INVALID = 7;

    private PackageDetailsViewModel viewModel;
    private ExpressCart cart;
    /**
     * Item changes still to send; runNeededRequests takes them from the head, so the list shrinks
     * as requests complete.
     */
    private List<ICartItem> pendingChanges;
    /**
     * Discounts still to send; they are taken the same way, but only after pendingChanges is
     * empty.
     */
    private List<IDiscountItem> pendingDiscounts;
    private SubscriberCartRepository cartRepository;
    private Site site;
    /**
     * Set when a gift card check fails during the current flush; it suppresses the final result
     * and finish messages and is reset at the start of each flush.
     */
    private boolean giftCardCheckError = false;
    /**
     * Contract template as it was when this object was built; stays null when the cart had no
     * package for the given id.
     */
    private ContractItemMetadataTemplate originalTemplate;

    public EventQueue eventQueue;

    /**
     * Reads the site, repository and last accessed cart from singletons, so those must be ready
     * before construction.
     */
    public ContractDetailsViewDomain(String cartItemId) {
        viewModel = new PackageDetailsViewModel(cartItemId);
        eventQueue = new EventQueue();
        site = SDKMBOConfigProvider.getInstance().getSite();
        cartRepository = SubscriberCartRepository.getInstance();
        cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
        ExpressCartPackage cartPackage = CartUtils.getCartPackage(cart.getCart(), cartItemId);
        if (cartPackage != null) {
            // The JSON round trip builds a separate CartPackage, so the template kept below is not
            // changed by later edits to the live package.
            CartPackage copyPkg = SafeGson.fromJson(SafeGson.toJson(cartPackage), CartPackage.class);
            originalTemplate = copyPkg.getCatalogPackage().getContractTemplate();
        }
    }
    
    /**
     * Checks one row's discount limits and posts a message for each limit broken; both checks
     * always run, so one row can post two messages. Example: 100 percent passes and 100.01 fails;
     * price 20 with quantity 3 caps the amount at 60, so 60 passes and 61 fails.
     */
    private boolean areDiscountAmountsValid(ContractItemVM contractItemVM) {
        boolean isValid = true;
        if (contractItemVM.getDiscountPercent().compareTo(BigDecimal.valueOf(100)) > 0) {
            eventQueue.post(new Message(MESSAGE_PERCENT_DISCOUNT_INVALID));
            isValid = false;
        }

        BigDecimal pricePlusTax = contractItemVM.getPrice().multiply(BigDecimal.valueOf(contractItemVM.getQuantity()));
        if (contractItemVM.getDiscountAmount().compareTo(pricePlusTax) > 0) {
            eventQueue.post(new Message(MESSAGE_AMOUNT_DISCOUNT_INVALID));
            isValid = false;
        }
        return isValid;
    }

    /**
     * Returns null when any row is invalid; both lists are validated before the null check, so
     * invalid rows in the one-time and recurring lists each post their own messages.
     */
    private List<IDiscountItem> getDiscounts() {
        List<IDiscountItem> result = new ArrayList<>();
        List<IDiscountItem> oneTimeDiscounts = getDiscountsFromContractItemVMs(viewModel.getOneTimeVMs());
        List<IDiscountItem> recurringDiscounts = getDiscountsFromContractItemVMs(viewModel.getRecurringVMs());
        if (oneTimeDiscounts == null || recurringDiscounts == null) return null;
        result.addAll(oneTimeDiscounts);
        result.addAll(recurringDiscounts);
        return result;
    }

    /**
     * Stops at the first invalid row and returns null, so later rows in the same list go
     * unchecked; a valid row with no discount item adds nothing.
     */
    private List<IDiscountItem> getDiscountsFromContractItemVMs(List<ContractItemVM> contractItemVMs) {
        List<IDiscountItem> result = new ArrayList<>();
        for (ContractItemVM vm : contractItemVMs) {
            if (!areDiscountAmountsValid(vm)) {
                return null;
            }
            if (vm.getDiscountItem() != null) {
                result.add(vm.getDiscountItem());
            }
        }
        return result;
    }

    /**
     * Entry point for saving: reads pending changes and discounts once, and returns early with
     * loading off if either is null.
     */
    public void flushChangesToCartAndFinish() {
        viewModel.setLoading(true);
        giftCardCheckError = false;
        BehaviorLogger.logInteraction("Retail", "Contract Details: Add To Cart Button Clicked");
        pendingChanges = viewModel.getItemsToUpdate();
        pendingDiscounts = getDiscounts();

        // in case there are invalid discounts
        if (pendingChanges == null || pendingDiscounts == null) {
            viewModel.setLoading(false);
            return;
        }

        runNeededRequests();
    }

    /**
     * Builds the listener for one item's gift card reload check. An error response lets the item's
     * contract update go ahead through addToCartListener, which continues the chain.
     */
    private SDKUtilities.CompletionListener<PaymentMethod> getReloadGiftCardCheckListener(
        final ExpressCartItem cartItem ) {
        return new SDKUtilities.CompletionListener<PaymentMethod>() {
            @Override
            public void onData(PaymentMethod paymentMethod) {
                // the card cannot be reloaded, we inform the user there's an error to be handled
                giftCardCheckError = true;
                // Clearing the external id removes the card number from the item; the chain then
                // moves to the next pending request without updating this item.
                cartItem.setExternalId(null);
                eventQueue.post(MESSAGE_GIFT_CARD_ERROR, cartItem.getID());
                runNeededRequests();
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                updateContract(cartItem, addToCartListener);
            }
        };
    }

    /**
     * Sends at most one request per call, and that request's listener calls back here, so changes
     * go first and discounts after, each in list order. When both lists are empty it lowers
     * loading and, unless a gift card check failed, posts RESULT_OK and then finish. Example: two
     * changes and one discount make three requests, then the final messages.
     */
    private void runNeededRequests() {
        viewModel.setLoading(true);
        if (pendingChanges.size() > 0) {
            ICartItem itemToChange = pendingChanges.remove(0);

            if (itemToChange instanceof ExpressCartItem) {
                ExpressCartItem cartItem = (ExpressCartItem) itemToChange;

                boolean shouldCheckGiftCardNumber = shouldCheckGiftCardNumber(cartItem);
                if (shouldCheckGiftCardNumber) {
                    cartRepository.getGiftCardPaymentMethod(cartItem.getExternalId(),
                        getReloadGiftCardCheckListener(cartItem));
                } else {
                    updateContract(itemToChange, addToCartListener);
                }

            } else {
                updateContract(itemToChange, addToCartListener);
            }

        } else if (pendingDiscounts.size() > 0) {
            updateDiscount(pendingDiscounts.remove(0));
        } else {
            viewModel.setLoading(false);
            if (!giftCardCheckError) {
                eventQueue.post(new Message(MESSAGE_SET_RESULT, Integer.valueOf(Activity.RESULT_OK)));
                eventQueue.post(new Message(MESSAGE_FINISH));
            }
        }
    }

    /**
     * A check is needed only for a gift card that carries an external id, on a site that does not
     * allow reloading gift cards.
     */
    private boolean shouldCheckGiftCardNumber(ExpressCartItem cartItem) {
        return cartItem.isGiftCard()
            && !site.getSiteSettings().isAllowReloadingOfGiftCards()
            && cartItem.getExternalId() != null;
    }

    private void updateContract(ICartItem itemToChange, SDKUtilities.CompletionListener<ICartItem> listener) {
        // Without a cart package there is nothing to update, so a server error is reported through
        // the given listener.
        if (viewModel.getCartPackage() != null) {
            SDKCartManagerProvider.getCartManager().updateItem(cart, itemToChange, listener);
        } else {
            listener.onErrorResponse(new VolleyError(ExpressApplication.get().getString(R.string.server_error_dialog_message)));
        }
    }

    /**
     * Sends one discount only when discounts are active and otherwise skips it; success or a skip
     * continues the chain, while a server error posts a snackbar, lowers loading and ends the
     * chain.
     */
    private void updateDiscount(IDiscountItem discount) {
        String contractItemId = discount.getCartItemIDs().get(0);
        if (viewModel.discountsActive) {
            // If the first target id is not a cart item id, it is treated as a catalog id inside
            // the package and replaced by that package item's cart id; the new id is added before
            // the old one is removed.
            if (cart.getCartItem(contractItemId) == null) {
                ExpressCartItem packageItem = (ExpressCartItem) CartUtils.getCartItemInPackageForCatalogID(cart, viewModel.getCartPackage(), contractItemId);
                discount.getCartItemIDs().add(packageItem.getID());
                discount.getCartItemIDs().remove(contractItemId);
            }

            SDKCartManagerProvider.getCartManager().addDiscount(cart, discount, new SDKUtilities.CompletionListener<IDiscountItem>() {
                @Override
                public void onData(IDiscountItem iDiscountItem) {
                     runNeededRequests();
                }

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    eventQueue.post(new Message(MESSAGE_SHOW_SNACKBAR,
                            ExpressApplication.get().getString(R.string.server_error_dialog_message)));
                    viewModel.setLoading(false);
                }
            });
        } else {
            runNeededRequests();
        }
    }

    /**
     * Shared listener for item updates in the chain: a returned package replaces the view model's
     * copy, so later requests see the server's version; an error lowers loading and ends the
     * chain.
     */
    private SDKUtilities.CompletionListener<ICartItem> addToCartListener = new SDKUtilities.CompletionListener<ICartItem>() {
        @Override
        public void onData(ICartItem cartItem) {
            if (cartItem instanceof ExpressCartPackage) {
                viewModel.setCartPackage((ExpressCartPackage) cartItem);
            }
            runNeededRequests();
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            viewModel.setLoading(false);
            eventQueue.post(new Message(MESSAGE_SHOW_SNACKBAR,
                    ExpressApplication.get().getString(R.string.error_adding_to_cart)));
        }
    };

    public EventQueue getEventQueue() {
        return eventQueue;
    }

    /**
     * Returns a new watcher on each call; every text change overwrites the view model's notes with
     * the full text.
     */
    public TextWatcher getNotesTextWatcher() {
        return new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.editNotes(editable.toString());
            }
        };
    }

    public ContractItemMetadataTemplate getOriginalContractTemplate() {
        return originalTemplate;
    }

    public PackageDetailsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Removes the whole cart package; success posts finish only, and an error shows the server's
     * message and lowers loading, which this method does not raise.
     */
    public void removeItem() {
        SDKCartManagerProvider.getCartManager().removeItem(cart, viewModel.getCartPackage(), new SDKUtilities.CompletionListener<ICartItem>() {
            @Override
            public void onData(ICartItem cartItem) {
                eventQueue.post(new Message(MESSAGE_FINISH));
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                eventQueue.post(new Message(MESSAGE_SHOW_SNACKBAR, volleyError.getMessage()));
                viewModel.setLoading(false);
            }
        });
    }

    /**
     * Sends the whole package as one update; success stores the returned package and posts finish,
     * and an error shows the add-to-cart error.
     */
    public void updateContractAndFinish() {
        viewModel.setLoading(true);
        updateContract(viewModel.getCartPackage(), new SDKUtilities.CompletionListener<ICartItem>() {
            @Override
            public void onData(ICartItem cartItem) {
                if (cartItem instanceof ExpressCartPackage) {
                    viewModel.setCartPackage((ExpressCartPackage) cartItem);
                }
                eventQueue.post(new Message(MESSAGE_FINISH));
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                viewModel.setLoading(false);
                eventQueue.post(new Message(MESSAGE_SHOW_SNACKBAR,
                        ExpressApplication.get().getString(R.string.error_adding_to_cart)));
            }
        });
    }

    /**
     * Works like updateContractAndFinish but keeps the screen open: loading is lowered on success
     * or failure, and no message is posted.
     */
    public void uploadPackageChanges() {
        viewModel.setLoading(true);
        updateContract(viewModel.getCartPackage(), new SDKUtilities.CompletionListener<ICartItem>() {
            @Override
            public void onData(ICartItem cartItem) {
                if (cartItem instanceof ExpressCartPackage) {
                    viewModel.setCartPackage((ExpressCartPackage) cartItem);
                }
                viewModel.setLoading(false);
            }

            @Override
            public void onErrorResponse(VolleyError volleyError) {
                viewModel.setLoading(false);
            }
        });
    }
}
