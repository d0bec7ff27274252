/*
 * Shows service categories in a RecyclerView, with category-type name rows interleaved among them.
 * The constructor turns the supplied view models into a mixed list of ServiceCategoryViewModel and
 * String entries. getItemViewType tells the two kinds apart by class, onCreateViewHolder builds a
 * holder around the matching data-binding layout, and binding dispatches on the entry's class.
 * Clicks on category rows go to the supplied listener with that row's view model, while name rows
 * get no click listener.
 */
package com.galrelor.express.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.android.views.layout.MBLinearLayoutCompat;
import com.galrelor.express.databinding.ViewServiceCategoryBinding;
import com.galrelor.express.databinding.ViewServiceCategoryTypeBinding;
import com.galrelor.express.ui.viewmodels.ServiceCategoryViewModel;

import java.util.List;

public class ServiceCategoryAdapter extends RecyclerView.Adapter{

    private static final int SERVICE_CATEGORY = 0;
    private static final int SERVICE_CATEGORY_TYPE = 1;

    /**
     * Holds both kinds of entry, which is why it is typed Object and each read checks the runtime
     * class.
     */
    private List<Object> serviceCategoryVMs;

    private OnServiceCategoryClickListener onServiceCategoryClickListener;

    public ServiceCategoryAdapter(List<ServiceCategoryViewModel> serviceCategories, OnServiceCategoryClickListener onServiceCategoryClickListener) {
        serviceCategoryVMs = ServiceCategoryViewModel.insertServiceCategoryTypes(serviceCategories);
        this.onServiceCategoryClickListener = onServiceCategoryClickListener;
    }

    @Override
    public ServiceCategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ServiceCategoryViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // getItemViewType only yields these two values, so each call builds a holder.
        switch(viewType) {
            case SERVICE_CATEGORY:
                viewHolder = new ServiceCategoryViewHolder(
                        ViewServiceCategoryBinding.inflate(inflater, viewGroup, false),
                        onServiceCategoryClickListener);
                break;

            case SERVICE_CATEGORY_TYPE:
                viewHolder = new ServiceCategoryViewHolder(
                        ViewServiceCategoryTypeBinding.inflate(inflater, viewGroup, false));
                break;

        } return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates ServiceCategoryViewHolder
        // instances.
        onBindViewHolder((ServiceCategoryViewHolder) viewHolder, position);
    }

    public void onBindViewHolder(ServiceCategoryViewHolder viewHolder, final int position) {
        Object object = serviceCategoryVMs.get(position);

        if (object instanceof ServiceCategoryViewModel) {
            viewHolder.bind((ServiceCategoryViewModel) object);
        } else if (object instanceof String) {
            viewHolder.bind((String) object);
            // A name row at position 0 draws only its bottom divider, so nothing appears above the
            // first row. Later name rows draw both top and bottom dividers, with the two flags
            // combined by bitwise OR. The cast requires the type layout's root view to be an
            // MBLinearLayoutCompat.
            if (position == 0) {
                ((MBLinearLayoutCompat) viewHolder.itemView).setShowDividers(MBLinearLayoutCompat.SHOW_DIVIDER_END);
            } else {
                ((MBLinearLayoutCompat) viewHolder.itemView).setShowDividers(MBLinearLayoutCompat.SHOW_DIVIDER_BEGINNING  | MBLinearLayoutCompat.SHOW_DIVIDER_END);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (serviceCategoryVMs.get(position) instanceof String) {
            return SERVICE_CATEGORY_TYPE;
        } else {
            return SERVICE_CATEGORY;
        }
    }

    @Override
    public int getItemCount(){
        return serviceCategoryVMs.size();
    }

    public interface  OnServiceCategoryClickListener {
        void onServiceCategoryClicked(ServiceCategoryViewModel serviceCategoryViewModel);
    }


    /**
     * One holder class serves both row kinds: the constructor used decides which binding is set
     * and the other stays null. Each bind overload must therefore only be called on a holder built
     * for its kind.
     */
    public static class ServiceCategoryViewHolder extends RecyclerView.ViewHolder {

        private ViewServiceCategoryBinding categoryBinding;
        private ViewServiceCategoryTypeBinding categoryTypeBinding;

        public ServiceCategoryViewHolder(ViewServiceCategoryBinding categoryBinding, final OnServiceCategoryClickListener listener) {
            super(categoryBinding.getRoot());
            this.categoryBinding = categoryBinding;

            // The view model is read from the binding at click time, so after the holder is
            // recycled and rebound, a click reports the row it now shows.
            itemView.setOnClickListener(view -> listener.onServiceCategoryClicked(this.categoryBinding.getVm()));
        }

        public void bind(ServiceCategoryViewModel vm) {
            categoryBinding.setVm(vm);
            categoryBinding.executePendingBindings();
        }

        public ServiceCategoryViewHolder(ViewServiceCategoryTypeBinding categoryTypeBinding) {
            super(categoryTypeBinding.getRoot());
            this.categoryTypeBinding = categoryTypeBinding;
        }

        public void bind(String vm) {
            categoryTypeBinding.setName(vm);
            categoryTypeBinding.executePendingBindings();
        }
    }
}
