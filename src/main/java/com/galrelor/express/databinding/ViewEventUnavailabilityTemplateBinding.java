/*
 * Binds the view_event_unavailability_template layout, a smaller variant of the event template
 * with no bold or resource header. inflate hands the new root to bind, which checks the two
 * required TextViews and builds the holder. As in the event template, eventColorPanel and the root
 * are the same LinearLayout.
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

public final class ViewEventUnavailabilityTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventColorPanel;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView timeHeader;

  private ViewEventUnavailabilityTemplateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventColorPanel, @NonNull TextView subHeader,
      @NonNull TextView timeHeader) {
    this.rootView = rootView;
    this.eventColorPanel = eventColorPanel;
    this.subHeader = subHeader;
    this.timeHeader = timeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventUnavailabilityTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventUnavailabilityTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root. The addView afterwards does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_event_unavailability_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventUnavailabilityTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast instead of looked up, so a root of another type fails here with
      // ClassCastException, not with the missing-ID message.
      LinearLayout eventColorPanel = (LinearLayout) rootView;

      id = R.id.subHeader;
      TextView subHeader = ViewBindings.findChildViewById(rootView, id);
      if (subHeader == null) {
        break missingId;
      }

      id = R.id.timeHeader;
      TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      return new ViewEventUnavailabilityTemplateBinding((LinearLayout) rootView, eventColorPanel,
          subHeader, timeHeader);
    }
    // Only reached after a failed lookup. id then names subHeader or timeHeader, whichever was
    // checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
