/*
 * Binds an expandable filter group layout with a LinearLayout root. It has a header row holding a
 * title TextView and an arrow ImageView, plus a LinearLayout for the group's children. inflate
 * loads the layout detached and optionally adds it to a parent, then hands the view to bind. bind
 * looks up the four children in turn and builds the binding only if all of them exist; otherwise
 * it throws naming the first one missing.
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

public final class ViewServiceFilterChildExpandableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowSelector;

  @NonNull
  public final TextView childParentHeader;

  @NonNull
  public final LinearLayout childParentList;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public static ViewServiceFilterChildExpandableBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned
    // LinearLayout to a container itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceFilterChildExpandableBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflater while attaching is left to the next step;
    // parent must be non-null whenever attachToParent is true.
    final View view = inflater.inflate(R.layout.view_service_filter_child_expandable, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewServiceFilterChildExpandableBinding bind(@NonNull View rootView) {
    @NonNull ImageView arrowSelector;
    @NonNull TextView childParentHeader;
    @NonNull LinearLayout childParentList;
    @NonNull LinearLayout headerLayout;
    int id;
    // The lookup order is arrowSelector, childParentHeader, childParentList, headerLayout, and id
    // always holds the one being tried. If only childParentList is absent, the break fires after
    // the third lookup and the message names childParentList.
    missingId: {
      id = R.id.arrowSelector;
      arrowSelector = ViewBindings.findChildViewById(rootView, id);
      if (arrowSelector == null) {
        break missingId;
      }

      id = R.id.childParentHeader;
      childParentHeader = ViewBindings.findChildViewById(rootView, id);
      if (childParentHeader == null) {
        break missingId;
      }

      id = R.id.childParentList;
      childParentList = ViewBindings.findChildViewById(rootView, id);
      if (childParentList == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with any other root type throws
      // ClassCastException.
      return new ViewServiceFilterChildExpandableBinding((LinearLayout) rootView, arrowSelector,
          childParentHeader, childParentList, headerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Only bind calls this constructor, after every lookup has succeeded, which is why all four view
   * fields can be non-null.
   */
  private ViewServiceFilterChildExpandableBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowSelector, @NonNull TextView childParentHeader,
      @NonNull LinearLayout childParentList, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.arrowSelector = arrowSelector;
    this.childParentHeader = childParentHeader;
    this.childParentList = childParentList;
    this.headerLayout = headerLayout;
  }
}
