/*
 * Binds the two children of an editable client-index row, a label TextView and a value Spinner, to
 * typed final fields on a LinearLayout root. inflate builds the tree and calls bind. bind returns
 * an instance only when both views are found and otherwise throws, naming the missing id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewClientIndexEditListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView viewClientIndexEditListClientIndex;

  @NonNull
  public final Spinner viewClientIndexEditListClientIndexValue;

  private ViewClientIndexEditListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewClientIndexEditListClientIndex,
      @NonNull Spinner viewClientIndexEditListClientIndexValue) {
    this.rootView = rootView;
    this.viewClientIndexEditListClientIndex = viewClientIndexEditListClientIndex;
    this.viewClientIndexEditListClientIndexValue = viewClientIndexEditListClientIndexValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClientIndexEditListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClientIndexEditListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the view keeps the layout parameters derived
    // from the parent while leaving attachment to the caller; attachToParent true with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_client_index_edit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClientIndexEditListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The label is looked up first, so when both views are absent the exception names the label's
    // id, not the spinner's.
    missingId: {
      id = R.id.view_client_index_edit_list_client_index;
      TextView viewClientIndexEditListClientIndex = ViewBindings.findChildViewById(rootView, id);
      if (viewClientIndexEditListClientIndex == null) {
        break missingId;
      }

      id = R.id.view_client_index_edit_list_client_index_value;
      Spinner viewClientIndexEditListClientIndexValue = ViewBindings.findChildViewById(rootView, id);
      if (viewClientIndexEditListClientIndexValue == null) {
        break missingId;
      }

      // Reaching this point means both lookups succeeded; the cast still throws ClassCastException
      // if the root is not a LinearLayout.
      return new ViewClientIndexEditListItemBinding((LinearLayout) rootView,
          viewClientIndexEditListClientIndex, viewClientIndexEditListClientIndexValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
