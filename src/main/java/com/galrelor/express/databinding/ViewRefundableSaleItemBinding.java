/*
 * Declares the binding for a refundable sale item row: a checkbox, a details container, three
 * TextViews, and a RefundableSaleListItemViewModel variable whose setter each subclass must
 * supply. The overloads without a component forward DataBindingUtil's default component to the
 * component-taking ones. Those pass this layout's id to ViewDataBinding's inflateInternal or bind
 * to get the concrete binding for that layout.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.sales.refunds.viewmodels.RefundableSaleListItemViewModel;

public abstract class ViewRefundableSaleItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox refundItemCheckbox;

  @NonNull
  public final LinearLayout returnItemDetails;

  @NonNull
  public final TextView saleItemDescription;

  @NonNull
  public final TextView saleItemName;

  @NonNull
  public final TextView saleItemPrice;

  /**
   * Set by the subclass's setViewModel and returned by getViewModel, null until a view model is
   * bound.
   */
  protected RefundableSaleListItemViewModel mViewModel;

  protected ViewRefundableSaleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox refundItemCheckbox, LinearLayout returnItemDetails,
      TextView saleItemDescription, TextView saleItemName, TextView saleItemPrice) {
    // _localFieldCount tells the base class how many observable slots the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.refundItemCheckbox = refundItemCheckbox;
    this.returnItemDetails = returnItemDetails;
    this.saleItemDescription = saleItemDescription;
    this.saleItemName = saleItemName;
    this.saleItemPrice = saleItemPrice;
  }

  public abstract void setViewModel(@Nullable RefundableSaleListItemViewModel viewModel);

  @Nullable
  public RefundableSaleListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewRefundableSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRefundableSaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewRefundableSaleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRefundableSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the new view to root, which then has to be non-null.
    return ViewDataBinding.<ViewRefundableSaleItemBinding>inflateInternal(inflater, R.layout.view_refundable_sale_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewRefundableSaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller must add the returned root to a container itself.
    return ViewDataBinding.<ViewRefundableSaleItemBinding>inflateInternal(inflater, R.layout.view_refundable_sale_item, null, false, component);
  }

  @Deprecated
  public static ViewRefundableSaleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when view was inflated from the refundable sale item layout.
    return (ViewRefundableSaleItemBinding)bind(component, view, R.layout.view_refundable_sale_item);
  }
}
