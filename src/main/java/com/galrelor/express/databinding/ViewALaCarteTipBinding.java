/*
 * Holds a reference to every view of the view_a_la_carte_tip layout, plus the nested loading
 * overlay binding and the current ALaCarteTipViewModel. The static inflate methods build an
 * instance by inflating the layout, and bind wraps a view that is already inflated. setVm is
 * abstract, so a subclass decides how the view model reaches these views; getVm returns the stored
 * value. Callers reach views through these final fields instead of looking them up.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ALaCarteTipViewModel;
import com.galrelor.express.ui.views.CurrencyEditText;
import com.galrelor.express.ui.views.FlatButtonView;
import com.galrelor.express.ui.views.PercentEditText;
import com.galrelor.express.ui.views.RetailBottomButton;

public abstract class ViewALaCarteTipBinding extends ViewDataBinding {

  @NonNull
  public final TextInputLayout amountTip;

  @NonNull
  public final Space beforeSuggestionBar;

  @NonNull
  public final View dividerColumn01;

  @NonNull
  public final View dividerColumn12;

  @NonNull
  public final CurrencyEditText editableAmountTip;

  @NonNull
  public final PercentEditText editablePercentTip;

  @NonNull
  public final TextInputEditText editableRecipientSelector;

  @NonNull
  public final TextView largeAmountTip;

  @NonNull
  public final TextView largePercentTip;

  @NonNull
  public final LinearLayout largeTip;

  @NonNull
  public final RecyclerView listOfServices;
  /**
   * A separate binding for an included layout, so the overlay's own views are reached through it
   * rather than through fields of this class.
   */
  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public final TextView mediumAmountTip;

  @NonNull
  public final TextView mediumPercentTip;

  @NonNull
  public final LinearLayout mediumTip;

  @NonNull
  public final RetailBottomButton nextDoneButton;

  @NonNull
  public final TextView noTip;

  @NonNull
  public final TextInputLayout percentTip;

  @NonNull
  public final View recipientBg;

  @NonNull
  public final TextInputLayout recipientSelector;

  @NonNull
  public final FlatButtonView removeButton;

  @NonNull
  public final TextView servicesSectionTitle;

  @NonNull
  public final TextView smallAmountTip;

  @NonNull
  public final TextView smallPercentTip;

  @NonNull
  public final LinearLayout smallTip;

  @NonNull
  public final ImageView staffPhoto;

  @NonNull
  public final View suggestionBottomDivider;

  @NonNull
  public final View suggestionTopDivider;

  @NonNull
  public final TextInputLayout totalAmount;

  @NonNull
  public final View view;

  /**
   * Null until a subclass's setVm assigns it. It is protected so that subclass can write it, and
   * getVm returns it.
   */
  protected ALaCarteTipViewModel mVm;

  /**
   * Each view argument is stored in the final field of the same name. _localFieldCount goes to
   * ViewDataBinding as the number of objects the subclass observes.
   */
  protected ViewALaCarteTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout amountTip, Space beforeSuggestionBar, View dividerColumn01,
      View dividerColumn12, CurrencyEditText editableAmountTip, PercentEditText editablePercentTip,
      TextInputEditText editableRecipientSelector, TextView largeAmountTip,
      TextView largePercentTip, LinearLayout largeTip, RecyclerView listOfServices,
      ViewLoadingOverlayBinding loadingLayout, TextView mediumAmountTip,
      TextView mediumPercentTip, LinearLayout mediumTip, RetailBottomButton nextDoneButton,
      TextView noTip, TextInputLayout percentTip, View recipientBg,
      TextInputLayout recipientSelector, FlatButtonView removeButton,
      TextView servicesSectionTitle, TextView smallAmountTip, TextView smallPercentTip,
      LinearLayout smallTip, ImageView staffPhoto, View suggestionBottomDivider,
      View suggestionTopDivider, TextInputLayout totalAmount, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTip = amountTip;
    this.beforeSuggestionBar = beforeSuggestionBar;
    this.dividerColumn01 = dividerColumn01;
    this.dividerColumn12 = dividerColumn12;
    this.editableAmountTip = editableAmountTip;
    this.editablePercentTip = editablePercentTip;
    this.editableRecipientSelector = editableRecipientSelector;
    this.largeAmountTip = largeAmountTip;
    this.largePercentTip = largePercentTip;
    this.largeTip = largeTip;
    this.listOfServices = listOfServices;
    this.loadingLayout = loadingLayout;
    this.mediumAmountTip = mediumAmountTip;
    this.mediumPercentTip = mediumPercentTip;
    this.mediumTip = mediumTip;
    this.nextDoneButton = nextDoneButton;
    this.noTip = noTip;
    this.percentTip = percentTip;
    this.recipientBg = recipientBg;
    this.recipientSelector = recipientSelector;
    this.removeButton = removeButton;
    this.servicesSectionTitle = servicesSectionTitle;
    this.smallAmountTip = smallAmountTip;
    this.smallPercentTip = smallPercentTip;
    this.smallTip = smallTip;
    this.staffPhoto = staffPhoto;
    this.suggestionBottomDivider = suggestionBottomDivider;
    this.suggestionTopDivider = suggestionTopDivider;
    this.totalAmount = totalAmount;
    this.view = view;
  }

  /**
   * Left abstract so the layout-specific subclass controls how the view model is stored and
   * applied.
   */
  public abstract void setVm(@Nullable ALaCarteTipViewModel vm);

  @Nullable
  public ALaCarteTipViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ViewALaCarteTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewALaCarteTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewALaCarteTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewALaCarteTipBinding>inflateInternal(inflater, R.layout.view_a_la_carte_tip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewALaCarteTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload above, with a null parent and attachToRoot false.
    return ViewDataBinding.<ViewALaCarteTipBinding>inflateInternal(inflater, R.layout.view_a_la_carte_tip, null, false, component);
  }

  /**
   * The view must have been inflated from view_a_la_carte_tip, since bind is given that layout id.
   */
  public static ViewALaCarteTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewALaCarteTipBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup for view_a_la_carte_tip producing this binding type.
    return (ViewALaCarteTipBinding)bind(component, view, R.layout.view_a_la_carte_tip);
  }
}
