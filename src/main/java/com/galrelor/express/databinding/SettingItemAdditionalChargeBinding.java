/*
 * Typed handle for setting_item_additional_charge that exposes a SwitchCompat and a header
 * TextView as final fields set once in the constructor. Every inflate and bind overload passes the
 * layout id to ViewDataBinding, which creates the concrete subclass. Overloads without a component
 * argument use DataBindingUtil.getDefaultComponent(). The forms that take a component are
 * deprecated but follow the same path.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

/**
 * Data binding base for setting_item_additional_charge: a header and the switch of the
 * additional charge setting. It has no variables.
 */
public abstract class SettingItemAdditionalChargeBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat additionalChargeSwitch;

  @NonNull
  public final TextView headerText;

  /**
   * The parameters come switch first, then header, and the subclass must keep this order when it
   * takes entries from its bindings array.
   */
  protected SettingItemAdditionalChargeBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat additionalChargeSwitch, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalChargeSwitch = additionalChargeSwitch;
    this.headerText = headerText;
  }

  @NonNull
  public static SettingItemAdditionalChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component, so the result is the same as calling the deprecated
    // overload yourself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemAdditionalChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params even when attachToRoot is false, and the view joins
    // root only when attachToRoot is true.
    return ViewDataBinding.<SettingItemAdditionalChargeBinding>inflateInternal(inflater, R.layout.setting_item_additional_charge, root, attachToRoot, component);
  }

  @NonNull
  public static SettingItemAdditionalChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemAdditionalChargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent; the caller adds getRoot() to a container.
    return ViewDataBinding.<SettingItemAdditionalChargeBinding>inflateInternal(inflater, R.layout.setting_item_additional_charge, null, false, component);
  }

  public static SettingItemAdditionalChargeBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating again, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemAdditionalChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the concrete binding class for view, and the result is cast to this base
    // type.
    return (SettingItemAdditionalChargeBinding)bind(component, view, R.layout.setting_item_additional_charge);
  }
}
