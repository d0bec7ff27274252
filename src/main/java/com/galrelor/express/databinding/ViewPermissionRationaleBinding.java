/*
 * Declares the data-binding holder for the permission rationale layout and exposes its button,
 * horizontal guideline and two text views as final fields. Every inflate and bind overload passes
 * R.layout.view_permission_rationale to the library's inflateInternal or bind. Overloads without a
 * component argument take DataBindingUtil's default component. The concrete instance comes back
 * from the library, and ViewPermissionRationaleBindingImpl fills these fields from its mapped view
 * array.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class ViewPermissionRationaleBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final Guideline guidelineHorizontal;

  @NonNull
  public final TextView tvLocationPermission;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes 0 for _localFieldCount and supplies the four views from the slots that its
   * id map assigns.
   */
  protected ViewPermissionRationaleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton btnOk, Guideline guidelineHorizontal,
      TextView tvLocationPermission, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.guidelineHorizontal = guidelineHorizontal;
    this.tvLocationPermission = tvLocationPermission;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ViewPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one; the deprecated four-argument
    // overload does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through unchanged, so whether the view joins root is decided by
    // inflateInternal.
    return ViewDataBinding.<ViewPermissionRationaleBinding>inflateInternal(inflater, R.layout.view_permission_rationale, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewPermissionRationaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the returned root has no layout params from a container.
    return ViewDataBinding.<ViewPermissionRationaleBinding>inflateInternal(inflater, R.layout.view_permission_rationale, null, false, component);
  }

  public static ViewPermissionRationaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPermissionRationaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build; the cast assumes the view came from
    // the permission rationale layout.
    return (ViewPermissionRationaleBinding)bind(component, view, R.layout.view_permission_rationale);
  }
}
