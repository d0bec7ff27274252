/*
 * Declares the data-binding class for the cart footer layout, holding typed references to its
 * subtotal, discount, tax, tax-included and total rows, plus a divider and a shadow view. Every
 * static inflate and bind overload resolves to the library's inflateInternal or bind with the
 * view_cart_footer layout ID. When the caller gives no binding component, the overloads fill in
 * the default one.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class ViewCartFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout discountGroup;

  @NonNull
  public final View divider;

  @NonNull
  public final View fakeShadow;

  @NonNull
  public final TextView subtotal;

  @NonNull
  public final TextView tax;

  @NonNull
  public final LinearLayout taxGroup;

  @NonNull
  public final TextView taxIncluded;

  @NonNull
  public final LinearLayout taxIncludedGroup;

  @NonNull
  public final TextView total;

  /**
   * The first three arguments go to ViewDataBinding: the binding component, the root view and the
   * number of observable local fields to track. The remaining arguments are child views that have
   * already been resolved.
   */
  protected ViewCartFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView discount, LinearLayout discountGroup, View divider, View fakeShadow,
      TextView subtotal, TextView tax, LinearLayout taxGroup, TextView taxIncluded,
      LinearLayout taxIncludedGroup, TextView total) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discount = discount;
    this.discountGroup = discountGroup;
    this.divider = divider;
    this.fakeShadow = fakeShadow;
    this.subtotal = subtotal;
    this.tax = tax;
    this.taxGroup = taxGroup;
    this.taxIncluded = taxIncluded;
    this.taxIncludedGroup = taxIncludedGroup;
    this.total = total;
  }

  @NonNull
  public static ViewCartFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCartFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCartFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing root lets the inflated layout take its layout params from it even when attachToRoot
    // is false.
    return ViewDataBinding.<ViewCartFooterBinding>inflateInternal(inflater, R.layout.view_cart_footer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewCartFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewCartFooterBinding>inflateInternal(inflater, R.layout.view_cart_footer, null, false, component);
  }

  /**
   * Uses whatever default component is set on DataBindingUtil, which may be null.
   */
  public static ViewCartFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCartFooterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCartFooterBinding)bind(component, view, R.layout.view_cart_footer);
  }
}
