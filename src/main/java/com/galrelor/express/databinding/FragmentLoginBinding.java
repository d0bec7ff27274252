/*
 * Declares the data-binding holder for the fragment_login layout: seven view references, an
 * abstract setter for the isReAuth variable, and the field that stores it. Every inflate and bind
 * overload funnels into the ViewDataBinding helpers with the fragment_login layout id, using the
 * default component from DataBindingUtil when none is given. A concrete subclass such as
 * FragmentLoginBindingImpl fills the view fields through the protected constructor and implements
 * setIsReAuth.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class FragmentLoginBinding extends ViewDataBinding {

  @NonNull
  public final ImageView businessIcon;

  @NonNull
  public final ImageView expressLogo;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  public final CardView nextButton;

  @NonNull
  public final TextView privacyPolicy;

  @NonNull
  public final CardView siteCard;

  @NonNull
  public final TextView siteSelectText;

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding, so the cast holds only if the binding made for
    // fragment_login extends this class.
    return (FragmentLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_login, null, false, component);
  }

  public static FragmentLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind(Object, View, int), told apart from this
    // class's bind by its parameter order, which checks the view against the fragment_login layout
    // id.
    return (FragmentLoginBinding)bind(component, view, R.layout.fragment_login);
  }

  protected FragmentLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView businessIcon, ImageView expressLogo, ProgressBar loginProgress, CardView nextButton,
      TextView privacyPolicy, CardView siteCard, TextView siteSelectText) {
    // _localFieldCount goes straight to ViewDataBinding; FragmentLoginBindingImpl passes 0 because
    // it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.businessIcon = businessIcon;
    this.expressLogo = expressLogo;
    this.loginProgress = loginProgress;
    this.nextButton = nextButton;
    this.privacyPolicy = privacyPolicy;
    this.siteCard = siteCard;
    this.siteSelectText = siteSelectText;
  }

  public abstract void setIsReAuth(boolean isReAuth);

  /**
   * Returns the stored value without triggering a rebind; it stays false until setIsReAuth is
   * called.
   */
  public boolean getIsReAuth() {
    return mIsReAuth;
  }

  /**
   * In the shown code only setIsReAuth writes this, and it also marks the binding dirty; assigning
   * the field directly leaves siteCard unchanged until some other rebind runs.
   */
  protected boolean mIsReAuth;
}
