/*
 * Declares the binding for a sold-item row on the sale-detail screen, holding the product,
 * return-tag, total and unit-price text views, the discount text and its container, and the
 * SaleDetailSoldItemViewModel that feeds them. Every static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the view_sale_detail_sold_item
 * layout. The overloads without a component use DataBindingUtil's default one, and the result is
 * cast to this type. A subclass implements setViewModel and writes the model's values into the
 * views.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailSoldItemViewModel;

public abstract class ViewSaleDetailSoldItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView saleDetailDiscount;

  @NonNull
  public final RelativeLayout saleDetailDiscountContainer;

  @NonNull
  public final TextView saleDetailPrice;

  @NonNull
  public final TextView saleDetailProduct;

  @NonNull
  public final TextView saleDetailProductTotal;

  @NonNull
  public final TextView saleDetailReturnTag;

  /**
   * Written only by the subclass's setViewModel and read back by getViewModel; it stays null until
   * a model is set.
   */
  protected SaleDetailSoldItemViewModel mViewModel;

  /**
   * The six views arrive already located and cast by the subclass, in the order listed here, and
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected ViewSaleDetailSoldItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView saleDetailDiscount, RelativeLayout saleDetailDiscountContainer,
      TextView saleDetailPrice, TextView saleDetailProduct, TextView saleDetailProductTotal,
      TextView saleDetailReturnTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saleDetailDiscount = saleDetailDiscount;
    this.saleDetailDiscountContainer = saleDetailDiscountContainer;
    this.saleDetailPrice = saleDetailPrice;
    this.saleDetailProduct = saleDetailProduct;
    this.saleDetailProductTotal = saleDetailProductTotal;
    this.saleDetailReturnTag = saleDetailReturnTag;
  }

  public abstract void setViewModel(@Nullable SaleDetailSoldItemViewModel viewModel);

  @Nullable
  public SaleDetailSoldItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewSaleDetailSoldItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, the same as a null root with attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSaleDetailSoldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When a parent is given, LayoutInflater uses it to build layout params, and attachToRoot
    // decides whether the row is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSaleDetailSoldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast depends on the layout id resolving to a binding of this type.
    return (ViewSaleDetailSoldItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_sale_detail_sold_item, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ViewSaleDetailSoldItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewSaleDetailSoldItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_sale_detail_sold_item, root, attachToRoot, component);
  }

  public static ViewSaleDetailSoldItemBinding bind(@NonNull View view) {
    // Binds an existing view, which must be the root of the view_sale_detail_sold_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSaleDetailSoldItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewSaleDetailSoldItemBinding)ViewDataBinding.bind(component, view, R.layout.view_sale_detail_sold_item);
  }
}
