/*
 * Declares the edit-amount dialog binding on the data binding library: it holds the title, the
 * amount field and the two button texts. Its static methods inflate or bind the dialog_edit_amount
 * layout through ViewDataBinding, which creates the concrete subclass. The overloads without a
 * component pass DataBindingUtil's default component into the component-taking forms.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CurrencyEditText;

public abstract class DialogEditAmountBinding extends ViewDataBinding {
  @NonNull
  public final CurrencyEditText amount;

  @NonNull
  public final TextView buttonNegative;

  @NonNull
  public final TextView buttonPositive;

  @NonNull
  public final TextView title;

  /**
   * Subclasses supply views already found in the inflated tree, and _localFieldCount is passed on
   * to ViewDataBinding unchanged.
   */
  protected DialogEditAmountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CurrencyEditText amount, TextView buttonNegative, TextView buttonPositive, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.title = title;
  }

  public static DialogEditAmountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use bind(View)
   */
  @Deprecated
  public static DialogEditAmountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning the binding registered for dialog_edit_amount, so
    // view must be the root of that layout.
    return (DialogEditAmountBinding)bind(component, view, R.layout.dialog_edit_amount);
  }

  @Deprecated
  @NonNull
  public static DialogEditAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and binds it in one step, and attachToRoot behaves as in
    // LayoutInflater.inflate.
    return (DialogEditAmountBinding)inflateInternal(inflater, R.layout.dialog_edit_amount, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use inflate(LayoutInflater)
   */
  @Deprecated
  @NonNull
  public static DialogEditAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the root gets no layout parameters from a
    // container.
    return (DialogEditAmountBinding)inflateInternal(inflater, R.layout.dialog_edit_amount, null, false, component);
  }
}
