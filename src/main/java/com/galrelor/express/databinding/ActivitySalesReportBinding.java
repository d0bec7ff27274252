/*
 * Builds and holds typed references to the sales report screen's views, whose root is a
 * DrawerLayout. Either inflate overload loads the activity_sales_report layout and passes its root
 * to bind. bind looks up each required child by id, wraps the toolbar and loading overlay includes
 * in their own binding types, and hands everything to the private constructor. A missing child
 * stops binding with a NullPointerException naming that id, so callers get either a fully
 * populated instance or none. getRoot returns the same DrawerLayout that drawerLayout exposes.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.widgets.ExpressSwipeRefreshLayout;

public final class ActivitySalesReportBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ViewLoadingOverlayBinding loadingView;

  @NonNull
  public final TextView placeHolderPrimaryText;

  @NonNull
  public final TextView placeHolderSecondaryTextLower;

  @NonNull
  public final TextView placeHolderSecondaryTextUpper;

  @NonNull
  public final LinearLayout placeHolderTextLayout;

  @NonNull
  public final RecyclerView recentSalesListview;

  @NonNull
  public final EditText saleSearchBar;

  @NonNull
  public final ImageView saleSearchBarClear;

  @NonNull
  public final TextView selectedLocationsText;

  @NonNull
  public final ExpressSwipeRefreshLayout swipeRefreshLayout;

  private ActivitySalesReportBinding(@NonNull DrawerLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull DrawerLayout drawerLayout,
      @NonNull ViewLoadingOverlayBinding loadingView, @NonNull TextView placeHolderPrimaryText,
      @NonNull TextView placeHolderSecondaryTextLower,
      @NonNull TextView placeHolderSecondaryTextUpper, @NonNull LinearLayout placeHolderTextLayout,
      @NonNull RecyclerView recentSalesListview, @NonNull EditText saleSearchBar,
      @NonNull ImageView saleSearchBarClear, @NonNull TextView selectedLocationsText,
      @NonNull ExpressSwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.drawerLayout = drawerLayout;
    this.loadingView = loadingView;
    this.placeHolderPrimaryText = placeHolderPrimaryText;
    this.placeHolderSecondaryTextLower = placeHolderSecondaryTextLower;
    this.placeHolderSecondaryTextUpper = placeHolderSecondaryTextUpper;
    this.placeHolderTextLayout = placeHolderTextLayout;
    this.recentSalesListview = recentSalesListview;
    this.saleSearchBar = saleSearchBar;
    this.saleSearchBarClear = saleSearchBarClear;
    this.selectedLocationsText = selectedLocationsText;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivitySalesReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySalesReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sales_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySalesReportBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    // Leaving this labelled block by break skips the constructor call and falls through to the
    // error path below.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The included view is wrapped by the nested binding's bind before the next lookup runs.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      // The root doubles as the drawer, so no lookup and no missing-id check are needed for it.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      ViewLoadingOverlayBinding binding_loadingView = ViewLoadingOverlayBinding.bind(loadingView);

      id = R.id.place_holder_primary_text;
      TextView placeHolderPrimaryText = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderPrimaryText == null) {
        break missingId;
      }

      id = R.id.place_holder_secondary_text_lower;
      TextView placeHolderSecondaryTextLower = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderSecondaryTextLower == null) {
        break missingId;
      }

      id = R.id.place_holder_secondary_text_upper;
      TextView placeHolderSecondaryTextUpper = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderSecondaryTextUpper == null) {
        break missingId;
      }

      id = R.id.place_holder_text_layout;
      LinearLayout placeHolderTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (placeHolderTextLayout == null) {
        break missingId;
      }

      id = R.id.recent_sales_listview;
      RecyclerView recentSalesListview = ViewBindings.findChildViewById(rootView, id);
      if (recentSalesListview == null) {
        break missingId;
      }

      id = R.id.sale_search_bar;
      EditText saleSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (saleSearchBar == null) {
        break missingId;
      }

      id = R.id.sale_search_bar_clear;
      ImageView saleSearchBarClear = ViewBindings.findChildViewById(rootView, id);
      if (saleSearchBarClear == null) {
        break missingId;
      }

      id = R.id.selected_locations_text;
      TextView selectedLocationsText = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocationsText == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      ExpressSwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivitySalesReportBinding((DrawerLayout) rootView, binding_appToolbar,
          drawerLayout, binding_loadingView, placeHolderPrimaryText, placeHolderSecondaryTextLower,
          placeHolderSecondaryTextUpper, placeHolderTextLayout, recentSalesListview, saleSearchBar,
          saleSearchBarClear, selectedLocationsText, swipeRefreshLayout);
    }
    // getResourceName gives the full package:type/entry name of the id, and that name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
