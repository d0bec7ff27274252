/*
 * Wraps a layout whose root is itself the relationship type CheckBox. Binding needs no child
 * lookup, and both fields refer to the same view.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

/**
 * A view binding class for the layout resource {@code R.layout.view_relationship_type_list_item}.
 * <p>
 * Rather than instantiating an instance of this class directly, use {@link
 * #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to obtain an
 * instance.
 */
@SuppressWarnings("unused")
public final class ViewRelationshipTypeListItemBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  /**
   * The same object as rootView, exposed under the layout's view name.
   */
  @NonNull
  public final CheckBox relationshipTypeSelected;

  private ViewRelationshipTypeListItemBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox relationshipTypeSelected) {
    this.rootView = rootView;
    this.relationshipTypeSelected = relationshipTypeSelected;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelationshipTypeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelationshipTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent's layout params apply, then adds the view only when
    // attachToParent is true; a null parent in that case throws at addView.
    View root = inflater.inflate(R.layout.view_relationship_type_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelationshipTypeListItemBinding bind(@NonNull View rootView) {
    // Checks for null explicitly, since there is no child lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a CheckBox.
    CheckBox relationshipTypeSelected = (CheckBox) rootView;

    return new ViewRelationshipTypeListItemBinding((CheckBox) rootView, relationshipTypeSelected);
  }
}
