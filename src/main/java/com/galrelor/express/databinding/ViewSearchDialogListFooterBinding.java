/*
 * Wraps the view_search_dialog_list_footer layout, whose LinearLayout root holds an
 * add_new_item_text TextView. inflate or bind returns an instance with both references, or bind
 * throws when that child is absent.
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

public final class ViewSearchDialogListFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addNewItemText;

  /**
   * Private and called only from bind, after the lookup has found a non-null TextView.
   */
  private ViewSearchDialogListFooterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addNewItemText) {
    this.rootView = rootView;
    this.addNewItemText = addNewItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchDialogListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the footer view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchDialogListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so bind receives the footer's own root. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.view_search_dialog_list_footer, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, since it is cast at the return.
   */
  @NonNull
  public static ViewSearchDialogListFooterBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_new_item_text;
      TextView addNewItemText = ViewBindings.findChildViewById(rootView, id);
      if (addNewItemText == null) {
        break missingId;
      }

      return new ViewSearchDialogListFooterBinding((LinearLayout) rootView, addNewItemText);
    }
    // There is only one lookup, so when this line runs, id is R.id.add_new_item_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
