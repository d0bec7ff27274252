/*
 * Abstract data binding for the add-ons screen layout. It exposes the RecyclerView plus the
 * included toolbar and loading-overlay bindings, and holds the showLoading flag and view model
 * that a concrete subclass pushes into those views. The static inflate and bind helpers all end in
 * ViewDataBinding.inflateInternal or bind with the fragment_add_ons layout, using the default
 * DataBindingComponent when none is given. The setters are abstract so the subclass can mark what
 * changed and request a rebind, while the getters only return the stored fields.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.R;
import com.galrelor.express.feature.schedule.appointments.other.AddOnAppointmentsUi;

public abstract class FragmentAddOnsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addOnsList;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final ViewLoadingOverlayBinding loading;

  /**
   * Null until setShowLoading is called; the implementation unboxes null as false, which hides the
   * overlay.
   */
  protected Boolean mShowLoading;

  protected AddOnAppointmentsUi mViewModel;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; the implementation
   * passes 2, one for each included binding.
   */
  protected FragmentAddOnsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addOnsList, ViewToolbarBinding appToolbar, ViewLoadingOverlayBinding loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addOnsList = addOnsList;
    this.appToolbar = appToolbar;
    this.loading = loading;
  }

  public abstract void setShowLoading(@Nullable Boolean showLoading);

  @Nullable
  public Boolean getShowLoading() {
    return mShowLoading;
  }

  public abstract void setViewModel(@Nullable AddOnAppointmentsUi viewModel);

  @Nullable
  public AddOnAppointmentsUi getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as the default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAddOnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentAddOnsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fragment_add_ons layout into root, attaching it only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<FragmentAddOnsBinding>inflateInternal(inflater, R.layout.fragment_add_ons, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAddOnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, no parent layout params are applied to the inflated root.
    return ViewDataBinding.<FragmentAddOnsBinding>inflateInternal(inflater, R.layout.fragment_add_ons, null, false, component);
  }

  @Deprecated
  public static FragmentAddOnsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which binding class to create; the cast holds only when
    // the view was inflated from fragment_add_ons.
    return (FragmentAddOnsBinding)bind(component, view, R.layout.fragment_add_ons);
  }
}
