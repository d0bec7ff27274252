/*
 * Binds the dialog layout's single ListView to a typed final field on a RelativeLayout root.
 * inflate builds the view tree, adds it to a parent when asked, and calls bind. bind returns a
 * binding only when the list is found and otherwise throws, naming its id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewCollectionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView viewCollectionDialogList;

  private ViewCollectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView viewCollectionDialogList) {
    this.rootView = rootView;
    this.viewCollectionDialogList = viewCollectionDialogList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; with attachToParent true the parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_collection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectionDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.view_collection_dialog_list;
      ListView viewCollectionDialogList = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionDialogList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, unlike the LinearLayout rows elsewhere; a different
      // root throws ClassCastException after the list was found.
      return new ViewCollectionDialogBinding((RelativeLayout) rootView, viewCollectionDialogList);
    }
    // The resource name of the missing list's id makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
