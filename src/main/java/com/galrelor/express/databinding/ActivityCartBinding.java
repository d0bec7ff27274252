/*
 * Binds the cart screen's layout, exposing a nested toolbar binding, a fragment container and a
 * nested loading overlay binding. inflate builds the tree from R.layout.activity_cart and passes
 * the root to bind. bind looks the three children up in order, wraps the two included layouts in
 * their own bindings, and builds the instance only when every lookup succeeds.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ActivityCartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root rather than parent, which bind depends on.
    View root = inflater.inflate(R.layout.activity_cart, parent, false);
    // Requires a non-null parent; a null one throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityCartBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull FrameLayout fragmentContainer,
      @NonNull ViewLoadingOverlayBinding loadingLayout) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.fragmentContainer = fragmentContainer;
    this.loadingLayout = loadingLayout;
  }

  @NonNull
  public static ActivityCartBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks here with id naming the view that was not found.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Wrapped only after loading_layout was found, and it is the last step before construction.
      ViewLoadingOverlayBinding binding_loadingLayout = ViewLoadingOverlayBinding.bind(loadingLayout);

      // Reached only when all three lookups succeed; a non-RelativeLayout root throws
      // ClassCastException.
      return new ActivityCartBinding((RelativeLayout) rootView, binding_appToolbar,
          fragmentContainer, binding_loadingLayout);
    }
    // For example, when only loading_layout is absent, the two earlier lookups succeed and the
    // message ends in package:id/loading_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
