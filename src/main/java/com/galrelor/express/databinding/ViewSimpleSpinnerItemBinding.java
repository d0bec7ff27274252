/*
 * Wraps a layout whose root is a single TextView and exposes it both through getRoot and as text1.
 * The inflate methods create the view, attach it only when attachToParent is true and then call
 * bind, which just null-checks and casts the root.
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

public final class ViewSimpleSpinnerItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the root itself, so changes through text1 and getRoot affect the same view.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public static ViewSimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout parameters only. Attaching happens solely through the
    // branch below.
    View root = inflater.inflate(R.layout.view_simple_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewSimpleSpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public static ViewSimpleSpinnerItemBinding bind(@NonNull View rootView) {
    // A null root would otherwise cast without error and yield a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView text1 = (TextView) rootView;

    return new ViewSimpleSpinnerItemBinding((TextView) rootView, text1);
  }
}
