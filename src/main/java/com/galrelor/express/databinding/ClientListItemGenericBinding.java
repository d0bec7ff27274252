/*
 * Abstract data-binding holder for view_client_list_item that keeps typed references to one client
 * row's views and the ClientListItemViewModel the row displays. The row's views are its labels,
 * photo, cross-regional icon, inactive indicator, primary button, three dividers and an end
 * barrier. Subclasses implement setViewModel, which is how the layout's expressions get their
 * data. getViewModel returns the mViewModel field as it stands, which is null until something
 * assigns it. As in other data-binding classes, overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(), and every overload resolves through the
 * view_client_list_item layout id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ClientListItemViewModel;

public abstract class ClientListItemGenericBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clientCrossRegional;

  @NonNull
  public final ConstraintLayout clientMainLayout;

  @NonNull
  public final TextView clientNameLabel;

  @NonNull
  public final ImageView clientPhotoView;

  @NonNull
  public final TextView clientSubLabel;

  @NonNull
  public final TextView clientTertiaryLabel;

  /**
   * A ConstraintLayout Barrier is a helper that positions other views from the edge of the views
   * it references; it draws nothing itself.
   */
  @NonNull
  public final Barrier endContent;

  /**
   * Full-width divider
   */
  @NonNull
  public final View fullBottomDivider;

  /**
   * Full-width divider
   */
  @NonNull
  public final View fullTopDivider;

  /**
   * Half-width divider
   */
  @NonNull
  public final View halfBottomDivider;

  /**
   * A plain TextView, so showing the inactive state is a matter of its text and visibility rather
   * than a dedicated widget.
   */
  @NonNull
  public final TextView inactiveIndicator;

  @NonNull
  public final Button primaryButton;

  /**
   * Protected so that the concrete subclass can assign it from setViewModel; getViewModel reads it
   * without any synchronization.
   */
  protected ClientListItemViewModel mViewModel;

  /**
   * Stores the twelve located views without checking them, and _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected ClientListItemGenericBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clientCrossRegional, ConstraintLayout clientMainLayout, TextView clientNameLabel,
      ImageView clientPhotoView, TextView clientSubLabel, TextView clientTertiaryLabel,
      Barrier endContent, View fullBottomDivider, View fullTopDivider, View halfBottomDivider,
      TextView inactiveIndicator, Button primaryButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientCrossRegional = clientCrossRegional;
    this.clientMainLayout = clientMainLayout;
    this.clientNameLabel = clientNameLabel;
    this.clientPhotoView = clientPhotoView;
    this.clientSubLabel = clientSubLabel;
    this.clientTertiaryLabel = clientTertiaryLabel;
    this.endContent = endContent;
    this.fullBottomDivider = fullBottomDivider;
    this.fullTopDivider = fullTopDivider;
    this.halfBottomDivider = halfBottomDivider;
    this.inactiveIndicator = inactiveIndicator;
    this.primaryButton = primaryButton;
  }

  /**
   * The concrete class decides how the model is stored and applied to the views; the annotation
   * permits null, which clears the row's model.
   */
  public abstract void setViewModel(@Nullable ClientListItemViewModel viewModel);

  @Nullable
  public ClientListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ClientListItemGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root supplies layout params but the row is
    // not added, which suits list adapters that attach rows themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClientListItemGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding picks the concrete subclass from this layout id, so the id and this type
    // have to stay paired.
    return ViewDataBinding.<ClientListItemGenericBinding>inflateInternal(inflater, R.layout.view_client_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ClientListItemGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClientListItemGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's root layout params are not applied until the row is added to a
    // container.
    return ViewDataBinding.<ClientListItemGenericBinding>inflateInternal(inflater, R.layout.view_client_list_item, null, false, component);
  }

  public static ClientListItemGenericBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClientListItemGenericBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind resolves the binding for this layout id, and the cast narrows it to this
    // abstract type.
    return (ClientListItemGenericBinding)bind(component, view, R.layout.view_client_list_item);
  }
}
