/*
 * Binds the schedule-action dialog layout, which has a LinearLayout root, to typed references for
 * its eight buttons. Callers either inflate the layout through one of the two inflate overloads or
 * pass an already inflated view to bind. Both routes end in bind, which looks up every button by
 * id and creates the object only when all of them are present. The fields are final and set once
 * in the private constructor, so a binding always holds the views found at bind time.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class DialogScheduleActionBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the view it receives to LinearLayout, so a root of
   * another type fails with ClassCastException, and only after all eight buttons have been found.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addAvailabilityButton;

  @NonNull
  public final Button addUnavailabilityButton;

  @NonNull
  public final Button bookAppointmentButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteAvailabilityButton;

  @NonNull
  public final Button deleteUnavailabilityButton;

  @NonNull
  public final Button editAvailabilityButton;

  @NonNull
  public final Button editUnavailabilityButton;

  /**
   * This constructor is private, so bind is the only path here that creates an instance, and it
   * does so only after every argument has been checked for null.
   */
  private DialogScheduleActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button addAvailabilityButton, @NonNull Button addUnavailabilityButton,
      @NonNull Button bookAppointmentButton, @NonNull Button cancelButton,
      @NonNull Button deleteAvailabilityButton, @NonNull Button deleteUnavailabilityButton,
      @NonNull Button editAvailabilityButton, @NonNull Button editUnavailabilityButton) {
    this.rootView = rootView;
    this.addAvailabilityButton = addAvailabilityButton;
    this.addUnavailabilityButton = addUnavailabilityButton;
    this.bookAppointmentButton = bookAppointmentButton;
    this.cancelButton = cancelButton;
    this.deleteAvailabilityButton = deleteAvailabilityButton;
    this.deleteUnavailabilityButton = deleteUnavailabilityButton;
    this.editAvailabilityButton = editAvailabilityButton;
    this.editUnavailabilityButton = editUnavailabilityButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScheduleActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScheduleActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached: a given parent only supplies layout params for the root, and
    // attaching is done by hand below. When attachToParent is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_schedule_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScheduleActionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each lookup first stores its id in id, so a break out of this block leaves id naming the
    // missing view. Lookups run in field order, so only the first absent view is reported.
    // Example: if editAvailabilityButton is absent, the six lookups before it succeed, and the
    // message ends with that view's resource name.
    missingId: {
      id = R.id.addAvailabilityButton;
      Button addAvailabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (addAvailabilityButton == null) {
        break missingId;
      }

      id = R.id.addUnavailabilityButton;
      Button addUnavailabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (addUnavailabilityButton == null) {
        break missingId;
      }

      id = R.id.bookAppointmentButton;
      Button bookAppointmentButton = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointmentButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.deleteAvailabilityButton;
      Button deleteAvailabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAvailabilityButton == null) {
        break missingId;
      }

      id = R.id.deleteUnavailabilityButton;
      Button deleteUnavailabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteUnavailabilityButton == null) {
        break missingId;
      }

      id = R.id.editAvailabilityButton;
      Button editAvailabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (editAvailabilityButton == null) {
        break missingId;
      }

      id = R.id.editUnavailabilityButton;
      Button editUnavailabilityButton = ViewBindings.findChildViewById(rootView, id);
      if (editUnavailabilityButton == null) {
        break missingId;
      }

      return new DialogScheduleActionBinding((LinearLayout) rootView, addAvailabilityButton,
          addUnavailabilityButton, bookAppointmentButton, cancelButton, deleteAvailabilityButton,
          deleteUnavailabilityButton, editAvailabilityButton, editUnavailabilityButton);
    }
    // getResourceName turns the int id into a package:type/entry string, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
