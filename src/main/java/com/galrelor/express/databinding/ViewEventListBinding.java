/*
 * Binds the view_event_list layout, holding its RelativeLayout root and three children: a
 * PullableListView, a FrameLayout and a TextView. bind finds each child by id and throws a
 * NullPointerException with the resource name of the first one missing. The inflate overloads
 * inflate detached and then call bind.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.PullableListView;

public final class ViewEventListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PullableListView eventListview;

  @NonNull
  public final FrameLayout listviewEmptyListCopyContainer;

  @NonNull
  public final TextView listviewEmptyListDate;

  private ViewEventListBinding(@NonNull RelativeLayout rootView,
      @NonNull PullableListView eventListview,
      @NonNull FrameLayout listviewEmptyListCopyContainer,
      @NonNull TextView listviewEmptyListDate) {
    this.rootView = rootView;
    this.eventListview = eventListview;
    this.listviewEmptyListCopyContainer = listviewEmptyListCopyContainer;
    this.listviewEmptyListDate = listviewEmptyListDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the returned view as the layout root, which bind requires; parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.view_event_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventListBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Order matters only for the error: with every child missing, the message names
      // event_listview.
      id = R.id.event_listview;
      PullableListView eventListview = ViewBindings.findChildViewById(rootView, id);
      if (eventListview == null) {
        break missingId;
      }

      id = R.id.listview_empty_list_copy_container;
      FrameLayout listviewEmptyListCopyContainer = ViewBindings.findChildViewById(rootView, id);
      if (listviewEmptyListCopyContainer == null) {
        break missingId;
      }

      id = R.id.listview_empty_list_date;
      TextView listviewEmptyListDate = ViewBindings.findChildViewById(rootView, id);
      if (listviewEmptyListDate == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a different root type throws
      // ClassCastException after all lookups pass.
      return new ViewEventListBinding((RelativeLayout) rootView, eventListview,
          listviewEmptyListCopyContainer, listviewEmptyListDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
