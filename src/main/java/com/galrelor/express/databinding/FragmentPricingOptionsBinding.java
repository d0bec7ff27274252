package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.R;

/**
 * The generated class for the fragment_pricing_options.xml layout.
 */
public abstract class FragmentPricingOptionsBinding extends ViewDataBinding {
    /**
     * These view fields are assigned once in the constructor and never change afterwards.
     */
    @NonNull public final Button emptyButton;

    @NonNull public final LinearLayout emptyLayout;

    @NonNull public final RecyclerView recyclerView;

    /**
     * Inflates and binds the view of the layout 'fragment_pricing_options.xml' into a FragmentPricingOptionsBinding.
     *
     * @param inflater The LayoutInflater used to inflate the View.
     * @return The inflated FragmentPricingOptionsBinding.
     */
    @NonNull
    public static FragmentPricingOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component may be null when none has been set. It is passed through
        // unchanged.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the view of the layout 'fragment_pricing_options.xml' into a FragmentPricingOptionsBinding.
     *
     * @param inflater         The LayoutInflater used to inflate the View.
     * @param bindingComponent bindingComponent to provide binding adapters.
     * @return The inflated FragmentPricingOptionsBinding.
     * @deprecated Use {@link #inflate(LayoutInflater)} instead.
     */
    @Deprecated @NonNull
    public static FragmentPricingOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // This overload always inflates with no parent and without attaching.
        return inflateInternal(inflater, R.layout.fragment_pricing_options, null, false, bindingComponent);
    }

    /**
     * Inflates and binds the view of the layout 'fragment_pricing_options.xml' into a FragmentPricingOptionsBinding.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param parent    A View to find a parent from.
     * @param attachToParent True if the view should be attached to the parent (in the case of data-binding merge layouts).
     * @return The inflated FragmentPricingOptionsBinding.
     */
    @NonNull
    public static FragmentPricingOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Delegates to the deprecated four-argument overload with the default component, so both
        // paths share one inflation route.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the view of the layout 'fragment_pricing_options.xml' into a FragmentPricingOptionsBinding.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param parent    A View to find a parent from.
     * @param attachToParent True if the view should be attached to the parent (in the case of data-binding merge layouts).
     * @param bindingComponent bindingComponent to provide binding adapters.
     * @return The inflated FragmentPricingOptionsBinding.
     * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
     */
    @Deprecated @NonNull
    public static FragmentPricingOptionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // inflateInternal receives attachToParent as given, unlike the view-binding classes, which
        // inflate detached and add by hand.
        return inflateInternal(inflater, R.layout.fragment_pricing_options, parent, attachToParent, bindingComponent);
    }

    /**
     * Binds the provided view to the layout 'fragment_pricing_options.xml' into a FragmentPricingOptionsBinding.
     *
     * @param view    The View that was returned by a previous call to {@link LayoutInflater#inflate(int, ViewGroup)} for layout 'fragment_pricing_options.xml'.
     * @return The FragmentPricingOptionsBinding bound to the view.
     */
    public static FragmentPricingOptionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the provided view to the layout 'fragment_pricing_options.xml' into a FragmentPricingOptionsBinding.
     *
     * @param view    The View that was returned by a previous call to {@link LayoutInflater#inflate(int, ViewGroup)} for layout 'fragment_pricing_options.xml'.
     * @param bindingComponent bindingComponent to provide bindingadapters.
     * @return The FragmentPricingOptionsBinding bound to the view.
     * @deprecated Use {@link #bind(View)} instead.
     */
    @Deprecated
    public static FragmentPricingOptionsBinding bind(@NonNull View view,
            @Nullable Object bindingComponent) {
        // The base bind returns a ViewDataBinding for the layout ID. The cast assumes the binding
        // mapped to fragment_pricing_options is of this type.
        return (FragmentPricingOptionsBinding)bind(bindingComponent, view, R.layout.fragment_pricing_options);
    }

    /**
     * The view arguments are positional and must match the order the subclass passes them in.
     * _localFieldCount is the number of observed fields; the subclass passes 0.
     */
    protected FragmentPricingOptionsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Button emptyButton, LinearLayout emptyLayout,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyButton = emptyButton;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
    }
}
