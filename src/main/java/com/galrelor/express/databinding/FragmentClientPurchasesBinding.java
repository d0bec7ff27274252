/*
 * View binding for the fragment_client_purchases layout. The inflate methods inflate the layout
 * and hand the root to bind, which looks up the two required children. The loading overlay child
 * is wrapped in its own ViewLoadingOverlayBinding. If either child is not found, bind throws a
 * NullPointerException naming the missing id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class FragmentClientPurchasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public final ListView purchasesList;

  private FragmentClientPurchasesBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewLoadingOverlayBinding loadingLayout, @NonNull ListView purchasesList) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.purchasesList = purchasesList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClientPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClientPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent is used only for
    // layout parameters. Attaching is then done by hand; with attachToParent true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_client_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClientPurchasesBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up. A break from this labeled block therefore lands on
    // the error path with the id of the view that was not found.
    missingId: {
      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // The overlay is a nested layout, so its own binding is built from the found view rather
      // than the raw view being stored.
      ViewLoadingOverlayBinding binding_loadingLayout = ViewLoadingOverlayBinding.bind(loadingLayout);

      id = R.id.purchases_list;
      ListView purchasesList = ViewBindings.findChildViewById(rootView, id);
      if (purchasesList == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout.
      return new FragmentClientPurchasesBinding((RelativeLayout) rootView, binding_loadingLayout,
          purchasesList);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
