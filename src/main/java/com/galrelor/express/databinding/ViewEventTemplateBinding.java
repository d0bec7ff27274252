/*
 * Wraps an inflated view_event_template layout in a typed holder. Both inflate overloads create
 * the view tree and pass its root to bind, which looks up each required child by ID and either
 * builds the holder or throws. The root LinearLayout also serves as eventColorPanel, so those two
 * fields point to one view. Callers then fill the event's headers through the public TextView
 * fields.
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

public final class ViewEventTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boldHeader;

  @NonNull
  public final LinearLayout eventColorPanel;

  @NonNull
  public final TextView resourceHeader;

  @NonNull
  public final TextView subHeader;

  @NonNull
  public final TextView timeHeader;

  private ViewEventTemplateBinding(@NonNull LinearLayout rootView, @NonNull TextView boldHeader,
      @NonNull LinearLayout eventColorPanel, @NonNull TextView resourceHeader,
      @NonNull TextView subHeader, @NonNull TextView timeHeader) {
    this.rootView = rootView;
    this.boldHeader = boldHeader;
    this.eventColorPanel = eventColorPanel;
    this.resourceHeader = resourceHeader;
    this.subHeader = subHeader;
    this.timeHeader = timeHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout root rather than the parent, which bind
    // needs. Attaching is done by hand below, so when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.view_event_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventTemplateBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that was missing,
    // so the code after the block can name it in the exception.
    missingId: {
      id = R.id.boldHeader;
      TextView boldHeader = ViewBindings.findChildViewById(rootView, id);
      if (boldHeader == null) {
        break missingId;
      }

      // No lookup here: the root view is cast and used as the color panel. If the root is not a
      // LinearLayout, bind throws ClassCastException rather than the missing-ID error.
      LinearLayout eventColorPanel = (LinearLayout) rootView;

      id = R.id.resourceHeader;
      TextView resourceHeader = ViewBindings.findChildViewById(rootView, id);
      if (resourceHeader == null) {
        break missingId;
      }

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

      return new ViewEventTemplateBinding((LinearLayout) rootView, boldHeader, eventColorPanel,
          resourceHeader, subHeader, timeHeader);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
