/*
 * Abstract data-binding type for the favorites-browse layout. It exposes the included empty-screen
 * binding, the pager and the bound view model, while a subclass supplies setViewModel. Every
 * inflate overload ends in ViewDataBinding.inflateInternal and every bind overload ends in
 * ViewDataBinding.bind, both with the fragment_browse_favorites layout. The overloads that take no
 * component argument pass DataBindingUtil's default component.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewdomain.BrowseFavoritesViewDomain;

public abstract class FragmentBrowseFavoritesBinding extends ViewDataBinding {
  @NonNull
  public final BrowseEmptyScreenBinding browseEmptyScreen;

  @NonNull
  public final ViewPager viewBrowseFavoritesPager;

  /**
   * Read by getViewModel. Only subclasses can assign it, and it holds null until one does.
   */
  protected BrowseFavoritesViewDomain mViewModel;

  protected FragmentBrowseFavoritesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BrowseEmptyScreenBinding browseEmptyScreen, ViewPager viewBrowseFavoritesPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseEmptyScreen = browseEmptyScreen;
    this.viewBrowseFavoritesPager = viewBrowseFavoritesPager;
  }

  public abstract void setViewModel(@Nullable BrowseFavoritesViewDomain viewModel);

  @Nullable
  public BrowseFavoritesViewDomain getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBrowseFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The default component is whatever DataBindingUtil currently holds, and it may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBrowseFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowseFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowseFavoritesBinding>inflateInternal(inflater, R.layout.fragment_browse_favorites, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentBrowseFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentBrowseFavoritesBinding>inflateInternal(inflater, R.layout.fragment_browse_favorites, null, false, component);
  }

  /**
   * Binds to a view already inflated from fragment_browse_favorites, going through the deprecated
   * two-argument form with the default component.
   */
  public static FragmentBrowseFavoritesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrowseFavoritesBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id over the given view. The cast
    // narrows its general result to this type.
    return (FragmentBrowseFavoritesBinding)bind(component, view, R.layout.fragment_browse_favorites);
  }
}
