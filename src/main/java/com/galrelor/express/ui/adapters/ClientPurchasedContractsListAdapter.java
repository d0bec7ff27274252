/*
 * Fills a list of purchased contracts with rows grouped under date headers from
 * DateHeaderExpressBaseAdapter. Header items are handed to createHeaderView, and contract items
 * fill a purchases row layout with the contract name and purchase date. Tapping a contract row
 * posts a ContractSelectedEvent carrying its summary on the SDK event bus, so any subscriber to
 * that event handles the tap.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.ClientPurchasedContractsListAdapterEvents;
import com.galrelor.express.databinding.ViewClientPurchasesListItemBinding;
import com.galrelor.express.ui.viewmodels.ClientPurchasedContractsVM;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;

import java.util.List;

public class ClientPurchasedContractsListAdapter extends DateHeaderExpressBaseAdapter<ClientPurchasedContractsVM> {

    public ClientPurchasedContractsListAdapter(List<DateHeaderListItem<ClientPurchasedContractsVM>> items) {
        super(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // For a header item, getItem returns null. That is safe only because the header branch
        // below returns before data is read.
        final DateHeaderListItem<ClientPurchasedContractsVM> item =
                getItem(position);

        final ClientPurchasedContractsVM data = item.getItem();
        final Context context = parent.getContext();

        if (item.isHeader()) {
            // The first position is marked topmost so that header can be drawn as the list's first
            // row.
            return createHeaderView(context, item, convertView, position == 0);
        }

        ContractViewHolder holder;
        // The base adapter reports separate view types for headers and rows, so a recycled view
        // here is always a contract row carrying a ContractViewHolder tag.
        if (convertView == null) {
            holder = new ContractViewHolder(ViewClientPurchasesListItemBinding.inflate(LayoutInflater.from(context), parent, false));
            convertView = holder.binding.getRoot();
        } else {
            holder = (ContractViewHolder) convertView.getTag();
        }

        // This row layout is shared with the sales list, which shows a total. Contracts hide it.
        holder.binding.clientPurchaseTotal.setVisibility(View.GONE);
        holder.binding.clientPurchaseListSeriesName.setText(data.contractName.get());

        Utilities.setTextPreventingClip(
                holder.binding.clientPurchaseListDate,
                context.getString(R.string.purchased_date, data.getFormattedPurchaseDate()));
        // The listener is reset on every bind, so a recycled row always posts the summary of the
        // contract it shows now.
        convertView.setOnClickListener(view ->
                SDKBusProvider.getInstance().post(new ClientPurchasedContractsListAdapterEvents.ContractSelectedEvent(data.getSummary())));

        convertView.setTag(holder);
        return convertView;
    }

    static class ContractViewHolder {
        public ViewClientPurchasesListItemBinding binding;

        public ContractViewHolder(ViewClientPurchasesListItemBinding binding) {
            this.binding = binding;
        }
    }
}
