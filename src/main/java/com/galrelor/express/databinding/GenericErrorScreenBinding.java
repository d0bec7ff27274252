/*
 * Abstract data-binding type for the generic error screen: it exposes the error image, the message
 * text and the reload button, and it holds the errorMessage variable, whose setter is left to a
 * subclass. Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the generic_error_screen layout id. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). Each result is cast to this type, so the
 * library must return a subclass of it for that layout.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;

public abstract class GenericErrorScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final FlatButtonView reloadButton;

  /**
   * Holds the last value given to setErrorMessage. getErrorMessage reads it back, and the subclass
   * copies it into the message TextView when it binds.
   */
  protected CharSequence mErrorMessage;

  protected GenericErrorScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView errorImage, TextView errorMessageTextView, FlatButtonView reloadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorImage = errorImage;
    this.errorMessageTextView = errorMessageTextView;
    this.reloadButton = reloadButton;
  }

  /**
   * Implementations store the value and request a rebind, so the view text changes on the next
   * binding pass rather than at once.
   */
  public abstract void setErrorMessage(@Nullable CharSequence errorMessage);

  @Nullable
  public CharSequence getErrorMessage() {
    return mErrorMessage;
  }

  @NonNull
  public static GenericErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenericErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a tree that has no parent and no container
    // layout params.
    return (GenericErrorScreenBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.generic_error_screen, null, false, component);
  }

  @NonNull
  public static GenericErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, root becomes the parent of the inflated layout; with false, root is
    // only used to compute layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GenericErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (GenericErrorScreenBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.generic_error_screen, root, attachToRoot, component);
  }

  public static GenericErrorScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GenericErrorScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated generic_error_screen layout.
    return (GenericErrorScreenBinding) ViewDataBinding.bind(component, view,
        R.layout.generic_error_screen);
  }
}
