/*
 * Gives typed access to a product name and a product price text view found under a given root.
 * Unlike bindings that create their own root, inflate here requires a parent and adds the inflated
 * content directly into it. It then binds to the parent itself, so getRoot returns that parent.
 * bind checks the two IDs in order and throws, naming the first one that is absent.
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

public final class ViewSimpleProductBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  private ViewSimpleProductBinding(@NonNull View rootView, @NonNull TextView productName,
      @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSimpleProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      return new ViewSimpleProductBinding((View) rootView, productName, productPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewSimpleProductBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The inflated content has nowhere else to go, so a null parent is rejected here with the
    // argument's name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the inflater adds the inflated views to parent.
    // That is why bind is then given parent and finds both text views among its descendants.
    inflater.inflate(R.layout.view_simple_product, parent);
    return bind(parent);
  }
}
