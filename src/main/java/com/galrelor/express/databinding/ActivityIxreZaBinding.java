/*
 * Declares the abstract data binding type for a layout holding one FragmentContainerView, inflated
 * from R.layout.activity_client_forms. Every inflate and bind overload passes either a supplied
 * component or DataBindingUtil.getDefaultComponent() to the data binding library, which constructs
 * the concrete subclass.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galrelor.express.R;

public abstract class ActivityIxreZaBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass shown
   * passes zero.
   */
  protected ActivityIxreZaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static ActivityIxreZaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, which is null unless one was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIxreZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<ActivityIxreZaBinding>inflateInternal(inflater, R.layout.activity_client_forms, null, false, component);
  }

  @NonNull
  public static ActivityIxreZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIxreZaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIxreZaBinding>inflateInternal(inflater, R.layout.activity_client_forms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIxreZaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityIxreZaBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the concrete binding for this layout id and view, and the cast narrows
    // it to this type.
    return (ActivityIxreZaBinding)bind(component, view, R.layout.activity_client_forms);
  }
}
