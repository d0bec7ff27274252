/*
 * Gives typed access to the eight named views of the gift card entry layout and to the
 * EnterGiftCardViewModel bound to it. Callers get an instance from one of the static inflate or
 * bind methods. Each overload ends in a ViewDataBinding helper that takes the layout id and a
 * binding component, and overloads without a component pass DataBindingUtil.getDefaultComponent().
 * A concrete subclass supplies setViewModel and turns the model's state into view changes; this
 * class only keeps the views and the model reference.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.EnterGiftCardViewModel;
import com.galrelor.express.ui.views.FlatButtonView;

public abstract class ViewEnterPaymentGiftcardInfoBinding extends ViewDataBinding {
  @NonNull
  public final FlatButtonView checkBalanceButton;

  @NonNull
  public final TextView giftCardBalance;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextInputEditText paymentCardNumberEditText;

  @NonNull
  public final TextInputLayout paymentCardNumberLayout;

  @NonNull
  public final TextInputEditText paymentReentryCardNumberEditText;

  @NonNull
  public final TextInputLayout paymentReentryCardNumberLayout;

  /**
   * Written by the subclass's setViewModel; stays null until a model is set, and getViewModel
   * hands it back as is.
   */
  protected EnterGiftCardViewModel mViewModel;

  protected ViewEnterPaymentGiftcardInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlatButtonView checkBalanceButton, TextView giftCardBalance,
      ProgressBar loader, LinearLayout mainLayout, TextInputEditText paymentCardNumberEditText,
      TextInputLayout paymentCardNumberLayout, TextInputEditText paymentReentryCardNumberEditText,
      TextInputLayout paymentReentryCardNumberLayout) {
    // The subclass passes 0 for _localFieldCount, since it watches no observable fields of its
    // own.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBalanceButton = checkBalanceButton;
    this.giftCardBalance = giftCardBalance;
    this.loader = loader;
    this.mainLayout = mainLayout;
    this.paymentCardNumberEditText = paymentCardNumberEditText;
    this.paymentCardNumberLayout = paymentCardNumberLayout;
    this.paymentReentryCardNumberEditText = paymentReentryCardNumberEditText;
    this.paymentReentryCardNumberLayout = paymentReentryCardNumberLayout;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind; a null model is accepted.
   */
  public abstract void setViewModel(@Nullable EnterGiftCardViewModel viewModel)
      ;

  @Nullable
  public EnterGiftCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewEnterPaymentGiftcardInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEnterPaymentGiftcardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEnterPaymentGiftcardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false return the new view detached from any container.
    return ViewDataBinding.<ViewEnterPaymentGiftcardInfoBinding>inflateInternal(inflater, R.layout.view_enter_payment_giftcard_info, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewEnterPaymentGiftcardInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, lets the inflater build layout params for the new view; attachToRoot
    // decides whether the view is also added to root.
    return ViewDataBinding.<ViewEnterPaymentGiftcardInfoBinding>inflateInternal(inflater, R.layout.view_enter_payment_giftcard_info, root, attachToRoot, component);
  }

  public static ViewEnterPaymentGiftcardInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEnterPaymentGiftcardInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to build, so the view passed in must come
    // from that layout.
    return (ViewEnterPaymentGiftcardInfoBinding)bind(component, view, R.layout.view_enter_payment_giftcard_info);
  }
}
