/*
 * Wraps the view_swipe_card layout: a LinearLayout root holding two LottieAnimationView layers, an
 * ImageView layer and a status TextView. inflate builds the views and hands the root to bind. bind
 * looks the four children up by id in a fixed order and either returns a holder with all four, or
 * throws a NullPointerException that names the first id it found missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrelor.express.R;

public final class ViewSwipeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView backgroundLayer;

  @NonNull
  public final LottieAnimationView foregroundLayer;

  @NonNull
  public final ImageView notConnectedLayer;

  @NonNull
  public final TextView swiperStatus;

  private ViewSwipeCardBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView backgroundLayer, @NonNull LottieAnimationView foregroundLayer,
      @NonNull ImageView notConnectedLayer, @NonNull TextView swiperStatus) {
    this.rootView = rootView;
    this.backgroundLayer = backgroundLayer;
    this.foregroundLayer = foregroundLayer;
    this.notConnectedLayer = notConnectedLayer;
    this.swiperStatus = swiperStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent can supply layout params, then adds the root itself
    // when attachToParent is true. A null parent in that case fails at addView.
    View root = inflater.inflate(R.layout.view_swipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwipeCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order background, foreground, not connected, then status. id is updated
    // before each lookup, so the error names the first child that is absent even if later ones are
    // missing too.
    missingId: {
      id = R.id.background_layer;
      LottieAnimationView backgroundLayer = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayer == null) {
        break missingId;
      }

      id = R.id.foreground_layer;
      LottieAnimationView foregroundLayer = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLayer == null) {
        break missingId;
      }

      id = R.id.not_connected_layer;
      ImageView notConnectedLayer = ViewBindings.findChildViewById(rootView, id);
      if (notConnectedLayer == null) {
        break missingId;
      }

      id = R.id.swiper_status;
      TextView swiperStatus = ViewBindings.findChildViewById(rootView, id);
      if (swiperStatus == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all four
      // lookups succeed.
      return new ViewSwipeCardBinding((LinearLayout) rootView, backgroundLayer, foregroundLayer,
          notConnectedLayer, swiperStatus);
    }
    // Turns the missing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
