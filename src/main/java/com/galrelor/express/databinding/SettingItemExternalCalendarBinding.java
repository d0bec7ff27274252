/*
 * Typed handle for setting_item_external_calendar with header and footer TextViews, both final
 * fields assigned once in the constructor. Every inflate and bind overload hands the layout id to
 * ViewDataBinding, which builds the concrete subclass. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones take the component explicitly
 * and otherwise behave the same.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

/**
 * Data binding base for setting_item_external_calendar: a header and a footer line. It has no
 * variables.
 */
public abstract class SettingItemExternalCalendarBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  /**
   * The subclass must pass footer then header in this order. Both are TextViews, so a swap would
   * still compile and run but point each field at the other view.
   */
  protected SettingItemExternalCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView footerText, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.headerText = headerText;
  }

  @NonNull
  public static SettingItemExternalCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemExternalCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the view its layout params, and the view joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<SettingItemExternalCalendarBinding>inflateInternal(inflater, R.layout.setting_item_external_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static SettingItemExternalCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingItemExternalCalendarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root stays detached until the caller adds it somewhere.
    return ViewDataBinding.<SettingItemExternalCalendarBinding>inflateInternal(inflater, R.layout.setting_item_external_calendar, null, false, component);
  }

  public static SettingItemExternalCalendarBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, with the default component, instead of inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingItemExternalCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the concrete class built around view, and the result is cast to this
    // base type.
    return (SettingItemExternalCalendarBinding)bind(component, view, R.layout.setting_item_external_calendar);
  }
}
