/*
 * Binds the children of a list-row layout to typed final fields: a divider, a client-index label,
 * and the index value shown both as a Spinner and as a TextView. Either inflate overload builds
 * the view tree and hands its root to bind. bind looks up each required child by id and either
 * returns a fully populated instance or throws, so a binding never holds a null view.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewClientIndexDisplayListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView viewClientIndexDisplayListClientIndex;

  @NonNull
  public final Spinner viewClientIndexDisplayListClientIndexValue;

  @NonNull
  public final TextView viewClientIndexDisplayListClientIndexValueText;

  private ViewClientIndexDisplayListItemBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull TextView viewClientIndexDisplayListClientIndex,
      @NonNull Spinner viewClientIndexDisplayListClientIndexValue,
      @NonNull TextView viewClientIndexDisplayListClientIndexValueText) {
    this.rootView = rootView;
    this.divider = divider;
    this.viewClientIndexDisplayListClientIndex = viewClientIndexDisplayListClientIndex;
    this.viewClientIndexDisplayListClientIndexValue = viewClientIndexDisplayListClientIndexValue;
    this.viewClientIndexDisplayListClientIndexValueText = viewClientIndexDisplayListClientIndexValueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClientIndexDisplayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClientIndexDisplayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can work out layout parameters from it, but attaching
    // is left to addView below; if attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_client_index_display_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClientIndexDisplayListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null and the block is left, id still
    // holds the first missing view's id, checked in the order divider, label, value spinner, value
    // text.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_client_index_display_list_client_index;
      TextView viewClientIndexDisplayListClientIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewClientIndexDisplayListClientIndex == null) {
        break missingId;
      }

      id = R.id.view_client_index_display_list_client_index_value;
      Spinner viewClientIndexDisplayListClientIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (viewClientIndexDisplayListClientIndexValue == null) {
        break missingId;
      }

      id = R.id.view_client_index_display_list_client_index_value_text;
      TextView viewClientIndexDisplayListClientIndexValueText = ViewBindings.findChildViewById(rootView, id);
      if (viewClientIndexDisplayListClientIndexValueText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout; any other root type throws
      // ClassCastException even when every child was found.
      return new ViewClientIndexDisplayListItemBinding((LinearLayout) rootView, divider,
          viewClientIndexDisplayListClientIndex, viewClientIndexDisplayListClientIndexValue,
          viewClientIndexDisplayListClientIndexValueText);
    }
    // getResourceName turns the integer id into its full resource name, so the message names the
    // missing child rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
