/*
 * Declares the abstract data binding for the dialog_sales_filter layout. It has seven view fields,
 * set once by the constructor, and a protected SalesFilterViewModel that subclasses store through
 * setViewModel. The static inflate and bind methods do no view lookup themselves; they pass the
 * layout id to ViewDataBinding, which produces the concrete binding. The overloads without a
 * component argument call the deprecated ones with DataBindingUtil.getDefaultComponent(), so both
 * routes reach the same library call.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.SalesFilterViewModel;
import com.galrelor.express.ui.views.FlatButtonView;

public abstract class DialogSalesFilterBinding extends ViewDataBinding {
  @NonNull
  public final FlatButtonView applyButton;

  @NonNull
  public final FlatButtonView cancelButton;

  @NonNull
  public final LinearLayout dateRangeLayout;

  @NonNull
  public final Spinner dateRangeSpinner;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final SwitchCompat showOnlyWalkInsSwitch;

  @NonNull
  public final SwitchCompat useDateRangeSwitch;

  /**
   * DialogSalesFilterBindingImpl assigns this in setViewModel and reads it both while binding and
   * when a switch is toggled. It stays null until then.
   */
  protected SalesFilterViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass tracks.
   * DialogSalesFilterBindingImpl passes 1, for the view model.
   */
  protected DialogSalesFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FlatButtonView applyButton, FlatButtonView cancelButton, LinearLayout dateRangeLayout,
      Spinner dateRangeSpinner, TextView dateView, SwitchCompat showOnlyWalkInsSwitch,
      SwitchCompat useDateRangeSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.dateRangeLayout = dateRangeLayout;
    this.dateRangeSpinner = dateRangeSpinner;
    this.dateView = dateView;
    this.showOnlyWalkInsSwitch = showOnlyWalkInsSwitch;
    this.useDateRangeSwitch = useDateRangeSwitch;
  }

  @Nullable
  public SalesFilterViewModel getViewModel() {
    // Returns null when no view model has been set.
    return mViewModel;
  }

  /**
   * In DialogSalesFilterBindingImpl this also registers the model for change notifications and
   * schedules a rebind.
   */
  public abstract void setViewModel(@Nullable SalesFilterViewModel viewModel);

  @NonNull
  public static DialogSalesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSalesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSalesFilterBinding>inflateInternal(inflater, R.layout.dialog_sales_filter, parent, attachToParent, component);
  }

  @NonNull
  public static DialogSalesFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSalesFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and no attaching, matching the parentless overload above.
    return ViewDataBinding.<DialogSalesFilterBinding>inflateInternal(inflater, R.layout.dialog_sales_filter, null, false, component);
  }

  public static DialogSalesFilterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSalesFilterBinding bind(@NonNull View view, @Nullable Object component) {
    // The library binds the view for the dialog_sales_filter layout id and returns a
    // ViewDataBinding, which is cast to this type here.
    return (DialogSalesFilterBinding)bind(component, view, R.layout.dialog_sales_filter);
  }
}
