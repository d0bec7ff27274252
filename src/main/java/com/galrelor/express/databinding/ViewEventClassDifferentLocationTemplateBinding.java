/*
 * Wraps the view_event_class_different_location_template layout in a typed holder with its root
 * and five named child views. bind searches the root for each child by id in declaration order. It
 * builds the holder only when all of them are found, and otherwise throws a NullPointerException
 * naming the first missing id. The inflate methods always inflate detached and finish in bind.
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

public final class ViewEventClassDifferentLocationTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boldHeader;

  @NonNull
  public final TextView classCapacity;

  @NonNull
  public final FillableImageView classCapacityImage;

  /**
   * Points at rootView, the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout eventColorPanel;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView timeHeader;

  private ViewEventClassDifferentLocationTemplateBinding(@NonNull LinearLayout rootView,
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
  public static ViewEventClassDifferentLocationTemplateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventClassDifferentLocationTemplateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root; attaching, when asked
    // for, is done by hand next.
    View root = inflater.inflate(R.layout.view_event_class_different_location_template, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventClassDifferentLocationTemplateBinding bind(@NonNull View rootView) {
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

      // No lookup is done for the panel because it is the root; a root of another type makes this
      // cast throw ClassCastException.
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

      return new ViewEventClassDifferentLocationTemplateBinding((LinearLayout) rootView, boldHeader,
          classCapacity, classCapacityImage, eventColorPanel, subHeader, timeHeader);
    }
    // Turns the failing id into its resource name, so a missing timeHeader yields a message ending
    // in that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
