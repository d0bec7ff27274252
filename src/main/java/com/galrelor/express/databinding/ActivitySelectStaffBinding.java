/*
 * Declares the data-binding type for the staff selection screen, exposing its toolbar include
 * binding and recycler view, while the concrete instance comes from the layout machinery. Every
 * inflate and bind overload funnels into ViewDataBinding with R.layout.activity_select_staff. They
 * use the default binding component unless the deprecated overloads receive one explicitly.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.R;

public abstract class ActivitySelectStaffBinding extends ViewDataBinding {
  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks, and the
   * subclass passes its own count.
   */
  protected ActivitySelectStaffBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewToolbarBinding appToolbar, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivitySelectStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it, attaching to
    // root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_staff, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySelectStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_staff, null, false, component);
  }

  public static ActivitySelectStaffBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectStaffBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id, and the cast relies on that binding
    // being this type.
    return (ActivitySelectStaffBinding)bind(component, view, R.layout.activity_select_staff);
  }
}
