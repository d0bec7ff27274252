/*
 * Shows a list of favorite sale items using the catalog feed list adapter it extends. Only
 * ExpressCatalogItem entries are kept. Each one becomes a pricing option view model and a catalog
 * container holding the same catalog item. The two lists are built in parallel, so index i in both
 * refers to the same item. The constructor and setItems use the same conversion.
 */
package com.galrelor.express.ui.adapters;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.express.ui.mappers.CatalogFeedItemMapper;
import com.galrelor.express.ui.viewmodels.PricingOptionViewModel;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;

import java.util.ArrayList;
import java.util.List;

public class FavoritesAdapter extends CatalogFeedItemListAdapter {

    public FavoritesAdapter(ArrayList<ISaleItem> items, OnItemClickListener onItemClickListener) {
       // Fills the inherited lists before the click listener is attached.
       convertToViewModels(items);

       setOnItemClickListener(onItemClickListener);
    }

    private void convertToViewModels(ArrayList<ISaleItem> items) {
        // A null list leaves the inherited lists unchanged.
        if (items != null) {
            List<PricingOptionViewModel> pricingOptionViewModels = new ArrayList<>(items.size());
            List<CatalogItemOrPackageContainer> catalogItems = new ArrayList<>(items.size());

            for (ISaleItem item : items) {
                // Entries of any other ISaleItem type are skipped. For example, [catalog A, other
                // B, catalog C] gives two entries in each list, A then C.
                if (item instanceof ExpressCatalogItem) {
                    ExpressCatalogItem catalogItem = (ExpressCatalogItem) item;
                    PricingOptionViewModel pricingOptionViewModel = CatalogFeedItemMapper.toPricingOptionViewModel(catalogItem.getCatalogItem(), null);
                    pricingOptionViewModels.add(pricingOptionViewModel);
                    CatalogItemOrPackageContainer catalogItemOrPackageContainer = new CatalogItemOrPackageContainer();
                    catalogItemOrPackageContainer.setItem(catalogItem.getCatalogItem());
                    catalogItems.add(catalogItemOrPackageContainer);
                }
            }

            // Both inherited lists are replaced together, so their indexes stay aligned.
            this.items = pricingOptionViewModels;
            this.catalogItems = catalogItems;
        }
    }

    /**
     * Rebuilds both lists from new items with the same filter and order as the constructor.
     */
    public void setItems(ArrayList<ISaleItem> items) {
        convertToViewModels(items);
    }

}
