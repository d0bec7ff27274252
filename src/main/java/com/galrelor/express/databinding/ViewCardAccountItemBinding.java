/*
 * Declares the data-binding class for a card that wraps an included account item layout, exposing
 * that nested binding as viewAccountItem. It defines no variables of its own. The inflate and bind
 * overloads pass the card's layout id to inflateInternal or the base bind, using the default
 * component when none is given.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;

public abstract class ViewCardAccountItemBinding extends ViewDataBinding {
    /**
     * Set once by the concrete constructor from the include slot; its views and bindings belong to
     * the included layout, not to this class.
     */
    @NonNull
    public final ViewAccountItemBinding viewAccountItem;

    protected ViewCardAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ViewAccountItemBinding viewAccountItem
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewAccountItem = viewAccountItem;
    }

    @NonNull
    public static ViewCardAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCardAccountItemBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewCardAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewCardAccountItemBinding)inflateInternal(inflater, R.layout.view_card_account_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewCardAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container.
        return (ViewCardAccountItemBinding)inflateInternal(inflater, R.layout.view_card_account_item, null, false, component);
    }

    @NonNull
    public static ViewCardAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ViewCardAccountItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewCardAccountItemBinding)bind(component, view, R.layout.view_card_account_item);
    }
}
