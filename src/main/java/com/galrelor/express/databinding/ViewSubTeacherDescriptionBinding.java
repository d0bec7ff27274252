/*
 * Binds the teacher description layout: a RelativeLayout root holding two TextViews and an
 * ImageView for a photo. inflate creates the layout detached and passes it to bind. bind resolves
 * line_one, line_two and staff_photo_view in that order and throws a NullPointerException naming
 * the first id it cannot find. A layout lacking any of the three therefore cannot be bound.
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

public final class ViewSubTeacherDescriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lineOne;

  @NonNull
  public final TextView lineTwo;

  @NonNull
  public final ImageView staffPhotoView;

  private ViewSubTeacherDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView lineOne, @NonNull TextView lineTwo, @NonNull ImageView staffPhotoView) {
    this.rootView = rootView;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.staffPhotoView = staffPhotoView;
  }

  @NonNull
  public static ViewSubTeacherDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubTeacherDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens below when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_sub_teacher_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubTeacherDescriptionBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.line_one;
      TextView lineOne = ViewBindings.findChildViewById(rootView, id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.line_two;
      TextView lineTwo = ViewBindings.findChildViewById(rootView, id);
      if (lineTwo == null) {
        break missingId;
      }

      id = R.id.staff_photo_view;
      ImageView staffPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (staffPhotoView == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top view is a RelativeLayout.
      return new ViewSubTeacherDescriptionBinding((RelativeLayout) rootView, lineOne, lineTwo,
          staffPhotoView);
    }
    // id still holds the last lookup attempted. For example, if both text views exist but the
    // photo view does not, the message names staff_photo_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
