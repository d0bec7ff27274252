/*
 * Holds typed references to the views of the software license layout: a RelativeLayout root, an
 * included toolbar wrapped in its own ViewToolbarBinding, and a TextView for the license text.
 * Callers can inflate the layout, which then binds it, or they can bind a view that is already
 * inflated. bind looks up each required child and throws a NullPointerException naming the first
 * id it cannot find.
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

public final class ViewSoftwareLicenseTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final TextView licenseText;

  private ViewSoftwareLicenseTextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull TextView licenseText) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.licenseText = licenseText;
  }

  @NonNull
  public static ViewSoftwareLicenseTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSoftwareLicenseTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout parameters can be resolved, and the view is never
    // attached here. Attaching happens below only when asked, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_software_license_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSoftwareLicenseTextviewBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The included toolbar view is wrapped in its own binding rather than stored as a plain
      // View.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.license_text;
      TextView licenseText = ViewBindings.findChildViewById(rootView, id);
      if (licenseText == null) {
        break missingId;
      }

      return new ViewSoftwareLicenseTextviewBinding((RelativeLayout) rootView, binding_appToolbar,
          licenseText);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // the toolbar is found but the text view is not, the message names license_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
