/*
 * Wraps the view_search_dialog_progress_footer layout, a LinearLayout root holding a ProgressBar
 * with ID progress_spinner. Both inflate overloads end in bind, which either returns an instance
 * holding the two references or throws when the spinner is absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewSearchDialogProgressFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressSpinner;

  /**
   * Private and reached only from bind, once the spinner lookup has returned non-null.
   */
  private ViewSearchDialogProgressFooterBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressSpinner) {
    this.rootView = rootView;
    this.progressSpinner = progressSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDialogProgressFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDialogProgressFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, reaches bind. A given
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.view_search_dialog_progress_footer, parent, false);
    // parent must be non-null when attachToParent is true, or addView cannot be called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since it is cast when the instance is built.
   */
  @NonNull
  public static ViewSearchDialogProgressFooterBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      return new ViewSearchDialogProgressFooterBinding((LinearLayout) rootView, progressSpinner);
    }
    // progress_spinner is the only lookup, so id here always equals R.id.progress_spinner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
