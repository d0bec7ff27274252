/*
 * Builds a retail product feed whose search overlay lists browse categories; picking one narrows
 * the feed's base filters and reruns the search. newIntent packs an AND filter, a name-ascending
 * order and the browse config into the intent. getSearchOverlay then restores categories from
 * retained data or fetches them for the last accessed cart. onBackPressed strips an active
 * category filter to return to the overlay instead of leaving. The category array is shared by the
 * overlay, the click handler and onRetainNonConfigInstance, which carries it across a
 * configuration change so it is not fetched again.
 */
package com.galrelor.express.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.view.ViewCompat;

import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.ODataOrderBy;
import com.galrelor.android.api.sales.model.pos.browse.BrowseConfig;
import com.galrelor.android.api.sales.model.pos.browse.BrowseRetailCategory;
import com.galrelor.android.api.sales.model.pos.odata.FilterGrouping;
import com.galrelor.android.api.sales.model.pos.odata.FilterPair;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.android.util.SafeGson;
import com.galrelor.express.R;
import com.galrelor.express.ui.adapters.BrowseRetailCategoryAdapter;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ProductListActivity extends CatalogFeedListActivity {

    /**
     * Intent key for the browse config as JSON, read back in getSearchOverlay when retained data
     * holds no config.
     */
    private static final String KEY_BUNDLE_BROWSE_CONFIG = "KEY_BUNDLE_BROWSE_CONFIG";

    /**
     * Categories shown in the overlay; null until loaded or restored.
     */
    private BrowseRetailCategory[] retailCategories;
    private BrowseConfig browseConfig;
    private ListView overlayList;
    private View loader;
    private BrowseRetailCategoryAdapter adapter;

    public static Intent newIntent(@NotNull Context context, @NotNull Client client, BrowseConfig browseConfig) {
        ODataFilters oDataFilters = new ODataFilters();
        // Base filter is Price GE 0 AND ItemType EQ Retail; category pairs are later added to and
        // removed from this same grouping.
        oDataFilters.setFilterGrouping(new FilterGrouping(ODataFilters.Operator.AND).add("Price", ODataFilters.FilterType.GE, 0).add("ItemType", ODataFilters.FilterType.EQ, "Retail"));
        ODataOrderBy orderByProduct = new ODataOrderBy().appendValue("Name", ODataOrderBy.SortType.ASC);
        return new Intent(context, ProductListActivity.class)
                .putExtra("KEY_BUNDLE_FEED_FILTERS", oDataFilters)
                .putExtra("KEY_BUNDLE_FEED_ORDER_BY", SafeGson.toJson(orderByProduct))
                .putExtra("KEY_BUNDLE_SHOW_SEARCH", true)
                .putExtra("KEY_BUNDLE_TITLE", context.getString(R.string.browse_retail_products))
                .putExtra(KEY_BUNDLE_BROWSE_CONFIG, SafeGson.toJson(browseConfig))
                .putExtra("KEY_BUNDLE_CLIENT", client);
    }

    /**
     * Builds a fresh adapter on every call and hides the loader. It is called with the loaded
     * list, with an empty array when the overlay is skipped, and with null on a failed request.
     */
    private void setItems(BrowseRetailCategory[] items) {
        this.retailCategories = items;
        adapter = new BrowseRetailCategoryAdapter(items);
        overlayList.setAdapter(adapter);
        loader.setVisibility(View.GONE);
    }

    @Override
    protected boolean activityHasOverlay() {
        // The overlay is wanted while categories are not loaded yet or number more than one, and
        // only when no category filter is active. For example, an adapter holding one item gives
        // false whatever the filters are.
        return (adapter == null || adapter.getCount() > 1) &&
                viewModel.getBaseFeedFilters().getFilterGrouping().getFilterPairs(true, "PrimaryCategoryId", "SecondaryCategoryId").isEmpty();
    }

    @Override
    public View getSearchOverlay(ViewGroup parentView) {
        View view = LayoutInflater.from(parentView.getContext()).inflate(R.layout.product_search_overlay, parentView, false);
        overlayList = view.findViewById(R.id.product_category_list);
        loader = view.findViewById(R.id.product_category_loader);

        // Data left by onRetainNonConfigInstance before a configuration change, or null on a fresh
        // start.
        ProductRetainData retained = (ProductRetainData) getLastRetainNonConfigInstance();
        retailCategories = retained == null ? null : retained.retailCategories;
        browseConfig = retained == null ? null : retained.browseConfig;
        // onRetainNonConfigInstance sets only the categories, so the config is normally parsed
        // from the intent again.
        if(browseConfig == null){
            browseConfig = SafeGson.fromJson(getIntent().getStringExtra(KEY_BUNDLE_BROWSE_CONFIG), BrowseConfig.class);
        }
        if (retailCategories != null) {
            setItems(retailCategories);
        }
        else {
            // Categories are requested for the subscriber and location of the last accessed cart,
            // and the request may be cached.
            ExpressCart cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
            MBSubscriberApi.getBrowseRetailCategories(cart.getSubscriberId(), cart.getLocationId(), true,
                    (categories) -> {
                        // When the config enables uncategorized retail and at least one category
                        // arrives, an extra row is appended with the configured uncategorized
                        // label. For example, 3 categories become 4 rows. This branch is checked
                        // first, so a single category plus the extra row still shows the overlay.
                        if(categories != null && categories.length > 0 && browseConfig != null && browseConfig.getBrowsableCatalogItems().isRetailUncategorized()) {
                            List<BrowseRetailCategory> browseRetailCategories = new ArrayList<>();
                            Collections.addAll(browseRetailCategories, categories);

                            BrowseRetailCategory browseRetailCategory = new BrowseRetailCategory();
                            browseRetailCategory.setName(browseConfig.getBrowseLanguage().getRetailUncategorized());
                            browseRetailCategories.add(browseRetailCategory);

                            setItems(browseRetailCategories.toArray(new BrowseRetailCategory[browseRetailCategories.size()]));
                        }
                        else if (categories == null || categories.length <= 1) {
                            // With only one category or none, go straight to the feed
                            setItems(new BrowseRetailCategory[0]);
                            // The empty adapter has count 0, so activityHasOverlay returns false
                            // and the feed is searched directly.
                            runSearch();
                        }
                        else {
                            setItems(categories);
                        }
                    },
                    (error) -> {
                        setItems(null);
                    }).setShouldCache(true);
        }
        overlayList.setOnItemClickListener((a, v, i, l) -> {
            // Both category pairs are removed before one is added, so at most one category filter
            // is ever active.
            BrowseRetailCategory event = adapter.getItem(i);
            setActionBarTitle(event.getName());
            ODataFilters filters = viewModel.getBaseFeedFilters();
            filters.remove("PrimaryCategoryId");
            filters.remove("SecondaryCategoryId");
            if (event.isPrimary()) {
                filters.addOrSet(new FilterPair("PrimaryCategoryId", ODataFilters.FilterType.EQ, event.getId()));
            }
            else if (event.isSecondary()) {
                filters.addOrSet(new FilterPair("SecondaryCategoryId", ODataFilters.FilterType.EQ, event.getId()));
            }
            else {
                // Entries that are neither primary nor secondary filter for a null primary
                // category.
                filters.addOrSet(new FilterPair("PrimaryCategoryId", ODataFilters.FilterType.EQ, null));
            }
            viewModel.setBaseFeedFilters(filters);
            runSearch();
        });
        // Both the parent and the overlay are raised to toolbar elevation.
        ViewCompat.setElevation(parentView, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
        ViewCompat.setElevation(view, getResources().getDimensionPixelSize(R.dimen.toolbar_elevation));
        return view;
    }

    @Override
    public void onBackPressed() {
        // With a category filter active, back clears it, restores the original title, hides the
        // empty view and reopens the overlay. Otherwise back closes the activity.
        if (!viewModel.getBaseFeedFilters().getFilterGrouping().getFilterPairs(true, "PrimaryCategoryId", "SecondaryCategoryId")
                .isEmpty()) {
            ODataFilters filters = viewModel.getBaseFeedFilters();
            filters.remove("PrimaryCategoryId");
            filters.remove("SecondaryCategoryId");
            viewModel.setBaseFeedFilters(filters);
            setActionBarTitle(viewModel.getTitleString());
            emptyView.setVisibility(View.GONE);
            showOverlay(true);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    public Object onRetainNonConfigInstance() {
        // Wraps the base class's retained data and adds the categories, so a rotation reuses them
        // instead of fetching again.
        ProductRetainData retainData = new ProductRetainData((RetainData) super.onRetainNonConfigInstance());
        retainData.retailCategories = retailCategories;
        return retainData;
    }

    public void setActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    /**
     * Extends the base retained data with the category list; the constructor copies the base
     * fields only when the base returned non-null data.
     */
    private class ProductRetainData extends RetainData {

        BrowseRetailCategory[] retailCategories;
        BrowseConfig browseConfig;

        ProductRetainData(RetainData data) {
            super();
            if (data != null) {
                this.feedFilters = data.feedFilters;
                this.client = data.client;
                this.showSearch = data.showSearch;
                this.titleString = data.titleString;
                this.totalNumberOfItems = data.totalNumberOfItems;
            }
        }
    }
}
