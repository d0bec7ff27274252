/*
 * Row view for a single cart item, with a swipe-to-reveal remove button. setCart binds an item and
 * its view model and wires click handlers. Those handlers post edit or remove events on the app
 * bus rather than changing the cart directly. setLoading swaps the remove icon for a spinner while
 * a removal is pending.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.lorrenor.express.swiper.swipe.SwipeLayout;
import com.galrelor.express.arch.events.ui.RetailEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ViewCartListItemBinding;
import com.galrelor.express.ui.databinding.LottieDataBindingAdapter;
import com.galrelor.express.ui.viewmodels.CartListItemViewModel;
import com.galrelor.express.util.cart.CartListItemViewUtils;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartPackage;

import org.jetbrains.annotations.NotNull;

public class CartListItemView extends RelativeLayout {

    private ViewCartListItemBinding binding;
    private ICartItem cartItem;
    private CartListItemViewUtils utils;

    public CartListItemView(Context context) {
        super(context);
        initView(context);
    }

    public CartListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CartListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CartListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        binding = ViewCartListItemBinding.inflate(LayoutInflater.from(context), this, true);
        utils = new CartListItemViewUtils(context);
        // Swipe behavior is configured once per view. setCart only sets the open or closed state
        // for each bound item.
        binding.cartItemSwipeView.setShowMode(SwipeLayout.ShowMode.LayDown);
    }

    public void addSwipeListener(SwipeLayout.SwipeListener swipeListener) {
        // The remove button is registered as the left drag edge, so swiping reveals it. This
        // method must run before swiping can expose the button.
        binding.cartItemSwipeView.addDrag(SwipeLayout.DragEdge.Left, binding.removeButton);
        binding.cartItemSwipeView.addSwipeListener(swipeListener);
    }

    public ICartItem getCartItem() {
        return cartItem;
    }

    /**
     * Replaces the item, swipe state, view model and both click handlers each time it is called,
     * so one view can be rebound to different items.
     */
    public void setCart(@NotNull ExpressCart cart, @NotNull ICartItem cartItem, boolean disableAnimation) {
        this.cartItem = cartItem;
        // True leaves the row opened and false leaves it closed, both set through calls with two
        // false flags.
        if (disableAnimation) {
            binding.cartItemSwipeView.open(false, false);
        } else {
            binding.cartItemSwipeView.close(false, false);
        }
        CartListItemViewModel viewModel = new CartListItemViewModel(cart, this.cartItem, utils);
        binding.cartItemLayout.setOnClickListener(v -> {
            // Packages post an EditPackageEvent, and every other item type posts an
            // EditServiceOrProductEvent.
            if (cartItem instanceof ExpressCartPackage) {
                BusProvider.getInstance().post(new RetailEvents.EditPackageEvent(cartItem));
            } else {
                BusProvider.getInstance().post(new RetailEvents.EditServiceOrProductEvent(cartItem));
            }
        });
        binding.removeButton.setOnClickListener(v -> {
            // The spinner is shown before the event is posted and stays until setLoading(false) is
            // called, since this view never clears it.
            setLoading(true);
            BusProvider.getInstance().post(new RetailEvents.RemoveItemEvent(cartItem));
        });
        binding.setViewModel(viewModel);
    }

    public void setLoading(boolean isLoading) {
        // The remove icon and the spinner are always in opposite visibility states.
        binding.removeIcon.setVisibility(isLoading ? INVISIBLE : VISIBLE);
        LottieDataBindingAdapter.setLottieAnimationVisibility(binding.ctaSpinner, isLoading ? VISIBLE : INVISIBLE);
    }

    public void swipeEnabled(boolean swipeEnabled) {
        binding.cartItemSwipeView.setSwipeEnabled(swipeEnabled);
    }
}
