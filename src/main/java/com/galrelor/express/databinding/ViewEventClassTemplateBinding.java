/*
 * Binds the view_event_class_template layout, exposing its root LinearLayout and five child views
 * as final fields. Instances come only from bind, called directly or from the inflate overloads.
 * bind checks each required child by id and fails fast with the resource name of the first one
 * absent.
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

public final class ViewEventClassTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boldHeader;

  @NonNull
  public final TextView classCapacity;

  @NonNull
  public final FillableImageView classCapacityImage;

  /**
   * Same object as rootView; it is not looked up as a child.
   */
  @NonNull
  public final LinearLayout eventColorPanel;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView timeHeader;

  private ViewEventClassTemplateBinding(@NonNull LinearLayout rootView,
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
  public static ViewEventClassTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventClassTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent, if any, only lends
    // layout params until addView below.
    View root = inflater.inflate(R.layout.view_event_class_template, parent, false);
    if (attachToParent) {
      // A true flag with a null parent ends in NullPointerException from addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventClassTemplateBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Children are checked in this order, so when several are missing the message names only the
      // first, boldHeader before classCapacity and so on.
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

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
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

      return new ViewEventClassTemplateBinding((LinearLayout) rootView, boldHeader, classCapacity,
          classCapacityImage, eventColorPanel, subHeader, timeHeader);
    }
    // Reached only through a break, with id set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
