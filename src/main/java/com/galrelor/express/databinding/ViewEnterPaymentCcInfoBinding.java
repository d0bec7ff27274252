/*
 * Holds typed references to the card-entry layout's root LinearLayout and to its name,
 * card-number, expiration and CVV input fields, each paired with its TextInputLayout, and keeps a
 * slot for an EnterCCViewModel. The static inflate and bind methods all resolve to
 * R.layout.view_enter_payment_cc_info through ViewDataBinding, which creates the concrete
 * subclass. That subclass supplies the found views to the protected constructor and implements
 * setViewModel. Use goes factory first, then view model assignment.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.EnterCCViewModel;

public abstract class ViewEnterPaymentCcInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextInputEditText paymentCvvEditText;

  @NonNull
  public final TextInputLayout paymentCvvLayout;

  @NonNull
  public final TextInputEditText paymentExpirationEditText;

  @NonNull
  public final TextInputLayout paymentExpirationLayout;

  /**
   * The raw EditText for the card number; its error and hint display belong to
   * paymentNumberLayout.
   */
  @NonNull
  public final TextInputEditText paymentNumberEditText;

  @NonNull
  public final TextInputLayout paymentNumberLayout;

  @NonNull
  public final TextInputEditText paymentUserNameEditText;

  @NonNull
  public final TextInputLayout paymentUserNameLayout;

  /**
   * Written only by the subclass's setViewModel and returned as is by getViewModel, so it is null
   * before a view model is assigned.
   */
  protected EnterCCViewModel mViewModel;

  protected ViewEnterPaymentCcInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, TextInputEditText paymentCvvEditText,
      TextInputLayout paymentCvvLayout, TextInputEditText paymentExpirationEditText,
      TextInputLayout paymentExpirationLayout, TextInputEditText paymentNumberEditText,
      TextInputLayout paymentNumberLayout, TextInputEditText paymentUserNameEditText,
      TextInputLayout paymentUserNameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.paymentCvvEditText = paymentCvvEditText;
    this.paymentCvvLayout = paymentCvvLayout;
    this.paymentExpirationEditText = paymentExpirationEditText;
    this.paymentExpirationLayout = paymentExpirationLayout;
    this.paymentNumberEditText = paymentNumberEditText;
    this.paymentNumberLayout = paymentNumberLayout;
    this.paymentUserNameEditText = paymentUserNameEditText;
    this.paymentUserNameLayout = paymentUserNameLayout;
  }

  public abstract void setViewModel(@Nullable EnterCCViewModel viewModel);

  @Nullable
  public EnterCCViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Relies on the default binding component; the new tree becomes a child of root only if
   * attachToRoot is true.
   */
  @NonNull
  public static ViewEnterPaymentCcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEnterPaymentCcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEnterPaymentCcInfoBinding>inflateInternal(inflater, R.layout.view_enter_payment_cc_info, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the root's parent-dependent layout
   * parameters are not applied.
   */
  @NonNull
  public static ViewEnterPaymentCcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEnterPaymentCcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEnterPaymentCcInfoBinding>inflateInternal(inflater, R.layout.view_enter_payment_cc_info, null, false, component);
  }

  /**
   * Binds to a view that already exists instead of inflating.
   */
  public static ViewEnterPaymentCcInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast is valid only when the view was inflated from R.layout.view_enter_payment_cc_info.
   */
  @Deprecated
  public static ViewEnterPaymentCcInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEnterPaymentCcInfoBinding)bind(component, view, R.layout.view_enter_payment_cc_info);
  }
}
