/*
 * Wraps the view tree of the add/edit client layout and holds typed references to its fragment
 * container frame and its toolbar. Both inflate overloads inflate the layout and then call bind.
 * bind can also be given an existing root directly. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. The root is cast to RelativeLayout, so
 * a root of another type makes bind throw ClassCastException.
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

public final class ActivityAddEditClientBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout addEditClientFragmentContainer;

  /**
   * The included toolbar is held as its own binding rather than as a raw view, so the toolbar's
   * child views are reached through this object.
   */
  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public static ActivityAddEditClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, with parent passed only so the inflater can build layout
    // params. Attaching is done by hand on the next lines, so attachToParent true with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_add_edit_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditClientBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_edit_client_fragment_container;
      FrameLayout addEditClientFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (addEditClientFragmentContainer == null) {
        break missingId;
      }

      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar's own bind runs its own lookups inside the toolbar view, so a view missing
      // there fails in that call rather than through the missingId block here.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      return new ActivityAddEditClientBinding((RelativeLayout) rootView,
          addEditClientFragmentContainer, binding_appToolbar);
    }
    // This line is reached only by a break, with id holding the lookup that returned null. For
    // example, if the container is found but the toolbar is not, the message names app_toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityAddEditClientBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout addEditClientFragmentContainer,
      @NonNull ViewToolbarBinding appToolbar) {
    this.rootView = rootView;
    this.addEditClientFragmentContainer = addEditClientFragmentContainer;
    this.appToolbar = appToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
