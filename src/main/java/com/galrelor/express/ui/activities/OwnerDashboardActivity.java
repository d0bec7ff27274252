/*
 * Hosts the owner dashboard fragment and wraps it with a toolbar location picker and an end-side
 * settings drawer for accounting method and date range. Drawer buttons only toggle checkboxes;
 * Save compares them with the stored MBSettings values, writes any difference and posts a
 * DashboardSettingsChangedEvent, which this activity handles by clearing report metrics and
 * refreshing the fragment. Location choices are saved as id sets in user SharedPreferences and
 * pushed to MBSettings as report locations. onCreate must create the location lists and bindings
 * before onPostCreate builds the picker and loads locations, and bus events arrive only between
 * onResume and onPause.
 */
package com.galrelor.express.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.DashboardSettingsChangedEvent;
import com.galrelor.express.arch.events.ui.ReportLocationsChanged;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ActivityOwnerDashboardBinding;
import com.galrelor.express.databinding.ViewSnapshotSettingsDrawerBinding;
import com.galrelor.express.ui.dialogs.AccrualVsCashDialog;
import com.galrelor.express.ui.dialogs.DateRangeDialog;
import com.galrelor.express.ui.dialogs.SelectLocationDialog;
import com.galrelor.express.ui.fragments.OwnerDashboardFragment;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.util.MBSettings;
import com.galrelor.express.util.SharedPrefsUtils;
import com.galrelor.mbbizsdk.arch.events.ReportsRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ISettings;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.repositories.ReportsRepository;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

public class OwnerDashboardActivity extends BaseActivity {

    private ActivityOwnerDashboardBinding binding;
    private ViewSnapshotSettingsDrawerBinding viewSnapshotSettingsDrawerBinding;

    protected ActionBar mActionBar;
    protected DateRangeDialog dateRangeDialog;
    protected AccrualVsCashDialog accrualDialog;
    protected MBSettings mMBSettings;

    private TextView spinnerNav;
    private SelectLocationDialog selectLocationDialog;
    private com.galrelor.mbbizsdk.repositories.ReportsRepository reportRepo;
    private OwnerDashboardFragment mDashboardFrag;
    /**
     * Set once the first onPostCreate has cleared report metrics, so later onPostCreate calls in
     * this instance skip the clear.
     */
    private boolean cleared = false;
    /**
     * Both lists are created in onCreate; mSelectedLocations may be replaced by a dialog result,
     * and the picker treats null as "all selected".
     */
    private List<Location> mSelectedLocations, mAllLocations;

    /**
     * Mirrors stored settings into the drawer: any method other than CASH checks accrual, and any
     * date range other than 2 checks month-to-date.
     */
    private void initDrawerController() {
        if (mMBSettings.getAccountingMethod() == ISettings.AccountingMethod.CASH) {
            viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setCashChecked(true);
            viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setAccrualChecked(false);
        } else {
            viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setCashChecked(false);
            viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setAccrualChecked(true);
        }
        if (mMBSettings.getDateRangeSetting() == 2) {
            viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setRolling30Checked(true);
            viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setMonthToDateChecked(false);
        } else {
            viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setRolling30Checked(false);
            viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setMonthToDateChecked(true);
        }
    }

    /**
     * The picker view is added to the toolbar before setUpLocations runs, because setUpLocations
     * writes spinnerNav's text.
     */
    private void locationSpinnerSetup() {
        ViewGroup toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        View v = LayoutInflater.from(this).inflate(R.layout.view_actionbar_spinner, toolbar, false);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        toolbar.addView(v, layoutParams);
        spinnerNav = v.findViewById(R.id.actionbar_spinner);
        // The dialog preselects the current selection, or every location when none is held; its
        // result replaces mSelectedLocations, and passing true only when exactly one location
        // exists makes the picker inert afterwards.
        spinnerNav.setOnClickListener(v1 -> (selectLocationDialog = SelectLocationDialog.newInstance(mAllLocations, mSelectedLocations == null ? mAllLocations : mSelectedLocations, AbsListView.CHOICE_MODE_MULTIPLE, checked -> {
            mSelectedLocations = checked;
            setToSingleLocation(mAllLocations != null && mAllLocations.size() == 1);
        }, () -> selectLocationDialog.dismiss())).show(getSupportFragmentManager(), "selectLocationDialog"));
        setUpLocations();
    }

    /**
     * Returns the label of a newly chosen accounting method after storing it, or an empty string
     * when the checked option already matches the stored value; onSaveClicked reads empty as "no
     * change".
     */
    private String processAccountingBasis() {
        if (viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.getCashChecked() && mMBSettings.getAccountingMethod() != ISettings.AccountingMethod.CASH) {
            MBSettings.getInstance().setAccountingMethod(ISettings.AccountingMethod.CASH);
            SnackbarUtils.showSnackbar(this, getString(R.string.accounting_method_cash));

            return getString(R.string.accounting_method_cash);
        }
        if (viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.getAccrualChecked() && mMBSettings.getAccountingMethod() != ISettings.AccountingMethod.ACCRUAL) {
            MBSettings.getInstance().setAccountingMethod(ISettings.AccountingMethod.ACCRUAL);

            return getString(R.string.accounting_method_accrual);
        }
        return "";
    }

    /**
     * Same contract as processAccountingBasis: value 2 means rolling 30 and 1 means month-to-date,
     * and only a differing choice is stored and labelled.
     */
    private String processDateRange() {
        if (viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.getRolling30Checked() && mMBSettings.getDateRangeSetting() != 2) {
            MBSettings.getInstance().setDateRangeSetting(2);
            return getString(R.string.date_range_rolling_30);
        }
        if (viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.getMonthToDateChecked() && mMBSettings.getDateRangeSetting() != 1) {
            MBSettings.getInstance().setDateRangeSetting(1);

            return getString(R.string.date_range_month_to_date);
        }
        return "";
    }

    /**
     * With singleLoc true the picker loses its click listener and compound drawables, so it can no
     * longer open the dialog.
     */
    private void setToSingleLocation(boolean singleLoc) {
        if (singleLoc) {
            spinnerNav.setOnClickListener(null);
            spinnerNav.setCompoundDrawables(null, null, null, null);
        }
        invalidateOptionsMenu();

        // A null or empty selection is not written, so the previously saved id set stays in
        // preferences.
        if (mSelectedLocations != null && !mSelectedLocations.isEmpty()) {
            Set<String> s = new HashSet<>();
            for (Location location : mSelectedLocations) {
                s.add(location.getId());
            }
            SharedPreferences prefs = SharedPrefsUtils.getUserInstance();
            if (prefs != null) {
                prefs.edit().putStringSet("OwnerDashboardLocationsSelected", s).apply();
            }
        }

        updateLocations();
    }

    /**
     * Rebuilds both location lists and decides the starting selection: forced single location,
     * saved ids, or all locations, in that order of priority.
     */
    private void setUpLocations() {
        SharedPreferences prefs = SharedPrefsUtils.getUserInstance();
        Set<String> selected = prefs != null ? prefs.getStringSet("OwnerDashboardLocationsSelected", null) : null;

        // Clears in place, so this needs the lists created in onCreate.
        mAllLocations.clear();
        mAllLocations.addAll(SDKMBOConfigProvider.getInstance().getLocations(true));

        // Staff without the all-locations permission are limited to the provider's current
        // location, except when there are exactly two locations and one is an online store.
        // Example: two locations, one online store, gives false here and falls through; three
        // locations gives true.
        if (!SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewReportsForAllLocations && (mAllLocations.size() != 2 || !CollectionsKt.any(mAllLocations, Location::isOnlineStore))) {
            Timber.d("Staff is missing perms, setting them to a single loc");
            mSelectedLocations = new ArrayList<>();
            mSelectedLocations.add(SDKMBOConfigProvider.getInstance().getLocation());

            spinnerNav.setText(mSelectedLocations.get(0).getName());

            setToSingleLocation(true);
        } else if (selected != null) {
            Timber.d("Setting to saved locations");
            mSelectedLocations = new ArrayList<>();
            // Saved ids with no matching current location are dropped; the resulting order follows
            // the set's iteration.
            for (String id : selected) {
                for (int i = 0; i < mAllLocations.size(); i++) {
                    if (id.equals(mAllLocations.get(i).getId())) {
                        mSelectedLocations.add(mAllLocations.get(i));
                    }
                }
            }
            setToSingleLocation(false);
        } else {
            Timber.d("Setting all locations");
            spinnerNav.setText(getString(R.string.all_locations));
            mSelectedLocations.clear();
            mSelectedLocations.addAll(mAllLocations);
            setToSingleLocation(false);
        }
        // In the forced and saved branches updateLocations has already set report locations; this
        // writes the same list again.
        MBSettings.getInstance().setReportLocations(mSelectedLocations);
        invalidateOptionsMenu();

    }

    /**
     * Shows a comma-joined name list when the selection differs in size from all locations, e.g.
     * two of three gives "A, B". Equal counts with more than one location show the all-locations
     * label and report the full list. Only sizes are compared.
     */
    private void updateLocations() {
        if (mSelectedLocations != null) {
            if (mAllLocations.size() == 1 || mSelectedLocations.size() != mAllLocations.size()) {
                MBSettings.getInstance().setReportLocations(mSelectedLocations);
                StringBuilder locationNames = new StringBuilder();
                for (int i = 0, n = mSelectedLocations.size(); i < n; i++) {
                    locationNames.append(mSelectedLocations.get(i).getName());
                    if (i != n - 1) {
                        locationNames.append(", ");
                    }
                }
                spinnerNav.setText(locationNames.toString());

                return;
            }
        }
        spinnerNav.setText(getString(R.string.all_locations));
        MBSettings.getInstance().setReportLocations(mAllLocations);

    }

    /*region Otto*/
    @Subscribe
    public void errorWithMetricList(ReportsRepositoryEvents.EnabledDashboardMetricsNetworkErrorEvent event) {
        // Lets the fragment show its error state when loading the enabled metric list fails on the
        // network.
        mDashboardFrag.showError();
    }

    @Subscribe
    public void locationIDsChanged(ReportLocationsChanged event) {
        // Metrics are cleared before the refresh so the fragment reloads for the new locations.
        reportRepo.clearMetrics();
        mDashboardFrag.refreshData();
    }

    @Subscribe
    public void settingsChanged(DashboardSettingsChangedEvent event) {
        // Posted by onSaveClicked while this activity is registered, so a saved change reaches
        // this handler.
        reportRepo.clearMetrics();
        mDashboardFrag.refreshData();
    }
    /*endregion*/

    /*********** onClickFns *************/

    public void onAccrualBasisClicked(View v) {
        // Only updates the checkboxes; nothing is stored until Save.
        viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setCashChecked(false);
        viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setAccrualChecked(true);
    }

    @Override
    public void onBackPressed() {
        // The fragment first gets to close its own dialogs; when the drawer is open, back does not
        // finish the activity.
        if (!mDashboardFrag.closeDialogs()) {
            if(!binding.drawerLayout.isDrawerOpen(Gravity.END))
                super.onBackPressed();
        }
    }

    /**
     * Discards unsaved toggles by re-applying stored values. Unlike initDrawerController, a method
     * other than CASH or ACCRUAL, or a range other than 1 or 2, leaves those checkboxes as they
     * are.
     */
    public void onCancelClicked(View v) {
        binding.drawerLayout.closeDrawer(Gravity.END);
        if (mMBSettings.getAccountingMethod() == ISettings.AccountingMethod.CASH) {
            onCashBasisClicked(v);
        } else if (mMBSettings.getAccountingMethod() == ISettings.AccountingMethod.ACCRUAL) {
            onAccrualBasisClicked(v);
        }
        if (mMBSettings.getDateRangeSetting() == 1) {
            onMonthToDateClicked(v);
        } else if (mMBSettings.getDateRangeSetting() == 2) {
            onRolling30Clicked(v);
        }
    }

    public void onCashBasisClicked(View v) {
        viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setCashChecked(true);
        viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setAccrualChecked(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate()");
        binding = ActivityOwnerDashboardBinding.inflate(LayoutInflater.from(this), container, false);
        // Both bindings share one root, so the drawer binding reaches views inside the activity
        // layout.
        viewSnapshotSettingsDrawerBinding = ViewSnapshotSettingsDrawerBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());

        mMBSettings = MBSettings.getInstance();
        reportRepo = ReportsRepository.getInstance();
        mDashboardFrag = (OwnerDashboardFragment) getSupportFragmentManager().findFragmentById(R.id.dashboard_frag);


        // Created before onPostCreate, whose setUpLocations clears and refills them.
        mSelectedLocations = new ArrayList<>();
        mAllLocations = new ArrayList<>();

        // mMBSettings must be set before this reads the stored settings.
        initDrawerController();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.view_dashboard_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    public void onDateRangeInfoClicked(View v) {
        // A new dialog is built on each click.
        dateRangeDialog = new DateRangeDialog(this);
        dateRangeDialog.show();
    }

    public void onInfoClicked(View v) {
        accrualDialog = new AccrualVsCashDialog(this);
        accrualDialog.show();
    }

    public void onMonthToDateClicked(View v) {
        Timber.d("Selected MTD");

        viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setMonthToDateChecked(true);
        viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setRolling30Checked(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menuOptions:{
                // Opens the settings drawer, then falls through to the superclass handling.
                binding.drawerLayout.openDrawer(Gravity.END);
                break;
            }
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering here pairs with onResume, so bus events are missed while the activity is
        // paused.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The title is hidden so the location picker occupies the toolbar.
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayShowTitleEnabled(false);
        }

        locationSpinnerSetup();
        // Lock the drawer while it is open and slide the dashboard along with it.
        DrawerLayout.DrawerListener toggle = new DrawerLayout.DrawerListener() {
            // Unlocking after a close lets the drawer be opened by gesture later, unlike the
            // locked-closed start set below.
            @Override
            public void onDrawerClosed(View drawerView) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.END);
            }

            // Locked open so it cannot be swiped shut; Save or Cancel closes it.
            @Override
            public void onDrawerOpened(View drawerView) {
                binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.END);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Moves the dashboard left by the revealed drawer width, e.g. a 300-pixel drawer
                // at offset 0.5 gives -150.
                float marginOffset = -(slideOffset * viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.getWidth());
                findViewById(R.id.dashboard_frag).setTranslationX(marginOffset);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        };
        binding.drawerLayout.addDrawerListener(toggle);
        // Starts locked closed, so at first only the menu item opens the drawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
        // The flag is an instance field and is not saved, so a recreated activity clears metrics
        // again.
        if (!cleared) {
            Timber.d( "clearing database");
            reportRepo.clearMetrics();
            cleared = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here makes this activity receive the events it subscribes to while resumed.
        BusProvider.getInstance().register(this);
    }

    public void onRolling30Clicked(View v) {
        Timber.d("Selected Rolling30");

        viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setMonthToDateChecked(false);
        viewSnapshotSettingsDrawerBinding.snapshotSettingsLayout.setRolling30Checked(true);
    }

    /**
     * Both process calls always run, so both settings are stored before the message is built.
     */
    public void onSaveClicked(View v) {
        binding.drawerLayout.closeDrawer(Gravity.END);
        String accounting = processAccountingBasis();
        String range = processDateRange();
        String message = "";
        boolean postEvent = true;

        // Both changed gives "<accounting> and <range>"; one changed gives its label alone;
        // neither changed shows no snackbar and posts no event.
        if (!Strings.isNullOrEmpty(accounting) && !Strings.isNullOrEmpty(range)) {
            message = accounting + " and " + range;
        } else if (Strings.isNullOrEmpty(accounting)) {
            if (!Strings.isNullOrEmpty(range)) {
                message = range;
            } else {
                postEvent = false;
            }
        } else if (!Strings.isNullOrEmpty(accounting)) {
            message = accounting;
        }

        if (postEvent) {
            SnackbarUtils.showSnackbar(this, message);
            BusProvider.getInstance().post(new DashboardSettingsChangedEvent());
        }
    }

    /*********** End onClickFns *************/
}
