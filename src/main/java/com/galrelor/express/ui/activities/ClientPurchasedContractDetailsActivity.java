/*
 * Read-only detail screen: it parses one JSON contract summary from the intent, fills the labels
 * from it, and hands the order id to SaleDetailActivity for the receipt. If parsing yields null,
 * the screen closes before anything is shown.
 */
package com.galrelor.express.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.galrelor.android.api.sales.model.pos.contracts.PurchaseContractSummary;
import com.galrelor.android.util.SafeGson;
import com.galrelor.express.databinding.ActivityClientContractPurchaseDetailsBinding;
import com.galrelor.express.feature.sales.details.activities.SaleDetailActivity;
import com.galrelor.express.ui.fragments.ClientAccountDetailsFragment;
import com.galrelor.mbbizsdk.util.NumberUtils;

/**
 * One contract a client bought: its name, price, sale date and sale id, read from the JSON the
 * account tab passes under CLIENT_CONTRACT_TAG. The receipt button opens the sale.
 */
public class ClientPurchasedContractDetailsActivity extends BaseActivity {
    private ActivityClientContractPurchaseDetailsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClientContractPurchaseDetailsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        binding.loadingLayout.getRoot().setVisibility(View.GONE);
        // The raw string extra goes straight to SafeGson; a null result, whether from an absent
        // extra or an unusable one, is handled by the check below.
        PurchaseContractSummary contract = SafeGson.fromJson(
                getIntent().getStringExtra(ClientAccountDetailsFragment.CLIENT_CONTRACT_TAG), PurchaseContractSummary.class);
        if (contract == null) {
            finish();
            return;
        }
        binding.contractName.setText(contract.getName());
        // The price keeps the layout's default text when pricing or the payment amount is missing,
        // instead of showing zero.
        if (contract.getPricing() != null && contract.getPricing().getOrderPaymentAmount() != null) {
            binding.contractPrice.setText(NumberUtils.convertValueToCurrencyFormat(contract.getPricing().getOrderPaymentAmount().doubleValue()));
        }
        binding.saleDate.setText(contract.getPurchaseDate());
        // String.valueOf is needed because setText with an int would be taken as a string resource
        // id.
        binding.saleId.setText(String.valueOf(contract.getOrderId()));
        // Contract terms are not offered from this screen.
        binding.contractTermsButton.setVisibility(View.GONE);
        binding.viewReceiptButton.setOnClickListener(v -> {
            Intent intent = new Intent(this, SaleDetailActivity.class);
            // The contract's order id is used as the sale id; the receipt screen reads it and the
            // fromClientProfile flag under these literal keys.
            intent.putExtra("SaleID_Extra", contract.getOrderId());
            intent.putExtra("fromClientProfile", true);
            startActivity(intent);
        });
    }
}
