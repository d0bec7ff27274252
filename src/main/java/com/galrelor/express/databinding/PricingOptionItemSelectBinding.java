/*
 * Declares the binding type for the pricing_option_item_select layout. It keeps three boolean
 * variables (isGone, disabled, hasPricingOptions) and offers static inflate and bind factories for
 * that layout. The layout exposes no views by id, so the constructor only forwards to
 * ViewDataBinding. Callers set the variables through the abstract setters and read the stored
 * values back with the getters.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class PricingOptionItemSelectBinding extends ViewDataBinding {
    // variables
    protected boolean mDisabled;
    protected boolean mHasPricingOptions;
    protected boolean mIsGone;

    @NonNull
    @Deprecated
    public static PricingOptionItemSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes the data binding machinery returns the binding class built for this
        // layout.
        return (PricingOptionItemSelectBinding)inflateInternal(inflater, R.layout.pricing_option_item_select, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static PricingOptionItemSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The non-deprecated overloads supply the default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated

    public static PricingOptionItemSelectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (PricingOptionItemSelectBinding)inflateInternal(inflater, R.layout.pricing_option_item_select, null, false, bindingComponent);
    }

    @NonNull
    public static PricingOptionItemSelectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PricingOptionItemSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (PricingOptionItemSelectBinding)bind(bindingComponent, view, R.layout.pricing_option_item_select);
    }

    public static PricingOptionItemSelectBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    protected PricingOptionItemSelectBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        // No view references are kept here; localFieldCount is supplied by the concrete subclass.
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setIsGone(boolean IsGone);
    public abstract void setDisabled(boolean disabled);
    public abstract void setHasPricingOptions(boolean hasPricingOptions);

    /**
     * Getters return the field as last stored, not the state of any view.
     */
    public boolean getIsGone() {
        return mIsGone;
    }

    public boolean getDisabled() {
        return mDisabled;
    }

    public boolean getHasPricingOptions() {
        return mHasPricingOptions;
    }
}
