/*
 * Shows the client's photo and cart details in a toolbar through a data-bound ToolbarCartVM. The
 * view registers with the SDK cart manager while it is attached to a window, and refreshes its
 * view model on each cart update. setClient creates that view model, so it must run before any
 * update arrives.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galrelor.express.databinding.ViewActionbarClientCartBinding;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.ui.viewmodels.ToolbarCartVM;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;

import org.jetbrains.annotations.NotNull;

public class ToolbarCartView extends RelativeLayout implements ExpressCart.CartListener {
    private ViewActionbarClientCartBinding binding;
    private ToolbarCartVM viewModel;

    public ToolbarCartView(Context context) {
        super(context);
        init(context);
    }

    public ToolbarCartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolbarCartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ToolbarCartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewActionbarClientCartBinding.inflate(inflater, this, true);
    }

    /**
     * Registering on attach and unregistering on detach ties the listener to the window lifetime,
     * so a detached view is not kept registered.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SDKCartManagerProvider.getCartManager().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SDKCartManagerProvider.getCartManager().unregister(this);
    }

    /**
     * Replaces the view model each time it is called, binds it, and loads the client's photo into
     * the photo view.
     */
    public void setClient(@NotNull Client client, boolean isClientCart) {
        viewModel = new ToolbarCartVM(client, isClientCart);
        UserPhotoController.setClient(binding.clientPhotoView, client);
        binding.setViewModel(viewModel);
    }

    /**
     * Dereferences viewModel, so an update that arrives before setClient has run would throw.
     */
    @Override
    public void onCartUpdate() {
        viewModel.refreshCart();
    }
}
