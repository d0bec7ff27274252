/*
 * Declares the data-binding class for the fragment_appointment_request layout. It holds final view
 * fields for the approve and deny buttons, the resource spinner and the counters, plus nested
 * bindings for the included toolbar, loading overlay, detail card and client row. It also holds
 * two bindable variables: a show-loading flag and an AppointmentRequestUi view model. The static
 * inflate and bind overloads all call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout id and a binding component, then cast the result to this type. The setters for the
 * two variables have no body here, and the getters only read the protected fields mShowLoading and
 * mViewModel.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galrelor.express.R;
import com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi;

public abstract class FragmentAppointmentRequestBinding extends ViewDataBinding {
  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final MaterialButton buttonApprove;

  @NonNull
  public final MaterialButton buttonDeny;

  @NonNull
  public final LinearLayout groupApproveDeny;

  @NonNull
  public final LinearLayout groupYourLorrenor;

  @NonNull
  public final FrameLayout layoutResource;

  @NonNull
  public final ViewLoadingOverlayBinding loading;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spinnerResource;

  @NonNull
  public final TextView textFormulaNotes;

  @NonNull
  public final TextView textFormulaNotesCounter;

  @NonNull
  public final TextView textOtherAppointments;

  @NonNull
  public final TextView textOtherAppointmentsCounter;

  @NonNull
  public final TextView textResources;

  @NonNull
  public final ViewAppointmentDetailCardBinding viewAppointmentDetailsRow;

  @NonNull
  public final FrameLayout viewBottom;

  @NonNull
  public final ViewAppointmentClientRowBinding viewClientRow;

  /**
   * Backing value for the showLoading variable; it is null until a value is stored, and
   * getShowLoading returns it unchanged, null included.
   */
  protected Boolean mShowLoading;

  protected AppointmentRequestUi mViewModel;

  /**
   * Protected, so instances come from the static factories, which look up the binding by layout id
   * through ViewDataBinding. _bindingComponent, _root and _localFieldCount go unchanged to the
   * ViewDataBinding superclass; the remaining arguments are stored as they are.
   */
  protected FragmentAppointmentRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewToolbarBinding appToolbar, MaterialButton buttonApprove,
      MaterialButton buttonDeny, LinearLayout groupApproveDeny, LinearLayout groupYourLorrenor,
      FrameLayout layoutResource, ViewLoadingOverlayBinding loading, NestedScrollView scrollView,
      Spinner spinnerResource, TextView textFormulaNotes, TextView textFormulaNotesCounter,
      TextView textOtherAppointments, TextView textOtherAppointmentsCounter, TextView textResources,
      ViewAppointmentDetailCardBinding viewAppointmentDetailsRow, FrameLayout viewBottom,
      ViewAppointmentClientRowBinding viewClientRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.buttonApprove = buttonApprove;
    this.buttonDeny = buttonDeny;
    this.groupApproveDeny = groupApproveDeny;
    this.groupYourLorrenor = groupYourLorrenor;
    this.layoutResource = layoutResource;
    this.loading = loading;
    this.scrollView = scrollView;
    this.spinnerResource = spinnerResource;
    this.textFormulaNotes = textFormulaNotes;
    this.textFormulaNotesCounter = textFormulaNotesCounter;
    this.textOtherAppointments = textOtherAppointments;
    this.textOtherAppointmentsCounter = textOtherAppointmentsCounter;
    this.textResources = textResources;
    this.viewAppointmentDetailsRow = viewAppointmentDetailsRow;
    this.viewBottom = viewBottom;
    this.viewClientRow = viewClientRow;
  }

  /**
   * Abstract here; getShowLoading below only reads mShowLoading and never writes it.
   */
  public abstract void setShowLoading(@Nullable Boolean showLoading);

  @Nullable
  public Boolean getShowLoading() {
    return mShowLoading;
  }

  /**
   * Abstract like setShowLoading; getViewModel only reads mViewModel, so it returns null until a
   * value has been stored there.
   */
  public abstract void setViewModel(@Nullable AppointmentRequestUi viewModel);

  @Nullable
  public AppointmentRequestUi getViewModel() {
    return mViewModel;
  }

  public static FragmentAppointmentRequestBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil; the two-argument overload passes this
    // layout id to ViewDataBinding.bind and casts the result to this class.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAppointmentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload with the default component, so both paths
    // end in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAppointmentRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAppointmentRequestBinding)bind(component, view, R.layout.fragment_appointment_request);
  }

  @Deprecated
  @NonNull
  public static FragmentAppointmentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAppointmentRequestBinding)inflateInternal(inflater, R.layout.fragment_appointment_request, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppointmentRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the two-argument overload that passes
    // null and false to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAppointmentRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentAppointmentRequestBinding)inflateInternal(inflater, R.layout.fragment_appointment_request, null, false, component);
  }
}
