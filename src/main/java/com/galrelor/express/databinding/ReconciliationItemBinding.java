/*
 * Declares the data binding for reconciliation_item: the two included pricing-option row bindings,
 * the unpaid-items header views and list, and the ReconciliationItemViewModel variable held in
 * mVm. Subclasses implement setVm. The static inflate and bind overloads supply DataBindingUtil's
 * default component when none is given, then delegate to ViewDataBinding's inflateInternal or bind
 * with this layout's id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.android.views.layout.MBLinearLayoutCompat;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ReconciliationItemViewModel;

public abstract class ReconciliationItemBinding extends ViewDataBinding {
  /**
   * Binding of the included pricing_option_item row. Its variables are set by the parent's binding
   * pass rather than by callers.
   */
  @NonNull
  public final PricingOptionItemBinding pricingOption;

  /**
   * Binding of the included pricing_option_item_select row, driven by the parent in the same way.
   */
  @NonNull
  public final PricingOptionItemSelectBinding selectPricingOption;

  @NonNull
  public final LinearLayout unpaidScheduleItemsHeader;

  @NonNull
  public final ImageView unpaidScheduleItemsHeaderIcon;

  @NonNull
  public final TextView unpaidScheduleItemsHeaderText;

  @NonNull
  public final MBLinearLayoutCompat unpaidScheduleItemsList;

  /**
   * Returned by getVm, and written by the subclass's setVm so that reads and rebinds use the same
   * value.
   */
  protected ReconciliationItemViewModel mVm;

  /**
   * _localFieldCount sizes the set of observed objects; the subclass passes 3, for the two
   * included bindings and the view model.
   */
  protected ReconciliationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PricingOptionItemBinding pricingOption, PricingOptionItemSelectBinding selectPricingOption,
      LinearLayout unpaidScheduleItemsHeader, ImageView unpaidScheduleItemsHeaderIcon,
      TextView unpaidScheduleItemsHeaderText, MBLinearLayoutCompat unpaidScheduleItemsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pricingOption = pricingOption;
    this.selectPricingOption = selectPricingOption;
    this.unpaidScheduleItemsHeader = unpaidScheduleItemsHeader;
    this.unpaidScheduleItemsHeaderIcon = unpaidScheduleItemsHeaderIcon;
    this.unpaidScheduleItemsHeaderText = unpaidScheduleItemsHeaderText;
    this.unpaidScheduleItemsList = unpaidScheduleItemsList;
  }

  public abstract void setVm(@Nullable ReconciliationItemViewModel vm);

  @Nullable
  public ReconciliationItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ReconciliationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component so custom binding adapters registered there also apply to this
    // layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReconciliationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ReconciliationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ReconciliationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id and returns the binding built for it, cast to this
    // type.
    return ViewDataBinding.<ReconciliationItemBinding>inflateInternal(inflater, R.layout.reconciliation_item, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ReconciliationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a
    // hierarchy.
    return ViewDataBinding.<ReconciliationItemBinding>inflateInternal(inflater, R.layout.reconciliation_item, null, false, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ReconciliationItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that is already inflated. The cast assumes the view came from
    // reconciliation_item.
    return (ReconciliationItemBinding)bind(component, view, R.layout.reconciliation_item);
  }
}
