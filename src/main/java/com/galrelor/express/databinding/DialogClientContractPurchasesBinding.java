/*
 * Declares the abstract data-binding base for the client contract purchases dialog, whose only
 * exposed view is a ListView. The inflate and bind overloads either use the default binding
 * component or take one explicitly. All of them hand this layout's id to the ViewDataBinding
 * helpers, which build the concrete binding for it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class DialogClientContractPurchasesBinding extends ViewDataBinding {
  @NonNull
  public final ListView clientContractsList;

  /**
   * The local field count goes straight to ViewDataBinding;
   * DialogClientContractPurchasesBindingImpl passes 0 because it observes nothing.
   */
  protected DialogClientContractPurchasesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ListView clientContractsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientContractsList = clientContractsList;
  }

  @NonNull
  public static DialogClientContractPurchasesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogClientContractPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogClientContractPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Both component-taking inflate overloads end in inflateInternal with the same layout id, and
    // only this one can attach to a parent.
    return ViewDataBinding.<DialogClientContractPurchasesBinding>inflateInternal(inflater, R.layout.dialog_client_contract_purchases, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static DialogClientContractPurchasesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogClientContractPurchasesBinding>inflateInternal(inflater, R.layout.dialog_client_contract_purchases, null, false, component);
  }

  public static DialogClientContractPurchasesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogClientContractPurchasesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for an already inflated view by layout id; the cast expects the view to
    // come from this layout.
    return (DialogClientContractPurchasesBinding)bind(component, view, R.layout.dialog_client_contract_purchases);
  }
}
