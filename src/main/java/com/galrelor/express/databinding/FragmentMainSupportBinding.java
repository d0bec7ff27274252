/*
 * Gives typed access to the ScrollView root of the fragment_main_support layout and its four
 * TextView buttons. The inflate overloads inflate the layout without attaching, add it to the
 * parent only when asked, and hand the root to bind. bind looks up each child in turn and either
 * builds the holder or throws naming the first id it could not find.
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

public final class FragmentMainSupportBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView aboutAppButton;

  @NonNull
  public final TextView appSupportButton;

  @NonNull
  public final TextView peerCommunityButton;

  @NonNull
  public final TextView supportEmailButton;

  private FragmentMainSupportBinding(@NonNull ScrollView rootView, @NonNull TextView aboutAppButton,
      @NonNull TextView appSupportButton, @NonNull TextView peerCommunityButton,
      @NonNull TextView supportEmailButton) {
    this.rootView = rootView;
    this.aboutAppButton = aboutAppButton;
    this.appSupportButton = appSupportButton;
    this.peerCommunityButton = peerCommunityButton;
    this.supportEmailButton = supportEmailButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching separately after inflation lets bind receive the inflated root rather than the
    // parent; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_main_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSupportBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      // Lookups run in field order, so with several children missing the message names the
      // earliest one; e.g. with app_support_button and supportEmailButton both absent, it names
      // app_support_button.
      TextView aboutAppButton = ViewBindings.findChildViewById(rootView, R.id.aboutAppButton);
      if (aboutAppButton == null) {
        id = R.id.aboutAppButton;
        break missingId;
      }
      TextView appSupportButton = ViewBindings.findChildViewById(rootView, R.id.app_support_button);
      if (appSupportButton == null) {
        id = R.id.app_support_button;
        break missingId;
      }
      TextView peerCommunityButton = ViewBindings.findChildViewById(rootView, R.id.peerCommunityButton);
      if (peerCommunityButton == null) {
        id = R.id.peerCommunityButton;
        break missingId;
      }
      TextView supportEmailButton = ViewBindings.findChildViewById(rootView, R.id.supportEmailButton);
      if (supportEmailButton == null) {
        id = R.id.supportEmailButton;
        break missingId;
      }
      // The root is cast without a check, so the layout must have a ScrollView at its top or a
      // ClassCastException occurs.
      return new FragmentMainSupportBinding((ScrollView) rootView, aboutAppButton, appSupportButton,
          peerCommunityButton, supportEmailButton);
    }
    // Reached only through a break, so id is always assigned; getResourceName yields the full
    // resource name used in the message rather than the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
