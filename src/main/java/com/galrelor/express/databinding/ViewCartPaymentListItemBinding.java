/*
 * Declares the base binding for a cart payment row. It holds public references to the row's views
 * and the current CartPaymentListItemVM. The static inflate and bind methods create or attach a
 * binding for the view_cart_payment_list_item layout. The concrete subclass supplies the views
 * through the constructor and implements setViewModel.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.PaymentListItemView;

/**
 * An abstract class to handle layouts and provide easy access to Views with
 * binding expressions.
 */
public abstract class ViewCartPaymentListItemBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected com.galrelor.express.ui.viewmodels.CartPaymentListItemVM mViewModel;

    // View bindings
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView ctaSpinner;
    @NonNull
    public final EditText payLabelEditText;
    @NonNull
    public final RelativeLayout payLabelLayout;
    @NonNull
    public final com.galrelor.express.ui.views.CurrencyEditText paymentAmountEditText;
    @NonNull
    public final TextView paymentBalanceText;
    @NonNull
    public final LinearLayout paymentCustomViewLayout;
    @NonNull
    public final TextView paymentErrorText;
    @NonNull
    public final RelativeLayout paymentLayout;
    @NonNull
    public final PaymentListItemView paymentListItemView;
    @NonNull
    public final TextView paymentRecurringText;
    @NonNull
    public final RelativeLayout removeButton;
    @NonNull
    public final ImageView removeIcon;
    @NonNull
    public final RelativeLayout storePaymentLayout;
    @NonNull
    public final SwitchCompat storePaymentSwitch;
    @NonNull
    public final TextView storePaymentText;

    /**
     * A subclass stores the model in mViewModel and schedules the views' rebind.
     */
    public abstract void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.CartPaymentListItemVM ViewModel);

    @Nullable
    public com.galrelor.express.ui.viewmodels.CartPaymentListItemVM getViewModel() {
        // Returns the last model given to setViewModel, or null before any was set.
        return mViewModel;
    }

    /**
     * Views arrive in a fixed positional order. A subclass must pass them in exactly this order or
     * the fields point at the wrong views.
     */
    protected ViewCartPaymentListItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.airbnb.lottie.LottieAnimationView ctaSpinner
        , EditText payLabelEditText
        , RelativeLayout payLabelLayout
        , com.galrelor.express.ui.views.CurrencyEditText paymentAmountEditText
        , TextView paymentBalanceText
        , LinearLayout paymentCustomViewLayout
        , TextView paymentErrorText
        , RelativeLayout paymentLayout
        , PaymentListItemView paymentListItemView
        , TextView paymentRecurringText
        , RelativeLayout removeButton
        , ImageView removeIcon
        , RelativeLayout storePaymentLayout
        , SwitchCompat storePaymentSwitch
        , TextView storePaymentText
        ) {
        // localFieldCount tells the base class how many observable fields this binding will track.
        super(bindingComponent, root, localFieldCount);
        this.ctaSpinner = ctaSpinner;
        this.payLabelEditText = payLabelEditText;
        this.payLabelLayout = payLabelLayout;
        this.paymentAmountEditText = paymentAmountEditText;
        this.paymentBalanceText = paymentBalanceText;
        this.paymentCustomViewLayout = paymentCustomViewLayout;
        this.paymentErrorText = paymentErrorText;
        this.paymentLayout = paymentLayout;
        this.paymentListItemView = paymentListItemView;
        this.paymentRecurringText = paymentRecurringText;
        this.removeButton = removeButton;
        this.removeIcon = removeIcon;
        this.storePaymentLayout = storePaymentLayout;
        this.storePaymentSwitch = storePaymentSwitch;
        this.storePaymentText = storePaymentText;
    }

    @NonNull
    public static ViewCartPaymentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCartPaymentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only because the layout's binding type is this class. A different layout
        // id would fail at the cast.
        return (ViewCartPaymentListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_cart_payment_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewCartPaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, with no parent and no attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCartPaymentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns the row's root view unattached to any
        // container.
        return (ViewCartPaymentListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_cart_payment_list_item, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from view_cart_payment_list_item, binds it with the default
     * component.
     */
    public static ViewCartPaymentListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCartPaymentListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up or creates the binding for this layout id on the given view.
        return (ViewCartPaymentListItemBinding) bind(bindingComponent, view, com.galrelor.express.R.layout.view_cart_payment_list_item);
    }
}
