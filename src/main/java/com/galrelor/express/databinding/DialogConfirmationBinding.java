/*
 * Binds the confirmation dialog layout to its title bar, body text, button bar and its confirm and
 * cancel buttons. bind looks each one up by ID under the root in a fixed order. On the first one
 * not found it throws a NullPointerException naming that ID; otherwise it builds the binding with
 * all five views. The inflate overloads only create the view tree and hand it to bind.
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

public final class DialogConfirmationBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; it is the same object that was passed to bind.
   */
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

  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters even when not attaching, and attachToParent true requires a
   * non-null parent because addView is then called on it.
   */
  @NonNull
  public static DialogConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogConfirmationBinding(@NonNull LinearLayout rootView, @NonNull TextView bodyText,
      @NonNull Button cancelButton, @NonNull Button confirmButton,
      @NonNull LinearLayout dialogButtonBar, @NonNull TextView dialogTitleBar) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dialogButtonBar = dialogButtonBar;
    this.dialogTitleBar = dialogTitleBar;
  }

  @NonNull
  public static DialogConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break jumps past the return to the error lines, which read id. Since id is set before
    // every lookup, it names the view that was missing, for example confirmButton when bodyText
    // and cancelButton were found.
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

      // A root that is not a LinearLayout throws ClassCastException here.
      return new DialogConfirmationBinding((LinearLayout) rootView, bodyText, cancelButton,
          confirmButton, dialogButtonBar, dialogTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
