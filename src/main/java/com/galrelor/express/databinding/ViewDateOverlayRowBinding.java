/*
 * Binds a date overlay row whose views are inflated straight into a caller-supplied parent,
 * exposing a month name text and a weeks-out text. The only inflate method requires a parent: it
 * inflates into that parent and then binds the parent itself. bind looks up month_name_text and
 * then weeks_out_text, and throws naming the first one missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewDateOverlayRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView monthNameText;

  @NonNull
  public final TextView weeksOutText;

  private ViewDateOverlayRowBinding(@NonNull View rootView, @NonNull TextView monthNameText,
      @NonNull TextView weeksOutText) {
    this.rootView = rootView;
    this.monthNameText = monthNameText;
    this.weeksOutText = weeksOutText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When built through inflate this is the parent passed in, not a view created by the layout.
    return rootView;
  }

  @NonNull
  public static ViewDateOverlayRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Only two ids are checked, in this order, and the root needs no particular type because it
      // is not cast.
      id = R.id.month_name_text;
      TextView monthNameText = ViewBindings.findChildViewById(rootView, id);
      if (monthNameText == null) {
        break missingId;
      }

      id = R.id.weeks_out_text;
      TextView weeksOutText = ViewBindings.findChildViewById(rootView, id);
      if (weeksOutText == null) {
        break missingId;
      }

      return new ViewDateOverlayRowBinding(rootView, monthNameText, weeksOutText);
    }
    // For example, a root that has month_name_text but no weeks_out_text arrives here with id
    // equal to R.id.weeks_out_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDateOverlayRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with the message
    // parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the inflated views to
    // parent.
    inflater.inflate(R.layout.view_date_overlay_row, parent);
    // Binding the parent means the lookups search everything under parent, not just the views
    // inflated by the line above.
    return bind(parent);
  }
}
