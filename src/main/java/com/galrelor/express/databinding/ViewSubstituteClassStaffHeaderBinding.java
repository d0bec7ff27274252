/*
 * Declares the data-binding holder for the substitute class staff header: a FlatButtonView, a
 * ClassDetailsHeaderView and a Button, plus a ClassSubstituteViewModel variable. A concrete
 * subclass implements setVm and decides how the view model drives these views. The static
 * overloads either inflate view_substitute_class_staff_header or bind an existing view. Each goes
 * through ViewDataBinding with the default binding component unless one is passed.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.classes.substitute.ClassSubstituteViewModel;
import com.galrelor.express.ui.views.ClassDetailsHeaderView;
import com.galrelor.express.ui.views.FlatButtonView;

public abstract class ViewSubstituteClassStaffHeaderBinding extends ViewDataBinding {
  @NonNull
  public final FlatButtonView cancelSubstituteRequest;

  @NonNull
  public final ClassDetailsHeaderView classDetailsHeader;

  @NonNull
  public final Button requestSubstitute;

  /**
   * Holds the last value given to setVm; getVm returns it, and it is null until set.
   */
  protected ClassSubstituteViewModel mVm;

  protected ViewSubstituteClassStaffHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FlatButtonView cancelSubstituteRequest,
      ClassDetailsHeaderView classDetailsHeader, Button requestSubstitute) {
    // The base class receives the component, root and slot count; only the three views are stored
    // here.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelSubstituteRequest = cancelSubstituteRequest;
    this.classDetailsHeader = classDetailsHeader;
    this.requestSubstitute = requestSubstitute;
  }

  public abstract void setVm(@Nullable ClassSubstituteViewModel vm);

  @Nullable
  public ClassSubstituteViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ViewSubstituteClassStaffHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is passed through, so when it is true the inflater adds the header to root
    // directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSubstituteClassStaffHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSubstituteClassStaffHeaderBinding>inflateInternal(inflater, R.layout.view_substitute_class_staff_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSubstituteClassStaffHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSubstituteClassStaffHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the header comes back detached and the caller must add it to a
    // container.
    return ViewDataBinding.<ViewSubstituteClassStaffHeaderBinding>inflateInternal(inflater, R.layout.view_substitute_class_staff_header, null, false, component);
  }

  public static ViewSubstituteClassStaffHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSubstituteClassStaffHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must have been inflated from this header
    // layout.
    return (ViewSubstituteClassStaffHeaderBinding)bind(component, view, R.layout.view_substitute_class_staff_header);
  }
}
