/*
 * Holds the arrow image and text of one layout, whose root is a RelativeLayout, as public final
 * fields. Both inflate methods inflate the layout detached, attach it only on request and then
 * call bind. bind checks the two child IDs in a fixed order and builds the binding only when both
 * resolve. A missing child ends the lookups early and raises an exception that names it.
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

public final class ViewServiceFilterParentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowSelector;

  @NonNull
  public final TextView serviceFilterParentText;

  @NonNull
  public static ViewServiceFilterParentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root has no parent group to take layout parameters from and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceFilterParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root. The
    // literal false keeps attaching under the control of attachToParent.
    View root = inflater.inflate(R.layout.view_service_filter_parent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewServiceFilterParentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowSelector, @NonNull TextView serviceFilterParentText) {
    this.rootView = rootView;
    this.arrowSelector = arrowSelector;
    this.serviceFilterParentText = serviceFilterParentText;
  }

  @NonNull
  public static ViewServiceFilterParentBinding bind(@NonNull View rootView) {
    int id;
    // If arrowSelector is absent, the block is left at once with id still R.id.arrowSelector, so
    // the second lookup never runs and the message names the arrow view.
    missingId: {
      id = R.id.arrowSelector;
      ImageView arrowSelector = ViewBindings.findChildViewById(rootView, id);
      if (arrowSelector == null) {
        break missingId;
      }

      id = R.id.service_filter_parent_text;
      TextView serviceFilterParentText = ViewBindings.findChildViewById(rootView, id);
      if (serviceFilterParentText == null) {
        break missingId;
      }

      return new ViewServiceFilterParentBinding((RelativeLayout) rootView, arrowSelector,
          serviceFilterParentText);
    }
    // Reached only through a break. getResourceName turns the failing numeric ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
