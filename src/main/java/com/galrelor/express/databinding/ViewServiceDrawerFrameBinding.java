/*
 * Binds a drawer frame layout with a RelativeLayout root. It holds an "all services" row with a
 * radio button, an expandable service list, a title row, two divider views and a row with set and
 * cancel FlatButtonViews. inflate loads the layout detached and can add it to a parent afterwards.
 * bind then looks up all nine children in a fixed order, and the private constructor accepts them
 * only once every lookup has succeeded, so each public field is non-null in any instance.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;

public final class ViewServiceDrawerFrameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout allServicesLayout;

  @NonNull
  public final RadioButton allServicesRadioButton;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final FlatButtonView cancelServicesButton;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final ExpandableListView serviceList;

  @NonNull
  public final LinearLayout serviceTitleLayout;

  @NonNull
  public final FlatButtonView setServicesButton;

  @NonNull
  public static ViewServiceDrawerFrameBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned
    // RelativeLayout in a container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewServiceDrawerFrameBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, while attaching waits
    // for the next step; parent must be non-null when attachToParent is true.
    final View view = inflater.inflate(R.layout.view_service_drawer_frame, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ViewServiceDrawerFrameBinding bind(@NonNull View rootView) {
    @NonNull LinearLayout allServicesLayout;
    @NonNull RadioButton allServicesRadioButton;
    @NonNull LinearLayout buttonLayout;
    @NonNull FlatButtonView cancelServicesButton;
    @NonNull View dividerLine;
    @NonNull View dividerLine2;
    @NonNull ExpandableListView serviceList;
    @NonNull LinearLayout serviceTitleLayout;
    @NonNull FlatButtonView setServicesButton;
    int id;
    // Each step stores its id before the lookup, so a break names the first missing view in the
    // order the lookups run. For example, if the buttons exist but service_list does not, the
    // lookups stop at service_list and the message names it.
    missingId: {
      id = R.id.allServicesLayout;
      allServicesLayout = ViewBindings.findChildViewById(rootView, id);
      if (allServicesLayout == null) {
        break missingId;
      }

      id = R.id.allServicesRadioButton;
      allServicesRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (allServicesRadioButton == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancelServicesButton;
      cancelServicesButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelServicesButton == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.dividerLine2;
      dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.service_list;
      serviceList = ViewBindings.findChildViewById(rootView, id);
      if (serviceList == null) {
        break missingId;
      }

      id = R.id.serviceTitleLayout;
      serviceTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (serviceTitleLayout == null) {
        break missingId;
      }

      id = R.id.setServicesButton;
      setServicesButton = ViewBindings.findChildViewById(rootView, id);
      if (setServicesButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewServiceDrawerFrameBinding((RelativeLayout) rootView, allServicesLayout,
          allServicesRadioButton, buttonLayout, cancelServicesButton, dividerLine, dividerLine2,
          serviceList, serviceTitleLayout, setServicesButton);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Private, so bind is the only way to build an instance, and it always passes views it has
   * already checked.
   */
  private ViewServiceDrawerFrameBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout allServicesLayout, @NonNull RadioButton allServicesRadioButton,
      @NonNull LinearLayout buttonLayout, @NonNull FlatButtonView cancelServicesButton,
      @NonNull View dividerLine, @NonNull View dividerLine2, @NonNull ExpandableListView serviceList,
      @NonNull LinearLayout serviceTitleLayout, @NonNull FlatButtonView setServicesButton) {
    this.rootView = rootView;
    this.allServicesLayout = allServicesLayout;
    this.allServicesRadioButton = allServicesRadioButton;
    this.buttonLayout = buttonLayout;
    this.cancelServicesButton = cancelServicesButton;
    this.dividerLine = dividerLine;
    this.dividerLine2 = dividerLine2;
    this.serviceList = serviceList;
    this.serviceTitleLayout = serviceTitleLayout;
    this.setServicesButton = setServicesButton;
  }
}
