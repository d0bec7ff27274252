/*
 * Offers the typed ways to get a binding for fragment_class_unpaids. The overloads without a
 * component use DataBindingUtil's default one, and the rest give the layout id to ViewDataBinding,
 * which creates the concrete binding. Use inflate to build a fresh view tree and bind to wrap one
 * already inflated from this layout.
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
 * Data binding base for fragment_class_unpaids. Nothing reads its views or sets a variable, so it
 * holds the root only.
 */
public abstract class FragmentClassUnpaidsBinding extends ViewDataBinding {
  /**
   * Subclasses pass how many observable fields they watch as the local field count.
   */
  protected FragmentClassUnpaidsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentClassUnpaidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassUnpaidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root is only attached when attachToRoot is true; otherwise it just lends layout
    // parameters.
    return ViewDataBinding.<FragmentClassUnpaidsBinding>inflateInternal(inflater, R.layout.fragment_class_unpaids, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassUnpaidsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassUnpaidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so no parent layout parameters are applied.
    return ViewDataBinding.<FragmentClassUnpaidsBinding>inflateInternal(inflater, R.layout.fragment_class_unpaids, null, false, component);
  }

  public static FragmentClassUnpaidsBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassUnpaidsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClassUnpaidsBinding)bind(component, view, R.layout.fragment_class_unpaids);
  }
}
