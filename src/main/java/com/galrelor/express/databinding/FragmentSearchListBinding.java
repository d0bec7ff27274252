/*
 * Binds the fragment_search_list layout with plain view binding. It exposes a search area (icon,
 * divider, autocomplete field), a list with its empty-state text, and a progress overlay. inflate
 * inflates detached and attaches manually when asked. bind resolves eight children by id in a
 * fixed order and throws, naming the first one missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class FragmentSearchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by the platform id android.R.id.empty rather than an app id.
   */
  @NonNull
  public final TextView empty;

  /**
   * Uses the platform id android.R.id.list, the id that list-based framework helpers look for.
   */
  @NonNull
  public final ListView list;

  /**
   * This is a RelativeLayout, not a progress bar; progressSpinner is a separate field.
   */
  @NonNull
  public final RelativeLayout loginProgress;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final ImageView search;

  @NonNull
  public final RelativeLayout searchAreaLayout;

  /**
   * Typed as a plain View, so any view class carrying that id satisfies the lookup.
   */
  @NonNull
  public final View searchDivider;

  @NonNull
  public final AutoCompleteTextView searchField;

  private FragmentSearchListBinding(@NonNull RelativeLayout rootView, @NonNull TextView empty,
      @NonNull ListView list, @NonNull RelativeLayout loginProgress,
      @NonNull ProgressBar progressSpinner, @NonNull ImageView search,
      @NonNull RelativeLayout searchAreaLayout, @NonNull View searchDivider,
      @NonNull AutoCompleteTextView searchField) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.loginProgress = loginProgress;
    this.progressSpinner = progressSpinner;
    this.search = search;
    this.searchAreaLayout = searchAreaLayout;
    this.searchDivider = searchDivider;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own RelativeLayout for the
    // cast in bind. If attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fragment_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchListBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and stop at the first null; id always holds the last id
    // tried, which names the missing view below.
    missingId: {
      // The first two ids come from android.R and the remaining six come from the app's R.
      id = android.R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.loginProgress;
      RelativeLayout loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      id = R.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.searchAreaLayout;
      RelativeLayout searchAreaLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchAreaLayout == null) {
        break missingId;
      }

      id = R.id.searchDivider;
      View searchDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchDivider == null) {
        break missingId;
      }

      id = R.id.searchField;
      AutoCompleteTextView searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout; a root of another type throws ClassCastException.
      return new FragmentSearchListBinding((RelativeLayout) rootView, empty, list, loginProgress,
          progressSpinner, search, searchAreaLayout, searchDivider, searchField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource name
    // in package:type/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
