/*
 * Binds a child list-item layout that has a RadioButton and a label TextView. Unlike the detached
 * inflate forms, inflate loads the layout straight into the given parent, and bind then looks the
 * two children up under that parent. bind checks each child in turn and fails on the first one
 * missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewServiceChildListItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView sessionTypeLabel;

  private ViewServiceChildListItemBinding(@NonNull View rootView,
      @NonNull RadioButton radioButton, @NonNull TextView sessionTypeLabel) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.sessionTypeLabel = sessionTypeLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceChildListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed because the parent is used both as the inflation target and as
    // the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so parent itself becomes this
    // binding's root and bind searches it.
    inflater.inflate(R.layout.view_service_child_list_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewServiceChildListItemBinding bind(@NonNull View rootView) {
    @NonNull RadioButton radioButton;
    @NonNull TextView sessionTypeLabel;
    int id;
    // id holds the lookup in progress, so a break names the first missing view in the order
    // radio_button, then sessionTypeLabel.
    missingId: {
      id = R.id.radio_button;
      radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.sessionTypeLabel;
      sessionTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (sessionTypeLabel == null) {
        break missingId;
      }

      return new ViewServiceChildListItemBinding((View) rootView, radioButton, sessionTypeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
