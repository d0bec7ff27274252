/*
 * Wraps the view_select_programs_list_item layout, a RelativeLayout root with a CheckBox checkbox
 * and a programName TextView. inflate produces the root and passes it to bind. bind finds checkbox
 * and then programName, returning an instance with the three references or throwing on the first
 * child it cannot find.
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

public final class ViewSelectProgramsListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView programName;

  /**
   * Private and reached only from bind, after both lookups have returned non-null views.
   */
  private ViewSelectProgramsListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView programName) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.programName = programName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectProgramsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectProgramsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching ensures the layout root, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.view_select_programs_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, since it is cast when the instance is built.
   */
  @NonNull
  public static ViewSelectProgramsListItemBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // checkbox is looked up first. If both children are absent, only checkbox is reported.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.programName;
      TextView programName = ViewBindings.findChildViewById(rootView, id);
      if (programName == null) {
        break missingId;
      }

      return new ViewSelectProgramsListItemBinding((RelativeLayout) rootView, checkbox,
          programName);
    }
    // For example, if checkbox is found but programName is not, id is R.id.programName, and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
