/*
 * Declares the data binding for a pricing option category item, which ties the layout to a
 * PricingOptionsCategoryViewModel. A concrete subclass supplies setVm; getVm reads the stored mVm.
 * The inflate and bind overloads without a component pass DataBindingUtil's default component to
 * the component-taking overloads. Those overloads delegate to ViewDataBinding with this layout's
 * id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.PricingOptionsCategoryViewModel;

public abstract class PricingOptionCategoryItemBinding extends ViewDataBinding {
  /**
   * Holds the view model last given to the binding; getVm returns it, and it is null until one is
   * set.
   */
  protected PricingOptionsCategoryViewModel mVm;

  /**
   * The parameters pass straight to ViewDataBinding; the local field count tells the base class
   * how many observed fields the binding tracks.
   */
  protected PricingOptionCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Left abstract so that a concrete subclass stores the model and updates the bound views.
   */
  public abstract void setVm(@Nullable PricingOptionsCategoryViewModel vm);

  @Nullable
  public PricingOptionsCategoryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static PricingOptionCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, so the deprecated component-taking overload does the
    // work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PricingOptionCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PricingOptionCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PricingOptionCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, cast to this type through the
    // explicit type argument.
    return ViewDataBinding.<PricingOptionCategoryItemBinding>inflateInternal(inflater, R.layout.pricing_option_category_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PricingOptionCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PricingOptionCategoryItemBinding>inflateInternal(inflater, R.layout.pricing_option_category_item, null, false, component);
  }

  @Deprecated
  public static PricingOptionCategoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's bind with this layout's id; the result is cast to this abstract type.
    return (PricingOptionCategoryItemBinding)bind(component, view, R.layout.pricing_option_category_item);
  }
}
