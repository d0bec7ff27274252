/*
 * Wraps one inflated appointment list row so callers reach its child views through typed final
 * fields instead of repeated lookups. Both inflate overloads build the row from its layout
 * resource and pass it to bind. bind looks up each required id under the root in a fixed order and
 * stops at the first one that is absent. If every view is found it builds the holder; otherwise
 * the name of the first missing id becomes the message of a NullPointerException.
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

public final class ViewMulticapAppointmentListItemBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot. bind casts the same object into multicapContainer,
   * so both fields refer to one view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageHolder;

  @NonNull
  public final TextView initialsText;

  @NonNull
  public final TextView multicapAppointmentIndicatorValue;

  @NonNull
  public final View multicapCollapseIndicator;

  @NonNull
  public final LinearLayout multicapContainer;

  @NonNull
  public final View multicapExpandIndicator;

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

  /**
   * Private, so instances come only from bind, which has already found every argument; each
   * reference is stored without further checks.
   */
  private ViewMulticapAppointmentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull ImageView imageHolder, @NonNull TextView initialsText,
      @NonNull TextView multicapAppointmentIndicatorValue,
      @NonNull View multicapCollapseIndicator, @NonNull LinearLayout multicapContainer,
      @NonNull View multicapExpandIndicator,
      @NonNull RelativeLayout scheduleitemApptTitleContainer,
      @NonNull RelativeLayout scheduleitemBackground,
      @NonNull RelativeLayout scheduleitemItemDrawable, @NonNull TextView scheduleitemItemEndTime,
      @NonNull TextView scheduleitemItemStartTime,
      @NonNull TextView scheduleitemListItemAppointmentLine1,
      @NonNull TextView scheduleitemListItemAppointmentLine2,
      @NonNull TextView scheduleitemListItemAppointmentLine3, @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.imageHolder = imageHolder;
    this.initialsText = initialsText;
    this.multicapAppointmentIndicatorValue = multicapAppointmentIndicatorValue;
    this.multicapCollapseIndicator = multicapCollapseIndicator;
    this.multicapContainer = multicapContainer;
    this.multicapExpandIndicator = multicapExpandIndicator;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater gives the root no parent layout params, so a caller that adds
   * the row to a container later must handle sizing itself.
   */
  @NonNull
  public static ViewMulticapAppointmentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMulticapAppointmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent. The parent is still passed so the root gets layout params that fit it, and the
    // view is then added by hand when attachToParent is set.
    View root = inflater.inflate(R.layout.view_multicap_appointment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout at the top of this layout, because it is cast without a type
   * check; any other root type raises ClassCastException.
   */
  @NonNull
  public static ViewMulticapAppointmentListItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was not
    // found.
    int id;
    // Labelled block: a missing view breaks out of it to the error path below and skips the return
    // at its end.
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

      id = R.id.multicap_appointment_indicator_value;
      TextView multicapAppointmentIndicatorValue = ViewBindings.findChildViewById(rootView, id);
      if (multicapAppointmentIndicatorValue == null) {
        break missingId;
      }

      id = R.id.multicap_collapse_indicator;
      View multicapCollapseIndicator = ViewBindings.findChildViewById(rootView, id);
      if (multicapCollapseIndicator == null) {
        break missingId;
      }

      // The root itself is the container, so no lookup is made and this step cannot hit the
      // missing-id path.
      LinearLayout multicapContainer = (LinearLayout) rootView;

      id = R.id.multicap_expand_indicator;
      View multicapExpandIndicator = ViewBindings.findChildViewById(rootView, id);
      if (multicapExpandIndicator == null) {
        break missingId;
      }

      id = R.id.scheduleitem_appt_title_container;
      RelativeLayout scheduleitemApptTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemApptTitleContainer == null) {
        break missingId;
      }

      id = R.id.scheduleitem_background;
      RelativeLayout scheduleitemBackground = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemBackground == null) {
        break missingId;
      }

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

      // Reached only when all fifteen lookups succeeded. The root is passed twice, once as
      // rootView and once as multicapContainer.
      return new ViewMulticapAppointmentListItemBinding((LinearLayout) rootView, divider,
          imageHolder, initialsText, multicapAppointmentIndicatorValue, multicapCollapseIndicator,
          multicapContainer, multicapExpandIndicator, scheduleitemApptTitleContainer,
          scheduleitemBackground, scheduleitemItemDrawable, scheduleitemItemEndTime,
          scheduleitemItemStartTime, scheduleitemListItemAppointmentLine1,
          scheduleitemListItemAppointmentLine2, scheduleitemListItemAppointmentLine3, timeContainer);
    }
    // Converts the numeric id into its resource name, for example
    // "com.galrelor.express:id/divider". This makes the message say which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the scheduleitem_background lookup returns null, the message is the fixed
    // prefix followed by that id's resource name, and the lookups after it are never tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
