/*
 * Exposes the two SubtitleCheckbox children of the double checkbox layout through a binding whose
 * root is a LinearLayout. The inflate overloads build the layout, add it to a parent only on
 * request, and delegate to bind. bind checks for both checkboxes in order and throws on the first
 * one that is absent. bind also works for a view inflated by other means, as long as that view is
 * a LinearLayout.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.SubtitleCheckbox;

public final class ViewDoubleCheckboxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubtitleCheckbox checkboxOne;

  @NonNull
  public final SubtitleCheckbox checkboxTwo;

  @NonNull
  public static ViewDoubleCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoubleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root itself; a given parent only
    // supplies layout params until addView below.
    final View root = inflater.inflate(R.layout.view_double_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewDoubleCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull SubtitleCheckbox checkboxOne, @NonNull SubtitleCheckbox checkboxTwo) {
    this.rootView = rootView;
    this.checkboxOne = checkboxOne;
    this.checkboxTwo = checkboxTwo;
  }

  @NonNull
  public static ViewDoubleCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox_one;
      // The target type is inferred from the variable, so a view with this id that is not a
      // SubtitleCheckbox fails with a ClassCastException rather than the missing-view error.
      SubtitleCheckbox checkboxOne = ViewBindings.findChildViewById(rootView, R.id.checkbox_one);
      if (checkboxOne == null) {
        break missingId;
      }

      id = R.id.checkbox_two;
      SubtitleCheckbox checkboxTwo = ViewBindings.findChildViewById(rootView, R.id.checkbox_two);
      if (checkboxTwo == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout even when both checkboxes were
      // found.
      return new ViewDoubleCheckboxBinding((LinearLayout) rootView, checkboxOne, checkboxTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
