/*
 * Wraps a payment list item made of a root FrameLayout, a Lottie animation view and a text view.
 * Inflation hands the layout root to bind, which finds the two children by id and fails with a
 * NullPointerException naming the first id it cannot find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrelor.express.R;

public final class ViewPaymentListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView paymentItemAnimation;

  @NonNull
  public final FrameLayout paymentLayout;

  @NonNull
  public final TextView paymentTextView;

  private ViewPaymentListItemBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView paymentItemAnimation, @NonNull FrameLayout paymentLayout,
      @NonNull TextView paymentTextView) {
    this.rootView = rootView;
    this.paymentItemAnimation = paymentItemAnimation;
    this.paymentLayout = paymentLayout;
    this.paymentTextView = paymentTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which is added to the parent
    // by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_payment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPaymentListItemBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the missing view.
    int id;
    // Labelled block: a null lookup breaks straight to the error path after it and skips the
    // return.
    missingId: {
      id = R.id.payment_item_animation;
      LottieAnimationView paymentItemAnimation = ViewBindings.findChildViewById(rootView, id);
      if (paymentItemAnimation == null) {
        break missingId;
      }

      // The root doubles as paymentLayout, so there is no lookup to fail, but a root that is not a
      // FrameLayout throws ClassCastException.
      FrameLayout paymentLayout = (FrameLayout) rootView;

      id = R.id.paymentTextView;
      TextView paymentTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentTextView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root is passed as both rootView and
      // paymentLayout.
      return new ViewPaymentListItemBinding((FrameLayout) rootView, paymentItemAnimation,
          paymentLayout, paymentTextView);
    }
    // For example, if payment_item_animation is absent, paymentTextView is never looked up and the
    // message carries the resource name of payment_item_animation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
