/*
 * Abstract base for a data-binding layout that shows a ServiceCategoryViewModel in one TextView.
 * It holds the bound view and the current model, while a subclass supplies setVm and the code that
 * writes the model into the view. Every static inflate and bind overload resolves to the same
 * layout resource, and the shorter forms fill in DataBindingUtil's default component.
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
import com.galrelor.express.ui.viewmodels.ServiceCategoryViewModel;

public abstract class ViewServiceCategoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewServiceCategory;

  /**
   * Last model passed to setVm; it is null until one is set, and getVm returns it unchanged.
   */
  protected ServiceCategoryViewModel mVm;

  protected ViewServiceCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewServiceCategory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewServiceCategory = viewServiceCategory;
  }

  public abstract void setVm(@Nullable ServiceCategoryViewModel vm);

  @Nullable
  public ServiceCategoryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ViewServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The component argument is the only difference from the four-argument overload it calls.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate forms pass the same layout id to inflateInternal, so every overload
    // yields a binding for the same layout.
    return ViewDataBinding.<ViewServiceCategoryBinding>inflateInternal(inflater, R.layout.view_service_category, root, attachToRoot, component);
  }

  @NonNull
  public static ViewServiceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewServiceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Nothing is attached here, so the caller must place the returned root view in a container.
    return ViewDataBinding.<ViewServiceCategoryBinding>inflateInternal(inflater, R.layout.view_service_category, null, false, component);
  }

  public static ViewServiceCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewServiceCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from this layout, because the result of ViewDataBinding's bind is cast to
    // this type.
    return (ViewServiceCategoryBinding)bind(component, view, R.layout.view_service_category);
  }
}
