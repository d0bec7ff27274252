/*
 * Declares the view fields and the view-model slot shared by the two concrete header bindings for
 * the view_class_details_header layout, plus the static factories that create them. The overloads
 * without a component pass DataBindingUtil's default component and delegate to the data binding
 * library, which creates the implementation matching the inflated layout variant. Subclasses fill
 * the fields from their mapped views and implement setViewModel, which stores into mViewModel and
 * schedules a rebind.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ClassDetailsHeaderViewModel;

public abstract class ViewClassDetailsHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView classDate;

  @NonNull
  public final TextView classInstructorName;

  @NonNull
  public final TextView classLocationName;

  @NonNull
  public final TextView className;

  @NonNull
  public final TextView classTime;

  /**
   * Null in ViewClassDetailsHeaderBindingImpl; only ViewClassDetailsHeaderBindingLandImpl sets it.
   */
  @Nullable
  public final LinearLayout headerInfo;

  @NonNull
  public final View instructorLayout;

  @NonNull
  public final ImageView staffPhotoView;

  /**
   * Null in ViewClassDetailsHeaderBindingLandImpl, which neither binds nor toggles it, so callers
   * must check for null before use.
   */
  @Nullable
  public final ImageView swapTimezone;

  /**
   * Written by the subclass setViewModel, then read back through getViewModel and during
   * executeBindings.
   */
  protected ClassDetailsHeaderViewModel mViewModel;

  protected ViewClassDetailsHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView classDate, TextView classInstructorName, TextView classLocationName,
      TextView className, TextView classTime, LinearLayout headerInfo, View instructorLayout,
      ImageView staffPhotoView, ImageView swapTimezone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.classDate = classDate;
    this.classInstructorName = classInstructorName;
    this.classLocationName = classLocationName;
    this.className = className;
    this.classTime = classTime;
    this.headerInfo = headerInfo;
    this.instructorLayout = instructorLayout;
    this.staffPhotoView = staffPhotoView;
    this.swapTimezone = swapTimezone;
  }

  public abstract void setViewModel(@Nullable ClassDetailsHeaderViewModel viewModel);

  @Nullable
  public ClassDetailsHeaderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewClassDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewClassDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewClassDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it, so
    // the concrete class depends on which layout variant the resources resolve to.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_class_details_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewClassDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_class_details_header, null, false, component);
  }

  public static ViewClassDetailsHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewClassDetailsHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind maps an existing view to its binding for this layout id; the cast
    // relies on that layout producing a ViewClassDetailsHeaderBinding subclass.
    return (ViewClassDetailsHeaderBinding)bind(component, view, R.layout.view_class_details_header);
  }
}
