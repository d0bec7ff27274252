/*
 * Wraps the view_group_name layout: a ConstraintLayout root holding the group_name text and the
 * selected_icon image. Inflation always happens detached and then goes through bind. bind looks up
 * both children in order and throws naming the first one missing, so every instance holds both
 * views.
 */
package com.galrelor.android.pas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.android.pas.R;

public final class ViewGroupNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView selectedIcon;

  private ViewGroupNameBinding(@NonNull ConstraintLayout rootView, @NonNull TextView groupName,
      @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.groupName = groupName;
    this.selectedIcon = selectedIcon;
  }

  @NonNull
  public static ViewGroupNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and added manually afterwards. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupNameBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, and a break leaves id at the failed lookup. For example, if
    // group_name is found but selected_icon is not, the exception message names selected_icon's
    // resource.
    missingId: {
      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewGroupNameBinding((ConstraintLayout) rootView, groupName, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
