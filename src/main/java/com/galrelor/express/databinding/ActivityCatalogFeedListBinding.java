/*
 * Binds the catalog feed list screen's layout, giving typed access to its toolbar, feed list,
 * search controls, swipe refresh container, empty view, checkout button and loading overlay.
 * inflate builds the tree from R.layout.activity_catalog_feed_list and hands the root to bind.
 * bind looks up eleven required children in a fixed order and wraps the toolbar and loading
 * overlay in nested bindings. It then calls the private constructor, or throws an exception naming
 * the first id it could not find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.RetailBottomButton;
import com.galrelor.express.ui.widgets.ExpressSwipeRefreshLayout;

public final class ActivityCatalogFeedListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final RetailBottomButton catalogFeedCheckoutButton;

  @NonNull
  public final RecyclerView catalogFeedList;

  @NonNull
  public final ViewLoadingOverlayBinding catalogFeedLoadingOverlay;

  @NonNull
  public final EditText catalogFeedSearchBar;

  @NonNull
  public final ImageView catalogFeedSearchClearButton;

  @NonNull
  public final RelativeLayout catalogFeedSearchLayout;

  @NonNull
  public final FrameLayout catalogFeedSearchOverlay;

  @NonNull
  public final ExpressSwipeRefreshLayout catalogFeedSwipeRefreshLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final View searchBarDivider;

  @NonNull
  public static ActivityCatalogFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither parented nor attached; the caller adds getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout's own root, which bind needs, while parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_catalog_feed_list, parent, false);
    // attachToParent true with a null parent fails with a NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private, so instances come only from bind, which passes a non-null value for every parameter.
   */
  private ActivityCatalogFeedListBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar,
      @NonNull RetailBottomButton catalogFeedCheckoutButton,
      @NonNull RecyclerView catalogFeedList,
      @NonNull ViewLoadingOverlayBinding catalogFeedLoadingOverlay,
      @NonNull EditText catalogFeedSearchBar, @NonNull ImageView catalogFeedSearchClearButton,
      @NonNull RelativeLayout catalogFeedSearchLayout,
      @NonNull FrameLayout catalogFeedSearchOverlay,
      @NonNull ExpressSwipeRefreshLayout catalogFeedSwipeRefreshLayout,
      @NonNull TextView emptyView, @NonNull View searchBarDivider) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.catalogFeedCheckoutButton = catalogFeedCheckoutButton;
    this.catalogFeedList = catalogFeedList;
    this.catalogFeedLoadingOverlay = catalogFeedLoadingOverlay;
    this.catalogFeedSearchBar = catalogFeedSearchBar;
    this.catalogFeedSearchClearButton = catalogFeedSearchClearButton;
    this.catalogFeedSearchLayout = catalogFeedSearchLayout;
    this.catalogFeedSearchOverlay = catalogFeedSearchOverlay;
    this.catalogFeedSwipeRefreshLayout = catalogFeedSwipeRefreshLayout;
    this.emptyView = emptyView;
    this.searchBarDivider = searchBarDivider;
  }

  @NonNull
  public static ActivityCatalogFeedListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here, skipping construction with id left on the missing view.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped in its own binding only after its view is found, before the
      // remaining lookups run.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.catalog_feed_checkout_button;
      // The inferred type turns a view of the wrong class into a ClassCastException rather than a
      // missing-view error.
      RetailBottomButton catalogFeedCheckoutButton = ViewBindings.findChildViewById(rootView, id);
      if (catalogFeedCheckoutButton == null) {
        break missingId;
      }

      id = R.id.catalog_feed_list;
      RecyclerView catalogFeedList = ViewBindings.findChildViewById(rootView, id);
      if (catalogFeedList == null) {
        break missingId;
      }

      id = R.id.catalog_feed_loading_overlay;
      View catalogFeedLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (catalogFeedLoadingOverlay == null) {
        break missingId;
      }
      // The overlay's nested binding is built here, in the middle of the sequence, so later
      // lookups run only after it has bound its own children.
      ViewLoadingOverlayBinding binding_catalogFeedLoadingOverlay = ViewLoadingOverlayBinding.bind(catalogFeedLoadingOverlay);

      id = R.id.catalog_feed_search_bar;
      EditText catalogFeedSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (catalogFeedSearchBar == null) {
        break missingId;
      }

      id = R.id.catalog_feed_search_clear_button;
      ImageView catalogFeedSearchClearButton = ViewBindings.findChildViewById(rootView, id);
      if (catalogFeedSearchClearButton == null) {
        break missingId;
      }

      id = R.id.catalog_feed_search_layout;
      RelativeLayout catalogFeedSearchLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalogFeedSearchLayout == null) {
        break missingId;
      }

      id = R.id.catalog_feed_search_overlay;
      FrameLayout catalogFeedSearchOverlay = ViewBindings.findChildViewById(rootView, id);
      if (catalogFeedSearchOverlay == null) {
        break missingId;
      }

      id = R.id.catalog_feed_swipe_refresh_layout;
      // As with the checkout button, the declared view class must match this field's custom type.
      ExpressSwipeRefreshLayout catalogFeedSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (catalogFeedSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.search_bar_divider;
      // This is the last lookup, so every other required view has already been found when it runs.
      View searchBarDivider = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDivider == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ActivityCatalogFeedListBinding((RelativeLayout) rootView, binding_appToolbar,
          catalogFeedCheckoutButton, catalogFeedList, binding_catalogFeedLoadingOverlay,
          catalogFeedSearchBar, catalogFeedSearchClearButton, catalogFeedSearchLayout,
          catalogFeedSearchOverlay, catalogFeedSwipeRefreshLayout, emptyView, searchBarDivider);
    }
    // Lookups stop at the first break, so only one id is reported. If catalog_feed_list is absent,
    // the toolbar and checkout button have already been found and the message ends in
    // package:id/catalog_feed_list.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null return, so callers never receive a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
