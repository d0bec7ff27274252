/*
 * Binds a services row layout: a LinearLayout root with a time TextView and a title TextView,
 * exposed as final fields. inflate creates the row and hands it to bind. bind finds both children
 * by id in order, service_time then service_title, and throws a NullPointerException naming the
 * first one missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewStaffServicesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView serviceTime;

  @NonNull
  public final TextView serviceTitle;

  private ViewStaffServicesRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView serviceTime, @NonNull TextView serviceTitle) {
    this.rootView = rootView;
    this.serviceTime = serviceTime;
    this.serviceTitle = serviceTitle;
  }

  @NonNull
  public static ViewStaffServicesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStaffServicesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The row is added to it below when attachToParent
    // is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.view_staff_services_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStaffServicesRowBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.service_time;
      TextView serviceTime = ViewBindings.findChildViewById(rootView, id);
      if (serviceTime == null) {
        break missingId;
      }

      id = R.id.service_title;
      TextView serviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitle == null) {
        break missingId;
      }

      // The cast assumes the bound view's root is a LinearLayout; a root of another type fails
      // here with ClassCastException.
      return new ViewStaffServicesRowBinding((LinearLayout) rootView, serviceTime, serviceTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
