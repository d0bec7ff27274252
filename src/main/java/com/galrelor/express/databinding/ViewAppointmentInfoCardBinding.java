/*
 * Declares the typed binding for the appointment info card layout. It holds public final
 * references to a RecyclerView, a CardView, a ConstraintLayout and twelve TextViews. No model
 * variable or setter is declared in this class, so it only gives typed access to the views. The
 * static inflate and bind methods target R.layout.view_appointment_info_card, substitute
 * DataBindingUtil's default component when none is given, and return the result cast to this type.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.R;

/**
 * Abstract class; a concrete subclass supplies the mapped views through the protected constructor.
 */
public abstract class ViewAppointmentInfoCardBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addOnsList;

  @NonNull
  public final TextView appointmentAddOns;

  @NonNull
  public final TextView appointmentAdditionalText;

  @NonNull
  public final TextView appointmentDate;

  @NonNull
  public final CardView appointmentInfoCard;

  @NonNull
  public final ConstraintLayout appointmentInfoContainer;

  @NonNull
  public final TextView appointmentPaid;

  @NonNull
  public final TextView appointmentPaidSecondaryText;

  @NonNull
  public final TextView appointmentRecurring;

  @NonNull
  public final TextView appointmentResource;

  @NonNull
  public final TextView appointmentStudioLocation;

  @NonNull
  public final TextView appointmentTime;

  @NonNull
  public final TextView appointmentType;

  @NonNull
  public final TextView editText;

  @NonNull
  public final TextView staffName;

  /**
   * Each view is assigned once and never replaced. _localFieldCount is forwarded to
   * ViewDataBinding, which uses it to size its tracking of observable fields.
   */
  protected ViewAppointmentInfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addOnsList, TextView appointmentAddOns, TextView appointmentAdditionalText,
      TextView appointmentDate, CardView appointmentInfoCard,
      ConstraintLayout appointmentInfoContainer, TextView appointmentPaid,
      TextView appointmentPaidSecondaryText, TextView appointmentRecurring,
      TextView appointmentResource, TextView appointmentStudioLocation, TextView appointmentTime,
      TextView appointmentType, TextView editText, TextView staffName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addOnsList = addOnsList;
    this.appointmentAddOns = appointmentAddOns;
    this.appointmentAdditionalText = appointmentAdditionalText;
    this.appointmentDate = appointmentDate;
    this.appointmentInfoCard = appointmentInfoCard;
    this.appointmentInfoContainer = appointmentInfoContainer;
    this.appointmentPaid = appointmentPaid;
    this.appointmentPaidSecondaryText = appointmentPaidSecondaryText;
    this.appointmentRecurring = appointmentRecurring;
    this.appointmentResource = appointmentResource;
    this.appointmentStudioLocation = appointmentStudioLocation;
    this.appointmentTime = appointmentTime;
    this.appointmentType = appointmentType;
    this.editText = editText;
    this.staffName = staffName;
  }

  /**
   * The parent supplies layout params, and attachToRoot true adds the inflated root to it.
   */
  @NonNull
  public static ViewAppointmentInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAppointmentInfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAppointmentInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAppointmentInfoCardBinding>inflateInternal(inflater, R.layout.view_appointment_info_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewAppointmentInfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAppointmentInfoCardBinding>inflateInternal(inflater, R.layout.view_appointment_info_card, null, false, component);
  }

  /**
   * The view must be the root of an inflated view_appointment_info_card layout; the result is cast
   * to this type.
   */
  public static ViewAppointmentInfoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentInfoCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewAppointmentInfoCardBinding)bind(component, view, R.layout.view_appointment_info_card);
  }
}
