/*
 * Binds the single day name text view of the day header layout, inflating the layout into a
 * caller-given parent and treating that parent as the binding root. If the text view is missing,
 * bind throws with the resource name of its id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewDayHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dayNameText;

  private ViewDayHeaderBinding(@NonNull View rootView, @NonNull TextView dayNameText) {
    this.rootView = rootView;
    this.dayNameText = dayNameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // Fails fast with a message naming the parent argument, since the layout is attached into it
    // and then bound through it.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_day_header, root);
    return bind(root);
  }

  @NonNull
  public static ViewDayHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day_name_text;
      TextView dayNameText = ViewBindings.findChildViewById(rootView, R.id.day_name_text);
      if (dayNameText == null) {
        break missingId;
      }

      return new ViewDayHeaderBinding(rootView, dayNameText);
    }
    // Reached only through the break, when id still holds R.id.day_name_text; getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
