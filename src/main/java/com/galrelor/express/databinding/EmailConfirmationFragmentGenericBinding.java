/*
 * Declares the typed view fields and the view-model slot for the fragment_email_confirmation
 * layout, leaving setViewModel abstract. Every static inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with that layout id. Each uses DataBindingUtil's
 * default component when none is given and casts the result to this type.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.EmailConfirmationViewModel;
import com.galrelor.express.ui.views.FlatButtonView;

public abstract class EmailConfirmationFragmentGenericBinding extends ViewDataBinding {
    @NonNull
    public final FlatButtonView dontSendEmailReceiptButton;
    @NonNull
    public final androidx.cardview.widget.CardView editClientProfileSubmitButton;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText emailAddressEditText;
    @NonNull
    public final FlatButtonView sendEmailReceiptButton;
    /**
     * Written by setViewModel in the concrete binding and read back by getViewModel; it stays null
     * until a view model is set.
     */
    protected EmailConfirmationViewModel mViewModel;

    /**
     * _localFieldCount is passed on to ViewDataBinding as the number of observable slots the
     * binding registers.
     */
    protected EmailConfirmationFragmentGenericBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FlatButtonView dontSendEmailReceiptButton
        , androidx.cardview.widget.CardView editClientProfileSubmitButton
        , com.google.android.material.textfield.TextInputEditText emailAddressEditText
        , FlatButtonView sendEmailReceiptButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dontSendEmailReceiptButton = dontSendEmailReceiptButton;
        this.editClientProfileSubmitButton = editClientProfileSubmitButton;
        this.emailAddressEditText = emailAddressEditText;
        this.sendEmailReceiptButton = sendEmailReceiptButton;
    }
    public abstract void setViewModel(@Nullable EmailConfirmationViewModel viewModel);
    @Nullable
    public EmailConfirmationViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static EmailConfirmationFragmentGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component, so all inflate variants share the two inflateInternal
        // calls below.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EmailConfirmationFragmentGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (EmailConfirmationFragmentGenericBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_email_confirmation, root, attachToRoot, component);
    }
    @NonNull
    public static EmailConfirmationFragmentGenericBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EmailConfirmationFragmentGenericBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a root that is not attached anywhere; the
        // caller must add it to a view hierarchy.
        return (EmailConfirmationFragmentGenericBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_email_confirmation, null, false, component);
    }
    public static EmailConfirmationFragmentGenericBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EmailConfirmationFragmentGenericBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which binding to build for the view, and the
        // cast assumes the view came from fragment_email_confirmation.
        return (EmailConfirmationFragmentGenericBinding)bind(component, view, R.layout.fragment_email_confirmation);
    }
}
