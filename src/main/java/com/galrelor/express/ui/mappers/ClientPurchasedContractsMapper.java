/*
 * Converts purchase contract summaries into view models. The list overload appends one new view
 * model per summary in order and does not clear the target. Each view model gets the ID, order ID,
 * name, active flag, the two pricing amounts and the summary itself.
 */
package com.galrelor.express.ui.mappers;

import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.contracts.PurchaseContractSummary;
import com.galrelor.android.api.sales.util.PaymentUtils;
import com.galrelor.express.ui.viewmodels.ClientPurchasedContractsVM;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

/**
 * Maps client purchased contracts model objects.
 */

public class ClientPurchasedContractsMapper {

    public static void map(List<PurchaseContractSummary> models, List<ClientPurchasedContractsVM> viewModels) {
        for (PurchaseContractSummary model : models) {
            final ClientPurchasedContractsVM viewModel = new ClientPurchasedContractsVM();
            map(model, viewModel);
            viewModels.add(viewModel);
        }
    }

    public static void map(PurchaseContractSummary model, ClientPurchasedContractsVM viewModel) {
        viewModel.id = model.getId();
        viewModel.orderId = model.getOrderId();
        viewModel.contractName.set(model.getName());
        try {
            // The purchase date is set to the current time before parsing. If the ISO date string
            // fails to parse, the date stays at the moment of mapping and the failure is only
            // logged.
            viewModel.purchaseDate = Calendar.getInstance();
            viewModel.purchaseDate.setTimeInMillis(ContractItemMetadataTemplate.ISO_DATETIME_FORMAT.parse(model.getPurchaseDate()).getTime());
        } catch (ParseException e) {
            Timber.d("ClientPurchasedContractsMapper purchaseDate parse exception: %s", e.getMessage());
        }
        viewModel.isActive = model.isActive();
        // Both the order payment amount and the autopay amount pass through
        // PaymentUtils.safeDoubleValue before being stored.
        viewModel.orderPaymentAmount = PaymentUtils.safeDoubleValue(model.getPricing().getOrderPaymentAmount());
        viewModel.autoPay = PaymentUtils.safeDoubleValue(model.getPricing().getAutopay());
        viewModel.summary = model;
    }
}
