/*
 * Binds the staff-selection dialog layout, held in a RelativeLayout, to typed references for ten
 * named views, including a checkbox with a label, a ListView, two FlatButtonViews and two plain
 * Views. Both inflate overloads end in bind, which resolves each id in a fixed order. bind builds
 * the object only when every lookup succeeds; otherwise it throws with the first missing view's
 * resource name. The final fields are set once by the private constructor.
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

public final class DialogSelectStaffListBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so a layout with another root type fails there,
   * after all lookups have passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox allStaffCheckbox;

  @NonNull
  public final TextView allStaffLabel;

  @NonNull
  public final View bottomDiv;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * If the layout gives cancelButton or saveButton a class other than FlatButtonView, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FlatButtonView cancelButton;

  @NonNull
  public final FlatButtonView saveButton;

  @NonNull
  public final TextView selectStaffTitle;

  @NonNull
  public final ListView staffListView;

  /**
   * A plain View like bottomDiv, so only View methods are reachable through it.
   */
  @NonNull
  public final View topDiv;

  @NonNull
  public final ImageView xButton;

  private DialogSelectStaffListBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox allStaffCheckbox, @NonNull TextView allStaffLabel,
      @NonNull View bottomDiv, @NonNull LinearLayout buttonLayout,
      @NonNull FlatButtonView cancelButton, @NonNull FlatButtonView saveButton,
      @NonNull TextView selectStaffTitle, @NonNull ListView staffListView, @NonNull View topDiv,
      @NonNull ImageView xButton) {
    this.rootView = rootView;
    this.allStaffCheckbox = allStaffCheckbox;
    this.allStaffLabel = allStaffLabel;
    this.bottomDiv = bottomDiv;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.selectStaffTitle = selectStaffTitle;
    this.staffListView = staffListView;
    this.topDiv = topDiv;
    this.xButton = xButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectStaffListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectStaffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and uses parent only for the root's layout params. When
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_select_staff_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectStaffListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each id is stored before its lookup, so a break leaves id on the missing view. Lookups
    // follow field order: if both staffListView and xButton are absent, the first seven succeed
    // and only staffListView is reported. Ids are matched exactly, so renaming one in the layout
    // makes that lookup return null.
    missingId: {
      id = R.id.allStaffCheckbox;
      CheckBox allStaffCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (allStaffCheckbox == null) {
        break missingId;
      }

      id = R.id.allStaffLabel;
      TextView allStaffLabel = ViewBindings.findChildViewById(rootView, id);
      if (allStaffLabel == null) {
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

      id = R.id.saveButton;
      FlatButtonView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.selectStaffTitle;
      TextView selectStaffTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectStaffTitle == null) {
        break missingId;
      }

      id = R.id.staffListView;
      ListView staffListView = ViewBindings.findChildViewById(rootView, id);
      if (staffListView == null) {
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

      // Reached only after all ten views were found non-null.
      return new DialogSelectStaffListBinding((RelativeLayout) rootView, allStaffCheckbox,
          allStaffLabel, bottomDiv, buttonLayout, cancelButton, saveButton, selectStaffTitle,
          staffListView, topDiv, xButton);
    }
    // getResourceName yields a package:type/entry string, which names the view more clearly than
    // the int id in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
