/*
 * Gives typed access to a layout whose root LinearLayout is itself the icon container, so rootView
 * and iconContainer refer to the same view.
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

public final class FragmentStaffIconListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public static FragmentStaffIconListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return FragmentStaffIconListBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStaffIconListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and is then added by hand when attachToParent is
    // true; in that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_staff_icon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentStaffIconListBinding.bind(root);
  }

  @NonNull
  public static FragmentStaffIconListBinding bind(@NonNull View rootView) {
    // The @NonNull annotation does not stop a null at runtime, so this check fails fast with the
    // parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the container. A root that is not a
    // LinearLayout throws ClassCastException.
    LinearLayout iconContainer = (LinearLayout) rootView;

    return new FragmentStaffIconListBinding(iconContainer, iconContainer);
  }

  private FragmentStaffIconListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout iconContainer) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
