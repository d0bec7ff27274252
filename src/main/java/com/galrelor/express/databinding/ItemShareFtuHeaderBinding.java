/*
 * Typed view binding for a header layout with a close image, a read-more text button, a subtitle
 * and a title inside a ConstraintLayout root. Inflation always goes through bind, which finds each
 * view by id in turn and throws, naming the first id that is missing. A returned binding therefore
 * holds four non-null views.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

/**
 * A view binding class for the view: item_share_ftu_header
 */
public final class ItemShareFtuHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView readMoreButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemShareFtuHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull TextView readMoreButton,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.readMoreButton = readMoreButton;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShareFtuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShareFtuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand only when asked; asking to attach with a
    // null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_share_ftu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShareFtuHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of the labeled block with id set to the view it was seeking,
    // so the exception names exactly that view.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.read_more_button;
      TextView readMoreButton = rootView.findViewById(id);
      if (readMoreButton == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = rootView.findViewById(id);
      if (subTitle == null) {
        break missingId;
      }

      // The title id comes from a library's R class rather than the app's, so the layout's title
      // view must carry that id or this lookup fails.
      id = sdk.pendo.io.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout; any other root
      // type throws a ClassCastException.
      return new ItemShareFtuHeaderBinding((ConstraintLayout) rootView, closeButton, readMoreButton,
          subTitle, title);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
