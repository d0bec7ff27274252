/*
 * Holds typed references to the ACH-entry layout's root LinearLayout, its account-type Spinner and
 * its user-name, routing-number and account-number input fields, and keeps a slot for an
 * EnterACHViewModel. Each static factory resolves to R.layout.view_enter_payment_ach_info through
 * ViewDataBinding, which returns the concrete subclass. That subclass passes the located views
 * into the protected constructor and implements setViewModel. Callers first get an instance from
 * inflate or bind, then assign the view model.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.EnterACHViewModel;

public abstract class ViewEnterPaymentAchInfoBinding extends ViewDataBinding {
  /**
   * The only field here that is not a text input; it is a Spinner, so selection is read through
   * its adapter rather than as text.
   */
  @NonNull
  public final Spinner achTypeSpinner;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextInputEditText paymentAccountNumberEditText;

  @NonNull
  public final TextInputLayout paymentAccountNumberLayout;

  @NonNull
  public final TextInputEditText paymentRoutingNumberEditText;

  @NonNull
  public final TextInputLayout paymentRoutingNumberLayout;

  @NonNull
  public final TextInputEditText paymentUserNameEditText;

  @NonNull
  public final TextInputLayout paymentUserNameLayout;

  /**
   * Set only by the subclass's setViewModel and returned unchanged by getViewModel, so it stays
   * null until a view model is supplied.
   */
  protected EnterACHViewModel mViewModel;

  protected ViewEnterPaymentAchInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner achTypeSpinner, LinearLayout mainLayout,
      TextInputEditText paymentAccountNumberEditText, TextInputLayout paymentAccountNumberLayout,
      TextInputEditText paymentRoutingNumberEditText, TextInputLayout paymentRoutingNumberLayout,
      TextInputEditText paymentUserNameEditText, TextInputLayout paymentUserNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achTypeSpinner = achTypeSpinner;
    this.mainLayout = mainLayout;
    this.paymentAccountNumberEditText = paymentAccountNumberEditText;
    this.paymentAccountNumberLayout = paymentAccountNumberLayout;
    this.paymentRoutingNumberEditText = paymentRoutingNumberEditText;
    this.paymentRoutingNumberLayout = paymentRoutingNumberLayout;
    this.paymentUserNameEditText = paymentUserNameEditText;
    this.paymentUserNameLayout = paymentUserNameLayout;
  }

  public abstract void setViewModel(@Nullable EnterACHViewModel viewModel);

  @Nullable
  public EnterACHViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes the default binding component from DataBindingUtil; root is the prospective parent, and
   * it receives the inflated tree only when attachToRoot is true.
   */
  @NonNull
  public static ViewEnterPaymentAchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEnterPaymentAchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEnterPaymentAchInfoBinding>inflateInternal(inflater, R.layout.view_enter_payment_ach_info, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, so the root's parent-dependent layout parameters are
   * dropped.
   */
  @NonNull
  public static ViewEnterPaymentAchInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEnterPaymentAchInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEnterPaymentAchInfoBinding>inflateInternal(inflater, R.layout.view_enter_payment_ach_info, null, false, component);
  }

  /**
   * Builds the binding around an existing view rather than inflating a new one.
   */
  public static ViewEnterPaymentAchInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast succeeds only for a view inflated from R.layout.view_enter_payment_ach_info.
   */
  @Deprecated
  public static ViewEnterPaymentAchInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEnterPaymentAchInfoBinding)bind(component, view, R.layout.view_enter_payment_ach_info);
  }
}
