/*
 * Loads a client's unpaid schedule items, groups them into reconciliation items and hands them,
 * with the pricing options for each, to a UI listener. Loading starts in either constructor. The
 * first passes caller-supplied items straight to fetchAspos; the second fetches unpaids in a time
 * window through fetchUnpaids and then calls fetchAspos. fetchAspos asks for account payment
 * options, parseAspos turns each option into a pre-priced item, and parseUnpaidsResponse groups
 * the remaining items by category key into the shared reconciliations list. Loading then either
 * ends in finishedLoadingReconciliationItems or passes first through
 * autoSelectSinglePricingOptionIfAvailable. propertyChangedCallback keeps enableAddToCart in step
 * with every item, and getItemsForCart turns the finished selections into cart requests.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;

import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.pos.browse.BrowseServiceCategory;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;
import com.galrelor.android.api.sales.model.pos.schedule.AccountScheduleItemPaymentOption;
import com.galrelor.android.api.sales.model.pos.schedule.AddCartScheduleItemRequest;
import com.galrelor.android.api.sales.model.pos.schedule.CartAccountScheduleItemPayment;
import com.galrelor.android.api.sales.model.pos.schedule.FindAccountScheduleItemPaymentsResponse;
import com.galrelor.android.api.sales.model.pos.schedule.FindScheduleItemPaymentsResponse;
import com.galrelor.android.api.sales.model.pos.schedule.IntendedScheduleItemPayment;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItemAccountPaymentSearchRequest;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItemId;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItemPaymentOption;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.ui.mappers.CatalogFeedItemMapper;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.CatalogRepository;
import com.galrelor.mbbizsdk.repositories.ServiceCategoryRepository;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ReconcileUnpaidsViewModel {

    /**
     * Callbacks to the UI: reconciliationsLoaded ends a load, pricingOptionsLoaded answers
     * getPricingOptionsForReconciliationItem, noReconciliations reports an empty item list, and
     * errorRetrievingAspos reports a failed account-option request, after which loading still goes
     * on with the plain unpaids.
     */
    public interface ReconciliationsLoadedListener {
        void reconciliationsLoaded(List<ReconciliationItemViewModel> reconciliations);
        void pricingOptionsLoaded(List<PricingOptionsCategoryViewModel> pricingOptions);
        void noReconciliations();
        void errorRetrievingAspos();
    }

    public final Client client;

    /**
     * The first constructor sets -1 and null here, so isDefaultScheduleItemToReconcile can't match
     * and nothing is preselected in that mode.
     */
    public final int selectedUnpaidId;
    public final String selectedUnpaidType;
    public final int subscriberId;
    public final int locationId;
    /**
     * Passed to getUnpaids as the search window; both are null in the first constructor, which
     * never calls fetchUnpaids itself.
     */
    private final Calendar startTime;
    private final Calendar endTime;

    public final String packageCategoryName;
    public final String contractCategoryName;

    public final boolean skippable;

    /**
     * True only in the second constructor; it is passed to UnpaidScheduleItemViewModel in
     * createUnpaidScheduleViewModel and turns on the single-option auto-select in
     * parseUnpaidsResponse.
     */
    public final boolean specificReconcile;

    /**
     * Set while unpaids and account options load and cleared by continueWithUnpaids,
     * finishedLoadingReconciliationItems or the fetchUnpaids error path.
     */
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public final ObservableBoolean errorLoadingUnpaids = new ObservableBoolean(false);
    /**
     * Set by getPricingOptionsForReconciliationItem and cleared when its options arrive for the
     * current item or the request fails.
     */
    public final ObservableBoolean loadingPricingOptions = new ObservableBoolean(false);
    public final ObservableBoolean enableAddToCart = new ObservableBoolean(false);

    private int catalogItemQuantity;
    private ReconcileUnpaidsViewModel.ReconciliationsLoadedListener listener;
    private List<ReconciliationItemViewModel> reconciliations;
    private ServiceCategoryRepository serviceCategoryRepository;
    private BrowseServiceCategory[] serviceCategories;
    /**
     * Callbacks waiting on the one in-flight category request; only the first one queued starts
     * the request, and completePendingCategoryCallbacks runs them all.
     */
    private final List<TaskCallback> pendingCategoryCallbacks = new ArrayList<>();
    private ReconciliationItemViewModel currentlySelectedReconciliationItem = null;
    /**
     * Options already used in the cart, skipped by parseAspos; null in the second constructor,
     * which isAspoAlreadyUsedInCart treats as empty.
     */
    private CartAccountScheduleItemPayment[] asposInCart;

    /**
     * Recomputes enableAddToCart when an item reports property id 56 or 49, and is also called
     * directly with 49 after each new item is added. Add to cart is enabled only when every item
     * is reconcilable and at least one has unpaids selected. For example, A reconcilable with a
     * selection and B reconcilable without one gives true, but if B is not reconcilable the result
     * is false.
     */
    final Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(final Observable sender, final int propertyId) {
            if (!(sender instanceof ReconciliationItemViewModel) ||
                (propertyId != 56 && propertyId != 49))
                return;

            // Fast path: while enabled, a sender that is no longer reconcilable is enough to
            // disable, so the full scan is skipped.
            if(enableAddToCart.get()) {
                if (!((ReconciliationItemViewModel) sender).isReconcilable()) {
                    enableAddToCart.set(false);
                    return;
                }
            }

            boolean enable = false;
            // reconciliations is always assigned before any item is wired to this callback, so it
            // is non-null here.
            for (ReconciliationItemViewModel rvm : reconciliations) {
                if (!rvm.isReconcilable()) {
                    enableAddToCart.set(false);
                    return;
                }
                // Once one selected item is found, enable stays true, but the loop keeps going so
                // that a later non-reconcilable item can still disable.
                if (enable || rvm.isUnpaidsSelected()) {
                    enable = true;
                }
            }
            enableAddToCart.set(enable);
        }
    };

    /**
     * Sorts items whose first unpaid is forceSelected ahead of the rest, because rhs is compared
     * before lhs. get(0) relies on every item having at least one unpaid, which both parse methods
     * ensure by building items only from non-empty lists.
     */
    final Comparator<ReconciliationItemViewModel> isForceSelected = (lhs, rhs) -> Boolean.compare(rhs.getUnpaidItems().get(0).forceSelected, lhs.getUnpaidItems().get(0).forceSelected);

    /**
     * Starts from items the caller already holds and skips options already in the cart. Loading
     * begins here, before a listener can be registered. An empty or fully filtered list therefore
     * reaches continueWithUnpaids with no listener and ends as errorLoadingUnpaids, not
     * noReconciliations.
     */
    public ReconcileUnpaidsViewModel(final Client client, final int locationId, final String packageCategoryName, final String contractCategoryName, final boolean skippable, CartAccountScheduleItemPayment[] asposInCart, ScheduleItem... scheduleItems) {
        this.client = client;
        this.selectedUnpaidId = -1;
        this.selectedUnpaidType = null;
        // Integer.parseInt throws NumberFormatException if the site id is not a decimal integer.
        this.subscriberId = Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId());
        this.locationId = locationId;
        this.startTime = null;
        this.endTime = null;

        this.packageCategoryName = packageCategoryName;
        this.contractCategoryName = contractCategoryName;

        this.skippable = skippable;

        this.asposInCart = asposInCart;

        specificReconcile = false;

        fetchAspos(Arrays.asList(scheduleItems));
    }

    /**
     * Specific mode: fetches the client's unpaids in startTime..endTime and preselects the item
     * that matches selectedUnpaidId and selectedUnpaidType.
     */
    public ReconcileUnpaidsViewModel(final Client client, final int locationId,
                                     final int selectedUnpaidId, final String selectedUnpaidType,
                                     final Calendar startTime, final Calendar endTime,
                                     final String packageCategoryName, final String contractCategoryName,
                                     final boolean skippable) {
        this.client = client;
        this.selectedUnpaidId = selectedUnpaidId;
        this.selectedUnpaidType = selectedUnpaidType;
        this.subscriberId = Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId());
        this.locationId = locationId;
        this.startTime = startTime;
        this.endTime = endTime;

        this.packageCategoryName = packageCategoryName;
        this.contractCategoryName = contractCategoryName;

        this.skippable = skippable;

        specificReconcile = true;
        fetchUnpaids();
    }

    /**
     * Empty input ends the load with no items. The listener hears noReconciliations if one is
     * registered; otherwise the empty result is shown as errorLoadingUnpaids.
     */
    private void continueWithUnpaids(List<ScheduleItem> unappliedDeals) {
        if(!unappliedDeals.isEmpty()) {
            parseUnpaidsResponse(unappliedDeals);
        } else {
            if(listener != null) {
                listener.noReconciliations();
                loading.set(false);
            } else {
                errorLoadingUnpaids.set(true);
                loading.set(false);
            }
        }
    }

    /**
     * Only builds and wires the item, with the account option preselected as its pricing option;
     * the caller adds it to reconciliations and triggers the enable recompute.
     */
    private ReconciliationItemViewModel createAndAddReconciliationItemViewModel(List<UnpaidScheduleItemViewModel> unpaids, AccountScheduleItemPaymentOption aspo) {
        final ReconciliationItemViewModel reconciliationItemViewModel = new ReconciliationItemViewModel(unpaids);
        reconciliationItemViewModel.setSelectedPricingOption(CatalogFeedItemMapper.toAccountPricingOptionViewModel(aspo.getAccountScheduleItemPayment()));
        reconciliationItemViewModel.addOnPropertyChangedCallback(propertyChangedCallback);
        return reconciliationItemViewModel;
    }

    /**
     * Items created here pass specificReconcile as the last argument. parseUnpaidsResponse passes
     * the default-selection flag in that place.
     */
    private UnpaidScheduleItemViewModel createUnpaidScheduleViewModel(ScheduleItem scheduleItem) {
        final boolean isDefaultSelected = isDefaultScheduleItemToReconcile(scheduleItem.getId());
        return new UnpaidScheduleItemViewModel(scheduleItem, isDefaultSelected, true, specificReconcile);
    }

    /**
     * Asks the server which account payment options cover the given items. Without appointment
     * checkout permission, appointments and add-ons are dropped first. An empty list skips the
     * request. A response with no options, or a failed request, sends the whole list to
     * continueWithUnpaids; otherwise parseAspos splits it.
     */
    private void fetchAspos(List<ScheduleItem> scheduleItems){
        if(!SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToCheckOutAppointments) {
            scheduleItems = filterOutAppointmentsAndAddons(scheduleItems);
        }
        if(scheduleItems.isEmpty()) {
            continueWithUnpaids(scheduleItems);
            return;
        }
        loading.set(true);

        ScheduleItemAccountPaymentSearchRequest[] scheduleItemRequests = new ScheduleItemAccountPaymentSearchRequest[scheduleItems.size()];
        for(int i = 0; i < scheduleItems.size(); i++){
            scheduleItemRequests[i] = new ScheduleItemAccountPaymentSearchRequest();
            scheduleItemRequests[i].setScheduleItemPaymentSearchType(0);
            scheduleItemRequests[i].setScheduleItemId(scheduleItems.get(i).getId());
            // The random search id is the only link between request and response: each option
            // names the search ids it applies to, and parseAspos maps them back through
            // findScheduleItemRequestWithLink.
            scheduleItemRequests[i].setScheduleItemSearchId(UUID.randomUUID().toString());
        }

        // scheduleItems may be reassigned above, so it is not effectively final; these final
        // copies let the anonymous listener capture it.
        final List<ScheduleItem> finalScheduleItems = scheduleItems;
        final ScheduleItemAccountPaymentSearchRequest[] finalScheduleItemRequests = scheduleItemRequests;
        CatalogRepository.getInstance()
                .getAccountScheduleItemPricingOptions(subscriberId, client.getID(), locationId, scheduleItemRequests,
                new SDKUtilities.TaggedCompletionListener<FindAccountScheduleItemPaymentsResponse>() {
                    @Override
                    public void onTaggedData(final FindAccountScheduleItemPaymentsResponse serverResponse, final Object tag) {
                        if(serverResponse.getAccountScheduleItemPaymentOptions().length > 0){
                            parseAspos(finalScheduleItems, finalScheduleItemRequests, serverResponse);
                        } else {
                            continueWithUnpaids(finalScheduleItems);
                        }
                    }

                    @Override
                    public void onErrorResponse(final VolleyError volleyError) {
                        if(listener != null){
                            listener.errorRetrievingAspos();
                        }
                        continueWithUnpaids(finalScheduleItems);
                    }

                });
    }

    /**
     * Keeps items whose type is neither "Appointment" nor "AddOn", in their original order; a null
     * type is kept.
     */
    private List<ScheduleItem> filterOutAppointmentsAndAddons(final List<ScheduleItem> scheduleItems){
        List<ScheduleItem> filteredScheduleItems = new ArrayList<>();
        for(ScheduleItem scheduleItem: scheduleItems){
            if(!"Appointment".equals(scheduleItem.getId().getType()) && !"AddOn".equals(scheduleItem.getId().getType())){
                filteredScheduleItems.add(scheduleItem);
            }
        }
        return filteredScheduleItems;
    }

    @Nullable
    private ScheduleItemAccountPaymentSearchRequest findScheduleItemRequestWithLink(final ScheduleItemAccountPaymentSearchRequest[] scheduleItemRequests, final String link) {
        for(ScheduleItemAccountPaymentSearchRequest scheduleItemRequest: scheduleItemRequests){
            if(scheduleItemRequest.getScheduleItemSearchId().equals(link)){
                return scheduleItemRequest;
            }
        }
        return null;
    }

    @Nullable
    private ScheduleItem findScheduleItemWithId(final List<ScheduleItem> scheduleItems, final ScheduleItemId itemId) {
        for(ScheduleItem scheduleItem: scheduleItems){
            // Matches on both the numeric id and the type.
            if(scheduleItem.getId().getId() == itemId.getId() && Objects.equals(scheduleItem.getId().getType(), itemId.getType())){
                return scheduleItem;
            }
        }
        return null;
    }

    private void finishedFetchingPricingOptions(final List<PricingOptionsCategoryViewModel> pricingOptions){
        if(listener != null) {
            listener.pricingOptionsLoaded(pricingOptions);
        }
        loadingPricingOptions.set(false);
    }

    private void finishedLoadingReconciliationItems(){
        if(listener != null) {
            listener.reconciliationsLoaded(reconciliations);
        }
        loading.set(false);
    }

    /**
     * Reads "AddOnAppointmentId" metadata from the "AppointmentScheduleItem" template. It returns
     * null when either is missing, and Integer.parseInt throws NumberFormatException on a
     * non-numeric value.
     */
    private Integer getAddOnId(ScheduleItem unpaidSchedule) {
        final ItemMetadata itemMetadata = CartItemUtil.getMetadataFromTemplate(CartItemUtil.getTemplate(unpaidSchedule.getTemplates(), "AppointmentScheduleItem"), "AddOnAppointmentId");
        if (itemMetadata != null && !(itemMetadata.getValue() == null)) {
            return Integer.parseInt(itemMetadata.getValue());
        }
        return null;
    }

    /**
     * Builds the grouping key for parseUnpaidsResponse. With service category 3, session type 12
     * and staff 7 it gives "3-12-7" when per-staff pricing is on, "3-12" when it is off or the
     * staff id is null, and "3" when useSessionTypeId is false. The result is never empty.
     */
    private String getCategoryKey(final ScheduleItem scheduleItem, final boolean useSessionTypeId) {
        if(useSessionTypeId) {
            if (SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().usePerStaffPricing() && scheduleItem.getStaffId() != null) {
                return scheduleItem.getServiceCategoryId() + "-" + scheduleItem.getSessionTypeId() + "-" + scheduleItem.getStaffId();
            }
            return scheduleItem.getServiceCategoryId() + "-" + scheduleItem.getSessionTypeId();
        } else {
            return String.valueOf(scheduleItem.getServiceCategoryId());
        }
    }

    /**
     * Copies the chosen option into the payment of its own subclass and tags it with type 0, 1 or
     * 2. Any other subclass yields a payment with nothing set.
     */
    private IntendedScheduleItemPayment getIntendedPayment(@NotNull PricingOptionViewModel selectedPricingOption) {
        final IntendedScheduleItemPayment intendedPayment = new IntendedScheduleItemPayment();
        if(selectedPricingOption instanceof CatalogItemPricingOptionViewModel){
            intendedPayment.setCatalogItem(((CatalogItemPricingOptionViewModel) selectedPricingOption).catalogItem);
            // The quantity comes from the pricing option itself, not from this class's
            // catalogItemQuantity.
            intendedPayment.setCatalogItemQuantity(((CatalogItemPricingOptionViewModel) selectedPricingOption).catalogItemQuantity);
            intendedPayment.setType(0);
        } else if(selectedPricingOption instanceof CatalogPackagePricingOptionViewModel){
            intendedPayment.setCatalogPackage(((CatalogPackagePricingOptionViewModel) selectedPricingOption).catalogPackage);
            intendedPayment.setType(1);
        } else if(selectedPricingOption instanceof AccountPricingOptionViewModel){
            intendedPayment.setAccountScheduleItemPayment(((AccountPricingOptionViewModel) selectedPricingOption).accountScheduleItemPayment);
            intendedPayment.setType(2);
        }
        return intendedPayment;
    }

    /**
     * Only unpaids the user left selected go into the cart request, in list order.
     */
    private ScheduleItem[] getSelectedUnpaids(List<UnpaidScheduleItemViewModel> unpaidItems) {
        final List<ScheduleItem> items = new ArrayList<>();
        for (UnpaidScheduleItemViewModel scheduleItem : unpaidItems) {
            if (scheduleItem.isSelected()) {
                items.add(scheduleItem.getScheduleItem());
            }
        }
        return items.toArray(new ScheduleItem[items.size()]);
    }

    /**
     * Runs the callback once service categories are known, fetching them at most once per wave of
     * callers. It uses the cached field first, then the repository's last result, and only then
     * queues the callback. A failed request still flushes the queue, leaving serviceCategories
     * null so getServiceCategoryName falls back to the type.
     */
    private void getServiceCategories(final TaskCallback callback){
        if (serviceCategories == null || serviceCategories.length == 0){
            if (serviceCategoryRepository == null) {
                serviceCategoryRepository = new ServiceCategoryRepository(new ServiceCategoryRepository.CallbackHolder() {
                    @Override
                    public void onServiceCategoriesError(final VolleyError volleyError) {
                        completePendingCategoryCallbacks();
                    }

                    @Override
                    public void onServiceCategoriesRetrieved(BrowseServiceCategory[] categories) {
                        serviceCategories = categories;
                        completePendingCategoryCallbacks();
                    }
                });
            }
            // This local shadows the field; it is copied into the field only when non-empty.
            BrowseServiceCategory[] serviceCategories = serviceCategoryRepository.getLastReturnedCategories();
            if (serviceCategories == null || serviceCategories.length == 0){
                pendingCategoryCallbacks.add(callback);
                // Only the first queued callback starts a request; later ones wait for the same
                // response.
                if (pendingCategoryCallbacks.size() == 1) {
                    serviceCategoryRepository.requestCategories();
                }
            } else {
                this.serviceCategories = serviceCategories;
                callback.onTaskComplete();
            }
        } else {
            callback.onTaskComplete();
        }
    }

    private void completePendingCategoryCallbacks() {
        // Copies and clears the queue before running callbacks. A callback that calls
        // getServiceCategories again then queues into a fresh list and starts a new request
        // instead of changing the list being iterated.
        final List<TaskCallback> callbacks = new ArrayList<>(pendingCategoryCallbacks);
        pendingCategoryCallbacks.clear();
        for (TaskCallback pending : callbacks) {
            pending.onTaskComplete();
        }
    }

    /**
     * Returns the name of the fetched category whose id matches. When no category matches or none
     * were fetched, it returns the item's service category type.
     */
    private String getServiceCategoryName(CatalogItem itemInPackage) {
        if (serviceCategories != null) {
            for (BrowseServiceCategory bsc : serviceCategories){
                if (itemInPackage.getServiceCategoryId() == bsc.getId()) {
                    return bsc.getName();
                }
            }
        }
        return itemInPackage.getServiceCategoryType();
    }

    /**
     * Compares the account schedule item payments with equals, so an option counts as used when
     * any cart entry holds an equal payment.
     */
    private boolean isAspoAlreadyUsedInCart(final AccountScheduleItemPaymentOption accountScheduleItemPaymentOption) {
        if (asposInCart != null){
            for (CartAccountScheduleItemPayment caspo : asposInCart) {
                if (caspo.getAccountScheduleItemPayment().equals(accountScheduleItemPaymentOption.getAccountScheduleItemPayment())) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isDefaultScheduleItemToReconcile(final ScheduleItemId scheduleItemId){
        return (scheduleItemId.getId() == selectedUnpaidId && scheduleItemId.getType().equals(selectedUnpaidType));
    }

    /**
     * Splits the items between account options and plain unpaids. Each option not already in the
     * cart claims the still-unclaimed items whose search ids it lists. Example: with items A, B,
     * C, option 1 listing A and B and option 2 listing B and C, option 1 gets A and B and option 2
     * gets only C. Unclaimed items go on to parseUnpaidsResponse, which appends to the same list.
     */
    private synchronized void parseAspos(final List<ScheduleItem> scheduleItems, final ScheduleItemAccountPaymentSearchRequest[] scheduleItemRequests, final FindAccountScheduleItemPaymentsResponse serverResponse) {
        final List<ScheduleItem> unappliedDeals = new ArrayList<>(scheduleItems);

        // reconciliations is reset here, and parseUnpaidsResponse then adds to it instead of
        // creating a new list.
        reconciliations = new ArrayList<>();
        for(AccountScheduleItemPaymentOption acspo: serverResponse.getAccountScheduleItemPaymentOptions()){
            if(isAspoAlreadyUsedInCart(acspo)){
                continue;
            }
            final List<UnpaidScheduleItemViewModel> unpaids = new ArrayList<>();
            for(String applicableSearchId: acspo.getApplicableScheduleItems()){
                final ScheduleItemAccountPaymentSearchRequest matchedScheduleItemRequest = findScheduleItemRequestWithLink(scheduleItemRequests, applicableSearchId);
                if(matchedScheduleItemRequest != null){
                    final ScheduleItem scheduleItemInUnpaids = findScheduleItemWithId(unappliedDeals, matchedScheduleItemRequest.getScheduleItemId());
                    if(scheduleItemInUnpaids != null){
                        unappliedDeals.remove(scheduleItemInUnpaids);

                        unpaids.add(createUnpaidScheduleViewModel(scheduleItemInUnpaids));
                    }
                }
            }
            if(!unpaids.isEmpty()){
                final ReconciliationItemViewModel newReconciliationItem = createAndAddReconciliationItemViewModel(unpaids, acspo);
                reconciliations.add(newReconciliationItem);
                // Recomputes enableAddToCart to include the new item, since its own callback only
                // fires on later changes.
                propertyChangedCallback.onPropertyChanged(newReconciliationItem, 49);
            }
        }
        parseUnpaidsResponse(unappliedDeals);
    }

    /**
     * Groups pricing options under category names in the order each name is first seen. A catalog
     * item goes under its service category name, a contract package under contractCategoryName,
     * and any other package under packageCategoryName. Example: item(Yoga), package, item(Yoga)
     * gives [Yoga: 2 options, packageCategoryName: 1 option]. A null or empty name becomes a null
     * category name.
     */
    private List<PricingOptionsCategoryViewModel> parsePricingOptionResponse(final FindScheduleItemPaymentsResponse serverResponse) {

        ScheduleItemPaymentOption[] response = serverResponse.getScheduleItemPaymentOptions();
        Map<String, ArrayList<PricingOptionViewModel>> pricingToScheduleItemMap = new HashMap<String, ArrayList<PricingOptionViewModel>>();
        List<String> categoryNames = new ArrayList<>();
        for (ScheduleItemPaymentOption pricingOption : response) {
            CatalogItem catalogItem = pricingOption.getCatalogItem();
            int catalogItemQuantity = pricingOption.getCatalogItemQuantity();
            String catName;
            if (catalogItem != null) {
                catName = getServiceCategoryName(catalogItem);
            } else {
                CatalogPackage catalogPackage = pricingOption.getCatalogPackage();

                if (catalogPackage != null && catalogPackage.isContract()) {
                    catName = contractCategoryName;
                } else {
                    catName = packageCategoryName;
                }
            }

            ArrayList<PricingOptionViewModel> pricingOptions;
            // HashMap allows a null key, so a null category name is grouped like any other name.
            if (pricingToScheduleItemMap.containsKey(catName)) {
                pricingOptions = pricingToScheduleItemMap.get(catName);
            } else {
                pricingOptions = new ArrayList<>();
                pricingToScheduleItemMap.put(catName, pricingOptions);
                categoryNames.add(catName);
            }
            pricingOptions.add(CatalogFeedItemMapper.toPricingOptionViewModel(catalogItem, catalogItemQuantity, pricingOption.getCatalogPackage()));
        }

        final int numCategories = categoryNames.size();
        List<PricingOptionsCategoryViewModel> pricingOptionsCategories = new ArrayList<>(numCategories);
        for (int i = 0; i < numCategories; i++) {
            String catName = categoryNames.get(i);
            List<PricingOptionViewModel> pricingOptions = pricingToScheduleItemMap.get(catName);
            if (Strings.isNullOrEmpty(catName)) {
                catName = null;
            }
            pricingOptionsCategories.add(new PricingOptionsCategoryViewModel(catName, pricingOptions));
        }

        return pricingOptionsCategories;
    }

    /**
     * Groups the remaining unpaids by category key into new items. It skips items at other
     * locations, and skips appointments and add-ons when the staff can't check them out. Classes
     * group by service category alone; every other type also groups by session type. The list is
     * sorted, and specific mode then tries auto-selection before the load finishes.
     */
    private synchronized void parseUnpaidsResponse(final List<ScheduleItem> unpaids) {
        HashMap<String, ArrayList<UnpaidScheduleItemViewModel>> unpaidMap = new HashMap<>();
        for(ScheduleItem unpaid: unpaids){
            if(locationId != unpaid.getLocationId()) {
                continue;
            }
            boolean useSessionTypeId = false;
            String categoryKey = "";
            if("Class".equals(unpaid.getId().getType())) {
                categoryKey = getCategoryKey(unpaid, false);
            } else if("Appointment".equals(unpaid.getId().getType()) || "AddOn".equals(unpaid.getId().getType())) {
                if(SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToCheckOutAppointments) {
                    categoryKey = getCategoryKey(unpaid, true);
                }
            } else {
                categoryKey = getCategoryKey(unpaid, true);
            }
            // An empty key only occurs for an appointment or add-on that was skipped for lack of
            // permission.
            if(categoryKey.isEmpty()) {
                continue;
            }
            ArrayList<UnpaidScheduleItemViewModel> listOfUnpaidsForCategory;
            if(unpaidMap.containsKey(categoryKey)){
                listOfUnpaidsForCategory = unpaidMap.get(categoryKey);
            } else {
                listOfUnpaidsForCategory = new ArrayList<>();
                unpaidMap.put(categoryKey,listOfUnpaidsForCategory);
            }
            boolean isDefaultScheduleItemToReconcile = isDefaultScheduleItemToReconcile(unpaid.getId());
            // When the selected unpaid is an appointment, an add-on whose metadata names that
            // appointment id is preselected along with it.
            if(!isDefaultScheduleItemToReconcile && "Appointment".equals(selectedUnpaidType)){
                Integer addOnId = getAddOnId(unpaid);
                if (addOnId != null && addOnId == selectedUnpaidId){
                    isDefaultScheduleItemToReconcile = true;
                }
            }
            // The default-selection flag is passed twice, so a preselected item also gets true as
            // the fourth argument.
            listOfUnpaidsForCategory.add(new UnpaidScheduleItemViewModel(unpaid, isDefaultScheduleItemToReconcile, true, isDefaultScheduleItemToReconcile));
        }

        // HashMap key order is unspecified, so the new groups arrive in no set order. The stable
        // sort below only moves force-selected groups to the front.
        Set<String> keys = unpaidMap.keySet();
        if(reconciliations == null){
            reconciliations = new ArrayList<>(keys.size());
        }
        for(String key: keys){
            ReconciliationItemViewModel newReconciliationItem = new ReconciliationItemViewModel(unpaidMap.get(key));
            newReconciliationItem.addOnPropertyChangedCallback(propertyChangedCallback);
            reconciliations.add(newReconciliationItem);
            propertyChangedCallback.onPropertyChanged(newReconciliationItem, 49);
        }
        Collections.sort(reconciliations, isForceSelected);

        // Auto-selection only runs in specific mode with at least one item; otherwise the load
        // finishes now.
        if(!reconciliations.isEmpty() && specificReconcile) {
            autoSelectSinglePricingOptionIfAvailable();
        } else {
            finishedLoadingReconciliationItems();
        }
    }

    /**
     * For each reconciliation item without a selected pricing option, fetches its pricing options
     * and auto-selects the only one if exactly one is available.
     */
    private void autoSelectSinglePricingOptionIfAvailable() {
        final List<ReconciliationItemViewModel> reconciliationsToLoad = reconciliations;
        // Starts at the item count and is decremented once per item, right away for preselected
        // items or when that item's pricing request ends, so only the final decrement fires
        // finishedLoadingReconciliationItems.
        final AtomicInteger pendingCount = new AtomicInteger(reconciliationsToLoad.size());
        for (final ReconciliationItemViewModel current : reconciliationsToLoad) {
            if (current.getSelectedPricingOption() != null) {
                if (pendingCount.decrementAndGet() <= 0) {
                    finishedLoadingReconciliationItems();
                    // Reaching zero here means every item has already been counted, so the loop
                    // stops.
                    break;
                }
                continue;
            }

            // Uses every unpaid in the group, not only the selected ones as in
            // getPricingOptionsForReconciliationItem.
            final List<ScheduleItem> items = new LinkedList<>();
            for (final UnpaidScheduleItemViewModel x : current.getUnpaidItems()) {
                items.add(x.getScheduleItem());
            }

            getServiceCategories(new TaskCallback() {
                @Override
                public void onTaskComplete(Object result) {
                    CatalogRepository.getInstance().getPricingOptions(subscriberId, client.getID(), locationId, items.toArray(new ScheduleItem[items.size()]), new SDKUtilities.TaggedCompletionListener<FindScheduleItemPaymentsResponse>() {

                        @Override
                        public void onTaggedData(FindScheduleItemPaymentsResponse serverResponse, Object tag) {
                            final List<PricingOptionsCategoryViewModel> pricingOptions = parsePricingOptionResponse(serverResponse);
                            // Acts only when exactly one category holds exactly one option. It
                            // then selects all unpaids, caches the options, picks that option and
                            // expands the item; any other response leaves the item unchanged.
                            if (pricingOptions.size() == 1 && pricingOptions.get(0).getPricingOptions().size() == 1) {
                                for (final UnpaidScheduleItemViewModel x : current.getUnpaidItems()) {
                                    x.setSelected(true);
                                }

                                current.setLastValidPricingOptions(pricingOptions);
                                current.setSelectedPricingOption(pricingOptions.get(0).getPricingOptions().get(0));
                                current.setCollapsed(false);
                            }
                            if (pendingCount.decrementAndGet() <= 0)
                                finishedLoadingReconciliationItems();
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            if (pendingCount.decrementAndGet() <= 0)
                                finishedLoadingReconciliationItems();
                        }
                    });
                }
            });
        }
    }

    /**
     * The guard only checks reconciliations. After a failed request it is still null, so a later
     * call retries.
     */
    public void fetchUnpaids() {
        // Unpaids are only fetched once; later calls are ignored.
        if(!(reconciliations != null)){
            loading.set(true);
            CatalogRepository.getInstance()
                    .getUnpaids(0, subscriberId, locationId, client.getID(), startTime, endTime, new SDKUtilities.TaggedCompletionListener<ScheduleItem[]>() {
                        @Override
                        public void onTaggedData(ScheduleItem[] serverResponse, Object tag) {
                            // The server's items still pass through fetchAspos, which may filter
                            // out appointments and add-ons.
                            fetchAspos(Arrays.asList(serverResponse));
                        }

                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            errorLoadingUnpaids.set(true);
                            loading.set(false);
                        }
                    });
        }
    }

    public int getCatalogItemQuantity() {
        return catalogItemQuantity;
    }

    public ReconciliationItemViewModel getCurrentlySelectedReconciliationItem() {
        return currentlySelectedReconciliationItem;
    }

    /**
     * Get the list of reconciliation items that should be added to the cart.
     *
     * This includes every reconciliation item that has a selected pricing option.
     */
    public synchronized AddCartScheduleItemRequest[] getItemsForCart() {
        final List<AddCartScheduleItemRequest> itemsForCart = new ArrayList<>(reconciliations.size());
        for (final ReconciliationItemViewModel current : reconciliations) {
            final PricingOptionViewModel pricingOption = current.getSelectedPricingOption();
            if (pricingOption != null) {
                final AddCartScheduleItemRequest request = new AddCartScheduleItemRequest();
                request.setScheduleItems(getSelectedUnpaids(current.getUnpaidItems()));
                request.setIntendedScheduleItemPayment(getIntendedPayment(pricingOption));
                itemsForCart.add(request);
            }
        }
        return itemsForCart.toArray(new AddCartScheduleItemRequest[itemsForCart.size()]);
    }

    /**
     * Loads the options for one item and marks it current. Cached options are delivered at once.
     * Otherwise the item's selected unpaids are priced after service categories are ready, and the
     * result is cached on the item. It reaches the listener only if this item is still current, so
     * a late reply for an earlier item is cached but not shown.
     */
    public void getPricingOptionsForReconciliationItem(final ReconciliationItemViewModel reconciliationItem) {
        loadingPricingOptions.set(true);
        currentlySelectedReconciliationItem = reconciliationItem;
        if(currentlySelectedReconciliationItem.hasLastValidPricingOptions()){
            finishedFetchingPricingOptions(currentlySelectedReconciliationItem.getLastValidPricingOptions());
            return;
        }

        final List<ScheduleItem> items = new LinkedList<>();
        for (final UnpaidScheduleItemViewModel x : reconciliationItem.getUnpaidItems()) {
            if (x.isSelected()) {
                items.add(x.getScheduleItem());
            }
        }
        
        getServiceCategories(new TaskCallback() {
            @Override
            public void onTaskComplete(Object result) {
                CatalogRepository.getInstance().getPricingOptions(subscriberId, client.getID(), locationId, items.toArray(new ScheduleItem[items.size()]), new SDKUtilities.TaggedCompletionListener<FindScheduleItemPaymentsResponse>() {

                    @Override
                    public void onTaggedData(FindScheduleItemPaymentsResponse serverResponse, Object tag) {
                        final List<PricingOptionsCategoryViewModel> pricingOptionCategories = parsePricingOptionResponse(serverResponse);
                        reconciliationItem.setLastValidPricingOptions(pricingOptionCategories);
                        if (currentlySelectedReconciliationItem == reconciliationItem) {
                            finishedFetchingPricingOptions(pricingOptionCategories);
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failure only clears the loading flag; the listener gets no callback.
                        loadingPricingOptions.set(false);
                    }
                });
            }
        });
    }

    /**
     * Returns the live list, null until a load has parsed results.
     */
    public synchronized List<ReconciliationItemViewModel> getReconciliations() {
        return reconciliations;
    }

    /**
     * Replaces any earlier listener; only one is held at a time.
     */
    public void registerReconciliationsLoadedListener(@NotNull final ReconcileUnpaidsViewModel.ReconciliationsLoadedListener listener) {
        this.listener = listener;
    }

    public void setCatalogItemQuantity(int catalogItemQuantity) {
        this.catalogItemQuantity = catalogItemQuantity;
    }

    /**
     * With no listener, an empty load sets errorLoadingUnpaids instead of calling
     * noReconciliations, and other results are dropped.
     */
    public void unregisterReconciliationsLoadedListener() {
        this.listener = null;
    }
}
