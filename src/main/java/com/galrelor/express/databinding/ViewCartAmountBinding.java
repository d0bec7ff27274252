/*
 * Holds typed references to the views of the cart amount layout, whose root is a LinearLayout
 * holding primary and secondary text lines, a status icon and a list of split payments. Callers
 * either inflate the layout, optionally attaching it to a parent, or bind an existing view. Both
 * paths end in bind, which checks that all five child views exist before it builds the binding.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewCartAmountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ListView receiptSplitPaymentsList;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView secondaryTextLineTwo;

  @NonNull
  public final ImageView statusIcon;

  private ViewCartAmountBinding(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
      @NonNull ListView receiptSplitPaymentsList, @NonNull TextView secondaryText,
      @NonNull TextView secondaryTextLineTwo, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.receiptSplitPaymentsList = receiptSplitPaymentsList;
    this.secondaryText = secondaryText;
    this.secondaryTextLineTwo = secondaryTextLineTwo;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCartAmountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCartAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the inflated root rather than the parent is
    // returned. The optional attach is then done with addView, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_cart_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCartAmountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.receipt_split_payments_list;
      ListView receiptSplitPaymentsList = ViewBindings.findChildViewById(rootView, id);
      if (receiptSplitPaymentsList == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.secondary_text_line_two;
      TextView secondaryTextLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTextLineTwo == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type makes bind throw
      // ClassCastException after all lookups succeed.
      return new ViewCartAmountBinding((LinearLayout) rootView, primaryText,
          receiptSplitPaymentsList, secondaryText, secondaryTextLineTwo, statusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
