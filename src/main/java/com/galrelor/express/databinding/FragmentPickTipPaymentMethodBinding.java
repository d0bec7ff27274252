/*
 * Binds the fragment_pick_tip_payment_method layout to typed fields: a RelativeLayout holding a
 * prompt text, a plain divider View and a RecyclerView of tippable payment methods. inflate
 * creates the views and delegates to bind, which looks up the three children in order. bind either
 * builds the binding or throws a NullPointerException naming the first missing id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class FragmentPickTipPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView choosePaymentMethodPrompt;

  /**
   * Typed only as View, so any view class under the divider1 id satisfies the lookup.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final RecyclerView tippablePaymentMethodsList;

  private FragmentPickTipPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView choosePaymentMethodPrompt, @NonNull View divider1,
      @NonNull RecyclerView tippablePaymentMethodsList) {
    this.rootView = rootView;
    this.choosePaymentMethodPrompt = choosePaymentMethodPrompt;
    this.divider1 = divider1;
    this.tippablePaymentMethodsList = tippablePaymentMethodsList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickTipPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickTipPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; the parent only supplies
    // layout params, and adding to it is done below when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pick_tip_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickTipPaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.choose_payment_method_prompt;
      TextView choosePaymentMethodPrompt = ViewBindings.findChildViewById(rootView, id);
      if (choosePaymentMethodPrompt == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.tippable_payment_methods_list;
      RecyclerView tippablePaymentMethodsList = ViewBindings.findChildViewById(rootView, id);
      if (tippablePaymentMethodsList == null) {
        break missingId;
      }

      return new FragmentPickTipPaymentMethodBinding((RelativeLayout) rootView,
          choosePaymentMethodPrompt, divider1, tippablePaymentMethodsList);
    }
    // Reached only by a break, so id is the one whose lookup failed; getResourceName turns it into
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
