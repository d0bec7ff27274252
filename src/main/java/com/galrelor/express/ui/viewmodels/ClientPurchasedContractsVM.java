/*
 * Represents one purchased contract in a client's list, exposing its raw fields and string forms
 * for data binding. getDate supplies the purchase date, which lets the date-header adapter group
 * rows.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableField;

import com.galrelor.android.api.sales.model.pos.contracts.PurchaseContractSummary;
import com.galrelor.express.ui.adapters.DateHeaderExpressBaseAdapter;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.util.Calendar;

public class ClientPurchasedContractsVM extends ExpressViewModel implements DateHeaderExpressBaseAdapter.DatedItem {
    public long orderId;

    public double orderPaymentAmount;

    public double autoPay;

    public Calendar purchaseDate;

    public ObservableField<String> contractName = new ObservableField<>();

    public int id;

    public boolean isActive;

    public PurchaseContractSummary summary;

    public String getAutoPayAmount() {
        // Formats the auto-pay amount as currency through NumberUtils.
        return NumberUtils.convertValueToCurrencyFormat(autoPay);
    }

    @Override
    public Calendar getDate() {
        return purchaseDate;
    }

    public String getFormattedPurchaseDate() {
        // A missing date gives an empty string; otherwise the date is shown as a short weekday
        // followed by month/day/year.
        if (purchaseDate == null) return "";

        return DateFormatKt.toViewDate(purchaseDate.getTime(), "EEE, MM/dd/yyyy");
    }

    public String getId() {
        // String form of the numeric id, for binding.
        return String.valueOf(id);
    }

    public String getOrderId() {
        return String.valueOf(orderId);
    }

    public PurchaseContractSummary getSummary() {
        return summary;
    }

    public boolean isActive() {
        return isActive;
    }
}
