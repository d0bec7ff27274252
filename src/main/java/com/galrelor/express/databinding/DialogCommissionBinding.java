/*
 * Binds the commission dialog layout: an entry button, a header text, a staff chooser row with its
 * text, and an included loading overlay. bind checks the five child IDs in a fixed order and stops
 * at the first one absent, reporting its resource name in a NullPointerException. The overlay is
 * not stored as a bare view but wrapped in a ViewLoadingOverlayBinding, so callers reach its inner
 * views through that nested binding.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.RetailBottomButton;

public final class DialogCommissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RetailBottomButton commissionEntryButton;

  @NonNull
  public final TextView commissionHeaderText;

  /**
   * Binding of the included overlay, built in bind from the view found under
   * commission_loading_overlay.
   */
  @NonNull
  public final ViewLoadingOverlayBinding commissionLoadingOverlay;

  @NonNull
  public final LinearLayout commissionStaffChooserButton;

  @NonNull
  public final TextView commissionStaffChooserText;

  @NonNull
  public static DialogCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Layout parameters come from parent, but the view is added only when attachToParent is true; a
   * null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static DialogCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogCommissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RetailBottomButton commissionEntryButton, @NonNull TextView commissionHeaderText,
      @NonNull ViewLoadingOverlayBinding commissionLoadingOverlay,
      @NonNull LinearLayout commissionStaffChooserButton,
      @NonNull TextView commissionStaffChooserText) {
    this.rootView = rootView;
    this.commissionEntryButton = commissionEntryButton;
    this.commissionHeaderText = commissionHeaderText;
    this.commissionLoadingOverlay = commissionLoadingOverlay;
    this.commissionStaffChooserButton = commissionStaffChooserButton;
    this.commissionStaffChooserText = commissionStaffChooserText;
  }

  @NonNull
  public static DialogCommissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so after any break the code below turns exactly that ID
    // into the error message. For example, if the header text is missing, the message names
    // commission_header_text and the later lookups are skipped.
    missingId: {
      id = R.id.commission_entry_button;
      RetailBottomButton commissionEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (commissionEntryButton == null) {
        break missingId;
      }

      id = R.id.commission_header_text;
      TextView commissionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (commissionHeaderText == null) {
        break missingId;
      }

      id = R.id.commission_loading_overlay;
      View commissionLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (commissionLoadingOverlay == null) {
        break missingId;
      }
      // Runs only once the overlay view is found, and any exception thrown inside this nested bind
      // leaves this method as is rather than being reported through id.
      ViewLoadingOverlayBinding binding_commissionLoadingOverlay = ViewLoadingOverlayBinding.bind(commissionLoadingOverlay);

      id = R.id.commission_staff_chooser_button;
      LinearLayout commissionStaffChooserButton = ViewBindings.findChildViewById(rootView, id);
      if (commissionStaffChooserButton == null) {
        break missingId;
      }

      id = R.id.commission_staff_chooser_text;
      TextView commissionStaffChooserText = ViewBindings.findChildViewById(rootView, id);
      if (commissionStaffChooserText == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout, the type that getRoot returns.
      return new DialogCommissionBinding((RelativeLayout) rootView, commissionEntryButton,
          commissionHeaderText, binding_commissionLoadingOverlay, commissionStaffChooserButton,
          commissionStaffChooserText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
