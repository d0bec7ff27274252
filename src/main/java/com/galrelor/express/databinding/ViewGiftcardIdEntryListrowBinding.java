/*
 * Gives typed access to a gift card entry row: the card number, re-entry and name inputs with
 * their layouts, the balance and error texts, two buttons, the info layout, and the included
 * loading overlay, plus a GiftCardIdListRow.ListRowViewModel variable. The inflate overloads
 * without a component add DataBindingUtil's default component and end in inflateInternal with
 * R.layout.view_giftcard_id_entry_listrow, while bind wraps an existing view. setVm is abstract,
 * so how a model reaches these views rests with the concrete subclass.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;
import com.galrelor.express.ui.views.GiftCardIdListRow;

public abstract class ViewGiftcardIdEntryListrowBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceOnCardText;

  @NonNull
  public final LinearLayout cardInfoLayout;

  @NonNull
  public final TextView errorValidText;

  @NonNull
  public final FlatButtonView generateIdButton;

  @NonNull
  public final FlatButtonView getCardBalanceButton;

  @NonNull
  public final TextInputEditText giftCardNameEditText;

  @NonNull
  public final TextInputLayout giftCardNameLayout;

  @NonNull
  public final TextInputEditText giftCardNumberEditText;

  @NonNull
  public final TextInputLayout giftCardNumberLayout;

  /**
   * loadingOverlay is the binding of the included overlay layout, not a View, so its views are
   * reached through its own fields.
   */
  @NonNull
  public final ViewLoadingOverlayBinding loadingOverlay;

  @NonNull
  public final TextInputEditText reenterGiftCardNumberEditText;

  @NonNull
  public final TextInputLayout reenterGiftCardNumberLayout;

  /**
   * getVm returns this field; because setVm is abstract, whether a set model is stored here
   * depends on the subclass.
   */
  protected GiftCardIdListRow.ListRowViewModel mVm;

  /**
   * The constructor only stores references in parameter order, so a subclass must pass the views
   * in exactly this order or the fields point at the wrong widgets.
   */
  protected ViewGiftcardIdEntryListrowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView balanceOnCardText, LinearLayout cardInfoLayout,
      TextView errorValidText, FlatButtonView generateIdButton, FlatButtonView getCardBalanceButton,
      TextInputEditText giftCardNameEditText, TextInputLayout giftCardNameLayout,
      TextInputEditText giftCardNumberEditText, TextInputLayout giftCardNumberLayout,
      ViewLoadingOverlayBinding loadingOverlay, TextInputEditText reenterGiftCardNumberEditText,
      TextInputLayout reenterGiftCardNumberLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceOnCardText = balanceOnCardText;
    this.cardInfoLayout = cardInfoLayout;
    this.errorValidText = errorValidText;
    this.generateIdButton = generateIdButton;
    this.getCardBalanceButton = getCardBalanceButton;
    this.giftCardNameEditText = giftCardNameEditText;
    this.giftCardNameLayout = giftCardNameLayout;
    this.giftCardNumberEditText = giftCardNumberEditText;
    this.giftCardNumberLayout = giftCardNumberLayout;
    this.loadingOverlay = loadingOverlay;
    this.reenterGiftCardNumberEditText = reenterGiftCardNumberEditText;
    this.reenterGiftCardNumberLayout = reenterGiftCardNumberLayout;
  }

  public abstract void setVm(@Nullable GiftCardIdListRow.ListRowViewModel vm);

  @Nullable
  public GiftCardIdListRow.ListRowViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ViewGiftcardIdEntryListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adding the default component resolves to the four-argument overload, so both public inflate
    // paths end in inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGiftcardIdEntryListrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewGiftcardIdEntryListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here, so every binding from this path wraps a
    // view_giftcard_id_entry_listrow tree.
    return ViewDataBinding.<ViewGiftcardIdEntryListrowBinding>inflateInternal(inflater, R.layout.view_giftcard_id_entry_listrow, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewGiftcardIdEntryListrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false for attachToRoot inflate the row detached, leaving the caller to add
    // binding.getRoot() to a parent.
    return ViewDataBinding.<ViewGiftcardIdEntryListrowBinding>inflateInternal(inflater, R.layout.view_giftcard_id_entry_listrow, null, false, component);
  }

  public static ViewGiftcardIdEntryListrowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGiftcardIdEntryListrowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been built from view_giftcard_id_entry_listrow, the
    // layout id passed to ViewDataBinding.bind.
    return (ViewGiftcardIdEntryListrowBinding)bind(component, view, R.layout.view_giftcard_id_entry_listrow);
  }
}
