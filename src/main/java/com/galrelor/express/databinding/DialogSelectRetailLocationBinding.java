/*
 * Declares the data-binding shape for the retail location dialog layout: a nested loading-overlay
 * binding, the location ListView and a SelectRetailLocationDialog variable. The concrete subclass
 * fills these in. Every static inflate and bind here goes through ViewDataBinding with the
 * dialog_select_retail_location layout, and uses DataBindingUtil's default component when the
 * caller passes none.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.dialogs.SelectRetailLocationDialog;

public abstract class DialogSelectRetailLocationBinding extends ViewDataBinding {
  /**
   * Binding of the included loading-overlay layout, so its views are reached through this object
   * rather than directly.
   */
  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public final ListView locationList;

  /**
   * Holds the dialog passed to setDialog; getDialog returns it, and it stays null until set.
   */
  protected SelectRetailLocationDialog mDialog;

  protected DialogSelectRetailLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewLoadingOverlayBinding loadingLayout, ListView locationList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.locationList = locationList;
  }

  public abstract void setDialog(@Nullable SelectRetailLocationDialog dialog);

  @Nullable
  public SelectRetailLocationDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static DialogSelectRetailLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSelectRetailLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no root and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSelectRetailLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogSelectRetailLocationBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_select_retail_location, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogSelectRetailLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSelectRetailLocationBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.dialog_select_retail_location, root, attachToRoot, component);
  }

  public static DialogSelectRetailLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSelectRetailLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout's id and casts the result to this type.
    return (DialogSelectRetailLocationBinding)bind(component, view, R.layout.dialog_select_retail_location);
  }
}
