/*
 * View-binding holder for client_action_bar, which exposes four actions (buy, call, email and
 * message). Each action is a RelativeLayout container with an ImageView button and a TextView
 * label. inflate adds the layout's content directly to a required parent and then runs bind on
 * that parent, so the binding's root is the caller's view, not one created here. bind looks up all
 * twelve children by id in a fixed order and builds the holder only when every one of them is
 * present.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ClientActionBarBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whichever view was given to bind; either way it is a
   * view this class did not create.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clientActionBarBuyButton;

  @NonNull
  public final TextView clientActionBarBuyText;

  @NonNull
  public final ImageView clientActionBarCallButton;

  @NonNull
  public final TextView clientActionBarCallText;

  @NonNull
  public final ImageView clientActionBarEmailButton;

  @NonNull
  public final TextView clientActionBarEmailText;

  @NonNull
  public final ImageView clientActionBarMessageButton;

  @NonNull
  public final TextView clientActionBarMessageText;

  @NonNull
  public final RelativeLayout clientActionBuy;

  @NonNull
  public final RelativeLayout clientActionCall;

  @NonNull
  public final RelativeLayout clientActionEmail;

  @NonNull
  public final RelativeLayout clientActionMessage;

  private ClientActionBarBinding(@NonNull View rootView, @NonNull ImageView clientActionBarBuyButton,
      @NonNull TextView clientActionBarBuyText, @NonNull ImageView clientActionBarCallButton,
      @NonNull TextView clientActionBarCallText, @NonNull ImageView clientActionBarEmailButton,
      @NonNull TextView clientActionBarEmailText, @NonNull ImageView clientActionBarMessageButton,
      @NonNull TextView clientActionBarMessageText, @NonNull RelativeLayout clientActionBuy,
      @NonNull RelativeLayout clientActionCall, @NonNull RelativeLayout clientActionEmail,
      @NonNull RelativeLayout clientActionMessage) {
    this.rootView = rootView;
    this.clientActionBarBuyButton = clientActionBarBuyButton;
    this.clientActionBarBuyText = clientActionBarBuyText;
    this.clientActionBarCallButton = clientActionBarCallButton;
    this.clientActionBarCallText = clientActionBarCallText;
    this.clientActionBarEmailButton = clientActionBarEmailButton;
    this.clientActionBarEmailText = clientActionBarEmailText;
    this.clientActionBarMessageButton = clientActionBarMessageButton;
    this.clientActionBarMessageText = clientActionBarMessageText;
    this.clientActionBuy = clientActionBuy;
    this.clientActionCall = clientActionCall;
    this.clientActionEmail = clientActionEmail;
    this.clientActionMessage = clientActionMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClientActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because inflation attaches into it; a null fails at once with the
    // parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // This inflate overload attaches the content to parent, so bind(parent) searches parent's
    // whole subtree. Any other view under parent with one of these ids can be matched instead of
    // the newly inflated one.
    inflater.inflate(R.layout.client_action_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static ClientActionBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing view in
    // this order. The buttons and labels are checked first, then the four containers.
    missingId: {
      id = R.id.clientActionBar_buyButton;
      ImageView clientActionBarBuyButton = ViewBindings.findChildViewById(rootView, id);
      if (clientActionBarBuyButton == null) {
        break missingId;
      }

      id = R.id.clientActionBar_buyText;
      TextView clientActionBarBuyText = ViewBindings.findChildViewById(rootView, id);
      if (clientActionBarBuyText == null) {
        break missingId;
      }

      id = R.id.clientActionBar_callButton;
      ImageView clientActionBarCallButton = ViewBindings.findChildViewById(rootView, id);
      if (clientActionBarCallButton == null) {
        break missingId;
      }

      id = R.id.clientActionBar_callText;
      TextView clientActionBarCallText = ViewBindings.findChildViewById(rootView, id);
      if (clientActionBarCallText == null) {
        break missingId;
      }

      id = R.id.clientActionBar_emailButton;
      ImageView clientActionBarEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (clientActionBarEmailButton == null) {
        break missingId;
      }

      id = R.id.clientActionBar_emailText;
      TextView clientActionBarEmailText = ViewBindings.findChildViewById(rootView, id);
      if (clientActionBarEmailText == null) {
        break missingId;
      }

      id = R.id.clientActionBar_messageButton;
      ImageView clientActionBarMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (clientActionBarMessageButton == null) {
        break missingId;
      }

      id = R.id.clientActionBar_messageText;
      TextView clientActionBarMessageText = ViewBindings.findChildViewById(rootView, id);
      if (clientActionBarMessageText == null) {
        break missingId;
      }

      // The containers are checked last, so a layout that lacks both a label and its container
      // reports the label's id.
      id = R.id.client_action_buy;
      RelativeLayout clientActionBuy = ViewBindings.findChildViewById(rootView, id);
      if (clientActionBuy == null) {
        break missingId;
      }

      id = R.id.client_action_call;
      RelativeLayout clientActionCall = ViewBindings.findChildViewById(rootView, id);
      if (clientActionCall == null) {
        break missingId;
      }

      id = R.id.client_action_email;
      RelativeLayout clientActionEmail = ViewBindings.findChildViewById(rootView, id);
      if (clientActionEmail == null) {
        break missingId;
      }

      id = R.id.client_action_message;
      RelativeLayout clientActionMessage = ViewBindings.findChildViewById(rootView, id);
      if (clientActionMessage == null) {
        break missingId;
      }

      // Reached only when all twelve lookups have succeeded, so no field of the holder is ever
      // null.
      return new ClientActionBarBinding(rootView, clientActionBarBuyButton, clientActionBarBuyText,
          clientActionBarCallButton, clientActionBarCallText, clientActionBarEmailButton,
          clientActionBarEmailText, clientActionBarMessageButton, clientActionBarMessageText,
          clientActionBuy, clientActionCall, clientActionEmail, clientActionMessage);
    }
    // Example message: "Missing required view with ID:
    // com.galrelor.express:id/client_action_call".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
