/*
 * Binds the settings screen layout. Inflate turns the layout into views, and bind looks up the
 * toolbar include, the fragment container and the loading overlay include, wrapping each include
 * in its own binding. Both inflate paths end in bind. Bind returns a binding only when every
 * required view exists; otherwise it throws, naming the first id it failed to find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  private ActivitySettingsBinding(@NonNull DrawerLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull ViewLoadingOverlayBinding loadingLayout) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.drawerLayout = drawerLayout;
    this.fragmentContainer = fragmentContainer;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToParent is false lets the inflater take layout params from
    // it without adding the view; attaching is done by hand just below, so attachToParent true
    // needs a non-null parent or addView fails.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      // The drawer layout field is the root view itself, so bind needs a root that is a
      // DrawerLayout or this cast throws, and the same object ends up in both rootView and
      // drawerLayout.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      ViewLoadingOverlayBinding binding_loadingLayout = ViewLoadingOverlayBinding.bind(loadingLayout);

      return new ActivitySettingsBinding((DrawerLayout) rootView, binding_appToolbar, drawerLayout,
          fragmentContainer, binding_loadingLayout);
    }
    // id still holds the id of the lookup that failed, because each step assigns it just before
    // searching; for example, a missing fragment container reports the fragment_container resource
    // name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
