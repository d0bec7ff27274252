/*
 * Wraps the view_select_location_item layout, a LinearLayout root holding a ListView chooser, a
 * locationTitleBar TextView and a FlatButtonView submit. Both inflate overloads end in bind. bind
 * looks up chooser, then locationTitleBar, then submit, and either returns an instance holding all
 * references or throws naming the first absent ID.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;

public final class ViewSelectLocationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView chooser;

  @NonNull
  public final TextView locationTitleBar;

  @NonNull
  public final FlatButtonView submit;

  /**
   * Private, so every instance comes from bind after all three lookups have returned non-null
   * views.
   */
  private ViewSelectLocationItemBinding(@NonNull LinearLayout rootView, @NonNull ListView chooser,
      @NonNull TextView locationTitleBar, @NonNull FlatButtonView submit) {
    this.rootView = rootView;
    this.chooser = chooser;
    this.locationTitleBar = locationTitleBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment return the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's own root. Attaching is handled
    // separately below.
    View root = inflater.inflate(R.layout.view_select_location_item, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since it is cast at the return.
   */
  @NonNull
  public static ViewSelectLocationItemBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.chooser;
      ListView chooser = ViewBindings.findChildViewById(rootView, id);
      if (chooser == null) {
        break missingId;
      }

      id = R.id.locationTitleBar;
      TextView locationTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (locationTitleBar == null) {
        break missingId;
      }

      id = R.id.submit;
      // The generic result is cast to FlatButtonView at this assignment, so a view with ID submit
      // of another type throws ClassCastException here rather than taking the missing-view path.
      FlatButtonView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      return new ViewSelectLocationItemBinding((LinearLayout) rootView, chooser, locationTitleBar,
          submit);
    }
    // id is the first ID not found in the order chooser, locationTitleBar, submit. For example, if
    // only submit is absent, the message names R.id.submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
