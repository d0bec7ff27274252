/*
 * Shows a cart amount headline with status icon and one or two explanatory lines, for payment
 * prompts, change due, completed purchases and refunds. Each show method records a ViewType and
 * rewrites the bound views. While attached, the view is registered as a cart listener. On every
 * cart update it fetches the last accessed cart and re-renders the current ViewType through
 * updateViewForCartChange. Methods that read the cart need it set first, by onCartUpdate or
 * updateCart.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewCartAmountBinding;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Pair;

public class CartAmountView extends LinearLayout implements ExpressCart.CartListener {

    private ExpressCart cart;
    private ViewCartAmountBinding binding;

    private Context context;
    /**
     * Last prompt shown. Null until a show method runs, which makes cart updates no-ops.
     */
    private CartAmountView.ViewType viewType;

    public enum ViewType {
        CHOOSE_PAYMENT_METHOD,
        CHOOSE_RECURRING_PAYMENT_METHOD,
        CHOOSE_THIRD_PARTY_PAYMENT_METHOD,
        CHOOSE_NO_AUTH_PAYMENT_METHOD,
        REMAINING_AMOUNT_OWED,
        CHANGE_DUE,
        PURCHASE_COMPLETE,
        PURCHASE_COMPLETE_AND_CHANGE_GIVEN,
        PURCHASE_COMPLETE_AND_NEW_BALANCE,
        REFUND_COMPLETE,
    }

    public CartAmountView(Context context) {
        super(context);
        init(context);
    }

    public CartAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CartAmountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private String getFormattedCartTotal() {
        return NumberUtils.convertValueToCurrencyFormat(cart.getCartTotal());
    }

    private String getFormattedCartOwedTotal() {
        return NumberUtils.convertValueToCurrencyFormat(cart.getAmountRemaining());
    }

    private String getFormattedChangeDueTotal() {
        return NumberUtils.convertValueToCurrencyFormat(cart.getChangeDue());
    }


    /**
     * Chooses the span color from the sign of amount: zero gives the primary text color, positive
     * the positive currency color, negative the negative one. For example, an amount of -2.50
     * colors characters start to end with colorNegativeCurrency. Only that range is colored, and
     * the rest of cs keeps the view's color.
     */
    private Spannable getColoredAmountText(CharSequence cs, BigDecimal amount, int start, int end) {
        @ColorRes int paymentColor;
        if (amount.compareTo(BigDecimal.ZERO) == 0) {
            paymentColor = R.color.textColorPrimary;
        } else if (amount.compareTo(BigDecimal.ZERO) > 0) {
            paymentColor = R.color.colorPositiveCurrency;
        } else {
            paymentColor = R.color.colorNegativeCurrency;
        }
        Spannable amountText = new SpannableString(cs);
        amountText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), paymentColor)), start, end, 0);
        return amountText;
    }

    /**
     * In edit mode the binding stays null, so the show methods cannot be used there.
     */
    private void init(Context context) {
        if (isInEditMode()) {
            return;
        }
        this.context = context;
        binding = ViewCartAmountBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow so a detached view no longer receives
        // cart callbacks.
        SDKCartManagerProvider.getCartManager().register(this);
    }

    @Override
    public void onCartUpdate() {
        // Replaces the cart before redrawing, so the amounts reflect the cart manager's latest
        // cart.
        cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
        updateViewForCartChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SDKCartManagerProvider.getCartManager().unregister(this);
    }

    public void showChangeDueAmountPrompt() {
        viewType = ViewType.CHANGE_DUE;
        binding.statusIcon.setVisibility(GONE);
        // The whole formatted change-due string is colored by the sign of the change due.
        binding.primaryText.setText(getColoredAmountText(getFormattedChangeDueTotal(), cart.getChangeDue(),
                                                         0, getFormattedChangeDueTotal().length()));
        binding.secondaryText.setText(R.string.change_due);
        binding.secondaryTextLineTwo.setVisibility(GONE);
    }

    public void showChoosePaymentMethodPrompt(ViewType viewType) {

        this.viewType = viewType;

        binding.statusIcon.setVisibility(GONE);
        // Shows the amount still remaining, not the cart total, and is refreshed on each cart
        // update while a choose type is current.
        binding.primaryText.setText(getFormattedCartOwedTotal());
        // A ViewType that is not one of the four choose types is still stored, but leaves the
        // secondary text as it was.
        switch (this.viewType) {
            case CHOOSE_RECURRING_PAYMENT_METHOD:
                binding.secondaryText.setText(R.string.choose_recurring_payment_method);
                break;
            case CHOOSE_PAYMENT_METHOD:
                binding.secondaryText.setText(R.string.choose_payment_method);
                break;
            case CHOOSE_THIRD_PARTY_PAYMENT_METHOD:
                binding.secondaryText.setText(R.string.choose_third_party_payment_method);
                break;
            case CHOOSE_NO_AUTH_PAYMENT_METHOD:
                binding.secondaryText.setText(R.string.choose_no_auth_payment_method);
                break;
            default:
                break;
        }
        binding.secondaryTextLineTwo.setVisibility(GONE);
    }

    public void showPurchaseComplete(BigDecimal amountPaid) {
        viewType = ViewType.PURCHASE_COMPLETE;
        binding.statusIcon.setVisibility(VISIBLE);
        binding.statusIcon.setImageResource(R.drawable.sale_complete);
        binding.primaryText.setText(NumberUtils.convertValueToCurrencyFormat(amountPaid));
        binding.secondaryText.setText(R.string.paid);
        binding.secondaryTextLineTwo.setVisibility(GONE);
    }

    public void showPurchaseCompleteWithChangeGiven(BigDecimal amountPaid, BigDecimal totalAmount, BigDecimal amountDue) {
        viewType = ViewType.PURCHASE_COMPLETE_AND_CHANGE_GIVEN;
        binding.statusIcon.setVisibility(VISIBLE);
        binding.statusIcon.setImageResource(R.drawable.sale_complete);
        String changeFrom = NumberUtils.convertValueToCurrencyFormat(amountPaid);
        String transactionTotal = NumberUtils.convertValueToCurrencyFormat(totalAmount);
        String changeDue = NumberUtils.convertValueToCurrencyFormat(amountDue);
        // The headline is the change amount, while the paid amount and the transaction total go to
        // the two secondary lines.
        binding.primaryText.setText(getColoredAmountText(changeDue, amountDue, 0, changeDue.length()));
        binding.secondaryText.setText(context.getString(R.string.change_from, changeFrom));
        binding.secondaryTextLineTwo.setText(context.getString(R.string.total_currency, transactionTotal));
        binding.secondaryTextLineTwo.setVisibility(VISIBLE);
    }

    public void showPurchaseCompleteWithNewBalance(BigDecimal amountPaid, BigDecimal amountDue) {
        viewType = ViewType.PURCHASE_COMPLETE_AND_CHANGE_GIVEN;
        binding.statusIcon.setVisibility(VISIBLE);
        binding.statusIcon.setImageResource(R.drawable.sale_complete);
        binding.primaryText.setText(NumberUtils.convertValueToCurrencyFormat(amountPaid));
        binding.secondaryText.setText(R.string.paid);
        String newBalanceStr = NumberUtils.convertValueToCurrencyFormat(amountDue);
        // The span covers the first characters of the formatted new-balance line, as many as the
        // formatted balance string has.
        binding.secondaryTextLineTwo
                .setText(getColoredAmountText(context.getString(R.string.new_balance, newBalanceStr),
                                              amountDue, 0, newBalanceStr.length()));
        binding.secondaryTextLineTwo.setVisibility(VISIBLE);
    }

    public void showRefundComplete(double refundTotal, List<Pair<String, Double>> paymentTypes) {
        viewType = ViewType.REFUND_COMPLETE;
        binding.statusIcon.setVisibility(VISIBLE);
        binding.statusIcon.setImageResource(R.drawable.sale_complete);
        // Sets the text color on the view itself, so it stays until something else changes the
        // color.
        binding.primaryText.setTextColor(getResources().getColor(R.color.colorPositiveCurrency));
        binding.primaryText.setText(NumberUtils.convertValueToCurrencyFormat(BigDecimal.valueOf(refundTotal)));

        // A single payment names only its method. Any other count, including zero, goes to the
        // list branch.
        if (paymentTypes.size() == 1) {
            Pair<String, Double> payment = paymentTypes.get(0);
            final String refundedTo = getResources().getString(R.string.refunded_to_label, payment.getFirst());
            binding.secondaryText.setText(refundedTo);

        } else {
            // sort by amount, largest first
            Collections.sort(paymentTypes, (payment1, payment2) -> payment2.getSecond().compareTo(payment1.getSecond()));
            List<SpannableStringBuilder> adapterItems = new ArrayList<>();

            for (Pair<String, Double> payment : paymentTypes) {
                SpannableStringBuilder builder = formatPaymentNameAndAmount(payment.getFirst(), payment.getSecond());
                adapterItems.add(builder);
            }
            // The list replaces both secondary lines, which are hidden below.
            ListView listView = findViewById(R.id.receipt_split_payments_list);
            listView.setAdapter(new ArrayAdapter<>(context, R.layout.payment_type_and_amount_list_item, adapterItems));
            listView.setVisibility(View.VISIBLE);
            binding.secondaryText.setVisibility(View.GONE);
            binding.secondaryTextLineTwo.setVisibility(View.GONE);
        }
    }

    /**
     * Payment name in the secondary color and normal weight, followed by the amount in the primary
     * color and bold.
     */
    private SpannableStringBuilder formatPaymentNameAndAmount(String paymentName, double amount) {
        Resources res = getResources();
        return Utilities.concatenateAndFormat(paymentName, res.getColor(R.color.textColorSecondary), Typeface.NORMAL,
                                              NumberUtils.convertValueToCurrencyFormat(BigDecimal.valueOf(amount)), res.getColor(R.color.textColorPrimary), Typeface.BOLD);
    }

    public void showRemainingAmountOwedPrompt() {
        viewType = ViewType.REMAINING_AMOUNT_OWED;
        binding.statusIcon.setVisibility(GONE);
        binding.primaryText.setText(getFormattedCartOwedTotal());
        binding.secondaryText.setText(R.string.still_owed);
        binding.secondaryTextLineTwo.setVisibility(GONE);
    }

    /**
     * Only swaps the cart reference. Nothing is redrawn until a show method or
     * updateViewForCartChange runs.
     */
    public void updateCart() {
        cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
    }

    /**
     * Re-renders only prompts that depend on live cart amounts. A remaining-owed or change-due
     * prompt switches between those two according to cart.isChangeDue().
     */
    public void updateViewForCartChange() {
        if (viewType == null) {
            return;
        }
        switch (viewType) {
            case CHOOSE_RECURRING_PAYMENT_METHOD:
            case CHOOSE_NO_AUTH_PAYMENT_METHOD:
            case CHOOSE_PAYMENT_METHOD:
            case CHOOSE_THIRD_PARTY_PAYMENT_METHOD:
                showChoosePaymentMethodPrompt(viewType);
                break;
            case REMAINING_AMOUNT_OWED:
            case CHANGE_DUE:
                if (cart.isChangeDue()) {
                    showChangeDueAmountPrompt();
                } else {
                    showRemainingAmountOwedPrompt();
                }
                break;
            case PURCHASE_COMPLETE:
            case PURCHASE_COMPLETE_AND_CHANGE_GIVEN:
            case REFUND_COMPLETE:
                // Need no special handling of these three when the cart changes
                break;
            // Reached for PURCHASE_COMPLETE_AND_NEW_BALANCE, which a caller can store through
            // showChoosePaymentMethodPrompt.
            default:
                throw new IllegalStateException();
        }
    }
}
