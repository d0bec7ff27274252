/*
 * Declares the typed handle for the fragment_reconcile_unpaids layout. It has two view fields
 * fixed at construction and a view-model slot that subclasses fill through setVm. Every static
 * inflate and bind entry point funnels into the ViewDataBinding base, which picks the concrete
 * subclass from the layout id. The overloads without a component pass in the default binding
 * component.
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
import com.galrelor.express.ui.viewmodels.ReconcileUnpaidsViewModel;
import com.galrelor.express.ui.views.RetailBottomButton;

public abstract class FragmentReconcileUnpaidsBinding extends ViewDataBinding {
  @NonNull
  public final RetailBottomButton addToCartButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Holds the last view model given to setVm. It is null until then, and getVm just returns it.
   */
  protected ReconcileUnpaidsViewModel mVm;

  protected FragmentReconcileUnpaidsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RetailBottomButton addToCartButton, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addToCartButton = addToCartButton;
    this.recyclerView = recyclerView;
  }

  /**
   * Subclasses decide what storing a view model triggers; the implementation in this document only
   * assigns mVm.
   */
  public abstract void setVm(@Nullable ReconcileUnpaidsViewModel vm);

  @Nullable
  public ReconcileUnpaidsViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentReconcileUnpaidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentReconcileUnpaidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentReconcileUnpaidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the base choose the binding class that matches it. Here
    // attachToRoot is honoured by the inflater, unlike the view-binding classes in this document,
    // which always inflate detached and then add the view themselves.
    return ViewDataBinding.<FragmentReconcileUnpaidsBinding>inflateInternal(inflater, R.layout.fragment_reconcile_unpaids, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentReconcileUnpaidsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReconcileUnpaidsBinding>inflateInternal(inflater, R.layout.fragment_reconcile_unpaids, null, false, component);
  }

  public static FragmentReconcileUnpaidsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReconcileUnpaidsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed explicitly, so the base maps this view as a
    // fragment_reconcile_unpaids root; the view should come from that layout.
    return (FragmentReconcileUnpaidsBinding)bind(component, view, R.layout.fragment_reconcile_unpaids);
  }
}
