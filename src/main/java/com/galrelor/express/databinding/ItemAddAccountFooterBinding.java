/*
 * Abstract data-binding type for the add-account footer item layout, exposing its two buttons, add
 * account and logout all, with no bound variables. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the item_add_account_footer layout
 * id. Overloads that omit the component pass DataBindingUtil.getDefaultComponent(). Each result is
 * cast to this type, so the layout must map to a subclass of it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class ItemAddAccountFooterBinding extends ViewDataBinding {
  @NonNull
  public final Button addAccount;

  @NonNull
  public final Button logoutAll;

  protected ItemAddAccountFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addAccount, Button logoutAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAccount = addAccount;
    this.logoutAll = logoutAll;
  }

  @NonNull
  public static ItemAddAccountFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddAccountFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the returned tree is detached and gets no container
    // layout params.
    return (ItemAddAccountFooterBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_add_account_footer, null, false, component);
  }

  @NonNull
  public static ItemAddAccountFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root becomes the parent of the footer; with false, root is used only
    // for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAddAccountFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemAddAccountFooterBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.item_add_account_footer, root, attachToRoot, component);
  }

  public static ItemAddAccountFooterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddAccountFooterBinding bind(@NonNull View view, @Nullable Object component) {
    // view must already be the root of an inflated item_add_account_footer layout.
    return (ItemAddAccountFooterBinding) ViewDataBinding.bind(component, view,
        R.layout.item_add_account_footer);
  }
}
