/*
 * Binds the activity_client_purchases layout: a RelativeLayout root holding an included toolbar
 * and one or two fragment containers. inflate builds the view tree and passes it to bind. bind
 * looks up each child by ID, wraps the toolbar in its own ViewToolbarBinding and throws as soon as
 * a required view is absent.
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

public final class ActivityClientPurchasesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  /**
   * Nullable because bind accepts a tree without this container; callers must check it before use.
   */
  @Nullable
  public final FrameLayout detailFragmentContainer;

  @NonNull
  public final FrameLayout listFragmentContainer;

  private ActivityClientPurchasesBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @Nullable FrameLayout detailFragmentContainer,
      @NonNull FrameLayout listFragmentContainer) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.detailFragmentContainer = detailFragmentContainer;
    this.listFragmentContainer = listFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so parent still supplies layout parameters
    // while the add happens just below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_client_purchases, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientPurchasesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to one shared error path; id always holds the
    // last ID tried, so the message names the view that was absent.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.detail_fragment_container;
      // Not checked for null: a missing detail container is allowed and simply stays null.
      FrameLayout detailFragmentContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.list_fragment_container;
      FrameLayout listFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (listFragmentContainer == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ActivityClientPurchasesBinding((RelativeLayout) rootView, binding_appToolbar,
          detailFragmentContainer, listFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
