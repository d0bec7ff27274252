/*
 * Binds the fragment_pick_tip layout to eleven typed fields; its RelativeLayout root holds a
 * bottom button, heading texts, a staff name and photo, and separate amount and percent tip
 * inputs, each inside a TextInputLayout. inflate builds the view tree from the layout and passes
 * it to bind, and bind may also be called on a view inflated elsewhere. Lookups run in a fixed
 * order, and the first absent view stops them with a NullPointerException, so no partly filled
 * binding is ever created.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.CurrencyEditText;
import com.galrelor.express.ui.views.PercentEditText;
import com.galrelor.express.ui.views.RetailBottomButton;

public final class FragmentPickTipBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RetailBottomButton bottomButton;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView recipientLabel;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextInputEditText staffNameView;

  @NonNull
  public final ImageView staffPhotoView;

  @NonNull
  public final TextInputLayout tipAmountContainer;

  @NonNull
  public final CurrencyEditText tipAmountEdittext;

  @NonNull
  public final TextView tipIndexForMultipleTips;

  @NonNull
  public final TextInputLayout tipPercentContainer;

  @NonNull
  public final PercentEditText tipPercentEdittext;

  /**
   * Private, so the only way in is bind, which checks every view first; the fields are final, so
   * they keep pointing at the same views for the binding's lifetime.
   */
  private FragmentPickTipBinding(@NonNull RelativeLayout rootView,
      @NonNull RetailBottomButton bottomButton, @NonNull TextView primaryText,
      @NonNull TextView recipientLabel, @NonNull TextView secondaryText,
      @NonNull TextInputEditText staffNameView, @NonNull ImageView staffPhotoView,
      @NonNull TextInputLayout tipAmountContainer, @NonNull CurrencyEditText tipAmountEdittext,
      @NonNull TextView tipIndexForMultipleTips, @NonNull TextInputLayout tipPercentContainer,
      @NonNull PercentEditText tipPercentEdittext) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.primaryText = primaryText;
    this.recipientLabel = recipientLabel;
    this.secondaryText = secondaryText;
    this.staffNameView = staffNameView;
    this.staffPhotoView = staffPhotoView;
    this.tipAmountContainer = tipAmountContainer;
    this.tipAmountEdittext = tipAmountEdittext;
    this.tipIndexForMultipleTips = tipIndexForMultipleTips;
    this.tipPercentContainer = tipPercentContainer;
    this.tipPercentEdittext = tipPercentEdittext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done by hand below so that
    // inflate returns the layout root rather than the parent, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_pick_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickTipBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block either returns a complete binding or breaks out with id set to the view
    // that was not found. Each found view is assigned to its declared type, so a view of a
    // different class under the same id fails with a ClassCastException rather than the
    // missing-view error.
    missingId: {
      id = R.id.bottom_button;
      RetailBottomButton bottomButton = ViewBindings.findChildViewById(rootView, id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.recipient_label;
      TextView recipientLabel = ViewBindings.findChildViewById(rootView, id);
      if (recipientLabel == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.staff_name_view;
      TextInputEditText staffNameView = ViewBindings.findChildViewById(rootView, id);
      if (staffNameView == null) {
        break missingId;
      }

      id = R.id.staff_photo_view;
      ImageView staffPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (staffPhotoView == null) {
        break missingId;
      }

      id = R.id.tip_amount_container;
      TextInputLayout tipAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipAmountContainer == null) {
        break missingId;
      }

      // The amount and percent edit texts are looked up separately from their containers, so both
      // the TextInputLayout and the edit text inside it must carry their own ids.
      id = R.id.tip_amount_edittext;
      CurrencyEditText tipAmountEdittext = ViewBindings.findChildViewById(rootView, id);
      if (tipAmountEdittext == null) {
        break missingId;
      }

      id = R.id.tip_index_for_multiple_tips;
      TextView tipIndexForMultipleTips = ViewBindings.findChildViewById(rootView, id);
      if (tipIndexForMultipleTips == null) {
        break missingId;
      }

      id = R.id.tip_percent_container;
      TextInputLayout tipPercentContainer = ViewBindings.findChildViewById(rootView, id);
      if (tipPercentContainer == null) {
        break missingId;
      }

      id = R.id.tip_percent_edittext;
      PercentEditText tipPercentEdittext = ViewBindings.findChildViewById(rootView, id);
      if (tipPercentEdittext == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws a ClassCastException when bind is given a root
      // of another type, even if all children were found.
      return new FragmentPickTipBinding((RelativeLayout) rootView, bottomButton, primaryText,
          recipientLabel, secondaryText, staffNameView, staffPhotoView, tipAmountContainer,
          tipAmountEdittext, tipIndexForMultipleTips, tipPercentContainer, tipPercentEdittext);
    }
    // getResourceName gives the full "package:type/entry" form, for example
    // "com.galrelor.express:id/tip_amount_edittext".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
