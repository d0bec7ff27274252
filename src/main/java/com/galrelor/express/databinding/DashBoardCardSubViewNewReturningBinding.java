/*
 * Base data binding for the layout_dashboard_subview_new layout, which shows new and returning
 * client counts. It holds five views and one variable, metric, of type DashboardMetricVM, stored
 * in mMetric. Subclasses implement setMetric to store the value, observe it and schedule a rebind,
 * while getMetric reads back the stored value. The inflate and bind helpers resolve the concrete
 * binding through ViewDataBinding, using DataBindingUtil's default component when none is given.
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
import com.galrelor.express.ui.viewmodels.DashboardMetricVM;

public abstract class DashBoardCardSubViewNewReturningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView divider;

  @NonNull
  public final ImageView newClientBadge;

  @NonNull
  public final TextView newClientNumber;

  @NonNull
  public final RelativeLayout newLayout;

  @NonNull
  public final TextView returningClientNumber;

  /**
   * Written by the subclass's setMetric and read during its binding pass; may be null.
   */
  protected DashboardMetricVM mMetric;

  /**
   * Views arrive already found by the subclass; the local field count tells the base class how
   * many observables to track.
   */
  protected DashBoardCardSubViewNewReturningBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView divider, ImageView newClientBadge, TextView newClientNumber,
      RelativeLayout newLayout, TextView returningClientNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.newClientBadge = newClientBadge;
    this.newClientNumber = newClientNumber;
    this.newLayout = newLayout;
    this.returningClientNumber = returningClientNumber;
  }

  /**
   * Abstract so the concrete class can register for change events and set its dirty bits when the
   * value is replaced.
   */
  public abstract void setMetric(@Nullable DashboardMetricVM metric);

  @Nullable
  public DashboardMetricVM getMetric() {
    // Returns whatever setMetric last stored, or null before the first call.
    return mMetric;
  }

  @NonNull
  public static DashBoardCardSubViewNewReturningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component on to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashBoardCardSubViewNewReturningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashBoardCardSubViewNewReturningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_dashboard_subview_new under root, attached only if attachToRoot is
    // true, and returns its binding.
    return ViewDataBinding.<DashBoardCardSubViewNewReturningBinding>inflateInternal(inflater, R.layout.layout_dashboard_subview_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DashBoardCardSubViewNewReturningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the view is detached and has no parent layout params.
    return ViewDataBinding.<DashBoardCardSubViewNewReturningBinding>inflateInternal(inflater, R.layout.layout_dashboard_subview_new, null, false, component);
  }

  public static DashBoardCardSubViewNewReturningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashBoardCardSubViewNewReturningBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from layout_dashboard_subview_new, casting the base result to
    // this type.
    return (DashBoardCardSubViewNewReturningBinding)bind(component, view, R.layout.layout_dashboard_subview_new);
  }
}
