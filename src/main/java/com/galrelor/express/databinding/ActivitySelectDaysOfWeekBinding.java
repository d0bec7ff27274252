/*
 * Holds typed references to the days-of-week selection screen: a toolbar include and a list under
 * a RelativeLayout root. Inflating loads activity_select_days_of_week, and bind checks the toolbar
 * first, then the list. It throws a NullPointerException with the first missing id's name, or else
 * builds the instance.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ActivitySelectDaysOfWeekBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final ListView list;

  private ActivitySelectDaysOfWeekBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull ListView list) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.list = list;
  }

  @NonNull
  public static ActivitySelectDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectDaysOfWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_days_of_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectDaysOfWeekBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      // The list uses the platform id android.R.id.list rather than an app id, so a missing list
      // is reported under the android package name.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout.
      return new ActivitySelectDaysOfWeekBinding((RelativeLayout) rootView, binding_appToolbar,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
