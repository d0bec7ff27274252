/*
 * Gives typed access to the dialog_late_cancel_confirmation layout: a body text, cancel and
 * confirm buttons, a button bar and a title bar. All five are required views, found once by id in
 * bind. inflate creates the tree and delegates to bind, so both entry points either return a fully
 * populated binding or throw an exception naming the first view not found.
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

public final class DialogLateCancelConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout dialogButtonBar;

  @NonNull
  public final TextView dialogTitleBar;

  /**
   * The constructor only stores references; every presence check happens in bind.
   */
  private DialogLateCancelConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyText, @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull LinearLayout dialogButtonBar, @NonNull TextView dialogTitleBar) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogButtonBar = dialogButtonBar;
    this.dialogTitleBar = dialogTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLateCancelConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLateCancelConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand, so bind receives the layout root;
    // attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_late_cancel_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLateCancelConfirmationBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // The five lookups run in a fixed order: bodyText, cancelButton, confirmButton,
    // dialogButtonBar, dialogTitleBar. id is set before each one, so when several views are
    // missing, the earliest in this order is the one reported.
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dialogButtonBar;
      LinearLayout dialogButtonBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonBar == null) {
        break missingId;
      }

      id = R.id.dialogTitleBar;
      TextView dialogTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleBar == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout fails at
      // this cast.
      return new DialogLateCancelConfirmationBinding((LinearLayout) rootView, bodyText, cancelButton,
          confirmButton, dialogButtonBar, dialogTitleBar);
    }
    // Converts the id of the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
