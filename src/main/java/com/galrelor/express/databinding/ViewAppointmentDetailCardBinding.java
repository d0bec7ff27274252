/*
 * Declares the typed binding for the appointment detail card layout. It holds public final
 * references to the card, its container, the label and text views and an edit icon, plus the
 * AppointmentDetailsCardUi model that a subclass stores when setViewModel runs. The static inflate
 * and bind methods resolve to ViewDataBinding.inflateInternal or bind with
 * R.layout.view_appointment_detail_card. When no binding component is given they substitute
 * DataBindingUtil's default component, and they return the result cast to this type.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi;

/**
 * Abstract class: ViewAppointmentDetailCardBindingImpl supplies setViewModel and the dirty
 * tracking, and passes its mapped views to the constructor here.
 */
public abstract class ViewAppointmentDetailCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView appointmentAdditionalText;

  @NonNull
  public final ConstraintLayout appointmentInfoContainer;

  @NonNull
  public final CardView appointmentInfoPane;

  @NonNull
  public final TextView appointmentInstructor;

  @NonNull
  public final TextView appointmentTypeLabel;

  @NonNull
  public final TextView appointmentTypeText;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView editableIcon;

  @NonNull
  public final TextView instructorLabel;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final TextView pricingLabel;

  @NonNull
  public final TextView pricingText;

  @NonNull
  public final TextView resourceLabel;

  @NonNull
  public final TextView resourceText;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeText;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  protected AppointmentDetailsCardUi mViewModel;

  /**
   * Each view is assigned once and never replaced, so the references stay valid for the binding's
   * whole life. _localFieldCount goes to ViewDataBinding; the implementation in this document
   * passes 0.
   */
  protected ViewAppointmentDetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appointmentAdditionalText, ConstraintLayout appointmentInfoContainer,
      CardView appointmentInfoPane, TextView appointmentInstructor, TextView appointmentTypeLabel,
      TextView appointmentTypeText, TextView dateLabel, TextView dateText, ImageView editableIcon,
      TextView instructorLabel, TextView notesLabel, TextView pricingLabel, TextView pricingText,
      TextView resourceLabel, TextView resourceText, TextView timeLabel, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appointmentAdditionalText = appointmentAdditionalText;
    this.appointmentInfoContainer = appointmentInfoContainer;
    this.appointmentInfoPane = appointmentInfoPane;
    this.appointmentInstructor = appointmentInstructor;
    this.appointmentTypeLabel = appointmentTypeLabel;
    this.appointmentTypeText = appointmentTypeText;
    this.dateLabel = dateLabel;
    this.dateText = dateText;
    this.editableIcon = editableIcon;
    this.instructorLabel = instructorLabel;
    this.notesLabel = notesLabel;
    this.pricingLabel = pricingLabel;
    this.pricingText = pricingText;
    this.resourceLabel = resourceLabel;
    this.resourceText = resourceText;
    this.timeLabel = timeLabel;
    this.timeText = timeText;
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind. Null is allowed and
   * clears the displayed values on the next pass.
   */
  public abstract void setViewModel(@Nullable AppointmentDetailsCardUi viewModel);

  @Nullable
  public AppointmentDetailsCardUi getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewAppointmentDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAppointmentDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAppointmentDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAppointmentDetailCardBinding>inflateInternal(inflater, R.layout.view_appointment_detail_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewAppointmentDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAppointmentDetailCardBinding>inflateInternal(inflater, R.layout.view_appointment_detail_card, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_appointment_detail_card layout; the result is
   * cast to this type.
   */
  public static ViewAppointmentDetailCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentDetailCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewAppointmentDetailCardBinding)bind(component, view, R.layout.view_appointment_detail_card);
  }
}
