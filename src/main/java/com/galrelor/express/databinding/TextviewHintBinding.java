/*
 * Wraps a layout whose root is a single TextView and exposes only that root.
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
 * A ViewBinding for textview_hint .*/
@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public final class TextviewHintBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public static TextviewHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextviewHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only for layout params, then adds to parent when asked. attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.textview_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TextviewHintBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static TextviewHintBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new TextviewHintBinding((TextView) rootView);
  }
}
