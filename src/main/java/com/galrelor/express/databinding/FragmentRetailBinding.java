/*
 * Abstract handle for the fragment_retail layout. It exposes two FrameLayout containers and the
 * bindings of two included layouts, a toolbar and a loading overlay. No bindable variables are
 * declared. The static factories defer to the ViewDataBinding base, which picks the concrete class
 * by layout id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class FragmentRetailBinding extends ViewDataBinding {
  @NonNull
  public final ViewClientsToolbarBinding appToolbar;

  @NonNull
  public final FrameLayout clientSearch;

  @NonNull
  public final FrameLayout ftu;

  @NonNull
  public final ViewLoadingOverlayBinding loadingOverlay;

  protected FragmentRetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewClientsToolbarBinding appToolbar, FrameLayout clientSearch, FrameLayout ftu,
      ViewLoadingOverlayBinding loadingOverlay) {
    // _localFieldCount is the number of observed slots the subclass registers; the concrete class
    // passes 2, one per included binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.clientSearch = clientSearch;
    this.ftu = ftu;
    this.loadingOverlay = loadingOverlay;
  }

  @NonNull
  public static FragmentRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRetailBinding>inflateInternal(inflater, R.layout.fragment_retail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentRetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRetailBinding>inflateInternal(inflater, R.layout.fragment_retail, null, false, component);
  }

  public static FragmentRetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed explicitly, so the base maps this view as a fragment_retail root.
    return (FragmentRetailBinding)bind(component, view, R.layout.fragment_retail);
  }
}
