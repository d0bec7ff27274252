/*
 * Gives typed access to the fields of a blank credit card view. inflate attaches the layout's
 * views straight into a caller-supplied parent and then binds against that parent, so the parent
 * becomes the binding's root and bind finds the card views among its children. bind checks the six
 * required ids in order and throws a NullPointerException naming the first missing one.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewBlankCreditCardBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever view was passed to bind, not a view created
   * from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView creditCardCvv;

  @NonNull
  public final TextView creditCardExpDate;

  @NonNull
  public final TextView creditCardHiddenNumbers;

  @NonNull
  public final TextView creditCardLastFour;

  @NonNull
  public final TextView creditCardName;

  @NonNull
  public final RelativeLayout creditCardNumberContainer;

  private ViewBlankCreditCardBinding(@NonNull View rootView, @NonNull TextView creditCardCvv,
      @NonNull TextView creditCardExpDate, @NonNull TextView creditCardHiddenNumbers,
      @NonNull TextView creditCardLastFour, @NonNull TextView creditCardName,
      @NonNull RelativeLayout creditCardNumberContainer) {
    this.rootView = rootView;
    this.creditCardCvv = creditCardCvv;
    this.creditCardExpDate = creditCardExpDate;
    this.creditCardHiddenNumbers = creditCardHiddenNumbers;
    this.creditCardLastFour = creditCardLastFour;
    this.creditCardName = creditCardName;
    this.creditCardNumberContainer = creditCardNumberContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlankCreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, yet a null is still rejected here with the message
    // "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // run on parent rather than on a returned child.
    inflater.inflate(R.layout.view_blank_credit_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBlankCreditCardBinding bind(@NonNull View rootView) {
    int id;
    // As in the other bindings, id is set before each lookup so the failure path below can name
    // the view that was missing.
    missingId: {
      id = R.id.credit_card_cvv;
      TextView creditCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCvv == null) {
        break missingId;
      }

      id = R.id.credit_card_exp_date;
      TextView creditCardExpDate = ViewBindings.findChildViewById(rootView, id);
      if (creditCardExpDate == null) {
        break missingId;
      }

      id = R.id.credit_card_hidden_numbers;
      TextView creditCardHiddenNumbers = ViewBindings.findChildViewById(rootView, id);
      if (creditCardHiddenNumbers == null) {
        break missingId;
      }

      id = R.id.credit_card_last_four;
      TextView creditCardLastFour = ViewBindings.findChildViewById(rootView, id);
      if (creditCardLastFour == null) {
        break missingId;
      }

      id = R.id.credit_card_name;
      TextView creditCardName = ViewBindings.findChildViewById(rootView, id);
      if (creditCardName == null) {
        break missingId;
      }

      id = R.id.credit_card_number_container;
      RelativeLayout creditCardNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumberContainer == null) {
        break missingId;
      }

      return new ViewBlankCreditCardBinding(rootView, creditCardCvv, creditCardExpDate,
          creditCardHiddenNumbers, creditCardLastFour, creditCardName, creditCardNumberContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
