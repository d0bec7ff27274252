/*
 * Lists the top-level items of an ExpressCart under a single header row that shows the cart
 * details. Position 0 is always the header, so every item position is shifted by one when indexing
 * the item list and the open-state array. Each item row can be swiped open, and that open state is
 * remembered per item so it survives recycling. The four header listeners must be set before the
 * header view is created, because they are copied into it only at creation time. updateList
 * reloads and re-sorts items and clears all open state.
 */
package com.galrelor.express.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrenor.express.swiper.swipe.SwipeLayout;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.ui.viewholders.SimpleViewHolder;
import com.galrelor.express.ui.views.CartListItemView;
import com.galrelor.express.ui.views.CartTopView;
import com.galrelor.express.util.cart.CartViewModelUtils;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CartListAdapter extends RecyclerView.Adapter {

  private static final int TYPE_HEADER = 0;
  private static final int TYPE_ITEM = 1;

  /**
   * Indexed by item index (adapter position minus one), not by adapter position; true while that
   * row is swiped open.
   */
  private boolean[] listItemsOpen;
  private List<ICartItem> list;
  protected ExpressCart cart;
  private TaskCallback changeLocationListener;
  private TaskCallback changeSaleDateListener;
  private TaskCallback changeSalesRepListener;
  private TaskCallback editCartDetailsDialogListener;

  public CartListAdapter(ExpressCart cart) {
    this.cart = cart;
    // Copied into a separate list so updateList can clear and refill it without touching the
    // cart's own list; this first load is not sorted.
    list = new ArrayList<>(cart.getTopLevelCartItems());
    listItemsOpen = new boolean[list.size()];
  }

  public ICartItem getCartItem(int index) {
    return this.list.get(index);
  }

  @Override
  public int getItemCount() {
    // One header row plus each item; for example 3 items give 4 rows, and a null cart gives none.
    return cart != null ? list.size() + 1 : 0;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (holder.getItemViewType()) {
      case TYPE_ITEM:
        // Subtracting one skips the header, so adapter position 1 maps to the first item.
        ICartItem item = list.get(position - 1);
        ((CartItemViewHolder) holder).bind(cart, item, position - 1);
        break;
      case TYPE_HEADER:
        ((CartTopView) holder.itemView).refreshCart();
        break;
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Rows fill the width and size their height to content.
    ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);

    switch (viewType) {
      case TYPE_ITEM:
        CartListItemView itemView = new CartListItemView(parent.getContext());
        itemView.setLayoutParams(lp);
        return new CartItemViewHolder(itemView);
      case TYPE_HEADER:
        CartTopView headerView = new CartTopView(parent.getContext());
        // The header is wired to the cart and listeners only once here; later calls to the
        // listener setters do not reach an already created header.
        headerView.setData(cart, new CartViewModelUtils(parent.getContext()));
        headerView.setLayoutParams(lp);
        headerView.setChangeLocationListener(changeLocationListener);
        headerView.setChangeSalesRepListener(changeSalesRepListener);
        headerView.setChangeSaleDateListener(changeSaleDateListener);
        headerView.setEditCartDetailsDialogListener(editCartDetailsDialogListener);
        return new SimpleViewHolder (headerView);
    }

    // Only the two view types returned by getItemViewType are expected.
    throw new IllegalStateException("Cart list adapter with view type either header or item");
  }

  @Override
  public int getItemViewType(int position) {
    // Only the first position is the header.
    return position == 0 ? TYPE_HEADER : TYPE_ITEM;
  }

  public void setChangeLocationListener(TaskCallback listener) {
    this.changeLocationListener = listener;
  }

  public void setChangeSaleDateListener(TaskCallback listener) {
    this.changeSaleDateListener = listener;
  }

  public void setChangeSalesRepListener(TaskCallback listener) {
    this.changeSalesRepListener = listener;
  }

  public void setEditCartDetailsDialogListener(TaskCallback listener) {
    this.editCartDetailsDialogListener = listener;
  }


  public void updateList() {
    list.clear();
    List<ICartItem> topLevelCartItems = cart.getTopLevelCartItems();
    // Items are ordered oldest first by their created value before being shown.
    Collections.sort(topLevelCartItems, (lhs, rhs) -> lhs.getCreated().compareTo(rhs.getCreated()));
    list.addAll(topLevelCartItems);
    // A fresh array both matches the new item count and closes every row.
    listItemsOpen = new boolean[list.size()];
    notifyDataSetChanged();
  }

  private final class CartItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * One listener per holder; bind updates its position so swipe events always write to the item
     * currently shown in that row.
     */
    private final CartItemSwipeListener swipeListener = new CartItemSwipeListener();

    CartItemViewHolder(CartListItemView itemView) {
      super(itemView);
      itemView.addSwipeListener(swipeListener);
    }

    public void bind(ExpressCart cart, ICartItem item, int position) {
      ((CartListItemView)itemView).setCart(cart, item, listItemsOpen[position]);
      ((CartListItemView)itemView).setLoading(false);
      swipeListener.setPosition(position);
    }
  }

  private final class CartItemSwipeListener implements SwipeLayout.SwipeListener {
    private int position;

    @Override
    public void onStartOpen(@NonNull SwipeLayout swipeLayout) {}

    @Override
    public void onOpen(@NonNull SwipeLayout swipeLayout) {
      // Records the swipe so a later rebind of this item restores it as open.
      listItemsOpen[position] = true;
    }

    @Override
    public void onStartClose(@NonNull SwipeLayout swipeLayout) {}

    @Override
    public void onClose(@NonNull SwipeLayout swipeLayout) {
      listItemsOpen[position] = false;
    }

    @Override
    public void onUpdate(@NonNull SwipeLayout swipeLayout, int left, int top) {}

    @Override
    public void onHandRelease(@NonNull SwipeLayout swipeLayout, float xvel, float yvel) {}

    public void setPosition(int position) { this.position = position; }
  }
}
