/*
 * Category picker wired to a callback repository. onCreate and the empty screen's reload button
 * both call requestCategories, which shows the loader before the repository replies through
 * onServiceCategoriesRetrieved or onServiceCategoriesError. A click builds an OData filter for the
 * chosen category and starts the catalog feed under request code 1. onActivityResult then passes
 * any result other than a cancel up to the caller.
 */
package com.galrelor.express.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.pos.odata.FilterGrouping;
import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.browse.BrowseServiceCategory;
import com.galrelor.express.databinding.ActivityServiceCategoryBinding;
import com.galrelor.express.ui.adapters.ServiceCategoryAdapter;
import com.galrelor.express.ui.viewmodels.ServiceCategoryViewModel;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.ServiceCategoryRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Retail browse step for services: lists the site's service categories grouped by type; picking one
 * opens the catalog feed of that category's services for the client. A result from the feed (cart
 * finished, or no cart) closes this screen with the same result.
 */
public class ServiceCategoryActivity extends BaseActivity implements ServiceCategoryRepository.CallbackHolder {

    /**
     * Key for the client that is passed on to the catalog feed; it is read back from this screen's
     * intent on every click.
     */
    private static final String CLIENT_EXTRA = "client_extra";

    private ActivityServiceCategoryBinding binding;
    /**
     * Created with this activity as its callback holder while the activity is constructed, before
     * onCreate runs; replies come back through the callback methods below.
     */
    private final ServiceCategoryRepository repository = new ServiceCategoryRepository(this);

    public static Intent newIntent(Context context, Client client) {
        return new Intent(context, ServiceCategoryActivity.class).putExtra(CLIENT_EXTRA, client);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityServiceCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.browseEmptyScreen.viewReloadButton.setOnClickListener(view -> requestCategories());
        // Requested on every onCreate, including after recreation, because the list is not kept
        // across it.
        requestCategories();
    }

    private void requestCategories() {
        binding.activityServiceCategoryLoader.setVisibility(View.VISIBLE);
        binding.browseEmptyScreen.getRoot().setVisibility(View.GONE);
        repository.requestCategories();
    }

    @Override
    public void onServiceCategoriesRetrieved(BrowseServiceCategory[] serviceCategories) {
        // The loader is hidden whatever came back, and a null array is treated like an empty one.
        binding.activityServiceCategoryLoader.setVisibility(View.GONE);
        List<ServiceCategoryViewModel> categories = new ArrayList<>();
        if (serviceCategories != null) {
            for (BrowseServiceCategory category : serviceCategories) {
                categories.add(POSUtils.convertFromBrowseServiceCategory(getResources(), category));
            }
        }
        // The empty screen with its reload button shows when no categories came back; the adapter
        // is still set, with an empty list.
        binding.browseEmptyScreen.getRoot().setVisibility(categories.isEmpty() ? View.VISIBLE : View.GONE);
        // Each reply sets a new adapter, so after a reload only the latest categories are shown.
        binding.recyclerView.setAdapter(new ServiceCategoryAdapter(categories, this::onServiceCategoryClicked));
    }

    @Override
    public void onServiceCategoriesError(VolleyError error) {
        binding.activityServiceCategoryLoader.setVisibility(View.GONE);
        // Errors show the same empty screen as an empty result, so the reload button retries both
        // cases.
        binding.browseEmptyScreen.getRoot().setVisibility(View.VISIBLE);
    }

    private void onServiceCategoryClicked(ServiceCategoryViewModel category) {
        ODataFilters filters = new ODataFilters();
        // All three conditions must hold: a price of at least 0, an item type of Service, and the
        // clicked category's id. For example, a category with id 12 gives a feed of services in
        // category 12 priced 0 or more.
        filters.setFilterGrouping(new FilterGrouping(ODataFilters.Operator.AND)
                .add(ODataFilters.PRICE, ODataFilters.FilterType.GE, 0)
                .add(ODataFilters.ITEM_TYPE, ODataFilters.FilterType.EQ, "Service")
                .add(ODataFilters.SERVICE_CATEGORY_ID, ODataFilters.FilterType.EQ, category.serviceCategoryId));
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(CatalogFeedListActivity.newIntent(this, filters,
                (Client) getIntent().getSerializableExtra(CLIENT_EXTRA), false, category.name), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK or any custom code closes this screen and passes the code on without the data
        // intent; only RESULT_CANCELED, such as Back from the feed, keeps the category list open.
        if (requestCode == 1 && resultCode != RESULT_CANCELED) {
            setResult(resultCode);
            finish();
        }
    }
}
