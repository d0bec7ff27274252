/*
 * View binding for the about-app layout: it inflates or wraps a view tree, looks up each required
 * child by id once and exposes them as final fields. The included toolbar is wrapped in its own
 * binding. Both inflate overloads end in bind, which either returns a complete binding or throws
 * when a view is absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ActivityAboutAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final LinearLayout appVersionContainer;

  @NonNull
  public final TextView appVersionUpdate;

  @NonNull
  public final TextView privacyPolicyButton;

  @NonNull
  public final TextView serviceAgreementButton;

  @NonNull
  public final TextView softwareLicenseButton;

  private ActivityAboutAppBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull TextView appVersion,
      @NonNull LinearLayout appVersionContainer, @NonNull TextView appVersionUpdate,
      @NonNull TextView privacyPolicyButton, @NonNull TextView serviceAgreementButton,
      @NonNull TextView softwareLicenseButton) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.appVersion = appVersion;
    this.appVersionContainer = appVersionContainer;
    this.appVersionUpdate = appVersionUpdate;
    this.privacyPolicyButton = privacyPolicyButton;
    this.serviceAgreementButton = serviceAgreementButton;
    this.softwareLicenseButton = softwareLicenseButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is not attached and no parent layout params are applied.
   */
  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated unattached and only added afterwards when attachToParent is true.
   * In that case parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivityAboutAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_about_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutAppBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup first stores its id, so breaking out at the first null leaves id
    // naming the missing view for the error below.
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so its root view is wrapped by ViewToolbarBinding
      // instead of being stored directly.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.app_version;
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.app_version_container;
      LinearLayout appVersionContainer = ViewBindings.findChildViewById(rootView, id);
      if (appVersionContainer == null) {
        break missingId;
      }

      id = R.id.app_version_update;
      TextView appVersionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (appVersionUpdate == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      TextView privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.serviceAgreementButton;
      TextView serviceAgreementButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceAgreementButton == null) {
        break missingId;
      }

      id = R.id.softwareLicenseButton;
      TextView softwareLicenseButton = ViewBindings.findChildViewById(rootView, id);
      if (softwareLicenseButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; anything else throws
      // ClassCastException.
      return new ActivityAboutAppBinding((RelativeLayout) rootView, binding_appToolbar, appVersion,
          appVersionContainer, appVersionUpdate, privacyPolicyButton, serviceAgreementButton,
          softwareLicenseButton);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
