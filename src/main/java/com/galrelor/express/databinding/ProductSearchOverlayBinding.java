/*
 * Inflates product_search_overlay and holds typed references to its FrameLayout root, a ListView
 * and a CompatProgressBar. Both inflate overloads end in bind, which looks up each required child
 * by id and throws on the first one it cannot find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CompatProgressBar;

/**
 * A view binding class for the product_search_overlay.xml layout file.
 */
public final class ProductSearchOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final ListView productCategoryList;
  @NonNull
  public final CompatProgressBar productCategoryLoader;

  @NonNull
  public static ProductSearchOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the inflated view itself rather than the parent,
    // while the parent still supplies layout params. Attaching is done by hand afterwards so bind
    // receives the overlay root.
    View view = inflater.inflate(R.layout.product_search_overlay, parent, false);
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
  }

  private ProductSearchOverlayBinding(@NonNull FrameLayout rootView,
      @NonNull ListView productCategoryList, @NonNull CompatProgressBar productCategoryLoader) {
    this.rootView = rootView;
    this.productCategoryList = productCategoryList;
    this.productCategoryLoader = productCategoryLoader;
  }

  @NonNull
  public static ProductSearchOverlayBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id still holding the missing view's
    // id, so the single throw below names that view by its resource name.
    missingId: {
      id = R.id.product_category_list;
      ListView productCategoryList = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryList == null) {
        break missingId;
      }

      id = R.id.product_category_loader;
      CompatProgressBar productCategoryLoader = ViewBindings.findChildViewById(rootView, id);
      if (productCategoryLoader == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ProductSearchOverlayBinding((FrameLayout) rootView, productCategoryList,
          productCategoryLoader);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
