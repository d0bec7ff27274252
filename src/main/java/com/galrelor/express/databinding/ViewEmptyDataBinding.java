/*
 * Binds the empty-data layout: a label text, a message text, an action text view, and a container
 * with a left image. inflate puts the layout into a given parent and then binds that parent, so
 * the root here is the caller's container. bind resolves five ids in a fixed order and throws with
 * the name of the first one not found, so a binding is returned only when every field has been
 * found.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewEmptyDataBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView externalActionDrawableLeft;

  @NonNull
  public final RelativeLayout takeExternalActionContainer;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textString;

  @NonNull
  public final TextView viewEmptyDataActionButton;

  private ViewEmptyDataBinding(@NonNull View rootView,
      @NonNull ImageView externalActionDrawableLeft,
      @NonNull RelativeLayout takeExternalActionContainer, @NonNull TextView textLabel,
      @NonNull TextView textString, @NonNull TextView viewEmptyDataActionButton) {
    this.rootView = rootView;
    this.externalActionDrawableLeft = externalActionDrawableLeft;
    this.takeExternalActionContainer = takeExternalActionContainer;
    this.textLabel = textLabel;
    this.textString = textString;
    this.viewEmptyDataActionButton = viewEmptyDataActionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyDataBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // Checked explicitly because the annotation is not enforced at run time, and the layout has to
    // be attached to this parent before bind can find its children.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to root, which is why root itself is
    // what gets bound next.
    inflater.inflate(R.layout.view_empty_data, root);
    return bind(root);
  }

  @NonNull
  public static ViewEmptyDataBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing; for example, with
      // both the image and text_label absent, the message names external_action_drawable_left
      // because its lookup runs first.
      id = R.id.external_action_drawable_left;
      ImageView externalActionDrawableLeft = ViewBindings.findChildViewById(rootView, R.id.external_action_drawable_left);
      if (externalActionDrawableLeft == null) {
        break missingId;
      }

      id = R.id.take_external_action_container;
      RelativeLayout takeExternalActionContainer = ViewBindings.findChildViewById(rootView, R.id.take_external_action_container);
      if (takeExternalActionContainer == null) {
        break missingId;
      }

      id = R.id.text_label;
      TextView textLabel = ViewBindings.findChildViewById(rootView, R.id.text_label);
      if (textLabel == null) {
        break missingId;
      }

      id = R.id.text_string;
      TextView textString = ViewBindings.findChildViewById(rootView, R.id.text_string);
      if (textString == null) {
        break missingId;
      }

      id = R.id.view_empty_data_action_button;
      TextView viewEmptyDataActionButton = ViewBindings.findChildViewById(rootView, R.id.view_empty_data_action_button);
      if (viewEmptyDataActionButton == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any View that contains the five children can
      // be bound.
      return new ViewEmptyDataBinding(rootView, externalActionDrawableLeft,
          takeExternalActionContainer, textLabel, textString, viewEmptyDataActionButton);
    }
    // id still holds the id of the failed lookup here, and its resource name makes the message
    // identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
