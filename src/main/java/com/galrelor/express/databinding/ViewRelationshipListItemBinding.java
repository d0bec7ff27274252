/*
 * Holds typed references to the four child views of the relationship list item layout and to its
 * RelativeLayout root. The inflate methods build the view tree and then call bind, which looks
 * each child up by id and throws if one is missing. A binding object is therefore only created
 * once every child view has been found.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * A view binding class for the layout resource {@code R.layout.view_relationship_list_item}.
 * <p>
 * Rather than instantiating an instance of this class directly, use {@link
 * #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to obtain an
 * instance.
 */
@SuppressWarnings("unused")
public final class ViewRelationshipListItemBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the passed view to this type, so any other
   * root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clientImageView;

  @NonNull
  public final TextView viewRelationshipListItemRelatedName;

  @NonNull
  public final TextView viewRelationshipListItemRelationshipName;

  @NonNull
  public final ImageView viewRelationshipRemoveButton;

  private ViewRelationshipListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clientImageView, @NonNull TextView viewRelationshipListItemRelatedName,
      @NonNull TextView viewRelationshipListItemRelationshipName,
      @NonNull ImageView viewRelationshipRemoveButton) {
    this.rootView = rootView;
    this.clientImageView = clientImageView;
    this.viewRelationshipListItemRelatedName = viewRelationshipListItemRelatedName;
    this.viewRelationshipListItemRelationshipName = viewRelationshipListItemRelationshipName;
    this.viewRelationshipRemoveButton = viewRelationshipRemoveButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ViewRelationshipListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelationshipListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent's layout params still apply, then adds the
    // view itself only when asked. A null parent with attachToParent true fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_relationship_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelationshipListItemBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so when the labeled block is left early the error names
    // the first missing view.
    int id;
    // Each lookup breaks out of this block on null; reaching the return means all four children
    // were found.
    missingId: {
      id = R.id.client_image_view;
      ImageView clientImageView = ViewBindings.findChildViewById(rootView, id);
      if (clientImageView == null) {
        break missingId;
      }

      id = R.id.view_relationship_list_item_related_name;
      TextView viewRelationshipListItemRelatedName = ViewBindings.findChildViewById(rootView, id);
      if (viewRelationshipListItemRelatedName == null) {
        break missingId;
      }

      id = R.id.view_relationship_list_item_relationship_name;
      TextView viewRelationshipListItemRelationshipName = ViewBindings.findChildViewById(rootView, id);
      if (viewRelationshipListItemRelationshipName == null) {
        break missingId;
      }

      id = R.id.view_relationship_remove_button;
      ImageView viewRelationshipRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (viewRelationshipRemoveButton == null) {
        break missingId;
      }

      return new ViewRelationshipListItemBinding((RelativeLayout) rootView, clientImageView,
          viewRelationshipListItemRelatedName, viewRelationshipListItemRelationshipName,
          viewRelationshipRemoveButton);
    }
    // Turns the numeric id into its resource name for the message; for example, a missing remove
    // button reports the name of R.id.view_relationship_remove_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
