/*
 * Wraps one list-item layout whose root is a RelativeLayout with a single TextView, text1. Callers
 * can inflate the layout through this class or wrap a view they already have, and both paths end
 * in bind, which checks that the child is present.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewSelectServiceCategoryListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public static ViewSelectServiceCategoryListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectServiceCategoryListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build layout params from parent but
    // leaves the add to the next step; parent must be non-null whenever attachToParent is true.
    final View view = inflater.inflate(R.layout.view_select_service_category_list_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewSelectServiceCategoryListItemBinding bind(@NonNull View rootView) {
    TextView _v_text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
    if (_v_text1 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.text1);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ViewSelectServiceCategoryListItemBinding(((RelativeLayout) rootView), _v_text1);
  }

  private ViewSelectServiceCategoryListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }
}
