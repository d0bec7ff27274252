/*
 * Runs the checkout for one client's cart. It loads the cart and the client's saved payment
 * methods, then takes the client through any contract terms and signature, an optional staff-tip
 * step and the cart review. Staff then add payments and complete the sale. Each step is a fragment
 * put into a shared container, and the visibleFragment tag records which step is showing so back
 * and up navigation can choose where to go. Messages from CheckoutDomain's event queue are
 * forwarded to the view model, and those its message LiveData delivers are dispatched to one
 * handler per result. CheckoutDomain is handed over across configuration changes, and a finished
 * sale continues in a signature or receipt activity whose result returns to the payment list or
 * ends checkout.
 */
package com.galrelor.express.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.cardpresent.agents.TerminalAutoConnector;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.datamodel.TipDataModel;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.arch.eventqueue.Message;
import com.galrelor.express.arch.events.ui.ExpressPaymentMethodChangedEvents;
import com.galrelor.express.arch.events.ui.RetailEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ActivityCheckoutBinding;
import com.galrelor.express.feature.retail.CardReaderLogger;
import com.galrelor.express.feature.retail.TapToPayFragment;
import com.galrelor.express.feature.retail.checkout.CheckoutViewModel;
import com.galrelor.express.ui.dialogs.AlertDialogs;
import com.galrelor.express.ui.fragments.CaptureSignatureFragment;
import com.galrelor.express.ui.fragments.CardReaderFragment;
import com.galrelor.express.ui.fragments.CartPaymentsListFragment;
import com.galrelor.express.ui.fragments.CartReviewFragment;
import com.galrelor.express.ui.fragments.ContractTermsFragment;
import com.galrelor.express.ui.fragments.EnterPaymentInfoFragment;
import com.galrelor.express.ui.fragments.GroupedPaymentMethodsFragment;
import com.galrelor.express.ui.fragments.PaymentMethodFragment;
import com.galrelor.express.ui.fragments.RetailAuthorizationFragment;
import com.galrelor.express.ui.fragments.StaffTippingWrapper;
import com.galrelor.express.ui.interfaces.ClientListener;
import com.galrelor.express.ui.interfaces.ExposableClient;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.viewdomain.CheckoutDomain;
import com.galrelor.express.ui.views.CartAmountView;
import com.galrelor.express.util.cart.DisplayedCardsConverter;
import com.galrelor.express.util.cart.PaymentsUtils;
import com.galrelor.mbbizsdk.arch.events.SwipedCardEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.data.CartManager;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartPackage;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.NumberUtils;
import com.galrelor.mbbizsdk.util.PaymentUtilities;
import com.galrelor.mbbizsdk.util.Utilities;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Checkout is complicated.
 * <ol>
 * <li> Checking out includes the following user flows.
 *      <ol>
 *      <li> Viewing saved payment methods, and choosing a payment method
 *           Handled in {@link PaymentMethodFragment}</li>
 *      <li> Accepting using a payment method without entering detail (No auth)
 *           Handled in {@link GroupedPaymentMethodsFragment}</li>
 *      <li> Adding a payment method
 *           Handled in {@link EnterPaymentInfoFragment}</li>
 *      <li> Viewing Added payment methods.
 *           Handled in {@link CartPaymentsListFragment} and {@link CartReviewFragment}</li>
 *      <li> Driving the signature flow.</li>
 *      </ol>
 * </li>
 * <li> Retaining the {@link CheckoutDomain} across configuration changes.</li>
 * </ol>
 */
public class CheckoutActivity extends BaseActivity implements
        EnterPaymentInfoFragment.EnteredPaymentListener, ExpressCart.CartListener,
        RetailAuthorizationFragment.RetailAuthorizationFragmentListeners, PaymentMethodFragment.LoadNextFragment,
        CardReaderFragment.Contract, TapToPayFragment.Contract, GroupedPaymentMethodsFragment.LoadCartPaymentsFragment,
        CartPaymentsListFragment.CartPaymentListFragmentListeners, CartReviewFragment.Contract, ExposableClient,
        EventQueue.Callback, CaptureSignatureFragment.CaptureSignatureListener, ContractTermsFragment.AgreementListener {


    /**
     * Animation codes taken by addFragmentAnimation and the load methods. ANIMATE_NONE, or any
     * value not listed, leaves the transaction without custom animations.
     */
    public static final int ANIMATE_LEFT_RIGHT = 1;
    public static final int ANIMATE_RIGHT_LEFT = 2;
    public static final int ANIMATE_UP_DOWN = 3;
    public static final int ANIMATE_NONE = 0;
    private static final String TAG = "CheckoutActivity";
    /**
     * Each tag is used to find a fragment in the fragment manager and also as a value of
     * visibleFragment, which onBackPressed switches on. The tags must stay distinct compile-time
     * constants for those switch cases to compile and to mean different screens.
     */
    private static final String PAYMENT_METHOD_LIST_FRAGMENT_TAG = "payment_method_list_fragment";
    private static final String GROUPED_PAYMENT_METHOD_LIST_FRAGMENT_TAG = "grouped_payment_method_list_fragment";
    private static final String CART_PAYMENT_METHOD_LIST_FRAGMENT_TAG = "cart_payment_method_list_fragment";
    private static final String ENTER_PAYMENT_METHOD_FRAGMENT_TAG = "enter_payment_method_fragment";
    private static final String RETAIL_AUTHORIZATION_FRAGMENT_TAG = "retail_authorization_fragment";
    private static final String CART_REVIEW_FRAGMENT_TAG = "cart_review_fragment";
    private static final String CONTRACT_TERMS_FRAGMENT_TAG = "contract_terms_fragment";
    private static final String CONTRACT_SIGNATURE_FRAGMENT_TAG = "contract_signature_fragment";
    private static final String TAP_TO_PAY_FRAGMENT_TAG = "tap_to_pay_fragment";
    private static final String CARD_READER_FRAGMENT_TAG = "card_reader_fragment";
    private static final String PICK_SERVICE_PROVIDER_TIPS_FRAGMENT_TAG = "pick_service_provider_tips_fragment";
    /**
     * Shared by the signature and receipt activities, so onActivityResult handles both of their
     * results the same way.
     */
    private static final int COMPLETED_TRANSACTION_REQUEST_CODE = 1;

    /**
     * Payment types shown as one grouped row in the payment list. getPaymentItems groups each of
     * them, and loadGroupedPaymentMethods fills a list only for these two types and gives every
     * other type an empty list.
     */
    private static final List<ExpressPaymentMethod.PaymentType> GROUPED_PAYMENT_TYPES = Collections
            .unmodifiableList(Arrays.asList(
                    ExpressPaymentMethod.PaymentType.NO_AUTH,
                    ExpressPaymentMethod.PaymentType.THIRD_PARTY));

    //region container references, multiple reasons
    private ActivityCheckoutBinding binding;
    //endregion

    //region Fragment references, multiple reasons
    private PaymentMethodFragment paymentMethodFragment;
    /**
     * Replaced with a new instance on every call to the private loadEnterPaymentFragment.
     * onEnteredPayment and enteredPaymentNotAdded set loading on whichever instance is current, so
     * that method must have run before them.
     */
    private EnterPaymentInfoFragment enterPaymentFragment;
    /**
     * This fragment and the next two are created on first use and reused afterwards, so every
     * later swap puts the same instance back into the container.
     */
    private GroupedPaymentMethodsFragment groupedPaymentMethodFragment;
    private CartPaymentsListFragment cartPaymentsListFragment;
    private CartReviewFragment cartReviewFragment;
    /**
     * Rebuilt on each loadAuthorizationFragment call. completedSale finds the fragment by its tag
     * rather than through this field.
     */
    private RetailAuthorizationFragment retailAuthorizationFragment;
    private CaptureSignatureFragment captureSignatureFragment;
    //endregion

    //region UI Models
    private CheckoutDomain checkoutDomain;
    /**
     * Null until continueSetup stores the cart from GOT_CART. onCartUpdate and
     * loadGroupedPaymentMethods refresh it from the cart manager's last accessed cart. Most load
     * methods dereference it without a check, so they may only run after setup.
     */
    @Nullable
    private ExpressCart cart;
    //endregion

    //region Internal state tracking, various reasons
    private String visibleFragment = "";
    /**
     * Filled by loadGroupedPaymentMethods just before the grouped fragment is shown. That fragment
     * reads it back through getGroupedPaymentItems.
     */
    private List<ExpressPaymentMethod> groupedPaymentMethods;
    /**
     * Set by resolveClient, which throws when the intent has no client. It is therefore non-null
     * for the rest of the activity's life.
     */
    private Client client;
    /**
     * Listeners registered through ExposableClient. Because this is a set, registering the same
     * listener twice keeps a single entry.
     */
    private Set<ClientListener> clientListeners = new HashSet<>();
    /**
     * Site configuration. getPaymentItems reads its autopay payment types to decide which payments
     * to offer for a contract.
     */
    private IMBOConfig mboConfig;
    /**
     * Holds the grouped payment type requested while no cart was in memory. The cart observer set
     * up in onCreate replays loadGroupedPaymentMethods with it and then clears it.
     */
    private ExpressPaymentMethod.PaymentType paymentTypeForGroupedPayments;
    private CartManager cartManager;
    /**
     * Obtained through ViewModelProvider, so it outlives configuration changes. It supplies the
     * cart LiveData and the message LiveData that feed handleLifecycleAwareMessage.
     */
    private CheckoutViewModel viewModel;
    //endregion

    @Nullable
    private List<StaffTippingWrapper> tips = null;

    /**
     * Action for the cart owner mismatch dialog's button. It starts CalendarActivity with
     * FLAG_ACTIVITY_CLEAR_TOP. If that activity is already in the task, every activity above it,
     * this checkout included, is closed.
     */
    private final DialogInterface.OnClickListener cartOwnerMismatchCallback;

    {
        cartOwnerMismatchCallback = (di, i) -> {
            Intent calendarIntent = new Intent(CheckoutActivity.this, CalendarActivity.class);
            calendarIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(calendarIntent);
        };
    }

    /**
     * Sets the enter and exit animations from an ANIMATE_ code. LEFT_RIGHT slides the new screen
     * in from the right. RIGHT_LEFT uses the platform slide from the left, for going back. UP_DOWN
     * slides in from the bottom. Any other code sets nothing, so the transaction keeps its
     * default.
     */
    private void addFragmentAnimation(FragmentTransaction fragmentTransaction,
                                      int whichAnimation) {
        switch (whichAnimation) {
            case ANIMATE_LEFT_RIGHT:
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
                        R.anim.slide_out_left);
                break;
            case ANIMATE_RIGHT_LEFT:
                fragmentTransaction.setCustomAnimations(android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right);
                break;
            case ANIMATE_UP_DOWN:
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_from_bottom,
                        R.anim.slide_out_top);
                break;
            default:
                break;
        }
    }

    /**
     * Runs on CART_UNAVAILABLE. With no cart no later step can load, so it shows a server error
     * toast and closes checkout.
     */
    private void cancelSetup() {
        Toast.makeText(CheckoutActivity.this,
                getString(R.string.server_error_dialog_message),
                Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Opens the card reader screen. When the cart holds a contract, the reader is loaded only from
     * the callback passed to the contract warning dialog.
     */
    private void cardsFlow(boolean includesContract) {
        if (!includesContract) {
            loadMBPSSwiperFragment();
        } else {
            showContractPaymentWarningDialog(() -> CheckoutActivity.this.loadMBPSSwiperFragment());
        }
    }

    /**
     * Handles GOT_CART. It stores the cart, asks staff to hand the device to the client when
     * something is owed or a contract is present, and starts the contract flow. The payment method
     * fragment is first looked up by tag, so a recreated activity reuses the instance the fragment
     * manager restored. It is marked loading while saved payment methods have not arrived;
     * gotConsumerPaymentMethods clears that when they come in later.
     */
    private void continueSetup(ExpressCart cart) {
        setLoading(false);
        this.cart = cart;
        if (checkoutDomain.hasNonZeroAmountOrContract(cart)) {
            showHandToClientDialog();
        }
        paymentMethodFragment = (PaymentMethodFragment)
                getSupportFragmentManager()
                        .findFragmentByTag(PAYMENT_METHOD_LIST_FRAGMENT_TAG);
        if (paymentMethodFragment == null) {
            paymentMethodFragment = new PaymentMethodFragment();
        }
        paymentMethodFragment.setPaymentLoading(checkoutDomain.getApiPaymentMethods() == null);
        // With no unagreed contract this goes straight to the signature screen or the review flow.
        // Otherwise the first contract's terms are shown without animation.
        loadContractAgreementFlow(false);
    }

    /**
     * In order to handle certain friendly error codes for particular situations (like Cart Owner Mismatch)
     * we parse through the error code and handle it. All other error codes should get a friendly message.
     *
     * @param code value that indicates the type of error.
     * @return true if the error code was handled (message was presented to the user),
     * or false if you should continue showing the generic error.
     */
    private boolean errorCodeHandled(String code) {
        // A null code falls back to the generic message. handleLifecycleAwareMessage leaves the
        // code null whenever the payload is not a parsable Volley error.
        if (code == null) {
            return false;
        }
        switch (code) {
            case "CartOwnerMismatch":
                BehaviorLogger.logInteraction("Retail", "Cart Owner Mismatch",
                        "Area", "Checkout");
                // The dialog's single button runs cartOwnerMismatchCallback, which returns to the
                // calendar screen.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.payments_error_title)
                        .setMessage(R.string.cart_owner_mismatch_message)
                        .setPositiveButton(R.string.ok_button_label, cartOwnerMismatchCallback)
                        .show();
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds the descriptions listed on the authorization screen. It reads the cart manager's last
     * accessed cart rather than the cart field. It returns an empty list unless
     * shouldAuthorizePayment reports that the payments need authorizing. Even then only stored
     * credit cards and ACH accounts are described; every other payment type is left out.
     */
    private ArrayList<String> getListOfPayment() {
        ExpressCart cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
        ArrayList<String> paymentsInCart = new ArrayList<>();
        if (PaymentUtilities.shouldAuthorizePayment(cart.getPayments())) {
            for (ExpressPaymentMethod paymentMethod : cart.getPayments()) {
                if (PaymentUtilities.isExactSamePaymentType(paymentMethod, ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD)) {
                    paymentsInCart.add(PaymentsUtils.getShortCreditCardDescriptionText(CheckoutActivity.this, paymentMethod));
                } else if (PaymentUtilities.isExactSamePaymentType(paymentMethod, ExpressPaymentMethod.PaymentType.ACH)) {
                    paymentsInCart.add(PaymentsUtils.getStoredAchDescriptionText(CheckoutActivity.this, paymentMethod));
                }
            }
        }
        return paymentsInCart;
    }

    /**
     * Maps a sale failure code to a message resource. Null, empty or unlisted codes get the
     * generic server error. For example, "credit_card_processing_error" yields
     * credit_card_body_error.
     */
    private static int getUserVisibleErrorText(String errorCode) {
        if (Strings.isNullOrEmpty(errorCode)) {
            return R.string.server_error_dialog_message;
        }
        switch (errorCode) {
            case "checkout_processing_invalid_payment_amounts_error":
                return R.string.invalid_payment_amount_cart_error;
            case "checkout_processing_error":
                return R.string.submit_cart_body_error;
            case "credit_card_processing_error":
                return R.string.credit_card_body_error;
            case "checkout_upload_signature_error":
                return R.string.upload_contract_signature_error;
        }
        return R.string.server_error_dialog_message;
    }

    /**
     * Dispatches one CheckoutDomain message to its handler. It runs from the message LiveData
     * observer registered in onCreate, so it is reached only while LiveData treats this activity
     * as active, that is, started or resumed.
     */
    private void handleLifecycleAwareMessage(@NonNull Message message) {
        String errorCode = null;
        // Every message is tried as an error first: objects[0] is cast to VolleyError and the
        // first API error code is taken. For success payloads, missing objects or responses
        // without errors, the cast or lookup throws, the exception is swallowed, and the code
        // stays null.
        try {
            errorCode = Utilities.getMBApiErrorResponse((VolleyError) message.objects[0])[0].getCode();
        } catch (Exception e) {
            //No action
        }

        // The meaning of objects[0] depends on what, so each case casts the payload to the type
        // its handler expects. A wrong payload type would throw ClassCastException here.
        switch (message.what) {
            case CheckoutDomain.GOT_CONSUMER_PAYMENT_METHODS:
                gotConsumerPaymentMethods((PaymentMethod[]) message.objects[0]);
                break;
            case CheckoutDomain.CONSUMER_PAYMENT_METHODS_ERROR:
                consumerPaymentMethodsError(errorCode);
                break;
            case CheckoutDomain.PAYMENTS_REMOVED:
                paymentsRemoved();
                break;
            case CheckoutDomain.PAYMENTS_REMOVED_FINISH:
                paymentsRemovedFinish();
                break;
            case CheckoutDomain.PAYMENTS_REMOVED_ERROR:
                paymentsRemovedError(errorCode);
                break;
            case CheckoutDomain.PAYMENT_ADDED:
            // A payment added either way leads to the same outcome.
            case CheckoutDomain.ENTERED_PAYMENT_ADDED:
                paymentAdded();
                break;
            case CheckoutDomain.PAYMENT_NOT_ADDED:
                paymentNotAdded(errorCode);
                break;
            case CheckoutDomain.ENTERED_PAYMENT_NOT_ADDED:
                enteredPaymentNotAdded(errorCode);
                break;
            case CheckoutDomain.PAYMENT_UPDATED:
                paymentUpdated((ExpressPaymentMethod) message.objects[0]);
                break;
            case CheckoutDomain.PAYMENT_NOT_UPDATED:
                paymentNotUpdated(errorCode);
                break;
            case CheckoutDomain.COMPLETED_SALE:
                completedSale((CompletedSaleData) message.objects[0]);
                break;
            case CheckoutDomain.FAILED_TO_COMPLETE_SALE:
                // Unlike the other failure messages, this one carries the error code string itself
                // in objects[0], not a VolleyError.
                failedToCompleteSale((String) message.objects[0]);
                break;
            case CheckoutDomain.GOT_CART:
                continueSetup((ExpressCart) message.objects[0]);
                break;
            case CheckoutDomain.CART_UNAVAILABLE:
                cancelSetup();
                break;
            // These two come from the tip listener in loadCartReviewFlow. Whether or not
            // tippable items loaded, the review screen opens. The boolean payload is the animate
            // flag, and null counts as false.
            case CheckoutDomain.TIPPABLE_ITEMS_AVAILABLE:
            case CheckoutDomain.TIPPABLE_ITEMS_AVAILABLE_ERROR:
                loadCartReviewFragment(message.object != null && (Boolean) message.object
                        ? ANIMATE_LEFT_RIGHT : ANIMATE_NONE);
                break;
            case CheckoutDomain.ADDED_TIPS:
                tipsAdded(message.object != null && (Boolean) message.object);
                break;
            case CheckoutDomain.ADDED_TIPS_ERROR:
                tipsAddedError();
                break;
        }
    }

    /**
     * Both the receipt and signature launches pass the sale under the same extra key and request
     * code, so onActivityResult treats their results alike.
     */
    private void launchReceiptActivity(CompletedSaleData completedSaleData) {
        Intent receiptIntent = new Intent(this, ReceiptActivity.class);
        receiptIntent.putExtra("extra_completed_sale_data", completedSaleData);
        startActivityForResult(receiptIntent, COMPLETED_TRANSACTION_REQUEST_CODE);
    }

    /**
     * Used instead of the receipt when at least one payment needs a signature prompt. The
     * signature activity's result comes back through the same request code.
     */
    private void launchSignatureActivity(CompletedSaleData completedSaleData) {
        startActivityForResult(new Intent(this, CaptureSignatureActivity.class)
                .putExtra("extra_completed_sale_data", completedSaleData), COMPLETED_TRANSACTION_REQUEST_CODE);
    }

    /**
     * Common exit once the contract signature is saved or skipped. The signature screen switched
     * to landscape, so portrait is restored before the review flow starts with animation.
     */
    private void leaveSignatureFlow() {
        orientationToPortrait();
        loadCartReviewFlow(true);
    }

    /**
     * Opens the review screen, first creating a tip data model when the sale can take tips. In
     * that case the review screen is not loaded here; it is loaded when the model's listener posts
     * TIPPABLE_ITEMS_AVAILABLE or its error. If a tip model already exists, the method returns
     * without loading anything.
     */
    private void loadCartReviewFlow(boolean animate) {
        CompletedSaleData completedSaleData = new CompletedSaleData(cart);
        if (completedSaleData.isTippingPossible()) {
            if (checkoutDomain.getTipDataModel() != null) {
                return;
            }
            TipDataModel model = new TipDataModel(completedSaleData);
            checkoutDomain.setTipDataModel(model);

            // The listener only posts to the event queue instead of touching views. Its results
            // therefore reach the activity through the same lifecycle-aware message path as every
            // other result, with animate captured and carried as the payload.
            model.registerListener(new TipDataModel.DataListener() {
                @Override
                public void addedTips() {
                    checkoutDomain.getEventQueue().post(new Message(CheckoutDomain.ADDED_TIPS, animate));
                }

                @Override
                public void addedTipsError() {
                    checkoutDomain.getEventQueue().post(new Message(CheckoutDomain.ADDED_TIPS_ERROR, animate));
                }

                @Override
                public void gotTippableScheduleItems() {
                    checkoutDomain.getEventQueue().post(new Message(CheckoutDomain.TIPPABLE_ITEMS_AVAILABLE, animate));
                }

                @Override
                public void gotTippableScheduleItemsError() {
                    checkoutDomain.getEventQueue().post(new Message(CheckoutDomain.TIPPABLE_ITEMS_AVAILABLE_ERROR, animate));
                }
            });
        } else {
            loadCartReviewFragment(animate ? ANIMATE_LEFT_RIGHT : ANIMATE_NONE);
        }
    }

    /**
     * Chooses the contract step. It shows the next unagreed contract's terms if there is one.
     * Otherwise it shows the signature screen when a contract lacks a valid signature, or else the
     * review flow. It passes true as animating and its own argument as cancelling. A call from
     * back navigation (true) slides the terms in from the left; the setup call (false) shows them
     * without animation.
     */
    private void loadContractAgreementFlow(boolean animating) {
        ExpressCartPackage contractPackage = cart.getNextUnagreedContract();
        if (contractPackage == null) {
            if (!cart.containsContract() || cart.isSignatureValid()) {
                loadCartReviewFlow(false);
            } else {
                loadContractSignatureFragment(ANIMATE_LEFT_RIGHT);
            }
        } else {
            loadRecursiveContractAgreementFlow(contractPackage, true, animating);
        }
    }

    /**
     * Adds the card reader over the current container content, using add rather than replace.
     * commitNow runs the transaction at once instead of queueing it. The reader gets the remaining
     * amount, the default card's type and last four digits when a default exists, and whether the
     * client is a walk-in.
     */
    private void loadMBPSSwiperFragment() {
        setTitle(R.string.credit_debit);
        binding.headerView.setVisibility(View.GONE);
        ExpressPaymentMethod defaultCard = getDefaultCard();
        CardReaderFragment readerFragment = CardReaderFragment.newInstance(cart.getAmountRemaining(),
                defaultCard != null ? defaultCard.getCardType() : null,
                defaultCard != null ? defaultCard.getCardLastFour() : null, client.isWalkInClient());

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, readerFragment, CARD_READER_FRAGMENT_TAG)
                .commitNow();
        visibleFragment = CARD_READER_FRAGMENT_TAG;
        binding.completeSaleButton.setVisibility(View.GONE);
    }

    /**
     * Moves from review to choosing payments. When something is owed or a contract is involved,
     * staff are asked to take the device back. The screen is then titled with the cart total and
     * the payment list is shown without the split payment button.
     */
    private void loadPaymentFlow(boolean animate) {
        if (checkoutDomain.hasNonZeroAmountOrContract(cart)) {
            showHandBackToStaffDialog();
        }
        setTitle(getString(R.string.cart_total, NumberUtils.convertValueToCurrencyFormat(cart.getCartTotal())));
        loadPaymentListFragment(animate ? ANIMATE_LEFT_RIGHT : ANIMATE_NONE, false);
    }

    /**
     * Advances through contracts one at a time. With no contract left, it goes to review unless a
     * contract still lacks a valid signature, in which case signature capture comes next.
     * Otherwise the given contract's terms slide in from the left when cancelling, appear without
     * animation when animating is true, and slide in from the right otherwise. For example, after
     * agreeing to the first of two contracts, the second slides in from the right.
     */
    private void loadRecursiveContractAgreementFlow(ExpressCartPackage contractPackage,
                                                    boolean animating, boolean cancelling) {
        if (contractPackage == null) {
            if (!(cart.containsContract() && !cart.isSignatureValid())) {
                loadCartReviewFlow(true);
            } else {
                loadContractSignatureFragment(ANIMATE_LEFT_RIGHT);
            }
        } else {
            if (cancelling) {
                loadContractTermsFragment(ANIMATE_RIGHT_LEFT, contractPackage);
            } else {
                loadContractTermsFragment(animating ? ANIMATE_NONE : ANIMATE_LEFT_RIGHT, contractPackage);
            }
        }
    }

    /**
     * Same setup as the card reader screen, but for tap to pay. It is added over the current
     * content with commitNow, and the header and complete sale button are hidden.
     */
    private void loadTapToPayFragment() {
        setTitle(R.string.tap_to_pay);
        binding.headerView.setVisibility(View.GONE);
        ExpressPaymentMethod defaultCard = getDefaultCard();
        TapToPayFragment fragment = TapToPayFragment.newInstance(cart.getAmountRemaining(),
                defaultCard != null ? defaultCard.getCardType() : null,
                defaultCard != null ? defaultCard.getCardLastFour() : null, client.isWalkInClient());

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, fragment, TAP_TO_PAY_FRAGMENT_TAG)
                .commitNow();
        visibleFragment = TAP_TO_PAY_FRAGMENT_TAG;
        binding.completeSaleButton.setVisibility(View.GONE);
    }

    private void receivedTippableScheduleItems(boolean animate) {
        if (checkoutDomain.getTipDataModel().getTippableScheduleItems().isEmpty()) {
            loadPaymentFlow(animate);
        } else {
            loadTipsFragment(animate ? ANIMATE_LEFT_RIGHT : ANIMATE_NONE);
        }
    }

    private void receivedTippableScheduleItemsError(boolean animate) {
        loadPaymentFlow(animate);
    }

    /**
     * Asks CheckoutDomain to remove every payment from the cart, passing navigatingUp through
     * unchanged. The loading overlay stays up until a later handler, such as paymentsRemoved or
     * paymentsRemovedError, hides it.
     */
    private void resetCartState(boolean navigatingUp) {
        checkoutDomain.removeAllPayments(navigatingUp);
        setLoading(true);
    }

    /**
     * Reads the client serialized under "Cart Client" in the launching intent. Checkout cannot go
     * on without one, so a missing extra throws UnsupportedOperationException. onCreate calls this
     * before super.onCreate, so the throw comes before any layout is built.
     */
    private void resolveClient() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            client = (Client) getIntent().getExtras().getSerializable("Cart Client");
        }

        if (client == null) {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * The button's label and click action are reassigned for each screen. This version opens
     * authorization; the review screen installs the confirm action instead.
     */
    private void setUpCompleteSaleButton() {
        binding.completeSaleButton.setButtonText(getString(R.string.complete_sale));
        binding.completeSaleButton.setOnClickListener(view -> loadAuthorizationFragment());
    }

    /**
     * On review, confirm either starts posting tips or moves on to choosing payments. The tip
     * index is used one-based here: index 1 posts tips.get(0). tipsAdded then advances the index
     * and posts the next tip until the index passes the list size. The button shows loading while
     * tips are being posted.
     */
    private void setUpCompleteSaleButtonAsConfirm() {
        binding.completeSaleButton.setEnabled(true);
        binding.completeSaleButton.setButtonText(getString(R.string.confirm));
        binding.completeSaleButton.setOnClickListener(view -> {
            if (tips != null && getTipDataModel() != null && tips.size() >= getTipDataModel().getTipIndex()) {
                binding.completeSaleButton.setButtonLoading(true);
                pickTip(tips.get(getTipDataModel().getTipIndex() - 1).getTip());
            } else {
                loadPaymentFlow(true);
            }
        });
    }

    /**
     * Warns that the payment applies to a contract. paymentFlow runs only from the callback given
     * to AlertDialogs.showMessage. That callback is a Kotlin function type, so it must return
     * Unit.INSTANCE.
     */
    private void showContractPaymentWarningDialog(Runnable paymentFlow) {
        AlertDialogs.showMessage(CheckoutActivity.this,
                getString(R.string.contract_payment_warning_title),
                getString(R.string.contract_payment_warning),
                getString(R.string.continue_button_label).toUpperCase(),
                getString(R.string.cancel).toUpperCase(), () -> {
                    paymentFlow.run();
                    return Unit.INSTANCE;
                });
    }

    /**
     * Not cancelable, so staff have to press OK. The button has no listener, and pressing it just
     * closes the dialog.
     */
    private void showHandBackToStaffDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.please_return_over_device)
                .setCancelable(false)
                .setPositiveButton(R.string.ok_button_label, null)
                .show();
    }

    /**
     * Shown only when CheckoutDomain allows it. The message changes when a contract is waiting for
     * the client to review.
     */
    private void showHandToClientDialog() {
        if (checkoutDomain.shouldShowHandToClientDialog()) {
            boolean containsContract = cart.getNextUnagreedContract() != null;
            new AlertDialog.Builder(this)
                    .setMessage(containsContract ?
                            R.string.please_hand_over_device_for_contract_review :
                            R.string.please_hand_over_device)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok_button_label, null)
                    .show();
        }
    }

    /**
     * Asks before clearing the cart's payments. Only OK runs resetCartState. Dismissing the dialog
     * in any other way, such as back or tapping outside, leaves the payments in place.
     */
    private void showRemovingPaymentsDialog(boolean navigatingUp) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.remove_payments_dialog_title)
                .setMessage(R.string.remove_payments_dialog_message)
                .setPositiveButton(R.string.ok_button_label, (di, i) -> {
                    di.dismiss();
                    resetCartState(navigatingUp);
                }).show();
    }

    private void showSwipeView(boolean visibility) {
        if (visibility) {
            binding.cartView.setVisibility(View.GONE);
            if (binding != null) {
                binding.swipeView.setVisibility(View.VISIBLE);
                binding.swipeView.startReader();
            }
        } else {
            binding.cartView.setVisibility(View.VISIBLE);
            if (binding != null) {
                binding.swipeView.setVisibility(View.GONE);
                binding.swipeView.stopReader();
            }
        }
    }

    /**
     * Same as cardsFlow, but for tap to pay. The reader click is logged together with the screen
     * load, inside the same callback when a contract warning is shown.
     */
    private void tapToPayFlow(boolean includesContract) {
        if (!includesContract) {
            loadTapToPayFragment();
            new CardReaderLogger().logCardReaderClicked();
        } else {
            showContractPaymentWarningDialog(() -> {
                loadTapToPayFragment();
                new CardReaderLogger().logCardReaderClicked();
            });
        }
    }

    /**
     * Runs after one staff member's tip is posted. It advances the index, drops that staff member
     * from the untipped list, and posts the next selected tip if one remains. When none remain, it
     * rebuilds the completed sale data from the current cart, clears the button's loading state
     * and starts the payment flow.
     */
    private void tipsAdded(boolean animate) {
        TipDataModel tipDataModel = checkoutDomain.getTipDataModel();
        tipDataModel.incrementTipIndex();
        tipDataModel.getCompletedSaleData().removeNextUntippedStaff();
        if (tips != null && getTipDataModel() != null && tips.size() >= tipDataModel.getTipIndex()) {
            pickTip(tips.get(tipDataModel.getTipIndex() - 1).getTip());
        } else {
            tipDataModel.setCompletedSaleData(new CompletedSaleData(cart));
            binding.completeSaleButton.setButtonLoading(false);
            loadPaymentFlow(animate);
        }
    }

    private void tipsAddedError() {
        SnackbarUtils.showSnackbar(this, getString(R.string.server_error_dialog_message));
    }


    /**
     * {@link BusProvider}
     */
    @Subscribe
    public void cartPaymentRemovedFailed(ExpressPaymentMethodChangedEvents.ExpressPaymentMethodRemoveFailedEvent event) {

        // Otto delivers events on the thread that posted them, which need not be the main thread.
        // The snackbar is therefore shown through runOnUiThread.
        runOnUiThread(() -> SnackbarUtils.showSnackbar(this, getString(R.string.server_error_dialog_message)));
    }

    /**
     * Workflow for Retail authorization
     */
    public void completedSale(final CompletedSaleData completedSaleData) {
        // Handles COMPLETED_SALE. If the authorization screen is present it receives the result;
        // otherwise the signature or receipt step starts directly. In both cases a
        // SaleCompletedEvent is posted on the bus.
        Fragment frag = getSupportFragmentManager()
                .findFragmentByTag(RETAIL_AUTHORIZATION_FRAGMENT_TAG);

        if (frag instanceof RetailAuthorizationFragment) {
            ((RetailAuthorizationFragment) frag).completedSale(completedSaleData);
        } else {
            onProcessFinished(completedSaleData);
        }

        final RetailEvents.SaleCompletedEvent saleCompletedEvent = new RetailEvents.SaleCompletedEvent();
        BusProvider.getInstance().post(saleCompletedEvent);
    }

    /**
     * Saved payment methods failed to load. Unless the code was handled as a cart owner mismatch,
     * the list stops loading and redraws with what is already known, then the generic error is
     * shown.
     */
    public void consumerPaymentMethodsError(String errorCode) {
        if (!errorCodeHandled(errorCode)) {
            paymentMethodFragment.setPaymentLoading(false);
            paymentMethodFragment.updatePaymentItems();
            SnackbarUtils.showSnackbar(this, getString(R.string.server_error_dialog_message));
        }
    }

    @Override
    public void contractTextAgreed(@NotNull String agreedText) {
        BehaviorLogger.logInteraction("Retail", "Contract Terms I Agree Clicked");
        // The terms shown are the next unagreed contract's, so its id is the one agreed to.
        cart.contractTermsAgreed(cart.getNextUnagreedContract().getID());
        // Once the agreement is recorded, the next unagreed contract, or null when none is left,
        // decides the next step, and that step slides forward.
        loadRecursiveContractAgreementFlow(cart.getNextUnagreedContract(), false, false);
    }

    /**
     * This is the failure result of adding a payment from the entry form, so enterPaymentFragment
     * must already exist when it arrives.
     */
    public void enteredPaymentNotAdded(String errorCode) {
        if (!errorCodeHandled(errorCode)) {
            enterPaymentFragment.setLoading(false);
            SnackbarUtils.showSnackbar(this, getString(R.string.server_error_dialog_message));
        }
    }

    /**
     * isPopBack true pops the top back-stack entry, the authorization screen pushed by
     * loadAuthorizationFragment. The message is then chosen from the error code.
     */
    public void failedToCompleteSale(String errorCode) {
        loadCartPaymentsListFragment(true);
        SnackbarUtils.showSnackbar(this, getString(getUserVisibleErrorText(errorCode)));
    }

    /**
     * The authorization screen's label: "authorizing" when the payments need authorization,
     * otherwise "completing sale".
     */
    @Override
    public String getAuthorizationText() {
        if (PaymentUtilities.shouldAuthorizePayment(cart.getPayments())) {
            return getString(R.string.authorizing);
        }

        return getString(R.string.completing_sale);
    }

    @Override
    public ExpressPaymentMethod getDefaultAccount() {
        return checkoutDomain.getDefaultAccount();
    }

    @Override
    public ExpressPaymentMethod getDefaultCard() {
        return checkoutDomain.getDefaultCard();
    }

    @Override
    public List<ExpressPaymentMethod> getGroupedPaymentItems() {
        return groupedPaymentMethods;
    }

    /**
     * Builds the entries for the payment method screen from the cart, client and saved API
     * methods. If the cart has a contract, no recurring payment is set, and the site lists autopay
     * types, only payments of those types are offered. Otherwise the NO_AUTH and THIRD_PARTY
     * entries are each passed through groupPaymentsAndUpdateList on the same list.
     */
    @Override
    public List<ExpressPaymentMethod> getPaymentItems() {
        List<ExpressPaymentMethod> clientPayments = DisplayedCardsConverter.getPayments(cart, client, checkoutDomain.getApiPaymentMethods());

        if (cart.containsContract() && !isContractRecurringPaymentSet() && mboConfig.getAutopayPaymentMethodTypes() != null && !mboConfig.getAutopayPaymentMethodTypes().isEmpty()) {
            return DisplayedCardsConverter.getAutopayPayments(clientPayments, mboConfig.getAutopayPaymentMethodTypes());
        } else {
            for (ExpressPaymentMethod.PaymentType paymentType : GROUPED_PAYMENT_TYPES) {
                DisplayedCardsConverter.groupPaymentsAndUpdateList(clientPayments, paymentType);
            }
        }

        return clientPayments;
    }

    @Override
    @Nullable
    public TipDataModel getTipDataModel() {
        return checkoutDomain.getTipDataModel();
    }

    @Override
    public void goBackToPaymentList() {
        loadPaymentListFragment(ANIMATE_UP_DOWN, false);
    }

    /**
     * Stores the saved methods and records the defaults even before setup has finished, since this
     * result and the cart can arrive in either order. The UI is only updated once both the cart
     * and the payment method fragment exist. If the cart already holds payments, it moves to the
     * cart payments list.
     */
    public void gotConsumerPaymentMethods(PaymentMethod[] paymentMethods) {
        checkoutDomain.setApiPaymentMethods(paymentMethods);
        setDefaultPayments();
        if (cart == null || paymentMethodFragment == null) {
            return;
        }
        paymentMethodFragment.setPaymentLoading(false);
        paymentMethodFragment.updatePaymentItems();
        if (!cart.getPayments().isEmpty()) {
            loadCartPaymentsListFragment(false);
        }
    }

    /**
     * Callback from the event queue. Each message goes to the view model. The activity reacts only
     * when the message LiveData delivers it to handleLifecycleAwareMessage.
     */
    @Override
    public void handleMessage(@NotNull com.galrelor.express.arch.eventqueue.Message message) {

        viewModel.handleMessage(message);
    }

    /**
     * Stores the chosen tips for the confirm action and enables the button, which
     * loadCartReviewFragment disabled on entry.
     */
    @Override
    public void hasAllTipsSelected(@NotNull List<StaffTippingWrapper> tips) {
        this.tips = tips;

        binding.completeSaleButton.setEnabled(true);
    }

    /**
     * True when the cart needs no recurring payment, or when any payment in it is marked
     * recurring. It is false only when a recurring payment is needed and none is marked; an empty
     * payment list in that case returns false.
     */
    public boolean isContractRecurringPaymentSet() {
        if (cart.needsRecurringPayment()) {
            for (ExpressPaymentMethod payment : cart.getPayments()) {
                if (payment.isRecurringPayment()) {
                    return true;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    /**
     * Loads authorization view and pass relevant arguments
     */
    public void loadAuthorizationFragment() {
        com.galrelor.express.util.Utilities.hideSoftKeyboard(binding.loadingLayout.loadingLayout);
        // Built anew each time, so it lists the cart's payments as they are now.
        retailAuthorizationFragment = RetailAuthorizationFragment.newInstance(getListOfPayment());

        // Replaces the full-screen container rather than fragment_container, and is added to the
        // back stack so failedToCompleteSale can pop it off again.
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out, R.anim.slide_left_in, R.anim.slide_right_out)
                .replace(R.id.full_fragment_container, retailAuthorizationFragment, RETAIL_AUTHORIZATION_FRAGMENT_TAG)
                .addToBackStack(RETAIL_AUTHORIZATION_FRAGMENT_TAG)
                .commit();
        visibleFragment = RETAIL_AUTHORIZATION_FRAGMENT_TAG;
        binding.completeSaleButton.setVisibility(View.GONE);
    }

    /**
     * Shows the payments already in the cart. Nothing happens once the activity is finishing or
     * destroyed, so late results cannot start a transaction on a dead activity.
     */
    @Override
    public void loadCartPaymentsListFragment(boolean isPopBack) {
        if (isFinishing() || isDestroyed()) {
            Timber.tag(TAG).d("Activity is either finishing or destroyed, not performing fragment transaction.");
        } else {
            setUpCompleteSaleButton();

            setTitle(getString(R.string.cart_total, NumberUtils.convertValueToCurrencyFormat(cart.getCartTotal())));
            binding.headerView.setVisibility(View.VISIBLE);
            binding.cartView.updateCart();
            // The header shows change due when the cart reports it; otherwise it shows the amount
            // still owed.
            if (cart.isChangeDue()) {
                binding.cartView.showChangeDueAmountPrompt();
            } else {
                binding.cartView.showRemainingAmountOwedPrompt();
            }
            if (cartPaymentsListFragment == null) {
                cartPaymentsListFragment = new CartPaymentsListFragment();
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            showSwipeView(false);
            // popBackStack removes the top back-stack entry, such as the authorization screen, and
            // shows what lies beneath it. The transaction begun above is only used by the other
            // branch.
            if (isPopBack) {
                getSupportFragmentManager().popBackStack();
            } else {
                // Coming back from entry or the grouped list, no enter animation is set and the
                // old screen slides out to the right. From any other screen, the list slides in
                // from the top.
                if (ENTER_PAYMENT_METHOD_FRAGMENT_TAG.equals(visibleFragment)
                        || GROUPED_PAYMENT_METHOD_LIST_FRAGMENT_TAG.equals(visibleFragment)) {
                    transaction.setCustomAnimations(0, android.R.anim.slide_out_right);
                } else {
                    transaction.setCustomAnimations(R.anim.slide_in_from_top, R.anim.slide_out_bottom);
                }
                transaction.replace(R.id.fragment_container, cartPaymentsListFragment, CART_PAYMENT_METHOD_LIST_FRAGMENT_TAG);
                transaction.commit();
            }
            visibleFragment = CART_PAYMENT_METHOD_LIST_FRAGMENT_TAG;
            updateCompleteSaleButton();
            binding.completeSaleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the review screen with the confirm button disabled; hasAllTipsSelected enables it
     * later. The transaction is skipped when the activity is finishing or destroyed, or once the
     * fragment manager has saved its state, because commit after that point throws
     * IllegalStateException.
     */
    public void loadCartReviewFragment(int animation) {
        if (isFinishing() || isDestroyed()) {
            Timber.tag(TAG).d("Activity is either finishing or destroyed, not performing fragment transaction.");
        } else {
            if (getSupportFragmentManager().isStateSaved()) {
                Timber.tag(TAG).d("FragmentManager has been destroyed, not performing fragment transaction.");
                return;
            }
            setUpCompleteSaleButtonAsConfirm();

            setTitle(R.string.review_cart);
            com.galrelor.express.util.Utilities.hideSoftKeyboard(binding.loadingLayout.loadingLayout);
            binding.headerView.setVisibility(View.GONE);
            binding.completeSaleButton.setVisibility(View.VISIBLE);
            binding.completeSaleButton.setEnabled(false);

            if (cartReviewFragment == null) {
                cartReviewFragment = new CartReviewFragment();
            }
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            addFragmentAnimation(transaction, animation);

            transaction.replace(
                    R.id.fragment_container, cartReviewFragment, CART_REVIEW_FRAGMENT_TAG)
                    .commit();
            visibleFragment = CART_REVIEW_FRAGMENT_TAG;
        }
    }

    /**
     * Shows signature capture in landscape and adds it to the back stack. The prompt tells the
     * client to press the DONE label, upper-cased in the default locale. Portrait is restored by
     * leaveSignatureFlow, or by back or up navigation from this screen.
     */
    public void loadContractSignatureFragment(int animation) {
        setTitle(R.string.contract_signature_title);
        com.galrelor.express.util.Utilities.hideSoftKeyboard(binding.loadingLayout.loadingLayout);
        binding.headerView.setVisibility(View.GONE);
        showSwipeView(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        addFragmentAnimation(transaction, animation);
        orientationToLandscape();
        transaction.replace(R.id.fragment_container,
                CaptureSignatureFragment.newInstance(true,
                        getString(R.string.contract_signature_agreement_text,
                                getString(R.string.done).toUpperCase(Locale.getDefault()))),
                CONTRACT_SIGNATURE_FRAGMENT_TAG)
                .addToBackStack(CONTRACT_SIGNATURE_FRAGMENT_TAG)
                .commit();
        visibleFragment = CONTRACT_SIGNATURE_FRAGMENT_TAG;
        binding.completeSaleButton.setVisibility(View.GONE);
    }

    /**
     * Replaces the container with one contract package's terms, passing its terms and ID, and logs
     * the screen view. It is not added to the back stack; back from here is handled through
     * visibleFragment in onBackPressed.
     */
    public void loadContractTermsFragment(int animation, ExpressCartPackage contractPackage) {
        setTitle(R.string.contract_signature_title);
        com.galrelor.express.util.Utilities.hideSoftKeyboard(binding.loadingLayout.loadingLayout);
        binding.headerView.setVisibility(View.GONE);
        showSwipeView(false);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        addFragmentAnimation(transaction, animation);

        transaction.replace(R.id.fragment_container,
                ContractTermsFragment.newInstance(contractPackage.getContractTerms(), contractPackage.getID()),
                CONTRACT_TERMS_FRAGMENT_TAG)
                .commit();
        BehaviorLogger.logScreenView("Retail", "Contract Terms Viewed");
        visibleFragment = CONTRACT_TERMS_FRAGMENT_TAG;
        binding.completeSaleButton.setVisibility(View.GONE);
    }

    /**
     * Chooses how a payment type is entered. When the site uses MBPS and the remaining amount is
     * non-zero, tap to pay opens the tap to pay screen. A keyed card opens the card reader when a
     * terminal serial number is stored. Everything else, including a zero balance, opens the
     * manual entry form with the swipe reader shown.
     */
    @Override
    public void loadEnterPaymentFragment(ExpressPaymentMethod.PaymentType type) {
        boolean includesContract = cart != null && cart.containsContract();
        boolean isUsingMBPS = SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isUsingMBPS();
        // signum() != 0 is also true for a negative remaining amount, not only for a positive one.
        boolean isCartBalancePositive = cart.getAmountRemaining().signum() != 0;

        if (isUsingMBPS && (type == ExpressPaymentMethod.PaymentType.TAP_TO_PAY) && (isCartBalancePositive)) {
            tapToPayFlow(includesContract);
        } else if (isUsingMBPS && (type == ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD)
                && new TerminalAutoConnector(this).hasSerialNumber()
                && isCartBalancePositive) {
            cardsFlow(includesContract);
        } else {
            loadEnterPaymentFragment(type, true);
        }
    }

    /**
     * Adds the entry form over the current content with add, not replace, and titles it by type.
     * Only KEYED_CREDIT_CARD shows the swipe reader, and only when showSwipeReader is true.
     * Unlisted types keep the current title.
     */
    private void loadEnterPaymentFragment(ExpressPaymentMethod.PaymentType type, boolean showSwipeReader) {
        binding.headerView.setVisibility(View.VISIBLE);
        enterPaymentFragment = EnterPaymentInfoFragment.newInstance(type);
        binding.cartView.showRemainingAmountOwedPrompt();
        switch (type) {
            case KEYED_CREDIT_CARD:
                setTitle(R.string.credit_debit);
                showSwipeView(showSwipeReader);
                break;
            case TAP_TO_PAY:
                setTitle(R.string.tap_to_pay);
                break;
            case KEYED_BANK_ACCOUNT:
                setTitle(PaymentsUtils.getPaymentNameFromRule(type));
                break;
            case GIFT_CARD:
                setTitle(R.string.gift_card_title);
                break;
            default:
                break;
        }

        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                .add(R.id.fragment_container, enterPaymentFragment, ENTER_PAYMENT_METHOD_FRAGMENT_TAG)
                .commit();
        visibleFragment = ENTER_PAYMENT_METHOD_FRAGMENT_TAG;
        binding.completeSaleButton.setVisibility(View.GONE);
    }

    /**
     * Shows the grouped list for NO_AUTH or THIRD_PARTY. When no cart is in the field or in the
     * cart manager, it remembers the type and asks the view model for the cart, and the cart
     * observer in onCreate calls this method again. Other types get an empty list, and only the
     * two grouped types set a header prompt.
     */
    @Override
    public void loadGroupedPaymentMethods(ExpressPaymentMethod.PaymentType type) {
        if (cart == null) {
            cart = cartManager.getLastAccessedCart();
        }

        if (cart == null) {
            paymentTypeForGroupedPayments = type;
            viewModel.getCart(client);
        } else {
            if (GROUPED_PAYMENT_TYPES.contains(type)) {
                groupedPaymentMethods = DisplayedCardsConverter.groupPaymentsAndUpdateList(
                        DisplayedCardsConverter.getPayments(cart, client, checkoutDomain.getApiPaymentMethods()), type);
            } else {
                groupedPaymentMethods = new ArrayList<>();
            }

            if (type.equals(ExpressPaymentMethod.PaymentType.THIRD_PARTY)) {
                binding.cartView.showChoosePaymentMethodPrompt(CartAmountView.ViewType.CHOOSE_THIRD_PARTY_PAYMENT_METHOD);
            } else if (type.equals(ExpressPaymentMethod.PaymentType.NO_AUTH)) {
                binding.cartView.showChoosePaymentMethodPrompt(CartAmountView.ViewType.CHOOSE_NO_AUTH_PAYMENT_METHOD);
            }

            if (groupedPaymentMethodFragment == null) {
                groupedPaymentMethodFragment = new GroupedPaymentMethodsFragment();
            }

            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left)
                    .replace(R.id.fragment_container, groupedPaymentMethodFragment,
                            GROUPED_PAYMENT_METHOD_LIST_FRAGMENT_TAG)
                    .commit();
            visibleFragment = GROUPED_PAYMENT_METHOD_LIST_FRAGMENT_TAG;
            binding.completeSaleButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the saved and available payment methods. While the cart has a contract without a
     * recurring payment, the header asks for a recurring method; otherwise it asks for any method.
     * wasAutoChosen controls the split payment button. It needs paymentMethodFragment, which is
     * created in continueSetup.
     */
    @Override
    public void loadPaymentListFragment(int animation, boolean wasAutoChosen) {
        setUpCompleteSaleButton();

        setTitle(R.string.payment_methods_title);
        com.galrelor.express.util.Utilities.hideSoftKeyboard(binding.loadingLayout.loadingLayout);
        binding.headerView.setVisibility(View.VISIBLE);
        binding.cartView.updateCart();
        if (cart.containsContract() && !isContractRecurringPaymentSet()) {
            binding.cartView.showChoosePaymentMethodPrompt(CartAmountView.ViewType.CHOOSE_RECURRING_PAYMENT_METHOD);
        } else {
            binding.cartView.showChoosePaymentMethodPrompt(CartAmountView.ViewType.CHOOSE_PAYMENT_METHOD);
        }
        showSwipeView(false);
        paymentMethodFragment.setShouldShowSplitPaymentButton(wasAutoChosen);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        addFragmentAnimation(transaction, animation);

        transaction.replace(R.id.fragment_container, paymentMethodFragment, PAYMENT_METHOD_LIST_FRAGMENT_TAG).commit();
        visibleFragment = PAYMENT_METHOD_LIST_FRAGMENT_TAG;
        binding.completeSaleButton.setVisibility(View.GONE);
    }

    public void loadTipsFragment(int animation) {
        setTitle(R.string.add_tip);
        com.galrelor.express.util.Utilities.hideSoftKeyboard(binding.loadingLayout.loadingLayout);
        binding.headerView.setVisibility(View.VISIBLE);
        binding.cartView.updateCart();
        showSwipeView(false);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        addFragmentAnimation(transaction, animation);
        binding.completeSaleButton.setVisibility(View.GONE);
    }

    /**
     * Result of the signature or receipt step. A cancelled result goes back to the cart payments
     * list so staff can continue. Any other result ends checkout, reporting RESULT_OK to the
     * caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COMPLETED_TRANSACTION_REQUEST_CODE) {
            if (resultCode == RESULT_CANCELED) {
                loadCartPaymentsListFragment(false);
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Part of the authorization screen's listener contract. This is the point where CheckoutDomain
     * submits the cart for checkout.
     */
    @Override
    public void onAnimationStarted() {
        checkoutDomain.checkout();
    }

    @Override
    public void onBackPressed() {
        com.galrelor.express.util.Utilities.hideSoftKeyboard(binding.loadingLayout.loadingLayout);
        // Back depends on the tracked screen, not on the fragment back stack. Only unknown tags,
        // or none while the cart still loads, reach the default handler.
        switch (visibleFragment) {
            // Back is ignored while the sale is being authorized.
            case RETAIL_AUTHORIZATION_FRAGMENT_TAG:
                break;
            case ENTER_PAYMENT_METHOD_FRAGMENT_TAG:
            case GROUPED_PAYMENT_METHOD_LIST_FRAGMENT_TAG:
                loadPaymentListFragment(ANIMATE_LEFT_RIGHT, false);
                break;
            // Back is ignored unless the tap to pay screen says leaving is allowed; a missing
            // fragment is also ignored.
            case TAP_TO_PAY_FRAGMENT_TAG:
                TapToPayFragment tapToPayFragment = (TapToPayFragment) getSupportFragmentManager().findFragmentByTag(TAP_TO_PAY_FRAGMENT_TAG);

                if (tapToPayFragment != null && tapToPayFragment.shouldAllowBackPress()) {
                    loadPaymentListFragment(ANIMATE_LEFT_RIGHT, false);
                }

                break;
            // With payments in the cart, back first asks whether to remove them. With none, back
            // does nothing here.
            case CART_PAYMENT_METHOD_LIST_FRAGMENT_TAG:
                if (cartManager.getLastAccessedCart().getPayments().size() > 0) {
                    showRemovingPaymentsDialog(false);
                }
                break;
            case CART_REVIEW_FRAGMENT_TAG:
                finish();
                // falls through; the load methods below skip their work once finishing
            case PAYMENT_METHOD_LIST_FRAGMENT_TAG:
                if (cartManager.getLastAccessedCart().getPayments().size() > 0) {
                    loadCartPaymentsListFragment(false);
                } else {
                    loadCartReviewFragment(ANIMATE_RIGHT_LEFT);
                }
                break;
            case CONTRACT_SIGNATURE_FRAGMENT_TAG:
                // Leaving the signature screen withdraws the last agreement, restores portrait and
                // reshows that contract's terms.
                cart.unagreeToLastContract();
                resetOrientation();
                orientationToPortrait();
                loadContractAgreementFlow(true);
                break;
            // Back from terms withdraws the latest agreement and shows that contract again. When
            // nothing has been agreed yet, back leaves checkout.
            case CONTRACT_TERMS_FRAGMENT_TAG:
                if (cart.hasAgreedToContractTerms()) {
                    cart.unagreeToLastContract();
                    loadContractAgreementFlow(true);
                } else {
                    finish();
                }
                break;
            case PICK_SERVICE_PROVIDER_TIPS_FRAGMENT_TAG:
                finish();
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    /**
     * Cart listener and bus callback. It refreshes the cached cart from the manager, rechecks
     * whether the complete sale button may be enabled, and hides the loading overlay.
     */
    @Override
    public void onCartUpdate() {
        cart = cartManager.getLastAccessedCart();
        updateCompleteSaleButton();
        setLoading(false);
    }

    @Override
    public void onChangeToManualEntry() {
        loadEnterPaymentFragment(ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD, true);
    }

    /**
     * The order matters. The client is resolved first, the view model observers are attached, and
     * CheckoutDomain is restored or created. The activity then registers with the event queue
     * before the cart and saved payment methods are requested, so both results have a receiver.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        resolveClient();
        super.onCreate(savedInstanceState);

        binding = ActivityCheckoutBinding.inflate(LayoutInflater.from(this), container, false);
        setContentView(binding.getRoot());
        mboConfig = SDKMBOConfigProvider.getInstance();
        cartManager = SDKCartManagerProvider.getCartManager();
        viewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
        // viewModel.getCart(client) is requested only from loadGroupedPaymentMethods, so an update
        // here replays that call with the stored type and then clears it.
        viewModel.getCart().observe(this, cart -> {
            loadGroupedPaymentMethods(paymentTypeForGroupedPayments);
            paymentTypeForGroupedPayments = null;
        });
        viewModel.getMessageLiveData().observe(this, new Observer() {

            private void dispatchMessage(Message message) {

                CheckoutActivity.this.handleLifecycleAwareMessage(message);
            }

            @Override
            public void onChanged(Object t) {
                dispatchMessage((Message) t);
            }
        });

        // Paired with onRetainNonConfigInstance: it yields the domain kept from before a
        // configuration change, or null on a fresh start.
        checkoutDomain = (CheckoutDomain) getLastRetainNonConfigInstance();
        if (checkoutDomain == null) {
            checkoutDomain = new CheckoutDomain(cartManager, client, new EventQueue());
        }
        checkoutDomain.getEventQueue()
                .register(this);

        setLoading(true);
        checkoutDomain.getCart();
        checkoutDomain.getConsumerPaymentMethods();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static track-data cache in CheckoutDomain is cleared whenever this activity is
        // destroyed, including destruction for a configuration change.
        CheckoutDomain.cachedTrackDataPayments.clear();
    }

    /**
     * {@link EnterPaymentInfoFragment.EnteredPaymentListener}
     */
    @Override
    public void onEnteredPayment(ExpressPaymentMethod paymentInfo) {
        // Also reached from a swiped card through onSwipedCardSuccess. The entry form shows
        // loading while CheckoutDomain adds the payment.
        enterPaymentFragment.setLoading(true);
        checkoutDomain.addEnteredPayment(paymentInfo);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation is ignored during authorization. On tap to pay, it is blocked unless the
        // screen allows leaving, in which case the default handling runs. On every other screen,
        // the cart's payments are cleared with navigatingUp true, asking first if there are any.
        // The swipe view is stopped whenever the tap to pay check does not return early.
        switch (item.getItemId()) {
            case android.R.id.home:
                com.galrelor.express.util.Utilities.hideSoftKeyboard(this.binding.loadingLayout.loadingLayout);
                if (!RETAIL_AUTHORIZATION_FRAGMENT_TAG.equals(visibleFragment)) {
                    if (TAP_TO_PAY_FRAGMENT_TAG.equals(visibleFragment)) {
                        TapToPayFragment tapToPayFragment = (TapToPayFragment) getSupportFragmentManager().findFragmentByTag(TAP_TO_PAY_FRAGMENT_TAG);

                        if (tapToPayFragment != null && !tapToPayFragment.shouldAllowBackPress()) {
                            return true;
                        }

                        super.onOptionsItemSelected(item);
                    } else {
                        // The signature screen forced landscape, so portrait is restored before
                        // leaving it.
                        if (CONTRACT_SIGNATURE_FRAGMENT_TAG.equals(visibleFragment)) {
                            resetOrientation();
                            orientationToPortrait();
                        }

                        if (cart != null && cart.getPayments() != null && !cart.getPayments().isEmpty()) {
                            showRemovingPaymentsDialog(true);
                        } else {
                            resetCartState(true);
                        }
                    }
                }
                if (binding != null) {
                    binding.swipeView.stop();
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume, so the cart listener and the bus subscriptions, including the swipe
        // view's, exist only while resumed. The event queue is released here only when finishing;
        // on a configuration change onRetainNonConfigInstance releases it instead.
        super.onPause();
        cartManager.unregister(this);
        BusProvider.getInstance().unregister(this);
        binding.swipeView.pause();
        BusProvider.getInstance().unregister(binding.swipeView);
        if (checkoutDomain != null && isFinishing()) {
            checkoutDomain.getEventQueue().unregister();
        }
    }

    @Override
    public void onPaymentMethodAddedToCart() {
        paymentAdded();
    }

    /**
     * {@link BusProvider}
     */
    @Subscribe
    public void onPaymentMethodChanged(ExpressPaymentMethodChangedEvents event) {
        onCartUpdate();
    }

    /**
     * Adds a saved method to the cart. The loading overlay stays up until the result of the add is
     * handled.
     */
    public void onPaymentMethodClick(ExpressPaymentMethod paymentMethod) {
        setLoading(true);
        checkoutDomain.addPayment(paymentMethod);
    }

    /**
     * {@link RetailAuthorizationFragment.RetailAuthorizationFragmentListeners}
     */
    @Override
    public void onProcessFinished(CompletedSaleData completedSaleData) {
        // If any payment needs a signature prompt, the sale goes to CaptureSignatureActivity;
        // otherwise it goes straight to the receipt.
        if (completedSaleData.isAtLeastOneSignaturePromptRequired()) {
            launchSignatureActivity(completedSaleData);
        } else {
            launchReceiptActivity(completedSaleData);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cartManager.register(this);
        BusProvider.getInstance().register(this);
        binding.swipeView.resume();
        BusProvider.getInstance().register(binding.swipeView);
    }

    @Override
    public Object onRetainNonConfigInstance() {
        // Detaches this instance from the event queue before handing CheckoutDomain to the next
        // instance, which registers itself in onCreate. The old activity therefore stops receiving
        // messages.
        if (checkoutDomain != null) {
            checkoutDomain.getEventQueue().unregister();
        }
        return checkoutDomain;
    }

    @Override
    public void onSignatureSaveButtonClicked(byte[] signature) {
        cart.setSignatureForContracts(signature);

        leaveSignatureFlow();
    }

    @Override
    public void onSignatureSkipped() {
        // Skipping stores null as the contracts' signature; both the save and skip paths then
        // leave the signature flow the same way.
        cart.setSignatureForContracts(null);

        leaveSignatureFlow();
    }

    @Subscribe
    public void onSwipedCardSuccess(SwipedCardEvents.SwipedCardSuccessEvent event) {
        // A successful swipe arrives on the bus and is added through the same path as a manually
        // entered payment.
        onEnteredPayment(event.payment);
    }

    /**
     * Fast path: when the cart has a single payment, nothing remains owed, and no recurring
     * payment is still missing, the payments list is skipped and authorization opens directly.
     * Otherwise this behaves like any other added payment.
     */
    @Override
    public void onTapToPayAddedToCart() {
        if (cart != null
                && cart.getAmountRemaining().signum() == 0
                && isContractRecurringPaymentSet()
                && cart.getPayments().size() == 1) {
            setTitle(getString(R.string.cart_total, NumberUtils.convertValueToCurrencyFormat(cart.getCartTotal())));

            loadAuthorizationFragment();
            return;
        }

        paymentAdded();
    }

    /**
     * {@link BusProvider}
     */
    @Subscribe
    public void onUpdatePaymentMethod(ExpressPaymentMethodChangedEvents.ExpressPaymentMethodChangedEvent eventResult) {
        // Shows the overlay and asks CheckoutDomain to change the payment's amount. On failure,
        // paymentNotUpdated hides the overlay again.
        setLoading(true);
        checkoutDomain.updatePayment(eventResult.paymentItem, eventResult.paymentAmount);
    }

    /**
     * Both PAYMENT_ADDED and ENTERED_PAYMENT_ADDED end here. For a walk-in client, every payment
     * in the cart is marked as not storable before the payments list is shown.
     */
    public void paymentAdded() {
        if (client.isWalkInClient()) {
            for (ExpressPaymentMethod payment : cart.getPayments()) {
                payment.setCanStorePayment(false);
            }
        }
        loadCartPaymentsListFragment(false);
    }

    /**
     * The error handlers follow one pattern. A recognised code shows its own dialog and leaves the
     * overlay as it is. Any other code hides the overlay and shows a snackbar.
     */
    public void paymentNotAdded(String errorCode) {
        if (!errorCodeHandled(errorCode)) {
            setLoading(false);
            SnackbarUtils.showSnackbar(this, getString(R.string.server_error_dialog_message));
        }
    }

    public void paymentNotUpdated(String errorCode) {
        if (!errorCodeHandled(errorCode)) {
            setLoading(false);
            SnackbarUtils.showSnackbar(this, getString(R.string.server_error_dialog_message));
        }
    }

    public void paymentUpdated(ExpressPaymentMethod paymentMethod) {
        //Nothing to do for now
    }

    public void paymentsRemoved() {
        setLoading(false);
        // After the payments are removed, the review screen comes back, sliding in from the left.
        loadCartReviewFragment(ANIMATE_RIGHT_LEFT);
    }

    public void paymentsRemovedError(String errorCode) {
        if (!errorCodeHandled(errorCode)) {
            setLoading(false);
            SnackbarUtils.showSnackbar(this, getString(R.string.error_removing_payment));
        }
    }

    public void paymentsRemovedFinish() {
        finish();
    }

    @Override
    public void pickTip(@NotNull BigDecimal amount) {
        // Posts the amount for the next staff member still without a tip. The tip model's listener
        // then posts ADDED_TIPS or ADDED_TIPS_ERROR through the event queue.
        checkoutDomain.getTipDataModel().postAddTips(amount,
                checkoutDomain.getTipDataModel().getCompletedSaleData().getNextUntippedStaff().getStaffId());
    }

    @Override
    public void readerConnected() {
        // Runs the keyed card routing again through the public overload, so the choice between the
        // reader screen and manual entry is made afresh.
        loadEnterPaymentFragment(ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD);
    }

    /**
     * {@linkplain ExposableClient}
     */
    @Override
    public void register(ClientListener listener) {
        clientListeners.add(listener);
        // Each new listener is told the current client at once, without waiting for a change.
        listener.onClientChanged(client);
    }

    public void setDefaultPayments() {
        // Records the default card and the default bank account from the saved methods. If several
        // claim to be default, the last one wins. When none do, earlier defaults are left as they
        // were.
        for (PaymentMethod payment : checkoutDomain.getApiPaymentMethods()) {
            ExpressPaymentMethod paymentMethod = new ExpressPaymentMethod(payment);
            if (paymentMethod.isDefaultCard()) {
                checkoutDomain.setDefaultCard(paymentMethod);
            } else if (paymentMethod.isDefaultBankAccount()) {
                checkoutDomain.setDefaultAccount(paymentMethod);
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The overlay is always made clickable, so while it is visible it takes the touches meant
        // for the screen behind it.
        binding.loadingLayout.loadingLayout.setClickable(true);
        binding.loadingLayout.loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * {@linkplain ExposableClient}
     */
    @Override
    public void unregister(ClientListener listener) {
        clientListeners.remove(listener);
    }

    public void updateCompleteSaleButton() {
        // Enabled only with a cart, a zero remaining amount, and any required recurring payment
        // present. For example, a 50.00 cart with 30.00 paid has 20.00 remaining, so the button
        // stays disabled.
        if (cart != null && cart.getAmountRemaining().signum() == 0 && isContractRecurringPaymentSet()) {
            binding.completeSaleButton.setEnabled(true);
            return;
        }
        binding.completeSaleButton.setEnabled(false);
    }
}
