/*
 * Binds a card-with-header layout whose views are added straight into a caller-supplied parent,
 * exposing the header container, the content container and two header text views as typed fields.
 * inflate puts the layout's views into the parent and then calls bind on that same parent, so the
 * parent itself becomes the binding's root. bind looks up each required child by ID and fails on
 * the first one it cannot find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewCardWithHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout cardHeaderContainer;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView headerTextRight;

  private ViewCardWithHeaderBinding(@NonNull View rootView,
      @NonNull LinearLayout cardHeaderContainer, @NonNull LinearLayout containerLayout,
      @NonNull TextView headerText, @NonNull TextView headerTextRight) {
    this.rootView = rootView;
    this.cardHeaderContainer = cardHeaderContainer;
    this.containerLayout = containerLayout;
    this.headerText = headerText;
    this.headerTextRight = headerTextRight;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order and id is overwritten before each one. When the labeled block is
   * left early, id still holds the first missing view's ID, and the error message turns that ID
   * into its resource name.
   */
  @NonNull
  public static ViewCardWithHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_header_container;
      LinearLayout cardHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderContainer == null) {
        break missingId;
      }

      id = R.id.container_layout;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_text_right;
      TextView headerTextRight = ViewBindings.findChildViewById(rootView, id);
      if (headerTextRight == null) {
        break missingId;
      }

      return new ViewCardWithHeaderBinding(rootView, cardHeaderContainer, containerLayout,
          headerText, headerTextRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewCardWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views become its children and the parent is then
    // returned as the root, so without one there would be nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_card_with_header, parent);
    return bind(parent);
  }
}
