/*
 * Holds the eight views of the client_visit_list_item layout as final fields, for code that fills
 * in a client visit row. The static inflate and bind methods all go through ViewDataBinding: the
 * overloads without a component pass DataBindingUtil's default component on to the overloads that
 * take one. The binding object comes back from inflateInternal or ViewDataBinding.bind, which
 * create the concrete subclass for this layout. No binding variables are declared here, so callers
 * set the views directly.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class ClientVisitListItemBinding extends ViewDataBinding {
  @NonNull
  public final Button buyButton;

  @NonNull
  public final View unpaidIcon;

  @NonNull
  public final ImageView userPhotoView;

  @NonNull
  public final TextView visitDate;

  @NonNull
  public final ImageView visitLocationIcon;

  @NonNull
  public final ConstraintLayout visitLocationLayout;

  @NonNull
  public final TextView visitLocationName;

  @NonNull
  public final TextView visitName;

  /**
   * Takes views that the subclass has already found in the inflated hierarchy and stores them as
   * they are, with no null checks. _localFieldCount is the number of observable locals the base
   * class tracks.
   */
  protected ClientVisitListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button buyButton, View unpaidIcon, ImageView userPhotoView, TextView visitDate,
      ImageView visitLocationIcon, ConstraintLayout visitLocationLayout, TextView visitLocationName,
      TextView visitName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyButton = buyButton;
    this.unpaidIcon = unpaidIcon;
    this.userPhotoView = userPhotoView;
    this.visitDate = visitDate;
    this.visitLocationIcon = visitLocationIcon;
    this.visitLocationLayout = visitLocationLayout;
    this.visitLocationName = visitLocationName;
    this.visitName = visitName;
  }

  @NonNull
  public static ClientVisitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Saves callers from supplying a binding component: the default one is looked up and passed to
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ClientVisitListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ClientVisitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.client_visit_list_item under root, attaching it only when attachToRoot is
    // true, and returns the binding created for the new view tree.
    return ViewDataBinding.<ClientVisitListItemBinding>inflateInternal(inflater, R.layout.client_visit_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ClientVisitListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is inflated detached, so it gets no
    // layout params from any parent.
    return ViewDataBinding.<ClientVisitListItemBinding>inflateInternal(inflater, R.layout.client_visit_list_item, null, false, component);
  }

  public static ClientVisitListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClientVisitListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from client_visit_list_item. The base bind result is
    // cast to this type using that layout id.
    return (ClientVisitListItemBinding)bind(component, view, R.layout.client_visit_list_item);
  }
}
