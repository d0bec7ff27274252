/*
 * Holds the three views of activity_liability_waiver and provides the static ways to obtain the
 * binding. Each inflate overload ends in inflateInternal with that layout, and each bind overload
 * attaches to a view already inflated from it. The overloads that take no component pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ExpressWebView;
import com.galrelor.express.ui.widgets.ExpressSwipeRefreshLayout;

/**
 * Data binding base for activity_liability_waiver: the waiver text in a pull-to-refresh layout
 * and the agree button. It has no variables.
 */
public abstract class ActivityLiabilityWaiverBinding extends ViewDataBinding {
  @NonNull
  public final Button agreeButton;

  @NonNull
  public final ExpressWebView liabilityText;

  @NonNull
  public final ExpressSwipeRefreshLayout swipeRefreshLayout;

  /**
   * The subclass passes its local field count and the views it found. The fields are final, so
   * these references stay fixed for the life of the binding.
   */
  protected ActivityLiabilityWaiverBinding(Object _bindingComponent, View _root, int _localFieldCount, Button agreeButton, ExpressWebView liabilityText, ExpressSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeButton = agreeButton;
    this.liabilityText = liabilityText;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static ActivityLiabilityWaiverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiabilityWaiverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this class to activity_liability_waiver, and inflateInternal returns the
    // binding created for that layout.
    return ViewDataBinding.<ActivityLiabilityWaiverBinding>inflateInternal(inflater, R.layout.activity_liability_waiver, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiabilityWaiverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLiabilityWaiverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the returned root view is not attached
    // anywhere and the caller must add it.
    return ViewDataBinding.<ActivityLiabilityWaiverBinding>inflateInternal(inflater, R.layout.activity_liability_waiver, null, false, component);
  }

  public static ActivityLiabilityWaiverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiabilityWaiverBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a hierarchy inflated from activity_liability_waiver, since the
    // result is cast to this type.
    return (ActivityLiabilityWaiverBinding)bind(component, view, R.layout.activity_liability_waiver);
  }
}
