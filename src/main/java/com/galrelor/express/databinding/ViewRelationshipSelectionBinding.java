/*
 * Gives typed access to the relationship selection screen's views: a client row, a back image, the
 * list of relationship types and a save button, under a LinearLayout root. inflate creates the
 * tree and passes it to bind, which finds each child by id in a fixed order. bind stops at the
 * first one it cannot find and throws, naming it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ClientListItem;

/**
 * A view binding class for the layout resource {@code R.layout.view_relationship_selection}.
 * <p>
 * Rather than instantiating an instance of this class directly, use {@link
 * #inflate(LayoutInflater)} or {@link #inflate(LayoutInflater, ViewGroup, boolean)} to obtain an
 * instance.
 */
@SuppressWarnings("unused")
public final class ViewRelationshipSelectionBinding implements ViewBinding {
  /**
   * Root of the layout; bind casts the given view to LinearLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A project view type; the lookup in bind returns it typed, so a view with this id but another
   * class fails at that point.
   */
  @NonNull
  public final ClientListItem clientListItem;

  @NonNull
  public final ImageView relationshipSelectionGoBack;

  @NonNull
  public final ListView relationshipTypeList;

  @NonNull
  public final Button saveRelationships;

  private ViewRelationshipSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull ClientListItem clientListItem, @NonNull ImageView relationshipSelectionGoBack,
      @NonNull ListView relationshipTypeList, @NonNull Button saveRelationships) {
    this.rootView = rootView;
    this.clientListItem = clientListItem;
    this.relationshipSelectionGoBack = relationshipSelectionGoBack;
    this.relationshipTypeList = relationshipTypeList;
    this.saveRelationships = saveRelationships;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates detached, with no parent and no layout params from one.
   */
  @NonNull
  public static ViewRelationshipSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelationshipSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then adding by hand keeps the parent's layout params. It also means a
    // null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.view_relationship_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelationshipSelectionBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a failed lookup it names the missing view.
    int id;
    // Leaving this block early skips the constructor and falls through to the error below.
    missingId: {
      id = R.id.client_list_item;
      ClientListItem clientListItem = ViewBindings.findChildViewById(rootView, id);
      if (clientListItem == null) {
        break missingId;
      }

      id = R.id.relationship_selection_go_back;
      ImageView relationshipSelectionGoBack = ViewBindings.findChildViewById(rootView, id);
      if (relationshipSelectionGoBack == null) {
        break missingId;
      }

      id = R.id.relationship_type_list;
      ListView relationshipTypeList = ViewBindings.findChildViewById(rootView, id);
      if (relationshipTypeList == null) {
        break missingId;
      }

      id = R.id.save_relationships;
      Button saveRelationships = ViewBindings.findChildViewById(rootView, id);
      if (saveRelationships == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views.
      return new ViewRelationshipSelectionBinding((LinearLayout) rootView, clientListItem,
          relationshipSelectionGoBack, relationshipTypeList, saveRelationships);
    }
    // Builds the error text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
