/*
 * Typed handle for setting_list_item that carries two String variables, header and footer, besides
 * its two TextViews. The setters are abstract and supplied by the concrete subclass. The getters
 * here return mHeader and mFooter, which stay null until assigned. As in the other setting rows,
 * every inflate and bind overload hands the layout id to ViewDataBinding, which picks the concrete
 * class.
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
 * Data binding base for setting_list_item: a header and an optional footer line. The Impl hides
 * the footer and pads the header when no footer is set.
 */
public abstract class SettingListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView headerText;

  /**
   * Backing value for getHeader; null until a value is assigned.
   */
  protected String mHeader;

  /**
   * Backing value for getFooter; null until a value is assigned.
   */
  protected String mFooter;

  /**
   * The subclass passes footer before header; both are TextViews, so a swap would still compile
   * but bind each field to the wrong view.
   */
  protected SettingListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView footerText, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerText = footerText;
    this.headerText = headerText;
  }

  /**
   * Abstract, so the concrete binding decides how a new header, null included, reaches headerText.
   */
  public abstract void setHeader(@Nullable String header);

  @Nullable
  public String getHeader() {
    return mHeader;
  }

  /**
   * Abstract like setHeader and takes null; how the value reaches footerText is left to the
   * concrete binding.
   */
  public abstract void setFooter(@Nullable String footer);

  @Nullable
  public String getFooter() {
    return mFooter;
  }

  @NonNull
  public static SettingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root gives the view its layout params, and the view joins root only when
    // attachToRoot is true.
    return ViewDataBinding.<SettingListItemBinding>inflateInternal(inflater, R.layout.setting_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static SettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent; the caller adds getRoot() to a container.
    return ViewDataBinding.<SettingListItemBinding>inflateInternal(inflater, R.layout.setting_list_item, null, false, component);
  }

  public static SettingListItemBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the concrete binding for view, and the result is cast to this base
    // type.
    return (SettingListItemBinding)bind(component, view, R.layout.setting_list_item);
  }
}
