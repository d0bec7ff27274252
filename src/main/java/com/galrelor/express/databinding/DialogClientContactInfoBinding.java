/*
 * Binds the client contact-info dialog, whose root and six children are all LinearLayout rows for
 * call, cancel, copy, edit, email and text actions. inflate builds the view tree and delegates to
 * bind. bind resolves each row by id in order and either builds the binding or throws with the
 * name of the first id not found. getRoot returns the root LinearLayout.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class DialogClientContactInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callLayout;

  @NonNull
  public final LinearLayout cancelLayout;

  @NonNull
  public final LinearLayout copyLayout;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final LinearLayout emailLayout;

  @NonNull
  public final LinearLayout textLayout;

  private DialogClientContactInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callLayout, @NonNull LinearLayout cancelLayout,
      @NonNull LinearLayout copyLayout, @NonNull LinearLayout editLayout,
      @NonNull LinearLayout emailLayout, @NonNull LinearLayout textLayout) {
    this.rootView = rootView;
    this.callLayout = callLayout;
    this.cancelLayout = cancelLayout;
    this.copyLayout = copyLayout;
    this.editLayout = editLayout;
    this.emailLayout = emailLayout;
    this.textLayout = textLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClientContactInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClientContactInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so bind receives the inflated root, and parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_client_contact_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClientContactInfoBinding bind(@NonNull View rootView) {
    int id;
    // The ids use underscores (call_layout) while the fields are camelCase (callLayout). Each id
    // is stored before its lookup, so a break reports the right one.
    missingId: {
      id = R.id.call_layout;
      LinearLayout callLayout = ViewBindings.findChildViewById(rootView, id);
      if (callLayout == null) {
        break missingId;
      }

      id = R.id.cancel_layout;
      LinearLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.copy_layout;
      LinearLayout copyLayout = ViewBindings.findChildViewById(rootView, id);
      if (copyLayout == null) {
        break missingId;
      }

      id = R.id.edit_layout;
      LinearLayout editLayout = ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = R.id.email_layout;
      LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.text_layout;
      LinearLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout.
      return new DialogClientContactInfoBinding((LinearLayout) rootView, callLayout, cancelLayout,
          copyLayout, editLayout, emailLayout, textLayout);
    }
    // The exception carries the full resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
