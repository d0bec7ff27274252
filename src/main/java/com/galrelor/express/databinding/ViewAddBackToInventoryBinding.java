/*
 * Binds the view_add_back_to_inventory layout, a RelativeLayout root holding one required Switch.
 * The inflate overloads inflate without attaching, add the root to the parent only on request, and
 * then call bind. bind throws NullPointerException naming the id if the Switch is missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewAddBackToInventoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch addBackToInventorySwitch;

  private ViewAddBackToInventoryBinding(@NonNull RelativeLayout rootView,
      @NonNull Switch addBackToInventorySwitch) {
    this.rootView = rootView;
    this.addBackToInventorySwitch = addBackToInventorySwitch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddBackToInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddBackToInventoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params even though it is attached later; attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.view_add_back_to_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddBackToInventoryBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id still set, so the message can name the missing Switch.
    missingId: {
      id = R.id.add_back_to_inventory_switch;
      Switch addBackToInventorySwitch = ViewBindings.findChildViewById(rootView, id);
      if (addBackToInventorySwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a RelativeLayout.
      return new ViewAddBackToInventoryBinding((RelativeLayout) rootView, addBackToInventorySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
