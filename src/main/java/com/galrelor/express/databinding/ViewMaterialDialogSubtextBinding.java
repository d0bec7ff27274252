/*
 * Wraps the view_material_dialog_subtext layout, a LinearLayout root with one required bodyText
 * child. inflate builds the tree and hands it to bind, which looks up the TextView once and keeps
 * both references.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * Binding for a view containing a {@link TextView}.
 */
public final class ViewMaterialDialogSubtextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public static ViewMaterialDialogSubtextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMaterialDialogSubtextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it supply layout parameters. Adding the view
    // afterwards means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_material_dialog_subtext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMaterialDialogSubtextBinding bind(@NonNull View rootView) {
    TextView bodyText = ViewBindings.findChildViewById(rootView, R.id.bodyText);
    if (bodyText == null) {
      // Fails at bind time with the resource name of the missing id rather than returning a
      // binding whose field is null.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bodyText)));
    }
    // The cast throws ClassCastException if rootView is not a LinearLayout.
    return new ViewMaterialDialogSubtextBinding((LinearLayout) rootView, bodyText);
  }

  private ViewMaterialDialogSubtextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
  }
}
