/*
 * Declares the binding for view_actionbar_client_cart: fields for the toolbar's client name,
 * client photo and cart quantity views, plus a ToolbarCartVM slot whose setter subclasses supply.
 * Every inflate overload funnels into ViewDataBinding.inflateInternal with this layout id, and
 * every bind overload into ViewDataBinding.bind. When the caller gives no component,
 * DataBindingUtil's default component is filled in. The result is cast to this abstract type, so
 * callers reach the concrete binding only through these fields and setViewModel.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ToolbarCartVM;

public abstract class ViewActionbarClientCartBinding extends ViewDataBinding {
  @NonNull
  public final TextView cartQuantityLabel;

  @NonNull
  public final RelativeLayout cartQuantityLayout;

  @NonNull
  public final ImageView clientPhotoView;

  @NonNull
  public final RelativeLayout staffImageLayout;

  @NonNull
  public final RelativeLayout toolbarClientCartLayout;

  @NonNull
  public final TextView toolbarClientName;

  /**
   * Holds the view model last passed to setViewModel and is returned by getViewModel; it is null
   * until one is set.
   */
  protected ToolbarCartVM mViewModel;

  protected ViewActionbarClientCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cartQuantityLabel, RelativeLayout cartQuantityLayout, ImageView clientPhotoView,
      RelativeLayout staffImageLayout, RelativeLayout toolbarClientCartLayout,
      TextView toolbarClientName) {
    // _localFieldCount tells the base class how many observable slots to track; the subclass shown
    // below passes 4.
    super(_bindingComponent, _root, _localFieldCount);
    this.cartQuantityLabel = cartQuantityLabel;
    this.cartQuantityLayout = cartQuantityLayout;
    this.clientPhotoView = clientPhotoView;
    this.staffImageLayout = staffImageLayout;
    this.toolbarClientCartLayout = toolbarClientCartLayout;
    this.toolbarClientName = toolbarClientName;
  }

  public abstract void setViewModel(@Nullable ToolbarCartVM viewModel);

  @Nullable
  public ToolbarCartVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewActionbarClientCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewActionbarClientCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewActionbarClientCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so when it is true the library attaches the inflated view to
    // root itself.
    return ViewDataBinding.<ViewActionbarClientCartBinding>inflateInternal(inflater, R.layout.view_actionbar_client_cart, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewActionbarClientCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewActionbarClientCartBinding>inflateInternal(inflater, R.layout.view_actionbar_client_cart, null, false, component);
  }

  public static ViewActionbarClientCartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewActionbarClientCartBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Links an already inflated view tree to a binding for this layout id; a binding of any other
    // type fails this cast with ClassCastException.
    return (ViewActionbarClientCartBinding)bind(component, view, R.layout.view_actionbar_client_cart);
  }
}
