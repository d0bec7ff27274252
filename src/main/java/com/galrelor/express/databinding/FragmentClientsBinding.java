/*
 * Abstract data-binding class for the fragment_clients layout. It exposes the included toolbar as
 * its own binding and a FrameLayout as a search container. The static inflate and bind methods
 * fill in the default binding component when none is given. They pass the layout id to
 * ViewDataBinding, which creates the concrete subclass, and that subclass calls the protected
 * constructor with the two views.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;

public abstract class FragmentClientsBinding extends ViewDataBinding {
  /**
   * This field holds a nested binding object rather than a view, so its views are reached through
   * that binding.
   */
  @NonNull
  public final ViewClientsToolbarBinding appToolbar;

  @NonNull
  public final FrameLayout clientSearch;

  @NonNull
  public static FragmentClientsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component via the deprecated overload, so the result is neither parented
    // nor attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_clients through the data binding machinery. When attachToRoot is
    // true, the result is attached to root.
    return ViewDataBinding.<FragmentClientsBinding>inflateInternal(inflater, R.layout.fragment_clients, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentClientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentClientsBinding>inflateInternal(inflater, R.layout.fragment_clients, null, false, component);
  }

  public static FragmentClientsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_clients, so that the library returns a
    // binding of this class.
    return (FragmentClientsBinding)bind(component, view, R.layout.fragment_clients);
  }

  protected FragmentClientsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewClientsToolbarBinding appToolbar, FrameLayout clientSearch) {
    // The superclass call comes first. The two final fields are set once here and are not
    // reassigned by anything shown.
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.clientSearch = clientSearch;
  }
}
