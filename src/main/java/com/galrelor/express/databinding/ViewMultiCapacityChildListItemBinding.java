/*
 * Binds the multi-capacity child list item layout. Its RelativeLayout root holds a divider, an
 * image holder, initials text, a no-waiver image, a title container, a drawable container, start
 * and end time texts, three appointment text lines and a time container. inflate creates the tree
 * and delegates to bind, which resolves twelve children by id in a fixed order and stops with
 * NullPointerException at the first missing one. The root is exposed twice, through getRoot and
 * through scheduleitemBackground.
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

/**
 * Binding for a multi-capacity child list item.
 */
public final class ViewMultiCapacityChildListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under the divider id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  /**
   * Must be an ImageView or a subclass; another class under image_holder throws ClassCastException
   * in bind.
   */
  @NonNull
  public final ImageView imageHolder;

  /**
   * Bound independently of imageHolder; both are always present, and which one shows is left to
   * the caller.
   */
  @NonNull
  public final TextView initialsText;

  /**
   * Required like the others, so a layout variant without no_waiver_view cannot be bound.
   */
  @NonNull
  public final ImageView noWaiverView;

  /**
   * A RelativeLayout container looked up by id; bind does not check how it relates to the three
   * appointment lines.
   */
  @NonNull
  public final RelativeLayout scheduleitemApptTitleContainer;

  /**
   * root view
   */
  @NonNull
  public final RelativeLayout scheduleitemBackground;

  /**
   * Despite the drawable in its id, this is a RelativeLayout container, and bind casts to that
   * type.
   */
  @NonNull
  public final RelativeLayout scheduleitemItemDrawable;

  /**
   * End and start times are separate TextViews with no shared formatting in this class.
   */
  @NonNull
  public final TextView scheduleitemItemEndTime;

  @NonNull
  public final TextView scheduleitemItemStartTime;

  /**
   * The three appointment lines are independent required TextViews, checked in the order 1, 2, 3.
   */
  @NonNull
  public final TextView scheduleitemListItemAppointmentLine1;

  @NonNull
  public final TextView scheduleitemListItemAppointmentLine2;

  @NonNull
  public final TextView scheduleitemListItemAppointmentLine3;

  /**
   * A LinearLayout, unlike the RelativeLayout containers above, so the view under time_container
   * must match that class.
   */
  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public static ViewMultiCapacityChildListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached item with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMultiCapacityChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout parameters on the item,
    // which list containers usually rely on.
    View root = inflater.inflate(R.layout.view_multi_capacity_child_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here, so adapters typically pass false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMultiCapacityChildListItemBinding bind(@NonNull View rootView) {
    // The first lookup; if divider is missing, none of the later ids are checked.
    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
    if (divider == null) {
      // Each failure names the missing resource, so a mismatched layout is reported by id rather
      // than by a later null field.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.divider)));
    }
    ImageView imageHolder = ViewBindings.findChildViewById(rootView, R.id.image_holder);
    if (imageHolder == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.image_holder)));
    }
    TextView initialsText = ViewBindings.findChildViewById(rootView, R.id.initials_text);
    if (initialsText == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.initials_text)));
    }
    ImageView noWaiverView = ViewBindings.findChildViewById(rootView, R.id.no_waiver_view);
    if (noWaiverView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.no_waiver_view)));
    }
    RelativeLayout scheduleitemApptTitleContainer = ViewBindings.findChildViewById(rootView, R.id.scheduleitem_appt_title_container);
    if (scheduleitemApptTitleContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scheduleitem_appt_title_container)));
    }
    // Taken as the root itself with no lookup or null check, so only the cast can fail here.
    RelativeLayout scheduleitemBackground = (RelativeLayout) rootView;
    RelativeLayout scheduleitemItemDrawable = ViewBindings.findChildViewById(rootView, R.id.scheduleitem_item_drawable);
    if (scheduleitemItemDrawable == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scheduleitem_item_drawable)));
    }
    // The end time is looked up before the start time; the order only decides which missing id is
    // reported first.
    TextView scheduleitemItemEndTime = ViewBindings.findChildViewById(rootView, R.id.scheduleitem_item_end_time);
    if (scheduleitemItemEndTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scheduleitem_item_end_time)));
    }
    TextView scheduleitemItemStartTime = ViewBindings.findChildViewById(rootView, R.id.scheduleitem_item_start_time);
    if (scheduleitemItemStartTime == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scheduleitem_item_start_time)));
    }
    TextView scheduleitemListItemAppointmentLine1 = ViewBindings.findChildViewById(rootView, R.id.scheduleitem_list_item_appointment_line1);
    if (scheduleitemListItemAppointmentLine1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scheduleitem_list_item_appointment_line1)));
    }
    TextView scheduleitemListItemAppointmentLine2 = ViewBindings.findChildViewById(rootView, R.id.scheduleitem_list_item_appointment_line2);
    if (scheduleitemListItemAppointmentLine2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scheduleitem_list_item_appointment_line2)));
    }
    TextView scheduleitemListItemAppointmentLine3 = ViewBindings.findChildViewById(rootView, R.id.scheduleitem_list_item_appointment_line3);
    if (scheduleitemListItemAppointmentLine3 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.scheduleitem_list_item_appointment_line3)));
    }
    // The last check, so reaching the constructor means all twelve lookups succeeded.
    LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, R.id.time_container);
    if (timeContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.time_container)));
    }
    // rootView and scheduleitemBackground receive the same object, so changes made through either
    // field affect the same view.
    return new ViewMultiCapacityChildListItemBinding((RelativeLayout) rootView, divider, imageHolder,
        initialsText, noWaiverView, scheduleitemApptTitleContainer, scheduleitemBackground,
        scheduleitemItemDrawable, scheduleitemItemEndTime, scheduleitemItemStartTime,
        scheduleitemListItemAppointmentLine1, scheduleitemListItemAppointmentLine2,
        scheduleitemListItemAppointmentLine3, timeContainer);
  }

  /**
   * Private, so bind is the only way in, and every argument has passed its null check or is the
   * cast root.
   */
  private ViewMultiCapacityChildListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View divider, @NonNull ImageView imageHolder, @NonNull TextView initialsText,
      @NonNull ImageView noWaiverView,
      @NonNull RelativeLayout scheduleitemApptTitleContainer,
      @NonNull RelativeLayout scheduleitemBackground,
      @NonNull RelativeLayout scheduleitemItemDrawable,
      @NonNull TextView scheduleitemItemEndTime, @NonNull TextView scheduleitemItemStartTime,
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
}
