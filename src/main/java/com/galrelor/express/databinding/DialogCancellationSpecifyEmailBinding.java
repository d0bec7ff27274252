/*
 * Wraps the dialog_cancellation_specify_email layout in typed references. These cover the title
 * and body text, the email and phone inputs, a button bar and yes/no buttons. inflate creates the
 * tree and hands the root to bind, which resolves all seven children by id and stores them in
 * final fields; getRoot returns the root.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class DialogCancellationSpecifyEmailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout dialogButtonBar;

  @NonNull
  public final TextView dialogTitleBar;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button yesButton;

  private DialogCancellationSpecifyEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bodyText, @NonNull LinearLayout dialogButtonBar,
      @NonNull TextView dialogTitleBar, @NonNull EditText editEmail, @NonNull EditText editPhone,
      @NonNull Button noButton, @NonNull Button yesButton) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.dialogButtonBar = dialogButtonBar;
    this.dialogTitleBar = dialogTitleBar;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancellationSpecifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancellationSpecifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here only supplies layout parameters. Attaching is done separately so bind
    // still receives the inflated root, which means parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_cancellation_specify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancellationSpecifyEmailBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order. A null result breaks out of the labeled block with id
    // still set to the view that was not found, skipping construction.
    missingId: {
      id = R.id.bodyText;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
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

      id = R.id.editEmail;
      EditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.noButton;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yesButton;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // All seven views were found by this point; the root cast requires a LinearLayout.
      return new DialogCancellationSpecifyEmailBinding((LinearLayout) rootView, bodyText,
          dialogButtonBar, dialogTitleBar, editEmail, editPhone, noButton, yesButton);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
