/*
 * Holds typed references to the views of the reader_settings layout: reader name, status, battery
 * and software version texts, the update and disconnect buttons with a divider, and a row and a
 * link container. inflate builds the tree under a ScrollView root and passes it to bind, which
 * resolves all nine children by id in a fixed order. The binding is built only when every lookup
 * succeeds; otherwise bind throws, naming the first missing view.
 */
package com.galrelor.cardpresent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrelor.cardpresent.R;

/**
 * View binding for reader_settings.
 */
public final class ReaderSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView batteryLevelText;

  @NonNull
  public final Button disconnectButton;

  @NonNull
  public final TextView readerNameText;

  @NonNull
  public final TextView readerStatusText;

  @NonNull
  public final LinearLayout softwareVersionRow;

  @NonNull
  public final TextView softwareVersionText;

  @NonNull
  public final LinearLayout tutorialLinks;

  @NonNull
  public final Button updateButton;

  /**
   * updateDivider is typed as a plain View, so a view of any class under that id binds.
   */
  @NonNull
  public final View updateDivider;

  private ReaderSettingsBinding(@NonNull ScrollView rootView, @NonNull TextView batteryLevelText, @NonNull Button disconnectButton, @NonNull TextView readerNameText, @NonNull TextView readerStatusText, @NonNull LinearLayout softwareVersionRow, @NonNull TextView softwareVersionText, @NonNull LinearLayout tutorialLinks, @NonNull Button updateButton, @NonNull View updateDivider) {
    this.rootView = rootView;
    this.batteryLevelText = batteryLevelText;
    this.disconnectButton = disconnectButton;
    this.readerNameText = readerNameText;
    this.readerStatusText = readerStatusText;
    this.softwareVersionRow = softwareVersionRow;
    this.softwareVersionText = softwareVersionText;
    this.tutorialLinks = tutorialLinks;
    this.updateButton = updateButton;
    this.updateDivider = updateDivider;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so bind gets the ScrollView itself rather than parent. When
    // attachToParent is true the root is added afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.reader_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. Say batteryLevelText and
    // disconnectButton are found but readerNameText is not: the break leaves id at
    // R.id.readerNameText and the later six lookups never run.
    missingId: {
      id = R.id.batteryLevelText;
      TextView batteryLevelText = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevelText == null) {
        break missingId;
      }

      id = R.id.disconnectButton;
      Button disconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (disconnectButton == null) {
        break missingId;
      }

      id = R.id.readerNameText;
      TextView readerNameText = ViewBindings.findChildViewById(rootView, id);
      if (readerNameText == null) {
        break missingId;
      }

      id = R.id.readerStatusText;
      TextView readerStatusText = ViewBindings.findChildViewById(rootView, id);
      if (readerStatusText == null) {
        break missingId;
      }

      id = R.id.softwareVersionRow;
      LinearLayout softwareVersionRow = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersionRow == null) {
        break missingId;
      }

      id = R.id.softwareVersionText;
      TextView softwareVersionText = ViewBindings.findChildViewById(rootView, id);
      if (softwareVersionText == null) {
        break missingId;
      }

      id = R.id.tutorialLinks;
      LinearLayout tutorialLinks = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLinks == null) {
        break missingId;
      }

      id = R.id.updateButton;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.updateDivider;
      View updateDivider = ViewBindings.findChildViewById(rootView, id);
      if (updateDivider == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type fails here
      // with a ClassCastException rather than the missing-view error.
      return new ReaderSettingsBinding((ScrollView) rootView, batteryLevelText, disconnectButton, readerNameText, readerStatusText, softwareVersionRow, softwareVersionText, tutorialLinks, updateButton, updateDivider);
    }
    // getResourceName turns the numeric id back into its package:type/name form, so the exception
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
