/*
 * Holds typed references to the staff tip image item layout, whose root is a CheckableFrameLayout
 * holding the staff ImageView. inflate builds the tree and passes it to bind. bind looks up the
 * image by id and throws a NullPointerException naming the resource when it is missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CheckableFrameLayout;

public final class ItemStaffTipImageBinding implements ViewBinding {
  @NonNull
  private final CheckableFrameLayout rootView;

  @NonNull
  public final ImageView staffImage;

  @NonNull
  public static ItemStaffTipImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public CheckableFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaffTipImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params and attaching happens below. A
    // true flag with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_staff_tip_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ItemStaffTipImageBinding(@NonNull CheckableFrameLayout rootView,
      @NonNull ImageView staffImage) {
    this.rootView = rootView;
    this.staffImage = staffImage;
  }

  @NonNull
  public static ItemStaffTipImageBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leads to the throw, with id set to the id of the view that was
    // not found.
    missingId: {
      id = R.id.staff_image;
      ImageView staffImage = ViewBindings.findChildViewById(rootView, id);
      if (staffImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CheckableFrameLayout; any other root type throws
      // ClassCastException.
      return new ItemStaffTipImageBinding((CheckableFrameLayout) rootView, staffImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
