/*
 * Binds the alert card layout, whose views are added straight into a given parent rather than
 * returned as a new root, and exposes its color bar view.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class AlertCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View alertCardColorBar;

  private AlertCardBinding(@NonNull View rootView, @NonNull View alertCardColorBar) {
    this.rootView = rootView;
    this.alertCardColorBar = alertCardColorBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check is made by hand despite the annotation, so a null parent fails here with the
    // message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.alert_card, parent);
    // The two-argument inflate adds the views to parent, so the binding is rooted at parent itself
    // and getRoot returns that same parent.
    return bind(parent);
  }

  @NonNull
  public static AlertCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.alert_card_color_bar;
      View alertCardColorBar = ViewBindings.findChildViewById(rootView, id);
      if (alertCardColorBar == null) {
        break missingId;
      }

      return new AlertCardBinding(rootView, alertCardColorBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
