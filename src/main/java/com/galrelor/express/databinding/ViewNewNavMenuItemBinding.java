/*
 * Wraps the navigation menu item layout, whose root FrameLayout is also exposed as
 * notificationNewView. Inflation builds the layout and hands it to bind, which needs no child
 * lookups and so has no missing-id path.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

public final class ViewNewNavMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout notificationNewView;

  private ViewNewNavMenuItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout notificationNewView) {
    this.rootView = rootView;
    this.notificationNewView = notificationNewView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewNavMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewNavMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; the parent only supplies
    // layout params until it is added by hand.
    View root = inflater.inflate(R.layout.view_new_nav_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewNavMenuItemBinding bind(@NonNull View rootView) {
    // No lookup would fail first, and the cast below lets null through, so without this check a
    // null root would yield a holder whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as the root; a root that is not a FrameLayout throws ClassCastException here.
    FrameLayout notificationNewView = (FrameLayout) rootView;

    return new ViewNewNavMenuItemBinding((FrameLayout) rootView, notificationNewView);
  }
}
