/*
 * Abstract data binding for the screen-share layout. It exposes the share button view and holds a
 * bindable view-model field that subclasses fill through setVm. The non-deprecated factories
 * forward to the deprecated overloads with the default binding component. Those overloads pass the
 * layout id to the ViewDataBinding helpers, which inflate or wrap the view and return the concrete
 * binding.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.support.ScreenShareSupportViewModel;

public abstract class FragmentScreenShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView screenShareButton;

  /**
   * Subclasses assign this in setVm, where they also mark the binding dirty and schedule a rebind;
   * getVm simply returns it.
   */
  @Bindable
  protected ScreenShareSupportViewModel mVm;

  protected FragmentScreenShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView screenShareButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.screenShareButton = screenShareButton;
  }

  /**
   * Implementations must store the model and request a rebind so that the views reflect it.
   */
  public abstract void setVm(@Nullable ScreenShareSupportViewModel vm);

  @Nullable
  public ScreenShareSupportViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing DataBindingUtil's default component keeps any app-wide binding component in effect
    // for this inflation.
    return FragmentScreenShareBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScreenShareBinding inflate(@NonNull LayoutInflater inflater) {
    return FragmentScreenShareBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentScreenShareBinding bind(@NonNull View view) {
    return FragmentScreenShareBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenShareBinding>inflateInternal(inflater, R.layout.fragment_screen_share, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentScreenShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenShareBinding>inflateInternal(inflater, R.layout.fragment_screen_share, null, false, component);
  }

  @Deprecated
  public static FragmentScreenShareBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for a view that is already inflated; the cast presumes the view
    // came from fragment_screen_share.
    return (FragmentScreenShareBinding)bind(component, view, R.layout.fragment_screen_share);
  }
}
