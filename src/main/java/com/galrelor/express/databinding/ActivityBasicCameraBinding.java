/*
 * Binds the basic camera layout, whose CoordinatorLayout root holds one fragment container frame.
 * The inflate overloads both inflate the layout and then call bind. bind finds the container by id
 * and throws a NullPointerException naming the id if it is absent. Otherwise it casts the root and
 * builds the binding, and a root that is not a CoordinatorLayout throws ClassCastException.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ActivityBasicCameraBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public static ActivityBasicCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not left to the inflater. The parent only supplies layout params, and addView
    // below requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_basic_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicCameraBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      // The search goes through rootView's descendants by id, so a container with another id, or
      // none, takes the break path.
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing container is reported before
      // any wrong root type.
      return new ActivityBasicCameraBinding((CoordinatorLayout) rootView, fragmentContainer);
    }
    // With one lookup, id here is always fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityBasicCameraBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
