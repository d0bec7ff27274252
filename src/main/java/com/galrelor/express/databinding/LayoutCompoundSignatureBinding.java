/*
 * Gives the signature layout's canvas container, clear icon and signature view to callers as typed
 * fields, so they need no id lookups. inflate puts the layout's views straight into a required
 * parent and then binds that parent, so the parent becomes the root. bind looks up each required
 * view under the root in a fixed order and stops at the first one it cannot find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ExpressSignatureView;

public final class LayoutCompoundSignatureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout canvasContainer;

  @NonNull
  public final ImageView clearSignatureIcon;

  @NonNull
  public final ExpressSignatureView signatureView;

  private LayoutCompoundSignatureBinding(@NonNull View rootView,
      @NonNull RelativeLayout canvasContainer, @NonNull ImageView clearSignatureIcon,
      @NonNull ExpressSignatureView signatureView) {
    this.rootView = rootView;
    this.canvasContainer = canvasContainer;
    this.clearSignatureIcon = clearSignatureIcon;
    this.signatureView = signatureView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompoundSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views go into it and are then found through it.
    // A null parent fails at once with a message that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so its return value is not kept and
    // bind runs on parent itself.
    inflater.inflate(R.layout.layout_compound_signature, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutCompoundSignatureBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    missingId: {
      id = R.id.canvas_container;
      RelativeLayout canvasContainer = ViewBindings.findChildViewById(rootView, id);
      if (canvasContainer == null) {
        break missingId;
      }

      id = R.id.clear_signature_icon;
      ImageView clearSignatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearSignatureIcon == null) {
        break missingId;
      }

      id = R.id.signature_view;
      ExpressSignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      return new LayoutCompoundSignatureBinding(rootView, canvasContainer, clearSignatureIcon,
          signatureView);
    }
    // id still holds the id of the lookup that failed, because each step sets id before it
    // searches. If canvas_container is found but clear_signature_icon is not, the message names
    // clear_signature_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
