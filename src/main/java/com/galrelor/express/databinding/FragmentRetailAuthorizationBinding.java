/*
 * Binds the fragment_retail_authorization layout with plain view binding: a LinearLayout root
 * holding a Lottie progress animation, a payment ListView and a message TextView. inflate always
 * inflates detached and then attaches by hand if asked. bind looks up each child by id and fails
 * fast, naming the first one that is absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.galrelor.express.R;

public final class FragmentRetailAuthorizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView authorizationProgress;

  @NonNull
  public final ListView paymentList;

  @NonNull
  public final TextView retailAuthorizingMessage;

  private FragmentRetailAuthorizationBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView authorizationProgress, @NonNull ListView paymentList,
      @NonNull TextView retailAuthorizingMessage) {
    this.rootView = rootView;
    this.authorizationProgress = authorizationProgress;
    this.paymentList = paymentList;
    this.retailAuthorizingMessage = retailAuthorizingMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRetailAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRetailAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the layout root itself, so
    // bind receives the LinearLayout; attaching happens below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_retail_authorization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRetailAuthorizationBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still names the view that was not
    // found; the lookups run in the order progress, list, message.
    missingId: {
      id = R.id.authorization_progress;
      LottieAnimationView authorizationProgress = ViewBindings.findChildViewById(rootView, id);
      if (authorizationProgress == null) {
        break missingId;
      }

      id = R.id.payment_list;
      ListView paymentList = ViewBindings.findChildViewById(rootView, id);
      if (paymentList == null) {
        break missingId;
      }

      id = R.id.retail_authorizing_message;
      TextView retailAuthorizingMessage = ViewBindings.findChildViewById(rootView, id);
      if (retailAuthorizingMessage == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new FragmentRetailAuthorizationBinding((LinearLayout) rootView, authorizationProgress,
          paymentList, retailAuthorizingMessage);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
