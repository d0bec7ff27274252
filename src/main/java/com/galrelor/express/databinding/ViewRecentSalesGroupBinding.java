/*
 * Inflates or wraps the recent-sales group header layout and holds typed references to its three
 * header TextViews and its RelativeLayout root. Both inflate overloads end in bind, which looks
 * each child up by id and builds the binding only when all three are found. Otherwise bind throws
 * a NullPointerException naming the first missing id. The root is exposed twice, as getRoot and as
 * saleLayout, and both point at the same view.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewRecentSalesGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView recentSaleGroupHeaderAmount;

  @NonNull
  public final TextView recentSaleGroupHeaderAmountLabel;

  @NonNull
  public final TextView recentSaleGroupHeaderText;

  @NonNull
  public final RelativeLayout saleLayout;

  private ViewRecentSalesGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView recentSaleGroupHeaderAmount,
      @NonNull TextView recentSaleGroupHeaderAmountLabel,
      @NonNull TextView recentSaleGroupHeaderText, @NonNull RelativeLayout saleLayout) {
    this.rootView = rootView;
    this.recentSaleGroupHeaderAmount = recentSaleGroupHeaderAmount;
    this.recentSaleGroupHeaderAmountLabel = recentSaleGroupHeaderAmountLabel;
    this.recentSaleGroupHeaderText = recentSaleGroupHeaderText;
    this.saleLayout = saleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecentSalesGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root's layout parameters are not resolved against any
    // container until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecentSalesGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.view_recent_sales_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecentSalesGroupBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child view that is missing.
    int id;
    missingId: {
      // The checks run in this order, so when several children are missing the error reports the
      // header amount first, then the label, then the header text.
      id = R.id.recent_sale_group_header_amount;
      TextView recentSaleGroupHeaderAmount = ViewBindings.findChildViewById(rootView, id);
      if (recentSaleGroupHeaderAmount == null) {
        break missingId;
      }

      id = R.id.recent_sale_group_header_amount_label;
      TextView recentSaleGroupHeaderAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (recentSaleGroupHeaderAmountLabel == null) {
        break missingId;
      }

      id = R.id.recent_sale_group_header_text;
      TextView recentSaleGroupHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (recentSaleGroupHeaderText == null) {
        break missingId;
      }

      // saleLayout is the root itself, so binding a view whose root is not a RelativeLayout fails
      // here with a ClassCastException.
      RelativeLayout saleLayout = (RelativeLayout) rootView;

      return new ViewRecentSalesGroupBinding((RelativeLayout) rootView,
          recentSaleGroupHeaderAmount, recentSaleGroupHeaderAmountLabel,
          recentSaleGroupHeaderText, saleLayout);
    }
    // Reached only by a break above; id still holds the lookup that failed, turned into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
