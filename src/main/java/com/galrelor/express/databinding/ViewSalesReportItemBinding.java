/*
 * Declares the views of the sales report item layout and the SaleReportItemViewModel they show. A
 * subclass implements setViewModel and fills mViewModel, which getViewModel returns. Every bind
 * and inflate overload ends in a ViewDataBinding helper called with
 * R.layout.view_sales_report_item. The overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The helper's result is cast to this type, so the layout
 * must map to a subclass of it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.lorrenor.express.swiper.swipe.SwipeLayout;
import com.galrelor.express.R;
import com.galrelor.express.feature.sales.list.viewmodels.SaleReportItemViewModel;

public abstract class ViewSalesReportItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView locationName;

  @NonNull
  public final LinearLayout mainInfoContainer;

  @NonNull
  public final FrameLayout refundButton;

  @NonNull
  public final TextView removeIcon;

  @NonNull
  public final TextView saleAmount;

  @NonNull
  public final TextView saleClientName;

  @NonNull
  public final TextView saleDescription;

  @NonNull
  public final SwipeLayout saleItemSwipeView;

  @NonNull
  public final ImageView salePaymentMethodIcon;

  @NonNull
  public final TextView saleReturnTag;

  @NonNull
  public final TextView staffName;

  /**
   * Set by the subclass's setViewModel and null until then, so getViewModel can return null.
   */
  protected SaleReportItemViewModel mViewModel;

  /**
   * Takes the views in the same order as the fields and stores each one. _localFieldCount goes
   * straight to ViewDataBinding as the number of observed fields the subclass tracks.
   */
  protected ViewSalesReportItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView locationName, LinearLayout mainInfoContainer, FrameLayout refundButton,
      TextView removeIcon, TextView saleAmount, TextView saleClientName, TextView saleDescription,
      SwipeLayout saleItemSwipeView, ImageView salePaymentMethodIcon, TextView saleReturnTag,
      TextView staffName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationName = locationName;
    this.mainInfoContainer = mainInfoContainer;
    this.refundButton = refundButton;
    this.removeIcon = removeIcon;
    this.saleAmount = saleAmount;
    this.saleClientName = saleClientName;
    this.saleDescription = saleDescription;
    this.saleItemSwipeView = saleItemSwipeView;
    this.salePaymentMethodIcon = salePaymentMethodIcon;
    this.saleReturnTag = saleReturnTag;
    this.staffName = staffName;
  }

  public abstract void setViewModel(@Nullable SaleReportItemViewModel viewModel);

  @Nullable
  public SaleReportItemViewModel getViewModel() {
    return mViewModel;
  }

  public static ViewSalesReportItemBinding bind(@NonNull View view) {
    // Same as the deprecated overload, with the default binding component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSalesReportItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind selects the binding registered for this layout id, and the cast assumes
    // that binding is a ViewSalesReportItemBinding.
    return (ViewSalesReportItemBinding)bind(component, view, R.layout.view_sales_report_item);
  }

  @NonNull
  public static ViewSalesReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSalesReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the inflater can attach the view and apply root's layout
    // params.
    return (ViewSalesReportItemBinding)inflateInternal(inflater, R.layout.view_sales_report_item, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSalesReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSalesReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the view is created detached and without parent layout
    // params.
    return (ViewSalesReportItemBinding)inflateInternal(inflater, R.layout.view_sales_report_item, null, false, component);
  }
}
