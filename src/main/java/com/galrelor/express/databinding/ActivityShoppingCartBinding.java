/*
 * Declares the shopping cart screen's data binding. Public fields hold the toolbar, banner,
 * checkout button, tabs, loading overlay binding and other views, and a subclass supplies
 * setBannerVm to store the banner view model in mBannerVm and refresh the layout. Every inflate
 * and bind overload funnels into ViewDataBinding with the activity_shopping_cart layout, using
 * DataBindingUtil's default component unless a component is passed in.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ReconcileUnpaidsBannerVM;
import com.galrelor.express.ui.views.RetailBottomButton;

public abstract class ActivityShoppingCartBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final RetailBottomButton checkoutButton;

  @NonNull
  public final TabLayout layoutTab;

  /**
   * Written by the subclass's setBannerVm and read back by getBannerVm; it stays null until a view
   * model is set, and setting null is allowed.
   */
  protected ReconcileUnpaidsBannerVM mBannerVm;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public final View mainElevationShadow;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final FrameLayout retailFragment;

  @NonNull
  public final LinearLayout toolbarContent;

  protected ActivityShoppingCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, FrameLayout banner, RetailBottomButton checkoutButton,
      TabLayout layoutTab, ViewLoadingOverlayBinding loadingLayout, View mainElevationShadow,
      ProgressBar progressSpinner, FrameLayout retailFragment, LinearLayout toolbarContent) {
    // _localFieldCount tells the base class how many observable fields this binding tracks; the
    // subclass supplies that number.
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.banner = banner;
    this.checkoutButton = checkoutButton;
    this.layoutTab = layoutTab;
    this.loadingLayout = loadingLayout;
    this.mainElevationShadow = mainElevationShadow;
    this.progressSpinner = progressSpinner;
    this.retailFragment = retailFragment;
    this.toolbarContent = toolbarContent;
  }

  /**
   * The shown implementation stores the model, marks it changed, announces the property change and
   * schedules a rebind.
   */
  public abstract void setBannerVm(@Nullable ReconcileUnpaidsBannerVM bannerVm);

  @Nullable
  public ReconcileUnpaidsBannerVM getBannerVm() {
    return mBannerVm;
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with DataBindingUtil's default component, so callers
    // without a component get the app-wide default.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the activity_shopping_cart layout and builds the binding for it;
    // root and attachToRoot behave as they do for LayoutInflater.
    return ViewDataBinding.<ActivityShoppingCartBinding>inflateInternal(inflater, R.layout.activity_shopping_cart, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShoppingCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShoppingCartBinding>inflateInternal(inflater, R.layout.activity_shopping_cart, null, false, component);
  }

  public static ActivityShoppingCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShoppingCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind builds a binding for an already inflated view, and the result is cast to this
    // type, so the view passed in must come from the activity_shopping_cart layout.
    return (ActivityShoppingCartBinding)bind(component, view, R.layout.activity_shopping_cart);
  }
}
