/*
 * Binds the view_event_class_cancelled_template layout. bind looks up five child views by id and
 * returns an object that holds them, along with the root, for direct access. Lookups run in a
 * fixed order, and the first child not found ends the search and raises a NullPointerException
 * carrying that view's resource name. Both inflate overloads inflate without attaching and then go
 * through bind, so every instance passes the same checks.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FillableImageView;

public final class ViewEventClassCancelledTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boldHeader;

  @NonNull
  public final TextView classCapacity;

  @NonNull
  public final FillableImageView classCapacityImage;

  /**
   * Holds the root view itself, not a child; bind casts rootView to LinearLayout for it.
   */
  @NonNull
  public final LinearLayout eventColorPanel;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView timeHeader;

  private ViewEventClassCancelledTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boldHeader, @NonNull TextView classCapacity,
      @NonNull FillableImageView classCapacityImage, @NonNull LinearLayout eventColorPanel,
      @NonNull TextView subHeader, @NonNull TextView timeHeader) {
    this.rootView = rootView;
    this.boldHeader = boldHeader;
    this.classCapacity = classCapacity;
    this.classCapacityImage = classCapacityImage;
    this.eventColorPanel = eventColorPanel;
    this.subHeader = subHeader;
    this.timeHeader = timeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventClassCancelledTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventClassCancelledTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than parent, which
    // bind needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_event_class_cancelled_template, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventClassCancelledTemplateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.boldHeader;
      TextView boldHeader = ViewBindings.findChildViewById(rootView, id);
      if (boldHeader == null) {
        break missingId;
      }

      id = R.id.classCapacity;
      TextView classCapacity = ViewBindings.findChildViewById(rootView, id);
      if (classCapacity == null) {
        break missingId;
      }

      id = R.id.class_capacity_image;
      FillableImageView classCapacityImage = ViewBindings.findChildViewById(rootView, id);
      if (classCapacityImage == null) {
        break missingId;
      }

      // The root doubles as the colour panel, so this cast and the one on return both throw
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout eventColorPanel = (LinearLayout) rootView;

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.timeHeader;
      TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      return new ViewEventClassCancelledTemplateBinding((LinearLayout) rootView, boldHeader,
          classCapacity, classCapacityImage, eventColorPanel, subHeader, timeHeader);
    }
    // id still holds the lookup that failed, for example R.id.subHeader if the first three
    // children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
