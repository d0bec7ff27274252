/*
 * Declares the data-binding holder for the overlay layout and exposes its loadingLayout
 * FrameLayout. Every inflate and bind overload ends in the library's inflateInternal or bind with
 * R.layout.view_overlay. Overloads without a component argument take DataBindingUtil's default
 * component, and the concrete instance comes back from the library.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class ViewOverlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout loadingLayout;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; ViewOverlayBindingImpl
   * passes 0.
   */
  protected ViewOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
  }

  @NonNull
  public static ViewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to the library, so attaching is left to inflateInternal
    // rather than done here.
    return ViewDataBinding.<ViewOverlayBinding>inflateInternal(inflater, R.layout.view_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, like the one-argument overload that delegates
    // here.
    return ViewDataBinding.<ViewOverlayBinding>inflateInternal(inflater, R.layout.view_overlay, null, false, component);
  }

  public static ViewOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the cast assumes the view was
    // inflated from the overlay layout.
    return (ViewOverlayBinding)bind(component, view, R.layout.view_overlay);
  }
}
