/*
 * Shows a list of BrowseRetailViewModel rows in a RecyclerView, each inflated through data
 * binding. Tapping a row reports that row's serviceType to the OnBrowseItemClickListener. The
 * click handler is attached once when a holder is created, and the item it reports comes from the
 * latest bind, so recycled rows report their current item.
 */
package com.galrelor.express.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.databinding.ViewBrowseRetailRowBinding;
import com.galrelor.express.ui.viewmodels.BrowseRetailViewModel;
import com.galrelor.express.ui.viewmodels.BrowseRetailViewModel.OnBrowseItemClickListener;

import java.util.List;

public class BrowseRetailAdapter extends RecyclerView.Adapter<BrowseRetailAdapter.BrowseRetailVH> {

  private OnBrowseItemClickListener clickListener;
  private List<BrowseRetailViewModel> browseItems;

  public BrowseRetailAdapter(List<BrowseRetailViewModel> browseItems, OnBrowseItemClickListener clickListener) {
    this.browseItems = browseItems;
    this.clickListener = clickListener;
  }


  @Override
  public int getItemCount() {
    // A null list shows zero rows instead of failing.
    return browseItems == null ? 0 : browseItems.size();
  }

  @NonNull
  @Override
  public BrowseRetailVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ViewBrowseRetailRowBinding binding
        = ViewBrowseRetailRowBinding.inflate(
            LayoutInflater.from(parent.getContext()), parent, false);
    return new BrowseRetailVH(binding, clickListener);
  }

  @Override
  public void onBindViewHolder(@NonNull BrowseRetailVH holder, int position) {
    holder.bind(browseItems.get(position));
  }

  static class BrowseRetailVH extends RecyclerView.ViewHolder {

    private BrowseRetailViewModel viewModel;
    private ViewBrowseRetailRowBinding binding;

    public BrowseRetailVH(ViewBrowseRetailRowBinding binding, OnBrowseItemClickListener clickListener) {
      super(binding.getRoot());
      this.binding = binding;
      // Attached once per holder; dispatchClick reads the view model stored by the most recent
      // bind, not the one present at creation.
      itemView.setOnClickListener((v) -> dispatchClick(clickListener, v));
    }

    private void dispatchClick(OnBrowseItemClickListener clickListener, View v) {
      clickListener.onBrowseItemClicked(viewModel.serviceType);
    }

    public void bind(BrowseRetailViewModel viewModel) {
      this.viewModel = viewModel;
      binding.setVm(viewModel);
      // Applies the binding at once so a recycled row never shows the previous item's values while
      // waiting for the next frame.
      binding.executePendingBindings();
    }
  }
}
