/*
 * Binds the transaction completed layout. Bind requires the toolbar include, a CartAmountView with
 * id cart_view and the loading overlay include, wraps both includes in their own bindings and
 * keeps the RelativeLayout root.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CartAmountView;

public final class ActivityTransactionCompletedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  /**
   * Typed as CartAmountView, so the view with id cart_view must be of that class, or the
   * assignment in bind throws.
   */
  @NonNull
  public final CartAmountView cartView;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  private ActivityTransactionCompletedBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull CartAmountView cartView,
      @NonNull ViewLoadingOverlayBinding loadingLayout) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.cartView = cartView;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being added; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_transaction_completed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionCompletedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first gap, so when both cart_view and
    // loading_layout are missing, the error names only cart_view.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.cart_view;
      CartAmountView cartView = ViewBindings.findChildViewById(rootView, id);
      if (cartView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      ViewLoadingOverlayBinding binding_loadingLayout = ViewLoadingOverlayBinding.bind(loadingLayout);

      // The root must be a RelativeLayout or this cast throws.
      return new ActivityTransactionCompletedBinding((RelativeLayout) rootView, binding_appToolbar,
          cartView, binding_loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
