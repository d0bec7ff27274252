/*
 * Binds the two radio buttons of the double radio button layout beneath a LinearLayout root.
 * inflate creates the view tree, attaches it only on request, and passes it to bind. bind resolves
 * radio_button_one and then radio_button_two, and throws naming whichever is missing first.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewDoubleRadioButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioButtonOne;

  @NonNull
  public final RadioButton radioButtonTwo;

  @NonNull
  public static ViewDoubleRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root has no layout params from a container and
    // must be added by the caller.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoubleRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which is what bind needs;
    // attaching is done separately by addView.
    final View root = inflater.inflate(R.layout.view_double_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewDoubleRadioButtonBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioButtonOne, @NonNull RadioButton radioButtonTwo) {
    this.rootView = rootView;
    this.radioButtonOne = radioButtonOne;
    this.radioButtonTwo = radioButtonTwo;
  }

  @NonNull
  public static ViewDoubleRadioButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigned before each lookup so the failure path reports the id being resolved; if only the
      // second button is missing, the message names radio_button_two.
      id = R.id.radio_button_one;
      RadioButton radioButtonOne = ViewBindings.findChildViewById(rootView, R.id.radio_button_one);
      if (radioButtonOne == null) {
        break missingId;
      }

      id = R.id.radio_button_two;
      RadioButton radioButtonTwo = ViewBindings.findChildViewById(rootView, R.id.radio_button_two);
      if (radioButtonTwo == null) {
        break missingId;
      }

      // The cast assumes the bound view is the layout's LinearLayout root; binding some other view
      // type fails here even when both buttons were found.
      return new ViewDoubleRadioButtonBinding((LinearLayout) rootView, radioButtonOne,
          radioButtonTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
