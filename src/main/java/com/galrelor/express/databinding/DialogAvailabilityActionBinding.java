/*
 * Gives typed access to the views of the availability-action dialog layout: four buttons and three
 * text views. The inflate overloads build the view tree and pass its root to bind. bind looks up
 * each required child by id and either returns a binding holding all of them or throws, naming the
 * first one absent. Callers reach the views through the public final fields and the root through
 * getRoot.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class DialogAvailabilityActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button allFollowingButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button onlyThisButton;

  @NonNull
  public final Button pastAndFutureButton;

  @NonNull
  public final TextView recurringDays;

  @NonNull
  public final TextView recurringTime;

  @NonNull
  public final TextView recurringTitle;

  private DialogAvailabilityActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button allFollowingButton, @NonNull Button cancelButton,
      @NonNull Button onlyThisButton, @NonNull Button pastAndFutureButton,
      @NonNull TextView recurringDays, @NonNull TextView recurringTime,
      @NonNull TextView recurringTitle) {
    this.rootView = rootView;
    this.allFollowingButton = allFollowingButton;
    this.cancelButton = cancelButton;
    this.onlyThisButton = onlyThisButton;
    this.pastAndFutureButton = pastAndFutureButton;
    this.recurringDays = recurringDays;
    this.recurringTime = recurringTime;
    this.recurringTitle = recurringTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAvailabilityActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAvailabilityActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes bind get the layout's own root rather than the
    // parent. The view is added by hand below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_availability_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAvailabilityActionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a view is missing the break leaves id naming
    // exactly that view. Lookups run in a fixed order and stop at the first absence.
    missingId: {
      id = R.id.allFollowingButton;
      Button allFollowingButton = ViewBindings.findChildViewById(rootView, id);
      if (allFollowingButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.onlyThisButton;
      Button onlyThisButton = ViewBindings.findChildViewById(rootView, id);
      if (onlyThisButton == null) {
        break missingId;
      }

      id = R.id.pastAndFutureButton;
      Button pastAndFutureButton = ViewBindings.findChildViewById(rootView, id);
      if (pastAndFutureButton == null) {
        break missingId;
      }

      id = R.id.recurringDays;
      TextView recurringDays = ViewBindings.findChildViewById(rootView, id);
      if (recurringDays == null) {
        break missingId;
      }

      id = R.id.recurringTime;
      TextView recurringTime = ViewBindings.findChildViewById(rootView, id);
      if (recurringTime == null) {
        break missingId;
      }

      id = R.id.recurringTitle;
      TextView recurringTitle = ViewBindings.findChildViewById(rootView, id);
      if (recurringTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or the cast throws ClassCastException.
      return new DialogAvailabilityActionBinding((LinearLayout) rootView, allFollowingButton,
          cancelButton, onlyThisButton, pastAndFutureButton, recurringDays, recurringTime,
          recurringTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so the message carries the full resource name of the missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
