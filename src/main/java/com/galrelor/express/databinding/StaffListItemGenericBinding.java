/*
 * Declares the base binding for the staff list item layout: six view references, a protected
 * view-model field and static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with view_staff_list_item, and every bind overload ends in
 * ViewDataBinding.bind with the same layout. Either path falls back to the default component when
 * none is given. The object returned is a subclass such as StaffListItemGenericBindingImpl, which
 * implements setViewModel and fills mViewModel.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.StaffListItemViewModel;

public abstract class StaffListItemGenericBinding extends ViewDataBinding {
  @NonNull
  public final View fullBottomDivider;

  @NonNull
  public final View fullTopDivider;

  @NonNull
  public final View halfBottomDivider;

  @NonNull
  public final LinearLayout staffMainLayout;

  @NonNull
  public final TextView staffName;

  @NonNull
  public final ImageView staffPhoto;

  /**
   * Written only by the subclass's setViewModel. It is null until then, and getViewModel returns
   * it as it stands.
   */
  protected StaffListItemViewModel mViewModel;

  /**
   * The subclass passes the views it located in the layout. _localFieldCount is the number of
   * observed fields, which is zero for StaffListItemGenericBindingImpl.
   */
  protected StaffListItemGenericBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View fullBottomDivider, View fullTopDivider, View halfBottomDivider,
      LinearLayout staffMainLayout, TextView staffName, ImageView staffPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullBottomDivider = fullBottomDivider;
    this.fullTopDivider = fullTopDivider;
    this.halfBottomDivider = halfBottomDivider;
    this.staffMainLayout = staffMainLayout;
    this.staffName = staffName;
    this.staffPhoto = staffPhoto;
  }

  /**
   * StaffListItemGenericBindingImpl stores the model, marks it dirty and schedules a rebind, so
   * the views change on the next binding pass rather than at once.
   */
  public abstract void setViewModel(@Nullable StaffListItemViewModel viewModel);

  @Nullable
  public StaffListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static StaffListItemGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StaffListItemGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StaffListItemGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<StaffListItemGenericBinding>inflateInternal(inflater, R.layout.view_staff_list_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StaffListItemGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<StaffListItemGenericBinding>inflateInternal(inflater, R.layout.view_staff_list_item, null, false, component);
  }

  public static StaffListItemGenericBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StaffListItemGenericBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view_staff_list_item view and casts the result to this type.
    return (StaffListItemGenericBinding)bind(component, view, R.layout.view_staff_list_item);
  }
}
