/*
 * Declares the data-binding type for dialog_multi_login_ftu: seven view fields set once in the
 * constructor, plus static inflate and bind entry points. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the component-taking versions, which call
 * ViewDataBinding.inflateInternal or bind with this layout id. Because the class is abstract,
 * every object these methods return is an instance of a subclass.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class DialogMultiLoginFtuBinding extends ViewDataBinding {
  @NonNull
  public final Button addNowButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView image;

  @NonNull
  public final Button signOutButton;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * _localFieldCount is forwarded to ViewDataBinding, where it sets how many observable slots the
   * binding can register; the view references are stored unchanged.
   */
  protected DialogMultiLoginFtuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addNowButton, ImageView closeButton, View divider, ImageView image, Button signOutButton,
      TextView subTitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNowButton = addNowButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.image = image;
    this.signOutButton = signOutButton;
    this.subTitle = subTitle;
    this.title = title;
  }

  @NonNull
  public static DialogMultiLoginFtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers without a custom component share one code
    // path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMultiLoginFtuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMultiLoginFtuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMultiLoginFtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout with the given component and returns the binding that inflation
    // created.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_multi_login_ftu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMultiLoginFtuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attachment.
    return ViewDataBinding.<DialogMultiLoginFtuBinding>inflateInternal(inflater, R.layout.dialog_multi_login_ftu, null, false, component);
  }

  @Deprecated
  public static DialogMultiLoginFtuBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout and casts it to
    // this type.
    return (DialogMultiLoginFtuBinding)bind(component, view, R.layout.dialog_multi_login_ftu);
  }
}
