/*
 * Declares the bound views of the cart review layout and the CartReviewViewModel slot returned by
 * getVm. The views include the item and staff lists, the tip preset, custom and no-tip buttons
 * with their toggle groups, and the tip and balance totals. A concrete subclass such as
 * FragmentCartReviewBindingImpl supplies setVm and the binding logic. The static inflate and bind
 * methods get that instance through ViewDataBinding for the fragment_cart_review layout; the
 * overloads without a component argument use DataBindingUtil's default component.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.galrelor.express.R;
import com.galrelor.express.ui.fragments.CartReviewViewModel;

public abstract class FragmentCartReviewBinding extends ViewDataBinding {
  @NonNull
  public final TextView balanceTotal;

  @NonNull
  public final TextView balanceTotalTitle;

  @NonNull
  public final RecyclerView cartItemListView;

  @NonNull
  public final MaterialButtonToggleGroup noTipGroup;

  @NonNull
  public final RecyclerView staffList;

  @NonNull
  public final TextView staffTipPrompt;

  @NonNull
  public final TextView staffTipPromptDetails;

  @NonNull
  public final MaterialButton tipAmountCustomButton;

  @NonNull
  public final LinearLayout tipContainer;

  @NonNull
  public final MaterialButtonToggleGroup tipGroup;

  @NonNull
  public final MaterialButton tipPresetAmountHighButton;

  @NonNull
  public final MaterialButton tipPresetAmountLowButton;

  @NonNull
  public final MaterialButton tipPresetAmountMediumButton;

  @NonNull
  public final MaterialButton tipPresetAmountNoneButton;

  @NonNull
  public final View tipSheetShadow;

  @NonNull
  public final TextView tipTotal;

  @NonNull
  public final TextView tipTotalTitle;

  /**
   * Set only through a subclass's setVm. It stays null until then, and getVm returns it unchanged.
   */
  protected CartReviewViewModel mVm;

  /**
   * Stores each view reference once. _localFieldCount tells the base class how many observable
   * sources the subclass will register; the shown subclass passes 3.
   */
  protected FragmentCartReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView balanceTotal, TextView balanceTotalTitle, RecyclerView cartItemListView,
      MaterialButtonToggleGroup noTipGroup, RecyclerView staffList, TextView staffTipPrompt,
      TextView staffTipPromptDetails, MaterialButton tipAmountCustomButton, LinearLayout tipContainer,
      MaterialButtonToggleGroup tipGroup, MaterialButton tipPresetAmountHighButton,
      MaterialButton tipPresetAmountLowButton, MaterialButton tipPresetAmountMediumButton,
      MaterialButton tipPresetAmountNoneButton, View tipSheetShadow, TextView tipTotal,
      TextView tipTotalTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceTotal = balanceTotal;
    this.balanceTotalTitle = balanceTotalTitle;
    this.cartItemListView = cartItemListView;
    this.noTipGroup = noTipGroup;
    this.staffList = staffList;
    this.staffTipPrompt = staffTipPrompt;
    this.staffTipPromptDetails = staffTipPromptDetails;
    this.tipAmountCustomButton = tipAmountCustomButton;
    this.tipContainer = tipContainer;
    this.tipGroup = tipGroup;
    this.tipPresetAmountHighButton = tipPresetAmountHighButton;
    this.tipPresetAmountLowButton = tipPresetAmountLowButton;
    this.tipPresetAmountMediumButton = tipPresetAmountMediumButton;
    this.tipPresetAmountNoneButton = tipPresetAmountNoneButton;
    this.tipSheetShadow = tipSheetShadow;
    this.tipTotal = tipTotal;
    this.tipTotalTitle = tipTotalTitle;
  }

  /**
   * Implementations store the model and schedule a rebind. FragmentCartReviewBindingImpl accepts
   * null here.
   */
  public abstract void setVm(@Nullable CartReviewViewModel vm);

  @Nullable
  public CartReviewViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentCartReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached view tree with the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCartReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCartReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both component-taking inflate overloads end in inflateInternal with the fragment_cart_review
    // layout id. The component argument replaces the default binding component for this binding.
    return ViewDataBinding.<FragmentCartReviewBinding>inflateInternal(inflater, R.layout.fragment_cart_review, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCartReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCartReviewBinding>inflateInternal(inflater, R.layout.fragment_cart_review, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentCartReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCartReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the base bind can pick the binding class for that layout. The cast
    // assumes the view came from fragment_cart_review.
    return (FragmentCartReviewBinding)bind(component, view, R.layout.fragment_cart_review);
  }
}
