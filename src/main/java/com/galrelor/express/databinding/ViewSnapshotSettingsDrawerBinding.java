/*
 * Binds a layout that holds a SnapshotSettingsLayout, found under whatever root is given. inflate
 * requires a parent, lets the inflater add the layout's content straight into that parent, and
 * then calls bind on the parent. As a result getRoot returns the caller's own group. bind needs
 * exactly one child ID and throws with its resource name when that child is absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.SnapshotSettingsLayout;

public final class ViewSnapshotSettingsDrawerBinding implements ViewBinding {
  /**
   * The view bind was called on. After inflate, this is the parent passed in, not a view created
   * by the inflater.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SnapshotSettingsLayout snapshotSettingsLayout;

  private ViewSnapshotSettingsDrawerBinding(@NonNull View rootView,
      @NonNull SnapshotSettingsLayout snapshotSettingsLayout) {
    this.rootView = rootView;
    this.snapshotSettingsLayout = snapshotSettingsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnapshotSettingsDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.snapshot_settings_layout;
      // The found view is cast to SnapshotSettingsLayout on assignment, so a view with this ID but
      // of another class fails with ClassCastException, not with the missing-view message.
      SnapshotSettingsLayout snapshotSettingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (snapshotSettingsLayout == null) {
        break missingId;
      }

      return new ViewSnapshotSettingsDrawerBinding((View) rootView, snapshotSettingsLayout);
    }
    // Reached only when the lookup returned null. id still holds R.id.snapshot_settings_layout, so
    // the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSnapshotSettingsDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the content is added into parent and parent then becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // A non-null parent makes the inflater attach the content, so bind can then search parent for
    // the settings layout.
    inflater.inflate(R.layout.view_snapshot_settings_drawer, parent);
    return bind(parent);
  }
}
