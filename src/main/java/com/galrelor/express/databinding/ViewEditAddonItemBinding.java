/*
 * Declares the data-binding class for the edit add-on item layout, exposing its type text, staff
 * name text, delete image and divider as fields. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind with R.layout.view_edit_addon_item. The instance
 * returned is therefore a concrete subclass chosen for that layout, not this abstract type. The
 * overloads without a component argument fill in DataBindingUtil's default component.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;

public abstract class ViewEditAddonItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addOnType;

  @NonNull
  public final ImageView deleteAddOn;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView staffName;

  /**
   * _localFieldCount goes to the base class, which sizes its tracking of observed fields from it.
   */
  protected ViewEditAddonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addOnType, ImageView deleteAddOn, View divider, TextView staffName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addOnType = addOnType;
    this.deleteAddOn = deleteAddOn;
    this.divider = divider;
    this.staffName = staffName;
  }

  @NonNull
  public static ViewEditAddonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component set through DataBindingUtil, which is null unless one was
    // registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditAddonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root is returned detached and the caller adds it to
    // a hierarchy.
    return ViewDataBinding.<ViewEditAddonItemBinding>inflateInternal(inflater, R.layout.view_edit_addon_item, null, false, component);
  }

  @NonNull
  public static ViewEditAddonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEditAddonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root, and the binding still refers to the
    // item's own views.
    return ViewDataBinding.<ViewEditAddonItemBinding>inflateInternal(inflater, R.layout.view_edit_addon_item, root, attachToRoot, component);
  }

  public static ViewEditAddonItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEditAddonItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id resolving to this binding type; the view passed must be the
    // root of that layout.
    return (ViewEditAddonItemBinding)bind(component, view, R.layout.view_edit_addon_item);
  }
}
