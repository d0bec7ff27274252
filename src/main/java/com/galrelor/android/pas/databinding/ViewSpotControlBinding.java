/*
 * Declares the data binding for the view_spot_control layout: seven views exposed as final fields,
 * plus a SpotControlViewState variable whose setter the generated subclass implements. The
 * factories without a component argument pass DataBindingUtil's default component to the
 * deprecated overloads. Those overloads inflate the layout through inflateInternal or bind an
 * existing view by the layout id.
 */
package com.galrelor.android.pas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.android.pas.R;
import com.galrelor.pickaspot.ui.SpotControlViewState;

public abstract class ViewSpotControlBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageButton nextSpotButton;

  @NonNull
  public final ImageButton previousSpotButton;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView selectedSpotIcon;

  @NonNull
  public final TextView spotLabel;

  @NonNull
  public final TextView spotNumber;

  /**
   * Holds the state last passed to the subclass setter; it is null until set and is returned as is
   * by getViewState.
   */
  protected SpotControlViewState mViewState;

  /**
   * Stores the views the subclass pulled from its mapped binding array; the count argument is the
   * number of observable fields the subclass tracks.
   */
  protected ViewSpotControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, ImageButton nextSpotButton, ImageButton previousSpotButton,
      ConstraintLayout root, ImageView selectedSpotIcon, TextView spotLabel, TextView spotNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.nextSpotButton = nextSpotButton;
    this.previousSpotButton = previousSpotButton;
    this.root = root;
    this.selectedSpotIcon = selectedSpotIcon;
    this.spotLabel = spotLabel;
    this.spotNumber = spotNumber;
  }

  public abstract void setViewState(@Nullable SpotControlViewState viewState);

  @Nullable
  public SpotControlViewState getViewState() {
    return mViewState;
  }

  /**
   * Inflates the layout under root, attaching it only when attachToRoot is true.
   */
  @NonNull
  public static ViewSpotControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewSpotControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from view_spot_control instead of inflating a new one.
   */
  public static ViewSpotControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSpotControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewSpotControlBinding>inflateInternal(inflater, R.layout.view_spot_control, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewSpotControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewSpotControlBinding>inflateInternal(inflater, R.layout.view_spot_control, null, false, component);
  }

  @Deprecated
  public static ViewSpotControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the framework which binding class to build for the view, and the result
    // is cast to this type.
    return (ViewSpotControlBinding)bind(component, view, R.layout.view_spot_control);
  }
}
