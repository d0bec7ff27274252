/*
 * Holds one sale for a dated list: plain fields for ids, return flags, items, payments and client,
 * and observable fields for the text and total shown in bound views. getDate gives the date-header
 * adapter the date it groups by.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableField;

import com.galrelor.express.ui.adapters.DateHeaderExpressBaseAdapter;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.SalePayment;
import com.galrelor.mbbizsdk.models.soap.SoldItem;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collection;

public class SaleVM extends ExpressViewModel implements DateHeaderExpressBaseAdapter.DatedItem {
    public Calendar saleDate;
    public long saleId;
    public boolean hasReturn;
    public boolean isReturn;
    public int locationId;
    public Collection<SoldItem> soldItems;
    public Collection<SalePayment> payments;
    public Client client;

    public ObservableField<String> saleTitle = new ObservableField<>();
    public ObservableField<BigDecimal> purchaseTotal = new ObservableField<>();
    public ObservableField<String> locationName = new ObservableField<>();
    public ObservableField<String> staffName = new ObservableField<>();
    public ObservableField<String> returnId = new ObservableField<>();

    @Override
    public Calendar getDate() {
        return saleDate;
    }

    public String getSaleDate(DateFormat dateFormat) {
        // An unset date formats as an empty string instead of failing.
        if(saleDate == null) return "";
        // Uses whatever pattern and time zone the caller's DateFormat carries.
        return dateFormat.format(saleDate.getTime());
    }
}
