/*
 * Binds the view_formula_note_activity layout: a RelativeLayout root holding an included toolbar
 * and a RecyclerView for the formula notes list. bind finds the toolbar's view and wraps it in
 * ViewToolbarBinding, then finds the list. It throws naming the first ID that is missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewFormulaNoteActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested holder for the included toolbar; the toolbar's own views are reached through it rather
   * than through this class.
   */
  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final RecyclerView formulaNotesListView;

  private ViewFormulaNoteActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull RecyclerView formulaNotesListView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.formulaNotesListView = formulaNotesListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFormulaNoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFormulaNoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_formula_note_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFormulaNoteActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is checked and bound before the list is looked up. If both are absent, the
      // message names app_toolbar.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.formulaNotesListView;
      RecyclerView formulaNotesListView = ViewBindings.findChildViewById(rootView, id);
      if (formulaNotesListView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RelativeLayout fails with
      // ClassCastException after both lookups succeed.
      return new ViewFormulaNoteActivityBinding((RelativeLayout) rootView, binding_appToolbar,
          formulaNotesListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
