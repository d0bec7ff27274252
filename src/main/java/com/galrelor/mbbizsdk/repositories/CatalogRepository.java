/*
 * Builds catalog and schedule-item queries for the subscriber API and returns results through
 * tagged completion listeners. The list and search methods fill a FeedFilters with item types, a
 * favorite or contract flag, or a name or barcode, then share performSearch. performSearch turns a
 * page number into skip/top, takes site and location from the last accessed cart or else from
 * configuration, and wraps each result as an ISaleItem. The pricing-option and unpaid methods take
 * site and location from their callers. One shared instance lives in a static field that
 * getInstance creates lazily and setInstance can replace.
 */
package com.galrelor.mbbizsdk.repositories;

import com.galrelor.android.api.sales.model.pos.FeedFilters;
import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.android.api.sales.model.pos.odata.FilterGrouping;
import com.galrelor.android.api.sales.model.pos.schedule.FindAccountScheduleItemPaymentsResponse;
import com.galrelor.android.api.sales.model.pos.schedule.FindScheduleItemPaymentsResponse;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItemAccountPaymentSearchRequest;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItemPaymentSearchRequest;
import com.galrelor.android.api.sales.model.pos.schedule.UnpaidScheduleItemsFilter;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ICatalogRepository;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogPackage;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * The item-type strings below must match the values the feed filter expects, since they are sent
 * as given.
 */
public class CatalogRepository implements ICatalogRepository {
    private static final String PACKAGE_ITEMTYPE = "Package";
    public static final String PRODUCTS_ITEMTYPE = "Retail";
    public static final String SERVICE_ITEMTYPE = "ServicePricingOption";
    /**
     * Page size for paged feed and unpaid requests.
     */
    private static final int PER_PAGE_COUNT = 20;
    private static CatalogRepository instance;

    public CatalogRepository() {
    }

    @Override
    public void getContract(ISaleItem item, Client client, SDKUtilities.TaggedCompletionListener<ISaleItem> listener) {
        getContract(item, client.getID(), listener);
    }

    /**
     * Package lookup for one item, tagged with null. The item id and client id are parsed as
     * numbers, so non-numeric ids throw before the request.
     */
    public void getContract(ISaleItem item, String clientId, SDKUtilities.TaggedCompletionListener<ISaleItem> listener) {
        ExpressCart cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();

        IMBOConfig config = SDKMBOConfigProvider.getInstance();

        int site, location;

        // A cart, when present, decides which subscriber and location the lookup runs against;
        // configuration is only the fallback.
        if(cart == null) {
            site = Integer.parseInt(config.getSite().getId());
            location = Integer.parseInt(config.getLocation().getId());
        } else {
            site = cart.getSubscriberId();
            location = cart.getLocationId();
        }

        long client = Long.parseLong(clientId);

        MBSubscriberApi.getCatalogPackage(site, location, Integer.parseInt(item.getId()), client, data -> {
            listener.onTaggedData(new ExpressCatalogPackage(data), null);
        }, error -> {
            listener.onErrorResponse(error);
        }).setShouldCache(false);
    }

    /**
     * Lazily creates the shared instance; the null check is not synchronized, so concurrent first
     * calls may each construct one.
     */
    public static CatalogRepository getInstance() {
        if(instance == null) {
            instance = new CatalogRepository();
        }

        return instance;
    }

    /**
     * Shared feed query for every list and search method. For example, page 3 gives skip 40 and
     * top 20, page 1 gives skip 0 and top 20, and page 0 or -1 gives skip 0 and top 100.
     */
    private void performSearch(FeedFilters filters, int page, Client client, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        // A page of zero or less asks for one larger batch from the start
        int skip = page > 0 ? (page - 1) * PER_PAGE_COUNT : 0;
        int top = page <= 0 ? 100 : PER_PAGE_COUNT;

        IMBOConfig config = SDKMBOConfigProvider.getInstance();

        ExpressCart cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();

        int site, location;

        // Same site/location choice as getContract, so catalog searches follow the last accessed
        // cart when one exists.
        if(cart == null) {
            site = Integer.parseInt(config.getSite().getId());
            location = Integer.parseInt(config.getLocation().getId());
        } else {
            site = cart.getSubscriberId();
            location = cart.getLocationId();
        }

        // The client id is parsed as a long here, while the pricing and unpaid methods parse
        // theirs as an int. The null passed before skip is left unset, and caching is not changed
        // on this request.
        MBSubscriberApi.getCatalogFeed(site, location, Long.parseLong(client.getID()), filters, null, skip, top, resp -> {
            ArrayList<ISaleItem> saleItems = new ArrayList<>();

            if(resp.getItems() != null) {
                // A container may carry an item, a package, both or neither. Both yield two
                // entries and neither yields none, so the list can be longer or shorter than the
                // returned item count.
                for(CatalogItemOrPackageContainer item : resp.getItems()) {
                    if(item.getItem() != null) {
                        saleItems.add(new ExpressCatalogItem(item.getItem()));
                    }

                    if(item.getPackage() != null) {
                        saleItems.add(new ExpressCatalogPackage(item.getPackage()));
                    }
                }
            }

            // The response count goes out as the tag, so callers receive it next to the page of
            // items. A null item list still yields an empty list, not null.
            listener.onTaggedData(saleItems, resp.getCount());
        },
        error -> listener.onErrorResponse(error));
    }

    /**
     * Replaces the shared instance, for example with a subclass, so later getInstance calls return
     * it.
     */
    public static void setInstance(CatalogRepository instance){
        CatalogRepository.instance = instance;
    }

    @Override
    public void getAccountScheduleItemPricingOptions(int site, String client, int location, ScheduleItemAccountPaymentSearchRequest[] requests, SDKUtilities.TaggedCompletionListener<FindAccountScheduleItemPaymentsResponse> listener) {
        MBSubscriberApi.postAccountScheduleItemPricingOptions(site, location, Integer.parseInt(client), requests, result -> {
            listener.onTaggedData(result, null);
        }, error -> {
            listener.onErrorResponse(error);
        }).setShouldCache(false);
    }

    /**
     * Packages restricted to those that have a contract; getContractsAndPackages and getPackages
     * build the same filter without the contract flag.
     */
    public void getContracts(int page, Client client, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add(PACKAGE_ITEMTYPE);
        FeedFilters filters = new FeedFilters();
        filters.setItemTypes(itemTypes);
        filters.setHasContract(true);

        performSearch(filters, page, client, listener);
    }

    public void getContractsAndPackages(int page, Client client, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add(PACKAGE_ITEMTYPE);
        FeedFilters filters = new FeedFilters();
        filters.setItemTypes(itemTypes);

        performSearch(filters, page, client, listener);
    }

    @Override
    public void getFavoriteProducts(int page, Client client, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add(PRODUCTS_ITEMTYPE);
        FeedFilters filters = new FeedFilters();
        filters.setItemTypes(itemTypes);
        filters.setFavorite(true);

        // Adds a Price >= 0 condition in its own AND group, which only favorite products get; the
        // other favorite queries send no price condition.
        filters.addOrSet(new FilterGrouping(ODataFilters.Operator.AND).add("Price", ODataFilters.FilterType.GE, 0d));

        performSearch(filters, page, client, listener);
    }

    /**
     * Favorite retail items and service pricing options in one feed query, paged like the others.
     */
    public void getFavoriteProductsAndServices(int page, Client client, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add(PRODUCTS_ITEMTYPE);
        itemTypes.add(SERVICE_ITEMTYPE);
        FeedFilters filters = new FeedFilters();
        filters.setItemTypes(itemTypes);
        filters.setFavorite(true);

        performSearch(filters, page, client, listener);
    }

    public void getFavoriteServices(int page, Client client, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add(SERVICE_ITEMTYPE);
        FeedFilters filters = new FeedFilters();
        filters.setItemTypes(itemTypes);
        filters.setFavorite(true);

        performSearch(filters, page, client, listener);
    }

    public void getPackages(int page, Client client, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add(PACKAGE_ITEMTYPE);
        FeedFilters filters = new FeedFilters();
        filters.setItemTypes(itemTypes);

        performSearch(filters, page, client, listener);
    }

    @Override
    public void getPricingOptions(int site, String client, int location, ScheduleItem[] items, SDKUtilities.TaggedCompletionListener<FindScheduleItemPaymentsResponse> listener) {
        ScheduleItemPaymentSearchRequest[] requests = new ScheduleItemPaymentSearchRequest[items.length];

        for(int i = 0; i < items.length; i++) {
            requests[i] = new ScheduleItemPaymentSearchRequest();
            // Every request uses search type 0.
            requests[i].setScheduleItemPaymentSearchType(0);
            requests[i].setScheduleItemId(items[i].getId());
        }

        MBSubscriberApi.postScheduleItemPricingOptions(site, location, Integer.parseInt(client), requests, response -> {
            listener.onTaggedData(response, null);
        }, error -> {
            listener.onErrorResponse(error);
        }).setShouldCache(false);
    }

    @Override
    public void getUnpaids(int page, int site, int location, String client, Calendar startDate, Calendar endDate, SDKUtilities.TaggedCompletionListener<ScheduleItem[]> listener) {
        UnpaidScheduleItemsFilter filter = new UnpaidScheduleItemsFilter();
        filter.setTop(PER_PAGE_COUNT);
        filter.setSkip(page * PER_PAGE_COUNT);
        filter.setLocationIds(new int[] {location});
        filter.setStartDate(CalendarUtils.toLocalDateTime(startDate));
        filter.setEndDate(CalendarUtils.toLocalDateTime(endDate));
        MBSubscriberApi.getUnpaids(site, Integer.parseInt(client), filter, result -> {
            // Only the schedule items from the result reach the listener, with a null tag.
            listener.onTaggedData(result.getScheduleItems(), null);
        }, error -> {
            listener.onErrorResponse(error);
        }).setShouldCache(false);
    }

    /**
     * No item-type filter is set, so every item type is searched. A scan matches by barcode,
     * otherwise by name.
     */
    public void searchAll(int page, Client client, String query, boolean scanned, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        FeedFilters filters = new FeedFilters();

        if(scanned) {
            filters.setBarcodeId(query);
        } else {
            filters.setName(query);
        }

        performSearch(filters, page, client, listener);
    }

    /**
     * The scanned flag is not read; the query always goes into the name filter.
     */
    public void searchContractsAndPackages(int page, Client client, String query, boolean scanned, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add(PACKAGE_ITEMTYPE);
        FeedFilters filters = new FeedFilters();
        filters.setItemTypes(itemTypes);
        filters.setName(query);

        performSearch(filters, page, client, listener);
    }

    public void searchProducts(int page, Client client, String query, boolean scanned, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add(PRODUCTS_ITEMTYPE);

        // Only product searches trim the query, so stray spaces from a scanner or keyboard don't
        // break the match. A null query throws NullPointerException here.
        query = query.trim();
        FeedFilters filters = new FeedFilters();
        filters.setItemTypes(itemTypes);

        if(scanned) {
            filters.setBarcodeId(query);
        } else {
            filters.setName(query);
        }

        performSearch(filters, page, client, listener);
    }

    /**
     * Searches retail items and service pricing options together, by barcode when scanned and by
     * name otherwise, with the query used untrimmed.
     */
    public void searchProductsAndServices(int page, Client client, String query, boolean scanned, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add(PRODUCTS_ITEMTYPE);
        itemTypes.add(SERVICE_ITEMTYPE);
        FeedFilters filters = new FeedFilters();
        filters.setItemTypes(itemTypes);

        if(scanned) {
            filters.setBarcodeId(query);
        } else {
            filters.setName(query);
        }

        performSearch(filters, page, client, listener);
    }

    /**
     * Same as searchProductsAndServices but limited to service pricing options.
     */
    public void searchServices(int page, Client client, String query, boolean scanned, SDKUtilities.TaggedCompletionListener<ArrayList<ISaleItem>> listener) {
        ArrayList<String> itemTypes = new ArrayList<>();
        itemTypes.add(SERVICE_ITEMTYPE);
        FeedFilters filters = new FeedFilters();
        filters.setItemTypes(itemTypes);

        if(scanned) {
            filters.setBarcodeId(query);
        } else {
            filters.setName(query);
        }

        performSearch(filters, page, client, listener);
    }
}
