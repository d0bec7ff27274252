/*
 * Declares the three views of the view_client_form_banner layout, an AlertCard root holding an
 * icon and a text, and the static factories that produce its binding. The overloads without a
 * component pass DataBindingUtil's default component and end in ViewDataBinding.inflateInternal or
 * the inherited bind, which return the implementation for this layout. No view-model field or
 * setter is declared, so the binding serves only as typed access to the views.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.AlertCard;

public abstract class ViewClientFormBannerBinding extends ViewDataBinding {
  @NonNull
  public final AlertCard bannerView;

  @NonNull
  public final ImageView clientFormBannerIcon;

  @NonNull
  public final TextView clientFormBannerText;

  protected ViewClientFormBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AlertCard bannerView, ImageView clientFormBannerIcon, TextView clientFormBannerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.clientFormBannerIcon = clientFormBannerIcon;
    this.clientFormBannerText = clientFormBannerText;
  }

  @NonNull
  public static ViewClientFormBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewClientFormBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewClientFormBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_client_form_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewClientFormBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.view_client_form_banner, null, false, component);
  }

  public static ViewClientFormBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewClientFormBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout; the cast
    // assumes the view came from view_client_form_banner.
    return (ViewClientFormBannerBinding)bind(component, view, R.layout.view_client_form_banner);
  }
}
