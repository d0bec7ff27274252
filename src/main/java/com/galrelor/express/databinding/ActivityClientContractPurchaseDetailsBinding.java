/*
 * Binds the contract purchase details layout, whose root must be a RelativeLayout, to typed fields
 * for the toolbar, contract name and price, terms and receipt buttons, sale date and id texts with
 * their labels, and a loading overlay. bind runs eleven lookups in field order and breaks out at
 * the first missing view, so a layout without any one of them cannot produce a binding. The
 * toolbar and loading overlay are each wrapped in a nested binding right after their view is
 * found.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;

public final class ActivityClientContractPurchaseDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final TextView contractName;

  /**
   * Held alongside contractName and contractPrice, which are looked up by their own ids from
   * rootView rather than from this layout.
   */
  @NonNull
  public final LinearLayout contractNamePriceLayout;

  @NonNull
  public final TextView contractPrice;

  @NonNull
  public final FlatButtonView contractTermsButton;

  /**
   * A nested binding, not a view; callers reach the overlay's children through it.
   */
  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public final TextView saleDate;

  @NonNull
  public final TextView saleDateLabel;

  @NonNull
  public final TextView saleId;

  @NonNull
  public final TextView saleIdLabel;

  @NonNull
  public final FlatButtonView viewReceiptButton;

  private ActivityClientContractPurchaseDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull TextView contractName,
      @NonNull LinearLayout contractNamePriceLayout, @NonNull TextView contractPrice,
      @NonNull FlatButtonView contractTermsButton, @NonNull ViewLoadingOverlayBinding loadingLayout,
      @NonNull TextView saleDate, @NonNull TextView saleDateLabel, @NonNull TextView saleId,
      @NonNull TextView saleIdLabel, @NonNull FlatButtonView viewReceiptButton) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.contractName = contractName;
    this.contractNamePriceLayout = contractNamePriceLayout;
    this.contractPrice = contractPrice;
    this.contractTermsButton = contractTermsButton;
    this.loadingLayout = loadingLayout;
    this.saleDate = saleDate;
    this.saleDateLabel = saleDateLabel;
    this.saleId = saleId;
    this.saleIdLabel = saleIdLabel;
    this.viewReceiptButton = viewReceiptButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClientContractPurchaseDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClientContractPurchaseDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root, which is what bind needs to cast. With
    // attachToParent true the root is added to the parent after inflation, and a null parent then
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_client_contract_purchase_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClientContractPurchaseDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      // Each lookup searches below rootView, one id at a time, in the same order as the
      // constructor's parameters.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.contract_name;
      TextView contractName = ViewBindings.findChildViewById(rootView, id);
      if (contractName == null) {
        break missingId;
      }

      id = R.id.contract_name_price_layout;
      LinearLayout contractNamePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (contractNamePriceLayout == null) {
        break missingId;
      }

      id = R.id.contract_price;
      TextView contractPrice = ViewBindings.findChildViewById(rootView, id);
      if (contractPrice == null) {
        break missingId;
      }

      id = R.id.contract_terms_button;
      FlatButtonView contractTermsButton = ViewBindings.findChildViewById(rootView, id);
      if (contractTermsButton == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Looked up as a plain View, since only its nested binding is kept.
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Made only after the null check above, so the overlay binding never receives a null view.
      ViewLoadingOverlayBinding binding_loadingLayout = ViewLoadingOverlayBinding.bind(loadingLayout);

      id = R.id.sale_date;
      TextView saleDate = ViewBindings.findChildViewById(rootView, id);
      if (saleDate == null) {
        break missingId;
      }

      id = R.id.sale_date_label;
      TextView saleDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (saleDateLabel == null) {
        break missingId;
      }

      id = R.id.sale_id;
      TextView saleId = ViewBindings.findChildViewById(rootView, id);
      if (saleId == null) {
        break missingId;
      }

      id = R.id.sale_id_label;
      TextView saleIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (saleIdLabel == null) {
        break missingId;
      }

      id = R.id.view_receipt_button;
      FlatButtonView viewReceiptButton = ViewBindings.findChildViewById(rootView, id);
      if (viewReceiptButton == null) {
        break missingId;
      }

      // All eleven lookups succeeded here; the cast of rootView requires the inflated root to be a
      // RelativeLayout.
      return new ActivityClientContractPurchaseDetailsBinding((RelativeLayout) rootView,
          binding_appToolbar, contractName, contractNamePriceLayout, contractPrice,
          contractTermsButton, binding_loadingLayout, saleDate, saleDateLabel, saleId, saleIdLabel,
          viewReceiptButton);
    }
    // For a layout missing view_receipt_button, id still equals R.id.view_receipt_button here,
    // since each failed check breaks out before id is reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
