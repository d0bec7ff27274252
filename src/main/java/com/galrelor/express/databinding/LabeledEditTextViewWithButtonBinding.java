/*
 * Typed view references for a labeled edit field with a button, whose layout is inflated into a
 * parent supplied by the caller rather than under a root of its own. inflate adds the layout to
 * parent and then binds against parent itself, so getRoot returns that parent. bind looks up the
 * button, the TextInputLayout label, the underline view and the EditText value in that order. The
 * first one missing ends the lookup with a NullPointerException naming its resource.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;

public final class LabeledEditTextViewWithButtonBinding implements ViewBinding {
  /**
   * When built through inflate, this is the caller's parent, not a view declared in the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Button labeledEditTextViewWithButtonButton;

  @NonNull
  public final TextInputLayout labeledEditTextViewWithButtonLabel;

  @NonNull
  public final View labeledEditTextViewWithButtonUnderline;

  @NonNull
  public final EditText labeledEditTextViewWithButtonValue;

  private LabeledEditTextViewWithButtonBinding(@NonNull View rootView,
      @NonNull Button labeledEditTextViewWithButtonButton,
      @NonNull TextInputLayout labeledEditTextViewWithButtonLabel,
      @NonNull View labeledEditTextViewWithButtonUnderline,
      @NonNull EditText labeledEditTextViewWithButtonValue) {
    this.rootView = rootView;
    this.labeledEditTextViewWithButtonButton = labeledEditTextViewWithButtonButton;
    this.labeledEditTextViewWithButtonLabel = labeledEditTextViewWithButtonLabel;
    this.labeledEditTextViewWithButtonUnderline = labeledEditTextViewWithButtonUnderline;
    this.labeledEditTextViewWithButtonValue = labeledEditTextViewWithButtonValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledEditTextViewWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout is attached to it and it becomes the binding root. A
    // null parent fails here with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so findChildViewById on
    // parent can reach them.
    inflater.inflate(R.layout.labeled_edit_text_view_with_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LabeledEditTextViewWithButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so the throw reports the first view not found. For example,
    // if the button exists but the label does not, the message names the label's id.
    missingId: {
      id = R.id.labeled_edit_text_view_with_button_button;
      Button labeledEditTextViewWithButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (labeledEditTextViewWithButtonButton == null) {
        break missingId;
      }

      id = R.id.labeled_edit_text_view_with_button_label;
      TextInputLayout labeledEditTextViewWithButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (labeledEditTextViewWithButtonLabel == null) {
        break missingId;
      }

      id = R.id.labeled_edit_text_view_with_button_underline;
      View labeledEditTextViewWithButtonUnderline = ViewBindings.findChildViewById(rootView, id);
      if (labeledEditTextViewWithButtonUnderline == null) {
        break missingId;
      }

      id = R.id.labeled_edit_text_view_with_button_value;
      EditText labeledEditTextViewWithButtonValue = ViewBindings.findChildViewById(rootView, id);
      if (labeledEditTextViewWithButtonValue == null) {
        break missingId;
      }

      return new LabeledEditTextViewWithButtonBinding(rootView, labeledEditTextViewWithButtonButton,
          labeledEditTextViewWithButtonLabel, labeledEditTextViewWithButtonUnderline,
          labeledEditTextViewWithButtonValue);
    }
    // getResourceName returns the package-qualified name of the missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
