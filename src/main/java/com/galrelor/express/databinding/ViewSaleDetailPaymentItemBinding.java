/*
 * Declares the binding for the sale-detail payment row: the amount and payment-type text views,
 * the payment icon, and the SaleDetailPaymentItemViewModel that feeds them. Every static inflate
 * or bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * view_sale_detail_payment_item layout, and the overloads without a component fill in
 * DataBindingUtil's default one. The result is cast to this type. A subclass supplies
 * setViewModel, stores the model in mViewModel and writes its values into the three views.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailPaymentItemViewModel;

public abstract class ViewSaleDetailPaymentItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView saleDetailPaymentAmount;

  @NonNull
  public final ImageView saleDetailPaymentIcon;

  @NonNull
  public final TextView saleDetailPaymentType;

  /**
   * Written only by the subclass's setViewModel; it stays null until a model is set, and
   * getViewModel returns it as it is.
   */
  protected SaleDetailPaymentItemViewModel mViewModel;

  /**
   * The views arrive already located by the subclass, and _localFieldCount is passed to
   * ViewDataBinding as the number of observed fields.
   */
  protected ViewSaleDetailPaymentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView saleDetailPaymentAmount, ImageView saleDetailPaymentIcon, TextView saleDetailPaymentType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saleDetailPaymentAmount = saleDetailPaymentAmount;
    this.saleDetailPaymentIcon = saleDetailPaymentIcon;
    this.saleDetailPaymentType = saleDetailPaymentType;
  }

  public abstract void setViewModel(@Nullable SaleDetailPaymentItemViewModel viewModel);

  @Nullable
  public SaleDetailPaymentItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewSaleDetailPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates the row without a parent, which is the same as passing a null root
    // and attachToRoot set to false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSaleDetailPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent root lets LayoutInflater build layout params for the row, and attachToRoot
    // decides whether the row is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSaleDetailPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast depends on the layout id resolving to a binding of this type.
    return (ViewSaleDetailPaymentItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_sale_detail_payment_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewSaleDetailPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewSaleDetailPaymentItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_sale_detail_payment_item, root, attachToRoot, component);
  }

  public static ViewSaleDetailPaymentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSaleDetailPaymentItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view, which must be the root of the view_sale_detail_payment_item
    // layout.
    return (ViewSaleDetailPaymentItemBinding)ViewDataBinding.bind(component, view, R.layout.view_sale_detail_payment_item);
  }
}
