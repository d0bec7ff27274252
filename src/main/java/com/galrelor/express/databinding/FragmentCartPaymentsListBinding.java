/*
 * Holds direct references to the payment RecyclerView and the split-payment button inside a
 * NestedScrollView layout, found once by id so callers need no repeated lookups. inflate creates
 * the view tree, and bind checks that both children exist before building the holder.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;

public final class FragmentCartPaymentsListBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView cartPaymentsList;

  @NonNull
  public final FlatButtonView splitPaymentButton;

  @NonNull
  public static FragmentCartPaymentsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartPaymentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand. parent is dereferenced here, so it
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cart_payments_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FragmentCartPaymentsListBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView cartPaymentsList, @NonNull FlatButtonView splitPaymentButton) {
    this.rootView = rootView;
    this.cartPaymentsList = cartPaymentsList;
    this.splitPaymentButton = splitPaymentButton;
  }

  @NonNull
  public static FragmentCartPaymentsListBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still holding the missing view's id, so the
    // exception names the first absent child. The root must itself be a NestedScrollView, or the
    // cast throws ClassCastException.
    missingId: {
      id = R.id.cartPaymentsList;
      RecyclerView cartPaymentsList = ViewBindings.findChildViewById(rootView, id);
      if (cartPaymentsList == null) {
        break missingId;
      }

      id = R.id.splitPaymentButton;
      FlatButtonView splitPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (splitPaymentButton == null) {
        break missingId;
      }

      return new FragmentCartPaymentsListBinding((NestedScrollView) rootView, cartPaymentsList,
          splitPaymentButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
