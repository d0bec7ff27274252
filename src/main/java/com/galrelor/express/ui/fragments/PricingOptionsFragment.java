/*
 * Shows pricing options grouped by category, or an empty state whose button pops the back stack
 * when the contract returns null or an empty list. The adapter flattens the categories into one
 * list of header and option rows. Each row's view type is its layout id, so onCreateViewHolder
 * inflates the matching data-binding layout and the holder binds whichever view model sits at that
 * position. Tapping an option row passes its view model to the contract's onPaymentOptionSelected.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.R;
import com.galrelor.express.databinding.FragmentPricingOptionsBinding;
import com.galrelor.express.databinding.PricingOptionCategoryItemBinding;
import com.galrelor.express.databinding.PricingOptionItemBinding;
import com.galrelor.express.ui.viewmodels.PricingOptionViewModel;
import com.galrelor.express.ui.viewmodels.PricingOptionsCategoryViewModel;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class PricingOptionsFragment extends ContractFragment<PricingOptionsFragment.PaymentOptionsFragmentContract> {

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment.
     */
    public PricingOptionsFragment() {}

    public static PricingOptionsFragment newInstance() {
        return new PricingOptionsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        FragmentPricingOptionsBinding binding = FragmentPricingOptionsBinding.inflate(inflater, container, false);
        if (getActivity() != null) {
            getActivity().setTitle(R.string.pricing);
        }

        List<PricingOptionsCategoryViewModel> paymentOptionCategories = getContract().getPaymentOptionsCategories();

        if (paymentOptionCategories == null || paymentOptionCategories.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            // With nothing to choose, the button returns to the previous back-stack entry.
            binding.emptyButton.setOnClickListener(v -> getFragmentManager().popBackStack());
        } else {
            RecyclerView rv = binding.recyclerView;
            rv.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            rv.setLayoutManager(new LinearLayoutManager(getContext()));
            rv.setAdapter(new PricingOptionsAdapter(paymentOptionCategories));
        }
        return binding.getRoot();
    }

    public interface PaymentOptionsFragmentContract {
        List<PricingOptionsCategoryViewModel> getPaymentOptionsCategories();
        void onPaymentOptionSelected(PricingOptionViewModel paymentOptionViewModel);
    }

    /**
     * Non-static inner class, so its holders can reach the fragment's getContract.
     */
    class PricingOptionsAdapter extends RecyclerView.Adapter {

        /**
         * Raw list holding both category and option view models in display order; getItemViewType
         * tells them apart with instanceof.
         */
        private final List items = new ArrayList<>();

        PricingOptionsAdapter(List<PricingOptionsCategoryViewModel> paymentOptionsCategories) {
            for (PricingOptionsCategoryViewModel categoryViewModel : paymentOptionsCategories) {
                // A category with a null name adds no header, but its options are still added.
                // E.g. an unnamed category with two options, then a named one with one option,
                // gives [option, option, header, option].
                if (categoryViewModel.name != null)
                    items.add(categoryViewModel);
                items.addAll(categoryViewModel.getPricingOptions());
            }
        }

        class OptionViewHolder extends RecyclerView.ViewHolder {

            final PricingOptionItemBinding itemBinding;
            final PricingOptionCategoryItemBinding categoryBinding;

            OptionViewHolder(ViewDataBinding binding) {
                super(binding.getRoot());
                // Only option rows get a click listener, so the cast in onItemClicked meets only
                // option view models.
                if (binding instanceof PricingOptionItemBinding) {
                    itemBinding = (PricingOptionItemBinding)binding;
                    itemView.setOnClickListener(this::onItemClicked);
                    categoryBinding = null;
                } else {
                    categoryBinding = (PricingOptionCategoryItemBinding)binding;
                    itemBinding = null;
                }
            }

            private void onItemClicked(View view) {
                int position = getAdapterPosition();
                // NO_POSITION means the holder is no longer tied to an adapter item, e.g. while a
                // layout is pending, so the click is ignored.
                if (position != RecyclerView.NO_POSITION) {
                    getContract().onPaymentOptionSelected((PricingOptionViewModel)getItem(position));
                }
            }

            /**
             * Works because getItemViewType chose the layout from the same object: an option row
             * always has itemBinding and a header always has categoryBinding.
             */
            void bindViewModel(Object o) {
                if (o instanceof PricingOptionViewModel) {
                    itemBinding.setVm((PricingOptionViewModel) o);
                } else {
                    categoryBinding.setVm((PricingOptionsCategoryViewModel) o);
                }
            }
        }

        public void bindItem(OptionViewHolder holder, int position) {
            holder.bindViewModel(items.get(position));
        }

        @Override
        public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // the view type is the layout id of the row
            return new OptionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), viewType, parent, false));
        }

        Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            Object o = items.get(position);
            // Returns a layout id as the view type, which onCreateViewHolder passes straight to
            // DataBindingUtil.inflate.
            return o instanceof PricingOptionViewModel ? R.layout.pricing_option_item : R.layout.pricing_option_category_item;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((OptionViewHolder) holder, position);
        }
    }
}
