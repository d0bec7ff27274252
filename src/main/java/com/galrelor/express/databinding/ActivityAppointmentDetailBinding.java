/*
 * Declares the data-binding base type for the appointment detail layout, exposing the fragment
 * container and nested bindings for the included toolbar and loading overlay. None of the static
 * factories builds an instance itself. They pass this layout's id to ViewDataBinding, which
 * creates the concrete binding, and cast the result to this type. The overloads without a
 * component argument pass DataBindingUtil's default component. The deprecated ones accept any
 * component object from the caller.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galrelor.express.R;

public abstract class ActivityAppointmentDetailBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView appointmentDetailFragment;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  /**
   * Only stores the view references that the subclass has already cast from its mapped array.
   * _localFieldCount tells the base class how many observed local fields to track, and the
   * subclass passes 2.
   */
  protected ActivityAppointmentDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewToolbarBinding appToolbar,
      FragmentContainerView appointmentDetailFragment, ViewLoadingOverlayBinding loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.appointmentDetailFragment = appointmentDetailFragment;
    this.loadingLayout = loadingLayout;
  }

  @NonNull
  public static ActivityAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Unlike the view-binding classes, attachToParent is forwarded as is, and the base class
    // handles attaching.
    return (ActivityAppointmentDetailBinding) ViewDataBinding.inflateInternal(inflater, 
        R.layout.activity_appointment_detail, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching, so the returned root has
    // no layout params from a parent.
    return (ActivityAppointmentDetailBinding) ViewDataBinding.inflateInternal(inflater, 
        R.layout.activity_appointment_detail, null, false, component);
  }

  public static ActivityAppointmentDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppointmentDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view by handing the base class the component, the view and this
    // layout's id.
    return (ActivityAppointmentDetailBinding)bind(component, view, R.layout.activity_appointment_detail);
  }
}
