/*
 * Runs the main schedule screen, which has a bottom navigation and a calendar area. The bottom
 * navigation swaps between the calendar area and clients, reports, retail and more tabs that are
 * added on first use. The calendar area shows one of four schedule fragments: single-staff day,
 * week, multi-staff day or list. The fragment is chosen from the view mode and staff stored in the
 * shared CalendarDataHandler filters. Staff, date and view changes pass through
 * changeSelectedStaff, loadFragment and the refresh methods, which keep the handler's filters,
 * CalendarStaticValues, the date picker and the visible fragment in step. Results from launched
 * screens are stored in onActivityResult and applied in onPostResume, and the filters are written
 * to preferences in onStop and read back when the handler has none.
 */
package com.galrelor.express.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Time;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.common.base.Strings;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.ExpressApplication;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.engines.bll.CalendarBusinessEngine;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ActivityCalendarBinding;
import com.galrelor.express.databinding.ViewServiceDrawerBinding;
import com.galrelor.express.feature.accounts.LocationSelectionForLoginEvents;
import com.galrelor.express.feature.accounts.LoginActivity;
import com.galrelor.express.feature.clients.search.ClientsFragment;
import com.galrelor.express.feature.ftu.TapToPayGuide;
import com.galrelor.express.feature.iprestriction.IpRestrictionStatus;
import com.galrelor.express.feature.iprestriction.IpRestrictionViewModel;
import com.galrelor.express.feature.schedule.appointments.requests.AppointmentRequestActivity;
import com.galrelor.express.support.PermissionsProvider;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.ui.dialogs.DeleteConfirmationDialog;
import com.galrelor.express.ui.dialogs.ScheduleActionDialog;
import com.galrelor.express.ui.dialogs.SelectLocationDialogFragment;
import com.galrelor.express.ui.dialogs.SelectStaffDialogTVFragment;
import com.galrelor.express.ui.fragments.DayViewFragment;
import com.galrelor.express.ui.fragments.ListViewFragment;
import com.galrelor.express.ui.fragments.MoreFragment;
import com.galrelor.express.ui.fragments.MultiStaffDayViewFragment;
import com.galrelor.express.ui.fragments.ReportsFragment;
import com.galrelor.express.ui.fragments.RetailFragment;
import com.galrelor.express.ui.interfaces.DateSelectedCallback;
import com.galrelor.express.ui.interfaces.OnStaffSelectionListener;
import com.galrelor.express.ui.misc.CalendarDataHandler;
import com.galrelor.express.ui.misc.CalendarStaticValues;
import com.galrelor.express.ui.misc.DebouncedClickListener;
import com.galrelor.express.ui.misc.LoginEngine;
import com.galrelor.express.ui.misc.ScheduleDataFilter;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.views.CalendarPopupMenu;
import com.galrelor.express.ui.views.DatePickerView;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.LocationUtilities;
import com.galrelor.express.util.ReviewsUtils;
import com.galrelor.express.util.SharedPrefsUtils;
import com.galrelor.express.util.Utilities;
import com.galrelor.express.util.cart.PaymentMethodKtxKt;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.lumber.breadcrumb.NewRelicLog;
import com.galrelor.mbbizsdk.arch.events.AuthRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB;
import com.galrelor.mbbizsdk.database.sql.models.SessionModel;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.SiteSettings;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;
import com.galrelor.mbbizsdk.repositories.StaffRepository;
import com.galrelor.mbbizsdk.util.RequestQueueUtils;
import com.galrelor.mbbizsdk.util.extensions.soap.StaffExtKt;
import com.galrelor.state.ktx.State;
import com.newrelic.agent.android.NewRelic;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.EmptyStackException;
import java.util.Stack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;
import telemetry.breadcrumb.BreadcrumbFactory;

/**
 * Hosts the schedule views (day, week, multi-staff and list) and the bottom navigation.
 * */
public class CalendarActivity extends BaseActivity implements
        CalendarPopupMenu.DropDownOptionSelectedListener,
        DateSelectedCallback,
        OnStaffSelectionListener,
        LoginEngine.LoginFlowListener,
        MoreFragment.MoreFragmentContract,
        BottomNavigationView.OnNavigationItemSelectedListener, SelectLocationDialogFragment.SelectLocationDialogListener, DeleteConfirmationDialog.Contract {
    /**
     * Prefix of the fragment manager tag; the view mode number is appended, so setUpFragments can
     * find each schedule fragment again by FRAGMENT_TAG plus mode after the activity is recreated.
     */
    private static final String FRAGMENT_TAG = "CalendarFragment";
    /**
     * Request codes checked in onActivityResult; deep-linked appointment details are started with
     * 200, which shares the APPOINTMENT_REQUEST_CODE branch there.
     */
    public static final int APPOINTMENT_REQUEST_CODE = 3;
    public static final int CLASS_UPDATE = 1337;
    public static final int AVAILABILITY_REQUEST_CODE = 4;

    protected ActionBar mActionBar;
    protected TextView spinnerNav;

    private ImageView staffPhotoView;

    protected StaffRepository mStaffRepository;

    /**
     * Per-day cache of the staff working at the current location, keyed by that day's midnight in
     * milliseconds. runAllStaffCheck fills it, nonDestructiveRefresh drops the current day's
     * entry, and destructiveRefresh and clearFragments empty it.
     */
    private LongSparseArray<ArrayList<Staff>> allStaffPerDay;

    protected StaffPermissions mStaffPermissions;

    protected Staff mLoggedInStaff;

    protected SiteSettings mSiteSettings;

    private PopupMenu calendarViewMenu;

    /**
     * Cleared by logoutCalendar so the save in onStop does not write filters back after the
     * preferences were wiped; nothing in this class sets it true again.
     */
    private boolean saveFilters = true;

    /**
     * Used in the alternate (pop-up) menu item
     */
    private Boolean isRefreshMenuItemClicked = false;
    /**
     * One-shot flag set when the staff popup or picker starts a staff change; changeSelectedStaff
     * consumes it to update the date picker's schedule counts once. isRefreshMenuItemClicked above
     * works the same way for destructiveRefreshFragment.
     */
    private Boolean isStaffPickerLaunched = false;

    protected CalendarDataHandler mCalendarDataHandler;

    @Nullable
    private ClientsFragment clientsFragment;
    @Nullable
    private RetailFragment retailFragment;
    @Nullable
    private ReportsFragment reportsFragment;

    private MoreFragment moreFragment;
    public Calendar mCurrentDate;
    /**
     * Schedule fragments are created in loadFragment on first use and then reused; day and week
     * are both DayViewFragment, built with a second argument of 1 and 7.
     */
    protected DayViewFragment mDayViewFrag;
    protected DayViewFragment mWeekViewFrag;
    protected MultiStaffDayViewFragment mMultiStaffDayViewFrag;
    protected ListViewFragment mListViewFrag;

    /**
     * The schedule fragment currently placed in R.id.fragment_container; most methods compare it
     * by identity with the four fields above to tell which view is shown, and it is null until one
     * is loaded or relinked.
     */
    private Refreshable visibleCalendarFragment;
    private View menuRefresh;
    /**
     * Handed to the day, week and multi-staff fragments in setFragmentData; it drops the handler's
     * cached data and reloads the current day without clearing the whole per-day staff cache.
     */
    public Runnable deleteRefresh = new Runnable() {
        @Override
        public void run() {
            mCalendarDataHandler.invalidateCache();
            nonDestructiveRefresh();
        }
    };

    /**
     * The today button pops by scaling to 1.2 and then to 0 before it hides; the add button pops
     * to 1.2 and back to 1.0. Both pairs are chained in onCreate.
     */
    private ScaleAnimation mTodayFabUpAnimation;
    private ScaleAnimation mTodayFabDownAnimation;
    private ScaleAnimation mFabUpAnimation;
    private ScaleAnimation mFabDownAnimation;
    /**
     * Horizontal slides of 1.5 button widths that show and hide the today button;
     * setTodayFabVisibility starts them.
     */
    private TranslateAnimation inAnim;
    private TranslateAnimation outAnim;

    /**
     * Set in onActivityResult together with returnData and consumed once in onPostResume, so the
     * fragment update runs after the activity and its fragments are resumed.
     */
    private boolean runItemRefresh = false;

    private View menuFilter;

    /**
     * Stands for the schedule tab in the bottom navigation: visibleFragment equals it while the
     * schedule is shown, and onBackPressed uses that to decide whether back first returns to the
     * schedule tab.
     */
    public Fragment calendarFragmentPlaceHolder = new Fragment();
    private Fragment visibleFragment;

    /**
     * Set when the loading overlay is hidden or a fragment reports loading done; finishedLoading
     * keeps the overlay up only while this is false.
     */
    private boolean loadingDone = false;

    /**
     * Holds one message; showPendingToast shows and clears it, and a new message replaces any that
     * was not shown yet.
     */
    private String toastMessagesPending; // Toasts waiting to show

    /**
     * Clones of the filters taken before staff or view changes; onBackPressed pops them to step
     * back through earlier choices, and onPause empties the stack.
     */
    private Stack<ScheduleDataFilter> mBackStack = new Stack<>();

    /**
     * Recomputed in onResume from the user preference "firstrun"; while true, runAllStaffCheck
     * keeps its no-staff message pending instead of showing it.
     */
    private boolean firstRun = true;

    private SelectLocationDialogFragment locationDialog;

    /**
     * Clears the highlighted slot in the multi-staff or day/week fragment and redraws it. It is
     * passed to schedule dialogs and also run at the start of onActivityResult, so a selection is
     * cleared when a launched screen returns.
     */
    public Runnable hideCalendarSelectionRunnable = new Runnable() {
        @Override
        public void run() {
            if (visibleCalendarFragment != null) {
                if (visibleCalendarFragment instanceof MultiStaffDayViewFragment) {
                    MultiStaffDayViewFragment multiStaffDayViewFragment = (MultiStaffDayViewFragment)visibleCalendarFragment;
                    multiStaffDayViewFragment.clearCurrentSelection();
                    multiStaffDayViewFragment.redrawData();
                } else if (visibleCalendarFragment instanceof DayViewFragment) {
                    DayViewFragment dayViewFragment = (DayViewFragment)visibleCalendarFragment;
                    dayViewFragment.clearCurrentSelection();
                    dayViewFragment.redrawData();
                }
            } else {
                Lumber.logEntry(new BreadcrumbLog("Trying to remove calendar selection but there is not a current frag."));
            }
        }
    };

    private IpRestrictionViewModel ipRestrictionViewModel;

    /**
     * Observer of the IP restriction state; only the RESTRICTED status logs out, and other states
     * or a null payload are ignored.
     */
    private void handleIpRestrictionState(State state) {
        if (state.getData() != null && state.getData().equals(IpRestrictionStatus.RESTRICTED)) {
            logoutIpRestriction();
        }
    }

    /**
     * Clears filters and user preferences first, then logs out through LoginEngine and opens the
     * login screen in a new, cleared task before finishing, so the schedule is not left under the
     * login screen.
     */
    private void logoutIpRestriction() {
        logoutCalendar();
        LoginEngine.getInstance().logoutIpRestriction();
        Intent intent = LoginActivity.newInstance(this, false, false, false, true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Looks up the filter menu view lazily because it exists only after the options menu has been
     * inflated; until then the call has no effect.
     */
    public void changeFilterIconState(boolean active) {
        if (menuFilter == null) {
            menuFilter = findViewById(R.id.menu_service_filter);
        }
        if (menuFilter != null) {
            menuFilter.setActivated(active);
        }
    }

    private RelativeLayout mlLinearLayout;

    protected DatePickerView datePicker;

    public DrawerLayout calendarDrawerContainer;

    private long startTime;
    private ActivityCalendarBinding binding;
    private ViewServiceDrawerBinding serviceDrawerBinding;

    protected boolean isEmpty;

    /**
     * Refresh callback given to schedule dialogs: the list view reloads in full through
     * destructiveRefresh, while the grid views redraw and animate the removal of the item with the
     * given id.
     */
    public CalendarRefresh calendarRefresh = new CalendarRefresh() {
        @Override
        public void refreshItem(String id) {
            hideCalendarSelectionRunnable.run();
            if (visibleCalendarFragment == mListViewFrag) {
                destructiveRefresh();
            } else {
                visibleCalendarFragment.redrawData();
                runDeleteAnimation(id);
            }
        }
    };

    /**
     * calendarInitHeight is the fragment container's first non-zero laid-out height, captured in
     * onCreate; adjustCalendarView subtracts dateBannerHeight from it.
     */
    int dateBannerHeight;
    private int calendarInitHeight;

    /**
     * Tap on an availability block. The outer check passes users who may view the entire schedule
     * or who tapped their own column. Among those, staff who manage availability or own the column
     * get the edit dialog. Everyone else is sent to book an appointment at the tapped time.
     */
    private AvailabilityClickListener availClick = new AvailabilityClickListener() {
        @Override
        public void onClick(Time fakeTime, String availId, int staffCol) {
            // staffCol indexes the paged, filtered staff list, so the column number maps to the
            // staff member shown in that column of the current page.
            String staffId = mCalendarDataHandler.getPagedFilteredStaffByIndex(staffCol).getId();

            if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewEntireAppointmentSchedule
                    || SDKMBOConfigProvider.getInstance().getStaff().getId().compareTo(staffId) == 0) {
                //This means Availability popup editor allowed to show
                if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToManageStaffMemberAvailability
                        || SDKMBOConfigProvider.getInstance().getStaff().getId().compareTo(staffId) == 0) {

                    ScheduleActionDialog scheduleActionDialog = ScheduleActionDialog.newInstance(getVisibleFragmentLogTag());
                    scheduleActionDialog.setHideCalendarSelectionCallback(hideCalendarSelectionRunnable);
                    scheduleActionDialog.setScheduleItem(mCalendarDataHandler.getAvailability(availId));

                    // Minutes are zeroed so the dialog starts at the top of the tapped hour, for
                    // example 10:45 becomes 10:00; the booking branch below keeps the minutes.
                    fakeTime.minute = 0;
                    scheduleActionDialog.setTime(fakeTime);
                    scheduleActionDialog.setStaffID(staffId);
                    scheduleActionDialog.setIsAvailability();
                    scheduleActionDialog.setRefreshRunnable(calendarRefresh);
                    // show() throws IllegalStateException once the activity state is saved; the
                    // exception is printed and the dialog is not shown.
                    try {
                        scheduleActionDialog.show(getSupportFragmentManager(), null);
                    } catch (IllegalStateException e){
                        e.printStackTrace();
                    }
                } else {
                    // Make sure this date is not before the actual date for regular staff
                    Calendar cal = Calendar.getInstance();
                    // Past times can be booked only with allowedToMakePastAppointments; otherwise
                    // the tapped time must be later than now, compared in milliseconds.
                    if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToMakePastAppointments || fakeTime.toMillis(true) > cal.getTimeInMillis()) {
                        Intent bookApptIntent = new Intent(CalendarActivity.this, BookAppointmentActivity.class);
                        // StartTime is passed as text in the pattern year-month-day hour:minute.
                        String t = fakeTime.format("%Y-%m-%d %H:%M");
                        bookApptIntent.putExtra("StartTime", t);
                        bookApptIntent.putExtra("StaffID", staffId);
                        bookApptIntent.putExtra("Source", getVisibleFragmentLogTag());
                        startActivity(bookApptIntent);
                    } else {
                        Toast.makeText(CalendarActivity.this, getString(R.string.do_not_have_permission_to_book_past_appt), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    /**
     * Tap on an unavailability block, guarded by the same two permission checks as availClick but
     * with no booking fallback: users who fail the inner check get no response.
     */
    private AvailabilityClickListener unavailClick = new AvailabilityClickListener() {
        @Override
        public void onClick(Time fakeTime, String unavailId, int staffCol) {
            String staffId = mCalendarDataHandler.getPagedFilteredStaffByIndex(staffCol).getId();

            //This checks if the user is able to view themselves/receptionist. If yes, dialogue can be shown.
            //.compareTo returns 0 if two objects are equal.
            if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewEntireAppointmentSchedule ||
                    SDKMBOConfigProvider.getInstance().getStaff().getId().compareTo(staffId) == 0) {


                //if the allowedToManageStaffMemberAvailability is true then we can view the unavailabilities
                if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToManageStaffMemberAvailability || SDKMBOConfigProvider.getInstance().getStaff().getId().compareTo(staffId) == 0) {

                    //This is the act of calling that popup dialogue
                    ScheduleActionDialog scheduleActionDialog = ScheduleActionDialog.newInstance(getVisibleFragmentLogTag());
                    scheduleActionDialog.setHideCalendarSelectionCallback(hideCalendarSelectionRunnable);


                    fakeTime.minute = 0;
                    scheduleActionDialog.setTime(fakeTime);
                    scheduleActionDialog.setStaffID(staffId);
                    scheduleActionDialog.setIsUnavailability();
                    scheduleActionDialog.setRefreshRunnable(calendarRefresh);
                    try {
                        // Added through a transaction committed with state loss allowed instead of
                        // show(), so it does not throw after the state is saved; "loading" is the
                        // tag this dialog gets.
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(scheduleActionDialog, "loading");
                        transaction.commitAllowingStateLoss();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };

    /**
     * Rotates the arrow on the today button toward the point (x, y) sent by a schedule fragment,
     * or by yaw degrees when yaw is non-zero.
     */
    private TodayArrowListener arrowListener = new TodayArrowListener() {
        @Override
        public void onDraw(int x, int y, int yaw) {
            // First we need the X/Y location of the todayFab
            // Then we need the screen location of the menu bar
            // We rotate the arrow in order to point at the correct location
            double yDiff = y - (binding.todayFab.getY() + binding.todayFabArrow.getHeight() / 2);
            double xDiff = x - (binding.todayFab.getX() + binding.todayFabArrow.getWidth() / 2);
            // atan2 gives the angle from the button to the point in radians; it is scaled by
            // 180/3.14 to degrees and 90 is added. For a point straight below, yDiff > 0 and xDiff
            // = 0, so atan2 is about 1.571, about 90 degrees, and the arrow turns about 180.
            double pointingAngle = yaw != 0 ? yaw : (Math.atan2(yDiff, xDiff) * 180 / 3.14) + 90;

            Matrix matrix = new Matrix();
            binding.todayFabArrow.setScaleType(ImageView.ScaleType.MATRIX);   //required

            // Scales the arrow drawable to the button's width, for example a 56 px button and a
            // 112 px drawable give 0.5; a drawable with zero width leaves the factor at 0 rather
            // than dividing by zero.
            float scaleMultiple = 0f;
            if (binding.todayFabArrow.getDrawable().getBounds().width() > 0) {
                scaleMultiple = (float)binding.todayFab.getWidth() / (float)binding.todayFabArrow.getDrawable().getBounds().width();
            }
            matrix.preScale(scaleMultiple, scaleMultiple);

            // The rotation is applied after the scale and pivots on the arrow view's centre, whose
            // coordinates are computed with integer division.
            matrix.postRotate((float) pointingAngle, binding.todayFabArrow.getWidth()/2, binding.todayFabArrow.getHeight()/2);
            binding.todayFabArrow.setImageMatrix(matrix);
        }
    };

    /**
     * Unregisters the service drawer from the event bus, matching the register in onResume, and
     * empties the back stack so entries do not pile up across visits.
     */
    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(serviceDrawerBinding.serviceLayout);
        mBackStack.clear(); // Don't accrue backstack fragments
    }

    /**
     * Only the current date is saved; onCreate restores it when the stored value is non-zero, and
     * the filters come back from the data handler or from preferences.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("DATE", mCurrentDate.getTimeInMillis());
    }

    /**
     * Fetches the shared CalendarDataHandler again and restores filters from preferences when it
     * has none. It then points the handler at this activity and relinks the fragments. onResume
     * calls it with null, and as an Otto subscriber it also runs when reauthentication is
     * canceled.
     */
    @Subscribe
    public void reinit(@Nullable AuthRepositoryEvents.ReauthCanceledEvent event) {
        mCalendarDataHandler = CalendarDataHandler.getInstance(this);
        if (mCalendarDataHandler.getFilters() == null) {
            restoreFiltersFromSharedPrefs();
        }

        mCalendarDataHandler.resetContext(this);
        setUpFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(serviceDrawerBinding.serviceLayout);
        reinit(null);

        SharedPreferences prefs = SharedPrefsUtils.getUserInstance();

        // "firstrun" defaults to true, so the first resume for a user reads true and writes false;
        // every later resume sets firstRun false.
        if (prefs != null && prefs.getBoolean("firstrun", true)) {
            prefs.edit().putBoolean("firstrun", false).apply();
            firstRun = true;
        } else {
            firstRun = false;
        }

        // Refreshes the day number on the today button, which may be stale if the activity was in
        // the background across midnight.
        updateFabDate();

    }

    /**
     * Applies the result stored by onActivityResult. Extras are checked in a fixed order and the
     * first present key wins. Item ids animate the added or deleted item, and data without a known
     * key refreshes the day without clearing caches. With no data the day reloads after the cache
     * is invalidated, and in list view everything reloads.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (runItemRefresh) {
            if (returnData != null && visibleCalendarFragment != mListViewFrag) {
                if (returnData.hasExtra("add_appointment_extra")) {
                    runAddAnimation(returnData.getStringExtra("add_appointment_extra"));
                } else if (returnData.hasExtra("APPOINTMENT_REQUEST_ID") ) {
                    runAddAnimation(returnData.getStringExtra("APPOINTMENT_REQUEST_ID"));
                } else if (returnData.hasExtra("add_availability_extra")) {
                    // In the all-staff view the staff index sent back is added as a column before
                    // the new availability is animated; a missing index defaults to 0.
                    if (returnData.hasExtra("add_availability_staff_extra")
                            && mCalendarDataHandler.getFilters().isAllStaff() == true) {
                        mMultiStaffDayViewFrag.addSingleStaff(returnData.getIntExtra("add_availability_staff_extra", 0));
                    }
                    runAddAnimation(returnData.getStringExtra("add_availability_extra"));
                } else if (returnData.hasExtra("add_unavailability_extra")) {
                    runAddAnimation(returnData.getStringExtra("add_unavailability_extra"));
                } else if (returnData.hasExtra("delete_appointment_id_extra")) {
                    runDeleteAnimation(returnData.getStringExtra("delete_appointment_id_extra"));
                } else if (returnData.hasExtra("delete_availability_extra")) {
                    runDeleteAnimation(returnData.getStringExtra("delete_availability_extra"));
                } else if (returnData.hasExtra("delete_unavailability_extra")) {
                    runDeleteAnimation(returnData.getStringExtra("delete_unavailability_extra"));
                }else if (returnData.hasExtra("cancel_class_extra")) {
                    runDeleteAnimation(returnData.getStringExtra("cancel_class_extra"));
                }else {
                    nonDestructiveRefresh();
                }
            } else if (returnData == null && visibleCalendarFragment != mListViewFrag) {
                mCalendarDataHandler.invalidateCache();
                nonDestructiveRefresh();
            } else {
                mCalendarDataHandler.invalidateCache();
                destructiveRefresh();
            }

            // Both are reset so the same result is not applied again on the next resume.
            runItemRefresh = false;
            returnData = null;
        }
    }

    /**
     * Intent from the last recorded activity result; it may be null when the launched screen
     * returned no data.
     */
    private Intent returnData;

    // Handler for result of page having been selected
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        hideCalendarSelectionRunnable.run();
        // Appointment requests that return RESULT_OK or 12716, availability with RESULT_OK, and
        // class updates outside list view are only recorded here and applied in onPostResume.
        // Class updates in list view reload at once. Any other request code refreshes immediately,
        // invalidating the cache first only on RESULT_OK.
        switch (requestCode) {
            case 200:
            case APPOINTMENT_REQUEST_CODE:
                // A successful appointment result also asks the user for an app review.
                if (resultCode == RESULT_OK || resultCode == 12716) {
                    runItemRefresh = true;
                    returnData = returnedIntent;
                    ReviewsUtils.askForReview(this);
                }
                break;
            case CLASS_UPDATE:
                if (resultCode == RESULT_OK) {
                    if (visibleCalendarFragment == mListViewFrag) {
                        mCalendarDataHandler.invalidateCache();
                        destructiveRefresh();
                    } else {
                        runItemRefresh = true;
                        returnData = returnedIntent;
                    }
                }
                break;
            case AVAILABILITY_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    runItemRefresh = true;
                    returnData = returnedIntent;
                }
                break;
            default:
                if (resultCode == RESULT_OK) {
                    mCalendarDataHandler.invalidateCache();
                    nonDestructiveRefresh();
                } else {
                    nonDestructiveRefresh();
                }
                break;
        }
    }

    /**
     * Drops only the current day's entry in allStaffPerDay and asks the visible fragment to reload
     * its data; filters and the fragment itself stay. A current time of 14:30 gives the key for
     * 00:00 of the same day.
     */
    public void nonDestructiveRefresh() {
        Calendar mTiargetDayTemp = (Calendar) mCurrentDate.clone();
        CalendarUtils.setToMidnight(mTiargetDayTemp);
        Long mMillis = mTiargetDayTemp.getTimeInMillis();
        allStaffPerDay.remove(mMillis);
        refreshFragment(visibleCalendarFragment);
    }

    /**
     * Loads saved filters into the handler. With no saved staff, the logged-in staff becomes the
     * only one, which also clears the all-staff bit through changeSelectedStaff. Otherwise the
     * saved list goes into CalendarStaticValues. This needs mLoggedInStaff, which onCreate sets
     * before any resume.
     */
    private void restoreFiltersFromSharedPrefs() {
        ScheduleDataFilter restoredFilters = ScheduleDataFilter.fromPrefs(SDKMBOConfigProvider.getInstance());
        mCalendarDataHandler.setFilters(restoredFilters);
        if (restoredFilters.getStaffToFilter() == null || restoredFilters.getStaffToFilter().isEmpty()) {
            restoredFilters.setStaffToFilter(new ArrayList<Staff>());
            restoredFilters.getStaffToFilter().add(mLoggedInStaff);
            changeSelectedStaff(mLoggedInStaff);
        } else {
            CalendarStaticValues.setSelectedStaffList(restoredFilters.getStaffToFilter());
        }
        // A saved date moves the current date, picker and today button to it through
        // newDateSelected.
        if (restoredFilters.currentDate != null) {
            newDateSelected(restoredFilters.currentDate);
        }

        // An all-staff filter outside list view needs the staff working that day, so the check
        // runs here with a back stack entry.
        if (mCalendarDataHandler.getFilters().isAllStaff() && restoredFilters.getViewMode() != ScheduleDataFilter.VIEW_MODE_LIST) {
            // If this is set to true then we missed our chance at getting the allStaff check from DatePicker, do it here
            runAllStaffCheck(true);
        }
    }

    /**
     * Used when a non-owner asks for week view from a multi-staff or list view. If the logged-in
     * staff member works on the current day at this location, week view opens for them. Otherwise
     * a staff picker opens, built with 1 as launchStaffPicker does in week view, and the choice
     * loads week view. Request errors are ignored.
     */
    private void runLoggedInStaffScheduleCheck() {
        mStaffRepository.getAllStaffForDayAndLocation(SDKMBOConfigProvider.getInstance().getLocation().getId(), mCurrentDate, new StaffRepository.GetStaffIDsCompletionListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }

            @Override
            public void onStaffCompletion(ArrayList<String> staffIDs) {
                if (staffIDs.contains(mLoggedInStaff.getId())) {
                    ArrayList<Staff> selectedStaffList = new ArrayList<>();
                    selectedStaffList.add(mLoggedInStaff);

                    changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_WEEK, selectedStaffList);
                } else {
                    SelectStaffDialogTVFragment staffPickerDialog = SelectStaffDialogTVFragment.newInstance(mCalendarDataHandler.getFullStaffList(), mCalendarDataHandler.getFilteredStaffList(), 1);
                    staffPickerDialog.setOnSuccessCallback(new TaskCallback() {
                        @Override
                        public void onTaskComplete(Object result) {
                            handleSelection((ArrayList<Staff>) result);
                        }

                        public void handleSelection(ArrayList<Staff> selectedStaffList) {
                            changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_WEEK, selectedStaffList);
                            updateNavSpinnerText();
                        }
                    });
                    staffPickerDialog.show(getSupportFragmentManager(), null);
                }

                updateNavSpinnerText();
            }
        });
    }

    /**
     * Builds the staff list for the all-staff view of the current day. On a cache miss it asks
     * StaffRepository which staff work that day and keeps the full-list members whose ids came
     * back, in full-list order. For example, ids {7, 9} with full list [5, 7, 9] give [7, 9]. A
     * non-empty result is cached and loaded in multi-staff view.
     */
    private void runAllStaffCheck(boolean addToBackStack) {
        Calendar mTiargetDayTemp = (Calendar) mCurrentDate.clone();
        CalendarUtils.setToMidnight(mTiargetDayTemp);
        Long mMillis = mTiargetDayTemp.getTimeInMillis();

        if (allStaffPerDay.get(mMillis, null) == null) {

            mStaffRepository.getAllStaffForDayAndLocation(SDKMBOConfigProvider.getInstance().getLocation().getId(), mTiargetDayTemp,
                    new StaffRepository.GetStaffIDsCompletionListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            showLoading(false);
                            showSnackbar(getString(R.string.error_retrieving_staff));
                        }


                        @Override
                        public void onStaffCompletion(ArrayList<String> staffIDs) {
                            ArrayList<Staff> fullStaffList = new ArrayList<>();

                            for (Staff staffMember : mCalendarDataHandler.getFullStaffList()) {
                                if (staffIDs.contains(staffMember.getId())) {
                                    fullStaffList.add(staffMember);
                                }
                            }

                            if (!fullStaffList.isEmpty()) {
                                allStaffPerDay.put(mMillis, fullStaffList);
                                setAllStaffBit(true);
                                // addToBackStack decides whether the current filters are pushed
                                // first; setUpFragments passes false for its automatic switch
                                // after the staff list loads.
                                if (addToBackStack) {
                                    changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_MULTI, fullStaffList);
                                } else {
                                    changeStaffFilterAndLoadFragmentWithoutBackstacking(ScheduleDataFilter.VIEW_MODE_MULTI, fullStaffList);
                                }
                            } else {
                                //show some message saying no not all staff available
                                toastMessagesPending = getString(R.string.none_of_staff_members_are_available_on, DateFormatKt.toViewDate(mCurrentDate.getTime(), "MMMM d, yyyy"));

                                // The message that nobody works that day is shown right away,
                                // except on a first run or while the full staff list is still
                                // empty; otherwise it stays pending for showPendingToast.
                                if (!firstRun && !(mCalendarDataHandler.getFullStaffList().isEmpty())) {
                                    showPendingToast();
                                }

                                // With nobody scheduled, the view still switches to all staff
                                // using the static full staff list; that list is not cached, so
                                // the next check for this day asks the server again.
                                setAllStaffBit(true);
                                ArrayList<Staff> staffList = CalendarStaticValues.getFullStaffList();
                                if (!(staffList.isEmpty())) {
                                    if (addToBackStack) {
                                        changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_MULTI, staffList);
                                    } else {
                                        changeStaffFilterAndLoadFragmentWithoutBackstacking(ScheduleDataFilter.VIEW_MODE_MULTI, staffList);
                                    }
                                }
                            }

                            updateNavSpinnerText();
                        }
                    });

        } else { // Cached from before, just load the fragment and rock and roll
            // On a cache hit the current filters are pushed to the back stack whatever
            // addToBackStack says.
            setAllStaffBit(true);
            changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_MULTI, allStaffPerDay.get(mMillis));
        }

    }


    /**
     * Writes the filters with the current date, site id and location id. This happens only while
     * saving is allowed, the session login is valid and the config has its basic data, so nothing
     * is written after logout.
     */
    private void saveFiltersToSharedPrefs() {
        if (mCalendarDataHandler != null && saveFilters && SessionDB.getIsValidLogin() && SDKMBOConfigProvider.getInstance().hasBareValidData()) {
            ScheduleDataFilter filters = mCalendarDataHandler.getFilters();
            if (filters != null) {
                filters.setCurrentDate(mCurrentDate);
                filters.setStudioId(SDKMBOConfigProvider.getInstance().getSite().getId());
                filters.setLocationID(SDKMBOConfigProvider.getInstance().getLocation().getId());
                filters.storeToPrefs();
            }
        }
    }

    /**
     * Replaces the filters with a clone of the given ones but keeps the current view mode, so the
     * filters still match the visible fragment until loadFragment switches it; the clone keeps the
     * popped entry apart from later changes.
     */
    private void updateFiltersExceptViewMode(ScheduleDataFilter newFilters) {
        int originalViewMode = mCalendarDataHandler.getFilters().getViewMode();
        mCalendarDataHandler.setFilters((ScheduleDataFilter) newFilters.clone());
        mCalendarDataHandler.getFilters().setViewMode(originalViewMode);
    }

    /**
     * Pushes a clone so later changes to the live filters do not alter the saved entry; filters
     * with a negative view mode are not recorded.
     */
    private void addToBackStack() {
        if (mCalendarDataHandler.getFilters().getViewMode() >= 0) {
            mBackStack.push((ScheduleDataFilter) mCalendarDataHandler.getFilters().clone());
        }
    }

    /**
     * Returns a staff id for booking only when exactly one staff member is filtered; with none or
     * several it returns an empty string.
     */
    public String getStringStaffIDForIntent() {
        if (mCalendarDataHandler.getFilters().getStaffToFilter() != null && mCalendarDataHandler.getFilters().getStaffToFilter().size() == 1) {
            return mCalendarDataHandler.getFilters().getStaffToFilter().get(0).getId();
        }
        return "";
    }

    /**
     * Maps the visible view to a log tag: day and multi-staff both give the day tag, week its own,
     * and list or any other mode the list tag. A visible fragment must be set when this is called.
     */
    @NotNull
    public String getVisibleFragmentLogTag() {
        switch (visibleCalendarFragment.getViewMode()) {
            case ScheduleDataFilter.VIEW_MODE_DAY:
            case ScheduleDataFilter.VIEW_MODE_MULTI:
                return "schedule-day";
            case ScheduleDataFilter.VIEW_MODE_WEEK:
                return "schedule-week";
            default:
                return "schedule-list";
        }
    }

    @Override
    @NotNull
    public String getSource() {
        return getVisibleFragmentLogTag();
    }

    /**
     * Called when a day is tapped in the date picker. It moves the current date and the today
     * button and logs diagnostics when no fragment is visible yet. Otherwise it rebuilds the
     * all-staff view for the new day or tells the visible fragment about the date.
     */
    private void selectNewDate(Long date) {
        showLoading(true);
        mCurrentDate.setTimeInMillis(date);
        CalendarStaticValues.setCurrentDate(mCurrentDate);
        setTodayFabVisibility(mCurrentDate);

        if (visibleCalendarFragment == null) {
            Lumber.logEntry(new BreadcrumbLog("CalendarDataHandler == null: " + (mCalendarDataHandler == null)));
            if (mCalendarDataHandler != null) {
                Lumber.logEntry(new BreadcrumbLog("Filters == null: " + (mCalendarDataHandler.getFilters() == null)));
                Lumber.logEntry(new BreadcrumbLog("Static getFullStaffList size: " + CalendarStaticValues.getFullStaffList().size()));
                Lumber.logEntry(new BreadcrumbLog("Static getSelectedStaff size: " + CalendarStaticValues.getSelectedStaff().size()));

                long endTime = Calendar.getInstance().getTimeInMillis();
                Lumber.logEntry(new BreadcrumbLog("Time since onCreate(): " + (endTime - startTime)));
            }
        }
        if (visibleCalendarFragment != null) {
            // The all-staff view goes through changeToAllStaffView because the set of staff
            // working can differ from day to day.
            if (mCalendarDataHandler.getFilters().isAllStaff() == true) {
                changeToAllStaffView();
            } else {
                visibleCalendarFragment.dateHasChangedExternally(date, false);
            }
            adjustCalendarView();
        }
    }

    /**
     * Keeps the filter drawer on the end side locked while it is open and unlocked once it is closed, and slides the
     * main layout along with the drawer.
     */
    public void initializeDrawerEnd(final DrawerLayout drawerLayout) {
        drawerLayout.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }

                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                        // The main layout moves left by the drawer width times the slide offset; a
                        // 300 px drawer half open (0.5) shifts it by -150 px.
                        float rightDrawerOffset = serviceDrawerBinding.serviceLayout.getWidth() * -slideOffset;
                        findViewById(R.id.main_layout).setTranslationX(rightDrawerOffset);
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        drawerLayout.setDrawerLockMode(2, Gravity.END);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        drawerLayout.setDrawerLockMode(0, Gravity.END);
                    }
                }
        );
        // Sets the starting lock mode of the end drawer before any open or close event; the
        // listener above switches it as the drawer opens and closes.
        drawerLayout.setDrawerLockMode(1, Gravity.END);
    }

    /**
     * True when exactly one staff member is filtered and superficiallyEquals matches them to the
     * logged-in staff.
     */
    private boolean isMySchedule() {
        return mCalendarDataHandler.getFilters().getStaffToFilter().size() == 1
                && mCalendarDataHandler.getFilters().getStaffToFilter().get(0).superficiallyEquals(mLoggedInStaff);
    }

    /**
     * Copies site settings, permissions and the logged-in staff from the config provider;
     * restoring filters and several view choices read mLoggedInStaff later, so onCreate runs this
     * first.
     */
    private void initializeLocationSpecificOptions() {
        mSiteSettings = SDKMBOConfigProvider.getInstance().getSite().getSiteSettings();
        mStaffPermissions = SDKMBOConfigProvider.getInstance().getStaffPermissions();
        mLoggedInStaff = SDKMBOConfigProvider.getInstance().getStaff();
    }

    /**
     * Records once, in app-wide preferences, an end-of-day cut-off under "firstUse": the end of
     * today while "firstLoad" is still true, and the end of yesterday otherwise. Once the key
     * exists nothing changes.
     */
    private void logOldUserDate() {
        final SharedPreferences prefs = SharedPrefsUtils.getAppInstance();
        boolean firstLoad = prefs.getBoolean("firstLoad", true);
        if (!prefs.contains("firstUse")) {
            if (firstLoad) {
                // Fresh Install : All appointments set in the future
                Calendar cal = Calendar.getInstance();
                CalendarUtils.setToEndOfDay(cal);
                prefs.edit().putLong("firstUse", cal.getTimeInMillis()).apply();
            } else {
                // Old User : Appointments only beyond yesterday set in future
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DAY_OF_YEAR, -1);
                CalendarUtils.setToEndOfDay(cal);
                prefs.edit().putLong("firstUse", cal.getTimeInMillis()).apply();
            }
        }
    }

    /**
     * Turns off the onStop filter save before clearing the handler's filters, this activity's
     * preferences and the user preferences other than notifications, so the cleared state is not
     * written back.
     */
    public void logoutCalendar() {
        ExpressApplication.addToActivityLog("Calendar - Logout", "Null Filters");
        saveFilters = false;
        mCalendarDataHandler.setFilters(null);
        this.getPreferences(0).edit().clear().apply();
        SharedPrefsUtils.clearUserPrefsExceptNotifications();
    }

    /**
     * Refreshes today's date in the picker and asks the IP restriction view model to validate; its
     * answer arrives through the observer set up in onCreate.
     */
    @Override
    protected void onStart() {
        super.onStart();
        datePicker.updateToday();
        ipRestrictionViewModel.validate();
    }

    /**
     * Saves the filters, then stops the event loaders of the day, week and multi-staff fragments
     * that exist; no loader is stopped for the list fragment here.
     */
    @Override
    protected void onStop() {
        super.onStop();

        saveFiltersToSharedPrefs();

        if (mDayViewFrag != null && mDayViewFrag.getDayViewFactory() != null)
            mDayViewFrag.getDayViewFactory().getEventLoader().stop();

        if (mWeekViewFrag != null && mWeekViewFrag.getDayViewFactory() != null)
            mWeekViewFrag.getDayViewFactory().getEventLoader().stop();

        if (mMultiStaffDayViewFrag != null && mMultiStaffDayViewFrag.getMultiStaffDayViewFactory() != null)
            mMultiStaffDayViewFrag.getMultiStaffDayViewFactory().getEventLoader().stop();
    }

    /**
     * Releases the shared data handler tied to this activity; reinit and setUpFragments obtain one
     * again through getInstance.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        CalendarDataHandler.destroyInstance(this);
    }

    /**
     * Applies a staff list in the current view mode; with no data handler it does nothing.
     */
    private void changeSelectedStaff(ArrayList<Staff> staffList) {
        if (mCalendarDataHandler != null) {
            changeSelectedStaff(mCalendarDataHandler.getFilters().getViewMode(), staffList);
        }
    }

    /**
     * Central staff change. A null or empty list is logged and rejected. Otherwise caches are
     * refreshed and the list is stored in CalendarStaticValues and the filters. The visible
     * fragment reloads only if it already shows viewMode, and the drawer, schedule counts, toolbar
     * photo and layout follow.
     */
    private void changeSelectedStaff(int viewMode, ArrayList<Staff> staffList) {

        if (staffList == null || staffList.isEmpty()) {
            // Should not be wiping out a staff list
            Lumber.logEntry(new BreadcrumbError(new RuntimeException(), "Trying to change to null/empty staff"));
            return;
        }
        mCalendarDataHandler.refreshCache();

        CalendarStaticValues.setSelectedStaffList(staffList, viewMode);

        if (mMultiStaffDayViewFrag != null) {
            mMultiStaffDayViewFrag.notifyDataChange();
        }

        if (mCalendarDataHandler != null) {
            if (mCalendarDataHandler.getFilters() == null) {
                mCalendarDataHandler.setFilters(new ScheduleDataFilter());
            }
            mCalendarDataHandler.setStaffFilter(staffList);
        }

        if (visibleCalendarFragment != null) {
            // When the mode differs, the caller's following loadFragment shows the new fragment,
            // so the current one is not reloaded.
            if (viewMode == visibleCalendarFragment.getViewMode()) {
                destructiveRefreshFragment(visibleCalendarFragment);
            }
        }
        serviceDrawerBinding.serviceLayout.staffFilterChanged();

        // The picker flag is consumed here so the counts update once per staff choice.
        if (isStaffPickerLaunched) {
            datePicker.updateScheduleCounts();
            isStaffPickerLaunched = false;
        }

        updateToolbarStaffPhoto(staffList);
        adjustCalendarView();
    }

    /**
     * Switches to one staff member; the all-staff bit is cleared first so the filters do not claim
     * all staff for a single person.
     */
    private void changeSelectedStaff(Staff selectedStaff) {
        setAllStaffBit(false);
        ArrayList<Staff> singleStaffList = new ArrayList<>();
        singleStaffList.add(selectedStaff);
        changeSelectedStaff(singleStaffList);
        adjustCalendarView();
    }

    // Switches to a single staff member without refreshing the visible fragment
    private void changeSelectedStaffWithoutRefresh(Staff selectedStaff) {
        setAllStaffBit(false);
        ArrayList<Staff> singleStaffList = new ArrayList<>();
        singleStaffList.add(selectedStaff);
        // Same updates as changeSelectedStaff without refreshing caches or reloading the fragment;
        // staffSelected calls loadFragment right after. The schedule counts are updated here
        // unconditionally.
        CalendarStaticValues.setSelectedStaffList(singleStaffList);

        if (mMultiStaffDayViewFrag != null) {
            mMultiStaffDayViewFrag.notifyDataChange();
        }

        if (mCalendarDataHandler != null) {
            if (mCalendarDataHandler.getFilters() == null) {
                mCalendarDataHandler.setFilters(new ScheduleDataFilter());
            }
            mCalendarDataHandler.setStaffFilter(singleStaffList);
        }
        serviceDrawerBinding.serviceLayout.staffFilterChanged();
        datePicker.updateScheduleCounts();
        updateToolbarStaffPhoto(singleStaffList);
    }

    // For switching to all staff after user chooses it
    private void changeToAllStaffView() {
        // In list view the full staff list is applied directly and the list reloads; other views
        // go through runAllStaffCheck, which finishes asynchronously on a cache miss. Passing null
        // to updateToolbarStaffPhoto shows the all-staff label.
        setAllStaffBit(true);
        if (visibleCalendarFragment == mListViewFrag) {
            changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_LIST, mCalendarDataHandler.getFullStaffList());
            mListViewFrag.refreshData();
        } else {
            runAllStaffCheck(true);
        }
        updateNavSpinnerText();
        updateToolbarStaffPhoto(null);
        adjustCalendarView();
    }

    /**
     * Callback for a date with nothing to show in the current staff selection; it falls back to
     * the all-staff view.
     */
    @Override
    public void hasEmptyScheduleDate() {
        changeToAllStaffView();
        updateNavSpinnerText();
    }

    /**
     * Shows the pending message once, centred, and clears it so it is not shown again.
     */
    public void showPendingToast() {
        if (toastMessagesPending != null) {
            Toast toast = Toast.makeText(this, toastMessagesPending, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            toastMessagesPending = null;
        }
    }

    /**
     * Places the fragment container below the date banner: its height becomes the initial height
     * minus the banner, and its top margin the banner. A 1200 px container with an 80 px banner
     * becomes 1120 px tall at margin 80. Nothing happens until the first layout sets
     * calendarInitHeight.
     */
    public void adjustCalendarView() {
        if (calendarInitHeight > 0) {
            dateBannerHeight = datePicker.isDateBannerVisible();
            ViewGroup.LayoutParams layoutParams = binding.fragmentContainer.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layoutParams;
                lp.height = calendarInitHeight - dateBannerHeight;
                lp.topMargin = dateBannerHeight;
                binding.fragmentContainer.setLayoutParams(lp);
            }
        }
    }

    /**
     * Shows or hides the loading overlay, and hiding also marks loading done. In list view the
     * overlay is hidden whatever was asked.
     */
    public void showLoading(boolean show) {
        if (show) {
            binding.loadingLayout.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingDone = true;
            binding.loadingLayout.loadingLayout.setVisibility(View.GONE);
        }
        if (visibleCalendarFragment != null && visibleCalendarFragment == mListViewFrag) {
            binding.loadingLayout.loadingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the overlay up in the grid views while the current day has no schedule data and
     * loading has not been marked done; otherwise it hides the overlay.
     */
    @Override
    public void finishedLoading() {
        if (visibleCalendarFragment != mListViewFrag
                && (mCalendarDataHandler.getScheduleDayList(mCurrentDate) == null || mCalendarDataHandler.getScheduleDayList(mCurrentDate).isEmpty())
                && !loadingDone) {
            showLoading(true);
        } else {
            showLoading(false);
        }
    }

    @Override
    public void setLoadingDone() {
        loadingDone = true;
    }

    /**
     * Always use this so the right staff and filter selections are added including the Viewmode i.e day/wk
     */
    private void addInitialFragment() {
        if (mCalendarDataHandler != null && mCalendarDataHandler.getFilters() != null) {
            int viewMode = mCalendarDataHandler.getFilters().getViewMode();
            switch (viewMode) {
                case ScheduleDataFilter.VIEW_MODE_DAY:
                    loadFragment(ScheduleDataFilter.VIEW_MODE_DAY, false);
                    break;
                case ScheduleDataFilter.VIEW_MODE_WEEK:
                    loadFragment(ScheduleDataFilter.VIEW_MODE_WEEK, false);
                    break;
                case ScheduleDataFilter.VIEW_MODE_MULTI:
                    loadFragment(ScheduleDataFilter.VIEW_MODE_MULTI, false);
                    break;
                case ScheduleDataFilter.VIEW_MODE_LIST:
                    loadFragment(ScheduleDataFilter.VIEW_MODE_LIST, false);
                    break;
                // Unknown modes fall back to multi-staff for owners and single day for others.
                // None of these loads pushes a back stack entry.
                default:
                    if (SDKMBOConfigProvider.getInstance().getStaff().isOwner()) {
                        loadFragment(ScheduleDataFilter.VIEW_MODE_MULTI, false);
                    } else {
                        loadFragment(ScheduleDataFilter.VIEW_MODE_DAY, false);
                    }
                    break;
            }
        }
    }

    private void loadCalendarView() {
    }

    @Override
    public void onRestartActivity() {
        restartCalendarActivity();
    }

    /**
     * Starts the schedule again from scratch, for a new session or location: the data handler of
     * the old one is dropped and the task cleared.
     */
    private void restartCalendarActivity() {
        CalendarDataHandler.destroyInstance(this);
        Intent intent = new Intent(this, CalendarActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    public void authStarted() {
        showGlobalLoading(true);
    }

    /**
     * After authentication the site data is pulled; loginSuccess then restarts this activity,
     * while login and network failures only hide the global loading indicator.
     */
    @Override
    public void authCompleted() {
        LoginEngine.getInstance().startSiteDataPull();
    }

    @Override
    public void loginFailed(String errMessage) {
        showGlobalLoading(false);
    }

    @Override
    public void loginSuccess() {
        restartCalendarActivity();
    }

    @Override
    public void genericNetworkFailure(boolean requiresConnection) {
        showGlobalLoading(false);
    }

    /**
     * When user clicks sign out button in drawer
     */
    @Override
    public void onSignOut() {
        // Local filters and preferences are cleared before the session logout, so nothing from the
        // old session is saved later in onStop.
        logoutCalendar();
        LoginEngine.getInstance().logoutCurrentSession(this, this);
    }

    /**
     * Keeps the all-staff flag of the filters and of CalendarStaticValues in step; the filters
     * must not be null here.
     */
    private void setAllStaffBit(boolean value) {
        mCalendarDataHandler.getFilters().setAllStaff(value);
        CalendarStaticValues.setAllStaff(value);
    }

    /**
     * Pushes the current filters before the change, so back returns to the previous staff and
     * view.
     */
    private void changeStaffFilterAndLoadFragment(int viewMode, ArrayList<Staff> staffToFilter) {
        addToBackStack();
        changeStaffFilterAndLoadFragmentWithoutBackstacking(viewMode, staffToFilter);
    }

    /**
     * Staff change before the fragment loads, so ensureViewModeCorrectForSelectedStaff in
     * loadFragment sees the new staff count.
     */
    private void changeStaffFilterAndLoadFragmentWithoutBackstacking(int viewMode, ArrayList<Staff> staffToFilter) {
        changeSelectedStaff(viewMode, staffToFilter);
        loadFragment(viewMode, false);
    }

    /* Launch the fragment based on viewmode and add to stack so the view is retained */
    private void loadFragment(final int viewMode, boolean addToBackStack) {
        try {
            // Without a staff filter nothing can be drawn, so loading is refused and logged.
            if (mCalendarDataHandler.getFilters().getStaffToFilter() == null) {
                Lumber.logEntry(new BreadcrumbError(new RuntimeException(), "trying to loadFragment() but staff is null"));
                return;
            }

            boolean wasListMode = false;
            if (visibleCalendarFragment != null){
                // A request for the mode already shown returns here, before any back stack push.
                // Leaving list view refreshes the cache and sets wasListMode, which the
                // multi-staff fragment receives as fromListScreen.
                if (viewMode == visibleCalendarFragment.getViewMode()) {
                    return;
                } else if (visibleCalendarFragment.getViewMode() == ScheduleDataFilter.VIEW_MODE_LIST) {
                    //if we are in list then kill the cache as we will be switching out of scope
                    mCalendarDataHandler.refreshCache();
                    wasListMode = true;
                }
            }
            if (addToBackStack) {
                addToBackStack();
            }

            // The requested mode is corrected for the staff count before it is stored; for example
            // WEEK with three staff filtered becomes MULTI.
            int ensuredViewMode = ensureViewModeCorrectForSelectedStaff(viewMode);
            mCalendarDataHandler.getFilters().setViewMode(ensuredViewMode);
            switch (ensuredViewMode) {
                case ScheduleDataFilter.VIEW_MODE_LIST:
                    // Only week view hides the picker's day selection (true). Day and week views
                    // clear the all-staff bit, while multi-staff keeps it.
                    datePicker.hideDaySelection(false);
                    mCalendarDataHandler.refreshCache();
                    if (mListViewFrag == null) {
                        mListViewFrag = ListViewFragment.newInstance(mCurrentDate.getTimeInMillis());
                    } else {
                        mListViewFrag.dateHasChangedExternally(mCurrentDate.getTimeInMillis(), false);
                    }
                    setCurrentFragment(ScheduleDataFilter.VIEW_MODE_LIST);
                    break;
                case ScheduleDataFilter.VIEW_MODE_DAY:
                    datePicker.hideDaySelection(false);
                    setAllStaffBit(false);
                    if (mDayViewFrag == null) {
                        mDayViewFrag = DayViewFragment.newInstance(mCurrentDate.getTimeInMillis(), 1);
                    } else {
                        mDayViewFrag.dateHasChangedExternally(mCurrentDate.getTimeInMillis(), false);
                    }
                    setCurrentFragment(ScheduleDataFilter.VIEW_MODE_DAY);
                    break;
                case ScheduleDataFilter.VIEW_MODE_MULTI:
                    datePicker.hideDaySelection(false);
                    if (mMultiStaffDayViewFrag == null) {
                        mMultiStaffDayViewFrag = MultiStaffDayViewFragment.newInstance(mCurrentDate.getTimeInMillis());
                    } else {
                        mMultiStaffDayViewFrag.dateHasChangedExternally(mCurrentDate.getTimeInMillis(), wasListMode);
                    }
                    setCurrentFragment(ScheduleDataFilter.VIEW_MODE_MULTI);
                    break;
                case ScheduleDataFilter.VIEW_MODE_WEEK:
                    datePicker.hideDaySelection(true);
                    // Week view re-applies the current date through newDateSelected so the picker
                    // and today button follow it.
                    newDateSelected(mCurrentDate);
                    setAllStaffBit(false);
                    if (mWeekViewFrag == null) {
                        mWeekViewFrag = DayViewFragment.newInstance(mCurrentDate.getTimeInMillis(), 7);
                    } else {
                        mWeekViewFrag.dateHasChangedExternally(mCurrentDate.getTimeInMillis(), false);
                    }
                    setCurrentFragment(ScheduleDataFilter.VIEW_MODE_WEEK);
                    break;
            }

            if (visibleCalendarFragment != null) {
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // The tag FRAGMENT_TAG plus the mode lets setUpFragments find this fragment after
                // recreation; executePendingTransactions makes the swap happen before the method
                // returns.
                ft.replace(R.id.fragment_container, (Fragment) visibleCalendarFragment, FRAGMENT_TAG + visibleCalendarFragment.getViewMode());
                ft.commitAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }
            setTodayFabVisibility(mCurrentDate);
        } catch (Exception e) {
            Lumber.logEntry(new BreadcrumbError(e));
        }
    }

    /**
     * Check what the selected staff is and prevent the view from being set to an incompatible mode
     */
    private int ensureViewModeCorrectForSelectedStaff(int viewMode) {
        // Worked cases: DAY with more than one staff becomes MULTI; MULTI with one staff and no
        // all-staff bit becomes DAY; WEEK with two or more becomes MULTI; LIST is kept; an unknown
        // mode is logged and treated like MULTI.
        switch (viewMode) {
            case ScheduleDataFilter.VIEW_MODE_DAY:
                if (mCalendarDataHandler.getFilters().getStaffToFilter().size() > 1) {
                    return ScheduleDataFilter.VIEW_MODE_MULTI;
                } else {
                    return ScheduleDataFilter.VIEW_MODE_DAY;
                }
            case ScheduleDataFilter.VIEW_MODE_LIST:
                return ScheduleDataFilter.VIEW_MODE_LIST;
            case ScheduleDataFilter.VIEW_MODE_MULTI:
                if (mCalendarDataHandler.getFilters().getStaffToFilter().size() > 1 || mCalendarDataHandler.getFilters().isAllStaff() == true) {
                    return ScheduleDataFilter.VIEW_MODE_MULTI;
                } else {
                    return ScheduleDataFilter.VIEW_MODE_DAY;
                }
            case ScheduleDataFilter.VIEW_MODE_WEEK:
                if (mCalendarDataHandler.getFilters().getStaffToFilter().size() > 1) {
                    return ScheduleDataFilter.VIEW_MODE_MULTI;
                } else {
                    return ScheduleDataFilter.VIEW_MODE_WEEK;
                }
            default:
                Lumber.logEntry(new BreadcrumbLog("Invalid View Mode! :" + viewMode));
                if (mCalendarDataHandler.getFilters().getStaffToFilter().size() > 1 || mCalendarDataHandler.getFilters().isAllStaff() == true) {
                    return ScheduleDataFilter.VIEW_MODE_MULTI;
                } else {
                    return ScheduleDataFilter.VIEW_MODE_DAY;
                }
        }
    }

    /**
     * Hands this activity's click, arrow and delete callbacks to the fragment of the given mode;
     * the list view receives only the arrow listener. The fragment for that mode must already
     * exist.
     */
    private void setFragmentData(int viewMode) {
        switch (viewMode) {
            case ScheduleDataFilter.VIEW_MODE_DAY:
                mDayViewFrag.setAvailabilityClickListener(availClick);
                mDayViewFrag.setUnavailabilityClickListener(unavailClick);
                mDayViewFrag.setArrowListener(arrowListener);
                mDayViewFrag.setDeleteRefresh(deleteRefresh);
                break;
            case ScheduleDataFilter.VIEW_MODE_WEEK:
                mWeekViewFrag.setAvailabilityClickListener(availClick);
                mWeekViewFrag.setUnavailabilityClickListener(unavailClick);
                mWeekViewFrag.setArrowListener(arrowListener);
                mWeekViewFrag.setDeleteRefresh(deleteRefresh);
                break;
            case ScheduleDataFilter.VIEW_MODE_MULTI:
                mMultiStaffDayViewFrag.setAvailabilityClickListener(availClick);
                mMultiStaffDayViewFrag.setUnavailabilityClickListener(unavailClick);
                mMultiStaffDayViewFrag.setArrowListener(arrowListener);
                mMultiStaffDayViewFrag.setDeleteRefresh(deleteRefresh);
                break;
            case ScheduleDataFilter.VIEW_MODE_LIST:
                mListViewFrag.setArrowListener(arrowListener);
                break;
        }
    }

    /**
     * Records the fragment of the given mode as visible and wires its callbacks; it runs no
     * fragment transaction itself.
     */
    private void setCurrentFragment(int viewMode) {
        switch (viewMode) {
            case ScheduleDataFilter.VIEW_MODE_DAY:
                visibleCalendarFragment = mDayViewFrag;
                break;
            case ScheduleDataFilter.VIEW_MODE_WEEK:
                visibleCalendarFragment = mWeekViewFrag;
                break;
            case ScheduleDataFilter.VIEW_MODE_MULTI:
                visibleCalendarFragment = mMultiStaffDayViewFrag;
                break;
            case ScheduleDataFilter.VIEW_MODE_LIST:
                visibleCalendarFragment = mListViewFrag;
                break;
        }
        setFragmentData(viewMode);
    }


    /**
     * Shows the today button when the given date is not in the current day (or week, in week view) and hides it
     * otherwise.
     */
    private void setTodayFabVisibility(Calendar calendarDate) {

        Calendar currentDate = Calendar.getInstance();

        if (visibleCalendarFragment == null) {
            return;
        } else if (visibleCalendarFragment == mWeekViewFrag) {
            // Animations start only when the button's visibility differs from the wanted state, so
            // repeated calls do not replay them; for example viewing tomorrow in day view with the
            // button GONE slides it in.
            if (CalendarUtils.isSameWeek(currentDate, calendarDate)  && binding.todayFab.getVisibility() == View.VISIBLE) {
                binding.todayFab.startAnimation(outAnim);
            } else if (!(CalendarUtils.isSameWeek(currentDate, calendarDate)) && binding.todayFab.getVisibility() == View.GONE) {
                binding.todayFab.startAnimation(inAnim);
            }
        } else {
            if (CalendarUtils.isSameDay(currentDate, calendarDate) && binding.todayFab.getVisibility() == View.VISIBLE) {
                binding.todayFab.startAnimation(outAnim);
            } else if (!(CalendarUtils.isSameDay(currentDate, calendarDate)) && binding.todayFab.getVisibility() == View.GONE) {
                binding.todayFab.startAnimation(inAnim);
            }
        }
    }

    /**
     * Links the schedule fragments, restores the filters if needed and requests the staff list when the schedule
     * has no data yet.
     */
    private void setUpFragments() {
        // When locations are shown on schedule pages, tapping the location label opens the
        // location picker; the current location is stored as the staff's default location first.
        if (LocationUtilities.showLocationInSchedulePages()) {
            binding.locationText.setText(SDKMBOConfigProvider.getInstance().getLocation().getName());
            binding.locationLayout.setVisibility(View.VISIBLE);
            binding.locationLayout.setOnClickListener(v -> {
                logLocationChange("started", "schedule");

                SDKMBOConfigProvider.getInstance().getStaff().setDefaultLocation(SDKMBOConfigProvider.getInstance().getLocation());
                locationDialog = SelectLocationDialogFragment.newInstance(false);
                locationDialog.show(getSupportFragmentManager(), "SelectLocationDialogFragment");
            });
        } else {
            binding.locationLayout.setVisibility(View.GONE);
        }

        // The handler is fetched again because a location change or onDestroy may have released
        // the previous instance.
        mCalendarDataHandler = CalendarDataHandler.getInstance(this);
        mCalendarDataHandler.setDateSelectedCallback(this);
        if (mCalendarDataHandler.getFilters() == null) {
            restoreFiltersFromSharedPrefs();
        }

        // Fragments are automatically destroyed/recreated, so we need to re-link here
        if (mDayViewFrag == null) {
            mDayViewFrag = (DayViewFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + ScheduleDataFilter.VIEW_MODE_DAY);
        }
        if (mWeekViewFrag == null) {
            mWeekViewFrag = (DayViewFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + ScheduleDataFilter.VIEW_MODE_WEEK);
        }
        if (mMultiStaffDayViewFrag == null) {
            mMultiStaffDayViewFrag = (MultiStaffDayViewFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + ScheduleDataFilter.VIEW_MODE_MULTI);
        }
        if (mListViewFrag == null) {
            mListViewFrag = (ListViewFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG + ScheduleDataFilter.VIEW_MODE_LIST);
        }
        // With no visible fragment, the restored one matching the filters' view mode is chosen; if
        // that mode's fragment was not restored, visibleCalendarFragment stays null.
        if (visibleCalendarFragment == null) {
            int viewMode = mCalendarDataHandler.getFilters().getViewMode();
            switch (viewMode) {
                case ScheduleDataFilter.VIEW_MODE_DAY:
                    if (mDayViewFrag != null) {
                        setCurrentFragment(ScheduleDataFilter.VIEW_MODE_DAY);
                    }
                    break;
                case ScheduleDataFilter.VIEW_MODE_WEEK:
                    if (mWeekViewFrag != null) {
                        setCurrentFragment(ScheduleDataFilter.VIEW_MODE_WEEK);
                    }
                    break;
                case ScheduleDataFilter.VIEW_MODE_MULTI:
                    if (mMultiStaffDayViewFrag != null) {
                        setCurrentFragment(ScheduleDataFilter.VIEW_MODE_MULTI);
                    }
                    break;
                case ScheduleDataFilter.VIEW_MODE_LIST:
                    if (mListViewFrag != null) {
                        setCurrentFragment(ScheduleDataFilter.VIEW_MODE_LIST);
                    }
                    break;
            }
        }


        if (visibleCalendarFragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.fragment_container, (Fragment) visibleCalendarFragment, FRAGMENT_TAG + visibleCalendarFragment.getViewMode());
            updateNavSpinnerText();
            ft.commitAllowingStateLoss();
            getSupportFragmentManager().executePendingTransactions();
        }

        // A missing fragment or no data cached for the current day starts the full setup: select
        // the date, load the initial fragment and request the staff list.
        if (visibleCalendarFragment == null || (mCalendarDataHandler.getScheduleDayList(mCurrentDate) == null)) {
            datePicker.setSelectedDate(mCurrentDate.getTimeInMillis());
            setTodayFabVisibility(mCurrentDate);
            addInitialFragment();

            mCalendarDataHandler.requestStaffList(true, new CalendarDataHandler.StaffChangedListener() {
                @Override
                public void dataSetChanged(boolean success) {
                    if (mCalendarDataHandler != null) {
                        // A single owner in the filter with an owner logged in switches to all
                        // staff without a back stack entry. Any filter other than a single owner
                        // reloads the visible fragment. A single owner in the filter with a
                        // non-owner logged in changes nothing here.
                        if (mCalendarDataHandler.getFilters().getStaffToFilter().size() == 1 && mCalendarDataHandler.getFilters().getStaffToFilter().get(0).isOwner()) {
                            if (SDKMBOConfigProvider.getInstance().getStaff().isOwner()) {
                                setAllStaffBit(true);
                                runAllStaffCheck(false);
                            }
                        } else {
                            destructiveRefresh();
                        }

                        updateToolbarStaffPhoto(mCalendarDataHandler.getFilteredStaffList());
                        updateNavSpinnerText();

                        if (!success) {
                            showSnackbar(getString(R.string.error_retrieving_staff));
                            Lumber.logEntry(new BreadcrumbError(new Throwable("ErrorRetrievingStaffMemberList")));
                        }
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    showSnackbar(getString(R.string.error_retrieving_staff));
                    Lumber.logEntry(new BreadcrumbError(error.getCause()));
                }
            });
        }
    }

    /**
     * Full reload that clears the handler cache and the per-day staff cache. In all-staff grid
     * views the day's staff are fetched again through runAllStaffCheck; otherwise the visible
     * fragment reloads its date. The refresh icon's spin is replaced by one rotation as soon as
     * this returns, before any request ends.
     */
    public void destructiveRefresh() {
        showLoading(true);
        beginRefreshAnimation();
        mCalendarDataHandler.refreshCache();
        allStaffPerDay.clear();

        if (mCalendarDataHandler.getFilters() != null && mCalendarDataHandler.getFilters().isAllStaff() == true && !(visibleCalendarFragment instanceof ListViewFragment)) {
            runAllStaffCheck(true);
        } else {
            destructiveRefreshFragment(visibleCalendarFragment);
        }
        completeRefreshAnimation();
    }

    /**
     * Tells the fragment its date changed with fromListScreen true, forcing a reload; when the
     * refresh menu item started it, the date picker counts update once.
     */
    private void destructiveRefreshFragment(Refreshable mCalendarFragment) {
        showLoading(true);
        if (mCalendarFragment != null && mCurrentDate != null) {
            mCalendarFragment.dateHasChangedExternally(mCurrentDate.getTimeInMillis(), true);
        }
        if (isRefreshMenuItemClicked) {
            datePicker.updateScheduleCounts();
            isRefreshMenuItemClicked = false;
        }
    }

    /**
     * Marks the new item for the add animation when the id is real (not null, empty or "0"), and
     * reloads the day in either case.
     */
    private void runAddAnimation(String id) {
        if (!Strings.isNullOrEmpty(id) && !id.equals("0")) {
            if (mCalendarDataHandler != null) {
                mCalendarDataHandler.invalidateCache();
            }
            if (visibleCalendarFragment != null) {
                visibleCalendarFragment.setNewItem(id);
            }
        }
        nonDestructiveRefresh();
    }

    /**
     * Marks an item for the delete animation under the same id rules; it does not reload data
     * itself.
     */
    private void runDeleteAnimation(String id) {
        if (!Strings.isNullOrEmpty(id) && !id.equals("0")) {
            visibleCalendarFragment.setDeleteItem(id);
        }
    }

    /**
     * Reloads the fragment's data in place and updates the date picker's schedule counts.
     */
    private void refreshFragment(Refreshable mCalendarFragment) {
        showLoading(true);
        if (mCalendarFragment != null) {
            mCalendarFragment.refreshData();
        }
        datePicker.updateScheduleCounts();
    }

    /*
     * Handler for text change of spinner
     */
    private void updateNavSpinnerText() {
        if (mCalendarDataHandler == null) {
            Lumber.logEntry(new BreadcrumbLog("UpdateNavSpinnerText: mCalendarDataHandler is null!"));
        } else if (mCalendarDataHandler.getFilters() == null) {
            Lumber.logEntry(new BreadcrumbLog("UpdateNavSpinnerText: getFilters is null!"));
        } else {
            // One or no staff without the all-staff bit shows My schedule, replaced by the
            // person's name when that one person is not the logged-in staff. The all-staff bit
            // shows All staff. Several hand-picked staff show Selected staff.
            if (mCalendarDataHandler.getFilters().getStaffToFilter().size() <= 1
                    && !mCalendarDataHandler.getFilters().isAllStaff()) {
                // Default text, including if the application is just initializing
                spinnerNav.setText(getString(R.string.my_schedule));

                // If there is a staff object in staff filter, it has to be an actual staff selection
                if (mCalendarDataHandler.getFilters().getStaffToFilter().size() != 0) {
                    Staff staff = mCalendarDataHandler.getFilters().getStaffToFilter().get(0);
                    // Non default case
                    if (!staff.superficiallyEquals(mLoggedInStaff)) {
                        spinnerNav.setText(staff.getName());
                    }
                }
            } else if (mCalendarDataHandler.getFilters().isAllStaff() == true) {
                spinnerNav.setText(getString(R.string.all_staff));
            } else {
                spinnerNav.setText(getString(R.string.selected_staff));
            }
        }
    }

    /**
     * Updates the staff photo next to the dropdown in the calendar toolbar
     */
    private void updateToolbarStaffPhoto(@Nullable ArrayList<Staff> selectedStaffMembers) {
        // Does nothing until onPostCreate has created the photo view. No list, an empty list or
        // the all-staff bit show the all-staff label. One staff member shows their photo, and more
        // show the selected-staff label.
        if (staffPhotoView != null) {
            if (selectedStaffMembers == null || selectedStaffMembers.isEmpty() || mCalendarDataHandler.getFilters().isAllStaff()) {
                UserPhotoController.setNameOnly(staffPhotoView, getString(R.string.all_staff));
                return;
            }

            if (selectedStaffMembers.size() == 1) {
                UserPhotoController.setStaff(staffPhotoView, selectedStaffMembers.get(0));
            } else {
                UserPhotoController.setNameOnly(staffPhotoView, getString(R.string.selected_staff));
            }
        }
    }

    /**
     * Caches the refresh and filter action views after inflating; they can still be null at this
     * point, so the methods that use these fields look them up again.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater()
                .inflate(R.menu.calendar_activity_action_bar, menu);


        menuRefresh = findViewById(R.id.menu_refresh);
        menuFilter = findViewById(R.id.menu_service_filter);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Handles the calendar view drop down, the refresh item and opening/closing of the service filter drawer.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The view drop-down popup is built on first use and reused; its items call selectDayView,
        // selectWeekView and selectListView.
        switch (item.getItemId()) {
            // A menu item from the drop down was selected

            case (R.id.menu_calendar_view):

                if (calendarViewMenu == null) {
                    calendarViewMenu = new PopupMenu(this, findViewById(R.id.menu_calendar_view));
                    calendarViewMenu.inflate(R.menu.calendar_view_drop_down_menu);
                    calendarViewMenu.setOnMenuItemClickListener(menuItem -> {
                        switch (menuItem.getItemId()) {
                            case R.id.view_day:
                                selectDayView();
                                return true;
                            case R.id.view_week:
                                selectWeekView();
                                return true;
                            case R.id.view_list:
                                selectListView();
                                return true;
                        }
                        return false;
                    });
                }

                calendarViewMenu.show();
                break;

            case (R.id.menu_refresh):
                // Sets the flag that destructiveRefreshFragment reads, so the date picker counts
                // are refreshed once after this manual refresh.
                isRefreshMenuItemClicked = true;
                onRefreshMenuClick();
                break;


            case R.id.menu_service_filter:
                // The filter button toggles the end drawer. When open, the drawer is locked closed
                // and its cancel button is clicked to discard changes. When closed, it is locked
                // open and opened.
                if (binding.fragmentCalendarContainer.isDrawerOpen(Gravity.END)) {
                    binding.fragmentCalendarContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.END);
                    findViewById(R.id.cancelServicesButton).callOnClick();
                } else {
                    binding.fragmentCalendarContainer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.END);
                    binding.fragmentCalendarContainer.openDrawer(Gravity.END);
                }
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    /**
     * From day view, week opens directly. From multi-staff or list views with several or all
     * staff, an owner picks one person and a non-owner goes through runLoggedInStaffScheduleCheck.
     * With one staff, an owner, or a non-owner viewing someone else, keeps that person. Otherwise
     * the logged-in staff is applied.
     */
    public void selectWeekView() {
        if (visibleCalendarFragment == mWeekViewFrag) {
            return;
        } else if (visibleCalendarFragment == mDayViewFrag) {
            loadFragment(ScheduleDataFilter.VIEW_MODE_WEEK, true);
            BehaviorLogger.logScreenView("TimeView", "WeekView");
        } else {
            if (mCalendarDataHandler.getFilteredStaffList().size() > 1 || mCalendarDataHandler.getFilters().isAllStaff() == true) {
                if (mLoggedInStaff.isOwner()) {
                    SelectStaffDialogTVFragment staffPickerDialog = SelectStaffDialogTVFragment.newInstance(mCalendarDataHandler.getFullStaffList(), mCalendarDataHandler.getFilteredStaffList(), 1);
                    staffPickerDialog.setOnSuccessCallback(new TaskCallback() {
                        @Override
                        public void onTaskComplete(Object result) {
                            handleSelection((ArrayList<Staff>) result);
                        }

                        public void handleSelection(ArrayList<Staff> selectedStaffList) {
                            setAllStaffBit(false);
                            changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_WEEK, selectedStaffList);
                            updateNavSpinnerText();
                            BehaviorLogger.logScreenView("TimeView", "WeekView");
                        }
                    });

                    staffPickerDialog.show(getSupportFragmentManager(), null);
                } else {
                    setAllStaffBit(false);
                    runLoggedInStaffScheduleCheck();
                }
            } else {
                if (mCalendarDataHandler.getFilters().getStaffToFilter().size() == 1 && (mLoggedInStaff.isOwner() || !mCalendarDataHandler.getFilters().getStaffToFilter().get(0).superficiallyEquals(mLoggedInStaff))) {
                    loadFragment(ScheduleDataFilter.VIEW_MODE_WEEK, true);
                } else {
                    ArrayList<Staff> staffList = new ArrayList<>();
                    staffList.add(mLoggedInStaff);
                    changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_WEEK, staffList);
                }

                BehaviorLogger.logScreenView("TimeView", "WeekView");
            }
        }
        adjustCalendarView();

        updateNavSpinnerText();
    }

    /**
     * In all-staff mode the list needs every staff member, so the full list is applied when the
     * filter holds fewer; the all-staff bit is set again afterwards. The overlay is hidden because
     * list view does not use it.
     */
    public void selectListView() {
        if (visibleCalendarFragment == mListViewFrag) {
            return;
        } else {
            if (mCalendarDataHandler.getFilters().isAllStaff() && mCalendarDataHandler.getFilters().getStaffToFilter().size() != mCalendarDataHandler.getFullStaffList().size()) {
                changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_LIST, mCalendarDataHandler.getFullStaffList());
                setAllStaffBit(true);
            } else {
                loadFragment(ScheduleDataFilter.VIEW_MODE_LIST, true);
            }
        }
        adjustCalendarView();
        showLoading(false);
        BehaviorLogger.logScreenView("TimeView", "ListView");
    }

    /**
     * Does nothing from a day or multi-staff view. From week, DAY is requested and becomes MULTI
     * if several staff are filtered. From list, all staff re-runs the day check, several staff
     * open multi-staff and one opens day; an empty filter changes nothing.
     */
    public void selectDayView() {
        if (visibleCalendarFragment == mMultiStaffDayViewFrag || visibleCalendarFragment == mDayViewFrag) {
            return;
        } else if (visibleCalendarFragment == mWeekViewFrag) {
            loadFragment(ScheduleDataFilter.VIEW_MODE_DAY, true);
        } else if (visibleCalendarFragment == mListViewFrag) {
            if (mCalendarDataHandler.getFilteredStaffList().size() > 1 || mCalendarDataHandler.getFilters().isAllStaff() == true) {
                // This is all staff
                if (mCalendarDataHandler.getFilters().isAllStaff() == true) {
                    runAllStaffCheck(true);
                } else {
                    loadFragment(ScheduleDataFilter.VIEW_MODE_MULTI, true);
                    updateNavSpinnerText();
                }
            } else if (mCalendarDataHandler.getFilteredStaffList().size() == 1) {
                loadFragment(ScheduleDataFilter.VIEW_MODE_DAY, true);
            }
        }
        BehaviorLogger.logScreenView("TimeView", "DayView");
        adjustCalendarView();
    }

    /**
     * Clears the multi-staff grid. In all-staff mode it reloads the staff list before the full
     * refresh, and the refresh runs whether that request succeeds or fails.
     */
    private void onRefreshMenuClick() {

        if (mMultiStaffDayViewFrag != null) {
            mMultiStaffDayViewFrag.clear();
        }

        if (mCalendarDataHandler.getFilters().isAllStaff()) {
            showLoading(true);
            mCalendarDataHandler.requestStaffList(false, new CalendarDataHandler.StaffChangedListener() {
                @Override
                public void dataSetChanged(boolean success) {
                    destructiveRefresh();
                }

                @Override
                public void onError(VolleyError error) {
                    // rock and roll
                    destructiveRefresh();
                }
            });
        } else {
            destructiveRefresh();
        }
    }

    /**
     * During login the choice is posted on the bus for the login flow. Otherwise a different
     * location id starts the IP-restriction checked change, whose result arrives in
     * handleLocationChangeState; picking the current location only closes the dialog.
     */
    public void handleLocationChanged(Location newLocation, boolean isForLogin, String from) {
        if (isForLogin) {
            BusProvider.getInstance().post(new LocationSelectionForLoginEvents.LocationSelectedEvent(newLocation));
        } else {
            Location currentSiteLocation = SDKMBOConfigProvider.getInstance().getLocation();
            if (!newLocation.getId().equals(currentSiteLocation.getId())) {
                ipRestrictionViewModel.changeLocation(newLocation, from);
            }

            if (locationDialog != null) {
                locationDialog.dismiss();
            }
        }
    }

    /**
     * Logs a location-change breadcrumb where action is the step and from is the screen where it
     * started.
     */
    public void logLocationChange(final String action, String from) {
        Lumber.logEntry(BreadcrumbFactory.create(
                "Change Location",
                NewRelicLog.BreadcrumbType.FEATURE,
                from,
                "change-location",
                "select",
                action
        ));
    }

    /**
     * Back is handled in this order: another bottom tab returns to the schedule tab, then an open
     * filter drawer is cancelled, then an open date picker is closed, and finally the filter back
     * stack is used.
     */
    @Override
    public void onBackPressed() {
        if (visibleFragment != calendarFragmentPlaceHolder) {
            binding.navigation.setSelectedItemId(R.id.navigation_schedule);
        } else {
            if (binding.fragmentCalendarContainer.isDrawerOpen(Gravity.END)) {
                findViewById(R.id.cancelServicesButton).callOnClick();
            } else if (datePicker.getOpen() == true) {
                datePicker.togglePullDown();
            } else {
                ScheduleDataFilter filtersFromBackStack;
                try {
                    // An empty stack, or a stack this pop leaves empty, leads to the exit
                    // confirmation; in the second case the popped filters are not applied.
                    filtersFromBackStack = mBackStack.pop();
                } catch (EmptyStackException e) {
                    //there is not a backstack, rock and roll
                    Lumber.logEntry(new BreadcrumbLog("Reached end of calendar's backstack."));
                    onFinalBackPressed();
                    return;
                }

                if (mBackStack.isEmpty()) {
                    //there is not a backstack, rock and roll
                    Lumber.logEntry(new BreadcrumbLog("Reached end of calendar's backstack."));
                    onFinalBackPressed();
                    return;
                }

                if (filtersFromBackStack == null) {
                    return;
                }
                // The view is compared before the filters change, so the same view reloads in
                // place and a different one loads without a new back stack entry. The all-staff
                // bit is restored last because loadFragment clears it for day and week views.
                boolean sameView = filtersFromBackStack.getViewMode() == mCalendarDataHandler.getFilters().getViewMode();
                changeSelectedStaff(filtersFromBackStack.getStaffToFilter());
                updateFiltersExceptViewMode(filtersFromBackStack); // Update filters

                if (sameView) {
                    destructiveRefreshFragment(visibleCalendarFragment);
                } else {
                    switch (filtersFromBackStack.getViewMode()) {
                        case ScheduleDataFilter.VIEW_MODE_DAY:
                            loadFragment(ScheduleDataFilter.VIEW_MODE_DAY, false);
                            break;
                        case ScheduleDataFilter.VIEW_MODE_WEEK:
                            loadFragment(ScheduleDataFilter.VIEW_MODE_WEEK, false);
                            break;
                        case ScheduleDataFilter.VIEW_MODE_MULTI:
                            loadFragment(ScheduleDataFilter.VIEW_MODE_MULTI, false);
                            break;
                        case ScheduleDataFilter.VIEW_MODE_LIST:
                            loadFragment(ScheduleDataFilter.VIEW_MODE_LIST, false);
                            break;
                        default:
                            Toast.makeText(this, getString(R.string.generic_error_message), Toast.LENGTH_SHORT).show();
                    }
                }
                if (filtersFromBackStack.isAllStaff()) {
                    setAllStaffBit(true);
                }
                updateNavSpinnerText();
            }
        }
    }

    /**
     * Asks for confirmation before leaving; on exit all pending network requests are cancelled
     * before the default back behaviour runs.
     */
    private void onFinalBackPressed() {
        new AlertDialog.Builder(this).setMessage(R.string.are_you_sure_exit)
                .setPositiveButton(R.string.exit, (d, w) -> {
                    RequestQueueUtils.cancelAllRequests();
                    super.onBackPressed();
                }).setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * Builds the toolbar with a staff photo and a centred title spinner, both opening the staff
     * and view popup anchored at the photo. This runs before onResume, so spinnerNav and
     * staffPhotoView exist when reinit updates the title.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if(getSupportActionBar() != null)
            getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Toolbar
        // Custom Center Gravitated Spinner
        Toolbar toolbar = (Toolbar) findViewById(R.id.app_toolbar);
        toolbar.setElevation(1f);

        // Dropdown, Including in app bar to get flush alignment with toolbar menu
        LayoutInflater inflater = LayoutInflater.from(this);
        final View spinner = inflater.inflate(R.layout.view_actionbar_spinner,
                toolbar, false);

        staffPhotoView = new ImageView(this);
        FrameLayout.MarginLayoutParams photoLayoutParams = new FrameLayout.LayoutParams(
                (int) getResources().getDimension(R.dimen.user_photo_view_default_size),
                (int) getResources().getDimension(R.dimen.user_photo_view_default_size)
        );
        photoLayoutParams.setMarginEnd((int) getResources().getDimension(R.dimen.user_photo_view_margin));
        toolbar.addView(staffPhotoView, photoLayoutParams);

        // Add the dropdown view - gravity is set in the view definition
        toolbar.addView(spinner, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));

        staffPhotoView.setOnClickListener(view -> {
            new CalendarPopupMenu(this, staffPhotoView,
                    mCalendarDataHandler.getFilters().getViewMode(),
                    mCalendarDataHandler.getFilters().getStaffToFilter(),
                    mCalendarDataHandler.getFullStaffList(),
                    this,
                    mCalendarDataHandler.getFilters().isAllStaff()
            ).show();
        });

        spinnerNav = (TextView) spinner.findViewById(R.id.actionbar_spinner);
        final View parent = (View) spinnerNav.getParent();
        parent.post(new Runnable() {
            // Post in the parent's message queue to make sure the parent
            // lays out its children before we call getHitRect()
            public void run() {
                Rect r = new Rect();
                spinnerNav.getHitRect(r);
                // The title's touch area grows by 10 px above and below; a hit rect from 20 to 60
                // becomes 10 to 70.
                r.top -= 10;
                r.bottom += 10;
                parent.setTouchDelegate(new TouchDelegate(r, spinnerNav));
            }
        });

        spinnerNav.setOnClickListener(view -> {
            new CalendarPopupMenu(this, staffPhotoView,
                    mCalendarDataHandler.getFilters().getViewMode(),
                    mCalendarDataHandler.getFilters().getStaffToFilter(),
                    mCalendarDataHandler.getFullStaffList(),
                    this,
                    mCalendarDataHandler.getFilters().isAllStaff()).show();
        });
        initializeDrawerEnd(binding.fragmentCalendarContainer);

        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
    }


    /**
     * On the UI thread, forgets the visible fragment, removes the container's views and clears the
     * per-day staff cache. The four schedule fragments are removed and their fields cleared only
     * when the fragment manager has not saved its state; otherwise the fields are kept.
     */
    public void clearFragments() {
        runOnUiThread(() -> {
            visibleCalendarFragment = null;
            binding.fragmentContainer.removeAllViews();
            allStaffPerDay.clear();

            if (!getSupportFragmentManager().isStateSaved()) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                if (mDayViewFrag != null) {
                    transaction.remove(mDayViewFrag);
                    mDayViewFrag = null;
                }
                if (mWeekViewFrag != null) {
                    transaction.remove(mWeekViewFrag);
                    mWeekViewFrag = null;
                }
                if (mMultiStaffDayViewFrag != null) {
                    transaction.remove(mMultiStaffDayViewFrag);
                    mMultiStaffDayViewFrag = null;
                }
                if (mListViewFrag != null) {
                    transaction.remove(mListViewFrag);
                    mListViewFrag = null;
                }
                transaction.commitNowAllowingStateLoss();
                getSupportFragmentManager().executePendingTransactions();
            }
        });
    }

    @Override
    public void onSwitchLoginClicked(@NotNull SessionModel model) {
        // Passes the chosen session's staff, site and login validity to LoginEngine, with this
        // activity as the flow listener.
        LoginEngine.getInstance().switchLogin(model.staffID, model.siteID, model.isValidLogin, this);
    }

    /**
     * Spins the refresh icon without end; completeRefreshAnimation replaces it with a single pass.
     */
    private void beginRefreshAnimation() {
        Animation refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.refresh_rotate);
        refreshAnimation.setRepeatCount(Animation.INFINITE);
        if (findViewById(R.id.menu_refresh) != null) {
            findViewById(R.id.menu_refresh).startAnimation(refreshAnimation);
        }
    }

    private void completeRefreshAnimation() {
        Animation refreshAnimation = AnimationUtils.loadAnimation(this, R.anim.refresh_rotate);
        refreshAnimation.setRepeatCount(0);
        if (menuRefresh == null) {
            menuRefresh = findViewById(R.id.menu_refresh);
        }
        if (menuRefresh != null) {
            menuRefresh.startAnimation(refreshAnimation);
        }
    }

    /**
     * Switches to the logged-in staff only when all staff or someone else is shown. Day and
     * multi-staff views load DAY, week keeps WEEK and list keeps LIST. Each change pushes a back
     * stack entry and then reloads the fragment now visible.
     */
    @Override
    public void myScheduleSelected() {
        isStaffPickerLaunched = true;
        if (mCalendarDataHandler.getFilters().isAllStaff() || !isMySchedule()) {
            setAllStaffBit(false);
            ArrayList<Staff> staffList = new ArrayList<>();
            staffList.add(mLoggedInStaff);

            if (visibleCalendarFragment == mDayViewFrag || visibleCalendarFragment == mMultiStaffDayViewFrag) {
                changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_DAY, staffList);
                destructiveRefreshFragment(visibleCalendarFragment);
            } else if (visibleCalendarFragment == mWeekViewFrag) {
                changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_WEEK, staffList);
                destructiveRefreshFragment(visibleCalendarFragment);
            } else if (visibleCalendarFragment == mListViewFrag) {
                changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_LIST, staffList);
                destructiveRefreshFragment(visibleCalendarFragment);
            }
            updateNavSpinnerText();
        }
    }

    /**
     * Picking one staff member from the popup pushes the current filters, applies the person
     * without a reload and loads day view; when day view is already shown, loadFragment returns
     * early.
     */
    @Override
    public void staffSelected(Staff staff) {
        addToBackStack();
        changeSelectedStaffWithoutRefresh(staff);
        loadFragment(ScheduleDataFilter.VIEW_MODE_DAY, false);
        updateNavSpinnerText();
        adjustCalendarView();
    }

    @Override
    public Calendar getCurrentDate() {
        return mCurrentDate;
    }

    @Override
    public void allStaffSelected() {
        // Sets the picker flag and switches to all staff unless that view is already active.
        isStaffPickerLaunched = true;
        if(mCalendarDataHandler.getFilters().isAllStaff() == true) {
            return;
        }
        changeToAllStaffView();
    }

    /**
     * Outside week view the picker is built with 2, and the choice decides the view: list view
     * keeps the list, otherwise several staff give multi-staff and one gives day view. In week
     * view it is built with 1 and the choice loads week view, which becomes multi-staff for more
     * than one person.
     */
    @Override
    public void launchStaffPicker() {
        isStaffPickerLaunched = true;
        if (visibleCalendarFragment != mWeekViewFrag) {
            SelectStaffDialogTVFragment staffPickerDialog = SelectStaffDialogTVFragment.newInstance(mCalendarDataHandler.getFullStaffList(), mCalendarDataHandler.getFilteredStaffList(), 2);
            staffPickerDialog.setOnSuccessCallback(new TaskCallback() {
                @Override
                public void onTaskComplete(Object result) {
                    handleSelection((ArrayList<Staff>) result);
                }

                public void handleSelection(ArrayList<Staff> selectedStaffList) {
                    // Choosing fewer people than the full staff list clears the all-staff bit.
                    if (selectedStaffList.size() < mCalendarDataHandler.getFullStaffList().size()) {
                        setAllStaffBit(false);
                    }
                    if (visibleCalendarFragment == mListViewFrag) {
                        changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_LIST, selectedStaffList);
                    } else {
                        setAllStaffBit(false);

                        if (selectedStaffList.size() > 1) {
                            changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_MULTI, selectedStaffList);
                        } else {
                            changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_DAY, selectedStaffList);
                        }
                    }
                    updateNavSpinnerText();
                }
            });

            staffPickerDialog.show(getSupportFragmentManager(), null);
        } else {
            SelectStaffDialogTVFragment staffPickerDialog = SelectStaffDialogTVFragment.newInstance(mCalendarDataHandler.getFullStaffList(), mCalendarDataHandler.getFilteredStaffList(), 1);
            staffPickerDialog.setOnSuccessCallback(new TaskCallback() {
                @Override
                public void onTaskComplete(Object result) {
                    handleSelection((ArrayList<Staff>) result);
                }

                public void handleSelection(ArrayList<Staff> selectedStaffList) {
                    changeStaffFilterAndLoadFragment(ScheduleDataFilter.VIEW_MODE_WEEK, selectedStaffList);
                    setAllStaffBit(false);
                    updateNavSpinnerText();
                }
            });
            staffPickerDialog.show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Handles swapping the active fragment based on what BottomNavigation item was clicked.
     */
    @Override
    public boolean onNavigationItemSelected(@NotNull MenuItem item) {
        // Reselecting the current tab returns false and changes nothing. Otherwise the calendar
        // container is visible only for the schedule tab and the secondary container for all
        // others. Tab fragments are looked up by class name, so ones restored after recreation are
        // reused, and they are added only on first use.
        if (binding.navigation.getSelectedItemId() != item.getItemId()) {
            // Make secondary fragment active when other bottom tab fragments become active
            binding.fragmentSecondaryContainer.setVisibility(item.getItemId() == R.id.navigation_schedule ? View.GONE : View.VISIBLE);
            binding.fragmentCalendarContainer.setVisibility(item.getItemId() == R.id.navigation_schedule ? View.VISIBLE : View.GONE);

            switch (item.getItemId()) {
                case R.id.navigation_schedule:
                    // The filter drawer is closed without animation when returning to the
                    // schedule.
                    binding.fragmentCalendarContainer.closeDrawer(Gravity.END, false);
                    show(calendarFragmentPlaceHolder);
                    return true;
                case R.id.navigation_clients:
                    clientsFragment = (ClientsFragment) getSupportFragmentManager().findFragmentByTag(ClientsFragment.class.getName());
                    if (clientsFragment == null) {
                        clientsFragment = new ClientsFragment();
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_main_container, clientsFragment, ClientsFragment.class.getName()).commit();
                    }
                    show(clientsFragment);
                    return true;
                case R.id.navigation_reports:
                    reportsFragment = (ReportsFragment) getSupportFragmentManager().findFragmentByTag(ReportsFragment.class.getName());
                    if (reportsFragment == null) {
                        reportsFragment = new ReportsFragment();
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_main_container, reportsFragment, ReportsFragment.class.getName()).commit();
                    }
                    show(reportsFragment);
                    return true;
                case R.id.navigation_retail:
                    retailFragment = (RetailFragment) getSupportFragmentManager().findFragmentByTag(RetailFragment.class.getName());
                    if (retailFragment == null) {
                        retailFragment = new RetailFragment();
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_main_container, retailFragment, RetailFragment.class.getName()).commit();
                    }
                    show(retailFragment);
                    return true;
                case R.id.navigation_more:
                    logNavigateToMore();
                    moreFragment = (MoreFragment) getSupportFragmentManager().findFragmentByTag(MoreFragment.class.getName());
                    if (moreFragment == null) {
                        moreFragment = new MoreFragment();
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_main_container, moreFragment, MoreFragment.class.getName()).commit();
                    }
                    show(moreFragment);
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Hides the previous tab fragment and shows the new one in two commits; visibleFragment tracks
     * the tab for onBackPressed.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(visibleFragment).commit();
        visibleFragment = fragment;
        getSupportFragmentManager().beginTransaction().show(visibleFragment).commit();
    }

    /**
     * Removes tabs the staff may not use; reports stay when either sales reports or the owner
     * dashboard is allowed.
     */
    private void checkNavigationVisibility() {
        if (!PermissionsProvider.canUseRetail()) {
            binding.navigation.getMenu().removeItem(R.id.navigation_retail);
        }
        if (!PermissionsProvider.canViewSalesReport() && !PermissionsProvider.canViewOwnerDashboard()) {
            binding.navigation.getMenu().removeItem(R.id.navigation_reports);
        }
        if (!PermissionsProvider.canViewClientProfiles()) {
            binding.navigation.getMenu().removeItem(R.id.navigation_clients);
        }
    }

    /**
     * Logs a breadcrumb when the More tab is opened.
     */
    private void logNavigateToMore() {
        Lumber.logEntry(BreadcrumbFactory.create(
                "Retail Navigation: Clicked",
                NewRelicLog.BreadcrumbType.INTERACTION,
                "more",
                "click",
                "retail",
                "started"
        ));
    }

    /**
     * The config values and logged-in staff are read before the layout is built. The navigation
     * tab is selected before its listener is attached, so the initial selection does not call
     * onNavigationItemSelected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!NewRelic.isStarted()) {
            NewRelic.withApplicationToken("YOUR_NEW_RELIC_APP_TOKEN").start(this);
        }

        // mCurrentDate and allStaffPerDay are created here; the refresh and staff methods rely on
        // both being set.
        mStaffRepository = StaffRepository.getInstance();
        ipRestrictionViewModel = new ViewModelProvider(this).get(IpRestrictionViewModel.class);
        mCurrentDate = Calendar.getInstance();
        allStaffPerDay = new LongSparseArray<>();

        startTime = Calendar.getInstance().getTimeInMillis();
        initializeLocationSpecificOptions();
        logOldUserDate();

        binding = ActivityCalendarBinding.inflate(LayoutInflater.from(this), null, false);
        // The service drawer binding is bound to the same root view, so both bindings refer to
        // views of one inflated layout.
        serviceDrawerBinding = ViewServiceDrawerBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());

        calendarDrawerContainer = binding.fragmentCalendarContainer;
        checkNavigationVisibility();

        visibleFragment = calendarFragmentPlaceHolder;
        binding.navigation.setSelectedItemId(R.id.navigation_schedule);
        binding.navigation.setOnNavigationItemSelectedListener(CalendarActivity.this);

        mCalendarDataHandler = CalendarDataHandler.getInstance(this);
        mCalendarDataHandler.setDateSelectedCallback(this);

        // Remember the initial height of the calendar container once it has been laid out
        binding.fragmentContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        calendarInitHeight = binding.fragmentContainer.getHeight();
                        // The listener stays until a non-zero height is measured, then removes
                        // itself so later layout passes do not change calendarInitHeight.
                        if (calendarInitHeight > 0) {
                            binding.fragmentContainer.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    }
                });

        datePicker = findViewById(R.id.date_picker);
        // In small mode the main content is pushed down by 66 dp, converted to pixels.
        if (datePicker.setSmallMode(this)) {
            Utilities.setMargins(findViewById(R.id.everything_container), 0, (int)Utilities.convertDpToPixel(66, this), 0, 0);
        }
        CalendarActivity activity = this;
        datePicker
                .setDaySelectedListener(millis -> activity.selectNewDate(millis));

        // Paging the picker moves the date only in week view with the picker closed, and the week
        // fragment gets the new date directly.
        datePicker.setPageChangedListener(millis -> {
            if (mWeekViewFrag != null) {
                if (visibleCalendarFragment == mWeekViewFrag && !datePicker.getOpen()) {
                    mCurrentDate.setTimeInMillis(millis);

                    CalendarStaticValues.setCurrentDate(mCurrentDate);
                    setTodayFabVisibility(mCurrentDate);
                    datePicker.setSelectedDate(millis);
                    mWeekViewFrag.dateHasChangedExternally(millis, false);
                }
            }
            adjustCalendarView();
        });

        datePicker.setDatePickerClosedListener(() -> {
            adjustCalendarView();
        });

        // A saved date of 0 is treated as absent and the current time is kept.
        if (savedInstanceState != null && (savedInstanceState.getLong("DATE", 0) != 0)) {
            mCurrentDate.setTimeInMillis(savedInstanceState.getLong("DATE"));
        }

        CalendarStaticValues.setCurrentDate(mCurrentDate);

        loadCalendarView();

        //Setup for Animation of fab
        mTodayFabUpAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mTodayFabUpAnimation.setDuration(100);

        // When the pop ends, the button shrinks to nothing and is hidden by the next animation's
        // end listener.
        mTodayFabUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //no op
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.todayFab.startAnimation(mTodayFabDownAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //no op
            }
        });

        //Setup for Animation of fab
        mTodayFabDownAnimation = new ScaleAnimation(1.2f, 0.0f, 1.2f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mTodayFabDownAnimation.setDuration(100);

        mTodayFabDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //no op
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.todayFab.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //no op
            }
        });

        //Setup for Animation of fab
        mFabUpAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mFabUpAnimation.setDuration(100);

        // The add button only pulses: after scaling up it scales back to its normal size.
        mFabUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                //no op
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.fab.startAnimation(mFabDownAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                //no op
            }
        });

        //Setup for Animation of fab
        mFabDownAnimation = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        mFabDownAnimation.setDuration(100);

        // The add button is hidden when calendar edits are not allowed; its clicks are debounced.
        if (!CalendarBusinessEngine.shouldAllowCalendarEdits()) {
            binding.fab.setVisibility(View.GONE);
        } else {
            binding.fab.setVisibility(View.VISIBLE);
            binding.fab.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    binding.fab.startAnimation(mFabUpAnimation);

                    //Staff can go to book a class
                    if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToManageStaffMemberAvailability ||
                            (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewOwnInfoAndAppointmentSchedule &&
                                    SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToEditOwnInfoOrAppointmentSchedule)) {
                        // Staff who manage availability, or who may both view and edit their own
                        // schedule, get the action dialog for the current date. Others go straight
                        // to booking at the current date and time, with the single filtered staff
                        // id if there is one.
                        ScheduleActionDialog scheduleActionDialog = ScheduleActionDialog.newInstance("menu");
                        scheduleActionDialog.setStaffID(CalendarActivity.this.getStringStaffIDForIntent());
                        scheduleActionDialog.setFromFab(true);
                        scheduleActionDialog.setHideCalendarSelectionCallback(hideCalendarSelectionRunnable);
                        scheduleActionDialog.setCurrentDate(mCurrentDate);
                        scheduleActionDialog.show(getSupportFragmentManager(), null);


                    } else {
                        Intent bookApptIntent = new Intent(CalendarActivity.this, BookAppointmentActivity.class);

                        Time t = new Time();
                        t.set(mCurrentDate.getTimeInMillis());
                        String tf = t.format("%Y-%m-%d %H:%M");
                        bookApptIntent.putExtra("StartTime", tf);
                        bookApptIntent.putExtra("StaffID", CalendarActivity.this.getStringStaffIDForIntent());
                        startActivity(bookApptIntent);
                    }
                }
            });
        }

        // The today button jumps to now, pops, and pushes the date to the picker, then through
        // newDateSelected and selectNewDate to the visible view.
        binding.todayFab.setOnClickListener(v -> {
            mCurrentDate.setTimeInMillis(Calendar.getInstance().getTimeInMillis());
            binding.todayFab.startAnimation(mTodayFabUpAnimation);
            CalendarStaticValues.setCurrentDate(mCurrentDate);
            datePicker.setSelectedDate(mCurrentDate.getTimeInMillis());
            newDateSelected(mCurrentDate);
            selectNewDate(mCurrentDate.getTimeInMillis());
        });

        // Slides in from 1.5 button widths to the left and makes the button visible as it starts;
        // outAnim reverses the slide and hides the button at the end.
        inAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, -1.5f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        inAnim.setDuration(200);

        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.todayFab.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        outAnim = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, -1.5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        outAnim.setDuration(200);

        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.todayFab.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Shows today's day of the month on the button; updateFabDate keeps it current on resume.
        int date = Calendar.getInstance().get(Calendar.DATE);
        binding.todayFabDate.setText(String.valueOf(date));

        Intent intent = getIntent();
        // After an account switch, the snackbar names the new staff member and site.
        if (intent.getBooleanExtra("account_switched", false)) {
            BehaviorLogger.logInteraction("MultiLogin", "Switch Accounts");
            showSnackbar(getString(R.string.account_switched,
                    StaffExtKt.getFullName(SDKMBOConfigProvider.getInstance().getStaff()),
                            SDKMBOConfigProvider.getInstance().getSite().getName()));
        }

        ReviewsUtils.initReviews(getBaseContext());
        // The permission request is registered here because registerForActivityResult must be
        // called before the activity is started.
        requestNotificationPermission();
        handleDeepLinks();

        // LiveData observers tied to this activity's lifecycle; they deliver the IP restriction
        // check and location change results.
        ipRestrictionViewModel.getIpRestrictionState().observe(this, this::handleIpRestrictionState);
        ipRestrictionViewModel.getLocationChangeState().observe(this, this::handleLocationChangeState);
    }

    /**
     * Opens a screen for a push notification. Partial models are built from the id extras, and an
     * appointment or client exists only when its id was sent. Created or updated bookings open
     * appointment details, booking requests open the request screen, cancellations open the client
     * profile, and other categories do nothing.
     */
    private void handleDeepLinks() {
        if (getIntent().hasExtra("push_notification_category_extra")) {
            String category = getIntent().getStringExtra("push_notification_category_extra");
            String staffId = getIntent().getStringExtra("push_notification_staff_id_extra");
            String clientId = getIntent().getStringExtra("push_notification_client_id_extra");
            String clientRssId = getIntent().getStringExtra("push_notification_client_rss_id_extra");
            String apptId = getIntent().getStringExtra("push_notification_appt_id_extra");

            Staff staff = null;
            if (staffId != null) {
                staff = new Staff(staffId);
            }
            Client client = null;
            if (clientId != null) {
                client = new Client(clientId);
            }
            if (client != null) {
                client.setRSSID(clientRssId);
            }
            Appointment appointment = null;
            if (apptId != null) {
                appointment = new Appointment();
            }
            if (appointment != null) {
                appointment.setId(apptId);
                appointment.setStaff(staff);
                appointment.setClient(client);
            }

            if (category != null) {
                switch (category) {
                    case "mbl.scheduling.appointments.v1.bookingaddoncreated":
                    case "mbl.scheduling.appointments.v1.bookingupdated":
                    case "mbl.scheduling.appointments.v1.bookingcreated":
                        launchAppointmentDetails("deep-link", appointment);
                        return;
                    case "mbl.scheduling.appointments.v1.bookingrequested":
                        launchAppointmentRequestDetails(appointment);
                        return;
                    case "mbl.scheduling.appointments.v1.recurringbookingcanceled":
                    case "mbl.scheduling.appointments.v1.bookingcanceled":
                    case "mbl.scheduling.appointments.v1.bookingaddoncanceled":
                        launchClientProfile(client);
                }
            }
        }
    }

    /**
     * Needs a client on the appointment and permission to view details; it is started with request
     * code 200 so onActivityResult refreshes on return.
     */
    private void launchAppointmentDetails(String source, @Nullable Appointment appointment) {
        if (appointment != null && appointment.getClient() != null && PermissionsProvider.canViewAppointmentDetails()) {
            startActivityForResult(AppointmentDetailsActivity.newInstance(
                            this,
                            source,
                            appointment.getId(),
                            appointment.getClient().getRSSID()),
                    200
            );
        }
    }

    /**
     * Needs a client and the permission to manage requests; the result comes back under
     * APPOINTMENT_REQUEST_CODE.
     */
    private void launchAppointmentRequestDetails(@Nullable Appointment requestAppointment) {
        if (requestAppointment != null && requestAppointment.getClient() != null && SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToManageAppointmentRequests) {
            startActivityForResult(AppointmentRequestActivity.createIntent(this, requestAppointment), APPOINTMENT_REQUEST_CODE);
        }
    }

    private void launchClientProfile(@Nullable Client client) {
        if (client != null && PermissionsProvider.canViewClientProfiles()) {
            startActivity(ClientProfileActivity.newIntent(this, client, "push_notification_appt_id_extra"));
        }
    }

    /**
     * Shows the tap to pay guide once per site, when device and merchant support it, and records
     * that in site preferences.
     */
    private void showFtuDialogs() {
        if (PaymentMethodKtxKt.isTapToPaySupported(this, SDKMBOConfigProvider.getInstance().getMerchantCapabilities())
                && !SharedPrefsUtils.getSiteInstance().getBoolean("ttp-guide-shown", false)) {
            TapToPayGuide.Companion.newInstance().show(getSupportFragmentManager(), "TapToPayGuide");
            SharedPrefsUtils.getSiteInstance().edit().putBoolean("ttp-guide-shown", true).apply();
        }
    }

    /**
     * Below Android 13, or with the permission already granted, the guides show at once; otherwise
     * they show after the request is answered, granted or not.
     */
    private void requestNotificationPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            showFtuDialogs();
        } else {
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> showFtuDialogs()).launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Rewrites the day number only when it differs from the shown text.
     */
    private void updateFabDate() {
        if (binding.todayFabDate != null) {
            String date = Integer.toString(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));


            if (!(binding.todayFabDate.getText().toString().equals(date))) {
                binding.todayFabDate.setText(date);
            }
        }
    }

    /**
     * Interface to handle when date is selected from picker
     *
     * @param mTargetDay
     */
    @Override
    public void newDateSelected(Calendar mTargetDay) {
        // Unlike selectNewDate, this does not notify the visible fragment; it only moves the date,
        // picker selection, layout and today button.
        showLoading(true);
        mCurrentDate.setTimeInMillis(mTargetDay.getTimeInMillis());
        CalendarStaticValues.setCurrentDate(mCurrentDate);
        datePicker.setSelectedDate(mTargetDay.getTimeInMillis());
        adjustCalendarView();
        setTodayFabVisibility(mCurrentDate);
    }

    /**
     * Anchors the snackbar above the buttons when either is visible so they are not covered;
     * otherwise it uses the activity's default placement.
     */
    public void showSnackbar(final String s) {
        if (binding != null && (binding.fab.getVisibility() == View.VISIBLE || binding.todayFab.getVisibility() == View.VISIBLE)) {
            SnackbarUtils.showSnackbar(findViewById(R.id.snackbar_anchor_fab), s, Snackbar.LENGTH_SHORT);
        } else {
            SnackbarUtils.showSnackbar(this, s);
        }
    }

    @Override
    public void onLocationChanged(Location location, boolean forLogin, String from) {
        handleLocationChanged(location, forLogin, from);
    }

    /**
     * The dialog's positive button reports the schedule screen as the source.
     */
    @Override
    public void onDialogPositiveClick(Location location, boolean forLogin) {
        handleLocationChanged(location, forLogin, "schedule");
    }

    /**
     * Cancel hides the global loading indicator, and during login it reports the failure on the
     * bus.
     */
    @Override
    public void onDialogNegativeClick(boolean forLogin) {
        showGlobalLoading(false);
        if (forLogin) {
            BusProvider.getInstance().post(new LocationSelectionForLoginEvents.ErrorSelectingLocationEvent());
        }
    }

    /**
     * Loading shows the global indicator. A successful change drops the data handler, updates the
     * More tab and requests merchant capabilities again. It then rebuilds the schedule through
     * setUpFragments. A restriction or an error shows the IP restriction message.
     */
    private void handleLocationChangeState(State state) {
        if (state instanceof State.Loading) {
            showGlobalLoading(true);
        } else if (state instanceof State.Loaded) {
            showGlobalLoading(false);
            if (state.getData() == IpRestrictionViewModel.LocationChangeStatus.IP_RESTRICTED) {
                SnackbarUtils.showSnackbar(this, getString(R.string.location_ip_restriction_error), Snackbar.LENGTH_SHORT);
            } else if (state.getData() == IpRestrictionViewModel.LocationChangeStatus.SUCCESS) {
                CalendarDataHandler.destroyInstance(this);

                SnackbarUtils.showSnackbar(this, getString(R.string.location_changed));
                if (moreFragment != null) {
                    moreFragment.setLocationName();
                }
                ExpressApplication.addToActivityLog("CalendarDataHandler - Destroy", "Location Change");


                LoginEngine.getInstance().resetRequestAndReceivedForGetMerchantCapabilities();
                LoginEngine.getInstance().requestGetMerchantCapabilities();

                setUpFragments();
            }
        } else if (state instanceof State.Error) {
            showGlobalLoading(false);
            SnackbarUtils.showSnackbar(this, getString(R.string.location_ip_restriction_error), Snackbar.LENGTH_SHORT);
        }
    }

    /**
     * Contract for the four schedule fragments. fromListScreen is true for forced reloads from
     * destructiveRefreshFragment and when leaving list view for multi-staff. getViewMode must
     * return the ScheduleDataFilter mode the fragment shows, since loadFragment and
     * getVisibleFragmentLogTag switch on it.
     */
    public interface Refreshable {
        void dateHasChangedExternally(Long date, boolean fromListScreen);

        void redrawData();

        void refreshData();

        void setNewItem(String id);

        public void setDeleteItem(String id);

        int getViewMode();
    }

    /**
     * Called by schedule dialogs with the id of the changed item so the calendar can refresh and
     * animate it.
     */
    public interface CalendarRefresh {
        void refreshItem(String id);
    }

    /**
     * column indexes the paged, filtered staff list, and the listener may change the given time,
     * as availClick does with its minutes.
     */
    public interface AvailabilityClickListener {
        void onClick(Time selectedTime, String availId, int column);
    }

    /**
     * Receives the point the today arrow should face and an optional fixed angle in degrees, used
     * when non-zero.
     */
    public interface TodayArrowListener {
        void onDraw(int x, int y, int yaw);
    }
}
