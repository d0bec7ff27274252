/*
 * Declares the data-binding base for the fragment_account_picker layout, exposing its RecyclerView
 * and no variables. Each static inflate and bind overload resolves to ViewDataBinding's
 * inflateInternal or bind with that layout id. Each fills in DataBindingUtil's default component
 * when none is supplied and casts the result to this type.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.R;

public abstract class FragmentAccountPickerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView accountList;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observable slots;
     * accountList is kept as given.
     */
    protected FragmentAccountPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView accountList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountList = accountList;
    }
    @NonNull
    public static FragmentAccountPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAccountPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAccountPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_picker, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentAccountPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentAccountPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root comes back unattached and the caller must place
        // it.
        return (FragmentAccountPickerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_account_picker, null, false, component);
    }
    public static FragmentAccountPickerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAccountPickerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id lets ViewDataBinding.bind choose the binding for the view, and the cast
        // assumes the view was inflated from fragment_account_picker.
        return (FragmentAccountPickerBinding)bind(component, view, R.layout.fragment_account_picker);
    }
}
