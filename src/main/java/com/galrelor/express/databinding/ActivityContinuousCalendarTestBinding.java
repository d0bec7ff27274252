/*
 * Binds the activity_continuous_calendar_test layout, whose FrameLayout root holds a single
 * ContinuousCalendarView. inflate builds the view tree and passes it to bind, which finds the
 * calendar by ID or throws NullPointerException naming the absent view.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ContinuousCalendarView;

public final class ActivityContinuousCalendarTestBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContinuousCalendarView contDatePicker;

  private ActivityContinuousCalendarTestBinding(@NonNull FrameLayout rootView,
      @NonNull ContinuousCalendarView contDatePicker) {
    this.rootView = rootView;
    this.contDatePicker = contDatePicker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContinuousCalendarTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContinuousCalendarTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout parameters even when not attaching; it must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_continuous_calendar_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContinuousCalendarTestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the calendar is absent, control leaves the block and the message below resolves this id
      // to its resource name.
      id = R.id.cont_date_picker;
      ContinuousCalendarView contDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (contDatePicker == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, otherwise the cast throws.
      return new ActivityContinuousCalendarTestBinding((FrameLayout) rootView, contDatePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
