/*
 * Shows a scrollable list of sales grouped under per-day headers, fetched backwards in time in
 * windows of a few days each from the sale repository. refresh() clears everything and starts a
 * chain of getSales calls: an empty window makes the chain step back to an earlier window, a
 * non-empty one is appended through updateSaleListView, and too many empty windows in a row end
 * the chain through stopMakingRequests. Scrolling near the bottom starts a new chain ending the
 * day before the oldest loaded sale. The callActive and noMore flags are shared by these paths to
 * keep requests from overlapping and to stop paging. Filter, location and search controls all lead
 * back into refresh, and setState decides which of the loading overlay, list, swipe spinner and
 * placeholder is visible.
 */
package com.galrelor.express.feature.sales.list.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.RetailEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ActivitySalesReportBinding;
import com.galrelor.express.feature.sales.details.activities.SaleDetailActivity;
import com.galrelor.express.feature.sales.list.SalesFilter;
import com.galrelor.express.feature.sales.list.adapters.SaleListViewRow;
import com.galrelor.express.feature.sales.list.adapters.SalesListAdapter;
import com.galrelor.express.feature.sales.refunds.activities.IssueRefundActivity;
import com.galrelor.express.ui.activities.BaseActivity;
import com.galrelor.express.ui.dialogs.SalesFilterDialog;
import com.galrelor.express.ui.dialogs.SelectLocationDialog;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.ExpressViewUtils;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ISaleRepository;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.repositories.SaleRepository;
import com.squareup.otto.Subscribe;

import platform.StickyHeaderDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SalesReportActivity extends BaseActivity
        implements SalesFilterDialog.FilterUpdateListener, SalesListAdapter.OnItemClickListener {

    /*Start date for each API call will be x days before the end date.*/
    private static final int DAYS_PER_PULL = -5;
    /*Number of items that need to remain in the list view after scrolling before a new call is made to get more sales.*/
    private static final int ITEMS_BEFORE_PULL = 5;
    /*Total number of consecutive failed API calls that may occur before terminating the search for sales. Once there
     have been this many failed API calls in a row, any subsequent call will end the search. This differs from the
      days per pull parameter, which indicates how many days worth of sales data should be returned in each API call.*/
    private static final int MAX_RETRIES = 6;

    private static final String SELECT_LOCATION_DIALOG_TAG = "selectLocationDialog";
    /**
     * Key under which the current filter is saved in onSaveInstanceState and read back in
     * onCreate.
     */
    private static final String SALES_FILTER_BUNDLE_ID = "sales_filter_bundle_id";
    private static final String SALES_FILTER_DIALOG_FRAGMENT_TAG = "sales_filter_dialog_fragment_tag";

    //Number of API retries for the same date range. This number will vary based on if the user has scrolled or not.
    private int apiRetries = 0;
    /**
     * View state codes for setState; only their being distinct matters, each one choosing which of
     * the loading overlay, list, swipe spinner and placeholder are shown.
     */
    private static final int EMPTY_STATE = -1;
    private static final int ERROR_STATE = -2;
    private static final int SUCCESS_STATE = -3;
    private static final int LOADING_STATE = -4;
    private static final int FULL_SCREEN_LOADING_STATE = -5;

    private ISaleRepository saleRepository;
    /**
     * The active sales filter; onFilterUpdated replaces it as a whole, and it survives activity
     * recreation through the saved instance state.
     */
    private SalesFilter filter;

    /**
     * Rows backing the adapter; the same list instance is handed to the adapter in
     * initializeAdapter. Whether it is empty decides between a full placeholder and a snackbar on
     * errors or when a chain ends.
     */
    private List<SaleListViewRow> saleListViewRowList;
    /**
     * Midnight calendars of the days that already have a header row, so each day gets its header
     * only once even when its sales arrive across several pages.
     */
    private List<Calendar> saleListDateHeaders;
    private SalesListAdapter saleListAdapter;

    private ActivitySalesReportBinding binding;

    /**
     * True while a request chain or single-sale lookup is in flight; refresh returns early and
     * scroll paging is skipped while it is set. Success, error and stopMakingRequests clear it.
     */
    private boolean callActive = false;
    /**
     * Set by stopMakingRequests and cleared only by refresh; while set, scrolling no longer pages
     * in older sales.
     */
    private boolean noMore = false;
    /**
     * Set when a sale is completed elsewhere; onResume then reloads the list once and clears it.
     */
    private boolean isDirty = false;

    private MenuItem filterMenuItem;
    private MenuItem locationMenuItem;
    private Drawable locationFilterDefault;
    private Drawable locationFilterOnIcon;

    /**
     * Locations the user may report on; refresh loads it first when it is still empty.
     */
    private ArrayList<Location> allLocations = new ArrayList<>();
    /**
     * The chosen subset of allLocations sent with each request; it starts as all of them.
     */
    private List<Location> selectedLocations = new ArrayList<>();
    private SelectLocationDialog selectLocationDialog;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated through view binding and every view below is reached through
        // binding.
        binding = ActivitySalesReportBinding.inflate(LayoutInflater.from(this), container, false);
        setContentView(binding.getRoot());

        saleRepository = SaleRepository.getInstance();
        locationFilterDefault = ContextCompat.getDrawable(this, R.drawable.ic_mbicon_locations);
        locationFilterOnIcon = ContextCompat.getDrawable(this, R.drawable.ic_mbicon_locations_dot);

        // Restores the filter after recreation; a first launch starts from a fresh default filter.
        if (savedInstanceState != null) {
            filter = savedInstanceState.getParcelable(SALES_FILTER_BUNDLE_ID);
        } else {
            filter = SalesFilter.CREATOR.newInstance();
        }

        // Order matters: the adapter and its row lists must exist before the scroll listener can
        // page and before initializeAllLocations, which ends in refresh and so starts the first
        // load.
        initializeAdapter();
        setUpListeners();
        initializeAllLocations();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu may be built after the first load has begun, which is why updateLocationsUI and
        // setFilterButtonBackground check the menu items for null; here they bring both icons up
        // to date.
        getMenuInflater().inflate(R.menu.sales_report_menu, menu);
        locationMenuItem = menu.findItem(R.id.menuLocations);
        updateLocationsUI();

        filterMenuItem = menu.findItem(R.id.menu_filter_sales);
        setFilterButtonBackground();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only when a sale was completed since the list was last shown.
        if (isDirty) {
            refresh();
            isDirty = false;
        }
    }

    /**
     * Empty override: the bus registration is dropped only in onDestroy, so onSaleHappened can
     * still mark the list dirty while another screen is on top.
     */
    @Override
    protected void doOnPauseUnregister() {
    }

    @Override
    protected void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Stores the filter so onCreate can restore it.
        savedInstanceState.putParcelable(SALES_FILTER_BUNDLE_ID, filter);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items still fall through to super, whose result is returned.
        switch (item.getItemId()) {
            case R.id.menu_filter_sales:
                handleFilterButtonClick();
                break;
            case R.id.menuLocations:
                showSelectLocationsDialog();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFilterUpdated(@NotNull SalesFilter filter) {
        this.filter = filter;
        refresh();
        setFilterButtonBackground();
    }

    @Override
    public void onItemClick(@NotNull Sale sale) {
        Intent saleDetailIntent = new Intent(SalesReportActivity.this, SaleDetailActivity.class);
        // Same extras as the single-sale search uses when it opens a found sale.
        saleDetailIntent.putExtra("SaleID_Extra", sale.getId());
        saleDetailIntent.putExtra("fromClientProfile", false);
        startActivity(saleDetailIntent);
    }

    @Override
    public void onRefundItemClick(@NotNull Sale sale) {
        Intent refundIntent = new Intent(SalesReportActivity.this, IssueRefundActivity.class);
        refundIntent.putExtra("SaleIdExtra", sale.getId());
        refundIntent.putExtra("EXTRA_CLIENT", sale.getClient());
        // Started for a result with request code 1; the sale's client is passed along with its ID.
        startActivityForResult(refundIntent, 1);
    }

    /**
     * The dialog gets this activity as its listener, so the chosen filter comes back through
     * onFilterUpdated.
     */
    private void handleFilterButtonClick() {
        setFilterButtonBackground();
        SalesFilterDialog.newInstance(filter, this)
                .show(getSupportFragmentManager(), SALES_FILTER_DIALOG_FRAGMENT_TAG);
    }

    /**
     * FULL_SCREEN_LOADING shows only the overlay, LOADING shows the list with the swipe spinner,
     * SUCCESS shows the list alone, and EMPTY or ERROR show the placeholder with its text and
     * buttons.
     */
    public void setState(int VAL) {
        binding.loadingView.loadingLayout.setVisibility(VAL == FULL_SCREEN_LOADING_STATE ? View.VISIBLE : View.GONE);
        binding.recentSalesListview.setVisibility((VAL == SUCCESS_STATE || VAL == LOADING_STATE) ? View.VISIBLE : View.GONE);

        boolean shouldRefresh = VAL == LOADING_STATE;
        // setRefreshing is only called when the spinner must actually change.
        if (binding.swipeRefreshLayout.isRefreshing() != shouldRefresh) {
            binding.swipeRefreshLayout.setRefreshing(shouldRefresh);
        }

        if (VAL == EMPTY_STATE || VAL == ERROR_STATE) {
            configurePlaceHolderView(VAL);
            binding.placeHolderTextLayout.setVisibility(View.VISIBLE);
        } else {
            binding.placeHolderTextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * For EMPTY, picks text and buttons from whether a filter-dialog filter and a location filter
     * are active, four cases in all; for ERROR, offers a reload button.
     */
    private void configurePlaceHolderView(int VAL) {
        if (VAL == EMPTY_STATE) {
            // Walk-in counts as a filter here because it is set in the same filter dialog as the
            // date range.
            boolean isDateFilterActive = filter.isDateFilterActive().get() || filter.isWalkInFilterActive().get();
            boolean isLocationFilterActive = isLocationFilterActive();

            if (isDateFilterActive && !isLocationFilterActive) {
                binding.placeHolderPrimaryText.setText(R.string.sales_report_info_no_results_found);

                binding.placeHolderSecondaryTextUpper.setText(R.string.button_label_change_filters);
                binding.placeHolderSecondaryTextUpper.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mbicon_filter, 0, 0, 0);

                binding.placeHolderSecondaryTextLower.setText(R.string.button_label_clear_filters);
                binding.placeHolderSecondaryTextLower.setTextColor(getResources().getColor(R.color.textColorSecondary));
                binding.placeHolderSecondaryTextLower.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mbicon_clear, 0, 0, 0);
                binding.placeHolderSecondaryTextLower.setVisibility(View.VISIBLE);

                binding.placeHolderSecondaryTextUpper.setOnClickListener(v -> handleFilterButtonClick());
                // Clearing hands a fresh default filter to onFilterUpdated, which reloads and
                // resets the filter icon.
                binding.placeHolderSecondaryTextLower.setOnClickListener(view -> onFilterUpdated(SalesFilter.CREATOR.newInstance()));
            } else if (isDateFilterActive && isLocationFilterActive) {
                binding.placeHolderPrimaryText.setText(R.string.sales_report_info_no_results_found);

                binding.placeHolderSecondaryTextUpper.setText(R.string.button_label_change_filters);
                binding.placeHolderSecondaryTextUpper.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mbicon_filter, 0, 0, 0);

                binding.placeHolderSecondaryTextLower.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mbicon_locations, 0, 0, 0);
                binding.placeHolderSecondaryTextLower.setText(R.string.change_location);
                binding.placeHolderSecondaryTextLower.setTextColor(getResources().getColor(R.color.color_control_overlay_selector));
                binding.placeHolderSecondaryTextLower.setVisibility(View.VISIBLE);

                binding.placeHolderSecondaryTextUpper.setOnClickListener(v -> handleFilterButtonClick());
                binding.placeHolderSecondaryTextLower.setOnClickListener(view -> showSelectLocationsDialog());
            } else if (!isDateFilterActive && isLocationFilterActive) {
                binding.placeHolderPrimaryText.setText(R.string.sales_report_info_no_results_found);

                binding.placeHolderSecondaryTextUpper.setText(R.string.change_location);
                binding.placeHolderSecondaryTextUpper.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mbicon_locations, 0, 0, 0);

                binding.placeHolderSecondaryTextLower.setVisibility(View.GONE);
                binding.placeHolderSecondaryTextUpper.setOnClickListener(view -> showSelectLocationsDialog());
            } else if (!isDateFilterActive && !isLocationFilterActive) {
                binding.placeHolderPrimaryText.setText(R.string.sales_report_info_nothing_in_last_thirty_days);

                binding.placeHolderSecondaryTextUpper.setText(R.string.button_label_change_date_range);
                binding.placeHolderSecondaryTextUpper.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_mbicon_filter, 0, 0, 0);

                binding.placeHolderSecondaryTextLower.setVisibility(View.GONE);
                binding.placeHolderSecondaryTextUpper.setOnClickListener(v -> handleFilterButtonClick());
            }
        } else if (VAL == ERROR_STATE) {
            binding.placeHolderPrimaryText.setText(R.string.sales_report_unknown_error);
            binding.placeHolderSecondaryTextUpper.setText(R.string.reload);

            // The icon is wrapped and mutated before tinting so the tint stays on this instance
            // and does not change the shared drawable used elsewhere.
            Drawable refreshIcon = DrawableCompat.wrap(ContextCompat.getDrawable(this, R.drawable.refresh_icon));
            DrawableCompat.setTint(refreshIcon.mutate(), ContextCompat.getColor(this, R.color.color_control_overlay_selector));
            binding.placeHolderSecondaryTextUpper.setCompoundDrawablesWithIntrinsicBounds(refreshIcon, null, null, null);

            binding.placeHolderSecondaryTextLower.setVisibility(View.GONE);
            // The error placeholder's button reloads from scratch.
            binding.placeHolderSecondaryTextUpper.setOnClickListener(view -> refresh());
        }
    }

    /**
     * Retrieves the sales in the given date range.
     *
     * @param startDate         the starting date given to the API
     * @param endDate           the ending date given to the API
     * @param isWalkInDisplayed whether to only get Walk-In sales
     */
    private void getSales(Calendar startDate, Calendar endDate, boolean isWalkInDisplayed) {
        //check to make sure we are not past the users start date
        if (filter.isDateFilterActive().get()) {
            Calendar start = filter.findStartDate();
            // With a date filter the chain ends once the next window would end before the
            // filter's start day. For example, with a filter starting on day 10, an end
            // of day 9 stops the chain.
            if (endDate.before(start) && !CalendarUtils.isSameDate(endDate, start)) {
                stopMakingRequests();
                return;
            }
        }

        // Set here as well as in refresh because the chained calls and scroll paging enter
        // getSales directly.
        callActive = true;
        // Keeps the full-screen overlay while it is up (the first load after refresh); otherwise
        // shows the list with the swipe spinner.
        if (binding.loadingView.loadingLayout.getVisibility() != View.VISIBLE) {
            setState(LOADING_STATE);
        }
        // getLocationIds returns null when all locations are selected.
        saleRepository.getSalesInDateRange(startDate, endDate, getLocationIds(), isWalkInDisplayed, new ISaleRepository.SalesListener() {
            @Override
            public void onSalesReceived(List<Sale> salesArrayList) {
                // A null or empty reply counts as an empty window. For example, an empty window
                // from day 15 to day 20 leads to a call ending on day 14 and starting on day 9.
                if (salesArrayList == null || salesArrayList.isEmpty()) {
                    if (apiRetries < MAX_RETRIES) {
                        //The next call ends on the day before the current start date.
                        Calendar newEndDate = (Calendar) startDate.clone();
                        newEndDate.add(Calendar.DAY_OF_YEAR, -1);
                        getSales(getIncrementalStartDate(newEndDate), newEndDate, isWalkInDisplayed);
                    } else {
                        /*For the case where the user switches filters or scrolls down, there may be a long chain of
                         * these operations that may need to occur, so we stop making requests instead of firing
                          another call.*/
                        stopMakingRequests();
                    }
                    // Counts consecutive empty windows in this chain; only refresh and the scroll
                    // listener reset it.
                    apiRetries++;
                } else {
                    // A window with sales ends the chain; further pages come from scrolling.
                    callActive = false;
                    setState(SUCCESS_STATE);
                    updateSaleListView(salesArrayList);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Errors end the chain without retrying and leave noMore unset, so scrolling can
                // still try again. With nothing loaded the error placeholder is shown; otherwise
                // the loaded list stays and a snackbar reports the failure.
                callActive = false;
                if (saleListViewRowList.isEmpty()) {
                    setState(ERROR_STATE);
                } else {
                    SnackbarUtils.showSnackbar(SalesReportActivity.this, getString(R.string.server_error_dialog_message));
                    setState(SUCCESS_STATE);
                }
            }
        });
    }

    /**
     * Clears the current search state, sets up for another refresh call.
     */
    public void refresh() {
        // Ignored while a chain or lookup is in flight.
        if (callActive) return;
        binding.saleSearchBar.getText().clear();
        callActive = true;

        // Clears the repository's stored sales and cached IDs as well as the rows and day headers
        // shown here.
        resetSalesData();

        noMore = false;
        apiRetries = 0;

        // callActive is cleared before loading locations because that path ends in
        // onSelectedLocationsChanged, which calls refresh again and would otherwise return at
        // once. If no locations are found, the error state is shown and no further refresh
        // happens.
        if (allLocations.isEmpty()) {
            // Load all locations first and then call getSales
            callActive = false;
            initializeAllLocations();
        } else {
            updateLocationsUI();
            setState(FULL_SCREEN_LOADING_STATE);
            Calendar endDate;
            // The first window ends on the filter's end date, or at midnight today without a date
            // filter.
            if (filter.isDateFilterActive().get()) {
                endDate = filter.getEndDate();
            } else {
                endDate = Calendar.getInstance();
                CalendarUtils.setToMidnight(endDate);
            }
            getSales(getIncrementalStartDate(endDate), endDate, filter.isWalkInFilterActive().get());
        }
    }

    /**
     * Adds the given sales to the list, putting a date header before the first sale of each new day.
     *
     * @param saleList the sales to add
     */
    private void updateSaleListView(List<Sale> saleList) {
        // Rows are changed on the main thread whatever thread the repository calls back on.
        runOnUiThread(() -> {
            List<SaleListViewRow> newItems = new ArrayList<>();
            List<SaleListViewRow> listToDisplay = new ArrayList<>();

            for (Sale sale : saleList) {
                // Days are compared as midnight calendars, which is also how getTotalForDay
                // matches sales to a header.
                Calendar saleDateTime = CalendarUtils.setToMidnight(sale.getSaleDate());
                if (!saleListDateHeaders.contains(saleDateTime)) {
                    saleListDateHeaders.add(saleDateTime);
                    // The header's total is summed by getTotalForDay over the sales in this reply
                    // that fall on that day.
                    SaleListViewRow header = new SaleListViewRow().createSaleHeader(sale.getSaleDate(), getTotalForDay(saleList, saleDateTime));
                    newItems.add(header);
                }

                SaleListViewRow item = new SaleListViewRow().createSaleItem(sale);
                newItems.add(item);
            }

            if (!newItems.isEmpty()) {
                int insertIndex = saleListViewRowList.size();
                saleListViewRowList.addAll(newItems);
                // The adapter is given a fresh copy holding every row loaded so far, old and new.
                listToDisplay.addAll(saleListViewRowList);
                saleListAdapter.updateList(listToDisplay);
            }
        });
    }

    /**
     * Otto bus handler; it only marks the list stale, and the reload happens in onResume.
     */
    @Subscribe
    public void onSaleHappened(RetailEvents.SaleCompletedEvent event) {
        isDirty = true;
    }

    /*---------------------------------------UI Methods---------------------------------------------*/

    private void initializeAdapter() {
        saleListViewRowList = new ArrayList<>();
        saleListDateHeaders = new ArrayList<>();

        saleListAdapter = new SalesListAdapter(saleListViewRowList, this);
        // The sticky header decoration is built on the same adapter so it can read the day header
        // rows.
        binding.recentSalesListview.addItemDecoration(new StickyHeaderDecoration(saleListAdapter));
        binding.recentSalesListview.setAdapter(saleListAdapter);
    }

    private void setUpListeners() {
        // Pull to refresh runs the same full reload as the other controls.
        binding.swipeRefreshLayout.setOnRefreshListener(this::refresh);

        binding.recentSalesListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (saleListAdapter != null && !noMore && !callActive) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Pages when the last visible row plus ITEMS_BEFORE_PULL plus the number of
                    // attached children reaches the item count; for example last visible 14, 5 and
                    // 8 children give 27, which pages when there are 27 or fewer items.
                    if (lastVisibleItem + ITEMS_BEFORE_PULL + recyclerView.getLayoutManager().getChildCount() >= recyclerView.getLayoutManager().getItemCount()) {
                        // With rows loaded, the new window ends the day before the adapter's last
                        // sale day, or the day before today if that is null; with no rows it ends
                        // today. Either way it is moved to midnight.
                        Calendar endDate = Calendar.getInstance();
                        if (!saleListViewRowList.isEmpty()) {
                            if (saleListAdapter.getLastSaleDay() != null) {
                                endDate = (Calendar) saleListAdapter.getLastSaleDay().clone();
                            }
                            endDate.add(Calendar.DAY_OF_YEAR, -1);
                        }
                        CalendarUtils.setToMidnight(endDate);

                        // Each scroll-started chain gets its own full count of empty windows.
                        apiRetries = 0;
                        // No request is made while no location is selected.
                        if (!selectedLocations.isEmpty()) {
                            getSales(getIncrementalStartDate(endDate), endDate, filter.isWalkInFilterActive().get());
                        }
                    }
                }
            }
        });

        ExpressViewUtils.attachSafeEditTextActionListener(binding.saleSearchBar, v -> runSingleSaleSearch(), EditorInfo.IME_ACTION_SEARCH);

        // Clearing the search text does not reload the list; an empty search submitted from the
        // keyboard does.
        binding.saleSearchBarClear.setOnClickListener(v -> binding.saleSearchBar.getText().clear());
    }

    /**
     * Looks up the sale whose ID is typed in the search bar and opens its details.
     */
    private void runSingleSaleSearch() {
        Utilities.hideSoftKeyboard(binding.saleSearchBar);

        String lookUpSaleId = binding.saleSearchBar.getText().toString();
        // Submitting an empty search reloads the full list instead of looking up a sale.
        if (lookUpSaleId.isEmpty()) {
            refresh();
        } else {
            // callActive keeps scroll paging from starting during the lookup, and the overlay
            // hides the list meanwhile.
            callActive = true;
            setState(FULL_SCREEN_LOADING_STATE);
            SaleRepository.getInstance().getSale(lookUpSaleId, getLocationIds(), new ISaleRepository.SaleListener() {
                @Override
                public void onSaleReceived(Sale sale) {
                    callActive = false;
                    // Found or not, the list view is restored; a found sale is opened with the
                    // same extras as a row tap.
                    setState(SUCCESS_STATE);
                    if (sale != null) {
                        Intent intent = new Intent(SalesReportActivity.this, SaleDetailActivity.class);
                        intent.putExtra("SaleID_Extra", sale.getId());
                        intent.putExtra("fromClientProfile", false);
                        startActivity(intent);
                    } else {
                        SnackbarUtils.showSnackbar(SalesReportActivity.this, getString(R.string.error_searching_for_sale_id, lookUpSaleId));
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    callActive = false;
                    setState(SUCCESS_STATE);
                    SnackbarUtils.showSnackbar(SalesReportActivity.this, getString(R.string.error_searching_for_sale_id, lookUpSaleId));
                }
            });
        }
    }

    private void setFilterButtonBackground() {
        if (filterMenuItem != null) {
            Drawable icon;
            // The dotted icon marks an active date or walk-in filter; the menu item is null until
            // onCreateOptionsMenu has run.
            if (filter.isDateFilterActive().get() || filter.isWalkInFilterActive().get()) {
                icon = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_mbicon_filter_dot);
            } else {
                icon = AppCompatResources.getDrawable(getApplicationContext(), R.drawable.ic_mbicon_filter);
            }

            filterMenuItem.setIcon(icon);
        }
    }

    private void initializeAllLocations() {
        List<Location> locations = new ArrayList<>();

        // Staff limited to their current location get only that one, unless exactly one location
        // exists or they may switch locations or view reports for all locations, in which case the
        // full list is used.
        if (SDKMBOConfigProvider.getInstance().getLocations(false).size() != 1 &&
                !SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToSwitchingBetweenLocations &&
                !SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewReportsForAllLocations) {
            locations.add(SDKMBOConfigProvider.getInstance().getLocation());
        } else {
            locations.addAll(SDKMBOConfigProvider.getInstance().getLocations(true));
        }

        // With no locations, the error placeholder is shown and no sales are requested.
        if (locations.isEmpty()) {
            setState(ERROR_STATE);
            return;
        }

        // Appends to the list, which refresh only reloads when it is empty.
        allLocations.addAll(locations);
        initializeSelectedLocations();
    }

    private void initializeSelectedLocations() {
        // Every location starts selected, and onSelectedLocationsChanged then starts the first
        // load through refresh.
        selectedLocations.addAll(allLocations);
        onSelectedLocationsChanged();
    }

    /**
     * Sums payment amounts of the sales in the given list whose midnight date equals day; sales
     * from other pages are not counted.
     */
    private double getTotalForDay(List<Sale> sales, Calendar day) {
        double total = 0;
        for (Sale sale : sales) {
            if (CalendarUtils.setToMidnight(sale.getSaleDate()).equals(day)) {
                total += sale.getPaymentAmount();
            }
        }
        return total;
    }

    private void showSelectLocationsDialog() {
        // The dialog starts from the current selection; choosing replaces selectedLocations and
        // reloads, and the kept dialog reference lets the cancel callback dismiss it.
        selectLocationDialog = SelectLocationDialog.newInstance(
                allLocations,
                selectedLocations != null ? selectedLocations : allLocations,
                AbsListView.CHOICE_MODE_MULTIPLE,
                locations -> {
                    selectedLocations = locations;
                    onSelectedLocationsChanged();
                },
                () -> selectLocationDialog.dismiss()
        );
        selectLocationDialog.show(getSupportFragmentManager(), SELECT_LOCATION_DIALOG_TAG);
    }

    private boolean isLocationFilterActive() {
        //only active if the selected locations differ in number from all locations
        return getLocationIds() != null;
    }

    /**
     * With 3 of 5 locations selected this returns their 3 IDs; with all 5 selected it returns
     * null.
     */
    @Nullable
    private List<String> getLocationIds() {
        //check if the number of selected locations is the same as the total number of locations
        if (selectedLocations.size() != SDKMBOConfigProvider.getInstance().getLocations(true).size()) {
            //iterate through selected locations, and add the location id to the list
            List<String> locationIds = new ArrayList<>();
            for (Location location : selectedLocations) {
                locationIds.add(location.getId());
            }
            return locationIds;
        } else {
            //return null to indicate that all locations are selected
            return null;
        }
    }

    /**
     * Get a start day for our API that allows a pull of DAYS_PER_PULL amount of data on each call.
     *
     * @param endDate end day of search
     * @return the starting date of the range of data requested
     */
    private Calendar getIncrementalStartDate(Calendar endDate) {
        // A new calendar is used, so the caller's end date is left unchanged.
        Calendar calculatedStartDate = Calendar.getInstance();
        calculatedStartDate.setTime(endDate.getTime());
        // Calendar.add rolls across month and year boundaries, so subtracting five days from early
        // in a month lands in the previous one.
        calculatedStartDate.add(Calendar.DAY_OF_MONTH, DAYS_PER_PULL);

        // With an active date filter, don't start before the filter's start date.
        if (filter.isDateFilterActive().get() &&
                filter.findStartDate().after(calculatedStartDate)) {
            calculatedStartDate.setTime(filter.findStartDate().getTime());
        }

        // The start is returned at midnight, matching the midnight end dates used by the callers.
        return CalendarUtils.setToMidnight(calculatedStartDate);
    }

    private void resetSalesData() {
        // Clears the repository's stored sales and cached IDs as well, so the next chain starts
        // from nothing.
        saleRepository.clearDB();
        saleRepository.clearCachedIDs();
        saleListViewRowList.clear();
        saleListDateHeaders.clear();
        saleListAdapter.notifyItemRangeRemoved(0, saleListAdapter.getItemCount());
    }

    private void updateLocationsUI() {
        if (locationMenuItem != null) {
            // The location menu item is hidden when there is one location or none, and shows the
            // dotted icon when only some locations are selected.
            if (allLocations.size() <= 1) {
                locationMenuItem.setVisible(false);
            } else {
                locationMenuItem.setVisible(true);
                locationMenuItem.setIcon(selectedLocations.size() == allLocations.size() ? locationFilterDefault : locationFilterOnIcon);
            }
        }

        if (!selectedLocations.isEmpty()) {
            StringBuilder selectedLocationsText = new StringBuilder();
            for (Location location : selectedLocations) {
                selectedLocationsText.append(location.getName()).append(getString(R.string.pipe_divider));
            }
            // Removes the divider appended after the last name, so "A<divider>B<divider>" becomes
            // "A<divider>B".
            selectedLocationsText.delete(selectedLocationsText.length() - getString(R.string.pipe_divider).length(), selectedLocationsText.length());
            binding.selectedLocationsText.setText(selectedLocationsText);
            // The names are shown when there is a single location or only part of several is
            // selected, and hidden when all of several are selected.
            binding.selectedLocationsText.setVisibility(allLocations.size() == 1 || selectedLocations.size() != allLocations.size() ? View.VISIBLE : View.GONE);
        } else {
            binding.selectedLocationsText.setVisibility(View.GONE);
        }
    }

    private void onSelectedLocationsChanged() {
        // Tells the adapter whether exactly one location is selected, then reloads for the new
        // selection.
        saleListAdapter.setSingleLocation(selectedLocations.size() == 1);
        refresh();
    }

    private void stopMakingRequests() {
        callActive = false;
        // Marks paging as finished so scrolling makes no more requests until the next refresh; the
        // empty placeholder appears only when no rows were loaded at all.
        noMore = true;
        if (saleListViewRowList.isEmpty()) {
            setState(EMPTY_STATE);
        } else {
            setState(SUCCESS_STATE);
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
