/*
 * Base data binding for the layout_dashboard_subview_basic layout, which shows two metrics, each
 * in its own RelativeLayout container with text and decoration views. It holds eight views and one
 * variable, metric, of type DashboardMetricVM, stored in mMetric. A concrete subclass supplies
 * setMetric to store and observe the value and to schedule a rebind, and getMetric returns the
 * stored value. The static inflate and bind helpers create the concrete binding through
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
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

public abstract class DashboardCardSubViewGenericBinding extends ViewDataBinding {
  @NonNull
  public final TextView metricOne;

  @NonNull
  public final RelativeLayout metricOneContainer;

  @NonNull
  public final TextView metricOneTypeAfter;

  @NonNull
  public final TextView metricOneTypeBefore;

  @NonNull
  public final TextView metricTwo;

  @NonNull
  public final RelativeLayout metricTwoContainer;

  @NonNull
  public final ImageView metricTwoIcon;

  @NonNull
  public final TextView metricTwoPercentage;

  /**
   * Set only through the subclass's setMetric; null until a metric is supplied.
   */
  protected DashboardMetricVM mMetric;

  /**
   * Receives the eight views already found by the subclass and stores them as they are; the local
   * field count sizes the base class's observer tracking.
   */
  protected DashboardCardSubViewGenericBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView metricOne, RelativeLayout metricOneContainer,
      TextView metricOneTypeAfter, TextView metricOneTypeBefore, TextView metricTwo,
      RelativeLayout metricTwoContainer, ImageView metricTwoIcon, TextView metricTwoPercentage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.metricOne = metricOne;
    this.metricOneContainer = metricOneContainer;
    this.metricOneTypeAfter = metricOneTypeAfter;
    this.metricOneTypeBefore = metricOneTypeBefore;
    this.metricTwo = metricTwo;
    this.metricTwoContainer = metricTwoContainer;
    this.metricTwoIcon = metricTwoIcon;
    this.metricTwoPercentage = metricTwoPercentage;
  }

  /**
   * Abstract so the implementation can register change tracking and mark the views that depend on
   * the metric as dirty.
   */
  public abstract void setMetric(@Nullable DashboardMetricVM metric);

  @Nullable
  public DashboardMetricVM getMetric() {
    // Returns the last value given to setMetric, or null.
    return mMetric;
  }

  @NonNull
  public static DashboardCardSubViewGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DashboardCardSubViewGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DashboardCardSubViewGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.layout_dashboard_subview_basic under root, attaching it only when
    // attachToRoot is true.
    return ViewDataBinding.<DashboardCardSubViewGenericBinding>inflateInternal(inflater, R.layout.layout_dashboard_subview_basic, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DashboardCardSubViewGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attachment, so the returned root is detached.
    return ViewDataBinding.<DashboardCardSubViewGenericBinding>inflateInternal(inflater, R.layout.layout_dashboard_subview_basic, null, false, component);
  }

  public static DashboardCardSubViewGenericBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DashboardCardSubViewGenericBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from layout_dashboard_subview_basic, casting the base result
    // to this type.
    return (DashboardCardSubViewGenericBinding)bind(component, view, R.layout.layout_dashboard_subview_basic);
  }
}
