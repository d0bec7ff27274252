/*
 * Binds the eight views of a service row to typed final fields. They are a button, four TextViews
 * for expiration date, refund tag, remaining count and series name, an active and an inactive
 * status-icon View, and the RelativeLayout that contains the icons. inflate builds the
 * LinearLayout row and passes its root to bind. bind looks up the views one by one and builds a
 * binding only when all eight are present. A missing view aborts with an exception naming its id,
 * so holders of a binding can use every field without null checks.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewClientServiceListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button clientSeriesListActivateButton;

  @NonNull
  public final TextView clientSeriesListExpirationDate;

  @NonNull
  public final TextView clientSeriesListRefundTag;

  @NonNull
  public final TextView clientSeriesListRemainingCount;

  @NonNull
  public final TextView clientSeriesListSeriesName;

  @NonNull
  public final View clientServiceListItemStatusIconActive;

  @NonNull
  public final View clientServiceListItemStatusIconInactive;

  @NonNull
  public final RelativeLayout iconContainer;

  /**
   * The constructor only stores references; it is private, so instances come only from bind, which
   * has already checked every argument against null.
   */
  private ViewClientServiceListItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button clientSeriesListActivateButton,
      @NonNull TextView clientSeriesListExpirationDate,
      @NonNull TextView clientSeriesListRefundTag,
      @NonNull TextView clientSeriesListRemainingCount, @NonNull TextView clientSeriesListSeriesName,
      @NonNull View clientServiceListItemStatusIconActive,
      @NonNull View clientServiceListItemStatusIconInactive, @NonNull RelativeLayout iconContainer) {
    this.rootView = rootView;
    this.clientSeriesListActivateButton = clientSeriesListActivateButton;
    this.clientSeriesListExpirationDate = clientSeriesListExpirationDate;
    this.clientSeriesListRefundTag = clientSeriesListRefundTag;
    this.clientSeriesListRemainingCount = clientSeriesListRemainingCount;
    this.clientSeriesListSeriesName = clientSeriesListSeriesName;
    this.clientServiceListItemStatusIconActive = clientServiceListItemStatusIconActive;
    this.clientServiceListItemStatusIconInactive = clientServiceListItemStatusIconInactive;
    this.iconContainer = iconContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClientServiceListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClientServiceListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView does it afterwards when asked, and with
    // attachToParent true a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_client_service_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClientServiceListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before every lookup, so on the first null result it names that view; the
    // order is button, expiration date, refund tag, remaining count, series name, active icon,
    // inactive icon, icon container.
    missingId: {
      id = R.id.client_series_list_activate_button;
      Button clientSeriesListActivateButton = ViewBindings.findChildViewById(rootView, id);
      if (clientSeriesListActivateButton == null) {
        break missingId;
      }

      id = R.id.client_series_list_expiration_date;
      TextView clientSeriesListExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (clientSeriesListExpirationDate == null) {
        break missingId;
      }

      id = R.id.client_series_list_refund_tag;
      TextView clientSeriesListRefundTag = ViewBindings.findChildViewById(rootView, id);
      if (clientSeriesListRefundTag == null) {
        break missingId;
      }

      id = R.id.client_series_list_remaining_count;
      TextView clientSeriesListRemainingCount = ViewBindings.findChildViewById(rootView, id);
      if (clientSeriesListRemainingCount == null) {
        break missingId;
      }

      id = R.id.client_series_list_series_name;
      TextView clientSeriesListSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (clientSeriesListSeriesName == null) {
        break missingId;
      }

      // Both status icons are required, so a layout that lacks either one fails here instead of
      // leaving a field null.
      id = R.id.client_service_list_item_status_icon_active;
      View clientServiceListItemStatusIconActive = ViewBindings.findChildViewById(rootView, id);
      if (clientServiceListItemStatusIconActive == null) {
        break missingId;
      }

      id = R.id.client_service_list_item_status_icon_inactive;
      View clientServiceListItemStatusIconInactive = ViewBindings.findChildViewById(rootView, id);
      if (clientServiceListItemStatusIconInactive == null) {
        break missingId;
      }

      // The icon container is the last lookup, so reaching the return below means all eight views
      // were found.
      id = R.id.icon_container;
      RelativeLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout; a different root type throws ClassCastException
      // despite every child being present.
      return new ViewClientServiceListItemBinding((LinearLayout) rootView,
          clientSeriesListActivateButton, clientSeriesListExpirationDate, clientSeriesListRefundTag,
          clientSeriesListRemainingCount, clientSeriesListSeriesName,
          clientServiceListItemStatusIconActive, clientServiceListItemStatusIconInactive,
          iconContainer);
    }
    // getResourceName converts the saved id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
