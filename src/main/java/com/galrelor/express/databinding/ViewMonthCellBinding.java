/*
 * Holds a RelativeLayout month cell and its two required TextViews, month_name and year. inflate
 * creates the view tree and delegates to bind. bind resolves each child by id in order and throws
 * on the first one absent, so any returned binding has both fields set.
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

/**
 * Binding for a month cell with a month name {@link TextView} and a year {@link TextView}.
 */
public final class ViewMonthCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final TextView year;

  @NonNull
  public static ViewMonthCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: no container supplies layout parameters and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching happens separately below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_month_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMonthCellBinding bind(@NonNull View rootView) {
    // findChildViewById searches only beneath rootView, so these ids must belong to descendants,
    // not to the root itself.
    TextView monthName = ViewBindings.findChildViewById(rootView, R.id.month_name);
    if (monthName == null) {
      // The message carries the resource name so a layout missing this id is easy to find.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.month_name)));
    }
    TextView year = ViewBindings.findChildViewById(rootView, R.id.year);
    if (year == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.year)));
    }
    // The cast expects the layout root to be a RelativeLayout and throws otherwise.
    return new ViewMonthCellBinding((RelativeLayout) rootView, monthName, year);
  }

  private ViewMonthCellBinding(@NonNull RelativeLayout rootView, @NonNull TextView monthName,
      @NonNull TextView year) {
    this.rootView = rootView;
    this.monthName = monthName;
    this.year = year;
  }
}
