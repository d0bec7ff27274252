/*
 * Holds typed references to the program selection screen: a toolbar include and programsListView
 * under a RelativeLayout root. The inflate overloads load activity_select_programs and hand the
 * root to bind. bind requires the toolbar and then the list, wraps the toolbar in its own binding,
 * and throws a NullPointerException naming the first missing id.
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

public final class ActivitySelectProgramsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  /**
   * Found by the camel-case id programsListView, which must match the layout's declared id
   * exactly.
   */
  @NonNull
  public final ListView programsListView;

  private ActivitySelectProgramsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull ListView programsListView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.programsListView = programsListView;
  }

  @NonNull
  public static ActivitySelectProgramsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectProgramsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_programs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectProgramsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.programsListView;
      ListView programsListView = ViewBindings.findChildViewById(rootView, id);
      if (programsListView == null) {
        break missingId;
      }

      return new ActivitySelectProgramsBinding((RelativeLayout) rootView, binding_appToolbar,
          programsListView);
    }
    // Reached only through a break, when id still holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
