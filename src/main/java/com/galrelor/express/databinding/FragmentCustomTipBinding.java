/*
 * Declares the custom tip screen's data binding holder, with twelve public views among them tip
 * amount and percent fields, a recipient selector, a staff image and a done button. The static
 * inflate and bind methods go through ViewDataBinding with the fragment_custom_tip layout, letting
 * the library create the concrete binding for that layout. The overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated overloads, which take any
 * component object and do the actual work.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.CurrencyEditText;
import com.galrelor.express.ui.views.PercentEditText;

public abstract class FragmentCustomTipBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceTotal;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final TextInputEditText editableRecipientSelector;

  @NonNull
  public final View recipientBaseline;

  @NonNull
  public final TextInputLayout recipientSelector;

  @NonNull
  public final ImageView staffImage;

  @NonNull
  public final FrameLayout staffImageOutline;

  @NonNull
  public final TextInputLayout tipAmountContainer;

  @NonNull
  public final CurrencyEditText tipAmountEditText;

  @NonNull
  public final TextInputLayout tipPercentContainer;

  @NonNull
  public final PercentEditText tipPercentEditText;

  @NonNull
  public final TextView tippableBalanceText;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The subclass passes views
   * in this parameter order, so adding a view means changing both this list and the slot indices
   * it casts from.
   */
  protected FragmentCustomTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceTotal, TextView doneButton, TextInputEditText editableRecipientSelector,
      View recipientBaseline, TextInputLayout recipientSelector, ImageView staffImage,
      FrameLayout staffImageOutline, TextInputLayout tipAmountContainer,
      CurrencyEditText tipAmountEditText, TextInputLayout tipPercentContainer,
      PercentEditText tipPercentEditText, TextView tippableBalanceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceTotal = balanceTotal;
    this.doneButton = doneButton;
    this.editableRecipientSelector = editableRecipientSelector;
    this.recipientBaseline = recipientBaseline;
    this.recipientSelector = recipientSelector;
    this.staffImage = staffImage;
    this.staffImageOutline = staffImageOutline;
    this.tipAmountContainer = tipAmountContainer;
    this.tipAmountEditText = tipAmountEditText;
    this.tipPercentContainer = tipPercentContainer;
    this.tipPercentEditText = tipPercentEditText;
    this.tippableBalanceText = tippableBalanceText;
  }

  @NonNull
  public static FragmentCustomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCustomTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCustomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal producing the binding registered for fragment_custom_tip.
    // root and attachToRoot are passed through unchanged.
    return (FragmentCustomTipBinding)ViewDataBinding.<FragmentCustomTipBinding>inflateInternal(inflater, R.layout.fragment_custom_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCustomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return (FragmentCustomTipBinding)ViewDataBinding.<FragmentCustomTipBinding>inflateInternal(inflater, R.layout.fragment_custom_tip, null, false, component);
  }

  /**
   * Unlike inflate, this method carries no non-null annotation on its result.
   */
  public static FragmentCustomTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCustomTipBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view, and the layout id tells the library which binding to expect
    // for that view.
    return (FragmentCustomTipBinding)bind(component, view, R.layout.fragment_custom_tip);
  }
}
