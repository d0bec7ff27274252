/*
 * Holds typed references to the billing-entry layout's root LinearLayout and to its address and
 * postal-code input fields, and keeps a slot for an EnterBillingViewModel. Every static factory
 * ends at R.layout.view_enter_billing_info through ViewDataBinding, which builds the concrete
 * subclass. That subclass fills the final view fields through the protected constructor and
 * supplies setViewModel. Callers obtain an instance from inflate or bind and then hand it a view
 * model.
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
import com.galrelor.express.ui.viewmodels.EnterBillingViewModel;

public abstract class ViewEnterBillingInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextInputEditText paymentBillingAddressEditText;

  @NonNull
  public final TextInputLayout paymentBillingAddressLayout;

  @NonNull
  public final TextInputEditText paymentBillingPostalCodeEditText;

  @NonNull
  public final TextInputLayout paymentBillingPostalCodeLayout;

  /**
   * Only the subclass's setViewModel writes this field, and getViewModel returns it unchanged, so
   * it is null until a view model is set.
   */
  protected EnterBillingViewModel mViewModel;

  protected ViewEnterBillingInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainLayout, TextInputEditText paymentBillingAddressEditText,
      TextInputLayout paymentBillingAddressLayout,
      TextInputEditText paymentBillingPostalCodeEditText,
      TextInputLayout paymentBillingPostalCodeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainLayout = mainLayout;
    this.paymentBillingAddressEditText = paymentBillingAddressEditText;
    this.paymentBillingAddressLayout = paymentBillingAddressLayout;
    this.paymentBillingPostalCodeEditText = paymentBillingPostalCodeEditText;
    this.paymentBillingPostalCodeLayout = paymentBillingPostalCodeLayout;
  }

  public abstract void setViewModel(@Nullable EnterBillingViewModel viewModel);

  @Nullable
  public EnterBillingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the app-wide default binding component; when attachToRoot is true, the inflated tree is
   * added to root as its child.
   */
  @NonNull
  public static ViewEnterBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEnterBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewEnterBillingInfoBinding>inflateInternal(inflater, R.layout.view_enter_billing_info, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so any layout parameters the root would take
   * from a parent are not applied.
   */
  @NonNull
  public static ViewEnterBillingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEnterBillingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewEnterBillingInfoBinding>inflateInternal(inflater, R.layout.view_enter_billing_info, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static ViewEnterBillingInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from R.layout.view_enter_billing_info.
   */
  @Deprecated
  public static ViewEnterBillingInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEnterBillingInfoBinding)bind(component, view, R.layout.view_enter_billing_info);
  }
}
