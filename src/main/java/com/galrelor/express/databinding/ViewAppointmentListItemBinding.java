/*
 * Gives typed access to the views of an appointment list row. inflate creates the row from its
 * layout and passes the root to bind. bind looks up each required child by id in a fixed order and
 * stops at the first one it cannot find, reporting that id in a NullPointerException. The
 * constructor only stores the looked-up views, so every public field is non-null once an instance
 * exists and is either found under the same root or is that root.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewAppointmentListItemBinding implements ViewBinding {
  /**
   * The row's root view; the public scheduleitemBackground field refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final TextView initialsText;

  @NonNull
  public final ImageView noWaiverView;

  @NonNull
  public final RelativeLayout scheduleitemApptTitleContainer;

  @NonNull
  public final RelativeLayout scheduleitemBackground;

  @NonNull
  public final RelativeLayout scheduleitemItemDrawable;

  @NonNull
  public final TextView scheduleitemItemEndTime;

  @NonNull
  public final TextView scheduleitemItemStartTime;

  @NonNull
  public final TextView scheduleitemListItemAppointmentLine1;

  @NonNull
  public final TextView scheduleitemListItemAppointmentLine2;

  @NonNull
  public final TextView scheduleitemListItemAppointmentLine3;

  @NonNull
  public final LinearLayout timeContainer;

  private ViewAppointmentListItemBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull ImageView imageHolder, @NonNull TextView initialsText,
      @NonNull ImageView noWaiverView, @NonNull RelativeLayout scheduleitemApptTitleContainer,
      @NonNull RelativeLayout scheduleitemBackground,
      @NonNull RelativeLayout scheduleitemItemDrawable, @NonNull TextView scheduleitemItemEndTime,
      @NonNull TextView scheduleitemItemStartTime,
      @NonNull TextView scheduleitemListItemAppointmentLine1,
      @NonNull TextView scheduleitemListItemAppointmentLine2,
      @NonNull TextView scheduleitemListItemAppointmentLine3,
      @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageHolder = imageHolder;
    this.initialsText = initialsText;
    this.noWaiverView = noWaiverView;
    this.scheduleitemApptTitleContainer = scheduleitemApptTitleContainer;
    this.scheduleitemBackground = scheduleitemBackground;
    this.scheduleitemItemDrawable = scheduleitemItemDrawable;
    this.scheduleitemItemEndTime = scheduleitemItemEndTime;
    this.scheduleitemItemStartTime = scheduleitemItemStartTime;
    this.scheduleitemListItemAppointmentLine1 = scheduleitemListItemAppointmentLine1;
    this.scheduleitemListItemAppointmentLine2 = scheduleitemListItemAppointmentLine2;
    this.scheduleitemListItemAppointmentLine3 = scheduleitemListItemAppointmentLine3;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppointmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppointmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params for the root,
    // while attaching is left to the explicit addView below. parent must be non-null whenever
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.view_appointment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppointmentListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before looking it up, so a break leaves id holding the first missing
    // view. For example, with divider present but image_holder absent, the block exits with
    // R.id.image_holder and the message names that resource.
    missingId: {
      id = R.id.divider;
      // findChildViewById searches below rootView, not rootView itself, so the root's own view is
      // taken directly further down.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image_holder;
      ImageView imageHolder = ViewBindings.findChildViewById(rootView, id);
      if (imageHolder == null) {
        break missingId;
      }

      id = R.id.initials_text;
      TextView initialsText = ViewBindings.findChildViewById(rootView, id);
      if (initialsText == null) {
        break missingId;
      }

      id = R.id.no_waiver_view;
      ImageView noWaiverView = ViewBindings.findChildViewById(rootView, id);
      if (noWaiverView == null) {
        break missingId;
      }

      id = R.id.scheduleitem_appt_title_container;
      RelativeLayout scheduleitemApptTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemApptTitleContainer == null) {
        break missingId;
      }

      // The background is the root itself rather than a child lookup. This cast, like the one in
      // the return, fails with a ClassCastException if bind is given a root that is not a
      // RelativeLayout.
      RelativeLayout scheduleitemBackground = (RelativeLayout) rootView;

      id = R.id.scheduleitem_item_drawable;
      RelativeLayout scheduleitemItemDrawable = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemItemDrawable == null) {
        break missingId;
      }

      id = R.id.scheduleitem_item_end_time;
      TextView scheduleitemItemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemItemEndTime == null) {
        break missingId;
      }

      id = R.id.scheduleitem_item_start_time;
      TextView scheduleitemItemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemItemStartTime == null) {
        break missingId;
      }

      id = R.id.scheduleitem_list_item_appointment_line1;
      TextView scheduleitemListItemAppointmentLine1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemListItemAppointmentLine1 == null) {
        break missingId;
      }

      id = R.id.scheduleitem_list_item_appointment_line2;
      TextView scheduleitemListItemAppointmentLine2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemListItemAppointmentLine2 == null) {
        break missingId;
      }

      id = R.id.scheduleitem_list_item_appointment_line3;
      TextView scheduleitemListItemAppointmentLine3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemListItemAppointmentLine3 == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every argument passed here is non-null.
      return new ViewAppointmentListItemBinding((RelativeLayout) rootView, divider, imageHolder,
          initialsText, noWaiverView, scheduleitemApptTitleContainer, scheduleitemBackground,
          scheduleitemItemDrawable, scheduleitemItemEndTime, scheduleitemItemStartTime,
          scheduleitemListItemAppointmentLine1, scheduleitemListItemAppointmentLine2,
          scheduleitemListItemAppointmentLine3, timeContainer);
    }
    // Only reached through a break; getResourceName turns the numeric id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
