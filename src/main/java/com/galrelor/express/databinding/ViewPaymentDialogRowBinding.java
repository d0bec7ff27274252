/*
 * Wraps the one-view payment dialog row, whose root TextView is also exposed as text1. Inflation
 * hands the layout root to bind, which performs no child lookups.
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

public final class ViewPaymentDialogRowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private ViewPaymentDialogRowBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentDialogRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentDialogRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root comes back; it is added to the parent by hand only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_payment_dialog_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentDialogRowBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below silently and leave both fields
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a TextView throws ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new ViewPaymentDialogRowBinding((TextView) rootView, text1);
  }
}
