/*
 * Holds typed references to the RelativeLayout root of the fragment_mobile_vision layout and its
 * six children: a CameraSourcePreview, a capture ImageButton, two CheckBoxes, a GraphicOverlay and
 * a FrameLayout. Either inflate overload inflates the layout unattached, optionally adds the root
 * to the parent, and delegates to bind. bind resolves the children in a fixed order and throws
 * NullPointerException naming the first missing one instead of returning a partial holder.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CameraSourcePreview;
import com.galrelor.express.ui.views.GraphicOverlay;

public final class FragmentMobileVisionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final CheckBox faceButton;

  @NonNull
  public final CheckBox flashButton;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final FrameLayout shutterOverlay;

  /**
   * Private, so every instance comes from bind, which calls it only after all six lookups returned
   * non-null views.
   */
  private FragmentMobileVisionBinding(@NonNull RelativeLayout rootView,
      @NonNull CameraSourcePreview cameraPreview, @NonNull ImageButton captureButton,
      @NonNull CheckBox faceButton, @NonNull CheckBox flashButton,
      @NonNull GraphicOverlay graphicOverlay, @NonNull FrameLayout shutterOverlay) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.captureButton = captureButton;
    this.faceButton = faceButton;
    this.flashButton = flashButton;
    this.graphicOverlay = graphicOverlay;
    this.shutterOverlay = shutterOverlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileVisionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileVisionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag keeps the return value the layout root; adding it to parent afterwards
    // gives the same attachment while bind still sees that root.
    View root = inflater.inflate(R.layout.fragment_mobile_vision, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileVisionBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      // findChildViewById searches the root's descendants by id and its result is typed by the
      // assignment, so a view of the wrong class under this id throws ClassCastException rather
      // than reaching the null check.
      CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, R.id.cameraPreview);
      if (cameraPreview == null) {
        id = R.id.cameraPreview;
        break missingId;
      }
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, R.id.captureButton);
      if (captureButton == null) {
        id = R.id.captureButton;
        break missingId;
      }
      CheckBox faceButton = ViewBindings.findChildViewById(rootView, R.id.faceButton);
      if (faceButton == null) {
        id = R.id.faceButton;
        break missingId;
      }
      CheckBox flashButton = ViewBindings.findChildViewById(rootView, R.id.flashButton);
      if (flashButton == null) {
        id = R.id.flashButton;
        break missingId;
      }
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, R.id.graphicOverlay);
      if (graphicOverlay == null) {
        id = R.id.graphicOverlay;
        break missingId;
      }
      FrameLayout shutterOverlay = ViewBindings.findChildViewById(rootView, R.id.shutterOverlay);
      if (shutterOverlay == null) {
        id = R.id.shutterOverlay;
        break missingId;
      }
      // Reached only when all six lookups succeed; the root cast requires a RelativeLayout at the
      // top of the layout.
      return new FragmentMobileVisionBinding((RelativeLayout) rootView, cameraPreview, captureButton,
          faceButton, flashButton, graphicOverlay, shutterOverlay);
    }
    // The labelled block exits here only through a break, so id is the first child not found, e.g.
    // flashButton when cameraPreview, captureButton and faceButton were found and flashButton was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
