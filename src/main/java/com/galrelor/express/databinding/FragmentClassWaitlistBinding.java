/*
 * Exposes the typed inflate and bind entry points for fragment_class_waitlist. Overloads lacking a
 * component fill in DataBindingUtil's default one and forward, and the others pass the layout id
 * to ViewDataBinding to build the concrete binding. inflate creates a new view tree, while bind
 * wraps a view already inflated from this layout.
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
 * Data binding base for fragment_class_waitlist. Nothing reads its views or sets a variable, so
 * it holds the root only.
 */
public abstract class FragmentClassWaitlistBinding extends ViewDataBinding {
  /**
   * Reached only from a subclass, which supplies its count of observed local fields.
   */
  protected FragmentClassWaitlistBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentClassWaitlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassWaitlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root lends layout parameters and is the parent only when attachToRoot is true.
    return ViewDataBinding.<FragmentClassWaitlistBinding>inflateInternal(inflater, R.layout.fragment_class_waitlist, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentClassWaitlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentClassWaitlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the view comes back unattached.
    return ViewDataBinding.<FragmentClassWaitlistBinding>inflateInternal(inflater, R.layout.fragment_class_waitlist, null, false, component);
  }

  public static FragmentClassWaitlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClassWaitlistBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentClassWaitlistBinding)bind(component, view, R.layout.fragment_class_waitlist);
  }
}
