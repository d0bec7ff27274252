/*
 * Declares the typed handle for select_staff_item_layout, exposing its single radio button, while
 * the data binding library creates the concrete instance. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The library uses
 * that id to choose the implementing class. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

/**
 * Data binding base for select_staff_item_layout: one staff member's radio button. It has no
 * variables; the adapter sets the text and the check.
 */
public abstract class SelectStaffItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton staffRadioButton;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * SelectStaffItemLayoutBindingImpl passes 0 because the layout declares no variables.
   */
  protected SelectStaffItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RadioButton staffRadioButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.staffRadioButton = staffRadioButton;
  }

  @NonNull
  public static SelectStaffItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated component overload with the default component, so both overloads
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectStaffItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a non-null root the view takes its layout params from root, and it joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<SelectStaffItemLayoutBinding>inflateInternal(inflater, R.layout.select_staff_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SelectStaffItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectStaffItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<SelectStaffItemLayoutBinding>inflateInternal(inflater, R.layout.select_staff_item_layout, null, false, component);
  }

  public static SelectStaffItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectStaffItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build around view, and the result is
    // cast down to this base type.
    return (SelectStaffItemLayoutBinding)bind(component, view, R.layout.select_staff_item_layout);
  }
}
