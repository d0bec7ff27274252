/*
 * Binds the appointment requests layout, whose root view is itself the fragment container, so no
 * id lookup is done. bind casts the root to FrameLayout and stores that one object as both
 * rootView and appointmentRequestsFragmentContainer. Both inflate overloads end in bind, and a
 * root that is not a FrameLayout throws ClassCastException.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

public final class ActivityAppointmentRequestsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appointmentRequestsFragmentContainer;

  @NonNull
  public static ActivityAppointmentRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppointmentRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, then added by hand if requested, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_appointment_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppointmentRequestsBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the casts, and casting null succeeds. Without this check a
    // null would be stored in both non-null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout appointmentRequestsFragmentContainer = (FrameLayout) rootView;

    return new ActivityAppointmentRequestsBinding((FrameLayout) rootView,
        appointmentRequestsFragmentContainer);
  }

  private ActivityAppointmentRequestsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appointmentRequestsFragmentContainer) {
    this.rootView = rootView;
    this.appointmentRequestsFragmentContainer = appointmentRequestsFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
