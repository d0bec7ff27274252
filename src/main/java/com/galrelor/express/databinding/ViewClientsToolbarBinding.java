/*
 * Abstract data-binding type for a toolbar layout that exposes a Toolbar and a ProgressBar. Its
 * static inflate and bind methods pass the layout id to ViewDataBinding, which builds the concrete
 * binding; the result is returned as this type. Overloads without a component argument fill it in
 * with DataBindingUtil.getDefaultComponent().
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class ViewClientsToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final ProgressBar progressSpinner;

  /**
   * Subclasses pass the binding component, the root view and the number of observed local fields
   * to ViewDataBinding; the two view references are fixed here and never reassigned.
   */
  protected ViewClientsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar appToolbar, ProgressBar progressSpinner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.progressSpinner = progressSpinner;
  }

  @NonNull
  public static ViewClientsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewClientsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewClientsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.view_clients_toolbar, uses root for layout parameters,
    // attaches it only when attachToRoot is true, and returns the binding for the resulting views.
    return ViewDataBinding.<ViewClientsToolbarBinding>inflateInternal(inflater, R.layout.view_clients_toolbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewClientsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewClientsToolbarBinding>inflateInternal(inflater, R.layout.view_clients_toolbar, null, false, component);
  }

  public static ViewClientsToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewClientsToolbarBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for view, and the result is
    // cast back to this abstract type.
    return (ViewClientsToolbarBinding)ViewDataBinding.bind(component, view, R.layout.view_clients_toolbar);
  }
}
