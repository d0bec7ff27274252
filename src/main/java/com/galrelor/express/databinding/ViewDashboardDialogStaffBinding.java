/*
 * Binds the staff dialog layout, exposing a name text and a photo image under a RelativeLayout
 * root. The inflate methods create the tree and call bind, which looks up staffName and then
 * staff_photo_view. bind throws NullPointerException naming the first id it cannot find, and
 * returns a binding only when both views are present.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewDashboardDialogStaffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView staffName;

  @NonNull
  public final ImageView staffPhotoView;

  private ViewDashboardDialogStaffBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView staffName, @NonNull ImageView staffPhotoView) {
    this.rootView = rootView;
    this.staffName = staffName;
    this.staffPhotoView = staffPhotoView;
  }

  @NonNull
  public static ViewDashboardDialogStaffBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardDialogStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and the root is added by hand only when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_dashboard_dialog_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardDialogStaffBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.staffName;
      TextView staffName = ViewBindings.findChildViewById(rootView, id);
      if (staffName == null) {
        break missingId;
      }

      // The photo id is staff_photo_view while the field is staffPhotoView. The name text is
      // looked up first, so a layout missing both views reports staffName.
      id = R.id.staff_photo_view;
      ImageView staffPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (staffPhotoView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted dialog bindings, this one needs a RelativeLayout root, and
      // any other type fails the cast.
      return new ViewDashboardDialogStaffBinding((RelativeLayout) rootView, staffName,
          staffPhotoView);
    }
    // id holds whichever lookup failed last, and that id alone is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
