/*
 * Gives typed access to the four required child views of the dialog_multi_select layout, whose
 * root must be a RelativeLayout. Callers either inflate through one of the inflate overloads or
 * wrap an already-inflated view with bind. Both paths end in bind, which looks up each child by id
 * and throws if one is absent, so a binding that is built always holds non-null views.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class DialogMultiSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView eventList;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView selectAppointmentTitle;

  @NonNull
  public final Button xButton;

  private DialogMultiSelectBinding(@NonNull RelativeLayout rootView, @NonNull ListView eventList,
      @NonNull FrameLayout frameLayout, @NonNull TextView selectAppointmentTitle,
      @NonNull Button xButton) {
    this.rootView = rootView;
    this.eventList = eventList;
    this.frameLayout = frameLayout;
    this.selectAppointmentTitle = selectAppointmentTitle;
    this.xButton = xButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates the root without a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and the root is added by hand only when asked. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultiSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching, so breaking out of this labeled block leaves
    // id naming the first view not found, and later views are not looked up.
    missingId: {
      id = R.id.eventList;
      ListView eventList = ViewBindings.findChildViewById(rootView, id);
      if (eventList == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.selectAppointmentTitle;
      TextView selectAppointmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectAppointmentTitle == null) {
        break missingId;
      }

      id = R.id.xButton;
      Button xButton = ViewBindings.findChildViewById(rootView, id);
      if (xButton == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new DialogMultiSelectBinding((RelativeLayout) rootView, eventList, frameLayout,
          selectAppointmentTitle, xButton);
    }
    // The message carries the full resource name of the missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
