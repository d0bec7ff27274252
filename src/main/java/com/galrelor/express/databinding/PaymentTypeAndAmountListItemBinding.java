/*
 * Wraps the payment type and amount list item, whose whole layout is one TextView root. inflate
 * builds it unattached, adds it to parent only when asked, and passes it to bind. bind checks the
 * root for null and casts it to TextView, so callers set the text through getRoot.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

public final class PaymentTypeAndAmountListItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private PaymentTypeAndAmountListItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTypeAndAmountListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the result, for example by returning it
    // from a list adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentTypeAndAmountListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout parameters only; addView below attaches the view and throws if the
    // flag is set while parent is null.
    View root = inflater.inflate(R.layout.payment_type_and_amount_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentTypeAndAmountListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws a ClassCastException if the root is not a TextView.
    return new PaymentTypeAndAmountListItemBinding((TextView) rootView);
  }
}
