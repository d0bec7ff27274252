/*
 * Holds typed references to the service category screen under a RelativeLayout root: a progress
 * loader, the toolbar and empty-screen includes, and a recycler view. The inflate overloads load
 * activity_service_category and pass the root to bind. bind checks the loader, toolbar, empty
 * screen and recycler view in that order, wrapping both includes in their own binding types. The
 * first missing id ends binding with a NullPointerException naming it; otherwise the private
 * constructor stores all four plus the root.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CompatProgressBar;

public final class ActivityServiceCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CompatProgressBar activityServiceCategoryLoader;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  /**
   * A binding for the included empty-screen layout, found under the browse_empty_screen id.
   */
  @NonNull
  public final BrowseEmptyScreenBinding browseEmptyScreen;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityServiceCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull CompatProgressBar activityServiceCategoryLoader,
      @NonNull ViewToolbarBinding appToolbar, @NonNull BrowseEmptyScreenBinding browseEmptyScreen,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.activityServiceCategoryLoader = activityServiceCategoryLoader;
    this.appToolbar = appToolbar;
    this.browseEmptyScreen = browseEmptyScreen;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when attachToParent is true; a null
    // parent is then not allowed.
    View root = inflater.inflate(R.layout.activity_service_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceCategoryBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      // Unlike the other screens here, the loader is checked before the toolbar, so with both
      // missing the message names the loader.
      id = R.id.activity_service_category_loader;
      CompatProgressBar activityServiceCategoryLoader = ViewBindings.findChildViewById(rootView, id);
      if (activityServiceCategoryLoader == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.browse_empty_screen;
      View browseEmptyScreen = ViewBindings.findChildViewById(rootView, id);
      if (browseEmptyScreen == null) {
        break missingId;
      }
      // Each include is wrapped as soon as it is found, before the next lookup, so an include
      // bound successfully is discarded if a later view is missing.
      BrowseEmptyScreenBinding binding_browseEmptyScreen = BrowseEmptyScreenBinding.bind(browseEmptyScreen);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityServiceCategoryBinding((RelativeLayout) rootView,
          activityServiceCategoryLoader, binding_appToolbar, binding_browseEmptyScreen,
          recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
