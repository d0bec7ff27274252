/*
 * Binds the tip screen layout. Bind finds the toolbar include and a FrameLayout with id root_view,
 * and returns a binding whose getRoot is the layout's RelativeLayout root.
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

public final class ActivityTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  /**
   * This is not the binding's root: it is the child FrameLayout with id root_view, while the
   * actual root is kept in rootView_.
   */
  @NonNull
  public final FrameLayout rootView;

  private ActivityTipBinding(@NonNull RelativeLayout rootView_,
      @NonNull ViewToolbarBinding appToolbar, @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.appToolbar = appToolbar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being added; attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.root_view;
      FrameLayout rootViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (rootViewFrame == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws; a missing toolbar or root_view
      // frame reaches the exception below instead, named by the id last tried.
      return new ActivityTipBinding((RelativeLayout) rootView, binding_appToolbar, rootViewFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
