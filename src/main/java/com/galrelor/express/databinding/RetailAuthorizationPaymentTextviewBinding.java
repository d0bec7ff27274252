/*
 * Holds the RelativeLayout root and the payment_text TextView of
 * retail_authorization_payment_textview. Both inflate overloads end in bind, which finds the text
 * view by id and throws if it is absent.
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

/**
 * A view binding class for the retail_authorization_payment_textview.xml layout file.
 */
public final class RetailAuthorizationPaymentTextviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final TextView paymentText;

  @NonNull
  public static RetailAuthorizationPaymentTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailAuthorizationPaymentTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself for bind. The view is added to
    // the parent afterwards only when requested.
    View view = inflater.inflate(R.layout.retail_authorization_payment_textview, parent, false);
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
  }

  private RetailAuthorizationPaymentTextviewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView paymentText) {
    this.rootView = rootView;
    this.paymentText = paymentText;
  }

  @NonNull
  public static RetailAuthorizationPaymentTextviewBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the labeled block with id still set, so the exception below
    // names the missing view by its resource name.
    missingId: {
      id = R.id.payment_text;
      TextView paymentText = ViewBindings.findChildViewById(rootView, id);
      if (paymentText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new RetailAuthorizationPaymentTextviewBinding((RelativeLayout) rootView, paymentText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
