/*
 * Wraps the inflated checkout layout, whose root must be a RelativeLayout, with typed references
 * to its toolbar, cart amount view, divider, sale button, two fragment containers, header, loading
 * overlay and swipe view. Both inflate overloads end in bind. bind finds each view by id and only
 * then calls the private constructor, so an instance exists only when every child was found. The
 * toolbar and loading overlay are held as their own nested bindings, built from the found view,
 * rather than as raw views.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CartAmountView;
import com.galrelor.express.ui.views.RetailBottomButton;
import com.galrelor.express.ui.views.SwipeView;

public final class ActivityCheckoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final CartAmountView cartView;

  @NonNull
  public final View cartViewDivider;

  @NonNull
  public final RetailBottomButton completeSaleButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout fullFragmentContainer;

  @NonNull
  public final FrameLayout headerView;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public final SwipeView swipeView;

  private ActivityCheckoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull CartAmountView cartView,
      @NonNull View cartViewDivider, @NonNull RetailBottomButton completeSaleButton,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout fullFragmentContainer,
      @NonNull FrameLayout headerView, @NonNull ViewLoadingOverlayBinding loadingLayout,
      @NonNull SwipeView swipeView) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.cartView = cartView;
    this.cartViewDivider = cartViewDivider;
    this.completeSaleButton = completeSaleButton;
    this.fragmentContainer = fragmentContainer;
    this.fullFragmentContainer = fullFragmentContainer;
    this.headerView = headerView;
    this.loadingLayout = loadingLayout;
    this.swipeView = swipeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params and attachment is always false here, so inflate
    // returns the layout root itself for bind. Attaching is done by hand below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // findChildViewById searches only within rootView's children, so the root's own id is never
      // matched.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar binding is built before the remaining lookups, so it exists even if a later
      // view is missing, but it is then dropped along with the exception.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.cart_view;
      CartAmountView cartView = ViewBindings.findChildViewById(rootView, id);
      if (cartView == null) {
        break missingId;
      }

      id = R.id.cart_view_divider;
      View cartViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (cartViewDivider == null) {
        break missingId;
      }

      id = R.id.complete_sale_button;
      RetailBottomButton completeSaleButton = ViewBindings.findChildViewById(rootView, id);
      if (completeSaleButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.full_fragment_container;
      RelativeLayout fullFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullFragmentContainer == null) {
        break missingId;
      }

      id = R.id.header_view;
      FrameLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // As with the toolbar, the overlay view must be found and null-checked before its binding
      // can be made.
      ViewLoadingOverlayBinding binding_loadingLayout = ViewLoadingOverlayBinding.bind(loadingLayout);

      id = R.id.swipe_view;
      SwipeView swipeView = ViewBindings.findChildViewById(rootView, id);
      if (swipeView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast throws ClassCastException if rootView is
      // not a RelativeLayout.
      return new ActivityCheckoutBinding((RelativeLayout) rootView, binding_appToolbar, cartView,
          cartViewDivider, completeSaleButton, fragmentContainer, fullFragmentContainer,
          headerView, binding_loadingLayout, swipeView);
    }
    // id still holds the lookup that failed, so the message names it, e.g. "Missing required view
    // with ID: com.galrelor.express:id/swipe_view".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull result of bind true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
