/*
 * Abstract data-binding base for the cart fragment layout. It exposes the bottom bar, the item
 * RecyclerView, the promo-code and tip containers, and the payment button. It keeps a
 * CartViewModel in a protected field that getViewModel returns, and leaves setViewModel for a
 * subclass to implement. The static inflate and bind overloads resolve R.layout.fragment_cart
 * through ViewDataBinding, falling back to DataBindingUtil's default component.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.ui.viewmodels.CartViewModel;
import com.galrelor.express.ui.views.RetailBottomButton;

public abstract class FragmentCartBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cartBottomView;

  @NonNull
  public final RecyclerView cartItemListView;

  @NonNull
  public final FrameLayout promoCodeButton;

  @NonNull
  public final RetailBottomButton selectPaymentButton;

  @NonNull
  public final FrameLayout tipButton;

  /**
   * This is null until a view model is assigned, and getViewModel returns it unchanged.
   */
  protected CartViewModel mViewModel;

  protected FragmentCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cartBottomView, RecyclerView cartItemListView, FrameLayout promoCodeButton,
      RetailBottomButton selectPaymentButton, FrameLayout tipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartBottomView = cartBottomView;
    this.cartItemListView = cartItemListView;
    this.promoCodeButton = promoCodeButton;
    this.selectPaymentButton = selectPaymentButton;
    this.tipButton = tipButton;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding is for fragment_cart's own root; root and attachToRoot only decide
    // where that root is placed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  @NonNull
  @Deprecated
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, com.galrelor.express.R.layout.fragment_cart, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, com.galrelor.express.R.layout.fragment_cart, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_cart using the default component.
   */
  public static FragmentCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCartBinding)bind(component, view, com.galrelor.express.R.layout.fragment_cart);
  }

  @Nullable
  public CartViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * null is allowed here, since the parameter is nullable.
   */
  public abstract void setViewModel(@Nullable CartViewModel viewModel);
}
