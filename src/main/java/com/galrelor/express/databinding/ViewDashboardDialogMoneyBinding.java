/*
 * Binds the money dialog layout's three text views under a LinearLayout root. inflate creates the
 * view tree and hands it to bind, and bind can also take a root inflated elsewhere. Lookups run in
 * the order initial, money_sign, value. The first lookup that finds nothing sets the resource name
 * in the thrown NullPointerException.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewDashboardDialogMoneyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView initial;

  @NonNull
  public final TextView moneySign;

  @NonNull
  public final TextView value;

  private ViewDashboardDialogMoneyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView initial, @NonNull TextView moneySign, @NonNull TextView value) {
    this.rootView = rootView;
    this.initial = initial;
    this.moneySign = moneySign;
    this.value = value;
  }

  @NonNull
  public static ViewDashboardDialogMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is left detached, and the caller has to place it.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardDialogMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done here by addView, not by the inflater, so attachToParent true with a null
    // parent fails on that call.
    View root = inflater.inflate(R.layout.view_dashboard_dialog_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardDialogMoneyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.initial;
      TextView initial = ViewBindings.findChildViewById(rootView, id);
      if (initial == null) {
        break missingId;
      }

      // The layout id is money_sign, but the field and constructor argument are named moneySign.
      id = R.id.money_sign;
      TextView moneySign = ViewBindings.findChildViewById(rootView, id);
      if (moneySign == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // A non-LinearLayout root passes every lookup but then fails on this cast.
      return new ViewDashboardDialogMoneyBinding((LinearLayout) rootView, initial, moneySign,
          value);
    }
    // If initial and money_sign are present but value is missing, id is R.id.value and the message
    // ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
