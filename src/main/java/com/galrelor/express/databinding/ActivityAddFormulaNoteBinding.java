/*
 * Binds the add-formula-note layout, giving typed access to the toolbar binding and the note's
 * EditText. The inflate overloads both call bind after inflating. bind looks the views up in a
 * fixed order and fails fast on the first missing id. The root must be a RelativeLayout, or the
 * cast in bind throws.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ActivityAddFormulaNoteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final EditText formulaNoteEditText;

  @NonNull
  public static ActivityAddFormulaNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFormulaNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and attaching happens manually below. A null
    // parent with attachToParent true therefore fails on addView.
    View root = inflater.inflate(R.layout.activity_add_formula_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFormulaNoteBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before the EditText is searched. If the toolbar layout itself is
      // missing a required view, that error surfaces here even when formulaNoteEditText is also
      // absent.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.formulaNoteEditText;
      EditText formulaNoteEditText = ViewBindings.findChildViewById(rootView, id);
      if (formulaNoteEditText == null) {
        break missingId;
      }

      return new ActivityAddFormulaNoteBinding((RelativeLayout) rootView, binding_appToolbar,
          formulaNoteEditText);
    }
    // id still holds whichever lookup broke out. Toolbar is checked first, so it is the one
    // reported when both views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityAddFormulaNoteBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull EditText formulaNoteEditText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.formulaNoteEditText = formulaNoteEditText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
