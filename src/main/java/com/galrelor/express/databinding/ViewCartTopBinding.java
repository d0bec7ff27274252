/*
 * Declares the typed binding for the view_cart_top layout: it holds the root LinearLayout, the
 * divider view and the current CartTopViewModel. Its static inflate and bind methods create
 * instances through ViewDataBinding for that layout id, using DataBindingUtil's default component
 * when none is given. ViewCartTopBindingImpl supplies setViewModel and the view updates.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.CartTopViewModel;

public abstract class ViewCartTopBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until a model is
     * set.
     */
    protected CartTopViewModel mViewModel;

    @NonNull
    public final LinearLayout cartTopView;
    @NonNull
    public final View cartTopViewDivider;

    /**
     * _localFieldCount is the number of observable slots the subclass registers.
     */
    protected ViewCartTopBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout cartTopView, View cartTopViewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cartTopView = cartTopView;
        this.cartTopViewDivider = cartTopViewDivider;
    }

    public abstract void setViewModel(@Nullable CartTopViewModel ViewModel);

    @Nullable
    public CartTopViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ViewCartTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component; the inflated view is not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCartTopBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so no parent's layout params are
        // applied.
        return ((ViewCartTopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_cart_top, null, false, bindingComponent));
    }

    @NonNull
    public static ViewCartTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCartTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        return ((ViewCartTopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_cart_top, root, attachToRoot, bindingComponent));
    }

    /**
     * Binds an already-inflated view, which must come from view_cart_top.
     */
    public static ViewCartTopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCartTopBinding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        return ((ViewCartTopBinding)bind(bindingComponent, view, R.layout.view_cart_top));
    }
}
