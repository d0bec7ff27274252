/*
 * Holds typed references to the children of the view_schedule_list_item_unavailability layout: a
 * divider, a photo image and initials text, start, end and two time-line texts, and several
 * containers. Callers either inflate the layout with one of the two inflate overloads or pass an
 * existing root to bind, and both paths end in bind. bind looks up each child by ID in a fixed
 * order and either builds the instance or throws on the first child it cannot find. References are
 * set once in the private constructor, so a binding stays tied to the one view tree it was built
 * from.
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

public final class ViewScheduleListItemUnavailabilityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final TextView initialsText;

  /**
   * This is the root view itself rather than a looked-up child, so it always refers to the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout scheduleitemBackground;

  @NonNull
  public final RelativeLayout scheduleitemItemDrawable;

  @NonNull
  public final TextView scheduleitemItemEndTime;

  @NonNull
  public final TextView scheduleitemItemStartTime;

  @NonNull
  public final TextView scheduleitemItemTimeBottomLine;

  @NonNull
  public final TextView scheduleitemItemTimeTopLine;

  @NonNull
  public final RelativeLayout scheduleitemUnavailabilityContainer;

  @NonNull
  public final RelativeLayout staffPhotoViewContainer;

  @NonNull
  public final LinearLayout timeContainer;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has returned a non-null view.
   */
  private ViewScheduleListItemUnavailabilityBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView imageHolder, @NonNull TextView initialsText,
      @NonNull RelativeLayout scheduleitemBackground,
      @NonNull RelativeLayout scheduleitemItemDrawable, @NonNull TextView scheduleitemItemEndTime,
      @NonNull TextView scheduleitemItemStartTime, @NonNull TextView scheduleitemItemTimeBottomLine,
      @NonNull TextView scheduleitemItemTimeTopLine,
      @NonNull RelativeLayout scheduleitemUnavailabilityContainer,
      @NonNull RelativeLayout staffPhotoViewContainer, @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageHolder = imageHolder;
    this.initialsText = initialsText;
    this.scheduleitemBackground = scheduleitemBackground;
    this.scheduleitemItemDrawable = scheduleitemItemDrawable;
    this.scheduleitemItemEndTime = scheduleitemItemEndTime;
    this.scheduleitemItemStartTime = scheduleitemItemStartTime;
    this.scheduleitemItemTimeBottomLine = scheduleitemItemTimeBottomLine;
    this.scheduleitemItemTimeTopLine = scheduleitemItemTimeTopLine;
    this.scheduleitemUnavailabilityContainer = scheduleitemUnavailabilityContainer;
    this.staffPhotoViewContainer = staffPhotoViewContainer;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing a null parent and false means the view is not attached and gets no layout parameters
   * from a parent.
   */
  @NonNull
  public static ViewScheduleListItemUnavailabilityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleListItemUnavailabilityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and that root is what bind needs. A given parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.view_schedule_list_item_unavailability, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, because it is cast to one. Each child is found with
   * ViewBindings.findChildViewById, which returns null when no descendant has the ID.
   */
  @NonNull
  public static ViewScheduleListItemUnavailabilityBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the error code below it and skips the
    // return. Getting through all lookups returns from inside the block.
    missingId: {
      id = R.id.divider;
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

      // No lookup and no ID check here. If the root is not a RelativeLayout, a ClassCastException
      // is thrown at this point, after the first three lookups have succeeded.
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

      id = R.id.scheduleitem_item_time_bottom_line;
      TextView scheduleitemItemTimeBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemItemTimeBottomLine == null) {
        break missingId;
      }

      id = R.id.scheduleitem_item_time_top_line;
      TextView scheduleitemItemTimeTopLine = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemItemTimeTopLine == null) {
        break missingId;
      }

      id = R.id.scheduleitem_unavailability_container;
      RelativeLayout scheduleitemUnavailabilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemUnavailabilityContainer == null) {
        break missingId;
      }

      id = R.id.staff_photo_view_container;
      RelativeLayout staffPhotoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (staffPhotoViewContainer == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // The root is cast again here for rootView, so rootView and scheduleitemBackground share one
      // reference.
      return new ViewScheduleListItemUnavailabilityBinding((RelativeLayout) rootView, divider,
          imageHolder, initialsText, scheduleitemBackground, scheduleitemItemDrawable,
          scheduleitemItemEndTime, scheduleitemItemStartTime, scheduleitemItemTimeBottomLine,
          scheduleitemItemTimeTopLine, scheduleitemUnavailabilityContainer,
          staffPhotoViewContainer, timeContainer);
    }
    // id still holds the ID of the first lookup that failed. For example, if divider and
    // image_holder are found but initials_text is not, id is R.id.initials_text, and the message
    // ends with that resource's full name, ending in id/initials_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
