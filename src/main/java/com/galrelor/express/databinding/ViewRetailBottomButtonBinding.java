/*
 * Declares the abstract data-binding base for the retail bottom button layout: a
 * LottieAnimationView spinner, a text view and a FrameLayout named submit. Its static inflate and
 * bind methods go through ViewDataBinding, which builds the binding for this layout id. The
 * overloads without a component argument pass in DataBindingUtil's default component.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrelor.express.R;

public abstract class ViewRetailBottomButtonBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ctaSpinner;

  @NonNull
  public final TextView ctaText;

  @NonNull
  public final FrameLayout submit;

  /**
   * _localFieldCount is passed straight to ViewDataBinding as the number of observables the
   * subclass watches. The view fields are set once here and never change.
   */
  protected ViewRetailBottomButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView ctaSpinner, TextView ctaText, FrameLayout submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctaSpinner = ctaSpinner;
    this.ctaText = ctaText;
    this.submit = submit;
  }

  @NonNull
  public static ViewRetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached: the root is null and attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_retail_bottom_button, null,
        false, component);
  }

  @NonNull
  public static ViewRetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, filling in the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRetailBottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Lets ViewDataBinding inflate the layout and attach it to root when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_retail_bottom_button, root,
        attachToRoot, component);
  }

  public static ViewRetailBottomButtonBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRetailBottomButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding ViewDataBinding returns for this layout id; the id tells it which
    // binding to build for the view.
    return (ViewRetailBottomButtonBinding)bind(component, view, R.layout.view_retail_bottom_button);
  }
}
