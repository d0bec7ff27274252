/*
 * Adapts an existing list-style BaseAdapter so a RecyclerView can display it. The wrapped adapter
 * builds every row through getView, both when a holder is created and when it is bound. Its
 * data-set notifications are forwarded so the RecyclerView refreshes with it. Subclasses only
 * decide how a built row view is wrapped in a ViewHolder; SimpleAdapterWrapper does this with
 * SimpleViewHolder.
 */
package com.galrelor.express.ui.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.express.ui.viewholders.SimpleViewHolder;

import org.jetbrains.annotations.NotNull;

public abstract class BaseAdapterRecyclerViewAdapter <VH extends RecyclerView.ViewHolder> extends
    RecyclerView.Adapter<VH> {

  private final BaseAdapter adapter;
  /**
   * Position of the most recent getItemViewType call; -1 until the first call.
   */
  private int posCache = -1;
  /**
   * Parent from the latest onCreateViewHolder, reused as the getView parent during binding.
   */
  private ViewGroup parentCache;

  @NotNull
  @Override
  public VH onCreateViewHolder(ViewGroup parent, int viewType) {
    parentCache = parent;
    View v = adapter.getView(posCache, null, parent); //builds the row for the position cached by getItemViewType
    return onCreateVH(v);
  }

  public abstract VH onCreateVH(View view);

  @Override
  public void onBindViewHolder(@NotNull VH holder, int position) {
    // Passing holder.itemView as convertView lets the wrapped adapter refill the existing row
    // instead of building a new one.
    adapter.getView(position, holder.itemView, parentCache);
  }

  @Override
  public int getItemViewType(int position) {
    // RecyclerView asks for a position's view type before creating a holder for it, so
    // onCreateViewHolder can build that row from this cached position.
    posCache = position;
    return adapter.getItemViewType(position);
  }

  @Override
  public int getItemCount() {
    return this.adapter.getCount();
  }

  public BaseAdapterRecyclerViewAdapter(@NotNull
      BaseAdapter adapter) {
    this.adapter = adapter;
    // Both change and invalidation force a full RecyclerView refresh, since no finer detail is
    // available.
    adapter.registerDataSetObserver(new DataSetObserver() {
      @Override
      public void onChanged() {
        notifyDataSetChanged();
      }

      @Override
      public void onInvalidated() {
        notifyDataSetChanged();
      }
    });
  }

  public static class SimpleAdapterWrapper extends BaseAdapterRecyclerViewAdapter<SimpleViewHolder> {


    public SimpleAdapterWrapper(@NotNull BaseAdapter adapter) {
      super(adapter);
    }

    @Override
    public SimpleViewHolder onCreateVH(View view) {
      return new SimpleViewHolder(view);
    }
  }
}
