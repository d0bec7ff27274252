/*
 * Binds the signature placeholder layout's single ghost text view, inflating the layout into the
 * caller's parent and binding that parent as the root. bind throws with the id's resource name if
 * the text view cannot be found.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewEmptySignatureBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView signatureGhostText;

  private ViewEmptySignatureBinding(@NonNull View rootView, @NonNull TextView signatureGhostText) {
    this.rootView = rootView;
    this.signatureGhostText = signatureGhostText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptySignatureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null parent is rejected up front, since the layout is inflated into it and then bound
    // through it.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to root means the ghost text ends up among the parent's views, where bind looks
    // for it.
    inflater.inflate(R.layout.view_empty_signature, root);
    return bind(root);
  }

  @NonNull
  public static ViewEmptySignatureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.signature_ghost_text;
      TextView signatureGhostText = ViewBindings.findChildViewById(rootView, R.id.signature_ghost_text);
      if (signatureGhostText == null) {
        break missingId;
      }

      // The root is kept uncast, so the binding accepts any View that contains the ghost text.
      return new ViewEmptySignatureBinding(rootView, signatureGhostText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
