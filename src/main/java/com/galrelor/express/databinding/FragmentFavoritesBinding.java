/*
 * Wraps fragment_favorites with view binding. inflate builds the view tree, and bind looks up each
 * required child by id, stopping at the first missing one. bind wraps the loading overlay's view
 * in its own ViewLoadingOverlayBinding. Only bind calls the private constructor, so every instance
 * holds views already found.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;
import com.galrelor.express.ui.widgets.ExpressSwipeRefreshLayout;

/**
 * View binding for fragment_favorites: the favourites list in a pull-to-refresh layout, its
 * empty and error states with the reload button, and the loading overlay.
 */
public final class FragmentFavoritesBinding implements ViewBinding {
  /**
   * The inflated layout's root; bind casts it, so the layout's root must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout favoritesEmptyLayout;

  @NonNull
  public final LinearLayout favoritesErrorLayout;

  @NonNull
  public final RecyclerView favoritesList;

  /**
   * A nested binding over the overlay's view, not the view itself.
   */
  @NonNull
  public final ViewLoadingOverlayBinding fragmentFavoritesLoadingOverlay;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ExpressSwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final FlatButtonView viewReloadButton;

  private FragmentFavoritesBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout favoritesEmptyLayout, @NonNull LinearLayout favoritesErrorLayout, @NonNull RecyclerView favoritesList, @NonNull ViewLoadingOverlayBinding fragmentFavoritesLoadingOverlay, @NonNull NestedScrollView nestedScrollView, @NonNull ExpressSwipeRefreshLayout swipeRefreshLayout, @NonNull FlatButtonView viewReloadButton) {
    this.rootView = rootView;
    this.favoritesEmptyLayout = favoritesEmptyLayout;
    this.favoritesErrorLayout = favoritesErrorLayout;
    this.favoritesList = favoritesList;
    this.fragmentFavoritesLoadingOverlay = fragmentFavoritesLoadingOverlay;
    this.nestedScrollView = nestedScrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.viewReloadButton = viewReloadButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters and is not attached.
   */
  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new view itself rather than the parent, and it is
    // added by hand afterwards; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Holds the id last looked up, so after a break it names the view that was missing.
    int id;
    // Each lookup breaks out of this block on null, skipping the later lookups and the
    // constructor.
    missingId: {
      id = R.id.favorites_empty_layout;
      // Searches the root's descendants for the id.
      LinearLayout favoritesEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesEmptyLayout == null) {
        break missingId;
      }

      id = R.id.favorites_error_layout;
      LinearLayout favoritesErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (favoritesErrorLayout == null) {
        break missingId;
      }

      id = R.id.favorites_list;
      RecyclerView favoritesList = ViewBindings.findChildViewById(rootView, id);
      if (favoritesList == null) {
        break missingId;
      }

      id = R.id.fragment_favorites_loading_overlay;
      View fragmentFavoritesLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFavoritesLoadingOverlay == null) {
        break missingId;
      }
      // The overlay is exposed as its own binding rather than as a plain View.
      ViewLoadingOverlayBinding binding_fragmentFavoritesLoadingOverlay = ViewLoadingOverlayBinding.bind(fragmentFavoritesLoadingOverlay);

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      ExpressSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view_reload_button;
      FlatButtonView viewReloadButton = ViewBindings.findChildViewById(rootView, id);
      if (viewReloadButton == null) {
        break missingId;
      }

      return new FragmentFavoritesBinding((RelativeLayout) rootView, favoritesEmptyLayout, favoritesErrorLayout, favoritesList, binding_fragmentFavoritesLoadingOverlay, nestedScrollView, swipeRefreshLayout, viewReloadButton);
    }
    // getResourceName gives the full resource name. Example: if favorites_list is absent, id is
    // R.id.favorites_list and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returning a binding with a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
