/*
 * Wraps the view_search_separator_item layout, a RelativeLayout root containing a separator_name
 * TextView. inflate produces the root and passes it to bind, and bind returns an instance holding
 * both references or throws if that child is missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewSearchSeparatorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView separatorName;

  /**
   * Private, so instances exist only after bind has found the separator text.
   */
  private ViewSearchSeparatorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView separatorName) {
    this.rootView = rootView;
    this.separatorName = separatorName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchSeparatorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the separator view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchSeparatorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind receive the separator's own root, while the parent
    // still provides layout parameters.
    View root = inflater.inflate(R.layout.view_search_separator_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, since it is cast at the return.
   */
  @NonNull
  public static ViewSearchSeparatorItemBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.separator_name;
      TextView separatorName = ViewBindings.findChildViewById(rootView, id);
      if (separatorName == null) {
        break missingId;
      }

      return new ViewSearchSeparatorItemBinding((RelativeLayout) rootView, separatorName);
    }
    // separator_name is the only lookup, so this message always names R.id.separator_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
