/*
 * Typed view binding for the reports fragment layout. It inflates or wraps a ConstraintLayout root
 * and exposes the toolbar as a nested binding, a background view and two text buttons as final
 * fields. Both inflate overloads end in bind, which looks up each view by id in a fixed order and
 * throws if any is absent. A binding object therefore exists only when every view was found.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

/**
 * A view binding class for the view: fragment_reports
 */
public final class FragmentReportsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView dashboardButton;

  @NonNull
  public final TextView salesButton;

  private FragmentReportsBinding(@NonNull ConstraintLayout rootView, @NonNull ViewToolbarBinding appToolbar,
      @NonNull View backgroundView, @NonNull TextView dashboardButton, @NonNull TextView salesButton) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.backgroundView = backgroundView;
    this.dashboardButton = dashboardButton;
    this.salesButton = salesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added by hand afterwards, so it is attached at
    // most once; if attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_reports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the id that failed;
    // for example, if the dashboard button is absent, id is R.id.dashboard_button when the
    // exception is built.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = rootView.findViewById(id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so it is wrapped in its own binding rather than exposed
      // as a raw view.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.background_view;
      View backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.dashboard_button;
      TextView dashboardButton = rootView.findViewById(id);
      if (dashboardButton == null) {
        break missingId;
      }

      id = R.id.sales_button;
      TextView salesButton = rootView.findViewById(id);
      if (salesButton == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentReportsBinding((ConstraintLayout) rootView, binding_appToolbar,
          backgroundView, dashboardButton, salesButton);
    }
    // Converts the failing numeric id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
