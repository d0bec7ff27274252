/*
 * Binds the capture contract signature screen's layout, exposing its toolbar, as a nested binding,
 * and its fragment container as typed fields. inflate builds the tree from
 * R.layout.activity_capture_contract_signature and hands the root to bind, which must find both
 * children before the constructor runs.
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

public final class ActivityCaptureContractSignatureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public static ActivityCaptureContractSignatureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is neither parented nor attached; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureContractSignatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view while still letting parent supply
    // layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_capture_contract_signature, parent, false);
    // A true flag with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ActivityCaptureContractSignatureBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityCaptureContractSignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id left on the view that was not found.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped in its own binding only after its view is found.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityCaptureContractSignatureBinding((RelativeLayout) rootView, binding_appToolbar,
          fragmentContainer);
    }
    // For example, a layout without fragment_container yields a message ending in
    // package:id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
