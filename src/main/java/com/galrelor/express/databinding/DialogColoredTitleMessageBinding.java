/*
 * Binds the colored-title message dialog layout to its title, message and OK views. Callers either
 * inflate the layout or pass an existing root to bind, which looks up each required child by ID
 * and throws if any is absent. A returned binding therefore always holds all three views.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class DialogColoredTitleMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView title;

  @NonNull
  public static DialogColoredTitleMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with parent only to get layout parameters, then attaches the view by hand when
   * attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static DialogColoredTitleMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_colored_title_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogColoredTitleMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message, @NonNull TextView okButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.okButton = okButton;
    this.title = title;
  }

  @NonNull
  public static DialogColoredTitleMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so a break leaves it naming the first missing view. For
    // example, if message is found but ok_button is absent, the error names ok_button and title is
    // never looked up.
    missingId: {
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ok_button;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other type throws
      // ClassCastException.
      return new DialogColoredTitleMessageBinding((LinearLayout) rootView, message, okButton,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
