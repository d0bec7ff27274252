/*
 * Binds the early-or-late cancellation dialog layout to a title TextView and two buttons under a
 * LinearLayout root. Both inflate overloads end in bind, which resolves the three views by id. It
 * builds the object only when all three exist; otherwise it throws with the missing view's
 * resource name.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class DialogSelectEarlyOrLateCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogTitleBar;

  @NonNull
  public final Button earlyButton;

  @NonNull
  public final Button lateButton;

  private DialogSelectEarlyOrLateCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogTitleBar, @NonNull Button earlyButton, @NonNull Button lateButton) {
    this.rootView = rootView;
    this.dialogTitleBar = dialogTitleBar;
    this.earlyButton = earlyButton;
    this.lateButton = lateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectEarlyOrLateCancellationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectEarlyOrLateCancellationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes the root's layout params, and attaching happens below. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_select_early_or_late_cancellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectEarlyOrLateCancellationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is updated before each lookup, so a break leaves it on the missing view. Checks run
    // title, then early, then late, so if both buttons are absent, only earlyButton is named.
    missingId: {
      id = R.id.dialogTitleBar;
      TextView dialogTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleBar == null) {
        break missingId;
      }

      id = R.id.earlyButton;
      Button earlyButton = ViewBindings.findChildViewById(rootView, id);
      if (earlyButton == null) {
        break missingId;
      }

      id = R.id.lateButton;
      Button lateButton = ViewBindings.findChildViewById(rootView, id);
      if (lateButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other type fails here with
      // ClassCastException.
      return new DialogSelectEarlyOrLateCancellationBinding((LinearLayout) rootView, dialogTitleBar,
          earlyButton, lateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
