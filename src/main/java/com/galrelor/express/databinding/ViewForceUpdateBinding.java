/*
 * Binds the view_force_update layout: a ConstraintLayout root with a logo, a title, a subtitle and
 * an update button. inflate creates the view tree without attaching it, optionally adds it to the
 * parent, and passes the root to bind. bind checks each required child by ID and throws naming the
 * first one missing. The root is exposed twice, as rootView through getRoot and as
 * forcedUpdateBackgroundImage.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewForceUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as the root: bind casts the root into this field rather than finding a child.
   */
  @NonNull
  public final ConstraintLayout forcedUpdateBackgroundImage;

  @NonNull
  public final ImageView mbLogo;

  @NonNull
  public final Button softwareUpdateButton;

  @NonNull
  public final TextView softwareUpdateSubtitle;

  @NonNull
  public final TextView softwareUpdateTitle;

  private ViewForceUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout forcedUpdateBackgroundImage, @NonNull ImageView mbLogo,
      @NonNull Button softwareUpdateButton, @NonNull TextView softwareUpdateSubtitle,
      @NonNull TextView softwareUpdateTitle) {
    this.rootView = rootView;
    this.forcedUpdateBackgroundImage = forcedUpdateBackgroundImage;
    this.mbLogo = mbLogo;
    this.softwareUpdateButton = softwareUpdateButton;
    this.softwareUpdateSubtitle = softwareUpdateSubtitle;
    this.softwareUpdateTitle = softwareUpdateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewForceUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewForceUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the root as the return value. Attaching is done with addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_force_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewForceUpdateBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order logo, button, subtitle, title. On the first null lookup, the break
    // leaves id at that view's ID.
    missingId: {
      // A root of another type fails here with ClassCastException, before any ID is checked.
      ConstraintLayout forcedUpdateBackgroundImage = (ConstraintLayout) rootView;

      id = R.id.mb_logo;
      ImageView mbLogo = ViewBindings.findChildViewById(rootView, id);
      if (mbLogo == null) {
        break missingId;
      }

      id = R.id.software_update_button;
      Button softwareUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateButton == null) {
        break missingId;
      }

      id = R.id.software_update_subtitle;
      TextView softwareUpdateSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateSubtitle == null) {
        break missingId;
      }

      id = R.id.software_update_title;
      TextView softwareUpdateTitle = ViewBindings.findChildViewById(rootView, id);
      if (softwareUpdateTitle == null) {
        break missingId;
      }

      return new ViewForceUpdateBinding((ConstraintLayout) rootView, forcedUpdateBackgroundImage,
          mbLogo, softwareUpdateButton, softwareUpdateSubtitle, softwareUpdateTitle);
    }
    // Turns the numeric ID into its full resource name, in the package:id/software_update_button
    // form, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
