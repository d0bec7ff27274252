/*
 * Shows one cart payment method as a row whose amount and label can be edited and which can be
 * removed. Every constructor inflates the bound layout. The owner then sets the default card and
 * account, calls initializeViewModel, and only after that calls setPaymentItem and setCart, since
 * both use the view model. Edits are committed by updateCartPayment, which runs on the keyboard's
 * done action or on Back while the keyboard is up; it saves through the view model, logs which
 * fields changed and posts a change event on the bus. The view model reports a failed removal
 * through the listener this view registers while attached.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.events.ui.ExpressPaymentMethodChangedEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ViewCartPaymentListItemBinding;
import com.galrelor.express.ui.databinding.LottieDataBindingAdapter;
import com.galrelor.express.ui.viewmodels.CartPaymentListItemVM;
import com.galrelor.express.util.Utilities;
import com.galrelor.express.util.cart.CartPaymentsListItemUtils;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.NumberUtils;
import com.galrelor.mbbizsdk.util.PaymentUtilities;

import java.math.BigDecimal;

public class CartPaymentListItem extends LinearLayout implements
        CartPaymentListItemVM.CartPaymentListItemListener {

    private ViewCartPaymentListItemBinding dataBinding;
    private ExpressPaymentMethod paymentItem;
    private CartPaymentListItemVM viewModel;
    private ExpressPaymentMethod defaultCard;
    private ExpressPaymentMethod defaultAccount;
    private ExpressCart cart;
    /**
     * Set once the user confirms removal. While it is true, the dialog's negative and cancel
     * handlers leave the spinner showing; those handlers and cartPaymentRemovedFailed clear it.
     */
    private boolean removingPayment;

    public CartPaymentListItem(Context context) {
        super(context);
        initView();
    }

    public CartPaymentListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CartPaymentListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(21)
    public CartPaymentListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    private void initView() {
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        dataBinding = ViewCartPaymentListItemBinding.inflate(inflater, this, true);

        dataBinding.removeButton.setOnClickListener(view -> {
            // The spinner appears before any confirmation, so both the negative button and
            // cancelling have to hide it again.
            setLoading(true);
            Context context;
            // Only an AppCompatActivity context gets the confirmation dialog; any other context
            // removes the payment at once.
            if ((context = view.getContext()) != null && context instanceof AppCompatActivity) {
                new AlertDialog.Builder(getContext())
                        .setMessage(R.string.clear_payment_message)
                        .setPositiveButton(R.string.ok_button_label, (dialog, i) -> {
                            CartPaymentListItem.this.removingPayment = true;
                            viewModel.removePaymentMethod();
                        })
                        .setNegativeButton(R.string.cancel, (dialog, i) -> {
                            if (!removingPayment) setLoading(false);
                            removingPayment = false;
                        })
                        .setCancelable(true)
                        .setOnCancelListener(dialog -> {
                            if (!removingPayment) setLoading(false);
                            removingPayment = false;
                        })
                        .show();
            } else {
                viewModel.removePaymentMethod();
            }
        });

        // Both fields share one listener, so finishing either one commits amount and label
        // together.
        dataBinding.paymentAmountEditText.setOnEditorActionListener(onEditorActionListener);
        dataBinding.payLabelEditText.setOnEditorActionListener(onEditorActionListener);
    }

    private TextView.OnEditorActionListener onEditorActionListener = (v, actionId, event) -> {
        // IME_ACTION_UNSPECIFIED is 0, the same value as IME_NULL sent for a hardware Enter key,
        // so Enter also commits; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
            updateCartPayment();
            return true;
        }
        return false;
    };

    /**
     * Saves through the view model, then compares the view model's values to save against those
     * stored on the payment item to decide what to log and post.
     */
    private void updateCartPayment() {
        Utilities.hideSoftKeyboard(dataBinding.paymentAmountEditText);
        dataBinding.paymentAmountEditText.clearFocus();
        dataBinding.payLabelEditText.clearFocus();
        viewModel.savePaymentMethod();

        String origLabel = paymentItem.getCartPaymentItem().getPaymentMethod().getPaymentNotesLabel();
        // A null stored label becomes empty, so it compares equal to an empty label to save
        // instead of counting as a change.
        if (origLabel == null) origLabel = "";
        boolean paymentLabelChanged = !origLabel.equals(viewModel.getPayLabelStringToSave());
        if (paymentLabelChanged) {
            // Only the label is written onto the payment item here; a new amount travels in the
            // posted event instead.
            paymentItem.getCartPaymentItem().getPaymentMethod().setPaymentNotesLabel(viewModel.getPayLabelStringToSave());
        }

        // Cash payments compare against the tendered amount, every other type against the payment
        // amount.
        BigDecimal origAmount = PaymentUtilities.isExactSamePaymentType(paymentItem, ExpressPaymentMethod.PaymentType.CASH) ?
                paymentItem.getPaymentAmountTendered() : paymentItem.getPaymentAmount();
        // compareTo ignores scale, so 10.0 against 10.00 counts as unchanged where
        // BigDecimal.equals would not.
        boolean paymentAmountChanged = !(origAmount.compareTo(viewModel.getPaymentAmountToSave()) == 0);

        String logEventDescription = null;
        if (paymentAmountChanged && paymentLabelChanged) {
            logEventDescription = "Amount & Label";
        } else if (paymentAmountChanged) {
            logEventDescription = "Amount";
        } else if (paymentLabelChanged) {
            logEventDescription = "Label";
        }

        if (logEventDescription != null) {
            BehaviorLogger.logInteraction(
                    "Retail",
                    "Checkout: Update Payment Method Clicked",
                    "Payment",
                    paymentItem.getPaymentMethod().getType(),
                    "Type", logEventDescription);
        }

        // An amount change posts the new amount and a label-only change posts a null amount, so
        // receivers can tell them apart; when neither changed nothing is posted.
        if (paymentAmountChanged) {
            BusProvider.getInstance().post(new ExpressPaymentMethodChangedEvents.ExpressPaymentMethodChangedEvent(paymentItem, viewModel.getPaymentAmountToSave()));
        } else if (paymentLabelChanged) {
            BusProvider.getInstance().post(new ExpressPaymentMethodChangedEvents.ExpressPaymentMethodChangedEvent(paymentItem, null));
        }
    }

    /**
     * Called by the view model when removal fails; restores the remove icon and rebroadcasts the
     * failure on the bus.
     */
    @Override
    public void cartPaymentRemovedFailed() {
        removingPayment = false;
        setLoading(false);
        BusProvider.getInstance().post(new ExpressPaymentMethodChangedEvents.ExpressPaymentMethodRemoveFailedEvent());
    }

    /**
     * Catches Back before the keyboard does. The first down press is tracked and consumed, and the
     * matching uncancelled release commits the edits only if the soft keyboard is showing;
     * otherwise it returns false and the release goes on to normal handling.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (getContext() != null && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            KeyEvent.DispatcherState state = getKeyDispatcherState();
            if (state != null) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    state.startTracking(event, this);
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && state.isTracking(event)) {
                    if (Utilities.isSoftKeyboardVisible(getContext())) {
                        updateCartPayment();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    @Override
    protected void onAttachedToWindow()
    {
        // Registers only if the view model already exists when the view attaches; detaching drops
        // the registration.
        super.onAttachedToWindow();
        if (viewModel != null) {
            viewModel.registerCartPaymentListItemListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
        if (viewModel != null) {
            viewModel.unregisterCartPaymentListItemListener();
        }
    }

    public void setDefaultCardPayment(ExpressPaymentMethod card) {
        this.defaultCard = card;
    }

    public void setDefaultAccountPayment(ExpressPaymentMethod account) {
        this.defaultAccount = account;
    }

    /**
     * Needs the view model from initializeViewModel; the layout is rebound to it here.
     */
    public void setPaymentItem(ExpressPaymentMethod paymentItem) {
        this.paymentItem = paymentItem;
        viewModel.setPaymentItem(paymentItem);
        dataBinding.setViewModel(viewModel);

        // Make the payment amount read only if it is a stripe payment
        dataBinding.paymentAmountEditText.setEnabled(!PaymentUtilities.isStripePayment(paymentItem));
    }

    /**
     * The default card and account are captured here, so their setters must run first. Each call
     * builds a fresh view model, which setPaymentItem and setCart must then be called on again.
     */
    public void initializeViewModel() {
        CartPaymentsListItemUtils utils = new CartPaymentsListItemUtils(getContext(), defaultCard, defaultAccount);
        viewModel = new CartPaymentListItemVM(utils);
    }

    public void setCart(ExpressCart cart) {
        this.cart = cart;
        viewModel.setCart(cart);
    }

    /**
     * Pushes the raw text of the amount field into the view model without committing it.
     */
    public void updatePaymentAmount() {
        viewModel.setPaymentAmountText(dataBinding.paymentAmountEditText.getText().toString());
    }

    public ExpressPaymentMethod getPaymentItem() {
        return paymentItem;
    }

    public ViewCartPaymentListItemBinding getDataBinding() {
        return dataBinding;
    }

    /**
     * Reads the amount field's current text rather than the view model, falling back to zero only
     * when the field is null.
     */
    public BigDecimal getPaymentAmount() {
        return dataBinding.paymentAmountEditText != null ? NumberUtils.convertStringToBigDecimal(dataBinding.paymentAmountEditText.getText().toString())
                : BigDecimal.ZERO;
    }

    /**
     * INVISIBLE rather than GONE keeps the icon's space, so swapping icon and spinner does not
     * shift the row.
     */
    public void setLoading(boolean loading) {
        dataBinding.removeIcon.setVisibility(loading ? INVISIBLE : VISIBLE);
        LottieDataBindingAdapter.setLottieAnimationVisibility(dataBinding.ctaSpinner, loading ? VISIBLE : INVISIBLE);
    }
}
