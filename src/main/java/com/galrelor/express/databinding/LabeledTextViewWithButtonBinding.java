/*
 * Typed references for a labeled value with a button: a Button, a TextView label, an underline
 * View and a TextView value, inflated directly into a parent supplied by the caller. inflate
 * attaches the layout to parent and binds with parent as the root, which getRoot then returns.
 * bind resolves the four views in a fixed order and stops at the first one that is absent,
 * throwing a NullPointerException with that view's resource name.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class LabeledTextViewWithButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button labeledTextViewWithButtonButton;

  @NonNull
  public final TextView labeledTextViewWithButtonLabel;

  @NonNull
  public final View labeledTextViewWithButtonUnderline;

  @NonNull
  public final TextView labeledTextViewWithButtonValue;

  private LabeledTextViewWithButtonBinding(@NonNull View rootView,
      @NonNull Button labeledTextViewWithButtonButton,
      @NonNull TextView labeledTextViewWithButtonLabel,
      @NonNull View labeledTextViewWithButtonUnderline,
      @NonNull TextView labeledTextViewWithButtonValue) {
    this.rootView = rootView;
    this.labeledTextViewWithButtonButton = labeledTextViewWithButtonButton;
    this.labeledTextViewWithButtonLabel = labeledTextViewWithButtonLabel;
    this.labeledTextViewWithButtonUnderline = labeledTextViewWithButtonUnderline;
    this.labeledTextViewWithButtonValue = labeledTextViewWithButtonValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledTextViewWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", because the layout must be attached to
    // it and bound against it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, making its views descendants that
    // findChildViewById can reach.
    inflater.inflate(R.layout.labeled_text_view_with_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LabeledTextViewWithButtonBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order button, label, underline, value; id always holds the current
    // one. If only the value is missing, the first three succeed and the error names the value's
    // id.
    missingId: {
      id = R.id.labeled_text_view_with_button_button;
      Button labeledTextViewWithButtonButton = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextViewWithButtonButton == null) {
        break missingId;
      }

      id = R.id.labeled_text_view_with_button_label;
      TextView labeledTextViewWithButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextViewWithButtonLabel == null) {
        break missingId;
      }

      id = R.id.labeled_text_view_with_button_underline;
      View labeledTextViewWithButtonUnderline = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextViewWithButtonUnderline == null) {
        break missingId;
      }

      id = R.id.labeled_text_view_with_button_value;
      TextView labeledTextViewWithButtonValue = ViewBindings.findChildViewById(rootView, id);
      if (labeledTextViewWithButtonValue == null) {
        break missingId;
      }

      return new LabeledTextViewWithButtonBinding(rootView, labeledTextViewWithButtonButton,
          labeledTextViewWithButtonLabel, labeledTextViewWithButtonUnderline,
          labeledTextViewWithButtonValue);
    }
    // The id left over from the failed lookup is turned into its package-qualified resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
