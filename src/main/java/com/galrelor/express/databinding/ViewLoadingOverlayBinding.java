/*
 * Provides a binding for the loading overlay layout. It holds the root FrameLayout, its
 * OverlayView child and a nullable showLoading flag. Its static factories pass inflation and
 * binding to the data binding library, which builds the concrete subclass for
 * R.layout.view_loading_overlay. Callers set state with setShowLoading, and the subclass then
 * schedules the rebind that shows or hides the overlay.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;
import com.galrelor.express.ui.OverlayView;

public abstract class ViewLoadingOverlayBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final OverlayView loadingLayoutBackground;

  /**
   * getShowLoading returns this value, and the subclass reads it when it works out visibility;
   * null is allowed there and is treated as hidden.
   */
  protected Boolean mShowLoading;

  protected ViewLoadingOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout loadingLayout, OverlayView loadingLayoutBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingLayout = loadingLayout;
    this.loadingLayoutBackground = loadingLayoutBackground;
  }

  /**
   * Implementations store the value and request a rebind, so the view changes on the next binding
   * pass rather than inside this call.
   */
  public abstract void setShowLoading(@Nullable Boolean showLoading);

  @Nullable
  public Boolean getShowLoading() {
    return mShowLoading;
  }

  @NonNull
  public static ViewLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component; the deprecated overloads below accept an explicit one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ViewLoadingOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, LayoutInflater uses root only to supply layout
    // parameters for the new tree.
    return ViewDataBinding.<ViewLoadingOverlayBinding>inflateInternal(inflater, R.layout.view_loading_overlay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewLoadingOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewLoadingOverlayBinding>inflateInternal(inflater, R.layout.view_loading_overlay, null, false, component);
  }

  @Deprecated
  public static ViewLoadingOverlayBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding class from the layout id, so the view passed in must come from
    // view_loading_overlay.
    return (ViewLoadingOverlayBinding)bind(component, view, R.layout.view_loading_overlay);
  }
}
