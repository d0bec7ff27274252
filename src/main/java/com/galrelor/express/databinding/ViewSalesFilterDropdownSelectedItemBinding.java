/*
 * Wraps a layout whose root is a single TextView. inflate builds the view from
 * R.layout.view_sales_filter_dropdown_selected_item and passes it to bind, which casts the root
 * and keeps it for getRoot.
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

public final class ViewSalesFilterDropdownSelectedItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static ViewSalesFilterDropdownSelectedItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSalesFilterDropdownSelectedItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards, so the parent supplies
    // layout params in both cases. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_sales_filter_dropdown_selected_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewSalesFilterDropdownSelectedItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ViewSalesFilterDropdownSelectedItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    return new ViewSalesFilterDropdownSelectedItemBinding((TextView) rootView);
  }
}
