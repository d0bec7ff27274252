/*
 * Binds the view_actionbar_spinner layout, a LinearLayout root holding one required TextView. Both
 * inflate overloads inflate without attaching and pass the root to bind. If the TextView is
 * absent, bind throws a NullPointerException that names its id.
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

public final class ViewActionbarSpinnerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionbarSpinner;

  private ViewActionbarSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView actionbarSpinner) {
    this.rootView = rootView;
    this.actionbarSpinner = actionbarSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionbarSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionbarSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation; asking for it with a null parent throws
    // NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.view_actionbar_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionbarSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break leaves id holding the missing view's id, which is turned into a
    // resource name for the message.
    missingId: {
      id = R.id.actionbar_spinner;
      TextView actionbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (actionbarSpinner == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewActionbarSpinnerBinding((LinearLayout) rootView, actionbarSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
