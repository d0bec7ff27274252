/*
 * Binds the compare dialog layout to typed fields so callers get its divider, two text views and
 * star image without doing their own lookups. Both inflate methods build the view tree and pass it
 * to bind, and bind also accepts a root that was inflated elsewhere. bind looks each child up by
 * id in a fixed order and stops at the first one it cannot find. All fields are final and set
 * once.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewDashboardDialogCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView newClientText;

  @NonNull
  public final TextView returningClientText;

  @NonNull
  public final ImageView star;

  private ViewDashboardDialogCompareBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TextView newClientText, @NonNull TextView returningClientText,
      @NonNull ImageView star) {
    this.rootView = rootView;
    this.divider = divider;
    this.newClientText = newClientText;
    this.returningClientText = returningClientText;
    this.star = star;
  }

  @NonNull
  public static ViewDashboardDialogCompareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // view tree.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardDialogCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView afterwards. A
    // call with attachToParent set to true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dashboard_dialog_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardDialogCompareBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.newClientText;
      TextView newClientText = ViewBindings.findChildViewById(rootView, id);
      if (newClientText == null) {
        break missingId;
      }

      id = R.id.returningClientText;
      TextView returningClientText = ViewBindings.findChildViewById(rootView, id);
      if (returningClientText == null) {
        break missingId;
      }

      id = R.id.star;
      ImageView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new ViewDashboardDialogCompareBinding((LinearLayout) rootView, divider, newClientText,
          returningClientText, star);
    }
    // id still holds the last id that was tried. For example, if a layout lacks only the star, the
    // code arrives here with id equal to R.id.star and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
