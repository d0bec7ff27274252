/*
 * Wraps the dashboard no-data subview, whose only exposed view is its LinearLayout root. inflate
 * builds the layout, attaches it only if asked, and passes it to bind. bind checks the root for
 * null and casts it, because no child views are needed.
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

public final class LayoutDashboardSubviewNoDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutDashboardSubviewNoDataBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardSubviewNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardSubviewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true and a null parent,
    // addView throws.
    View root = inflater.inflate(R.layout.layout_dashboard_subview_no_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardSubviewNoDataBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than LinearLayout fails this cast with a ClassCastException.
    return new LayoutDashboardSubviewNoDataBinding((LinearLayout) rootView);
  }
}
