/*
 * Typed view holder for the stored card editing layout, R.layout.view_edit_stored_card. It holds
 * billing address inputs, card number and expiry spinners, and two checkboxes. The inflate and
 * bind factories go through ViewDataBinding, which builds the concrete subclass, and that subclass
 * fills the final view fields through the constructor. A StoredCardInfoVM is supplied with
 * setStoredCard, which the subclass implements. getStoredCard only reads back the protected
 * mStoredCard.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.StoredCardInfoVM;
import com.galrelor.express.ui.views.BlankCreditCardView;
import com.galrelor.express.ui.views.LabeledSpinner;

/**
 * Abstract because setStoredCard has no body here, so instances come from the factories below.
 */
public abstract class EditStoredCardGenericBinding extends ViewDataBinding {
  /**
   * Null until a subclass stores a view model. getStoredCard returns it as is.
   */
  protected StoredCardInfoVM mStoredCard;

  @NonNull
  public final TextInputEditText editClientProfileBillingAddress;

  @NonNull
  public final TextInputEditText editClientProfileBillingCity;

  @NonNull
  public final TextInputEditText editClientProfileBillingName;

  @NonNull
  public final TextInputEditText editClientProfileBillingPostalCode;

  @NonNull
  public final LabeledSpinner editClientProfileBillingState;

  @NonNull
  public final TextInputEditText editClientProfileCcNumber;

  @NonNull
  public final BlankCreditCardView editClientProfileCreditCard;

  @NonNull
  public final Spinner editClientProfileExpirationMonth;

  @NonNull
  public final Spinner editClientProfileExpirationYear;

  @NonNull
  public final CheckBox editClientProfileSameBillingInfoCheckbox;

  @NonNull
  public final CheckBox editClientProfileSameBillingNameCheckbox;

  /**
   * Several adjacent parameters share a type: five TextInputEditText, two Spinner and two
   * CheckBox. A subclass passing them in another order would compile but bind the wrong fields.
   */
  protected EditStoredCardGenericBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText editClientProfileBillingAddress,
      TextInputEditText editClientProfileBillingCity,
      TextInputEditText editClientProfileBillingName,
      TextInputEditText editClientProfileBillingPostalCode,
      LabeledSpinner editClientProfileBillingState, TextInputEditText editClientProfileCcNumber,
      BlankCreditCardView editClientProfileCreditCard,
      Spinner editClientProfileExpirationMonth, Spinner editClientProfileExpirationYear,
      CheckBox editClientProfileSameBillingInfoCheckbox,
      CheckBox editClientProfileSameBillingNameCheckbox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editClientProfileBillingAddress = editClientProfileBillingAddress;
    this.editClientProfileBillingCity = editClientProfileBillingCity;
    this.editClientProfileBillingName = editClientProfileBillingName;
    this.editClientProfileBillingPostalCode = editClientProfileBillingPostalCode;
    this.editClientProfileBillingState = editClientProfileBillingState;
    this.editClientProfileCcNumber = editClientProfileCcNumber;
    this.editClientProfileCreditCard = editClientProfileCreditCard;
    this.editClientProfileExpirationMonth = editClientProfileExpirationMonth;
    this.editClientProfileExpirationYear = editClientProfileExpirationYear;
    this.editClientProfileSameBillingInfoCheckbox = editClientProfileSameBillingInfoCheckbox;
    this.editClientProfileSameBillingNameCheckbox = editClientProfileSameBillingNameCheckbox;
  }

  /**
   * Null is allowed by the annotation. How the value reaches the views is decided by the concrete
   * subclass.
   */
  public abstract void setStoredCard(@Nullable StoredCardInfoVM storedCard);

  @Nullable
  public StoredCardInfoVM getStoredCard() {
    return mStoredCard;
  }

  @NonNull
  public static EditStoredCardGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditStoredCardGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_edit_stored_card under root only when attachToRoot is true; otherwise the tree
    // is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_edit_stored_card, root, attachToRoot, component);
  }

  @NonNull
  public static EditStoredCardGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditStoredCardGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixed null root and false attach flag, so the caller places the returned root view itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_edit_stored_card, null, false, component);
  }

  public static EditStoredCardGenericBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditStoredCardGenericBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the inherited bind result and holds only if the binding created for this
    // layout id is a subclass of this class.
    return (EditStoredCardGenericBinding)bind(component, view, R.layout.view_edit_stored_card);
  }
}
