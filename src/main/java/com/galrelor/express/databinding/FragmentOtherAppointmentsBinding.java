/*
 * Declares the fields and bindable variables of the other-appointments layout: three included
 * child bindings (toolbar, loading overlay, appointment card), a header TextView and a
 * RecyclerView, plus the showLoading and viewModel variables. The getters only read the fields,
 * while the setters are abstract so the implementing class can also mark them dirty and schedule a
 * rebind. Every static inflate and bind routes through the deprecated overloads, which pass the
 * layout id to ViewDataBinding together with a binding component that defaults to
 * DataBindingUtil's.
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
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.R;
import com.galrelor.express.feature.schedule.appointments.other.OtherAppointmentsUi;

public abstract class FragmentOtherAppointmentsBinding extends ViewDataBinding {
  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final ViewLoadingOverlayBinding loading;

  /**
   * Boxed, so it may be null; the implementing class treats null as false via safeUnbox.
   */
  protected Boolean mShowLoading;

  /**
   * When null, the implementing class hides the appointment card and binds null details.
   */
  protected OtherAppointmentsUi mViewModel;

  @NonNull
  public final ViewAppointmentDetailCardBinding originalAppointment;

  @NonNull
  public final TextView otherAppointmentsHeader;

  @NonNull
  public final RecyclerView otherAppointmentsList;

  /**
   * _localFieldCount is how many observable slots the subclass tracks;
   * FragmentOtherAppointmentsBindingImpl passes 3, one per included binding.
   */
  protected FragmentOtherAppointmentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewToolbarBinding appToolbar, ViewLoadingOverlayBinding loading,
      ViewAppointmentDetailCardBinding originalAppointment, TextView otherAppointmentsHeader,
      RecyclerView otherAppointmentsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.loading = loading;
    this.originalAppointment = originalAppointment;
    this.otherAppointmentsHeader = otherAppointmentsHeader;
    this.otherAppointmentsList = otherAppointmentsList;
  }

  public abstract void setShowLoading(@Nullable Boolean showLoading);

  @Nullable
  public Boolean getShowLoading() {
    return mShowLoading;
  }

  public abstract void setViewModel(@Nullable OtherAppointmentsUi viewModel);

  @Nullable
  public OtherAppointmentsUi getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOtherAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOtherAppointmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from this same layout; no inflation happens.
   */
  public static FragmentOtherAppointmentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOtherAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the inflated tree joins root only when it is true.
    return ViewDataBinding.<FragmentOtherAppointmentsBinding>inflateInternal(inflater, R.layout.fragment_other_appointments, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentOtherAppointmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOtherAppointmentsBinding>inflateInternal(inflater, R.layout.fragment_other_appointments, null, false, component);
  }

  @Deprecated
  public static FragmentOtherAppointmentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentOtherAppointmentsBinding)bind(component, view, R.layout.fragment_other_appointments);
  }
}
