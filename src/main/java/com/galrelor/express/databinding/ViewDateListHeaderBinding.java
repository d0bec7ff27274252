/*
 * Binds the date list header layout to typed fields for a divider and two text views. It also
 * exposes the RelativeLayout root a second time, as dateHeaderContainer. The inflate methods build
 * the tree and call bind. bind does three lookups in order and throws naming the first missing id,
 * and it returns a binding only when all three are found.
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

public final class ViewDateListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout dateHeaderContainer;

  @NonNull
  public final View dateListHeaderDivider;

  @NonNull
  public final TextView dateListHeaderTextLeft;

  @NonNull
  public final TextView dateListHeaderTextRight;

  private ViewDateListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dateHeaderContainer, @NonNull View dateListHeaderDivider,
      @NonNull TextView dateListHeaderTextLeft, @NonNull TextView dateListHeaderTextRight) {
    this.rootView = rootView;
    this.dateHeaderContainer = dateHeaderContainer;
    this.dateListHeaderDivider = dateListHeaderDivider;
    this.dateListHeaderTextLeft = dateListHeaderTextLeft;
    this.dateListHeaderTextRight = dateListHeaderTextRight;
  }

  @NonNull
  public static ViewDateListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_date_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDateListHeaderBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // The container is the root itself, with no id lookup, so dateHeaderContainer and getRoot
      // return the same object. A root that is not a RelativeLayout fails here, before any lookup.
      RelativeLayout dateHeaderContainer = (RelativeLayout) rootView;

      // Lookups run divider, then left text, then right text. For example, if only the right text
      // is missing, the exception names date_list_header_text_right.
      id = R.id.date_list_header_divider;
      View dateListHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateListHeaderDivider == null) {
        break missingId;
      }

      id = R.id.date_list_header_text_left;
      TextView dateListHeaderTextLeft = ViewBindings.findChildViewById(rootView, id);
      if (dateListHeaderTextLeft == null) {
        break missingId;
      }

      id = R.id.date_list_header_text_right;
      TextView dateListHeaderTextRight = ViewBindings.findChildViewById(rootView, id);
      if (dateListHeaderTextRight == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as dateHeaderContainer.
      return new ViewDateListHeaderBinding((RelativeLayout) rootView, dateHeaderContainer,
          dateListHeaderDivider, dateListHeaderTextLeft, dateListHeaderTextRight);
    }
    // id is still the id of the lookup that found nothing, and it is turned into a resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
