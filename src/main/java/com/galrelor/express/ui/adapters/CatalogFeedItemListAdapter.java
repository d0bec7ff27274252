/*
 * Shows catalog items as pricing option rows, mapped into view models, with an optional progress
 * footer for loading more. setLoading fills the list with seven placeholder rows and marks a full
 * loader, so binding passes no catalog item for them and the rows are disabled. setItems replaces
 * the placeholders with mapped catalog items, keeping the items and catalogItems lists
 * index-aligned. setShowLoadingMore inserts or removes the footer row itself, but setItems and
 * setLoading send no notification, so callers must refresh the adapter after them.
 */
package com.galrelor.express.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.express.R;
import com.galrelor.express.databinding.PricingOptionItemBinding;
import com.galrelor.express.ui.mappers.CatalogFeedItemMapper;
import com.galrelor.express.ui.viewholders.SimpleViewHolder;
import com.galrelor.express.ui.viewmodels.PricingOptionViewModel;

import java.util.ArrayList;
import java.util.List;

public class CatalogFeedItemListAdapter extends RecyclerView.Adapter {
  /**
   * Number of placeholder rows shown while the whole list is loading.
   */
  private static final int NUMBER_ROWS_FOR_LOADING = 7;
  private OnItemClickListener onItemClickListener;
  /**
   * Index-aligned with catalogItems once setItems has run; holds placeholders only during a full
   * load.
   */
  protected List<PricingOptionViewModel> items;
  protected List<CatalogItemOrPackageContainer> catalogItems;
  private boolean showLoadingMore;
  /**
   * True while items holds only placeholders from setLoading, during which catalogItems is not
   * read.
   */
  private boolean isFullLoader;

  public CatalogFeedItemListAdapter() {
    items = new ArrayList<>();
  }

  @Override
  public int getItemCount() {
    // An empty list shows nothing at all, not even the footer.
    if (items == null || items.isEmpty()) return 0;
    // The footer, when shown, adds one row after the items; for example 10 items give 11 rows.
    return items.size() + (showLoadingMore ? 1 : 0);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Footer holders have nothing to bind.
    if (holder instanceof CatalogFeedItemListAdapter.ViewHolder) {
      PricingOptionViewModel model = items.get(position);
      ((ViewHolder)holder).bind(model, isFullLoader ? null :catalogItems.get(position) );
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

    // Layout ids double as view types, so any type other than the pricing row gets the progress
    // footer.
    if (viewType == R.layout.pricing_option_item) {
      PricingOptionItemBinding binding = PricingOptionItemBinding.inflate(
          LayoutInflater.from(parent.getContext()),
          parent, false);
      return new ViewHolder(binding);
    } else {
      return new SimpleViewHolder(
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.listview_progress_footer, parent, false));
    }
  }

  @Override
  public int getItemViewType(int position) {
    // The footer sits at index items.size(), just past the last item; with 10 items it is position
    // 10.
    return showLoadingMore && position == items.size() ? R.layout.listview_progress_footer : R.layout.pricing_option_item;
  }

  public boolean isFullLoader() {
    return isFullLoader;
  }

  public boolean isShowLoadingMore() {
    return showLoadingMore;
  }

  /**
   * The view models are rebuilt from catalogItems in the same order, so position i in both lists
   * is the same item.
   */
  public void setItems(List<CatalogItemOrPackageContainer> catalogItems) {
    this.items.clear();
    this.catalogItems = catalogItems;
    isFullLoader = false;
    // A null list leaves items empty, which makes getItemCount return 0.
    if (catalogItems == null) return;
    for (CatalogItemOrPackageContainer saleItem : catalogItems) {
      items.add(CatalogFeedItemMapper.toPricingOptionViewModel(saleItem));
    }
  }

  /**
   * Clears the footer flag too, since the footer is not shown during a full load.
   */
  public void setLoading() {
    isFullLoader = true;
    showLoadingMore = false;
    items.clear();
    for (int i = 0; i < CatalogFeedItemListAdapter.NUMBER_ROWS_FOR_LOADING; i++) {
      items.add(new PricingOptionViewModel());
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }

  public void setShowLoadingMore(boolean flag) {
    // The previous flag decides whether the footer row is being added or removed.
    boolean showingSpinner = showLoadingMore;
    showLoadingMore = flag;
    // Nothing is notified when no rows exist, since no footer is drawn then, or when no
    // RecyclerView is attached.
    if (items == null || items.isEmpty() || !hasObservers()) return;
    // The footer position equals items.size(), matching getItemViewType.
    if (showingSpinner && !showLoadingMore) notifyItemRemoved(items.size());
    else if (!showingSpinner && showLoadingMore) notifyItemInserted(items.size());
  }

  public interface OnItemClickListener {
    void onItemClicked(CatalogItemOrPackageContainer item);
  }

  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    private CatalogItemOrPackageContainer saleItem;
    private PricingOptionItemBinding binding;

    public ViewHolder(PricingOptionItemBinding binding) {
      super(binding.getRoot());
      itemView.setOnClickListener(this);
      this.binding = binding;
    }

    public void bind(PricingOptionViewModel model, CatalogItemOrPackageContainer saleItem) {
      this.saleItem = saleItem;
      binding.setVm(model);
      binding.executePendingBindings();
      // Placeholder rows are disabled so they cannot be clicked.
      itemView.setEnabled(!model.isShimmerLoader);
    }

    @Override
    public void onClick(View v) {
      // With no listener set, clicks are ignored; during a full load the reported item is null.
      if (onItemClickListener != null) {
        onItemClickListener.onItemClicked(saleItem);
      }
    }
  }
}
