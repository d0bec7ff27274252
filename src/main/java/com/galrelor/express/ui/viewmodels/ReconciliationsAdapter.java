/*
 * Shows one card per reconciliation group in a RecyclerView, each with a tappable header and an
 * inline list of that group's unpaid items. The inner rows are not a nested RecyclerView. The
 * holder uses UnpaidScheduleItemAdapter only to create and bind row holders, adds their views to a
 * plain container, and hides the extras when it is reused for a shorter group. Header taps toggle
 * collapse with a short transition, long presses select or deselect all rows, and payment-method
 * taps go to the listener given at construction.
 */
package com.galrelor.express.ui.viewmodels;

import android.content.Context;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ReconciliationItemBinding;
import com.galrelor.express.ui.adapters.UnpaidScheduleItemAdapter;
import com.galrelor.express.ui.adapters.UnpaidScheduleItemAdapter.UnpaidScheduleItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReconciliationsAdapter extends RecyclerView.Adapter<ReconciliationsAdapter.ReconciliationViewHolder> {

    public interface ReconciliationPaymentMethodClickedListener {
        void onReconciliationPaymentMethodClicked(ReconciliationItemViewModel reconciliationViewModel);
    }

    class ReconciliationViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on every bind; the header and payment click handlers read it, so they assume bind
         * has already run.
         */
        ReconciliationItemViewModel viewModel;
        final ReconciliationItemBinding binding;
        final UnpaidScheduleItemAdapter unpaidAdapter;
        final ViewGroup itemsContainer;
        final View headerIcon;
        /**
         * Parallel to itemsContainer's children: index i holds the holder whose view is child i,
         * and holders are reused across binds.
         */
        final List<UnpaidScheduleItemViewHolder> unpaidHolders;
        /**
         * The theme's colorPrimary, resolved once per holder and used to tint the count in the
         * header.
         */
        final int primaryColor;

        public ReconciliationViewHolder(ReconciliationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            unpaidAdapter = new UnpaidScheduleItemAdapter();
            itemsContainer = binding.unpaidScheduleItemsList;
            headerIcon = binding.unpaidScheduleItemsHeaderIcon;
            unpaidHolders = new ArrayList<>();

            TypedValue typedValue = new TypedValue();
            itemView.getContext().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
            primaryColor = typedValue.data;

            // Starts in the collapsed rotation; bind then applies the real state.
            headerIcon.setRotation(-90);
            binding.unpaidScheduleItemsHeader.setOnClickListener(this::onHeaderClicked);
            binding.unpaidScheduleItemsHeader.setOnLongClickListener(this::onHeaderLongClicked);
            // The listener is fixed at construction, so without one the pricing views get no click
            // handler and onPaymentMethodClicked is never reached.
            if (paymentMethodClickedListener != null) {
                View.OnClickListener listener = this::onPaymentMethodClicked;
                binding.pricingOption.getRoot().setOnClickListener(listener);
                binding.selectPricingOption.getRoot().setOnClickListener(listener);
            }
        }

        private void onHeaderClicked(View v) {
            boolean newValue = !viewModel.isCollapsed();
            viewModel.setCollapsed(newValue);
            RecyclerView rv = getAttachedRecyclerView();
            if (rv != null) {
                // The delayed transition animates the visibility change that updateCollapsed
                // makes, over 150 ms.
                TransitionManager.beginDelayedTransition(rv, new TransitionSet().setDuration(150));
            }
            updateCollapsed(newValue, true);
        }

        private boolean onHeaderLongClicked(View view) {
            // Returning false while collapsed leaves the long press unhandled.
            if (viewModel.isCollapsed()) return false;
            // If every row is selected, all are deselected; otherwise all are selected. E.g. with
            // 2 of 3 selected, all 3 become selected. Each setSelected change reaches the group's
            // callback, which updates its count.
            boolean allSelected = true;
            for (UnpaidScheduleItemViewModel unpaid : viewModel.getUnpaidItems()) {
                if (!unpaid.isSelected()) {
                    allSelected = false;
                    break;
                }
            }
            for (UnpaidScheduleItemViewModel unpaid : viewModel.getUnpaidItems()) {
                unpaid.setSelected(!allSelected);
            }
            return true;
        }

        private void onPaymentMethodClicked(View view) {
            paymentMethodClickedListener.onReconciliationPaymentMethodClicked(viewModel);
        }

        /**
         * Colours only the first occurrence of the count's digits in the text. E.g. with itemCount
         * 12, the first "12" in the formatted header is tinted, even if that text comes from the
         * name.
         */
        private void setHeaderText(TextView headerText, String text, int itemCount, int primaryColor) {
            headerText.setText(text, TextView.BufferType.SPANNABLE);
            Spannable spannable = (Spannable) headerText.getText();
            String countString = Integer.toString(itemCount);
            int startIndex = text.indexOf(countString);
            if (startIndex >= 0) {
                int endIndex = startIndex + countString.length();
                spannable.setSpan(new ForegroundColorSpan(primaryColor), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        void bind(ReconciliationItemViewModel viewModel) {
            this.viewModel = viewModel;
            binding.setVm(viewModel);
            unpaidAdapter.setUnpaidScheduleItemViewModels(this.viewModel.getUnpaidItems());
            int itemCount = unpaidAdapter.getItemCount();
            // Only grows the container, creating row holders for positions beyond the existing
            // children; it never removes any.
            for (int i = itemsContainer.getChildCount(); i < itemCount; ++i) {
                int itemType = unpaidAdapter.getItemViewType(i);
                UnpaidScheduleItemViewHolder itemHolder = unpaidAdapter.createViewHolder(itemsContainer, itemType);
                itemsContainer.addView(itemHolder.itemView);
                unpaidHolders.add(itemHolder);
            }
            // Rows past itemCount stay attached but GONE, so a later, longer group can reuse them.
            for (int i = 0; i < itemsContainer.getChildCount(); ++i) {
                UnpaidScheduleItemViewHolder itemHolder = unpaidHolders.get(i);
                if (i < itemCount) {
                    itemHolder.itemView.setVisibility(View.VISIBLE);
                    itemHolder.bind(unpaidAdapter.getItem(i));
                } else {
                    itemHolder.itemView.setVisibility(View.GONE);
                }
            }
            // The header string receives the item count and the group name as format arguments.
            String headerTextString = getContext().getString(R.string.unpaid_schedule_item_header_text,
                    itemCount,
                    viewModel.name);
            setHeaderText(binding.unpaidScheduleItemsHeaderText, headerTextString, itemCount, primaryColor);
            // Applied without animation because the holder may have been showing a different
            // group.
            updateCollapsed(this.viewModel.isCollapsed(), false);
            // Applies pending binding changes now, so the row is laid out with current values.
            binding.executePendingBindings();
        }

        void updateCollapsed(boolean collapsed, boolean animate) {
            float headerIconRotation = collapsed ? -90f : 0f;
            if (animate) {
                headerIcon
                        .animate()
                        .rotation(headerIconRotation);
            } else {
                headerIcon.setRotation(headerIconRotation);
            }
            itemsContainer.setVisibility(collapsed ? View.GONE : View.VISIBLE);
        }

        Context getContext() {
            return itemView.getContext();
        }

    }

    /**
     * Set when the adapter is attached; it stays null before that, and header taps then skip the
     * transition.
     */
    RecyclerView attachedRecyclerView = null;

    private final List<ReconciliationItemViewModel> reconciliationItemViewModels;
    private final ReconciliationPaymentMethodClickedListener paymentMethodClickedListener;

    public ReconciliationsAdapter(@Nullable List<ReconciliationItemViewModel> reconciliationViewModels, ReconciliationPaymentMethodClickedListener listener) {
        // The caller's list is used as it is, not copied; null becomes a new empty list.
        reconciliationItemViewModels = reconciliationViewModels == null ? new ArrayList<>() : reconciliationViewModels;
        paymentMethodClickedListener = listener;
        // Stable ids are simply the positions returned by getItemId.
        setHasStableIds(true);
    }

    @Nullable
    public RecyclerView getAttachedRecyclerView() {
        return attachedRecyclerView;
    }

    public ReconciliationItemViewModel getItem(int i) {
        return reconciliationItemViewModels.get(i);
    }

    @Override
    public int getItemCount() {
        return reconciliationItemViewModels.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(ReconciliationViewHolder reconciliationViewHolder, int pos) {
        reconciliationViewHolder.bind(getItem(pos));
    }

    @Override
    public ReconciliationViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ReconciliationItemBinding binding = ReconciliationItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new ReconciliationViewHolder(binding);
    }

    public void setReconciliationItems(@NotNull List<ReconciliationItemViewModel> items) {
        // Only allowed while the adapter holds no items; a call with items already present throws.
        if (!reconciliationItemViewModels.isEmpty()) {
            throw new IllegalStateException("Can only set items on non-empty adapter");
        }
        reconciliationItemViewModels.addAll(items);
        notifyItemRangeInserted(0, items.size());
    }
}
