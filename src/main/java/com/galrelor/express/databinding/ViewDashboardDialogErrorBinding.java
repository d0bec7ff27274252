/*
 * Wraps the error dialog layout, whose LinearLayout root is the only view it exposes. Both inflate
 * methods end in bind, which checks the root for null and casts it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

public final class ViewDashboardDialogErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDashboardDialogErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ViewDashboardDialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardDialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the root to parent only on request. That request needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.view_dashboard_dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardDialogErrorBinding bind(@NonNull View rootView) {
    // @NonNull is not checked at run time, so this test makes a null root fail at once, with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups happen here, so any LinearLayout is accepted as the root.
    return new ViewDashboardDialogErrorBinding((LinearLayout) rootView);
  }
}
