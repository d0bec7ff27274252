/*
 * View binding for the app support screen. It inflates fragment_app_support and looks up two
 * TextView buttons by ID under a ScrollView root. Both inflate paths end in bind, which checks
 * each required view in turn and throws a NullPointerException naming the first missing resource
 * ID.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class FragmentAppSupportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView screenShareButton;

  @NonNull
  public final TextView supportCenterButton;

  private FragmentAppSupportBinding(@NonNull ScrollView rootView,
      @NonNull TextView screenShareButton, @NonNull TextView supportCenterButton) {
    this.rootView = rootView;
    this.screenShareButton = screenShareButton;
    this.supportCenterButton = supportCenterButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so bind always receives the
    // layout's own root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSupportBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID that was
    // missing.
    missingId: {
      id = R.id.screen_share_button;
      TextView screenShareButton = ViewBindings.findChildViewById(rootView, id);
      if (screenShareButton == null) {
        break missingId;
      }

      id = R.id.support_center_button;
      TextView supportCenterButton = ViewBindings.findChildViewById(rootView, id);
      if (supportCenterButton == null) {
        break missingId;
      }

      // The cast assumes the root is a ScrollView; any other root type throws ClassCastException.
      return new FragmentAppSupportBinding((ScrollView) rootView, screenShareButton,
          supportCenterButton);
    }
    // getResourceName turns the numeric ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
