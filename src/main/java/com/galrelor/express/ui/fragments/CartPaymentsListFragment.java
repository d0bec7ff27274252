/*
 * Lists the payments applied to the checkout cart and manages the split-payment button below them.
 * onCreateView sets up the RecyclerView with a drawn divider and builds the adapter from the
 * cart's payments and the host's default card and account. Between onResume and onPause the
 * fragment listens to both the SDK cart manager and the Otto event bus. Each cart update refreshes
 * the list, clears the host's loading state, falls back to the payment chooser when no payments
 * remain, and recomputes the button. Changes to the storing and recurring flags arrive as bus
 * events and are reconciled across all of the cart's payments.
 */
package com.galrelor.express.ui.fragments;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.events.ui.ExpressPaymentMethodChangedEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.FragmentCartPaymentsListBinding;
import com.galrelor.express.ui.adapters.CartPaymentsListAdapter;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.PaymentUtilities;
import com.squareup.otto.Subscribe;

import org.jetbrains.annotations.Nullable;

public class CartPaymentsListFragment
        extends BaseRetailContractFragment<CartPaymentsListFragment.CartPaymentListFragmentListeners>
        implements ExpressCart.CartListener {

    /**
     * Raw pixels, not dp, so the divider has the same pixel height on every screen density.
     */
    private static final int DIVIDER_HEIGHT_PX = 8;

    /**
     * Host callbacks. This screen passes payment option 3 when the cart has no payments, and
     * option 2 with the checkout toolbar for split payment.
     */
    public interface CartPaymentListFragmentListeners {
        void loadPaymentListFragment(int paymentOption, boolean showCheckoutToolbar);

        void setLoading(boolean on);

        ExpressPaymentMethod getDefaultCard();

        ExpressPaymentMethod getDefaultAccount();
    }

    private FragmentCartPaymentsListBinding binding;

    private CartPaymentsListAdapter cartPaymentsListAdapter;

    private TaskCallback<Void> clearedValidationsListener;

    /**
     * The button is first reset to its visible split-payment state, then adjusted only when a
     * Stripe payment is present. Example: with 12.50 still remaining it reads "add another
     * payment", and with 0 remaining it is hidden.
     */
    private void handleSplitPaymentButton() {
        resetSplitPaymentButton();
        if (cart.hasStripePayment()) {
            if (cart.getAmountRemaining().doubleValue() > 0) {
                binding.splitPaymentButton.setText(getString(R.string.add_another_payment));
                binding.splitPaymentButton.setIcon(getContext().getDrawable(R.drawable.ic_add));
            } else {
                binding.splitPaymentButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * isCartInvalid runs after updateCart, so it checks the cart as updateCart leaves it. On
     * failure no adapter is built.
     */
    private void initializeData() {
        updateCart();
        if (isCartInvalid()) return;


        // The adapter gets the cart, its payment list and both host defaults, so getContract()
        // must be non-null at this point.
        cartPaymentsListAdapter = new CartPaymentsListAdapter(cart, cart.getPayments(),getContract().getDefaultCard(),  getContract().getDefaultAccount());
        binding.cartPaymentsList.setAdapter(cartPaymentsListAdapter);
    }

    /**
     * Besides returning true, this shows a toast and finishes the host activity; every caller
     * returns immediately on true.
     */
    private boolean isCartInvalid() {
        if (cart == null) {
            Toast.makeText(getContext(), getContext().getString(R.string.error_loading), Toast.LENGTH_SHORT).show();
            getActivity().finish();
            return true;
        }

        return false;
    }

    private void resetSplitPaymentButton() {
        String addPaymentText = getString(R.string.split_payment);
        if (binding.splitPaymentButton.getVisibility() != View.VISIBLE) {
            binding.splitPaymentButton.setVisibility(View.VISIBLE);
        }

        // Text and icon are reset together, and only when the text differs, so a button already
        // showing "split payment" is left untouched.
        if (!binding.splitPaymentButton.getText().toString().equals(addPaymentText)) {
            binding.splitPaymentButton.setText(addPaymentText);
            binding.splitPaymentButton.setIcon(getContext().getDrawable(R.drawable.pm_split));
        }
    }

    private void showAccountError(ExpressPaymentMethod expressPaymentMethod) {
        cartPaymentsListAdapter.showError(expressPaymentMethod, true);
    }

    @Override
    public void onCartUpdate() {
        // Checked again here because onResume calls this method directly, not only the cart
        // manager.
        if (isCartInvalid()) return;

        if (cartPaymentsListAdapter != null) {
            cartPaymentsListAdapter.notifyDataSetChanged();
        }

        if (getContract() != null) {
            getContract().setLoading(false);
            // Once the last payment is removed, the host switches to the payment chooser with
            // option 3 and no checkout toolbar.
            if (cart.getPayments().isEmpty()) {
                getContract().loadPaymentListFragment(3, false);
            }
        }

        handleSplitPaymentButton();
    }

    /**
     * Wired to the split-payment button. It logs the tap, then asks the host for payment option 2
     * with the checkout toolbar shown.
     */
    public void onClick() {
        BehaviorLogger.logInteraction("Retail", "Checkout: Split Payment Clicked");
        getContract().loadPaymentListFragment(2, true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentCartPaymentsListBinding.inflate(inflater, container, false);

        int dividerColor = ContextCompat.getColor(getContext(), R.color.listDivider);
        // The divider height is given in pixels.
        binding.cartPaymentsList.addItemDecoration(new ListDividerDecoration(dividerColor, DIVIDER_HEIGHT_PX));
        binding.cartPaymentsList.setNestedScrollingEnabled(false);

        binding.splitPaymentButton.setOnClickListener((view) -> onClick());

        initializeData();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the reference to the view hierarchy once the view is gone; methods that read
        // binding expect a live view.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        SDKCartManagerProvider.getCartManager().unregister(this);
        // Both subscriptions are dropped on pause to pair with onResume, so no cart or bus updates
        // arrive while the fragment is paused.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SDKCartManagerProvider.getCartManager().register(this);
        BusProvider.getInstance().register(this);
        // Refreshes at once on resume to cover cart changes missed while paused.
        onCartUpdate();
    }

    /**
     * Delegates to the adapter, so it works only after onCreateView has built
     * cartPaymentsListAdapter.
     */
    public void setClearedValidationsListener(TaskCallback<Void> listener) {
        cartPaymentsListAdapter.setClearedValidationsListener(listener);
    }

    /**
     * Draws a strip of dividerHeight below every visible child, spanning the padded width.
     * Example: a child with bottom 100 and bottom margin 4 gets a rectangle from y=104 to y=112.
     */
    private class ListDividerDecoration extends RecyclerView.ItemDecoration {
        private final Paint paint = new Paint();
        private final int dividerHeight;

        ListDividerDecoration(int dividerColor, int dividerHeight) {
            paint.setColor(dividerColor);
            this.dividerHeight = dividerHeight;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + dividerHeight;

                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    /**
     * When the changed item is recurring or storing, this visits payments of the exact same type,
     * or every payment if the cart needs a recurring one. Only the exact same payment keeps each
     * flag, and only if it can store or recur; the others visited get the flag cleared.
     */
    @Subscribe
    public void update(ExpressPaymentMethodChangedEvents.ExpressPaymentMethodStoringRecurringChangedEvent event) {
        if (event.paymentItem.isRecurringPayment() || event.paymentItem.isStoringPayment()) {
            for (ExpressPaymentMethod payment : cart.getPayments()) {
                if (PaymentUtilities.isExactSamePaymentType(event.paymentItem, payment) ||
                        cart.needsRecurringPayment()) {
                    payment.setStoringPayment(PaymentUtilities.isExactSamePayment(event.paymentItem, payment) && event.paymentItem.canStorePayment());
                    payment.setRecurringPayment(PaymentUtilities.isExactSamePayment(event.paymentItem, payment) && event.paymentItem.canBeRecurringPayment());
                }
            }
        }
        // Runs even when neither flag is set, so the list is always redrawn and a generic change
        // event is always posted to the bus.
        cartPaymentsListAdapter.notifyDataSetChanged();
        BusProvider.getInstance().post(new ExpressPaymentMethodChangedEvents());
    }

}
