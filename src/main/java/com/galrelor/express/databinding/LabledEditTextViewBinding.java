/*
 * Typed references to a label TextView and an EditText, for a layout inflated into a parent
 * supplied by the caller that is then kept as the binding root. bind requires both views and
 * throws a NullPointerException naming the first missing id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class LabledEditTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView editTextLabel;

  @NonNull
  public final EditText editTextString;

  private LabledEditTextViewBinding(@NonNull View rootView, @NonNull TextView editTextLabel,
      @NonNull EditText editTextString) {
    this.rootView = rootView;
    this.editTextLabel = editTextLabel;
    this.editTextString = editTextString;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabledEditTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null because it receives the inflated views and serves as the binding
    // root; null fails with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent here is what lets bind(parent) find the label and the edit field among
    // its descendants.
    inflater.inflate(R.layout.labled_edit_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LabledEditTextViewBinding bind(@NonNull View rootView) {
    int id;
    // The label is checked before the edit field, and id records which lookup failed so the throw
    // can name it.
    missingId: {
      id = R.id.edit_text_label;
      TextView editTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (editTextLabel == null) {
        break missingId;
      }

      id = R.id.edit_text_string;
      EditText editTextString = ViewBindings.findChildViewById(rootView, id);
      if (editTextString == null) {
        break missingId;
      }

      return new LabledEditTextViewBinding(rootView, editTextLabel, editTextString);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
