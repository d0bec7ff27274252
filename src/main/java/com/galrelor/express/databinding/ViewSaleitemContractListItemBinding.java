/*
 * Holds the views of one list row for a contract sale item and the ContractItemVM they display,
 * and offers static ways to build the row. The inflate overloads all end in inflateInternal with
 * the row layout. bind attaches to a row that is already inflated. Both return a concrete
 * subclass, which alone sets mViewModel through setViewModel and decides how view-model values
 * reach the views. Callers set the view model after creating the binding, and until then
 * getViewModel returns null.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ContractItemVM;
import com.galrelor.express.ui.views.CurrencyEditText;
import com.galrelor.express.ui.views.PercentEditText;

public abstract class ViewSaleitemContractListItemBinding extends ViewDataBinding {
  @NonNull
  public final CurrencyEditText basePriceLabel;

  @NonNull
  public final TextInputLayout discountAmountContainer;

  @NonNull
  public final CurrencyEditText discountAmountText;

  @NonNull
  public final LinearLayout discountContainer;

  @NonNull
  public final TextInputLayout discountPercentContainer;

  @NonNull
  public final PercentEditText discountPercentText;

  @NonNull
  public final TextInputLayout giftCardFloat;

  @NonNull
  public final TextInputEditText giftCardNumber;

  @NonNull
  public final TextView giftCardNumberError;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextInputLayout reenterGiftCardFloat;

  @NonNull
  public final TextInputEditText reenterGiftCardNumber;

  @NonNull
  public final View separator;

  @NonNull
  public final View separator2;

  @NonNull
  public final View separator3;

  /**
   * Current view model. Only subclass setViewModel implementations write it, and it may be null,
   * so readers must check it before use.
   */
  protected ContractItemVM mViewModel;

  /**
   * Receives views the subclass has already located. _localFieldCount tells the base class how
   * many observable fields the subclass may watch at once; ViewSaleitemContractListItemBindingImpl
   * passes seven.
   */
  protected ViewSaleitemContractListItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CurrencyEditText basePriceLabel,
      TextInputLayout discountAmountContainer, CurrencyEditText discountAmountText,
      LinearLayout discountContainer, TextInputLayout discountPercentContainer,
      PercentEditText discountPercentText, TextInputLayout giftCardFloat,
      TextInputEditText giftCardNumber, TextView giftCardNumberError, TextView nameLabel,
      TextInputLayout reenterGiftCardFloat, TextInputEditText reenterGiftCardNumber, View separator,
      View separator2, View separator3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.basePriceLabel = basePriceLabel;
    this.discountAmountContainer = discountAmountContainer;
    this.discountAmountText = discountAmountText;
    this.discountContainer = discountContainer;
    this.discountPercentContainer = discountPercentContainer;
    this.discountPercentText = discountPercentText;
    this.giftCardFloat = giftCardFloat;
    this.giftCardNumber = giftCardNumber;
    this.giftCardNumberError = giftCardNumberError;
    this.nameLabel = nameLabel;
    this.reenterGiftCardFloat = reenterGiftCardFloat;
    this.reenterGiftCardNumber = reenterGiftCardNumber;
    this.separator = separator;
    this.separator2 = separator2;
    this.separator3 = separator3;
  }

  @Nullable
  public ContractItemVM getViewModel() {
    return mViewModel;
  }

  /**
   * In ViewSaleitemContractListItemBindingImpl this stores the model and schedules a rebind.
   * Passing null leaves the row with empty texts, an unchecked switch, disabled inputs and hidden
   * optional sections.
   */
  public abstract void setViewModel(@Nullable ContractItemVM viewModel);

  @NonNull
  public static ViewSaleitemContractListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default binding component; root and attachToRoot mean the same as
    // in LayoutInflater.inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSaleitemContractListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSaleitemContractListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates view_saleitem_contract_list_item, creates the binding for it and
    // hands the given component to that binding.
    return ViewDataBinding.<ViewSaleitemContractListItemBinding>inflateInternal(inflater, R.layout.view_saleitem_contract_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewSaleitemContractListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ViewSaleitemContractListItemBinding>inflateInternal(inflater, R.layout.view_saleitem_contract_list_item, null, false, component);
  }

  public static ViewSaleitemContractListItemBinding bind(@NonNull View view) {
    // For a view tree already inflated from this row layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSaleitemContractListItemBinding bind(@NonNull View view,
                                                         @Nullable Object component) {
    // The base bind builds the binding by layout id, so the view must come from
    // view_saleitem_contract_list_item.
    return (ViewSaleitemContractListItemBinding)bind(component, view, R.layout.view_saleitem_contract_list_item);
  }
}
