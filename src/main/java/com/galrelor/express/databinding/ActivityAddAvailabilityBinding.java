/*
 * Binds the add-availability screen's layout to typed view references. inflate builds the tree
 * from R.layout.activity_add_availability and hands its top view to bind. bind looks up each
 * required child by id and passes them all to the private constructor. A failed lookup ends the
 * search with a NullPointerException naming that id, so an instance exists only when every listed
 * view was found. The included toolbar is wrapped in its own ViewToolbarBinding rather than kept
 * as a bare view, and every field is final, so each reference stays tied to the tree it was found
 * in.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.StaffListItem;

/**
 * Implements ViewBinding, whose one method, getRoot, hands back the RelativeLayout at the top of
 * this layout; every other view is reached through the public fields.
 */
public final class ActivityAddAvailabilityBinding implements ViewBinding {
  /**
   * The top view given to bind, cast to RelativeLayout when the instance is built, so a layout
   * whose top view is another class fails with ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not a plain view but the binding of the included toolbar, made by ViewToolbarBinding.bind from
   * the view found under R.id.app_toolbar, so the toolbar's own children are reached through this
   * object.
   */
  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final Button availableForButton;

  @NonNull
  public final TextView availableForLabel;

  @NonNull
  public final View availableForLine;

  @NonNull
  public final Button dateButton;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final View dateLine;

  @NonNull
  public final Button daysButton;

  @NonNull
  public final TextView daysLabel;

  @NonNull
  public final View daysLine;

  @NonNull
  public final EditText descriptionEditText;

  @NonNull
  public final TextInputLayout descriptionFloat;

  @NonNull
  public final Button endDateButton;

  @NonNull
  public final TextView endDateLabel;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final Spinner endTimeSpinner;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final View locationLine;

  @NonNull
  public final Spinner locationSpinner;

  @NonNull
  public final RadioButton multiDayRadioButton;

  @NonNull
  public final RadioButton ongoingRadioButton;

  @NonNull
  public final Spinner publicDisplaySpinner;

  @NonNull
  public final RadioButton singleDayRadioButton;

  @NonNull
  public final TextView staffDetailsPlaceHolderText;

  /**
   * Typed as StaffListItem, so the view found under R.id.staffView must be that class or a
   * subclass for bind to succeed.
   */
  @NonNull
  public final StaffListItem staffView;

  @NonNull
  public final Button startDateButton;

  @NonNull
  public final RelativeLayout startDateEndDateView;

  @NonNull
  public final TextView startDateLabel;

  @NonNull
  public final View startDateLine;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final View startTimeLine;

  @NonNull
  public final Spinner startTimeSpinner;

  @NonNull
  public final TextView typeOfAvailabilityLabel;

  /**
   * Private, so instances come only from bind; each argument is stored as given in the field of
   * the same name, with no checks here because bind has already turned any missing view into an
   * exception.
   */
  private ActivityAddAvailabilityBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull Button availableForButton,
      @NonNull TextView availableForLabel, @NonNull View availableForLine,
      @NonNull Button dateButton, @NonNull TextView dateLabel, @NonNull View dateLine,
      @NonNull Button daysButton, @NonNull TextView daysLabel, @NonNull View daysLine,
      @NonNull EditText descriptionEditText, @NonNull TextInputLayout descriptionFloat,
      @NonNull Button endDateButton, @NonNull TextView endDateLabel, @NonNull TextView endTimeLabel,
      @NonNull Spinner endTimeSpinner, @NonNull TextView locationLabel,
      @NonNull View locationLine, @NonNull Spinner locationSpinner,
      @NonNull RadioButton multiDayRadioButton, @NonNull RadioButton ongoingRadioButton,
      @NonNull Spinner publicDisplaySpinner, @NonNull RadioButton singleDayRadioButton,
      @NonNull TextView staffDetailsPlaceHolderText, @NonNull StaffListItem staffView,
      @NonNull Button startDateButton, @NonNull RelativeLayout startDateEndDateView,
      @NonNull TextView startDateLabel, @NonNull View startDateLine,
      @NonNull TextView startTimeLabel, @NonNull View startTimeLine,
      @NonNull Spinner startTimeSpinner, @NonNull TextView typeOfAvailabilityLabel) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.availableForButton = availableForButton;
    this.availableForLabel = availableForLabel;
    this.availableForLine = availableForLine;
    this.dateButton = dateButton;
    this.dateLabel = dateLabel;
    this.dateLine = dateLine;
    this.daysButton = daysButton;
    this.daysLabel = daysLabel;
    this.daysLine = daysLine;
    this.descriptionEditText = descriptionEditText;
    this.descriptionFloat = descriptionFloat;
    this.endDateButton = endDateButton;
    this.endDateLabel = endDateLabel;
    this.endTimeLabel = endTimeLabel;
    this.endTimeSpinner = endTimeSpinner;
    this.locationLabel = locationLabel;
    this.locationLine = locationLine;
    this.locationSpinner = locationSpinner;
    this.multiDayRadioButton = multiDayRadioButton;
    this.ongoingRadioButton = ongoingRadioButton;
    this.publicDisplaySpinner = publicDisplaySpinner;
    this.singleDayRadioButton = singleDayRadioButton;
    this.staffDetailsPlaceHolderText = staffDetailsPlaceHolderText;
    this.staffView = staffView;
    this.startDateButton = startDateButton;
    this.startDateEndDateView = startDateEndDateView;
    this.startDateLabel = startDateLabel;
    this.startDateLine = startDateLine;
    this.startTimeLabel = startTimeLabel;
    this.startTimeLine = startTimeLine;
    this.startTimeSpinner = startTimeSpinner;
    this.typeOfAvailabilityLabel = typeOfAvailabilityLabel;
  }

  /**
   * Returns the exact view that was passed to bind, not a parent or a wrapper, so callers can add
   * it to a window or container directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent, the layout_ attributes of the top view get no
   * container to turn them into LayoutParams, and nothing is attached, so the caller places
   * getRoot itself.
   */
  @NonNull
  public static ActivityAddAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddAvailabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching: with true, LayoutInflater would return the
    // parent instead of the layout's own top view, and bind needs that top view. Passing parent
    // still lets the top view's layout_ attributes become LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.activity_add_availability, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it; the
    // new view becomes the parent's last child before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the ids in a fixed order, and that order decides which id is reported when several are
   * missing. For example, with both dateButton and staffView absent, the message names dateButton
   * because its check comes first. findChildViewById is generic, so each found view is cast on
   * assignment to its typed local, and a view of the wrong class fails there with
   * ClassCastException instead of reaching the message below.
   */
  @NonNull
  public static ActivityAddAvailabilityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only the return at the end of this block leaves the method normally; falling out of the
    // block happens only through a break, and every break leads to the throw below.
    missingId: {
      // id is reassigned before each lookup so that, at any break, it holds the id of the view
      // that was just searched for.
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // Wraps the toolbar at once, so that call completes before any later id in this block is
      // looked up.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.availableForButton;
      Button availableForButton = ViewBindings.findChildViewById(rootView, id);
      if (availableForButton == null) {
        break missingId;
      }

      id = R.id.availableForLabel;
      TextView availableForLabel = ViewBindings.findChildViewById(rootView, id);
      if (availableForLabel == null) {
        break missingId;
      }

      id = R.id.availableForLine;
      View availableForLine = ViewBindings.findChildViewById(rootView, id);
      if (availableForLine == null) {
        break missingId;
      }

      id = R.id.dateButton;
      Button dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateLine;
      View dateLine = ViewBindings.findChildViewById(rootView, id);
      if (dateLine == null) {
        break missingId;
      }

      id = R.id.daysButton;
      Button daysButton = ViewBindings.findChildViewById(rootView, id);
      if (daysButton == null) {
        break missingId;
      }

      id = R.id.daysLabel;
      TextView daysLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysLabel == null) {
        break missingId;
      }

      id = R.id.daysLine;
      View daysLine = ViewBindings.findChildViewById(rootView, id);
      if (daysLine == null) {
        break missingId;
      }

      id = R.id.descriptionEditText;
      EditText descriptionEditText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEditText == null) {
        break missingId;
      }

      id = R.id.descriptionFloat;
      TextInputLayout descriptionFloat = ViewBindings.findChildViewById(rootView, id);
      if (descriptionFloat == null) {
        break missingId;
      }

      id = R.id.endDateButton;
      Button endDateButton = ViewBindings.findChildViewById(rootView, id);
      if (endDateButton == null) {
        break missingId;
      }

      id = R.id.endDateLabel;
      TextView endDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (endDateLabel == null) {
        break missingId;
      }

      id = R.id.endTimeLabel;
      TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.endTimeSpinner;
      Spinner endTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (endTimeSpinner == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.locationLine;
      View locationLine = ViewBindings.findChildViewById(rootView, id);
      if (locationLine == null) {
        break missingId;
      }

      id = R.id.locationSpinner;
      Spinner locationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (locationSpinner == null) {
        break missingId;
      }

      id = R.id.multiDayRadioButton;
      RadioButton multiDayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (multiDayRadioButton == null) {
        break missingId;
      }

      id = R.id.ongoingRadioButton;
      RadioButton ongoingRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (ongoingRadioButton == null) {
        break missingId;
      }

      id = R.id.publicDisplaySpinner;
      Spinner publicDisplaySpinner = ViewBindings.findChildViewById(rootView, id);
      if (publicDisplaySpinner == null) {
        break missingId;
      }

      id = R.id.singleDayRadioButton;
      RadioButton singleDayRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (singleDayRadioButton == null) {
        break missingId;
      }

      id = R.id.staffDetailsPlaceHolderText;
      TextView staffDetailsPlaceHolderText = ViewBindings.findChildViewById(rootView, id);
      if (staffDetailsPlaceHolderText == null) {
        break missingId;
      }

      id = R.id.staffView;
      StaffListItem staffView = ViewBindings.findChildViewById(rootView, id);
      if (staffView == null) {
        break missingId;
      }

      id = R.id.startDateButton;
      Button startDateButton = ViewBindings.findChildViewById(rootView, id);
      if (startDateButton == null) {
        break missingId;
      }

      id = R.id.startDateEndDateView;
      RelativeLayout startDateEndDateView = ViewBindings.findChildViewById(rootView, id);
      if (startDateEndDateView == null) {
        break missingId;
      }

      id = R.id.startDateLabel;
      TextView startDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (startDateLabel == null) {
        break missingId;
      }

      id = R.id.startDateLine;
      View startDateLine = ViewBindings.findChildViewById(rootView, id);
      if (startDateLine == null) {
        break missingId;
      }

      id = R.id.startTimeLabel;
      TextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.startTimeLine;
      View startTimeLine = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLine == null) {
        break missingId;
      }

      id = R.id.startTimeSpinner;
      Spinner startTimeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (startTimeSpinner == null) {
        break missingId;
      }

      id = R.id.typeOfAvailabilityLabel;
      TextView typeOfAvailabilityLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeOfAvailabilityLabel == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view. The cast of rootView happens here,
      // after all ids were found, so a wrongly typed top view is noticed only once nothing is
      // missing.
      return new ActivityAddAvailabilityBinding((RelativeLayout) rootView, binding_appToolbar,
          availableForButton, availableForLabel, availableForLine, dateButton, dateLabel, dateLine,
          daysButton, daysLabel, daysLine, descriptionEditText, descriptionFloat, endDateButton,
          endDateLabel, endTimeLabel, endTimeSpinner, locationLabel, locationLine, locationSpinner,
          multiDayRadioButton, ongoingRadioButton, publicDisplaySpinner, singleDayRadioButton,
          staffDetailsPlaceHolderText, staffView, startDateButton, startDateEndDateView,
          startDateLabel, startDateLine, startTimeLabel, startTimeLine, startTimeSpinner,
          typeOfAvailabilityLabel);
    }
    // Turns the numeric id into a readable name for the message. For example, a missing date
    // button gives "Missing required view with ID: com.galrelor.express:id/dateButton".
    String missingId = rootView.getResources().getResourceName(id);
    // Always throws when reached, so bind either returns a fully filled binding or no binding at
    // all; it never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
