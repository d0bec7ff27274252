/*
 * Wraps a sales-filter dropdown row whose layout root is a single TextView, and offers ways to
 * inflate that row or bind to one already inflated.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

public final class ViewSalesFilterDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSalesFilterDropdownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSalesFilterDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSalesFilterDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand when asked; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_sales_filter_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSalesFilterDropdownItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The view must be a TextView, or the cast throws ClassCastException.
    return new ViewSalesFilterDropdownItemBinding((TextView) rootView);
  }
}
