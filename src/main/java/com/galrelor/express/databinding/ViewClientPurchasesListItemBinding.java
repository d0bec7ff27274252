/*
 * Wraps a purchase-list row whose LinearLayout root holds four TextViews: date, series name,
 * refund tag and total. inflate creates the row, optionally adds it to a parent, and passes the
 * root to bind. bind resolves each view by id and returns a binding with every field set, or
 * throws when a view is absent.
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

public final class ViewClientPurchasesListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView clientPurchaseListDate;

  @NonNull
  public final TextView clientPurchaseListSeriesName;

  @NonNull
  public final TextView clientPurchaseRefundTag;

  @NonNull
  public final TextView clientPurchaseTotal;

  private ViewClientPurchasesListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView clientPurchaseListDate, @NonNull TextView clientPurchaseListSeriesName,
      @NonNull TextView clientPurchaseRefundTag, @NonNull TextView clientPurchaseTotal) {
    this.rootView = rootView;
    this.clientPurchaseListDate = clientPurchaseListDate;
    this.clientPurchaseListSeriesName = clientPurchaseListSeriesName;
    this.clientPurchaseRefundTag = clientPurchaseRefundTag;
    this.clientPurchaseTotal = clientPurchaseTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewClientPurchasesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewClientPurchasesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching happens separately
    // through addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_client_purchases_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewClientPurchasesListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order date, series name, refund tag, total, and id keeps the value of the
    // failing lookup, so only the first absent view is reported even if several are missing.
    missingId: {
      id = R.id.client_purchase_list_date;
      TextView clientPurchaseListDate = ViewBindings.findChildViewById(rootView, id);
      if (clientPurchaseListDate == null) {
        break missingId;
      }

      id = R.id.client_purchase_list_series_name;
      TextView clientPurchaseListSeriesName = ViewBindings.findChildViewById(rootView, id);
      if (clientPurchaseListSeriesName == null) {
        break missingId;
      }

      id = R.id.client_purchase_refund_tag;
      TextView clientPurchaseRefundTag = ViewBindings.findChildViewById(rootView, id);
      if (clientPurchaseRefundTag == null) {
        break missingId;
      }

      id = R.id.client_purchase_total;
      TextView clientPurchaseTotal = ViewBindings.findChildViewById(rootView, id);
      if (clientPurchaseTotal == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all four views were found.
      return new ViewClientPurchasesListItemBinding((LinearLayout) rootView,
          clientPurchaseListDate, clientPurchaseListSeriesName, clientPurchaseRefundTag,
          clientPurchaseTotal);
    }
    // A missing view surfaces as a NullPointerException rather than a resource error, so callers
    // that catch by exception type must expect that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
