/*
 * Declares the base binding for the unpaid schedule item layout: one checkbox, a protected
 * view-model field and static factories. The inflate overloads end in
 * ViewDataBinding.inflateInternal with unpaid_schedule_item, and the bind overloads end in
 * ViewDataBinding.bind with the same layout. Either path uses the default component when none is
 * given.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.UnpaidScheduleItemViewModel;

public abstract class UnpaidScheduleItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox selectedCheckBox;

  /**
   * Filled by a subclass's setVm. It is null until then, and getVm returns it as it stands.
   */
  protected UnpaidScheduleItemViewModel mVm;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks. selectedCheckBox is the
   * view the subclass located in the layout.
   */
  protected UnpaidScheduleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox selectedCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedCheckBox = selectedCheckBox;
  }

  /**
   * A subclass decides how a new model reaches selectedCheckBox.
   */
  public abstract void setVm(@Nullable UnpaidScheduleItemViewModel vm);

  @Nullable
  public UnpaidScheduleItemViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static UnpaidScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UnpaidScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UnpaidScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this factory to unpaid_schedule_item. root and attachToRoot pass straight
    // through to the inflater.
    return ViewDataBinding.<UnpaidScheduleItemBinding>inflateInternal(inflater, R.layout.unpaid_schedule_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UnpaidScheduleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UnpaidScheduleItemBinding>inflateInternal(inflater, R.layout.unpaid_schedule_item, null, false, component);
  }

  public static UnpaidScheduleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UnpaidScheduleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated unpaid_schedule_item view and casts the result to this type.
    return (UnpaidScheduleItemBinding)bind(component, view, R.layout.unpaid_schedule_item);
  }
}
