/*
 * Abstract base for a data-binding layout that shows a single String, name, in one TextView. It
 * keeps the bound view and the last name, while a subclass implements setName and the transfer
 * into the view. Every static inflate and bind overload resolves to the same layout resource, and
 * the shorter forms fill in DataBindingUtil's default component.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class ViewServiceCategoryTypeBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewServiceCategoryType;

  /**
   * Last value given to setName; it is null until one is set, and getName returns it unchanged.
   */
  protected String mName;

  protected ViewServiceCategoryTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView viewServiceCategoryType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewServiceCategoryType = viewServiceCategoryType;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static ViewServiceCategoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The only difference from the overload it calls is that it fills in the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewServiceCategoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate forms pass the same layout id to inflateInternal, so each one yields
    // a binding for the same layout.
    return ViewDataBinding.<ViewServiceCategoryTypeBinding>inflateInternal(inflater, R.layout.view_service_category_type, root, attachToRoot, component);
  }

  @NonNull
  public static ViewServiceCategoryTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewServiceCategoryTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the root view in a
    // container.
    return ViewDataBinding.<ViewServiceCategoryTypeBinding>inflateInternal(inflater, R.layout.view_service_category_type, null, false, component);
  }

  public static ViewServiceCategoryTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewServiceCategoryTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must belong to this layout, because the result of ViewDataBinding's bind is cast to
    // this type.
    return (ViewServiceCategoryTypeBinding)bind(component, view, R.layout.view_service_category_type);
  }
}
