/*
 * Exposes the extra-staff text, the staff name text and the photo container of the dashboard staff
 * subview as fields. inflate creates the layout unattached, adds it to parent only when asked, and
 * then calls bind. bind finds the three views under a RelativeLayout root in a fixed order and
 * throws, naming the first one that is missing.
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

public final class LayoutDashboardSubviewStaffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalStaff;

  @NonNull
  public final TextView staffName;

  @NonNull
  public final LinearLayout staffPhotoViewContainer;

  private LayoutDashboardSubviewStaffBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalStaff, @NonNull TextView staffName,
      @NonNull LinearLayout staffPhotoViewContainer) {
    this.rootView = rootView;
    this.additionalStaff = additionalStaff;
    this.staffName = staffName;
    this.staffPhotoViewContainer = staffPhotoViewContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardSubviewStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must place the returned root in a view
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardSubviewStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent provide layout parameters without
    // adopting the view. The view is added below only if the flag is set, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.layout_dashboard_subview_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardSubviewStaffBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    missingId: {
      id = R.id.additionalStaff;
      TextView additionalStaff = ViewBindings.findChildViewById(rootView, id);
      if (additionalStaff == null) {
        break missingId;
      }

      id = R.id.staffName;
      TextView staffName = ViewBindings.findChildViewById(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      // This is the only lookup whose id uses underscores; it must match the id in the layout, or
      // bind throws.
      id = R.id.staff_photo_view_container;
      LinearLayout staffPhotoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (staffPhotoViewContainer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new LayoutDashboardSubviewStaffBinding((RelativeLayout) rootView, additionalStaff,
          staffName, staffPhotoViewContainer);
    }
    // id still holds the failed lookup, so a missing staffName is reported by that name, after
    // additionalStaff was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
