/*
 * Abstract handle for the fragment_settings layout: three category header TextViews and four
 * included setting rows, two of which share the SettingListItemBinding type. The factories follow
 * the other ViewDataBinding classes here. They resolve the concrete subclass through the base
 * using the fragment_settings layout id, and the shorter overloads fill in the default binding
 * component.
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

public abstract class FragmentSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryNotifications;

  @NonNull
  public final TextView categoryRetail;

  @NonNull
  public final TextView categorySchedule;

  /**
   * Each setting row is a nested binding of its included layout, so its views and variables are
   * reached through that object, not directly from here.
   */
  @NonNull
  public final SettingItemAdditionalChargeBinding settingAdditionalCharge;

  /**
   * settingCardReader and settingPushNotifications have the same binding type; only the field
   * tells the two rows apart.
   */
  @NonNull
  public final SettingListItemBinding settingCardReader;

  @NonNull
  public final SettingItemExternalCalendarBinding settingExternalCalendar;

  @NonNull
  public final SettingListItemBinding settingPushNotifications;

  protected FragmentSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryNotifications, TextView categoryRetail, TextView categorySchedule,
      SettingItemAdditionalChargeBinding settingAdditionalCharge,
      SettingListItemBinding settingCardReader,
      SettingItemExternalCalendarBinding settingExternalCalendar,
      SettingListItemBinding settingPushNotifications) {
    // The fields are final and assigned once; the subclass passes in the views and child bindings
    // it mapped from the inflated hierarchy.
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryNotifications = categoryNotifications;
    this.categoryRetail = categoryRetail;
    this.categorySchedule = categorySchedule;
    this.settingAdditionalCharge = settingAdditionalCharge;
    this.settingCardReader = settingCardReader;
    this.settingExternalCalendar = settingExternalCalendar;
    this.settingPushNotifications = settingPushNotifications;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the inflated view is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach set to false, the root view gets no layout params from a
    // container until it is added somewhere.
    return ViewDataBinding.<FragmentSettingsBinding>inflateInternal(inflater, R.layout.fragment_settings, null, false, component);
  }

  public static FragmentSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed explicitly, so the base builds the binding for fragment_settings
    // from this view's hierarchy.
    return (FragmentSettingsBinding)bind(component, view, R.layout.fragment_settings);
  }
}
