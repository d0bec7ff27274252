/*
 * Wraps a layout whose root view is itself a TextView and exposes that one view both as the root
 * and as text1. The inflate overloads create the view detached, add it to the parent if asked, and
 * hand it to bind, which casts it.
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

/**
 * A ViewBinding for spinner_item_thin_accent_down_arrow .*/
@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public final class SpinnerItemThinAccentDownArrowBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public static SpinnerItemThinAccentDownArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemThinAccentDownArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout params from it, while the add
    // happens separately below. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.spinner_item_thin_accent_down_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SpinnerItemThinAccentDownArrowBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public static SpinnerItemThinAccentDownArrowBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 and rootView are the same object. A root that is not a TextView throws
    // ClassCastException.
    TextView text1 = (TextView) rootView;

    return new SpinnerItemThinAccentDownArrowBinding((TextView) rootView, text1);
  }
}
