/*
 * Holds direct references to the views of the schedule class list item: a RelativeLayout root with
 * capacity image, time, title line, headcount and waitlist children. inflate creates the layout
 * and hands it to bind. bind looks up each required child by id and builds the binding only when
 * every one is found. The constructor trusts its arguments, so bind is where the view tree gets
 * checked.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FillableImageView;

public final class ViewScheduleListClassItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object as scheduleitemBackground, because bind passes the root
   * for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout classCapacityFillableImageContainer;

  /**
   * Declared as FillableImageView, so the view with this id must be of that class or the lookup's
   * cast fails.
   */
  @NonNull
  public final FillableImageView classCapacityImage;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView headcountText;

  /**
   * The root itself, not a child; bind assigns it by casting rootView.
   */
  @NonNull
  public final RelativeLayout scheduleitemBackground;

  @NonNull
  public final RelativeLayout scheduleitemClassTitleContainer;

  @NonNull
  public final RelativeLayout scheduleitemItemDrawable;

  @NonNull
  public final TextView scheduleitemItemEndTime;

  @NonNull
  public final TextView scheduleitemItemStartTime;

  @NonNull
  public final TextView scheduleitemListItemClassLine1;

  @NonNull
  public final TextView scheduleitemListItemClassLine2;

  @NonNull
  public final TextView scheduleitemListItemClassLine3;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView waitlistCount;

  @NonNull
  public final RelativeLayout waitlistLayout;

  /**
   * Private, so each instance comes from bind, which has already checked every view for null.
   */
  private ViewScheduleListClassItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout classCapacityFillableImageContainer,
      @NonNull FillableImageView classCapacityImage, @NonNull View divider,
      @NonNull TextView headcountText, @NonNull RelativeLayout scheduleitemBackground,
      @NonNull RelativeLayout scheduleitemClassTitleContainer,
      @NonNull RelativeLayout scheduleitemItemDrawable, @NonNull TextView scheduleitemItemEndTime,
      @NonNull TextView scheduleitemItemStartTime,
      @NonNull TextView scheduleitemListItemClassLine1,
      @NonNull TextView scheduleitemListItemClassLine2,
      @NonNull TextView scheduleitemListItemClassLine3, @NonNull LinearLayout timeContainer,
      @NonNull TextView waitlistCount, @NonNull RelativeLayout waitlistLayout) {
    this.rootView = rootView;
    this.classCapacityFillableImageContainer = classCapacityFillableImageContainer;
    this.classCapacityImage = classCapacityImage;
    this.divider = divider;
    this.headcountText = headcountText;
    this.scheduleitemBackground = scheduleitemBackground;
    this.scheduleitemClassTitleContainer = scheduleitemClassTitleContainer;
    this.scheduleitemItemDrawable = scheduleitemItemDrawable;
    this.scheduleitemItemEndTime = scheduleitemItemEndTime;
    this.scheduleitemItemStartTime = scheduleitemItemStartTime;
    this.scheduleitemListItemClassLine1 = scheduleitemListItemClassLine1;
    this.scheduleitemListItemClassLine2 = scheduleitemListItemClassLine2;
    this.scheduleitemListItemClassLine3 = scheduleitemListItemClassLine3;
    this.timeContainer = timeContainer;
    this.waitlistCount = waitlistCount;
    this.waitlistLayout = waitlistLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewScheduleListClassItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container applies layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewScheduleListClassItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_schedule_list_class_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewScheduleListClassItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break the error message names the view
    // that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception below. Reaching the
    // return at its end means every view was found.
    missingId: {
      id = R.id.class_capacity_fillable_image_container;
      // findChildViewById searches inside rootView and returns a generic type. The assignment
      // casts the result, so a view of the wrong class throws ClassCastException before the null
      // check.
      RelativeLayout classCapacityFillableImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (classCapacityFillableImageContainer == null) {
        break missingId;
      }

      id = R.id.class_capacity_image;
      FillableImageView classCapacityImage = ViewBindings.findChildViewById(rootView, id);
      if (classCapacityImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headcountText;
      TextView headcountText = ViewBindings.findChildViewById(rootView, id);
      if (headcountText == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break out of the block; a root that is not a
      // RelativeLayout throws ClassCastException.
      RelativeLayout scheduleitemBackground = (RelativeLayout) rootView;

      id = R.id.scheduleitem_class_title_container;
      RelativeLayout scheduleitemClassTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemClassTitleContainer == null) {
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

      id = R.id.scheduleitem_list_item_class_line1;
      TextView scheduleitemListItemClassLine1 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemListItemClassLine1 == null) {
        break missingId;
      }

      id = R.id.scheduleitem_list_item_class_line2;
      TextView scheduleitemListItemClassLine2 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemListItemClassLine2 == null) {
        break missingId;
      }

      id = R.id.scheduleitem_list_item_class_line3;
      TextView scheduleitemListItemClassLine3 = ViewBindings.findChildViewById(rootView, id);
      if (scheduleitemListItemClassLine3 == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      id = R.id.waitlist_count;
      TextView waitlistCount = ViewBindings.findChildViewById(rootView, id);
      if (waitlistCount == null) {
        break missingId;
      }

      id = R.id.waitlist_layout;
      RelativeLayout waitlistLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitlistLayout == null) {
        break missingId;
      }

      // rootView is passed twice: once as the root for getRoot and once as scheduleitemBackground.
      return new ViewScheduleListClassItemBinding((RelativeLayout) rootView,
          classCapacityFillableImageContainer, classCapacityImage, divider, headcountText,
          scheduleitemBackground, scheduleitemClassTitleContainer, scheduleitemItemDrawable,
          scheduleitemItemEndTime, scheduleitemItemStartTime, scheduleitemListItemClassLine1,
          scheduleitemListItemClassLine2, scheduleitemListItemClassLine3, timeContainer,
          waitlistCount, waitlistLayout);
    }
    // getResourceName turns the failing id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
