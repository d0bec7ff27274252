/*
 * Cart header bound to a CartTopViewModel that setData creates, with each setData call replacing
 * the previous one. Tapping the header runs one of three optional callbacks. The callback is
 * picked at inflation from the staff's location-switch permission, the number of locations and the
 * site's sales-rep setting. refreshCart needs setData to have run first.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.databinding.ViewCartTopBinding;
import com.galrelor.express.ui.viewmodels.CartTopViewModel;
import com.galrelor.express.util.cart.CartViewModelUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;

public class CartTopView extends LinearLayout {

    /**
     * Callbacks supplied by the owner; any left null is skipped on tap.
     */
    private TaskCallback changeLocationListener;
    private TaskCallback changeSaleDateListener;
    private TaskCallback changeSalesRepListener;
    private TaskCallback editCartDetailsDialogListener;

    public CartTopViewModel viewModel;
    private ViewCartTopBinding binding;

    public CartTopView(Context context) {
        super(context);
        initView(context);
    }

    public CartTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CartTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public CartTopView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewCartTopBinding.inflate(inflater, this, true);

        // Tapping the top opens the edit dialog when both location switching and sales reps apply,
        // otherwise the location or sales rep selection alone
        boolean allowedToSwitchLocations = (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToSwitchingBetweenLocations
                && SDKMBOConfigProvider.getInstance().getLocations(false).size() > 1);
        // Location switching needs the permission and more than one location. Both flags are read
        // once at inflation, so later changes to permissions, locations or site settings do not
        // alter the tap behaviour of an existing view.
        boolean salesRepsEnabled = SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isSalesRepsEnabled();

        // When neither applies no click listener is set, and the root is clickable only if the
        // layout makes it so.
        if (allowedToSwitchLocations || salesRepsEnabled) {

            View.OnClickListener clickListener = view -> {
                // With both available, one edit dialog covers location and sales rep instead of
                // either single picker.
                if (allowedToSwitchLocations && salesRepsEnabled) {
                    if (editCartDetailsDialogListener != null) {
                        editCartDetailsDialogListener.onTaskComplete();
                    }
                } else if (allowedToSwitchLocations) {
                    if (changeLocationListener != null) {
                        changeLocationListener.onTaskComplete();
                    }
                } else {
                    if (changeSalesRepListener != null) {
                        changeSalesRepListener.onTaskComplete();
                    }
                }
            };

            binding.getRoot().setOnClickListener(clickListener);
        }
    }

    /**
     * Needs viewModel, which only setData creates.
     */
    public void refreshCart() {
        viewModel.refreshCart();
    }

    public void setChangeLocationListener(TaskCallback changeLocationListener) {
        this.changeLocationListener = changeLocationListener;
    }

    public void setChangeSaleDateListener(TaskCallback changeSaleDateListener) {
        this.changeSaleDateListener = changeSaleDateListener;
    }

    public void setChangeSalesRepListener(TaskCallback changeSalesRepListener) {
        this.changeSalesRepListener = changeSalesRepListener;
    }

    /**
     * Rebinding makes the layout show the new cart through a fresh view model.
     */
    public void setData(ExpressCart cart, CartViewModelUtils cartViewModelUtils) {
        this.viewModel = new CartTopViewModel(cart, cartViewModelUtils);
        binding.setViewModel(viewModel);
    }

    public void setEditCartDetailsDialogListener(TaskCallback editCartDetailsDialogListener) {
        this.editCartDetailsDialogListener = editCartDetailsDialogListener;
    }
}
