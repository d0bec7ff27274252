/*
 * Binds the location-selection dialog layout, held in a RelativeLayout, to typed references for
 * ten named views, among them a checkbox with a label, a ListView, and save and cancel
 * FlatButtonViews. Inflation goes through the inflate overloads into bind, which resolves each
 * view by id in a fixed order. bind builds the object only when every lookup succeeds; otherwise
 * it throws with the resource name of the first missing view. The fields are final and set once,
 * so the references stay fixed for the life of the binding.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;

public final class DialogSelectLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox allLocationCheckbox;

  @NonNull
  public final TextView allLocationLabel;

  /**
   * Typed as plain View, so only View's API is available through it; the same holds for topDiv.
   */
  @NonNull
  public final View bottomDiv;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * cancelButton and saveButton are FlatButtonView instances, not framework Buttons. If the layout
   * declares another class under these ids, the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final FlatButtonView cancelButton;

  @NonNull
  public final ListView locationList;

  @NonNull
  public final FlatButtonView saveButton;

  @NonNull
  public final TextView selectLocationTitle;

  @NonNull
  public final View topDiv;

  @NonNull
  public final ImageView xButton;

  private DialogSelectLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox allLocationCheckbox, @NonNull TextView allLocationLabel,
      @NonNull View bottomDiv, @NonNull LinearLayout buttonLayout,
      @NonNull FlatButtonView cancelButton, @NonNull ListView locationList,
      @NonNull FlatButtonView saveButton, @NonNull TextView selectLocationTitle,
      @NonNull View topDiv, @NonNull ImageView xButton) {
    this.rootView = rootView;
    this.allLocationCheckbox = allLocationCheckbox;
    this.allLocationLabel = allLocationLabel;
    this.bottomDiv = bottomDiv;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.locationList = locationList;
    this.saveButton = saveButton;
    this.selectLocationTitle = selectLocationTitle;
    this.topDiv = topDiv;
    this.xButton = xButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a given parent just shapes the root's layout params. Setting
    // attachToParent to true needs a non-null parent, because addView runs on it.
    View root = inflater.inflate(R.layout.dialog_select_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Every lookup writes its id first, so breaking out leaves id on the absent view. The ids mix
    // naming forms, such as all_location_checkbox and bottomDiv, and each must match the layout's
    // id exactly, or its lookup returns null. Example: if only xButton is missing, nine lookups
    // pass and the thrown message names xButton's resource.
    missingId: {
      id = R.id.all_location_checkbox;
      CheckBox allLocationCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (allLocationCheckbox == null) {
        break missingId;
      }

      id = R.id.all_location_label;
      TextView allLocationLabel = ViewBindings.findChildViewById(rootView, id);
      if (allLocationLabel == null) {
        break missingId;
      }

      id = R.id.bottomDiv;
      View bottomDiv = ViewBindings.findChildViewById(rootView, id);
      if (bottomDiv == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      FlatButtonView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.locationList;
      ListView locationList = ViewBindings.findChildViewById(rootView, id);
      if (locationList == null) {
        break missingId;
      }

      id = R.id.saveButton;
      FlatButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.select_location_title;
      TextView selectLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectLocationTitle == null) {
        break missingId;
      }

      id = R.id.topDiv;
      View topDiv = ViewBindings.findChildViewById(rootView, id);
      if (topDiv == null) {
        break missingId;
      }

      id = R.id.xButton;
      ImageView xButton = ViewBindings.findChildViewById(rootView, id);
      if (xButton == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root must be a RelativeLayout for this
      // cast to succeed.
      return new DialogSelectLocationBinding((RelativeLayout) rootView, allLocationCheckbox,
          allLocationLabel, bottomDiv, buttonLayout, cancelButton, locationList, saveButton,
          selectLocationTitle, topDiv, xButton);
    }
    // getResourceName turns the int id into a package:type/entry string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
