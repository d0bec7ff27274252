/*
 * Wraps the fragment_payment_method layout in typed fields: a RelativeLayout root, a
 * cancel-split-payment button, its container and a payment methods RecyclerView. Callers create it
 * through inflate, which inflates the layout and hands the view to bind, or they call bind on a
 * view that is already inflated. bind looks up each child by id and throws a NullPointerException
 * naming the first id it cannot find, so a returned binding always has all three views set.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;

public final class FragmentPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlatButtonView cancelSplitPaymentButton;

  @NonNull
  public final LinearLayout cancelSplitPaymentLayout;

  @NonNull
  public final RecyclerView paymentMethodsList;

  private FragmentPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull FlatButtonView cancelSplitPaymentButton,
      @NonNull LinearLayout cancelSplitPaymentLayout, @NonNull RecyclerView paymentMethodsList) {
    this.rootView = rootView;
    this.cancelSplitPaymentButton = cancelSplitPaymentButton;
    this.cancelSplitPaymentLayout = cancelSplitPaymentLayout;
    this.paymentMethodsList = paymentMethodsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the layout params while the
    // returned view stays the inflated root; attaching is then done by hand, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a break leaves id holding the first missing
    // view, for example R.id.payment_methods_list when only the list is absent.
    missingId: {
      id = R.id.cancel_split_payment_button;
      FlatButtonView cancelSplitPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelSplitPaymentButton == null) {
        break missingId;
      }

      id = R.id.cancel_split_payment_layout;
      LinearLayout cancelSplitPaymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelSplitPaymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_methods_list;
      RecyclerView paymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodsList == null) {
        break missingId;
      }

      return new FragmentPaymentMethodBinding((RelativeLayout) rootView, cancelSplitPaymentButton,
          cancelSplitPaymentLayout, paymentMethodsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
