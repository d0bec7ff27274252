/*
 * Wraps the view_select_business_list_item layout, a RelativeLayout root with a businessName
 * TextView and a logoImage ImageView. inflate produces the root and passes it to bind. bind looks
 * up businessName and then logoImage, returning an instance with all three references or throwing
 * on the first child it cannot find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewSelectBusinessListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView businessName;

  @NonNull
  public final ImageView logoImage;

  /**
   * Private and called only from bind, after both lookups have returned non-null views.
   */
  private ViewSelectBusinessListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView businessName, @NonNull ImageView logoImage) {
    this.rootView = rootView;
    this.businessName = businessName;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectBusinessListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSelectBusinessListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the layout root rather than the parent is what
    // bind receives.
    View root = inflater.inflate(R.layout.view_select_business_list_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, because it is cast when the instance is built.
   */
  @NonNull
  public static ViewSelectBusinessListItemBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // businessName is checked before logoImage. If both are missing, only businessName is
      // reported.
      id = R.id.businessName;
      TextView businessName = ViewBindings.findChildViewById(rootView, id);
      if (businessName == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      return new ViewSelectBusinessListItemBinding((RelativeLayout) rootView, businessName,
          logoImage);
    }
    // For example, if businessName is found but logoImage is not, id is R.id.logoImage, and that
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
