/*
 * Declares the binding for the refund payment list item: two TextViews plus a
 * RefundPaymentItemViewModel variable whose setter each subclass must supply. The overloads
 * without a component pass DataBindingUtil's default component on to the component-taking
 * overloads. Those hand this layout's id to ViewDataBinding's inflateInternal or bind, which
 * return the concrete binding chosen for that layout.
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
import com.galrelor.express.feature.sales.refunds.viewmodels.RefundPaymentItemViewModel;

public abstract class ViewRefundPaymentListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView paymentNameNotes;

  /**
   * Written by the subclass's setViewModel; getViewModel returns null until a view model has been
   * set.
   */
  protected RefundPaymentItemViewModel mViewModel;

  protected ViewRefundPaymentListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView paymentAmount, TextView paymentNameNotes) {
    // _localFieldCount is how many observable slots the base class tracks for change callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.paymentAmount = paymentAmount;
    this.paymentNameNotes = paymentNameNotes;
  }

  public abstract void setViewModel(@Nullable RefundPaymentItemViewModel viewModel);

  @Nullable
  public RefundPaymentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewRefundPaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRefundPaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewRefundPaymentListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRefundPaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, so root must then be non-null.
    return ViewDataBinding.<ViewRefundPaymentListItemBinding>inflateInternal(inflater, R.layout.view_refund_payment_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewRefundPaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRefundPaymentListItemBinding>inflateInternal(inflater, R.layout.view_refund_payment_list_item, null, false, component);
  }

  @Deprecated
  public static ViewRefundPaymentListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for the layout id; the cast holds only if
    // the view was inflated from this layout.
    return (ViewRefundPaymentListItemBinding)bind(component, view, R.layout.view_refund_payment_list_item);
  }
}
