/*
 * Binds a drawer layout that holds one ServiceFilterFrameLayout. inflate loads the layout directly
 * into the given parent, and bind then finds the frame under that parent, which becomes the
 * binding root.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ServiceFilterFrameLayout;

public final class ViewServiceDrawerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ServiceFilterFrameLayout serviceLayout;

  private ViewServiceDrawerBinding(@NonNull View rootView,
      @NonNull ServiceFilterFrameLayout serviceLayout) {
    this.rootView = rootView;
    this.serviceLayout = serviceLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected up front because parent is both the inflation target and the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches to parent, so the next line binds parent rather than a separate
    // inflated view.
    inflater.inflate(R.layout.view_service_drawer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewServiceDrawerBinding bind(@NonNull View rootView) {
    @NonNull ServiceFilterFrameLayout serviceLayout;
    int id;
    // If the frame is missing, the break leaves id set to its id, and the exception names that
    // resource.
    missingId: {
      id = R.id.service_layout;
      serviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceLayout == null) {
        break missingId;
      }

      return new ViewServiceDrawerBinding((View) rootView, serviceLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
