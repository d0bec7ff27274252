/*
 * Declares typed handles to the view_layout_description views, a close image plus description and
 * name texts, together with two string variables for the room layout name and description. The
 * setters are abstract, so a subclass decides how a new value reaches the views; the getters only
 * return what a setter left in the protected fields. Every static inflate and bind overload routes
 * through ViewDataBinding with the view_layout_description layout, and the shorter overloads use
 * DataBindingUtil's default component.
 */
package com.galrelor.android.pas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.android.pas.R;

public abstract class ViewLayoutDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  /**
   * Null until a setter stores a value, and the getter returns it unchanged.
   */
  protected String mRoomLayoutDescription;

  protected String mRoomLayoutName;

  /**
   * _localFieldCount is the number of observable fields watched. The three views arrive already
   * located and cast by the subclass, in field order.
   */
  protected ViewLayoutDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, TextView description, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.description = description;
    this.name = name;
  }

  @Nullable
  public String getRoomLayoutDescription() {
    return mRoomLayoutDescription;
  }

  public abstract void setRoomLayoutDescription(@Nullable String roomLayoutDescription);

  @Nullable
  public String getRoomLayoutName() {
    return mRoomLayoutName;
  }

  public abstract void setRoomLayoutName(@Nullable String roomLayoutName);

  @NonNull
  public static ViewLayoutDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLayoutDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The type argument only holds if the view_layout_description layout is bound to this class.
    return ViewDataBinding.<ViewLayoutDescriptionBinding>inflateInternal(inflater, R.layout.view_layout_description, null, false, component);
  }

  @NonNull
  public static ViewLayoutDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewLayoutDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root; the binding returned is the one
    // tied to the layout.
    return ViewDataBinding.<ViewLayoutDescriptionBinding>inflateInternal(inflater, R.layout.view_layout_description, root, attachToRoot, component);
  }

  public static ViewLayoutDescriptionBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from view_layout_description.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewLayoutDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's layout is bound to a different class.
    return (ViewLayoutDescriptionBinding)bind(component, view, R.layout.view_layout_description);
  }
}
