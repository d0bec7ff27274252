/*
 * Declares the binding type for the pricing_option_item layout. It holds the four bound variables
 * (isGone, vm, disabled, hasAction), final references to the seven views the layout exposes by id,
 * and static factories that either inflate the layout or wrap an already inflated view. Callers
 * obtain an instance through inflate or bind and then call the abstract setters.
 * PricingOptionItemBindingImpl implements those setters: each records a dirty bit and schedules a
 * rebind, so views change on the next binding pass. The getters only return the value last stored.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class PricingOptionItemBinding extends ViewDataBinding {
    // variables
    protected boolean mDisabled;
    protected boolean mHasAction;
    protected boolean mIsGone;
    protected com.galrelor.express.ui.viewmodels.PricingOptionViewModel mVm;

    @NonNull
    @Deprecated
    public static PricingOptionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates through the data binding machinery, which builds the concrete binding for this
        // layout; the cast relies on the layout id being pricing_option_item.
        return (PricingOptionItemBinding)inflateInternal(inflater, R.layout.pricing_option_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PricingOptionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, but it passes the default binding component registered
        // with DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static PricingOptionItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the root is not attached and gets no layout params from a
        // parent.
        return (PricingOptionItemBinding)inflateInternal(inflater, R.layout.pricing_option_item, null, false, bindingComponent);
    }

    @NonNull
    public static PricingOptionItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PricingOptionItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from pricing_option_item instead of inflating a new one;
        // the layout id selects which binding class is built for it.
        return (PricingOptionItemBinding)bind(bindingComponent, view, R.layout.pricing_option_item);
    }

    public static PricingOptionItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    protected PricingOptionItemBinding(Object bindingComponent, View root, int localFieldCount
        , @NonNull android.widget.FrameLayout pricingOptionChiclet, @NonNull com.airbnb.lottie.LottieAnimationView pricingOptionChicletAnimation, @NonNull com.airbnb.lottie.LottieAnimationView pricingOptionMessageAnimation, @NonNull android.widget.TextView pricingOptionOriginalPrice, @NonNull android.widget.TextView pricingOptionPrice, @NonNull com.airbnb.lottie.LottieAnimationView pricingOptionPriceAnimation, @NonNull android.widget.ImageView viewProductImage) {
        // localFieldCount is the number of observable slots the subclass listens to, and the base
        // class sizes its listener storage from it.
        super(bindingComponent, root, localFieldCount);
        this.pricingOptionChiclet = pricingOptionChiclet;
        this.pricingOptionChicletAnimation = pricingOptionChicletAnimation;
        this.pricingOptionMessageAnimation = pricingOptionMessageAnimation;
        this.pricingOptionOriginalPrice = pricingOptionOriginalPrice;
        this.pricingOptionPrice = pricingOptionPrice;
        this.pricingOptionPriceAnimation = pricingOptionPriceAnimation;
        this.viewProductImage = viewProductImage;
    }

    /**
     * Setters are implemented by the concrete binding, which stores the value, sets a dirty bit
     * and requests a rebind; the views update on the next binding pass, not at once.
     */
    public abstract void setIsGone(boolean IsGone);
    public abstract void setVm(@Nullable com.galrelor.express.ui.viewmodels.PricingOptionViewModel Vm);
    public abstract void setDisabled(boolean disabled);
    public abstract void setHasAction(boolean hasAction);

    /**
     * Returns the stored field, not what the views show, which can lag until pending bindings run.
     */
    public boolean getIsGone() {
        return mIsGone;
    }

    @Nullable
    public com.galrelor.express.ui.viewmodels.PricingOptionViewModel getVm() {
        return mVm;
    }

    public boolean getDisabled() {
        return mDisabled;
    }

    public boolean getHasAction() {
        return mHasAction;
    }

    public final @NonNull com.airbnb.lottie.LottieAnimationView pricingOptionMessageAnimation;
    public final @NonNull com.airbnb.lottie.LottieAnimationView pricingOptionPriceAnimation;
    public final @NonNull com.airbnb.lottie.LottieAnimationView pricingOptionChicletAnimation;
    public final @NonNull android.widget.FrameLayout pricingOptionChiclet;
    public final @NonNull android.widget.TextView pricingOptionPrice;
    public final @NonNull android.widget.TextView pricingOptionOriginalPrice;
    public final @NonNull android.widget.ImageView viewProductImage;
}
