/*
 * Defines the typed binding for fragment_enter_payment_info, holding the bound child views and the
 * payment view model. The subclass receives the views from ViewDataBinding's mapping in its
 * constructor, stores the model through setPayment and reads mPayment on each binding pass;
 * getPayment hands back that same field. The static inflate and bind overloads fill in
 * DataBindingUtil's default component when none is given and pass this layout's id to
 * ViewDataBinding.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.EnterPaymentInfoViewModel;
import com.galrelor.express.ui.views.EnterBillingInfoView;
import com.galrelor.express.ui.views.EnterPaymentACHInfoView;
import com.galrelor.express.ui.views.EnterPaymentCCInfoView;
import com.galrelor.express.ui.views.EnterPaymentGiftCardInfoView;
import com.galrelor.express.ui.views.RetailBottomButton;

/**
 * Data binding base for fragment_enter_payment_info: one entry form per payment type, of which
 * the bound payment's type decides which show, the connect-reader link and the next button.
 */
public abstract class FragmentEnterPaymentInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectReader;

  @NonNull
  public final EnterBillingInfoView enterBillingInfoView;

  @NonNull
  public final EnterPaymentACHInfoView enterPaymentACHInfoView;

  @NonNull
  public final EnterPaymentCCInfoView enterPaymentCCInfoView;

  @NonNull
  public final EnterPaymentGiftCardInfoView enterPaymentGiftCardInfoView;

  @NonNull
  public final RetailBottomButton nextButton;

  /**
   * Written only by setPayment in the subclass; it is null until a payment is set, and a null
   * payment is accepted.
   */
  protected EnterPaymentInfoViewModel mPayment;

  /**
   * The view arguments arrive in the order the subclass casts them from its mapped slots, so
   * adding a view means changing both sides.
   */
  protected FragmentEnterPaymentInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView connectReader, EnterBillingInfoView enterBillingInfoView, EnterPaymentACHInfoView enterPaymentACHInfoView, EnterPaymentCCInfoView enterPaymentCCInfoView, EnterPaymentGiftCardInfoView enterPaymentGiftCardInfoView, RetailBottomButton nextButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectReader = connectReader;
    this.enterBillingInfoView = enterBillingInfoView;
    this.enterPaymentACHInfoView = enterPaymentACHInfoView;
    this.enterPaymentCCInfoView = enterPaymentCCInfoView;
    this.enterPaymentGiftCardInfoView = enterPaymentGiftCardInfoView;
    this.nextButton = nextButton;
  }

  /**
   * The implementation stores the model, marks the binding dirty and requests a rebind, so views
   * update on the next pass rather than at once.
   */
  public abstract void setPayment(@Nullable EnterPaymentInfoViewModel payment);

  @Nullable
  public EnterPaymentInfoViewModel getPayment() {
    // Returns whatever setPayment last stored, possibly null.
    return mPayment;
  }

  @NonNull
  public static FragmentEnterPaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterPaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the returned binding's root is the inflated view, and root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentEnterPaymentInfoBinding>inflateInternal(inflater, R.layout.fragment_enter_payment_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnterPaymentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnterPaymentInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the view is inflated detached.
    return ViewDataBinding.<FragmentEnterPaymentInfoBinding>inflateInternal(inflater, R.layout.fragment_enter_payment_info, null, false, component);
  }

  public static FragmentEnterPaymentInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnterPaymentInfoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEnterPaymentInfoBinding)bind(component, view, R.layout.fragment_enter_payment_info);
  }
}
