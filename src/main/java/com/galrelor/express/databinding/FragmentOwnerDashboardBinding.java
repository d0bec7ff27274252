/*
 * Holds typed references to the owner-dashboard layout's views. inflate creates the tree and
 * passes it to bind, which looks up three child ids, reuses the root itself as
 * mainDashboardLayout, and then looks up refresh. The first id not found ends in a
 * NullPointerException naming it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class FragmentOwnerDashboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout cardViews;

  @NonNull
  public final RelativeLayout errorLoadingLayout;

  @NonNull
  public final FrameLayout fragDaySwitcher;

  @NonNull
  public final LinearLayout mainDashboardLayout;

  @NonNull
  public final ImageView refresh;

  private FragmentOwnerDashboardBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout cardViews, @NonNull RelativeLayout errorLoadingLayout,
      @NonNull FrameLayout fragDaySwitcher, @NonNull LinearLayout mainDashboardLayout,
      @NonNull ImageView refresh) {
    this.rootView = rootView;
    this.cardViews = cardViews;
    this.errorLoadingLayout = errorLoadingLayout;
    this.fragDaySwitcher = fragDaySwitcher;
    this.mainDashboardLayout = mainDashboardLayout;
    this.refresh = refresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOwnerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOwnerDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_owner_dashboard, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOwnerDashboardBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Breaking out leaves id set to the lookup that failed; falling through to the return means
    // every lookup succeeded.
    missingId: {
      id = R.id.cardViews;
      FrameLayout cardViews = ViewBindings.findChildViewById(rootView, id);
      if (cardViews == null) {
        break missingId;
      }

      id = R.id.error_loading_layout;
      RelativeLayout errorLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLoadingLayout == null) {
        break missingId;
      }

      id = R.id.frag_day_switcher;
      FrameLayout fragDaySwitcher = ViewBindings.findChildViewById(rootView, id);
      if (fragDaySwitcher == null) {
        break missingId;
      }

      // the root view itself is the main dashboard layout
      LinearLayout mainDashboardLayout = (LinearLayout) rootView;

      // mainDashboardLayout needs no lookup, so it can never trigger the missing-id path; the cast
      // above fails with ClassCastException if the root is not a LinearLayout.
      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      // rootView and mainDashboardLayout end up as the same object.
      return new FragmentOwnerDashboardBinding((LinearLayout) rootView, cardViews, errorLoadingLayout,
          fragDaySwitcher, mainDashboardLayout, refresh);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
