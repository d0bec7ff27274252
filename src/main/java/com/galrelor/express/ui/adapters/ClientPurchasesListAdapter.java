/*
 * Fills a client's sales list with rows grouped under date headers. Each sale row shows its title,
 * a purchased or returned date, a currency total and an optional refund tag. Tapping a row posts a
 * PurchaseSelectedEvent with the SaleVM on the SDK event bus. isEnabled turns off header rows so
 * they cannot be tapped.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.ClientPurchasesListAdapterEvents;
import com.galrelor.express.databinding.ViewClientPurchasesListItemBinding;
import com.galrelor.express.ui.viewmodels.SaleVM;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.text.DateFormat;
import java.util.List;
import java.util.Locale;

public class ClientPurchasesListAdapter extends DateHeaderExpressBaseAdapter<SaleVM> {
    /**
     * A short date style in the device's default locale, built once in the constructor and reused
     * for every row.
     */
    private final DateFormat mDateFormat;

    public ClientPurchasesListAdapter(List<DateHeaderListItem<SaleVM>> items) {
        super(items);
        mDateFormat = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DateHeaderListItem<SaleVM> item =
                getItem(position);

        final SaleVM data = item.getItem();
        final Context context = parent.getContext();

        if (item.isHeader()) {
            // Headers return early, before data, which is null for headers, is used.
            return createHeaderView(context, item, convertView, position == 0);
        }

        PurchaseViewHolder holder;
        // Header and sale rows have different view types, so a recycled view here always carries a
        // PurchaseViewHolder tag.
        if (convertView == null) {
            holder = new PurchaseViewHolder(
                    ViewClientPurchasesListItemBinding.inflate(LayoutInflater.from(context),
                            parent, false));
            convertView = holder.binding.getRoot();
        } else {
            holder = (PurchaseViewHolder) convertView.getTag();
        }

        holder.binding.clientPurchaseListSeriesName.setText(data.saleTitle.get());
        // A return uses the returned_date text and any other sale uses purchased_date, both
        // formatted with mDateFormat.
        holder.binding.clientPurchaseListDate.setText(data.isReturn
                ? context.getString(R.string.returned_date, data.getSaleDate(mDateFormat))
                : context.getString(R.string.purchased_date, data.getSaleDate(mDateFormat)));

        holder.binding.clientPurchaseTotal.setText(NumberUtils.convertValueToCurrencyFormat(data.purchaseTotal.get()));
        // The total's text color is chosen by NumberUtils from the amount, with textColorPrimary
        // passed as the color resource.
        NumberUtils.setCurrencyTextViewColor(holder.binding.clientPurchaseTotal,
                data.purchaseTotal.get(),
                R.color.textColorPrimary);

        // The tag shows when the sale is a return or has had a return, and stays hidden for a
        // plain sale.
        holder.binding.clientPurchaseRefundTag.setVisibility(
                data.isReturn || data.hasReturn ? View.VISIBLE : View.GONE);

        // hasReturn takes priority for the label. For example, isReturn true and hasReturn false
        // gives a visible tag reading the refund string.
        holder.binding.clientPurchaseRefundTag
                .setText(data.hasReturn ? R.string.refunded : R.string.refund);

        // The listener is reset on each bind, so a recycled row posts the sale it shows now.
        convertView.setOnClickListener(view ->
                SDKBusProvider.getInstance().post(new ClientPurchasesListAdapterEvents.PurchaseSelectedEvent(data)));

        convertView.setTag(holder);
        return convertView;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are disabled, so only sale rows respond to taps.
        return !getItem(position).isHeader();
    }

    static class PurchaseViewHolder {
        public ViewClientPurchasesListItemBinding binding;

        public PurchaseViewHolder(ViewClientPurchasesListItemBinding binding) {
            this.binding = binding;
        }
    }
}
