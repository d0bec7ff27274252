/*
 * Binds the percentage dialog layout, exposing an arrow image and a value text under a
 * LinearLayout root. Inflation goes through bind, which checks arrow first and then value, and
 * throws naming the first id it does not find. A binding is only built when both views exist.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewDashboardDialogPercentageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView value;

  private ViewDashboardDialogPercentageBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull TextView value) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.value = value;
  }

  @NonNull
  public static ViewDashboardDialogPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither supplies a parent nor attaches, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardDialogPercentageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by the addView call below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_dashboard_dialog_percentage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardDialogPercentageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // arrow is checked before value, so if both are missing the exception names arrow.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ViewDashboardDialogPercentageBinding((LinearLayout) rootView, arrow, value);
    }
    // getResourceName turns the stored int id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
