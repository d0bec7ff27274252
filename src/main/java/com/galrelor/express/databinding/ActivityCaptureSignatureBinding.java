/*
 * Binds the capture signature screen's layout, exposing the toolbar as a nested binding and the
 * frameLayout child as a typed field. inflate builds the tree from
 * R.layout.activity_capture_signature and passes the root to bind, which needs both children
 * present before it calls the constructor.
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

public final class ActivityCaptureSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public static ActivityCaptureSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached here; the caller is responsible for adding getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root pointing at the layout's top view while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_capture_signature, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityCaptureSignatureBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull FrameLayout frameLayout) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static ActivityCaptureSignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A missing view breaks out of this block, leaving id set to the id that failed.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created only once its view has been found.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      // The id keeps its camelCase name, so the field and the generated lookup both use
      // frameLayout as written.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast fails with ClassCastException if the root is
      // not a RelativeLayout.
      return new ActivityCaptureSignatureBinding((RelativeLayout) rootView, binding_appToolbar,
          frameLayout);
    }
    // If app_toolbar is missing, the frameLayout lookup never runs and only app_toolbar is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
