/*
 * Wraps a layout whose root is a single CheckedTextView and exposes that one view both as the root
 * and as text1. Either inflate method creates the view, optionally attaches it to a parent and
 * hands it to bind. bind only checks for null and casts, with no ID lookup.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

public final class ViewSimpleSpinnerDropdownItemBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  /**
   * Same instance as rootView, because bind assigns both from the single view it receives.
   */
  @NonNull
  public final CheckedTextView text1;

  @NonNull
  public static ViewSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleSpinnerDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the check below. A given parent only shapes the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.view_simple_spinner_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewSimpleSpinnerDropdownItemBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public static ViewSimpleSpinnerDropdownItemBinding bind(@NonNull View rootView) {
    // A null root would pass through the casts unnoticed, so it is rejected here with the
    // parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckedTextView fails with ClassCastException, for example a plain
    // TextView.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new ViewSimpleSpinnerDropdownItemBinding((CheckedTextView) rootView, text1);
  }
}
