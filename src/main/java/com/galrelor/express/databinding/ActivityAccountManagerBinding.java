/*
 * Abstract data binding for the account manager layout, exposing the included toolbar binding, the
 * content frame and a view model slot. All inflate overloads end in
 * ViewDataBinding.inflateInternal for activity_account_manager, and both bind overloads end in the
 * inherited bind. The concrete instance is therefore produced by the data binding framework, not
 * here.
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
import com.galrelor.express.feature.accounts.AccountManagerViewModel;

public abstract class ActivityAccountManagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final FrameLayout content;

  /**
   * Set by the subclass's setVm and read back by getVm; it stays null until a view model is
   * assigned.
   */
  protected AccountManagerViewModel mVm;

  protected ActivityAccountManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewToolbarBinding appToolbar, FrameLayout content) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.content = content;
  }

  /**
   * Implemented by the subclass, which also marks the binding dirty and schedules a rebind.
   */
  public abstract void setVm(@Nullable AccountManagerViewModel vm);

  @Nullable
  public AccountManagerViewModel getVm() {
    return mVm;
  }

  /**
   * The non-deprecated overloads pass DataBindingUtil's default component to their deprecated
   * counterparts.
   */
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccountManagerBinding>inflateInternal(inflater, R.layout.activity_account_manager, null, false, component);
  }

  public static ActivityAccountManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the framework builds the binding for that layout; the result is cast
    // to this type.
    return (ActivityAccountManagerBinding)bind(component, view, R.layout.activity_account_manager);
  }
}
