/*
 * Inflates or wraps the appointment-details layout and exposes each of its views as a typed final
 * field, so callers reach them without repeated lookups. Control runs from either inflate overload
 * into bind. bind looks up every required child by id and hands the views to the private
 * constructor, which only stores them. If any id is absent, bind throws a NullPointerException
 * naming it, so a layout edit that drops or renames one of these ids fails at bind time rather
 * than at a later field access. The root of the layout must be a LinearLayout, because bind casts
 * it to one.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;

/**
 * Holds references to the views of one inflated hierarchy. Every field is final and set once in
 * the constructor, so each new inflation needs a new instance.
 */
public final class FragmentBookAppointmentSetDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind passes the same cast root object for this field and for
   * bookAppointmentSetDetailsFragment, so the two always refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addOnsLabel;

  @NonNull
  public final ConstraintLayout addOnsLayout;

  @NonNull
  public final RecyclerView addOnsList;

  @NonNull
  public final Button appointmentDateButton;

  @NonNull
  public final TextView appointmentDateLabel;

  @NonNull
  public final TextView appointmentDurationLabel;

  @NonNull
  public final TextView appointmentEndTime;

  @NonNull
  public final EditText appointmentNotes;

  @NonNull
  public final TextInputLayout appointmentNotesFloat;

  @NonNull
  public final TextView appointmentResourceLabel;

  @NonNull
  public final Spinner appointmentStaff;

  @NonNull
  public final TextView appointmentStaffLabel;

  @NonNull
  public final View appointmentStartTimeLine;

  @NonNull
  public final TextView appointmentTypeLabel;

  @NonNull
  public final Spinner appointmentTypeSpinner;

  /**
   * This is the layout root itself, not a child. bind takes it straight from the cast root without
   * a lookup, so it can never be reported as missing.
   */
  @NonNull
  public final LinearLayout bookAppointmentSetDetailsFragment;

  @NonNull
  public final ImageView btnRecurringClear;

  @NonNull
  public final AppCompatButton btnRecurringEdit;

  @NonNull
  public final Button cancelAppointmentType;

  @NonNull
  public final Button cancelStaff;

  @NonNull
  public final TextView confirmationEmailLabel;

  @NonNull
  public final RelativeLayout confirmationEmailLayout;

  @NonNull
  public final SwitchCompat confirmationEmailSwitch;

  @NonNull
  public final View durationLine;

  @NonNull
  public final Spinner durationSpinner;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final ImageView imgAddAddon;

  @NonNull
  public final ImageView imgInfoAddon;

  @NonNull
  public final ImageView imgInfoRecurring;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView recurringLabel;

  @NonNull
  public final RelativeLayout recurringLayout;

  @NonNull
  public final View recurringLine;

  @NonNull
  public final TextView recurringValue;

  @NonNull
  public final RelativeLayout resourceContainer;

  @NonNull
  public final View resourceLine;

  @NonNull
  public final Spinner resourcesSpinner;

  @NonNull
  public final RelativeLayout startEndTimeView;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final Spinner startTimeSpinner;

  /**
   * Only bind calls this constructor. The argument order at the call in bind must match this
   * parameter list exactly. Many parameters share a type, such as TextView or Spinner, so swapping
   * two of them would still compile but would wire the fields to the wrong views.
   */
  private FragmentBookAppointmentSetDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addOnsLabel, @NonNull ConstraintLayout addOnsLayout,
      @NonNull RecyclerView addOnsList, @NonNull Button appointmentDateButton,
      @NonNull TextView appointmentDateLabel, @NonNull TextView appointmentDurationLabel,
      @NonNull TextView appointmentEndTime, @NonNull EditText appointmentNotes,
      @NonNull TextInputLayout appointmentNotesFloat, @NonNull TextView appointmentResourceLabel,
      @NonNull Spinner appointmentStaff, @NonNull TextView appointmentStaffLabel,
      @NonNull View appointmentStartTimeLine, @NonNull TextView appointmentTypeLabel,
      @NonNull Spinner appointmentTypeSpinner,
      @NonNull LinearLayout bookAppointmentSetDetailsFragment, @NonNull ImageView btnRecurringClear,
      @NonNull AppCompatButton btnRecurringEdit, @NonNull Button cancelAppointmentType,
      @NonNull Button cancelStaff, @NonNull TextView confirmationEmailLabel,
      @NonNull RelativeLayout confirmationEmailLayout, @NonNull SwitchCompat confirmationEmailSwitch,
      @NonNull View durationLine, @NonNull Spinner durationSpinner, @NonNull TextView endTimeLabel,
      @NonNull ImageView imgAddAddon, @NonNull ImageView imgInfoAddon,
      @NonNull ImageView imgInfoRecurring, @NonNull ProgressBar progressIndicator,
      @NonNull TextView recurringLabel, @NonNull RelativeLayout recurringLayout,
      @NonNull View recurringLine, @NonNull TextView recurringValue,
      @NonNull RelativeLayout resourceContainer, @NonNull View resourceLine,
      @NonNull Spinner resourcesSpinner, @NonNull RelativeLayout startEndTimeView,
      @NonNull TextView startTimeLabel, @NonNull Spinner startTimeSpinner) {
    // There are no null checks here, and @NonNull is only an annotation. Non-null values are
    // guaranteed because bind breaks out of its lookup block before reaching the constructor
    // whenever a lookup returns null.
    this.rootView = rootView;
    this.addOnsLabel = addOnsLabel;
    this.addOnsLayout = addOnsLayout;
    this.addOnsList = addOnsList;
    this.appointmentDateButton = appointmentDateButton;
    this.appointmentDateLabel = appointmentDateLabel;
    this.appointmentDurationLabel = appointmentDurationLabel;
    this.appointmentEndTime = appointmentEndTime;
    this.appointmentNotes = appointmentNotes;
    this.appointmentNotesFloat = appointmentNotesFloat;
    this.appointmentResourceLabel = appointmentResourceLabel;
    this.appointmentStaff = appointmentStaff;
    this.appointmentStaffLabel = appointmentStaffLabel;
    this.appointmentStartTimeLine = appointmentStartTimeLine;
    this.appointmentTypeLabel = appointmentTypeLabel;
    this.appointmentTypeSpinner = appointmentTypeSpinner;
    this.bookAppointmentSetDetailsFragment = bookAppointmentSetDetailsFragment;
    this.btnRecurringClear = btnRecurringClear;
    this.btnRecurringEdit = btnRecurringEdit;
    this.cancelAppointmentType = cancelAppointmentType;
    this.cancelStaff = cancelStaff;
    this.confirmationEmailLabel = confirmationEmailLabel;
    this.confirmationEmailLayout = confirmationEmailLayout;
    this.confirmationEmailSwitch = confirmationEmailSwitch;
    this.durationLine = durationLine;
    this.durationSpinner = durationSpinner;
    this.endTimeLabel = endTimeLabel;
    this.imgAddAddon = imgAddAddon;
    this.imgInfoAddon = imgInfoAddon;
    this.imgInfoRecurring = imgInfoRecurring;
    this.progressIndicator = progressIndicator;
    this.recurringLabel = recurringLabel;
    this.recurringLayout = recurringLayout;
    this.recurringLine = recurringLine;
    this.recurringValue = recurringValue;
    this.resourceContainer = resourceContainer;
    this.resourceLine = resourceLine;
    this.resourcesSpinner = resourcesSpinner;
    this.startEndTimeView = startEndTimeView;
    this.startTimeLabel = startTimeLabel;
    this.startTimeSpinner = startTimeSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the view a host attaches to a parent or returns as its content.
    return rootView;
  }

  @NonNull
  public static FragmentBookAppointmentSetDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The parent is null here, so the layout root gets no parent-generated layout params, and the
    // result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookAppointmentSetDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done by hand below. With true,
    // LayoutInflater would return the parent instead of the layout root, and bind would then
    // search the wrong view. Passing the parent anyway still lets the root's layout params be
    // built for that parent type.
    View root = inflater.inflate(R.layout.fragment_book_appointment_set_details, parent, false);
    // Passing attachToParent as true with a null parent fails with a NullPointerException at
    // addView, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view that was inflated elsewhere, as long as it was built from
   * fragment_book_appointment_set_details and has a LinearLayout root.
   */
  @NonNull
  public static FragmentBookAppointmentSetDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The id is assigned before each lookup, so after a break it still holds the id that failed.
    // For example, if add_ons_list is absent, the first two lookups succeed, id equals
    // R.id.add_ons_list, and control jumps to the getResourceName call. Lookups run in a fixed
    // order and only the first missing id is reported, so restoring that view can expose the next
    // missing one on the following run.
    missingId: {
      id = R.id.add_ons_label;
      // findChildViewById searches the descendants of rootView and returns null when the id is
      // absent. The result is then cast to the declared type through the generic return, so a view
      // that exists but has the wrong class fails with a ClassCastException rather than the
      // missing-view error.
      TextView addOnsLabel = ViewBindings.findChildViewById(rootView, id);
      if (addOnsLabel == null) {
        break missingId;
      }

      id = R.id.add_ons_layout;
      ConstraintLayout addOnsLayout = ViewBindings.findChildViewById(rootView, id);
      if (addOnsLayout == null) {
        break missingId;
      }

      id = R.id.add_ons_list;
      RecyclerView addOnsList = ViewBindings.findChildViewById(rootView, id);
      if (addOnsList == null) {
        break missingId;
      }

      id = R.id.appointmentDateButton;
      Button appointmentDateButton = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDateButton == null) {
        break missingId;
      }

      id = R.id.appointmentDateLabel;
      TextView appointmentDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDateLabel == null) {
        break missingId;
      }

      id = R.id.appointmentDurationLabel;
      TextView appointmentDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (appointmentDurationLabel == null) {
        break missingId;
      }

      id = R.id.appointmentEndTime;
      TextView appointmentEndTime = ViewBindings.findChildViewById(rootView, id);
      if (appointmentEndTime == null) {
        break missingId;
      }

      id = R.id.appointmentNotes;
      EditText appointmentNotes = ViewBindings.findChildViewById(rootView, id);
      if (appointmentNotes == null) {
        break missingId;
      }

      id = R.id.appointmentNotesFloat;
      TextInputLayout appointmentNotesFloat = ViewBindings.findChildViewById(rootView, id);
      if (appointmentNotesFloat == null) {
        break missingId;
      }

      id = R.id.appointmentResourceLabel;
      TextView appointmentResourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (appointmentResourceLabel == null) {
        break missingId;
      }

      id = R.id.appointmentStaff;
      Spinner appointmentStaff = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStaff == null) {
        break missingId;
      }

      id = R.id.appointmentStaffLabel;
      TextView appointmentStaffLabel = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStaffLabel == null) {
        break missingId;
      }

      id = R.id.appointmentStartTimeLine;
      View appointmentStartTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStartTimeLine == null) {
        break missingId;
      }

      id = R.id.appointmentTypeLabel;
      TextView appointmentTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeLabel == null) {
        break missingId;
      }

      id = R.id.appointmentTypeSpinner;
      Spinner appointmentTypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeSpinner == null) {
        break missingId;
      }

      // This is an unchecked cast. A root that is not a LinearLayout throws a ClassCastException
      // here, after the first fifteen lookups have already succeeded, and it is not reported
      // through the missing-id path.
      LinearLayout bookAppointmentSetDetailsFragment = (LinearLayout) rootView;

      id = R.id.btn_recurring_clear;
      ImageView btnRecurringClear = ViewBindings.findChildViewById(rootView, id);
      if (btnRecurringClear == null) {
        break missingId;
      }

      id = R.id.btn_recurring_edit;
      AppCompatButton btnRecurringEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnRecurringEdit == null) {
        break missingId;
      }

      id = R.id.cancel_appointmentType;
      Button cancelAppointmentType = ViewBindings.findChildViewById(rootView, id);
      if (cancelAppointmentType == null) {
        break missingId;
      }

      id = R.id.cancel_staff;
      Button cancelStaff = ViewBindings.findChildViewById(rootView, id);
      if (cancelStaff == null) {
        break missingId;
      }

      id = R.id.confirmationEmailLabel;
      TextView confirmationEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEmailLabel == null) {
        break missingId;
      }

      id = R.id.confirmation_email_layout;
      RelativeLayout confirmationEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEmailLayout == null) {
        break missingId;
      }

      id = R.id.confirmationEmailSwitch;
      SwitchCompat confirmationEmailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (confirmationEmailSwitch == null) {
        break missingId;
      }

      id = R.id.durationLine;
      View durationLine = ViewBindings.findChildViewById(rootView, id);
      if (durationLine == null) {
        break missingId;
      }

      id = R.id.durationSpinner;
      Spinner durationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (durationSpinner == null) {
        break missingId;
      }

      id = R.id.endTimeLabel;
      TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.img_add_addon;
      ImageView imgAddAddon = ViewBindings.findChildViewById(rootView, id);
      if (imgAddAddon == null) {
        break missingId;
      }

      id = R.id.img_info_addon;
      ImageView imgInfoAddon = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoAddon == null) {
        break missingId;
      }

      id = R.id.img_info_recurring;
      ImageView imgInfoRecurring = ViewBindings.findChildViewById(rootView, id);
      if (imgInfoRecurring == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.recurring_label;
      TextView recurringLabel = ViewBindings.findChildViewById(rootView, id);
      if (recurringLabel == null) {
        break missingId;
      }

      id = R.id.recurring_layout;
      RelativeLayout recurringLayout = ViewBindings.findChildViewById(rootView, id);
      if (recurringLayout == null) {
        break missingId;
      }

      id = R.id.recurring_line;
      View recurringLine = ViewBindings.findChildViewById(rootView, id);
      if (recurringLine == null) {
        break missingId;
      }

      id = R.id.recurring_value;
      TextView recurringValue = ViewBindings.findChildViewById(rootView, id);
      if (recurringValue == null) {
        break missingId;
      }

      id = R.id.resourceContainer;
      RelativeLayout resourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (resourceContainer == null) {
        break missingId;
      }

      id = R.id.resourceLine;
      View resourceLine = ViewBindings.findChildViewById(rootView, id);
      if (resourceLine == null) {
        break missingId;
      }

      id = R.id.resourcesSpinner;
      Spinner resourcesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (resourcesSpinner == null) {
        break missingId;
      }

      id = R.id.startEndTimeView;
      RelativeLayout startEndTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startEndTimeView == null) {
        break missingId;
      }

      id = R.id.startTimeLabel;
      TextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.startTimeSpinner;
      Spinner startTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (startTimeSpinner == null) {
        break missingId;
      }

      // This line is reached only when all 39 child lookups have returned non-null. rootView is
      // cast again because the constructor takes both the private root field and the public root
      // field.
      return new FragmentBookAppointmentSetDetailsBinding((LinearLayout) rootView, addOnsLabel,
          addOnsLayout, addOnsList, appointmentDateButton, appointmentDateLabel,
          appointmentDurationLabel, appointmentEndTime, appointmentNotes, appointmentNotesFloat,
          appointmentResourceLabel, appointmentStaff, appointmentStaffLabel,
          appointmentStartTimeLine, appointmentTypeLabel, appointmentTypeSpinner,
          bookAppointmentSetDetailsFragment, btnRecurringClear, btnRecurringEdit,
          cancelAppointmentType, cancelStaff, confirmationEmailLabel, confirmationEmailLayout,
          confirmationEmailSwitch, durationLine, durationSpinner, endTimeLabel, imgAddAddon,
          imgInfoAddon, imgInfoRecurring, progressIndicator, recurringLabel, recurringLayout,
          recurringLine, recurringValue, resourceContainer, resourceLine, resourcesSpinner,
          startEndTimeView, startTimeLabel, startTimeSpinner);
    }
    // This line is reached only through a break from the lookup block. getResourceName turns the
    // numeric id into its readable "package:id/name" form so that the message names the view
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // For the example above, the message ends with "id/add_ons_list". The exception is an
    // unchecked NullPointerException, so it propagates out of inflate unless a caller catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
