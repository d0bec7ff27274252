/*
 * Gives typed, final access to the views of the activity_contract_details layout, plus one bound
 * variable of type PackageDetailsViewModel. A subclass must implement setViewModel, and
 * getViewModel returns whatever sits in the protected mViewModel field. The static inflate and
 * bind overloads all go through ViewDataBinding helpers keyed by
 * R.layout.activity_contract_details and return that subclass. The toolbar arrives as its own
 * ViewToolbarBinding, so its views are reached through appToolbar rather than as fields here.
 * Every view field is set once in the constructor; only mViewModel can change later.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.PackageDetailsViewModel;
import com.galrelor.express.ui.views.FlatButtonView;

/**
 * Abstract because setViewModel has no body here; callers obtain the concrete subclass through
 * inflate or bind.
 */
public abstract class ActivityContractDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button addButton;

  /**
   * Holds the binding of an included layout rather than a view, so code reaches the toolbar's own
   * views through this object.
   */
  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final LinearLayout basicInfoLayout;

  @NonNull
  public final LinearLayout commisionContainer;

  @NonNull
  public final TextView commissionStaffChooserButton;

  @NonNull
  public final TextInputEditText duration;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final TextInputEditText notesEditText;

  @NonNull
  public final TextView oneTimeItemsLabel;

  @NonNull
  public final LinearLayout oneTimeItemsList;

  @NonNull
  public final LinearLayout pricingContainer;

  @NonNull
  public final LinearLayout pricingDetails;

  @NonNull
  public final TextView pricingLabel;

  @NonNull
  public final LinearLayout prorateContainer;

  @NonNull
  public final TextView prorateDate;

  @NonNull
  public final LinearLayout prorateDetails;

  @NonNull
  public final TextView prorateLabel;

  @NonNull
  public final Switch prorateSwitch;

  @NonNull
  public final TextView recurringItemsLabel;

  @NonNull
  public final LinearLayout recurringItemsList;

  @NonNull
  public final FlatButtonView removeFromCartButton;

  @NonNull
  public final RecyclerView scheduleItemsList;

  @NonNull
  public final LinearLayout scrollLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView startDate;

  @NonNull
  public final TextView startDateLabel;

  /**
   * Null until a subclass stores a model; subclasses write it directly, and other code reads it
   * through getViewModel.
   */
  protected PackageDetailsViewModel mViewModel;

  /**
   * The view parameters must arrive in exactly this order. Many neighbours share a type (several
   * LinearLayout, TextView and TextInputEditText arguments in a row), so a swapped pair would
   * still compile but leave fields pointing at the wrong views.
   */
  protected ActivityContractDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button addButton, ViewToolbarBinding appToolbar,
      LinearLayout basicInfoLayout, LinearLayout commisionContainer,
      TextView commissionStaffChooserButton, TextInputEditText duration, TextView name,
      TextView nameLabel, TextInputEditText notesEditText, TextView oneTimeItemsLabel,
      LinearLayout oneTimeItemsList, LinearLayout pricingContainer, LinearLayout pricingDetails,
      TextView pricingLabel, LinearLayout prorateContainer, TextView prorateDate,
      LinearLayout prorateDetails, TextView prorateLabel, Switch prorateSwitch,
      TextView recurringItemsLabel, LinearLayout recurringItemsList,
      FlatButtonView removeFromCartButton, RecyclerView scheduleItemsList,
      LinearLayout scrollLayout, ScrollView scrollView, TextView startDate, TextView startDateLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.appToolbar = appToolbar;
    this.basicInfoLayout = basicInfoLayout;
    this.commisionContainer = commisionContainer;
    this.commissionStaffChooserButton = commissionStaffChooserButton;
    this.duration = duration;
    this.name = name;
    this.nameLabel = nameLabel;
    this.notesEditText = notesEditText;
    this.oneTimeItemsLabel = oneTimeItemsLabel;
    this.oneTimeItemsList = oneTimeItemsList;
    this.pricingContainer = pricingContainer;
    this.pricingDetails = pricingDetails;
    this.pricingLabel = pricingLabel;
    this.prorateContainer = prorateContainer;
    this.prorateDate = prorateDate;
    this.prorateDetails = prorateDetails;
    this.prorateLabel = prorateLabel;
    this.prorateSwitch = prorateSwitch;
    this.recurringItemsLabel = recurringItemsLabel;
    this.recurringItemsList = recurringItemsList;
    this.removeFromCartButton = removeFromCartButton;
    this.scheduleItemsList = scheduleItemsList;
    this.scrollLayout = scrollLayout;
    this.scrollView = scrollView;
    this.startDate = startDate;
    this.startDateLabel = startDateLabel;
  }

  public abstract void setViewModel(@Nullable PackageDetailsViewModel viewModel);

  @Nullable
  public PackageDetailsViewModel getViewModel() {
    // Returns the stored field as is, null before any model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityContractDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Shared end point for the four-argument inflate: inflateInternal inflates
    // R.layout.activity_contract_details and returns the binding built for it.
    return ViewDataBinding.<ActivityContractDetailsBinding>inflateInternal(inflater, R.layout.activity_contract_details, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityContractDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent and false attach give a detached tree, matching the one-argument inflate.
    return ViewDataBinding.<ActivityContractDetailsBinding>inflateInternal(inflater, R.layout.activity_contract_details, null, false, bindingComponent);
  }

  public static ActivityContractDetailsBinding bind(@NonNull View view) {
    // The view passed here should be the root of a tree inflated from activity_contract_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContractDetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the general binding that the base helper returns.
    return (ActivityContractDetailsBinding)bind(bindingComponent, view, R.layout.activity_contract_details);
  }
}
