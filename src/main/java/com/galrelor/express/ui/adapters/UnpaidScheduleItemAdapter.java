/*
 * Binds unpaid schedule item view models to rows inflated through a generated data binding class.
 * The adapter holds its own list, and setUnpaidScheduleItemViewModels replaces that list in full
 * before asking the RecyclerView to redraw every row.
 */
package com.galrelor.express.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.databinding.UnpaidScheduleItemBinding;
import com.galrelor.express.ui.viewmodels.UnpaidScheduleItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class UnpaidScheduleItemAdapter extends RecyclerView.Adapter<UnpaidScheduleItemAdapter.UnpaidScheduleItemViewHolder> {
    /**
     * Owned by the adapter and never reassigned. Callers change it only through the setter, which
     * copies their items in.
     */
    final List<UnpaidScheduleItemViewModel> unpaidScheduleItemViewModels = new ArrayList<>();

    @Override
    public UnpaidScheduleItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        UnpaidScheduleItemBinding binding = UnpaidScheduleItemBinding.inflate(inflater, parent, false);
        return new UnpaidScheduleItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(UnpaidScheduleItemViewHolder holder, int position) {
        UnpaidScheduleItemViewModel viewModel = getItem(position);
        holder.bind(viewModel);
    }

    public UnpaidScheduleItemViewModel getItem(int position) {
        return unpaidScheduleItemViewModels.get(position);
    }

    @Override
    public int getItemCount() {
        return unpaidScheduleItemViewModels.size();
    }

    public void setUnpaidScheduleItemViewModels(List<UnpaidScheduleItemViewModel> unpaidScheduleItemViewModels) {
        // Clearing and re-adding, rather than assigning, keeps the adapter's own list, so later
        // changes to the caller's list do not show up here.
        this.unpaidScheduleItemViewModels.clear();
        this.unpaidScheduleItemViewModels.addAll(unpaidScheduleItemViewModels);
        // A full refresh. No item-level change events are sent, so no row animations run.
        notifyDataSetChanged();
    }

    public class UnpaidScheduleItemViewHolder extends RecyclerView.ViewHolder {
        final UnpaidScheduleItemBinding binding;

        public UnpaidScheduleItemViewHolder(UnpaidScheduleItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(UnpaidScheduleItemViewModel viewModel) {
            binding.setVm(viewModel);
            // Applies the new view model to the views right away instead of on the next frame, so
            // the row is correct before RecyclerView measures and draws it.
            binding.executePendingBindings();
        }
    }
}
