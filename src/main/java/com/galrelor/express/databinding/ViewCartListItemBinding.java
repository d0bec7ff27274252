/*
 * Declares the data-binding class for a swipeable cart list item. It exposes the item's primary
 * and discount rows, a swipe container, a remove button with its icon and an animated spinner,
 * along with a CartListItemViewModel variable. Concrete subclasses implement setViewModel, while
 * getViewModel reads back the protected mViewModel field. Every inflate and bind overload resolves
 * to the library's inflateInternal or bind with the view_cart_list_item layout ID, using the
 * default binding component when none is passed.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorrenor.express.swiper.swipe.SwipeLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.CartListItemViewModel;

public abstract class ViewCartListItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cartItemDiscountLayout;

  @NonNull
  public final TextView cartItemDiscountPrice;

  @NonNull
  public final TextView cartItemDiscountText;

  @NonNull
  public final LinearLayout cartItemLayout;

  @NonNull
  public final LinearLayout cartItemPrimaryLayout;

  @NonNull
  public final TextView cartItemPrimaryPriceText;

  @NonNull
  public final TextView cartItemPrimaryText;

  @NonNull
  public final SwipeLayout cartItemSwipeView;

  @NonNull
  public final LottieAnimationView ctaSpinner;

  @NonNull
  public final FrameLayout removeButton;

  @NonNull
  public final TextView removeIcon;

  /**
   * Only subclasses can assign this field, and getViewModel returns it unchanged, so it reads null
   * until a subclass assigns it.
   */
  protected CartListItemViewModel mViewModel;

  /**
   * Receives views that the concrete binding has already resolved; the first three values go to
   * ViewDataBinding's constructor.
   */
  protected ViewCartListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cartItemDiscountLayout, TextView cartItemDiscountPrice,
      TextView cartItemDiscountText, LinearLayout cartItemLayout,
      LinearLayout cartItemPrimaryLayout, TextView cartItemPrimaryPriceText,
      TextView cartItemPrimaryText, SwipeLayout cartItemSwipeView, LottieAnimationView ctaSpinner,
      FrameLayout removeButton, TextView removeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cartItemDiscountLayout = cartItemDiscountLayout;
    this.cartItemDiscountPrice = cartItemDiscountPrice;
    this.cartItemDiscountText = cartItemDiscountText;
    this.cartItemLayout = cartItemLayout;
    this.cartItemPrimaryLayout = cartItemPrimaryLayout;
    this.cartItemPrimaryPriceText = cartItemPrimaryPriceText;
    this.cartItemPrimaryText = cartItemPrimaryText;
    this.cartItemSwipeView = cartItemSwipeView;
    this.ctaSpinner = ctaSpinner;
    this.removeButton = removeButton;
    this.removeIcon = removeIcon;
  }

  /**
   * Abstract, so the concrete binding decides how a new or null model is stored and applied to the
   * views.
   */
  public abstract void setViewModel(@Nullable CartListItemViewModel viewModel);

  @Nullable
  public CartListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewCartListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewCartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated item and, when attachToRoot is true, also
    // becomes the view's parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewCartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewCartListItemBinding>inflateInternal(inflater, R.layout.view_cart_list_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewCartListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the item's root gets no layout params derived
    // from a parent.
    return ViewDataBinding.<ViewCartListItemBinding>inflateInternal(inflater, R.layout.view_cart_list_item, null, false, component);
  }

  public static ViewCartListItemBinding bind(@NonNull View view) {
    // Binds a view already inflated from this layout, using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCartListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewCartListItemBinding)bind(component, view, R.layout.view_cart_list_item);
  }
}
