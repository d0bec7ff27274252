/*
 * Typed access to the activity_issue_refund layout through the data binding library. The included
 * toolbar and loading overlay come as their own nested bindings, and the fragment container as a
 * RelativeLayout. The static inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or bind with this layout id, using the default component when
 * none is given.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewLoadingOverlayBinding;
import com.galrelor.express.databinding.ViewToolbarBinding;

/**
 * Data binding base for activity_issue_refund: the toolbar, the container the refund and
 * authorization fragments go into, and the loading overlay. It has no variables.
 */
public abstract class ActivityIssueRefundBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout, so its views are reached through this field's own
   * members.
   */
  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final RelativeLayout fullFragmentContainer;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  /**
   * Callers pass the views already resolved from the layout; this constructor only stores them
   * after the base class records the root.
   */
  protected ActivityIssueRefundBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewToolbarBinding appToolbar, RelativeLayout fullFragmentContainer, ViewLoadingOverlayBinding loadingLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appToolbar = appToolbar;
    this.fullFragmentContainer = fullFragmentContainer;
    this.loadingLayout = loadingLayout;
  }

  @NonNull
  public static ActivityIssueRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIssueRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIssueRefundBinding>inflateInternal(inflater, R.layout.activity_issue_refund, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIssueRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIssueRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, leaving the root unattached for the caller to
    // place.
    return ViewDataBinding.<ActivityIssueRefundBinding>inflateInternal(inflater, R.layout.activity_issue_refund, null, false, component);
  }

  public static ActivityIssueRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIssueRefundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library returns a binding of this type for the layout id.
    return (ActivityIssueRefundBinding)bind(component, view, R.layout.activity_issue_refund);
  }
}
