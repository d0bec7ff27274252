/*
 * Holds typed references to the children of the view_search layout: a header container, a results
 * list, a search box, a search icon, an autocomplete query field and a trailing action icon. Both
 * inflate overloads inflate the layout and hand its root to bind. bind looks up the six children
 * by ID in a fixed order and throws on the first one that is absent. The resulting instance keeps
 * these references for the life of that view tree.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final ListView resultsList;

  @NonNull
  public final RelativeLayout searchBox;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final AutoCompleteTextView searchQueryText;

  @NonNull
  public final ImageView searchTextAction;

  /**
   * Private and reached only from bind, after all six lookups have returned non-null views.
   */
  private ViewSearchBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout headerContainer,
      @NonNull ListView resultsList, @NonNull RelativeLayout searchBox,
      @NonNull ImageView searchIcon, @NonNull AutoCompleteTextView searchQueryText,
      @NonNull ImageView searchTextAction) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.resultsList = resultsList;
    this.searchBox = searchBox;
    this.searchIcon = searchIcon;
    this.searchQueryText = searchQueryText;
    this.searchTextAction = searchTextAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the view detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the layout root, not the parent, is passed
    // to bind.
    View root = inflater.inflate(R.layout.view_search, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. The cast happens only at the return, so a root of another
   * type throws ClassCastException only after all six lookups succeed.
   */
  @NonNull
  public static ViewSearchBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // header_container is checked first. When several children are missing, only the earliest
      // one in this order is reported.
      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.results_list;
      ListView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.search_box;
      RelativeLayout searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_query_text;
      AutoCompleteTextView searchQueryText = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryText == null) {
        break missingId;
      }

      id = R.id.search_text_action;
      ImageView searchTextAction = ViewBindings.findChildViewById(rootView, id);
      if (searchTextAction == null) {
        break missingId;
      }

      return new ViewSearchBinding((LinearLayout) rootView, headerContainer, resultsList, searchBox,
          searchIcon, searchQueryText, searchTextAction);
    }
    // For example, if search_box is found but search_icon is not, id is R.id.search_icon, and that
    // name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
