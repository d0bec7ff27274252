/*
 * Gives typed entry points for fragment_class_registrants. Each inflate and bind overload either
 * passes through to the one taking a binding component, filling in DataBindingUtil's default
 * component, or hands the layout id to ViewDataBinding, which builds the concrete binding. Callers
 * choose inflate for a new view tree and bind for a view already inflated from this layout.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

/**
 * Data binding base for fragment_class_registrants. Nothing reads its views or sets a variable,
 * so it holds the root only.
 */
public abstract class FragmentClassRegistrantsBinding extends ViewDataBinding {
  /**
   * Only subclasses call this; the local field count is how many observables the subclass tracks.
   */
  protected FragmentClassRegistrantsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentClassRegistrantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassRegistrantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned binding's
    // root is the inflated view.
    return ViewDataBinding.<FragmentClassRegistrantsBinding>inflateInternal(inflater, R.layout.fragment_class_registrants, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassRegistrantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassRegistrantsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout parameters.
    return ViewDataBinding.<FragmentClassRegistrantsBinding>inflateInternal(inflater, R.layout.fragment_class_registrants, null, false, component);
  }

  public static FragmentClassRegistrantsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassRegistrantsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClassRegistrantsBinding)bind(component, view, R.layout.fragment_class_registrants);
  }
}
