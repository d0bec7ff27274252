/*
 * Gives inflate and bind entry points for the activity_edit_cartitem layout on top of the data
 * binding library. Every overload funnels into ViewDataBinding.inflateInternal or bind with the
 * layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent(), so both
 * paths end in the same library call.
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
 * Data binding base for activity_edit_cartitem. Nothing reads its views or sets a variable, so it
 * holds the root only.
 */
public abstract class ActivityEditCartitemBinding extends ViewDataBinding {
  protected ActivityEditCartitemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityEditCartitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component so callers need not supply one; the deprecated overload below
    // does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCartitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditCartitemBinding>inflateInternal(inflater, R.layout.activity_edit_cartitem, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditCartitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditCartitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root is left unattached.
    return ViewDataBinding.<ActivityEditCartitemBinding>inflateInternal(inflater, R.layout.activity_edit_cartitem, null, false, component);
  }

  public static ActivityEditCartitemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditCartitemBinding bind(@NonNull View view, @Nullable Object component) {
    // The library maps the layout id to its concrete binding class; the cast assumes that class
    // extends this one.
    return (ActivityEditCartitemBinding)bind(component, view, R.layout.activity_edit_cartitem);
  }
}
