/*
 * Wraps the view_subtitle_checkbox layout: a RelativeLayout root holding a CheckBox and a subtitle
 * TextView. The inflate overloads create the view tree and pass it to bind, which looks up each
 * child by id and returns the holder, or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewSubtitleCheckboxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView checkBoxSubtitle;

  private ViewSubtitleCheckboxBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView checkBoxSubtitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkBoxSubtitle = checkBoxSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSubtitleCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSubtitleCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent can still shape the layout params, then adds
    // the view by hand when asked. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.view_subtitle_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSubtitleCheckboxBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break, id names the view that was
    // missing. The checkbox is checked first, then the subtitle.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.checkBoxSubtitle;
      TextView checkBoxSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSubtitle == null) {
        break missingId;
      }

      // Casts the root, which fails with ClassCastException if the root is not a RelativeLayout.
      return new ViewSubtitleCheckboxBinding((RelativeLayout) rootView, checkBox, checkBoxSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
