/*
 * Wraps the list footer layout, which holds one progress bar under a FrameLayout root. inflate
 * builds the layout unattached, adds it to parent only when asked, and then binds it. bind
 * searches for the progress bar under the root and throws with its resource name if it is absent;
 * otherwise it casts the root to FrameLayout.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CompatProgressBar;

public final class ListviewProgressFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CompatProgressBar progress;

  private ListviewProgressFooterBinding(@NonNull FrameLayout rootView,
      @NonNull CompatProgressBar progress) {
    this.rootView = rootView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListviewProgressFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the footer with no parent, so no container supplies its layout parameters and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListviewProgressFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view here; the explicit addView below does, and it throws
    // if attaching is requested with a null parent.
    View root = inflater.inflate(R.layout.listview_progress_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListviewProgressFooterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    missingId: {
      id = R.id.progress;
      CompatProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with a ClassCastException.
      return new ListviewProgressFooterBinding((FrameLayout) rootView, progress);
    }
    // The only possible miss is the progress id, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
