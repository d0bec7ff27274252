/*
 * Wraps the view_toolbar_transparent layout, whose root is itself the Toolbar, so rootView and
 * appToolbar are the same object. inflate builds the tree and calls bind, which casts the root and
 * finds the ProgressBar child by id. bind throws a NullPointerException naming progress_spinner
 * when that child is absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewToolbarTransparentBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final ProgressBar progressSpinner;

  private ViewToolbarTransparentBinding(@NonNull Toolbar rootView, @NonNull Toolbar appToolbar,
      @NonNull ProgressBar progressSpinner) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.progressSpinner = progressSpinner;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToolbarTransparentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the parent can supply layout params, then adds the root when
    // attachToParent is true. A null parent then fails at addView.
    View root = inflater.inflate(R.layout.view_toolbar_transparent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToolbarTransparentBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a Toolbar throws ClassCastException
    // before the spinner is checked.
    Toolbar appToolbar = (Toolbar) rootView;

    int id;
    // id is set before the search, so a break leaves it naming the missing spinner.
    missingId: {
      id = R.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      return new ViewToolbarTransparentBinding((Toolbar) rootView, appToolbar, progressSpinner);
    }
    // Resolves the numeric id to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
