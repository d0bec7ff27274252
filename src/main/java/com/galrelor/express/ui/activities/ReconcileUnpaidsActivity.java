/*
 * Shows a client's unpaid schedule items and lets the user pick a pricing option for each one
 * before going on to the shopping cart. It is started by one of two newIntent builders: one passes
 * the unpaid items and account payments as JSON, the other passes a single schedule item (or
 * nothing) so the view model loads unpaids for a date range. onCreate builds or reuses a
 * ReconcileUnpaidsViewModel, and the view model's load callbacks swap fragments in R.id.content:
 * the unpaid list first, then pricing options on the back stack. Choosing an option either applies
 * it at once or first opens a CommissionDialog, and both paths pop back to the list.
 */
package com.galrelor.express.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.galrelor.android.api.sales.model.pos.ITemplatedItem;
import com.galrelor.android.api.sales.model.pos.schedule.CartAccountScheduleItemPayment;
import com.galrelor.android.api.sales.model.pos.schedule.ScheduleItem;
import com.galrelor.android.util.SafeGson;
import com.galrelor.android.util.deserializer.GsonDateDeserializer;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.databinding.ActivityReconcileUnpaidsBinding;
import com.galrelor.express.ui.dialogs.CommissionDialog;
import com.galrelor.express.ui.dialogs.ReconcileUnpaidsFragment;
import com.galrelor.express.ui.fragments.PricingOptionsFragment;
import com.galrelor.express.ui.mappers.CatalogFeedItemMapper;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.viewmodels.CatalogItemPricingOptionViewModel;
import com.galrelor.express.ui.viewmodels.CatalogPackagePricingOptionViewModel;
import com.galrelor.express.ui.viewmodels.PricingOptionViewModel;
import com.galrelor.express.ui.viewmodels.PricingOptionsCategoryViewModel;
import com.galrelor.express.ui.viewmodels.ReconcileUnpaidsViewModel;
import com.galrelor.express.ui.viewmodels.ReconciliationItemViewModel;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Visit;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Instrumented
public class ReconcileUnpaidsActivity extends BaseActivity implements ReconcileUnpaidsFragment.ReconcileUnpaidsContract, ReconcileUnpaidsViewModel.ReconciliationsLoadedListener, PricingOptionsFragment.PaymentOptionsFragmentContract, CommissionDialog.DefaultActionIntercept {

    /**
     * Width in days of the default lookback window used when no unpaid items and no schedule item
     * were passed in.
     */
    public static final int PAST_RECONCILE_DAYS = 30;

    private static final String EXTRA_UNPAIDS = "extra_unpaids";


    private static final String EXTRA_ASPOS = "extra_aspos";

    private static final String EXTRA_CLIENT = "extra_client";

    private static final String EXTRA_LOCATION_ID = "extra_location_id";

    private static final String EXTRA_SKIPPABLE = "extra_skippable";

    private static final String EXTRA_SCHEDULE_ITEM = "extra_schedule_item";

    private ReconcileUnpaidsViewModel viewModel;

    private CommissionDialog commissionDialog;

    /**
     * Builds the launch intent from explicit unpaid items; both arrays go into the extras as JSON
     * strings through the write helpers below, which onCreate reads back with the matching read
     * helpers.
     */
    public static Intent newIntent(Context context, @NotNull Client client, int locationId, boolean skippable, @NotNull CartAccountScheduleItemPayment[] accountScheduleItemPayments, @NotNull ScheduleItem... unpaids) {
        // An empty varargs call is rejected here, because onCreate treats an empty unpaid list as
        // a request to load unpaids by date instead.
        if (unpaids.length == 0) {
            throw new IllegalArgumentException("ReconcileUnpaids requires at least one unpaid item");
        }
        Intent intent = new Intent(context, ReconcileUnpaidsActivity.class);


        Bundle args = new Bundle();
        args.putSerializable(EXTRA_CLIENT, client);
        args.putInt(EXTRA_LOCATION_ID, locationId);
        args.putBoolean(EXTRA_SKIPPABLE, skippable);

        writeAccountScheduleItemsToBundle(args, EXTRA_ASPOS, accountScheduleItemPayments);
        writeScheduleItemsToBundle(args, EXTRA_UNPAIDS, unpaids);

        intent.putExtras(args);

        return intent;
    }

    /**
     * Builds the launch intent without a location id, so onCreate falls back to the configured
     * location; a given schedule item is reduced to a ScheduleItemWrapper JSON string holding its
     * id, location, type and start time.
     */
    public static Intent newIntent(Context context, @NotNull Client client, boolean skippable, @Nullable com.galrelor.mbbizsdk.models.soap.ScheduleItem scheduleItem) {
        Intent intent = new Intent(context, ReconcileUnpaidsActivity.class);


        intent.putExtra(EXTRA_CLIENT, client);
        intent.putExtra(EXTRA_SKIPPABLE, skippable);
        if (scheduleItem != null) {
            intent.putExtra(EXTRA_SCHEDULE_ITEM, SafeGson.toJson(new ScheduleItemWrapper(getId(scheduleItem),
                    getLocationId(scheduleItem), getType(scheduleItem), scheduleItem.getStartDateTime())));
        }
        return intent;
    }

    /**
     * For a Visit with a non-empty class ID, that class ID replaces the visit's own id;
     * Integer.parseInt throws NumberFormatException if the chosen id is not numeric.
     */
    private static int getId(com.galrelor.mbbizsdk.models.soap.ScheduleItem scheduleItem) {
        var id = scheduleItem.getId();
        if (scheduleItem instanceof Visit) {
            var visit = (Visit) scheduleItem;
            if (!Strings.isNullOrEmpty(visit.getClassID())) {
                id = visit.getClassID();
            }
        }

        return Integer.parseInt(id);
    }

    /**
     * Visits carry their own location; any other schedule item is given the location from the SDK
     * configuration.
     */
    private static int getLocationId(com.galrelor.mbbizsdk.models.soap.ScheduleItem scheduleItem) {
        String id;
        if (scheduleItem instanceof Visit) {
            Visit visit = (Visit) scheduleItem;
            id = visit.getLocation().getId();
        } else {
            id = SDKMBOConfigProvider.getInstance().getLocation().getId();
        }

        return Integer.parseInt(id);
    }

    @Nullable
    private static String getType(com.galrelor.mbbizsdk.models.soap.ScheduleItem scheduleItem) {
        if (scheduleItem instanceof Appointment) {
            return "Appointment";
        } else if (scheduleItem instanceof com.galrelor.mbbizsdk.models.soap.Class) {
            // A Class whose program schedule type is "Enrollment" is reported as "Enrollment";
            // every other Class is "Class".
            if ("Enrollment".equals((((com.galrelor.mbbizsdk.models.soap.Class) scheduleItem).getProgram().getScheduleType()))) {
                return "Enrollment";
            }
            return "Class";
        } else if (scheduleItem instanceof Visit) {
            // A Visit counts as a class visit when it has a class object, and otherwise as an
            // appointment.
            return (((Visit) scheduleItem).getClassObject() != null) ? "Class" : "Appointment";
        }

        return null;
    }

    /**
     * JSON-carried summary of one schedule item, written by the second newIntent and read back in
     * onCreate; the no-argument constructor gives the JSON reader a way to build it.
     */
    public static class ScheduleItemWrapper {
        public int id;
        public int locationId;
        public String type;
        public Calendar start;

        public ScheduleItemWrapper() {}

        public ScheduleItemWrapper(int id, int locationId, String type, Calendar start) {
            this.id = id;
            this.locationId = locationId;
            this.type = type;
            this.start = start;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ActivityReconcileUnpaidsBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_reconcile_unpaids);
        Toolbar toolbar = findViewById(R.id.app_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setNavigationOnClickListener(view -> finish());
        setTitle(R.string.unpaid);

        final String packageContractLabel = getString(R.string.reconciliation_pricing_option_package_contract);
        // A non-null result is a view model retained across a configuration change, and it is
        // reused rather than rebuilt from the intent extras.
        viewModel = (ReconcileUnpaidsViewModel) getLastRetainNonConfigInstance();

        if (viewModel == null) {
            final Bundle extras = getIntent().getExtras();

            Client client = (Client) extras.getSerializable(EXTRA_CLIENT);
            // Intents from the second newIntent have no location extra, so the configured
            // location's id is the default here.
            int locationId = extras.getInt(EXTRA_LOCATION_ID, Integer.parseInt(SDKMBOConfigProvider.getInstance().getLocation().getId()));
            boolean skippable = extras.getBoolean(EXTRA_SKIPPABLE, false);

            ScheduleItem[] unpaidItems = readScheduleItemsFromBundle(extras, EXTRA_UNPAIDS);

            if (client == null) {
                throw new IllegalStateException("Client id needed to get unpaid items");
            }

            final String packageCategoryLabel = getString(R.string.reconciliation_pricing_option_package_category);

            // No unpaid items in the extras means the view model has to find them itself, for one
            // schedule item's day or for a date range.
            if (unpaidItems == null || unpaidItems.length == 0) {
                ScheduleItemWrapper wrapper = SafeGson.fromJson(extras.getString(EXTRA_SCHEDULE_ITEM), ScheduleItemWrapper.class);
                int id;
                String type;
                Calendar start;
                Calendar end;
                // Without a wrapper the range is the last PAST_RECONCILE_DAYS days: run today,
                // start becomes 30 days back at midnight and end becomes today at end of day, with
                // id -1 and a null type.
                if (wrapper == null) {
                    start = Calendar.getInstance();
                    end = Calendar.getInstance();

                    // set the start to this many days before today
                    start.add(Calendar.DATE, -PAST_RECONCILE_DAYS);
                    id = -1;
                    type = null;
                } else {
                    id = wrapper.id;
                    type = wrapper.type;
                    locationId = wrapper.locationId;
                    // The start is cloned so that the midnight adjustment below does not change
                    // the wrapper, and the end is cloned from it, so the range covers that single
                    // day.
                    start = (Calendar) wrapper.start.clone();
                    end = (Calendar) start.clone();
                }
                CalendarUtils.setToMidnight(start);
                CalendarUtils.setToEndOfDay(end);
                viewModel = new ReconcileUnpaidsViewModel(client, locationId, id, type,
                        start, end, packageCategoryLabel, packageContractLabel, skippable);
            } else {
                // With explicit unpaid items, the account schedule item payments passed alongside
                // them are handed to the view model as well.
                CartAccountScheduleItemPayment[] aspos = readAccountScheduleItemsFromBundle(extras, EXTRA_ASPOS);
                viewModel = new ReconcileUnpaidsViewModel(client, locationId, packageCategoryLabel, packageContractLabel, skippable, aspos, unpaidItems);
            }
        }

        // Registered on every creation, including when the view model was retained, because
        // onRetainNonConfigInstance unregisters the old activity.
        viewModel.registerReconciliationsLoadedListener(this);
        binding.setVm(viewModel);
        // Retry after a load error: the fetch is started, the error flag is cleared, and pending
        // bindings run at once so the error screen hides straight away.
        binding.errorScreen.reloadButton.setOnClickListener(view -> {
            viewModel.fetchUnpaids();
            viewModel.errorLoadingUnpaids.set(false);
            binding.executePendingBindings();
        });

        // The list fragment is added here only when none is present and nothing is loading; while
        // a load is running, reconciliationsLoaded adds it once the data arrives.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null && !viewModel.loading.get()) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.content, ReconcileUnpaidsFragment.newInstance())
                    .commit();
        }

        // After recreation the dialog is found again by the tag it was shown with, and its
        // intercept is pointed at this new activity.
        commissionDialog = (CommissionDialog) getSupportFragmentManager().findFragmentByTag(CommissionDialog.class.getName());

        if (commissionDialog != null) {
            commissionDialog.setDefaultActionIntercept(this);
        }
    }

    @Override
    public ReconcileUnpaidsViewModel getReconcileUnpaidsViewModel() {
        return viewModel;
    }


    /**
     * No unpaids to reconcile, so the user goes straight to the cart with no items added.
     */
    @Override
    public void noReconciliations() {
        launchShoppingCartActivity(false);
    }

    @Override
    public void onAddToCart() {
        BehaviorLogger.logInteraction("Retail", "Reconciliation: Add To Cart Clicked");
        launchShoppingCartActivity(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        if (item.getItemId() == R.id.menu_continue) {
            launchShoppingCartActivity(false);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();


        // The listener is dropped only when the activity is really finishing; on a configuration
        // change onRetainNonConfigInstance drops it instead.
        if (isFinishing()) {
            viewModel.unregisterReconciliationsLoadedListener();
        }

        // During a configuration change the dialog survives this activity, so its intercept is
        // cleared to stop it from calling into the old instance.
        if (isChangingConfigurations() && commissionDialog != null) {
            commissionDialog.setDefaultActionIntercept(null);
        }
    }

    @Override
    public Object onRetainNonConfigInstance() {
        // Unregistering before the view model is handed on keeps load callbacks from reaching this
        // activity while it is being destroyed.
        viewModel.unregisterReconciliationsLoadedListener();
        return viewModel;
    }

    @Override
    public void onUnpaidSelected(ReconciliationItemViewModel unpaid) {
        viewModel.getPricingOptionsForReconciliationItem(unpaid);
    }

    @Override
    public void onPaymentOptionSelected(PricingOptionViewModel pricingOption) {

        final ITemplatedItem templatedItem;
        // Item pricing options also record their quantity, which onCommissionSelectedListener
        // reads back when it builds the final option.
        if (pricingOption instanceof CatalogItemPricingOptionViewModel) {
            templatedItem = ((CatalogItemPricingOptionViewModel) pricingOption).catalogItem;
            viewModel.setCatalogItemQuantity(((CatalogItemPricingOptionViewModel) pricingOption).catalogItemQuantity);
        } else if (pricingOption instanceof CatalogPackagePricingOptionViewModel) {
            templatedItem = ((CatalogPackagePricingOptionViewModel) pricingOption).catalogPackage;
        } else {
            templatedItem = null;
        }

        // The commission dialog appears only when there is a templated item, it has a commission
        // recipient template, and the site forces commission selection; otherwise the option is
        // applied at once.
        if (templatedItem != null && POSUtils.getCommissionRecipientTemplate(templatedItem) != null && SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isForceCommissionSelection()) {


            commissionDialog = CommissionDialog.newInstance(viewModel.client, templatedItem, true);
            commissionDialog.setDefaultActionIntercept(this);
            commissionDialog.show(getSupportFragmentManager(), CommissionDialog.class.getName());
        } else {
            // The option is set on the item the user opened, and popping the back stack returns
            // from the pricing options to the unpaid list.
            viewModel.getCurrentlySelectedReconciliationItem().setSelectedPricingOption(pricingOption);
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public List<PricingOptionsCategoryViewModel> getPaymentOptionsCategories() {
        return viewModel.getCurrentlySelectedReconciliationItem().getLastValidPricingOptions();
    }

    @Override
    public void reconciliationsLoaded(List<ReconciliationItemViewModel> reconciliations) {

        // The callback may come from a background thread, hence runOnUiThread;
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved.
        runOnUiThread(() -> getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                .add(R.id.content, ReconcileUnpaidsFragment.newInstance())
                .commitAllowingStateLoss());
    }

    @Override

    public void pricingOptionsLoaded(List<PricingOptionsCategoryViewModel> pricingOption) {
        // Replacing the list and adding the change to the back stack is what lets popBackStack
        // bring the list back after a choice.
        runOnUiThread(() -> getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in,
                        R.anim.slide_left_out,
                        R.anim.slide_right_in,
                        R.anim.slide_right_out)
                .replace(R.id.content, PricingOptionsFragment.newInstance())
                .addToBackStack(null)
                .commitAllowingStateLoss());
    }

    @Override
    public void errorRetrievingAspos() {
        SnackbarUtils.showSnackbar(this, getString(R.string.error_retrieving_aspos));
    }

    private void launchShoppingCartActivity(boolean cameFromItems) {
        Intent intent = new Intent(this, ShoppingCartActivity.class);
        // setFlags overwrites rather than adds, so when this activity was started for a result,
        // FORWARD_RESULT takes the place of REORDER_TO_FRONT and the cart passes its result back
        // to the original caller.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);


        if (getCallingActivity() != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }

        if (cameFromItems) {
            // Only the add-to-cart path sends the selected items, as JSON under the key the cart
            // reads.
            intent.putExtra("extra_unpaids_to_reconcile", SafeGson.toJson(viewModel.getItemsForCart()));
        }

        intent.putExtra("bundled_client", viewModel.client);
        intent.putExtra("region", "reconciliation");

        startActivity(intent);

        // Finishing takes this screen off the stack, so going back from the cart does not return
        // here.
        finish();
    }

    @Override
    public void onCommissionSelectedListener(ISaleItem salesRep) {
        // Builds the pricing option from the chosen sales rep and the quantity saved in
        // onPaymentOptionSelected, then returns to the list.
        viewModel.getCurrentlySelectedReconciliationItem().setSelectedPricingOption(CatalogFeedItemMapper.toPricingOptionViewModel(salesRep, viewModel.getCatalogItemQuantity()));
        getSupportFragmentManager().popBackStack();
    }

    @Nullable
    public static CartAccountScheduleItemPayment[] readAccountScheduleItemsFromBundle(@NotNull Bundle from, @NotNull String key) {
        // Returns null when no usable array can be read from the stored JSON; onCreate treats null
        // the same as an empty array.
        return SafeGson.fromJson(from.getString(key), CartAccountScheduleItemPayment[].class);
    }

    @Nullable
    public static ScheduleItem[] readScheduleItemsFromBundle(@NotNull Bundle from, @NotNull String key) {
        return SafeGson.fromJson(from.getString(key), ScheduleItem[].class);
    }

    public static void writeAccountScheduleItemsToBundle(@NotNull Bundle to, @NotNull String key, @NotNull CartAccountScheduleItemPayment[] aspos) {
        // Dates are written in the ISO format without milliseconds; both write helpers use the
        // same format so their output is read back the same way.
        Gson gson = new GsonBuilder().setDateFormat(GsonDateDeserializer.ISO_DATETIME_NO_MILLI.toPattern()).create();
        to.putString(key, GsonInstrumentation.toJson(gson, aspos));
    }

    public static void writeScheduleItemsToBundle(@NotNull Bundle to, @NotNull String key, @NotNull ScheduleItem... unpaids) {
        Gson gson = new GsonBuilder().setDateFormat(GsonDateDeserializer.ISO_DATETIME_NO_MILLI.toPattern()).create();
        to.putString(key, GsonInstrumentation.toJson(gson, unpaids));
    }
}
