/*
 * Provides typed references to the promo code entry views under a RelativeLayout root: a Material
 * text input layout, its edit field and a RetailBottomButton. Either inflate overload inflates
 * dialog_promo_code and calls bind, and bind is also the entry point for a view inflated
 * elsewhere. It resolves the three required ids in order and throws on the first one missing, so
 * every field of a returned binding is non-null.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.RetailBottomButton;

public final class DialogPromoCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextInputEditText promoCodeEditField;

  @NonNull
  public final RetailBottomButton promoCodeEntryButton;

  @NonNull
  public final TextInputLayout promoTextInputLayout;

  private DialogPromoCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText promoCodeEditField,
      @NonNull RetailBottomButton promoCodeEntryButton,
      @NonNull TextInputLayout promoTextInputLayout) {
    this.rootView = rootView;
    this.promoCodeEditField = promoCodeEditField;
    this.promoCodeEntryButton = promoCodeEntryButton;
    this.promoTextInputLayout = promoTextInputLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The addView below does that only on request,
    // and a null parent there throws.
    View root = inflater.inflate(R.layout.dialog_promo_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the missing view. For example, if
    // the edit field is found but promo_code_entry_button is not, the message names
    // promo_code_entry_button and the layout id is never searched.
    missingId: {
      id = R.id.promo_code_edit_field;
      TextInputEditText promoCodeEditField = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEditField == null) {
        break missingId;
      }

      id = R.id.promo_code_entry_button;
      RetailBottomButton promoCodeEntryButton = ViewBindings.findChildViewById(rootView, id);
      if (promoCodeEntryButton == null) {
        break missingId;
      }

      id = R.id.promo_text_input_layout;
      TextInputLayout promoTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoTextInputLayout == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout with a different root type throws a
      // ClassCastException.
      return new DialogPromoCodeBinding((RelativeLayout) rootView, promoCodeEditField,
          promoCodeEntryButton, promoTextInputLayout);
    }
    // The exception message uses the resource name of the missing id, resolved through the root's
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
