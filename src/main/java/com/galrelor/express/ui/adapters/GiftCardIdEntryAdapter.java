/*
 * RecyclerView adapter that shows one GiftCardIdListRow per row view model. The data list and the
 * row listener are supplied through setters, not the constructor. Until setData is called, the
 * item count is zero. Each bind pushes the current view model and listener into the recycled row.
 */
package com.galrelor.express.ui.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.ui.interfaces.GiftCardIDListItemInterface;
import com.galrelor.express.ui.views.GiftCardIdListRow;

import java.util.List;

public class GiftCardIdEntryAdapter extends RecyclerView.Adapter {
    /**
     * Stays null until setData is called, and getItemCount treats null as empty.
     */
    private List<GiftCardIdListRow.ListRowViewModel> dataModels;
    private GiftCardIDListItemInterface listItemListener;

    public GiftCardIdEntryAdapter() {
    }

    @Override
    public int getItemCount() {
        // Reports zero rows before data is set, so binding never reaches the null list.
        return dataModels == null ? 0 : dataModels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowViewHolder rowViewHolder = (RowViewHolder) holder;
        rowViewHolder.row.setVM(dataModels.get(position));
        // The listener is applied at bind time, so a listener set later reaches only rows bound
        // after that.
        rowViewHolder.row.setListener(listItemListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code, and there is one view type, so every holder wraps a
        // GiftCardIdListRow.
        GiftCardIdListRow view = new GiftCardIdListRow(parent.getContext());

        return new RowViewHolder(view);
    }

    public void setData(List<GiftCardIdListRow.ListRowViewModel> listRowViewModels) {
        // Keeps the caller's list as is and does not copy it.
        this.dataModels = listRowViewModels;
    }

    public void setGiftCardIDListenerInterface(GiftCardIDListItemInterface listItemListener) {
        this.listItemListener = listItemListener;
    }

    private class RowViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so onBindViewHolder can reach the row without casting itemView.
         */
        GiftCardIdListRow row;

        RowViewHolder(GiftCardIdListRow view) {
            super(view);
            row = view;
        }
    }
}
