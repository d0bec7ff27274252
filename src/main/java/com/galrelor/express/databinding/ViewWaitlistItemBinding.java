/*
 * Holds typed references to the views of the waitlist row layout and the WaitlistItemViewModel
 * shown in it, and offers static inflate and bind entry points that all resolve to
 * R.layout.view_waitlist_item. The overloads that are not deprecated pass DataBindingUtil's
 * default binding component to the deprecated ones, which call ViewDataBinding's inflate or bind
 * and cast the result. A concrete subclass supplies setViewModel and the code that copies model
 * values into these views.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;
import com.galrelor.express.feature.schedule.classes.viewmodels.WaitlistItemViewModel;

public abstract class ViewWaitlistItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout addClientToRosterButton;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final ImageView birthdayAlert;

  @NonNull
  public final ImageView clientPhotoView;

  @NonNull
  public final TextView clientProfileHeaderDetailText2;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView greenStarAlert;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView noWaiver;

  @NonNull
  public final ImageView overflow;

  @NonNull
  public final RelativeLayout overflowLayout;

  @NonNull
  public final ImageView redAlert;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView yellowAlert;

  /**
   * Last model passed to setViewModel; it stays null until one is set, and the shown subclass
   * writes it before scheduling a rebind.
   */
  protected WaitlistItemViewModel mViewModel;

  /**
   * Receives each view already looked up by the caller and stores it once; _localFieldCount goes
   * to the superclass as the number of observed fields, which the concrete subclass gives as 0.
   */
  protected ViewWaitlistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout addClientToRosterButton, ImageView addIcon, ImageView birthdayAlert,
      ImageView clientPhotoView, TextView clientProfileHeaderDetailText2, View divider1,
      ImageView greenStarAlert, TextView name, ImageView noWaiver, ImageView overflow,
      RelativeLayout overflowLayout, ImageView redAlert, ConstraintLayout rootView,
      ImageView yellowAlert) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addClientToRosterButton = addClientToRosterButton;
    this.addIcon = addIcon;
    this.birthdayAlert = birthdayAlert;
    this.clientPhotoView = clientPhotoView;
    this.clientProfileHeaderDetailText2 = clientProfileHeaderDetailText2;
    this.divider1 = divider1;
    this.greenStarAlert = greenStarAlert;
    this.name = name;
    this.noWaiver = noWaiver;
    this.overflow = overflow;
    this.overflowLayout = overflowLayout;
    this.redAlert = redAlert;
    this.rootView = rootView;
    this.yellowAlert = yellowAlert;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed, and in the shown
   * implementation it hides every alert icon and the add button and sets both texts to null.
   */
  public abstract void setViewModel(@Nullable WaitlistItemViewModel viewModel);

  @Nullable
  public WaitlistItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewWaitlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewWaitlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWaitlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewWaitlistItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_waitlist_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewWaitlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewWaitlistItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_waitlist_item, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one; the view must come from
   * view_waitlist_item for the cast to hold.
   */
  public static ViewWaitlistItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWaitlistItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewWaitlistItemBinding)bind(component, view, R.layout.view_waitlist_item);
  }
}
