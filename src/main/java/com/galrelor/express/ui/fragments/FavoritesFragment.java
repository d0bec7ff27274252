/*
 * Shows favorite catalog items in a paged list and adds a tapped item to the cart through the host
 * listener. Pages are fetched by getFavorites, which advances a page counter and stops once the
 * accumulated saleItems reach the total the server reports. Scrolling to the end leads into
 * getFavorites directly. Pull-to-refresh, the reload button and a change of cart subscriber or
 * location reach it through initGet, which restarts from page one. The instance is retained, so
 * saleItems, counters and flags outlive each view, and hookItUpAndInitializeData decides on each
 * new view whether to fetch or just show what is held.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.databinding.FragmentFavoritesBinding;
import com.galrelor.express.ui.adapters.FavoritesAdapter;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogPackage;
import com.galrelor.mbbizsdk.repositories.CatalogRepository;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jetbrains.annotations.Nullable;

public class FavoritesFragment extends BaseRetailContractFragment<FavoritesFragment.FavoritesFragmentListeners> implements SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>>, ExpressCart.CartListener {
    public static final String TAG = "com.galrelor.express.ui.fragments.FavoritesFragment";

    private FragmentFavoritesBinding binding;
    private FavoritesAdapter adapter;
    /**
     * Total count reported by the server through the response tag; Integer.MAX_VALUE until the
     * first response, so the first request is never blocked by it.
     */
    private int totalNumberOfItems;
    ArrayList<ISaleItem> saleItems; //this is where our items will be accumulated.
    /**
     * Subscriber and location the list was loaded for; onResume compares them with the last
     * accessed cart to detect a switch.
     */
    private int lastSubscriberId;
    private int lastLocationId;
    /**
     * Next page number to request, starting at 1 and advanced after each request.
     */
    private int lastPageRequested = 1;
    private LinearLayoutManager manager;
    /**
     * apiRunning stops page requests from overlapping; apiHasBeenRun records that a load was
     * started for this instance, so a recreated view does not start over.
     */
    private AtomicBoolean apiRunning = new AtomicBoolean(false);
    private AtomicBoolean apiHasBeenRun = new AtomicBoolean(false);
    /**
     * Increased for every request; a callback is acted on only if the number it captured is still
     * the latest.
     */
    private int requestGeneration;

    public interface FavoritesFragmentListeners {
        void addSaleItemToCart(ISaleItem item);
        void loading(boolean loading, String message);
    }

    /**
     * Responses that arrive after the view is gone are kept in saleItems and shown by the next view.
     */
    @Override
    public void onTaggedData(ArrayList<ISaleItem> items, @Nullable Object tag) {
        // The running flag is cleared before the view check so paging can continue even without a
        // view. The tag carries the server's total item count and is unboxed to int.
        apiRunning.set(false);
        totalNumberOfItems = (int) tag;
        saleItems.addAll(items);
        if (getView() == null) {
            return;
        }
        adapter.setItems(saleItems);
        adapter.notifyDataSetChanged();
        adapter.setShowLoadingMore(false);
        onCartUpdate();
        binding.favoritesErrorLayout.setVisibility(View.GONE);
        binding.fragmentFavoritesLoadingOverlay.loadingLayout.setVisibility(View.GONE);
        // Empty and list layouts are chosen on everything loaded so far, not just this page.
        binding.favoritesEmptyLayout.setVisibility(saleItems.isEmpty() ? View.VISIBLE : View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.nestedScrollView.setVisibility(saleItems.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /*Get favorites, check for # of items retrieved vs total available number, and increase the page counter so we don't have any duplicates
     */
    private boolean getFavorites() {
        // Both conditions must hold: more items remain, and no request is in flight, which
        // compareAndSet checks and claims in one step. For example, with a reported total of 45
        // and 40 items held, one more page is fetched; at 45 it returns false and the scroll
        // listener adds no loading row.
        if (saleItems.size() < totalNumberOfItems && apiRunning.compareAndSet(false, true)) {
            apiHasBeenRun.set(true);
            final int request = ++requestGeneration;
            // Passes the current page, then advances the counter; the wrapped callbacks ignore a
            // response from an older request once initGet has restarted paging.
            CatalogRepository.getInstance().getFavoriteProducts(lastPageRequested++, getClient(),
                    new SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>>() {
                        @Override
                        public void onTaggedData(ArrayList<ISaleItem> items, @Nullable Object tag) {
                            if (request == requestGeneration) {
                                FavoritesFragment.this.onTaggedData(items, tag);
                            }
                        }

                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (request == requestGeneration) {
                                FavoritesFragment.this.onErrorResponse(error);
                            }
                        }
                    });
            return true;
        } else {
            return false;
        }
    }

    private void hookItUpAndInitializeData() {
        // Runs on every view creation; the branches read the flags that the retained instance
        // carries over from earlier views.
        if (!apiHasBeenRun.get()) {
            initGet();  //will only run if it hasn't been run previously
        }
        //if the API is currently running, onCreateView was triggered. Make sure swipe spinner is visible
        else if (apiRunning.get()) {
            binding.swipeRefreshLayout.setRefreshing(true);
        //otherwise, let's have our list adapter initialized and visible.
        } else if (apiHasBeenRun.get()) {
            adapter.setItems(saleItems);
        }
    }

    private void initGet() {
        binding.swipeRefreshLayout.setRefreshing(true);
        // Resets to page one with an unknown total and clears the running flag, so a new request
        // starts even while an older one is in flight; the generation check discards that older
        // reply.
        totalNumberOfItems = Integer.MAX_VALUE;
        lastPageRequested = 1;
        saleItems.clear();
        apiRunning.set(false);
        getFavorites();
    }

    public void runFullscreenRefresh(){
        //show the loading overlay, restart loading and hide the swipe spinner
        binding.fragmentFavoritesLoadingOverlay.loadingLayout.setVisibility(View.VISIBLE);
        initGet();
        // Re-enabled only when a request fails and the error layout is shown.
        binding.viewReloadButton.setEnabled(false);
        binding.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onCartUpdate() {
        if (getView() == null) {
            return;  //no view
        }
        updateCart();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        // Retaining the instance keeps loaded items and paging state across configuration changes,
        // so onCreate and onDestroy run once while views come and go.
        setRetainInstance(true);
        // Paired with unregister in onDestroy, so cart updates reach the fragment for its whole
        // life.
        SDKCartManagerProvider.getCartManager().register(this);
        saleItems = new ArrayList<>();
        totalNumberOfItems = Integer.MAX_VALUE;
        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        ExpressCart cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
        // Without a cart, the ids come from the configured site and location, whose string ids
        // must parse as integers or parseInt throws.
        lastSubscriberId = cart == null ? Integer.parseInt(config.getSite().getId()) : cart.getSubscriberId();
        lastLocationId = cart == null ? Integer.parseInt(config.getLocation().getId()) : cart.getLocationId();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false);
        // A favorite holding an item becomes a catalog item; otherwise it is wrapped as a package.
        adapter = new FavoritesAdapter(saleItems, favorite -> {
            BehaviorLogger.logInteraction("Retail", "Favorites: Item Clicked");
            ISaleItem iSaleItem = favorite.getItem() != null ? new ExpressCatalogItem(favorite.getItem()) :
                    new ExpressCatalogPackage(favorite.getPackage());
            getContract().addSaleItemToCart(iSaleItem);
        });
        manager = new LinearLayoutManager(getContext());
        manager.setRecycleChildrenOnDetach(true);
        binding.favoritesList.setLayoutManager(manager);
        binding.favoritesList.setAdapter(adapter);
        binding.favoritesList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        //this allows us to auto-paginate. we need to make sure we're scrolling down before
        //  calling getFavorites
        binding.favoritesList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging is only considered on downward scrolls.
                if (dy > 0) {
                    int pastVisibleItems = manager.getChildCount();
                    int visibleItemCount = manager.getItemCount();
                    int total = manager.findFirstVisibleItemPosition();

                    // Stops once the adapter already holds at least the reported total.
                    if (visibleItemCount >= totalNumberOfItems) {
                        return;
                    }

                    // The child count plus the first visible position reaching the adapter's item
                    // count means the last row is on screen; for example, 8 children from position
                    // 32 with 40 items triggers a fetch. The loading row shows only if a request
                    // actually started.
                    if (pastVisibleItems + total >= visibleItemCount) {
                        if (getFavorites()) {
                            adapter.setShowLoadingMore(true);
                        }
                    }
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.swipeRefreshLayout.setOnRefreshListener(this::initGet);
        binding.viewReloadButton.setOnClickListener(view -> runFullscreenRefresh());

        hookItUpAndInitializeData();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SDKCartManagerProvider.getCartManager().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Dropping the binding releases the old view; callbacks check getView() before touching
        // it.
        binding = null;
    }

    /*Run when the api returns an error for any reason while trying to
    fetch favorites
    show the appropriate layout with the option to refresh
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        apiRunning.set(false);
        // Resetting apiHasBeenRun makes the next view start a fresh load instead of showing a list
        // whose load failed.
        if (getView() == null) {
            apiHasBeenRun.set(false);
            return;  //no view
        }
        adapter.setShowLoadingMore(false);
        binding.favoritesEmptyLayout.setVisibility(View.GONE);
        binding.fragmentFavoritesLoadingOverlay.loadingLayout.setVisibility(View.GONE);
        binding.swipeRefreshLayout.setRefreshing(false);
        binding.favoritesErrorLayout.setVisibility(View.VISIBLE);
        binding.viewReloadButton.setEnabled(true);
        binding.nestedScrollView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        ExpressCart cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
        // A null cart keeps the current list; only a change of subscriber or location triggers a
        // full reload.
        if (cart != null && (lastSubscriberId != cart.getSubscriberId()
                || lastLocationId != cart.getLocationId())) {
            this.lastSubscriberId = cart.getSubscriberId();
            this.lastLocationId = cart.getLocationId();
            runFullscreenRefresh();
        }
    }
}
