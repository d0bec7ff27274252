/*
 * Typed view references for a labeled spinner whose layout is inflated straight into a parent
 * supplied by the caller. inflate attaches the layout to parent and binds against parent, so the
 * root held here is that container. bind requires both the label TextView and the
 * AppCompatSpinner, and throws a NullPointerException naming the first id it cannot find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class LabeledSpinnerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView labeledSpinnerLabeledText;

  @NonNull
  public final AppCompatSpinner labeledSpinnerSpinner;

  private LabeledSpinnerBinding(@NonNull View rootView,
      @NonNull TextView labeledSpinnerLabeledText,
      @NonNull AppCompatSpinner labeledSpinnerSpinner) {
    this.rootView = rootView;
    this.labeledSpinnerLabeledText = labeledSpinnerLabeledText;
    this.labeledSpinnerSpinner = labeledSpinnerSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because parent both receives the views and becomes the binding
    // root; null fails with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why bind can then search
    // parent for them.
    inflater.inflate(R.layout.labeled_spinner, parent);
    return bind(parent);
  }

  @NonNull
  public static LabeledSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so that the throw below reports which view failed; the label is
    // checked first, then the spinner.
    missingId: {
      id = R.id.labeled_spinner_labeled_text;
      TextView labeledSpinnerLabeledText = ViewBindings.findChildViewById(rootView, id);
      if (labeledSpinnerLabeledText == null) {
        break missingId;
      }

      id = R.id.labeled_spinner_spinner;
      AppCompatSpinner labeledSpinnerSpinner = ViewBindings.findChildViewById(rootView, id);
      if (labeledSpinnerSpinner == null) {
        break missingId;
      }

      return new LabeledSpinnerBinding(rootView, labeledSpinnerLabeledText, labeledSpinnerSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
