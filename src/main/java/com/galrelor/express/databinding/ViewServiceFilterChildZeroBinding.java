/*
 * Holds the radio button and text label of one layout, whose root is a RelativeLayout, as public
 * final fields. Both inflate methods create the layout detached and pass it to bind, and bind can
 * also be called on a view inflated elsewhere. bind finds each required child by ID and calls the
 * private constructor only once all are found. Otherwise it throws, so a constructed instance
 * never holds a null view.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewServiceFilterChildZeroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView sessionLabel;

  @NonNull
  public static ViewServiceFilterChildZeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceFilterChildZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. The parent, if given, only supplies layout
    // parameters for the root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.view_service_filter_child_zero, parent, false);
    // Attaching needs a non-null parent. The parent parameter may be null only when attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewServiceFilterChildZeroBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton, @NonNull TextView sessionLabel) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.sessionLabel = sessionLabel;
  }

  @NonNull
  public static ViewServiceFilterChildZeroBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the first ID not found. For example,
    // if radio_button is present but sessionLabel is not, id is R.id.sessionLabel and the message
    // names it.
    missingId: {
      id = R.id.radio_button;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.sessionLabel;
      TextView sessionLabel = ViewBindings.findChildViewById(rootView, id);
      if (sessionLabel == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a RelativeLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new ViewServiceFilterChildZeroBinding((RelativeLayout) rootView, radioButton,
          sessionLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
