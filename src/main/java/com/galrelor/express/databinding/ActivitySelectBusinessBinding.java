/*
 * Builds and holds typed references to the business selection screen's views under a
 * RelativeLayout root. The inflate overloads load activity_select_business and pass the root to
 * bind. bind finds the toolbar include, endpoint tag, logo and prompt text in that order, and
 * wraps the toolbar in its own binding. It builds the instance only when all four are present;
 * otherwise it throws a NullPointerException naming the first missing id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ActivitySelectBusinessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final TextView endpointTag;

  @NonNull
  public final ImageView expressLogo;

  @NonNull
  public final TextView findYourBusinessText;

  private ActivitySelectBusinessBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull TextView endpointTag,
      @NonNull ImageView expressLogo, @NonNull TextView findYourBusinessText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.endpointTag = endpointTag;
    this.expressLogo = expressLogo;
    this.findYourBusinessText = findYourBusinessText;
  }

  @NonNull
  public static ActivitySelectBusinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectBusinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_select_business, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectBusinessBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.endpoint_tag;
      TextView endpointTag = ViewBindings.findChildViewById(rootView, id);
      if (endpointTag == null) {
        break missingId;
      }

      id = R.id.expressLogo;
      ImageView expressLogo = ViewBindings.findChildViewById(rootView, id);
      if (expressLogo == null) {
        break missingId;
      }

      id = R.id.findYourBusinessText;
      TextView findYourBusinessText = ViewBindings.findChildViewById(rootView, id);
      if (findYourBusinessText == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root; another root type throws ClassCastException here,
      // after all lookups have passed.
      return new ActivitySelectBusinessBinding((RelativeLayout) rootView, binding_appToolbar,
          endpointTag, expressLogo, findYourBusinessText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
