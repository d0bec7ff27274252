/*
 * Shows a paged, searchable list of catalog items for one client and lets the user add items to
 * the current cart. Startup extras feed a saved-state view model, which runs the catalog queries
 * and reports results back through listener callbacks that fill the recycler adapter. Scrolling
 * near the end asks the view model for the next page, and typing in the search bar only rewrites
 * the stored filters until a search is run. Row clicks either open a commission or gift-card
 * dialog or add the item directly, retrying once with filled-in metadata when the server rejects
 * it. Cart changes drive the checkout button, and a finished cart screen closes this one with the
 * same result.
 */
package com.galrelor.express.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.MBApiErrorResponse;
import com.galrelor.android.api.sales.model.pos.ODataFilters;
import com.galrelor.android.api.sales.model.pos.ODataOrderBy;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.odata.FilterGrouping;
import com.galrelor.android.api.sales.model.pos.odata.FilterPair;
import com.galrelor.android.api.sales.util.MBApiErrorResponseExtKt;
import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.ui.adapters.CatalogFeedItemListAdapter;
import com.galrelor.express.ui.dialogs.CommissionDialog;
import com.galrelor.express.ui.dialogs.GiftCardIdDialog;
import com.galrelor.express.ui.interfaces.ClientListener;
import com.galrelor.express.ui.interfaces.ExposableClient;
import com.galrelor.express.ui.viewmodels.CatalogFeedViewModel;
import com.galrelor.express.ui.views.RetailBottomButton;
import com.galrelor.express.ui.views.ToolbarCartView;
import com.galrelor.express.util.ExpressViewUtils;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.express.util.Utilities;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Plays four roles at once: receiver of view-model feed callbacks, click handler for adapter rows,
 * source of the current client for registered listeners, and listener on the cart manager's cart.
 */
public class CatalogFeedListActivity extends BaseActivity implements CatalogFeedViewModel.CallbackHolder,
    CatalogFeedItemListAdapter.OnItemClickListener, ExposableClient, ExpressCart.CartListener {
    /**
     * Used for both the slide-in and slide-out overlay animations.
     */
    private static final long OVERLAY_ANIM_DURATION_MS = 400;
    private static final String TAG_CATALOG_REPOSITORY = "TAG_CATALOG_REPOSITORY";
    /**
     * With attempts starting at 0, "attempts++ < 1" lets exactly one remedied retry through: the
     * first error sees 0 and retries, and the second sees 1 and gives up.
     */
    private static final int MAX_RETRY_ADD_ATTEMPTS = 1;

    protected TextView emptyView;
    protected CatalogFeedViewModel viewModel;
    protected View searchDivider;
    private SwipeRefreshLayout swipeRefreshLayout; // find on load
    private ToolbarCartView toolbarCartView; // will be created for you
    private CatalogFeedItemListAdapter catalogFeedListAdapter;
    private View clearButton;
    private View searchContainer;
    private View connectionErrorView;
    private View fullscreenLoader;
    private RetailBottomButton checkoutButton;
    private RecyclerView catalogFeedList;
    /**
     * Counts add-to-cart failures for the current selection; reset to 0 on each direct add and
     * after a success that followed a retry.
     */
    private int attempts = 0;
    private EditText searchEditTextView;
    private ViewGroup searchOverlayContainer;

    /**
     * The item sent in the latest add request, kept so an error callback can patch its metadata
     * and send it again.
     */
    @Nullable
    private CatalogItemOrPackageContainer lastAddedItem;

    /**
     * Listeners that receive the client, added through register and removed through unregister.
     */
    private Set<ClientListener> clientListeners = new HashSet<>();
    /**
     * Tracks whether the search overlay is logically shown; getAndSet lets showOverlay act only
     * when the state really flips.
     */
    private AtomicBoolean overlayIsShown = new AtomicBoolean(false);

    public static Intent newIntent(
        Context context,
        ODataFilters feedFilters,
        ODataOrderBy orderBy,
        Client client,
        boolean showSearch,
        String titleString
    ) {
        // Builds the base intent first, then adds the sort order as a JSON string only when one
        // was given, so callers without ordering get no order-by extra.
        Intent intent = newIntent(context, feedFilters, client, showSearch, titleString);
        if (orderBy != null) {
            intent.putExtra("KEY_BUNDLE_FEED_ORDER_BY", SafeGson.toJson(orderBy));
        }
        return intent;
    }

    public static Intent newIntent(Context context, ODataFilters feedFilters, Client client, boolean showSearch,
                                   String titleString) {
        // Extra keys here must match what the view model's SavedStateHandle reads, since onCreate
        // passes these extras as the handle's defaults.
        return new Intent(context, CatalogFeedListActivity.class)
            .putExtra("KEY_BUNDLE_FEED_FILTERS", feedFilters)
            .putExtra("KEY_BUNDLE_SHOW_SEARCH", showSearch)
            .putExtra("KEY_BUNDLE_TITLE", titleString)
            .putExtra("KEY_BUNDLE_CLIENT", client);
    }

    /**
     * If all the errors are Metadata Rule Failures, then attempt to fill in the missing metadata to apply
     * to the cart item before trying to add it again.
     *
     * @param item            the existing cart item
     * @param minusCartErrors errors from the original add attempt
     * @return modified cart item
     */
    @Nullable
    private static CatalogItemOrPackageContainer attemptToRemedyErrors(
        @Nullable CatalogItemOrPackageContainer item,
        @NotNull MBApiErrorResponse[] minusCartErrors) {

        // A remedy is tried only when every error is a metadata rule failure; any other error type
        // returns null so the caller shows the generic error instead.
        if (item != null && item.getItem() != null && ArraysKt.all(minusCartErrors,
            error -> MBApiErrorResponseExtKt.getErrorCode(error) == MBApiErrorResponse.ErrorCode.METADATA_RULE_FAILURE)) {
            List<Pair<String, String>> expectedMetadata = ArraysKt.map(minusCartErrors, MBApiErrorResponseExtKt::getExpectedMetadata);
            // Each error must name the metadata it expected; if any error yields no expected pair,
            // the item cannot be fixed and null is returned.
            if (CollectionsKt.any(expectedMetadata, metadata -> metadata == null)) {
                return null;
            }
            // Gathers the metadata entries of all the item's templates into one list so an
            // expected key is searched across every template.
            List<ItemMetadata> metadataList = ArraysKt.flatMap(
                item.getItem().getTemplates(),
                template -> Arrays.asList(template.getMetadata()));
            // Example: an error expecting the pair ("Color", "Red") finds the entry whose key is
            // "Color" and sets its value to "Red"; a key found in no template aborts with null.
            for (Pair<String, String> metadata : expectedMetadata) {
                ItemMetadata toEdit = CollectionsKt.firstOrNull(metadataList,
                    toCheck -> metadata.getFirst().equals(toCheck.getKey()));
                if (toEdit == null) {
                    return null;
                } else {
                    // Edits the item's metadata in place, so the returned item is the same object
                    // that was passed in, now carrying the expected values.
                    toEdit.setValue(metadata.getSecond());
                }
            }
            return item;
        }
        return null;
    }

    private void hookItUpAndInitializeData() {
        //If this is not the first time we've initialized the activity,
        //then we previous or retained data and we need to check what state the api is in
        //to determine what UI to show and what listeners to call as we won't get the callbacks.
        //otherwise, we will actually initialize the ui with data and call the api.
        viewModel.setListener(this);

        // The view model outlives the activity, so a recreated screen must read its state rather
        // than wait for callbacks that already fired.
        if (!viewModel.hasApiBeenRunOnce()) {
            if (activityHasOverlay()) {
                //If its the first time opening the activity and there
                //is an overlay, we will show the overlay before firing an api request
                //to avoid getting data we don't need.
                searchOverlayContainer.setVisibility(View.VISIBLE);
                overlayIsShown.set(true);
            } else {
                // Switches the adapter to its loading state before the first request so the list
                // shows progress instead of an empty view.
                catalogFeedListAdapter.setLoading();
                catalogFeedListAdapter.notifyDataSetChanged();
                runSearch();
            }
        } else {
            if (viewModel.isApiRunning()) {
                // A request still in flight will report through the listener set above, so only
                // the spinner needs restoring here.
                swipeRefreshLayout.setRefreshing(true);
            } else if (viewModel.hasApiBeenRunOnce()) {
                setItems(viewModel.getAllItems());
            }
        }
    }

    private boolean isCategorySelected() {
        // Checks for null at each step, so a feed without base filters or without a filter
        // grouping counts as no category.
        FilterGrouping grouping = viewModel.getBaseFeedFilters() != null ? viewModel.getBaseFeedFilters().getFilterGrouping() : null;
        return grouping != null && (grouping.getFirstValue("PrimaryCategoryId") != null || grouping.getFirstValue("SecondaryCategoryId") != null);
    }

    private void launchCartActivity() {
        Intent intent = CartActivity.newIntent(this, viewModel.getClient());
        // Request code 1 is matched in onActivityResult to close this screen when the cart flow
        // succeeds.
        startActivityForResult(intent, 1);
    }

    private void setItems(List<CatalogItemOrPackageContainer> items) {
        if (catalogFeedListAdapter == null) {
            catalogFeedListAdapter = new CatalogFeedItemListAdapter();
            catalogFeedListAdapter.setOnItemClickListener(this);
            // The trailing loading row stays while fewer items are held than the server total; for
            // example 20 of 45 items shows it, and 45 of 45 hides it.
            catalogFeedListAdapter.setShowLoadingMore(items.size() == viewModel.getTotalNumberItems() ? false : true);
            catalogFeedListAdapter.setItems(items);
            catalogFeedList.setAdapter(catalogFeedListAdapter);
        } else {
            catalogFeedListAdapter.setShowLoadingMore(items.size() == viewModel.getTotalNumberItems() ? false : true);
            catalogFeedListAdapter.setItems(items);
            catalogFeedListAdapter.notifyDataSetChanged();
        }

        // Empty view and empty message are set together, so a zero-item result always shows
        // explanatory text.
        emptyView.setVisibility(items.size() == 0 ? View.VISIBLE : View.GONE);

        if (items.size() == 0) {
            // Uses the first "Name" filter value as the label, giving a "no results for X"
            // message, and falls back to the generic message when there is none.
            String filterLabel = viewModel.getBaseFeedFilters().getFilterGrouping() != null ? (String) viewModel.getBaseFeedFilters().getFilterGrouping().getFirstValue("Name") : null;
            String noItemMessage = filterLabel == null ? getString(R.string.no_results_found) : getString(R.string.no_results_for_x, filterLabel);
            emptyView.setText(noItemMessage);
        }

        // Both loaders are cleared because a search may have been started under either the
        // pull-to-refresh spinner or the fullscreen overlay.
        swipeRefreshLayout.setRefreshing(false);
        fullscreenLoader.setVisibility(View.GONE);
    }

    private void setUpToolbar() {
        setTitle(viewModel.getTitleString());

        // The cart badge view is built in code and added to the right end of the layout's toolbar
        // rather than inflated from XML.
        toolbarCartView = new ToolbarCartView(this);
        toolbarCartView.setClient(viewModel.getClient(), false);
        toolbarCartView.onCartUpdate();
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.RIGHT;
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        toolbar.addView(toolbarCartView, params);

        toolbarCartView.setOnClickListener(view -> {
            // With no cart to open, this screen closes and returns RESULT_NO_CART to its caller.
            if (SDKCartManagerProvider.getCartManager().getLastAccessedCart() != null) {
                BehaviorLogger.logInteraction("Retail", "Browse: ToolbarCartView From Search List Clicked");


                launchCartActivity();
            } else {
                setResult(ShoppingCartActivity.RESULT_NO_CART);
                finish();
            }
        });
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        catalogFeedList.setLayoutManager(layoutManager);

        DividerItemDecoration dividerItemDecoration =
            new DividerItemDecoration(this, layoutManager.getOrientation());
        catalogFeedList.addItemDecoration(dividerItemDecoration);

        catalogFeedList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can reach the end of the list, so upward scrolls never
                // trigger a page load.
                if (dy > 0) {
                    boolean isRefreshing = swipeRefreshLayout.isRefreshing();
                    // Skips paging while a refresh runs or while the adapter shows its full-screen
                    // loader, so one load cannot overlap another.
                    if (!isRefreshing && !catalogFeedListAdapter.isFullLoader()) {
                        int visibleItemCount = layoutManager.getChildCount();
                        int totalItemCount = layoutManager.getItemCount();
                        int lastVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        // Leaves out the loading row when counting items; for example 21 rows with
                        // the loader visible means 20 real items, and paging stops if the total is
                        // 20.
                        int listSize =
                            totalItemCount - (catalogFeedListAdapter.isShowLoadingMore() ? 1 : 0);
                        if (listSize >= viewModel.getTotalNumberItems()) {
                            return;
                        }

                        // Despite its name, lastVisibleItemPosition holds the first visible
                        // position; for example first position 12 plus 9 visible children reaches
                        // 21 total rows and requests the next page.
                        if ((visibleItemCount + lastVisibleItemPosition) >= totalItemCount) {
                            catalogFeedListAdapter.setShowLoadingMore(true);
                            viewModel.getNextPage(viewModel.getBaseFeedFilters(),
                                viewModel.getBaseOrderBy(), Long.parseLong(viewModel.getClient().getID()));
                        }
                    }
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // An empty adapter is attached up front so runSearch and hookItUpAndInitializeData can
        // call it before any results arrive; setItems reuses it afterward.
        catalogFeedListAdapter = new CatalogFeedItemListAdapter();
        catalogFeedListAdapter.setOnItemClickListener(this);
        catalogFeedList.setAdapter(catalogFeedListAdapter);
    }

    private void setupSearchBar() {
        searchEditTextView.clearFocus();
        // The keyboard's search action is the only key that runs a query; editing the text alone
        // does not.
        ExpressViewUtils.attachSafeEditTextActionListener(searchEditTextView, new TaskCallback<TextView>() {
            @Override
            public void onTaskComplete(TextView input) {
                runSearch();
            }
        }, EditorInfo.IME_ACTION_SEARCH);

        searchEditTextView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rewrites the stored filters without sending a request, so the
                // next search uses the latest text.
                enableSearch(s);
            }
        });


        // The overlay opens only when the field gains focus while empty, and losing focus closes
        // it.
        searchEditTextView.setOnFocusChangeListener(
            (view, hasFocus) -> showOverlay(hasFocus && searchEditTextView.getText().length() == 0));

        clearButton.setOnClickListener(view -> {
            searchEditTextView.setText("");
            searchEditTextView.requestFocus();
            clearButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            Utilities.showSoftKeyboard(searchEditTextView);

            // With a category in place, clearing the text reruns the query so the list returns to
            // the unfiltered category contents.
            if (isCategorySelected()) {
                runSearch();
            }
        });

        // The overlay content comes from the getSearchOverlay hook; with none supplied, no overlay
        // view or click handler is added.
        View searchOverlay = getSearchOverlay(searchOverlayContainer);
        if (searchOverlay != null) {
            searchOverlayContainer.addView(searchOverlay);
            searchOverlayContainer.setOnClickListener(view -> runSearch());
        }
    }

    private void enableSearch(CharSequence s) {
        ODataFilters feedFilters = viewModel.getBaseFeedFilters();
        // Old name and barcode filters are removed first so each new text replaces the previous
        // term instead of adding to it.
        feedFilters.remove("Name");
        feedFilters.remove("BarcodeId");

        String sString = s.toString().trim();

        // Text that is empty or only spaces adds no filter, which leaves the base feed unfiltered
        // by name or barcode.
        if (!sString.isEmpty()) {
            // Example: typing "soap" adds one OR group matching items whose Name or BarcodeId
            // contains "soap".
            FilterGrouping innerFilter = new FilterGrouping(ODataFilters.Operator.OR);
            innerFilter.add(new FilterPair("Name", ODataFilters.FilterType.CONTAINS, sString))
                .add(new FilterPair("BarcodeId", ODataFilters.FilterType.CONTAINS, sString));

            feedFilters.addOrSet(innerFilter);
        }

        viewModel.setBaseFeedFilters(feedFilters);

        // Uses the untrimmed length, so text made only of spaces still shows the clear button even
        // though it adds no filter.
        final boolean clearButtonVisibility = searchEditTextView.getVisibility() == View.VISIBLE && s.length() != 0;

        clearButton.setVisibility(clearButtonVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Hook that returns false here, which skips every overlay branch in this class.
     */
    protected boolean activityHasOverlay() {
        return false;
    }

    /**
     * Hook that supplies the overlay content; returning null leaves the overlay container empty.
     */
    public View getSearchOverlay(ViewGroup searchOverlayContainer) {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A successful return from the cart screen (request code 1) is passed up to this screen's
        // caller, and this screen closes.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCartUpdate() {
        updateCheckoutButton();
    }

    @Override
    public void onCatalogFeedResponse(@NotNull List<CatalogItemOrPackageContainer> feedItems, int totalResults) {
        // The total is stored before setItems because setItems compares the item count against it
        // to decide on the loading row.
        viewModel.setTotalNumberItems(totalResults);
        setItems(feedItems);
    }

    @Override
    public void onCatalogFeedResponseError(VolleyError error) {
        // Shows the reload layout and clears both loaders; the reload button in that layout reruns
        // the search.
        connectionErrorView.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setRefreshing(false);
        fullscreenLoader.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog_feed_list);
        viewModel =
            new ViewModelProvider(this, new AbstractSavedStateViewModelFactory(this, getIntent().getExtras()) {
                @NonNull
                @Override
                protected <T extends ViewModel> T create(@NonNull String key,
                                                         @NonNull Class<T> modelClass,
                                                         @NonNull SavedStateHandle handle) {
                    return (T) new CatalogFeedViewModel(handle);
                }
            }).get(CatalogFeedViewModel.class);

        setUpToolbar();
        catalogFeedList = findViewById(R.id.catalog_feed_list);
        // Must run before hookItUpAndInitializeData, which uses the adapter created here.
        setupRecyclerView();


        swipeRefreshLayout = findViewById(R.id.catalog_feed_swipe_refresh_layout);
        emptyView = findViewById(R.id.empty_view);
        connectionErrorView = findViewById(R.id.browse_favorites_error_layout);
        findViewById(R.id.view_reload_button).setOnClickListener(view -> runSearch());

        fullscreenLoader = findViewById(R.id.catalog_feed_loading_overlay);
        searchContainer = findViewById(R.id.catalog_feed_search_layout);
        clearButton = findViewById(R.id.catalog_feed_search_clear_button);
        checkoutButton = findViewById(R.id.catalog_feed_checkout_button);

        checkoutButton.setOnClickListener(view -> {
            // Matches the toolbar cart button: with no cart, the screen returns RESULT_NO_CART and
            // closes.
            if (SDKCartManagerProvider.getCartManager().getLastAccessedCart() != null) {
                BehaviorLogger.logInteraction("Retail", "Browse: Checkout Button From Search List Clicked");
                launchCartActivity();
            } else {
                setResult(ShoppingCartActivity.RESULT_NO_CART);
                finish();
            }
        });

        swipeRefreshLayout.setOnRefreshListener(this::runSearch);

        searchEditTextView = findViewById(R.id.catalog_feed_search_bar);
        searchDivider = findViewById(R.id.search_bar_divider);
        searchOverlayContainer = findViewById(R.id.catalog_feed_search_overlay);

        setupSearchBar();
        showSearch(viewModel.getShowSearch());
        // Runs last because it may start a search that touches the views found above.
        hookItUpAndInitializeData();
    }

    @Override
    public void onItemAddedToCart(ExpressCart expressCart) {
        // A success after a remedied retry resets the counter for the next add.
        if (attempts > 0) {
            attempts = 0;
            viewModel.getAllItems();
        }
        updateCheckoutButton();
        // Hides the fullscreen loader shown when the add started.
        fullscreenLoader.setVisibility(View.GONE);
    }

    @Override
    public void onItemAddedToCartError(@NotNull MBApiErrorResponse[] errors) {
        // The counter is incremented on every error, so after one retry later errors fall through
        // to the toast; an empty error array never retries.
        if (attempts++ < MAX_RETRY_ADD_ATTEMPTS && errors.length > 0) {
            CatalogItemOrPackageContainer remediatedItem = attemptToRemedyErrors(lastAddedItem, errors);
            if (remediatedItem != null) {
                // Stores the patched item as the latest add so a further error works on the same
                // object.
                viewModel.addItemToCart(lastAddedItem = remediatedItem);
                return;
            }
        }

        updateCheckoutButton();
        Toast.makeText(this, getString(R.string.server_error_dialog_message), Toast.LENGTH_SHORT).show();
        fullscreenLoader.setVisibility(View.GONE);
    }

    @Override
    public void onItemClicked(CatalogItemOrPackageContainer selectedItem) {
        boolean mustSelectCommission = SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isForceCommissionSelection();
        // Commission selection comes first when the site forces it and the item has a commission
        // recipient template; otherwise a gift card lacking an ID opens its dialog.
        if (mustSelectCommission && POSUtils.getCommissionRecipientTemplate(selectedItem) != null) {
            CommissionDialog.newInstance(viewModel.getClient(), selectedItem, true)
                .show(getSupportFragmentManager(), CommissionDialog.class.getName());
        } else if (POSUtils.isOrHasGiftCardWithNoID(selectedItem)) {
            GiftCardIdDialog.newInstance(selectedItem)
                .show(getSupportFragmentManager(), GiftCardIdDialog.class.getName());
        } else {
            // Only the direct path resets the retry counter and shows the loader; the dialogs
            // handle their own adds.
            attempts = 0;
            fullscreenLoader.setVisibility(View.VISIBLE);
            viewModel.addItemToCart(lastAddedItem = selectedItem);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with register in onResume so cart callbacks reach only a visible screen.
        SDKCartManagerProvider.getCartManager().unregister(this);

        // The listener is dropped only when finishing; a recreated activity sets it again in
        // hookItUpAndInitializeData.
        if (isFinishing()) {
            viewModel.setListener(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKCartManagerProvider.getCartManager().register(this);
        // The cart may have changed while another screen was in front, so the button is refreshed
        // on each resume.
        updateCheckoutButton();
        ExpressCart cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
        if (viewModel.hasLocationChanged(cart)) {
            viewModel.initializeFromCart(cart);
            // An open overlay postpones the refresh; the next search run from the overlay or
            // search bar picks up the new location.
            if (!activityHasOverlay() || !overlayIsShown.get()) {
                //If there is no overlay then we have been sitting in this activity
                //while the location changed so we want to refresh the data.
                fullscreenLoader.setVisibility(View.VISIBLE);
                runSearch();
            }
        }
    }

    @Override
    public void register(ClientListener listener) {
        clientListeners.add(listener);
        // A new listener gets the current client at once instead of waiting for a change.
        listener.onClientChanged(viewModel.getClient());
    }

    protected void runSearch() {
        // The swipe spinner is shown only when no other loader is visible, so two progress
        // indicators never appear together.
        if (!catalogFeedListAdapter.isFullLoader() && fullscreenLoader.getVisibility() != View.VISIBLE) {
            swipeRefreshLayout.setRefreshing(true);
        }

        // Until the response brings the real total, this value keeps the scroll listener's "all
        // items loaded" check from stopping paging early.
        viewModel.setTotalNumberItems(Integer.MAX_VALUE);
        if (!catalogFeedListAdapter.isFullLoader()) {
            catalogFeedListAdapter.setShowLoadingMore(false);
        }
        emptyView.setVisibility(View.GONE);
        connectionErrorView.setVisibility(View.GONE);

        viewModel.initialSearch(viewModel.getBaseFeedFilters(), viewModel.getBaseOrderBy(),
            Long.parseLong(viewModel.getClient().getID()));

        // Running a search also closes the keyboard, drops focus and collapses the overlay, so the
        // results are visible.
        Utilities.hideSoftKeyboard(searchEditTextView);
        searchEditTextView.clearFocus();
        showOverlay(false);
    }

    protected void showOverlay(boolean shouldShowOverlay) {
        // Slides the overlay in only on a hidden-to-shown change; repeated calls while it is shown
        // do nothing.
        if (activityHasOverlay() && shouldShowOverlay && !overlayIsShown.getAndSet(true)) {
            searchOverlayContainer.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
            anim.setDuration(OVERLAY_ANIM_DURATION_MS);
            searchOverlayContainer.startAnimation(anim);
        } else if (!shouldShowOverlay && overlayIsShown.getAndSet(false)) {
            searchOverlayContainer.setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
            anim.setDuration(OVERLAY_ANIM_DURATION_MS);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // If the overlay was shown again during the slide-out, the flag is true and
                    // the container stays visible.
                    if (!overlayIsShown.get()) {
                        searchOverlayContainer.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            searchOverlayContainer.startAnimation(anim);
        }
    }

    public void showSearch(boolean shouldShowSearch) {
        searchEditTextView.setVisibility(shouldShowSearch ? View.VISIBLE : View.GONE);
        searchDivider.setVisibility(shouldShowSearch ? View.VISIBLE : View.GONE);
        // The clear button appears only when the search bar is shown and already holds text.
        clearButton.setVisibility(
            shouldShowSearch && searchEditTextView.getText().length() != 0 ? View.VISIBLE : View.GONE);
        if (!shouldShowSearch) {
            searchOverlayContainer.setVisibility(View.GONE);
        }
        // Elevation separates the search bar from the list only when the bar is visible.
        ViewCompat.setElevation(searchContainer, shouldShowSearch ?
            getResources().getDimensionPixelSize(R.dimen.toolbar_elevation) : 0);
    }

    @Override
    public void unregister(ClientListener listener) {
        clientListeners.remove(listener);
    }

    public void updateCheckoutButton() {
        // Returns early when the button view has not been found yet.
        if (checkoutButton != null) {
            ExpressCart cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
            // A missing cart and an empty cart both hide the button; otherwise it shows the cart
            // total in currency format.
            if (cart == null) {
                checkoutButton.setVisibility(View.GONE);
            } else if (cart.getCartItemCount() == 0) {
                checkoutButton.setVisibility(View.GONE);
            } else {
                checkoutButton.setVisibility(View.VISIBLE);
                checkoutButton.setButtonText(getString(R.string.checkout_with_cart_total,
                    NumberUtils.convertValueToCurrencyFormat(cart.getCartTotal())));
            }
        }
    }

    /**
     * Plain holder for the item total, filters, order, client, title and search flag, with
     * package-visible fields and no logic.
     */
    protected class RetainData {
        int totalNumberOfItems;
        ODataFilters feedFilters;
        ODataOrderBy feedOrderBy;
        Client client;
        String titleString;
        boolean showSearch;
    }
}
