/*
 * Gives typed access to the views of the fragment_edit_cart_item layout and holds the
 * EditCartItemViewModel bound to it, on top of the data-binding base class. The static bind and
 * inflate entry points all go through the base class's shared helpers with that one layout id, and
 * the public overloads without a component fill in DataBindingUtil's default component. The object
 * returned is cast to this abstract type, so the concrete instance comes from the data-binding
 * mapper. Binding the view model is left to setViewModel, which a concrete subclass must
 * implement.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.EditCartItemViewModel;
import com.galrelor.express.ui.views.CurrencyEditText;
import com.galrelor.express.ui.views.FlatButtonView;
import com.galrelor.express.ui.views.PercentEditText;
import com.galrelor.express.ui.views.RetailBottomButton;

/**
 * Abstract because setViewModel has no body here. Every view field is final and is assigned once
 * in the constructor, so the set of views cannot change after construction.
 */
public abstract class EditCartItemFragmentGenericBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cartItemActiveLayout;

  @NonNull
  public final TextView cartItemActiveOnEditText;

  @NonNull
  public final TextInputEditText cartItemCardNumberEditText;

  @NonNull
  public final TextInputLayout cartItemCardNumberLayout;

  @NonNull
  public final TextInputEditText cartItemColorEditText;

  @NonNull
  public final TextInputLayout cartItemColorLayout;

  @NonNull
  public final LinearLayout cartItemColorSizeLayout;

  @NonNull
  public final CurrencyEditText cartItemCreditEditText;

  @NonNull
  public final TextInputLayout cartItemCreditLayout;

  @NonNull
  public final TextInputEditText cartItemDurationEditText;

  @NonNull
  public final TextInputLayout cartItemDurationLayout;

  @NonNull
  public final Spinner cartItemDurationTypeSpinner;

  @NonNull
  public final TextInputEditText cartItemNameEditText;

  @NonNull
  public final TextInputLayout cartItemNameLayout;

  @NonNull
  public final LinearLayout cartItemNameMainLayout;

  @NonNull
  public final TextInputEditText cartItemNotesEditText;

  @NonNull
  public final TextInputLayout cartItemNotesLayout;

  @NonNull
  public final CurrencyEditText cartItemPriceEditText;

  @NonNull
  public final TextInputLayout cartItemPriceLayout;

  @NonNull
  public final TextInputEditText cartItemQuantityEditText;

  @NonNull
  public final TextInputLayout cartItemQuantityLayout;

  @NonNull
  public final LinearLayout cartItemQuantitySessionsLayout;

  @NonNull
  public final TextInputEditText cartItemSessionsEditText;

  @NonNull
  public final TextInputLayout cartItemSessionsLayout;

  @NonNull
  public final TextInputEditText cartItemSizeEditText;

  @NonNull
  public final TextInputLayout cartItemSizeLayout;

  @NonNull
  public final LinearLayout commisionContainer;

  @NonNull
  public final TextView commissionStaffChooserButton;

  @NonNull
  public final TextInputLayout discountAmountContainer;

  @NonNull
  public final CurrencyEditText discountAmountText;

  @NonNull
  public final TextInputLayout discountPercentContainer;

  @NonNull
  public final PercentEditText discountPercentText;

  @NonNull
  public final LinearLayout discountSubLayout;

  @NonNull
  public final ScrollView infoSection;

  /**
   * Unlike the other fields, this is the binding object of a nested overlay layout rather than a
   * view, so callers reach the overlay's own views through it.
   */
  @NonNull
  public final ViewOverlayBinding loadingLayout;

  @NonNull
  public final FlatButtonView removeButton;

  @NonNull
  public final RecyclerView scheduleItemsList;

  @NonNull
  public final RetailBottomButton updateButton;

  /**
   * Read by getViewModel; nothing in this class assigns it, so it stays null until something sets
   * it, which callers should expect.
   */
  protected EditCartItemViewModel mViewModel;

  /**
   * The constructor only stores the view references it receives. The first three arguments are
   * forwarded unchanged to ViewDataBinding, and the rest must match the field order, since each
   * parameter is copied into the field of the same name.
   */
  protected EditCartItemFragmentGenericBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout cartItemActiveLayout, TextView cartItemActiveOnEditText,
      TextInputEditText cartItemCardNumberEditText, TextInputLayout cartItemCardNumberLayout,
      TextInputEditText cartItemColorEditText, TextInputLayout cartItemColorLayout,
      LinearLayout cartItemColorSizeLayout, CurrencyEditText cartItemCreditEditText,
      TextInputLayout cartItemCreditLayout, TextInputEditText cartItemDurationEditText,
      TextInputLayout cartItemDurationLayout, Spinner cartItemDurationTypeSpinner,
      TextInputEditText cartItemNameEditText, TextInputLayout cartItemNameLayout,
      LinearLayout cartItemNameMainLayout, TextInputEditText cartItemNotesEditText,
      TextInputLayout cartItemNotesLayout, CurrencyEditText cartItemPriceEditText,
      TextInputLayout cartItemPriceLayout, TextInputEditText cartItemQuantityEditText,
      TextInputLayout cartItemQuantityLayout, LinearLayout cartItemQuantitySessionsLayout,
      TextInputEditText cartItemSessionsEditText, TextInputLayout cartItemSessionsLayout,
      TextInputEditText cartItemSizeEditText, TextInputLayout cartItemSizeLayout,
      LinearLayout commisionContainer, TextView commissionStaffChooserButton,
      TextInputLayout discountAmountContainer, CurrencyEditText discountAmountText,
      TextInputLayout discountPercentContainer, PercentEditText discountPercentText,
      LinearLayout discountSubLayout, ScrollView infoSection, ViewOverlayBinding loadingLayout,
      FlatButtonView removeButton, RecyclerView scheduleItemsList,
      RetailBottomButton updateButton) {
    // The base class keeps the binding component and the root view. It also gets the count of
    // local observable fields it must track for change notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.cartItemActiveLayout = cartItemActiveLayout;
    this.cartItemActiveOnEditText = cartItemActiveOnEditText;
    this.cartItemCardNumberEditText = cartItemCardNumberEditText;
    this.cartItemCardNumberLayout = cartItemCardNumberLayout;
    this.cartItemColorEditText = cartItemColorEditText;
    this.cartItemColorLayout = cartItemColorLayout;
    this.cartItemColorSizeLayout = cartItemColorSizeLayout;
    this.cartItemCreditEditText = cartItemCreditEditText;
    this.cartItemCreditLayout = cartItemCreditLayout;
    this.cartItemDurationEditText = cartItemDurationEditText;
    this.cartItemDurationLayout = cartItemDurationLayout;
    this.cartItemDurationTypeSpinner = cartItemDurationTypeSpinner;
    this.cartItemNameEditText = cartItemNameEditText;
    this.cartItemNameLayout = cartItemNameLayout;
    this.cartItemNameMainLayout = cartItemNameMainLayout;
    this.cartItemNotesEditText = cartItemNotesEditText;
    this.cartItemNotesLayout = cartItemNotesLayout;
    this.cartItemPriceEditText = cartItemPriceEditText;
    this.cartItemPriceLayout = cartItemPriceLayout;
    this.cartItemQuantityEditText = cartItemQuantityEditText;
    this.cartItemQuantityLayout = cartItemQuantityLayout;
    this.cartItemQuantitySessionsLayout = cartItemQuantitySessionsLayout;
    this.cartItemSessionsEditText = cartItemSessionsEditText;
    this.cartItemSessionsLayout = cartItemSessionsLayout;
    this.cartItemSizeEditText = cartItemSizeEditText;
    this.cartItemSizeLayout = cartItemSizeLayout;
    this.commisionContainer = commisionContainer;
    this.commissionStaffChooserButton = commissionStaffChooserButton;
    this.discountAmountContainer = discountAmountContainer;
    this.discountAmountText = discountAmountText;
    this.discountPercentContainer = discountPercentContainer;
    this.discountPercentText = discountPercentText;
    this.discountSubLayout = discountSubLayout;
    this.infoSection = infoSection;
    this.loadingLayout = loadingLayout;
    this.removeButton = removeButton;
    this.scheduleItemsList = scheduleItemsList;
    this.updateButton = updateButton;
  }

  /**
   * Implementations are expected to store the model and schedule rebinding. A null argument is
   * allowed, as the annotation shows.
   */
  public abstract void setViewModel(@Nullable EditCartItemViewModel viewModel);

  /**
   * Returns the current value of mViewModel as is, with no fallback when it is null.
   */
  @Nullable
  public EditCartItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Shortcut that uses DataBindingUtil's default component, so callers that never configured one
   * go through the same path as the deprecated overload.
   */
  public static EditCartItemFragmentGenericBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditCartItemFragmentGenericBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class helper maps the view to a binding for fragment_edit_cart_item. The cast fails
    // at runtime if the view was inflated from some other layout.
    return (EditCartItemFragmentGenericBinding)bind(component, view, R.layout.fragment_edit_cart_item);
  }

  @NonNull
  public static EditCartItemFragmentGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component so the deprecated four-argument overload does the actual work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditCartItemFragmentGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_edit_cart_item into root and attaches the result when
    // attachToRoot is true, then returns the binding that was created for it.
    return (EditCartItemFragmentGenericBinding)inflateInternal(inflater, R.layout.fragment_edit_cart_item, root, attachToRoot, component);
  }

  @NonNull
  public static EditCartItemFragmentGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the single-argument form delegates with the default component and
    // builds a detached view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditCartItemFragmentGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching mean the inflated tree has no parent until the caller
    // adds getRoot() to a container.
    return (EditCartItemFragmentGenericBinding)inflateInternal(inflater, R.layout.fragment_edit_cart_item, null, false, component);
  }
}
