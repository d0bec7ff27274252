/*
 * Shows one scheduled class as a header plus a tabbed pager, and lets staff add clients or
 * waitlist entries, check visits in, cancel visits or the whole class, substitute its teacher and
 * share it. ClassDetailsViewModel loads the class from an id and start/end times taken from the
 * launching Intent or from saved state. Its observer stores the result in mClass, and most actions
 * read mClass after that. Adding a client is a chain: client search, view-model verification,
 * possiblyAddToClassIfNotQueryForPaymentForClient, then addClientToClass, with the waitlist and
 * confirmation flags steering each step. Dialog buttons carry event objects that reach the
 * @Subscribe methods here through the Otto bus, which this activity joins only between onResume
 * and onPause. ClassRepository reports visit changes through the listener callbacks, and any
 * change sets RESULT_OK for the caller.
 */
package com.galrelor.express.feature.schedule.classes.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Strings;
import com.galrelor.ixreza.domain.FormSourceType;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.components.MBObserver;
import com.galrelor.express.arch.components.Resource;
import com.galrelor.express.arch.events.ui.ClassDetailsActivityEvents.CompleteCancellationNoAutoEmailEvent;
import com.galrelor.express.arch.events.ui.ClassDetailsActivityEvents.CompleteCancellationWithAutoEmailEvent;
import com.galrelor.express.arch.events.ui.ClassDetailsActivityEvents.GoBackFromShowHideCancelledClassEvent;
import com.galrelor.express.arch.events.ui.ClassDetailsActivityEvents.LaunchNotifyTeacherClientDialogEvent;
import com.galrelor.express.arch.events.ui.ClassDetailsActivityEvents.LaunchShowHideCancelClassDialogEvent;
import com.galrelor.express.arch.events.ui.ClassDetailsActivityEvents.SubstituteTeacherEvent;
import com.galrelor.express.arch.events.ui.ClassDetailsActivityEvents.SubstituteTeacherSelectedEvent;
import com.galrelor.express.arch.events.ui.ClassDetailsActivityEvents.SubstituteTeacherWithConflictEvent;
import com.galrelor.express.arch.events.ui.MaterialDialogEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.feature.clients.LiabilityWaiverActivity;
import com.galrelor.express.feature.schedule.classes.EditSpotUiModel;
import com.galrelor.express.feature.schedule.classes.adapters.ClassDetailsPagerAdapter;
import com.galrelor.express.feature.schedule.classes.logger.PickASpotLogger;
import com.galrelor.express.feature.schedule.classes.viewmodels.ClassDetailsViewModel;
import com.galrelor.express.feature.schedule.classes.views.VisitListItemView;
import com.galrelor.express.feature.schedule.classes.views.WaitlistItemView;
import com.galrelor.express.feature.share.ShareChannelLoggerReceiver;
import com.galrelor.express.feature.share.ui.state.ShareType;
import com.galrelor.express.ui.activities.BaseActivity;
import com.galrelor.express.ui.activities.IxreZaActivity;
import com.galrelor.express.ui.activities.ClientProfileActivity;
import com.galrelor.express.ui.activities.ReconcileUnpaidsActivity;
import com.galrelor.express.ui.activities.ShoppingCartActivity;
import com.galrelor.express.ui.dialogs.AutoEmailDialog;
import com.galrelor.express.ui.dialogs.CancelClassAutoEmailDialog;
import com.galrelor.express.ui.dialogs.ClientSearchDialog;
import com.galrelor.express.ui.dialogs.MaterialDialog;
import com.galrelor.express.ui.dialogs.ShowHideCancelledClassDialog;
import com.galrelor.express.ui.dialogs.SubstituteStaffDialog;
import com.galrelor.express.ui.dialogs.SubstituteTeacherAutoEmailDialog;
import com.galrelor.express.ui.dialogs.SubstituteTeacherConfirmDialog;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.views.ClassDetailsHeaderView;
import com.galrelor.express.ui.views.ClientFormBannerView;
import com.galrelor.express.ui.views.SubstituteTeacherDescriptionView;
import com.galrelor.express.util.DeepLinkUtils;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.arch.events.VolleyErrorEvent;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.ClientCache;
import com.galrelor.mbbizsdk.database.sql.dbs.DataCache;
import com.galrelor.mbbizsdk.models.WaitlistEntry;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.Visit;
import com.galrelor.mbbizsdk.repositories.ClassRepository;
import com.galrelor.mbbizsdk.repositories.ClientRepository;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

/**
 * Acts as the listener for visit rows, waitlist rows, ClassRepository visit-status callbacks,
 * pull-to-refresh and the client search dialog, so each of those components calls straight back
 * into the methods below.
 */
public class ClassDetailsActivity extends BaseActivity implements
        VisitListItemView.VisitListItemListener, WaitlistItemView.WaitListItemListener, ClassRepository.VisitStatusUpdateListener,
        SwipeRefreshLayout.OnRefreshListener, ClientSearchDialog.Contract {

    /**
     * Request codes for startActivityForResult, which onActivityResult switches on. The retail
     * launches below use the literal 200, which matches none of these cases, so their results fall
     * through the switch with no handling.
     */
    public static final int ADD_CLIENT_REQUEST_CODE = 0;
    public static final int VIEW_REGISTRANT_REQUEST = 2;
    private static final int PAID_CLIENT_REQUEST = 1;
    public static final int VIEW_CLIENT_REQUEST_CODE = 3;
    public static final int SIGN_WAIVER_REQUEST = 4;
    /**
     * Bundle key for addingToWaitlist, so a half-finished waitlist add survives recreation along
     * with the two confirmation-dialog flags saved under the keys further down.
     */
    public static final String ADDING_TO_WAITLIST = "addingToWaitlist";
    /**
     * Key under which a successful whole-class cancel puts the class ID into the result Intent
     * before the activity finishes.
     */
    public static final String CANCEL_CLASS_EXTRA = "cancel_class_extra";

    public static final String GA_LABEL_CANCEL_CLASS = "Cancel Class";
    public static final String GA_LABEL_ADD_CLIENTS = "Add Clients To Class";
    private static final String GA_LABEL_SUB_TEACHER = "Substitute Teacher";

    /**
     * Keys for onSaveInstanceState. They are kept apart from the *_EXTRA keys, which are only read
     * from the launching Intent.
     */
    private static final String CLASS_ID_KEY = "class_id_key";
    private static final String CLASS_START_DATETIME_KEY = "class_start_datetime_key";
    private static final String CLASS_END_DATETIME_KEY = "class_end_datetime_key";
    private static final String CLASS_IS_SINGLE_DAY_ENROLLMENT_KEY = "class_is_single_day_enrollment_key";
    private static final String CLASS_IS_WORKSHOP_KEY = "class_is_workshop_key";
    private static final String CLASS_IS_SINGLE_DAY_ENROLLMENT_EXTRA = "CLASS_IS_SINGLE_DAY_ENROLLMENT_EXTRA";
    /**
     * Holds the program's enrollment flag written by asIntent, which onCreate reads into
     * isWorkshop to pick the toolbar title.
     */
    private static final String CLASS_IS_WORKSHOP_EXTRA = "CLASS_IS_ENROLLMENT";

    private static final String CLASS_ID_EXTRA = "CLASS_ID_EXTRA";
    private static final String CLASS_START_DATETIME_EXTRA = "CLASS_START_DATETIME_EXTRA";
    private static final String CLASS_END_DATETIME_EXTRA = "CLASS_END_DATETIME_EXTRA";
    public static final String CONFIRMATION_WAITLIST_DIALOG = "confirmationWaitlistDialog";
    public static final String CONFIRMATION_CANCEL_DIALOG = "confirmationCancelDialog";

    /**
     * Substring looked for in the first server message of a failed visit update, to show the
     * dedicated outside-window early-cancel text instead of the raw message.
     */
    private final String outsideWindowString = "outside window";
    /**
     * Action view of the share menu item, set in onCreateOptionsMenu only when the location has a
     * master location ID.
     */
    protected View shareView = null;
    private ClassDetailsPagerAdapter viewPagerAdapter;
    /**
     * Full-screen loading overlay. Its visibility also decides whether the add-client menu item is
     * enabled, through showProgressSpinner and toggleMenuState.
     */
    private FrameLayout mProgressDialog;
    private ClassRepository classRepo;
    private ViewPager viewPager;
    private ClientSearchDialog mClientSearchDialog;
    private ClassDetailsHeaderView headerView;
    private TabLayout tabLayout;
    private boolean isSingleDayEnrollment;
    private boolean isWorkshop;
    private String classId;
    /**
     * Null until the class observer in setupUi delivers a class. Most actions either test it, go
     * through isClassValid, or run only after the class has loaded.
     */
    private com.galrelor.mbbizsdk.models.soap.Class mClass;
    /**
     * Launch-time start and end, used by the getters below and by onSaveInstanceState while mClass
     * is still null.
     */
    private Calendar classStartDateTime;
    private Calendar classEndDateTime;
    /**
     * True when the pending add targets the waitlist. It is set by onAddClientToClassClicked or
     * handleMakeWaitListReservation, read by handleClientAddedToClass, and reset by the add-result
     * observer.
     */
    private boolean addingToWaitlist;
    /**
     * Deferred-add flag. When it is set, onPostResume calls addClient, which clears the flag so
     * the add runs once.
     */
    private boolean addClientToClass;
    /**
     * Computed once in onCreate from staff permissions and the class day. It decides whether the
     * add menu item exists and is passed to the pager adapter.
     */
    private boolean allowedToAddClientsToClass;
    private View liveStreamClassCta;
    /**
     * Client for the add now in progress. handleClientAddedToClass does nothing beyond hiding the
     * spinner when this is null.
     */
    private Client addingClient;
    /**
     * Null until onCreateOptionsMenu finds the item, and stays null when the item is removed for
     * lack of permission. Every use checks for null first.
     */
    @Nullable
    private MenuItem addClientMenuItem;
    private SubstituteStaffDialog mStaffSearchDialog;
    /**
     * Client waiting for a deferred add. addClient consumes it once and then clears it.
     */
    @Nullable
    private Client returnedClient = null;
    /**
     * Set whenever the roster or visits change, so onBackPressed reports RESULT_OK to the caller.
     */
    private boolean classChanged;
    /**
     * Mirrors the view model's substitutions-available value. It starts false, so the substitute
     * menu item stays hidden until that value turns true.
     */
    private boolean areSubstitutionsAvailable = false;
    private ClientRepository clientRepo;
    /**
     * While set, addClientToClass shows a full-class dialog offering a class add or a waitlist
     * add, instead of sending the request.
     */
    private boolean showReservationOrWaitlistConfirmationDialog;
    /**
     * While set, addClientToClass shows a full-class dialog offering a class add or cancel,
     * instead of sending the request.
     */
    private boolean showReservationOrCancelConfirmationDialog;
    /**
     * Waitlist entry being promoted into the class. 0 marks a plain add with no waitlist entry.
     */
    private int mWaitlistEntryID = 0;
    /**
     * Starts true, so the first onResume after creation skips the roster refresh because onCreate
     * already requests the class. Later resumes do refresh.
     */
    private boolean fromSavedInstanceState = true;
    private ClientFormBannerView clientFormBanner;

    private ClassDetailsViewModel viewModel;

    /**
     * Packs the class ID, start and end as epoch milliseconds, and the single-day and enrollment
     * flags. A class whose program is null is sent with the enrollment flag false.
     */
    public static Intent asIntent(Context context, com.galrelor.mbbizsdk.models.soap.Class clazz) {
        boolean isEnrollment = clazz.getProgram() != null && clazz.getProgram().isEnrollment();

        return new Intent(context, ClassDetailsActivity.class)
                .putExtra(CLASS_ID_EXTRA, clazz.getID())
                .putExtra(CLASS_START_DATETIME_EXTRA, clazz.getStartDateTime().getTime().getTime())
                .putExtra(CLASS_END_DATETIME_EXTRA, clazz.getEndDateTime().getTime().getTime())
                .putExtra(CLASS_IS_SINGLE_DAY_ENROLLMENT_EXTRA, clazz.isSingleDayEnrollment())
                .putExtra(CLASS_IS_WORKSHOP_EXTRA, isEnrollment);
    }

    /**
     * Sends only the class ID and times. onCreate then reads the single-day and workshop flags as
     * their defaults, false.
     */
    public static Intent asIntent(Context context, Visit visit) {
        return new Intent(context, ClassDetailsActivity.class)
                .putExtra(CLASS_ID_EXTRA, visit.getClassID())
                .putExtra(CLASS_START_DATETIME_EXTRA, visit.getStartDateTime().getTime().getTime())
                .putExtra(CLASS_END_DATETIME_EXTRA, visit.getEndDateTime().getTime().getTime());
    }

    /**
     * Either asks the user to resolve a full class or sends the add. Each dialog choice calls a
     * handler that clears the flag it acted on and calls this method again, so the second pass
     * reaches the request branch.
     */
    public void addClientToClass() {
        if (showReservationOrWaitlistConfirmationDialog) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(R.string.class_is_full)
                    .setMessage(R.string.class_at_max_capacity)
                    .setPositiveButton(R.string.add_to_class, (dialog, which) -> handleMakeReservationEvent())
                    .setNegativeButton(R.string.add_to_waitlist, (dialog, which) -> handleMakeWaitListReservation())
                    .show();
        } else if (showReservationOrCancelConfirmationDialog) {
            new androidx.appcompat.app.AlertDialog.Builder(this)
                    .setTitle(R.string.class_is_full)
                    .setMessage(R.string.class_at_max_capacity)
                    .setPositiveButton(R.string.add_to_class, (dialog, which) -> handleMakeReservationEvent())
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            // The spinner is hidden again by the add-result observer in setupUi once the view
            // model answers.
            showProgressSpinner(true);
            viewModel.addClientToClass(addingClient, addingToWaitlist, mWaitlistEntryID);
        }
    }

    /**
     * Records who to add and which waitlist entry, if any, is being promoted, then runs the same
     * dialog-or-request logic as the overload above.
     */
    public void addClientToClass(Client client, int waitlistEntryID) {
        this.addingClient = client;
        this.mWaitlistEntryID = waitlistEntryID;
        addClientToClass();
    }

    /**
     * Only the request codes handled below act here. The retail screens' code 200 matches no case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADD_CLIENT_REQUEST_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    if (mClientSearchDialog != null) {
                        mClientSearchDialog.dismiss();
                    }

                    // The new client from the add-client screen is parked as a deferred add, which
                    // onPostResume carries out through addClient.
                    Client addingClient = (Client) data.getSerializableExtra("NEW_CLIENT");
                    setUpToAddClientToClass(addingClient);
                }
                break;
            case PAID_CLIENT_REQUEST:
                // After a paid result, addingClient is cleared and the deferred-add flag is set,
                // so onPostResume calls addClient.
                if (resultCode == RESULT_OK) {
                    this.addingClient = null;
                    addClientToClass = true;
                }
                break;
            case VIEW_REGISTRANT_REQUEST:
                // Passes RESULT_OK on and marks the class changed, so a later back press also
                // reports the change.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    classChanged = true;
                }
                break;
            case VIEW_CLIENT_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                }
                break;
            case SIGN_WAIVER_REQUEST:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    Toast.makeText(this, R.string.liability_release_uploaded, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * handleClientAddedToClass selects position 0 after a class add and position 2 after a
     * waitlist add.
     */
    public void selectTab(int position) {
        viewPager.setCurrentItem(position);
    }

    /**
     * Cancels the loaded class on the server and passes along its hide-cancel setting and the two
     * email choices. On a true response it returns the class ID in the result and finishes. On
     * false or an error it hides the spinner and stays open.
     */
    private void cancelSingleClass(boolean emailStaff, boolean emailClients) {
        showProgressSpinner(true);
        // The email choices only change the toast wording, and only when the site has auto email
        // on. For example, staff email on and client email off still gives the "email sent" text.
        boolean showMessage = emailStaff || emailClients;

        viewModel.logCancelClass("started");
        classRepo.cancelSingleClass(
                mClass.getID(),
                mClass.isHideCancel(),
                emailStaff,
                emailClients,
                (Response.Listener<Boolean>) response -> {
                    if (response) {
                        Intent data = new Intent();
                        data.putExtra(CANCEL_CLASS_EXTRA, mClass.getID());
                        setResult(RESULT_OK, data);

                        if (SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isAutoEmailOn()) {
                            String text;

                            if (showMessage) {
                                text = getString(R.string.class_cancelled_and_email_sent, mClass.getName(), mClass.getDateString());
                            } else {
                                text = getString(R.string.class_cancelled_and_no_email_sent, mClass.getName(), mClass.getDateString());
                            }
                            Toast.makeText(ClassDetailsActivity.this, text, Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(ClassDetailsActivity.this,
                                    getString(R.string.class_cancelled, mClass.getName(), mClass.getDateString()), Toast.LENGTH_SHORT).show();
                        }
                        viewModel.logCancelClass("completed");
                        finish();
                    } else {
                        viewModel.logCancelClass("failed");
                        Toast.makeText(this, R.string.class_not_cancelled_error, Toast.LENGTH_SHORT).show();
                        showProgressSpinner(false);
                    }
                },
                error -> {
                    viewModel.logCancelClass("failed");
                    showProgressSpinner(false);
                    Toast.makeText(this, R.string.error_cancelling_single_class, Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * These three getters fall back to the launch-time values until the class has loaded.
     */
    private Calendar getEndDateTime() {
        return mClass != null ? mClass.getEndDateTime() : this.classEndDateTime;
    }

    private boolean getIsOnPastDay() {
        return mClass != null ? mClass.isOnPastDay() : com.galrelor.mbbizsdk.models.soap.Class.isOnPastDay(this.classStartDateTime);
    }

    private Calendar getStartDateTime() {
        return mClass != null ? mClass.getStartDateTime() : this.classStartDateTime;
    }

    /**
     * Hides the spinner in every case, then reports the outcome for addingClient. On success it
     * refreshes the roster and header counts and marks the result changed. On failure it only
     * shows a toast.
     */
    private void handleClientAddedToClass(boolean wasSuccessful) {
        showProgressSpinner(false);
        if (addingClient == null) return;

        String clientName = addingClient.getName();
        if (wasSuccessful) {
            if (addingToWaitlist) {
                BehaviorLogger.logInteraction("ClassSignIn", "Added Client - Waitlist");
                Toast.makeText(this, getString(R.string.was_successfully_added_to_waitlist, clientName), Toast.LENGTH_SHORT).show();
                // The waitlist add path does not set classChanged itself, but modelChanged below
                // sets it for both paths.
                selectTab(2);
            } else {
                BehaviorLogger.logInteraction("ClassSignIn", "Added Client");
                Toast.makeText(this, getString(R.string.was_successfully_added_to_class, clientName), Toast.LENGTH_SHORT).show();
                selectTab(0);
                classChanged = true;
            }
            refreshScheduledClientsForClass();
            updateClassHeaderCounts();
            modelChanged();
        } else {
            if (addingToWaitlist) {
                Toast.makeText(this, getString(R.string.was_not_added_to_waitlist, clientName), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getString(R.string.was_not_added_to_class, clientName), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Only an exact match on the server's already-booked message gets its own text. Any other
     * error, including a null one, gets the generic network text.
     */
    private void handleClientAddedToClassError(Throwable e) {
        showProgressSpinner(false);

        String errorMessage = (e != null && "Client is already booked at this time".equals(e.getMessage()))
                ? getString(R.string.client_already_booked_at_this_time)
                : getString(R.string.network_error_adding_client_to_class);

        Toast.makeText(ClassDetailsActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    /**
     * Tabs take their titles from the pager adapter. updateClassHeaderCounts calls
     * setupWithViewPager again so the tabs show updated counts.
     */
    private void initializeTabs() {
        tabLayout = findViewById(R.id.class_tab_layout);
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Built only once. The add permission is handed to the adapter at construction, so it must
     * already be computed, as onCreate makes sure. An offscreen limit of 2 keeps up to two pages
     * on each side of the current one attached.
     */
    private void initializeViewPagerAdapter() {
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new ClassDetailsPagerAdapter(
                    this,
                    getSupportFragmentManager(),
                    allowedToAddClientsToClass);
            viewPager.setAdapter(viewPagerAdapter);
            viewPager.setOffscreenPageLimit(2);
        }
    }

    /**
     * Returns false without a message while the class has not loaded, and with a toast when the
     * class is cancelled.
     */
    private boolean isClassValid() {
        if (mClass == null) {
            return false;
        }
        if (mClass.isCancelled()) {
            Toast.makeText(this, R.string.class_canceled_no_error, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * A parked client goes through the registration and payment checks before being added, and is
     * cleared afterwards. With no parked client, the current addingClient is sent directly. The
     * flag is cleared either way, so onPostResume does not repeat the add.
     */
    public void addClient() {
        if (returnedClient != null) {
            possiblyAddToClassIfNotQueryForPaymentForClient(returnedClient, 0);
            returnedClient = null;
        } else {
            addClientToClass();
        }
        addClientToClass = false;
    }

    /**
     * Promotes a waitlist entry into the class after confirmation. It is refused for a cancelled
     * class or for staff without the capacity-override permission.
     */
    @Override
    public void addClientFromWaitList(@NotNull WaitlistEntry tag) {
        if (mClass.isCancelled()) {
            Toast.makeText(this, R.string.class_canceled_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if (!SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToOverrideEventDropInCapacities) {
            Toast.makeText(this, R.string.override_event_capacity_error, Toast.LENGTH_SHORT).show();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(R.string.waitlist_add_to_class_confirmation_message)
                .setPositiveButton(R.string.yes, (dialog, which) -> {
                    showProgressSpinner(true);
                    // The entry ID is a string and must parse as an int, otherwise
                    // Integer.parseInt throws NumberFormatException. The parsed value travels
                    // through to viewModel.addClientToClass.
                    possiblyAddToClassIfNotQueryForPaymentForClient(tag.getClient(), Integer.parseInt(tag.getId()));
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Negative button of the show/hide cancelled class dialog. It only closes the dialog.
     */
    @Subscribe
    public void cancelShowHideDialog(GoBackFromShowHideCancelledClassEvent finish) {
        finish.getDialog().dismiss();
    }

    @Subscribe
    public void completeCancellationNoAutoEmail(CompleteCancellationNoAutoEmailEvent cancel) {
        cancel.getDialog().dismiss();
        cancelSingleClass(false, false);
    }

    @Subscribe
    public void completeCancellationWithAutoEmail(CompleteCancellationWithAutoEmailEvent cancel) {
        CancelClassAutoEmailDialog autoEmailDialog = (CancelClassAutoEmailDialog) cancel.getDialog();

        boolean isStaffEmail = autoEmailDialog.getIsEmailTeacher();
        boolean isClientEmail = autoEmailDialog.getIsEmailClients();
        autoEmailDialog.dismiss();

        cancelSingleClass(isStaffEmail, isClientEmail);
    }

    @Subscribe
    public void dismissDialog(MaterialDialogEvents.DismissDialogEvent dismiss) {
        dismiss.getDialog().dismiss();
    }

    /**
     * ClassRepository reports the outcome to visitStatusUpdate or visitStatusFailed, because this
     * activity is passed as the listener.
     */
    @Override
    public void earlyCancel(Visit visit, boolean notifyClient) {
        showProgressSpinner(true);
        ClassDetailsViewModel.logRemoveClientFromClass("started", true);
        classRepo.markVisitCanceled(visit, notifyClient, this);
    }

    @Subscribe
    public void goBackToShowHideDialog(LaunchShowHideCancelClassDialogEvent launchShowHideCancelClassDialogEvent) {
        launchShowHideCancelClassDialogEvent.getDialog().dismiss();
        launchShowHideCancelledClassDialog();
    }

    /**
     * Clears both confirmation flags so the next addClientToClass call sends the request.
     * addingToWaitlist keeps its current value, which is false when the add started from
     * onAddClientToClassClicked.
     */
    public void handleMakeReservationEvent() {
        showReservationOrWaitlistConfirmationDialog = false;
        showReservationOrCancelConfirmationDialog = false;
        addClientToClass();
    }

    /**
     * Clears only the waitlist confirmation flag and switches the pending add to the waitlist
     * before sending it.
     */
    public void handleMakeWaitListReservation() {
        showProgressSpinner(true);
        showReservationOrWaitlistConfirmationDialog = false;
        addingToWaitlist = true;
        addClientToClass();
    }

    /**
     * Linear scan of the loaded visits by client ID. It returns false when the class or its visits
     * are missing. A NullPointerException from a visit lacking a client or ID is logged and also
     * counted as not registered.
     */
    public boolean isClientRegistered(String clientId) {
        try {
            if (mClass == null || mClass.getVisits() == null) {
                return false;
            }

            for (Visit visit : mClass.getVisits()) {
                if (visit.client.getID().equals(clientId)) {
                    return true;
                }
            }

            return false;
        } catch (NullPointerException e) {
            Lumber.e(new BreadcrumbError(e, "Missing data in class details!"));
            return false;
        }
    }

    @Override
    public void lateCancel(Visit visit, boolean notifyClient, boolean credit) {
        showProgressSpinner(true);
        ClassDetailsViewModel.logRemoveClientFromClass("started", false);
        classRepo.markVisitLateCanceled(visit, notifyClient, credit, this);
    }

    @Override
    public void launchCallIntent(@NotNull Client client) {
        BehaviorLogger.logInteraction("ClassSignIn", "Call button clicked");
        String callNum = client.getMobilePhone();

        if (Strings.isNullOrEmpty(callNum)) {
            callNum = client.getHomePhone();
        }

        if (Strings.isNullOrEmpty(callNum)) {
            callNum = client.getWorkPhone();
        }

        Utilities.startPhoneDialIntent(this, callNum);
    }

    @Override
    public void launchClientProfileIntent(@NotNull Client client) {
        if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewClientProfile) {
            Lumber.e(new BreadcrumbLog("Launch client profile for visit"));
            Intent intent = ClientProfileActivity.newIntent(this, client, "class-details");
            ClientCache.setMostRecentClient(client);
            startActivityForResult(intent, VIEW_CLIENT_REQUEST_CODE);
        } else {
            Toast.makeText(this, R.string.not_allowed_to_view_client_profiles, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens at most one search dialog at a time. The dismiss listener clears the field so the next
     * call can open a new one.
     */
    public void launchClientSearch() {
        if (mClientSearchDialog == null) {
            mClientSearchDialog = new ClientSearchDialog();
            mClientSearchDialog.setShouldShowAddClient(SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToAddClients, 0);
            mClientSearchDialog.show(this, getSupportFragmentManager());
            mClientSearchDialog.setOnDismissListener(() -> {
                mClientSearchDialog = null;
            });
        }
    }

    @Override
    public void launchClientSignLiabilityWaiver(Client client) {
        launchSignLiabilityWaiver(client);
    }

    @Override
    public void launchEditSpot(EditSpotUiModel model) {
        if (viewModel.doesClassHaveASpotAvailable()) {
            startActivity(EditSpotActivity.newIntent(this, model));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setMessage(R.string.class_all_spots_reserved)
                    .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss());
            builder.show();
        }
        PickASpotLogger.logEditOrAssignSpot(model.getCurrentSpot() != null);
    }

    @Override
    public void launchEmailIntent(@NotNull Client client) {
        BehaviorLogger.logInteraction("ClassSignIn", "Email button clicked");

        Utilities.startSendEmailIntent(this, client.getEmail());
    }

    /**
     * A visit with no client service, or with a service count below 1, goes to reconcile-unpaids.
     * Otherwise it opens the shopping cart with the client bundled. Both record the client as
     * recent first.
     */
    public void launchRetailForVisit(Visit visit) {
        Intent intent;
        MBSDK.repositories.getClientDataRepository().addRecentClient(visit.client);
        if (visit.getClientService() == null || visit.getClientService().getCount() < 1) {
            Lumber.e(new BreadcrumbLog("Launch reconcile unpaids for visit"));
            intent = ReconcileUnpaidsActivity.newIntent(this, visit.client, true, visit.getClassObject());
        } else {
            Lumber.e(new BreadcrumbLog("Launch retail for visit"));
            intent = new Intent(this, ShoppingCartActivity.class);
            intent.putExtra("bundled_client", visit.client);
            intent.putExtra("region", "class-details");
        }

        startActivityForResult(intent, 200);
    }

    public void launchRetailForWaitList(Client client) {
        Lumber.e(new BreadcrumbLog("Launch retail for waitlist"));
        Intent intent = new Intent(this, ShoppingCartActivity.class);
        intent.putExtra("bundled_client", client);
        intent.putExtra("region", "class-details");
        startActivityForResult(intent, 200);
    }

    @Override
    public void launchRetailIntent(Visit visit, @NotNull Client client) {
        BehaviorLogger.logInteraction("ClassSignIn", "Retail button clicked");

        if (visit == null) {
            launchRetailForWaitList(client);
        } else {
            launchRetailForVisit(visit);
        }
    }

    public void launchSignLiabilityWaiver(Client client) {
        startActivityForResult(LiabilityWaiverActivity.newInstance(this, client), SIGN_WAIVER_REQUEST);
    }

    @Subscribe
    public void launchSubstituteTeacherDialog(SubstituteTeacherSelectedEvent event) {
        if (SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isAutoEmailOn()) {
            SubstituteTeacherAutoEmailDialog autoEmailDialog = new SubstituteTeacherAutoEmailDialog(this);
            autoEmailDialog.setClassAndStaff(mClass, event.getSelectedStaff());
            autoEmailDialog.setNegativeButton(new MaterialDialogEvents.DismissDialogEvent(autoEmailDialog));
            autoEmailDialog.setPositiveButton(new SubstituteTeacherEvent(event.getSelectedStaff(), autoEmailDialog));
            autoEmailDialog.show();
        } else {
            SubstituteTeacherConfirmDialog confirmDialog = new SubstituteTeacherConfirmDialog(this);
            confirmDialog.setClassAndStaff(mClass, event.getSelectedStaff());
            confirmDialog.setNegativeButton(new MaterialDialogEvents.DismissDialogEvent(confirmDialog));
            confirmDialog.setPositiveButton(new SubstituteTeacherEvent(event.getSelectedStaff(), confirmDialog));
            confirmDialog.show();
        }
    }

    @Override
    public void launchWaitListSignLiabilityWaiver(@NonNull Client client) {
        launchSignLiabilityWaiver(client);
    }

    /**
     * Marks the roster changed and sets RESULT_OK at once, so the caller sees the change even if
     * the activity is finished some other way.
     */
    public void modelChanged() {
        classChanged = true;
        setResult(RESULT_OK);
    }

    /**
     * Decides how a new add will proceed, then opens client search. For a full class: with the
     * override permission, a waitlist gives the add-or-waitlist dialog, no waitlist on a class not
     * in the past gives the add-or-cancel dialog, and a past class adds directly. Without the
     * permission, a waitlist forces a waitlist add, and no waitlist stops with a toast.
     */
    public void onAddClientToClassClicked(View view) {
        if (isClassValid()) {
            addingToWaitlist = false;
            showReservationOrWaitlistConfirmationDialog = false;
            showReservationOrCancelConfirmationDialog = false;
            if (mClass.isCancelled()) {
                Toast.makeText(this, R.string.class_canceled_error, Toast.LENGTH_SHORT).show();
                return;
            }

            if (mClass.isFull()) {
                if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToOverrideEventDropInCapacities) {
                    if (mClass.isWaitlistAvailable()) {
                        showReservationOrWaitlistConfirmationDialog = true;
                    } else if (!mClass.isInThePast()) {
                        showReservationOrCancelConfirmationDialog = true;
                    }
                } else if (mClass.isWaitlistAvailable()) {
                    addingToWaitlist = true;
                } else {
                    Toast.makeText(this, R.string.override_event_capacity_error, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            launchClientSearch();
        }
    }

    @Override
    public void onBackPressed() {
        if (classChanged) {
            setResult(RESULT_OK);
            finish();
        }
        super.onBackPressed();
    }

    @Override
    public void onClientSelected(@NotNull Client client) {
        viewModel.verifyClientForAdd(client);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        classRepo = new ClassRepository();
        clientRepo = new ClientRepository();

        setContentView(R.layout.activity_class_details);
        viewPager = findViewById(R.id.viewpager_indicator_view);
        mProgressDialog = findViewById(R.id.loading_layout);
        headerView = findViewById(R.id.details_fragment_container);
        liveStreamClassCta = findViewById(R.id.start_live_class_cta);
        clientFormBanner = findViewById(R.id.class_client_form_banner);

        injectViewModel();
        setupUi();

        // On recreation, the class identity and the in-progress add flags come back from the
        // bundle. Pending confirmation dialogs are not reshown here; the restored flags take
        // effect on the next addClientToClass call.
        if (savedInstanceState != null) {
            fromSavedInstanceState = true;
            classId = savedInstanceState.getString(CLASS_ID_KEY);

            classStartDateTime = Calendar.getInstance();
            classStartDateTime.setTime(new Date(savedInstanceState.getLong(CLASS_START_DATETIME_KEY)));

            classEndDateTime = Calendar.getInstance();
            classEndDateTime.setTime(new Date(savedInstanceState.getLong(CLASS_END_DATETIME_KEY)));

            isSingleDayEnrollment = savedInstanceState.getBoolean(CLASS_IS_SINGLE_DAY_ENROLLMENT_KEY);
            isWorkshop = savedInstanceState.getBoolean(CLASS_IS_WORKSHOP_KEY);
            showReservationOrWaitlistConfirmationDialog = savedInstanceState.getBoolean(CONFIRMATION_WAITLIST_DIALOG, false);
            showReservationOrCancelConfirmationDialog = savedInstanceState.getBoolean(CONFIRMATION_CANCEL_DIALOG, false);
            addingToWaitlist = savedInstanceState.getBoolean(ADDING_TO_WAITLIST, false);
        } else {
            // Missing time extras default to 0 milliseconds, which becomes the epoch start rather
            // than null Calendars.
            classId = getIntent().getStringExtra(CLASS_ID_EXTRA);

            classStartDateTime = Calendar.getInstance();
            classStartDateTime.setTime(new Date(getIntent().getLongExtra(CLASS_START_DATETIME_EXTRA, 0L)));

            classEndDateTime = Calendar.getInstance();
            classEndDateTime.setTime(new Date(getIntent().getLongExtra(CLASS_END_DATETIME_EXTRA, 0L)));

            isSingleDayEnrollment = getIntent().getBooleanExtra(CLASS_IS_SINGLE_DAY_ENROLLMENT_EXTRA, false);
            isWorkshop = getIntent().getBooleanExtra(CLASS_IS_WORKSHOP_EXTRA, false);
        }

        // For example, staff who may make reservations but not past ones, looking at a class from
        // yesterday, get false. The add menu item is then removed and the adapter is built without
        // add support. A single-day enrollment always gets false.
        allowedToAddClientsToClass = SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToMakeReservations &&
                (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToMakePastReservations || !getIsOnPastDay()) &&
                !isSingleDayEnrollment;

        // The adapter is built after the permission flag because it receives that flag.
        initializeViewPagerAdapter();
        initializeTabs();
        setTitle(isWorkshop ? R.string.workshop_toolbar_title : R.string.class_detail);

        // A view model that survived recreation already holds the class, so the request and
        // spinner are skipped.
        if (viewModel.getClazz() == null) {
            showProgressSpinner(true);
            viewModel.requestClass(classId, classStartDateTime, classEndDateTime, mClass);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Runs again whenever the substitutions value changes, because that observer calls
        // invalidateOptionsMenu, so items are removed fresh on each pass.
        getMenuInflater().inflate(R.menu.class_details_action_bar_menu, menu);

        //Hide the add menuItem if not allowed to see it
        if (!allowedToAddClientsToClass) {
            menu.removeItem(R.id.menuAddClientToClass);
        } else {
            addClientMenuItem = menu.findItem(R.id.menuAddClientToClass);
            // Starts disabled if the loading overlay is already showing.
            toggleMenuState(mProgressDialog.getVisibility() != View.VISIBLE);
        }

        //Hide cancel option if not allowed
        if (!SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToManageClassAndEventSchedule) {
            menu.removeItem(R.id.menuCancelClass);
        }

        if (!areSubstitutionsAvailable) {
            menu.removeItem(R.id.menuSubTeacher);
        }

        // Sharing needs a master location ID. The custom action view does not fire the item's
        // normal selection, so its click is routed to onOptionsItemSelected by hand.
        if (!SDKMBOConfigProvider.getInstance().getLocation().getHasMasterLocationId()) {
            menu.removeItem(R.id.menuShare);
        } else {
            final MenuItem menuItem = menu.findItem(R.id.menuShare);
            shareView = menuItem.getActionView();
            shareView.setOnClickListener(view -> onOptionsItemSelected(menuItem));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        if (mStaffSearchDialog != null && mStaffSearchDialog.isVisible()) {
            mStaffSearchDialog.dismissAllowingStateLoss();
        }

        super.onDestroy();
    }

    @Subscribe
    public void onErrorResponse(VolleyErrorEvent error) {
        showProgressSpinner(false);
        String errorMessage = getString(R.string.server_error_dialog_message);
        if (error.getError() != null && error.getError().getMessage() != null) {
            if (error.getError().getMessage().contains("Consecutive Day Restriction")) {
                errorMessage = getString(R.string.consecutive_day_error);
            } else if (!Strings.isNullOrEmpty(error.getMessage())) {
                errorMessage = error.getMessage();
            }
        } else {
            errorMessage = getString(R.string.network_error);
        }
        Toast.makeText(ClassDetailsActivity.this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.menuShare) {
            BehaviorLogger.logInteraction("ClassSignIn", "Share Icon Tapped");
            String siteId = SDKMBOConfigProvider.getInstance().getSite().id;
            String locationId = SDKMBOConfigProvider.getInstance().getLocation().getMasterLocationId();
            String siteName = SDKMBOConfigProvider.getInstance().getSite().getName();
            String locationName = SDKMBOConfigProvider.getInstance().getLocation().getName();

            // Without a loaded class or a master location ID, there is nothing to build a link
            // from, so a generic error toast is shown.
            if (mClass == null || Strings.isNullOrEmpty(locationId)) {
                Toast.makeText(ClassDetailsActivity.this, getString(R.string.server_error_dialog_message), Toast.LENGTH_SHORT).show();
                return true;
            }

            // The spinner stays up until DeepLinkUtils hands back the link. The callback then
            // shares it as plain text through the logging share helper.
            showProgressSpinner(true);
            DeepLinkUtils.getClassShareLink(this, siteId, locationId, mClass, getString(R.string.social_share_class_deep_link_title, mClass.getName(), siteName, locationName), (url) -> {
                showProgressSpinner(false);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, url);
                shareIntent.setDataAndType(shareIntent.getData(), "text/plain");
                ShareChannelLoggerReceiver.startShareActivity(this, shareIntent, ShareType.CLASS);
            });

            return true;

        } else if (id == R.id.menuAddClientToClass) {
            // onAddClientToClassClicked repeats the isClassValid check, so a cancelled class shows
            // its toast here first.
            if (isClassValid()) {
                onAddClientToClassClicked(null);
            }
            return true;
        } else if (id == R.id.menuCancelClass) {
            // Starts the cancel flow, which continues through the @Subscribe dialog handlers
            // above.
            if (isClassValid()) {
                BehaviorLogger.logInteraction("ClassSignIn", "Cancel Class menu item clicked");
                launchShowHideCancelledClassDialog();
            }
            return true;

        } else if (id == R.id.menuSubTeacher) {
            // The staff dialog is kept in a field so a successful substitution and onDestroy can
            // dismiss it.
            if (isClassValid()) {
                viewModel.logSubstituteClassTeacher("started");
                BehaviorLogger.logInteraction("ClassSignIn", "Substitute Teacher menu item clicked");
                mStaffSearchDialog = new SubstituteStaffDialog();
                mStaffSearchDialog.setCurrentStaff(mClass.getStaff());
                mStaffSearchDialog.setClass(mClass);
                mStaffSearchDialog.show(this, getSupportFragmentManager());
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until the next onResume, dialog events posted to the bus do not reach this
        // activity's @Subscribe methods.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (addClientToClass) {
            addClient();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (addClientMenuItem != null) {
            Drawable myDrawable = ContextCompat.getDrawable(this, R.drawable.ic_add_client);
            myDrawable.setTintList(ContextCompat.getColorStateList(this, R.color.color_control_overlay_selector));
            addClientMenuItem.setIcon(myDrawable);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRefresh() {
        viewModel.requestClass(classId, getStartDateTime(), getEndDateTime(), null);
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);

        if (fromSavedInstanceState) {
            fromSavedInstanceState = false;
        } else {
            refreshScheduledClientsForClass();
        }

        DataCache.initialize(SDKMBOConfigProvider.getInstance().getSite().getId(), SDKMBOConfigProvider.getInstance().getLoginStaffId());
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putString(CLASS_ID_KEY, classId);
        // Prefers the loaded class's times and single-day flag over the launch values, so a
        // recreated activity requests the class as it was last loaded.
        savedInstanceState.putLong(CLASS_START_DATETIME_KEY, (mClass != null ? mClass.getStartDateTime() : classStartDateTime).getTime().getTime());
        savedInstanceState.putLong(CLASS_END_DATETIME_KEY, (mClass != null ? mClass.getEndDateTime() : classEndDateTime).getTime().getTime());
        savedInstanceState.putBoolean(CLASS_IS_SINGLE_DAY_ENROLLMENT_KEY, (mClass != null ? mClass.isSingleDayEnrollment() : isSingleDayEnrollment));
        savedInstanceState.putBoolean(CLASS_IS_WORKSHOP_KEY, isWorkshop);
        savedInstanceState.putBoolean(CONFIRMATION_WAITLIST_DIALOG, showReservationOrWaitlistConfirmationDialog);
        savedInstanceState.putBoolean(CONFIRMATION_CANCEL_DIALOG, showReservationOrCancelConfirmationDialog);
        savedInstanceState.putBoolean(ADDING_TO_WAITLIST, addingToWaitlist);
    }

    /**
     * Must run after mClass is assigned, as the class observer does, because every line here reads
     * it. The live-stream button appears only for virtual classes. Its URL arrives through the
     * getLiveStreamUrlData observer.
     */
    public void onUpdatedClassReceived() {
        showProgressSpinner(false);
        viewPagerAdapter.updateWaitlist(mClass.isWaitlistAvailable(), mClass.getTotalBookedWaitlist());
        liveStreamClassCta.setVisibility(mClass.isVirtual() ? View.VISIBLE : View.GONE);
        liveStreamClassCta.setOnClickListener((view) -> {
            showProgressSpinner(true);
            viewModel.getLiveStreamUrl();
        });

        updateClassHeaderCounts();
    }

    /**
     * Checks in order: a double booking refused by site settings stops with a toast, and
     * unpaid-reservation permission or a free class adds at once. A full class with no waitlist
     * stops with a toast. Anything else asks the view model whether the client has a service,
     * answered in the has-service observer.
     */
    public void possiblyAddToClassIfNotQueryForPaymentForClient(Client client, int waitlistEntryID) {
        if (isClientRegistered(client.getID())
                && !SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().doAllowClientsToBeDoubleBooked()) {
            Toast.makeText(this, R.string.already_registered, Toast.LENGTH_SHORT).show();
            return;
        }

        if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToMakeUnpaidReservations) {
            addClientToClass(client, waitlistEntryID);
            return;
        }

        if (mClass.isFree()) {
            addClientToClass(client, waitlistEntryID);
            return;
        }

        // For example, 20 visits against a maximum capacity of 20 counts as full. Null visits
        // count as not full.
        boolean isFull = mClass.getVisits() != null && mClass.getVisits().size() >= mClass.getMaxCapacity();
        boolean isNoWaitlistAvailable = !mClass.isWaitlistAvailable();
        if (isFull && isNoWaitlistAvailable) {
            Toast.makeText(this, R.string.the_class_is_full, Toast.LENGTH_SHORT).show();
        } else {
            viewModel.doesClientHaveServiceForClass(client);
        }
    }

    @Override
    public void removeFromWaitlist(@NotNull WaitlistEntry visitObject) {
        showProgressSpinner(true);
        viewModel.logRemoveClientFromWaitList("started");
        classRepo.removeWaitlistEntryForClass(visitObject.getId(), (Response.Listener<Boolean>) response -> {
            showProgressSpinner(false);
            if (response) {
                //update view
                refreshScheduledClientsForClass();

                //update counts on header fragment
                updateClassHeaderCounts();
                modelChanged();
                viewModel.logRemoveClientFromWaitList("completed");
                Toast.makeText(this, getString(R.string.was_successfully_removed_from_waitlist, visitObject.getClient().getName()),
                        Toast.LENGTH_SHORT).show();
            } else {
                viewModel.logRemoveClientFromWaitList("failed");
                Toast.makeText(ClassDetailsActivity.this, getString(R.string.was_not_removed_from_waitlist, visitObject.getClient().getName()),
                        Toast.LENGTH_SHORT).show();
            }
        }, error -> {
            showProgressSpinner(false);
            viewModel.logRemoveClientFromWaitList("failed");
            Toast.makeText(ClassDetailsActivity.this, getString(R.string.error_removing_client_from_waitlist),
                    Toast.LENGTH_SHORT).show();
        });

    }

    /**
     * Parks the client and sets the flag that addClient and onPostResume act on.
     */
    public void setUpToAddClientToClass(Client returnedClient) {
        this.returnedClient = returnedClient;
        addClientToClass = true;
    }

    @Subscribe
    public void showNotifyTeacherAndRosterDialog(LaunchNotifyTeacherClientDialogEvent event) {
        event.getDialog().dismiss();
        CancelClassAutoEmailDialog autoEmailDialog = new CancelClassAutoEmailDialog(ClassDetailsActivity.this);

        autoEmailDialog.setClassAndIsPlural(mClass, false);
        autoEmailDialog.setNegativeButton(new LaunchShowHideCancelClassDialogEvent(autoEmailDialog));
        autoEmailDialog.setPositiveButton(new CompleteCancellationWithAutoEmailEvent(autoEmailDialog));
        autoEmailDialog.show();
    }

    /**
     * Single switch for the loading state. The add-client menu item is disabled for as long as the
     * overlay is visible.
     */
    public void showProgressSpinner(boolean show) {
        mProgressDialog.setVisibility(show ? View.VISIBLE : View.GONE);
        toggleMenuState(!show);
    }

    @Override
    public void signedIn(Visit visit) {
        viewModel.logClientSignIn("started");
        classRepo.markVisitCheckedIn(visit, !visit.signedIn, this);
    }

    @Subscribe
    public void substituteTeacher(SubstituteTeacherEvent teacherEvent) {
        boolean allowDoubleBooking = teacherEvent.getSelectedStaff().isAlwaysAllowDoubleBooking();
        if (teacherEvent.getDialog() instanceof AutoEmailDialog) {
            boolean isRosterEmail = ((AutoEmailDialog) teacherEvent.getDialog()).getIsEmailClients();
            boolean isStaffEmail = ((AutoEmailDialog) teacherEvent.getDialog()).getIsEmailTeacher();
            substituteClassTeacher(teacherEvent.getSelectedStaff(), allowDoubleBooking, isStaffEmail, isRosterEmail);
        } else {
            substituteClassTeacher(teacherEvent.getSelectedStaff(), allowDoubleBooking, false, false);
        }
        teacherEvent.getDialog().dismiss();
    }

    @Subscribe
    public void substituteTeacherWithConflict(SubstituteTeacherWithConflictEvent teacherEvent) {
        substituteClassTeacher(teacherEvent.getSelectedStaff(), teacherEvent.getOverrideConflict(),
                teacherEvent.sendStaffEmail(), teacherEvent.sendClientEmail());
    }

    /**
     * A false response means a scheduling conflict, and a dialog offers to substitute anyway
     * through SubstituteTeacherWithConflictEvent. Callbacks that arrive after the activity is
     * finishing or destroyed are dropped, since they touch views and dialogs.
     */
    private void substituteClassTeacher(Staff staffToSubstitute, boolean overrideConflict, boolean sendStaffEmail, boolean sendClientEmail) {
        classRepo.substituteClassTeacher(
                mClass.getID(),
                staffToSubstitute.getId(),
                overrideConflict,
                sendStaffEmail,
                sendClientEmail,
                (Response.Listener<Boolean>) response -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    if (response) {
                        refreshScheduledClientsForClass();
                        mStaffSearchDialog.dismissAllowingStateLoss();
                        // With auto email on, the wording depends only on the staff-email choice.
                        // The client-email choice does not affect the text.
                        if (SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isAutoEmailOn()) {
                            String text =
                                    sendStaffEmail ? (getString(R.string.teacher_changed_and_email_sent)) :
                                            (getString(R.string.teacher_changed_and_no_email_sent));
                            Toast.makeText(ClassDetailsActivity.this, text, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ClassDetailsActivity.this, getString(R.string.teacher_changed), Toast.LENGTH_SHORT).show();
                        }
                        viewModel.logSubstituteClassTeacher("completed");
                        setResult(RESULT_OK);
                    } else {
                        MaterialDialog materialDialog = new MaterialDialog(this);
                        materialDialog.setTitle(getString(R.string.scheduling_conflict));
                        SubstituteTeacherDescriptionView descriptionView = new SubstituteTeacherDescriptionView(this);
                        descriptionView.setClassAndSubTeacher(mClass, staffToSubstitute);
                        descriptionView.setDescriptionText(getString(R.string.teacher_substitute_conflict,
                                staffToSubstitute.getFirstName()));
                        materialDialog.addView(descriptionView);
                        materialDialog.setNegativeButton(getString(R.string.go_back), new MaterialDialogEvents.DismissDialogEvent(materialDialog));
                        materialDialog.setPositiveButton(getString(R.string.substitute), new SubstituteTeacherWithConflictEvent(staffToSubstitute, true, sendStaffEmail, sendClientEmail));

                        materialDialog.show();
                    }
                },
                error -> {
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }

                    Toast.makeText(this, "Error substituting staff member", Toast.LENGTH_SHORT).show();
                    viewModel.logSubstituteClassTeacher("failed");

                }
        );
    }

    /**
     * No-op until the menu has created the add item, or when that item was removed.
     */
    private void toggleMenuState(boolean enabled) {
        if (addClientMenuItem != null) {
            addClientMenuItem.setEnabled(enabled);
        }
    }

    private void injectViewModel() {
        // Scoped to this activity, so the loaded class and pending events survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(ClassDetailsViewModel.class);
    }

    /**
     * Connects each view-model stream to the UI. The event-wrapped streams use
     * getContentIfNotHandled, so each result is acted on once even when LiveData redelivers it
     * after recreation.
     */
    private void setupUi() {
        viewModel.getObservableClass()
                .observe(this, new MBObserver<com.galrelor.mbbizsdk.models.soap.Class>() {
                    @Override
                    public void onSuccess(com.galrelor.mbbizsdk.models.soap.Class clazz) {
                        // mClass is assigned first because the update calls below all read it.
                        mClass = clazz;
                        updateHeader(clazz);
                        updateClientFormBanner(clazz);
                        onUpdatedClassReceived();
                        // A class that arrives without visits triggers a separate roster load.
                        if (clazz.getVisits() == null) {
                            refreshScheduledClientsForClass();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, com.galrelor.mbbizsdk.models.soap.Class clazz) {
                        showProgressSpinner(false);
                    }
                });

        viewModel.getLiveStreamUrlData().observe(this, event -> {
            // Success opens the stream URL with ACTION_VIEW. Anything else is treated as
            // Resource.Error, logged, and shown as a server error.
            if (!event.getHasBeenHandled()) {
                Resource<String> resource = event.getContentIfNotHandled();
                showProgressSpinner(false);
                if (resource instanceof Resource.Success) {
                    Uri webpage = Uri.parse(((Resource.Success<String>) resource).getData());
                    Intent intent = new Intent();
                    intent.setData(webpage);
                    intent.setAction(Intent.ACTION_VIEW);

                    startActivity(intent);
                } else {
                    Lumber.e(new BreadcrumbError(((Resource.Error) resource).getError()));
                    Toast.makeText(
                            this,
                            R.string.server_error_dialog_message,
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        viewModel.getClientToAdd().observe(this, event -> {
            Client client = event.getContentIfNotHandled();
            // An approved client goes straight into the deferred-add path, then the search dialog
            // is closed.
            if (client != null) {
                onClientApprovedForAdding(client);
                if (mClientSearchDialog != null) {
                    mClientSearchDialog.dismiss();
                }
            }
        });

        viewModel.getClientToAddError().observe(this, event -> {
            Throwable error = event.getContentIfNotHandled();
            if (error == null) {
                return;
            }

            Lumber.e(new BreadcrumbError(error));
            Toast.makeText(
                    this,
                    R.string.server_error_dialog_message,
                    Toast.LENGTH_LONG).show();
        });

        viewModel.getClientAddedToClass().observe(this, event -> {
            // The Pair's second value is the success flag. addingToWaitlist is reset only after
            // handleClientAddedToClass has read it, so the toast and tab choice still see the
            // waitlist mode.
            if (!event.getHasBeenHandled()) {
                Resource<Pair<String, Boolean>> resource = event.getContentIfNotHandled();
                showProgressSpinner(false);
                if (resource instanceof Resource.Success) {
                    handleClientAddedToClass(((Resource.Success<Pair<String, Boolean>>) resource).getData().getSecond());
                } else {
                    Throwable error = ((Resource.Error) resource).getError();
                    handleClientAddedToClassError(error);
                }
                addingToWaitlist = false;
            }
        });

        viewModel.getHasServiceForClass().observe(this, event -> {
            // With a service the client is added with entry ID 0. Without one, a refusal toast is
            // shown only when the staff lack the unpaid permission and the class is not free.
            // Errors reuse onErrorResponse by wrapping them in a VolleyError.
            if (!event.getHasBeenHandled()) {
                Resource<Pair<Client, Boolean>> resource = event.getContentIfNotHandled();
                showProgressSpinner(false);
                if (resource instanceof Resource.Success) {
                    Pair<Client, Boolean> pair = ((Resource.Success<Pair<Client, Boolean>>) resource).getData();

                    Client client = pair.getFirst();
                    Boolean hasService = pair.getSecond();
                    if (hasService) {
                        addClientToClass(client, 0);
                    } else {
                        if (!SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToMakeUnpaidReservations && !mClass.isFree()) {
                            Toast.makeText(this, R.string.sign_in_refused_not_allowed, Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    Throwable error = ((Resource.Error) resource).getError();
                    onErrorResponse(new VolleyErrorEvent(new VolleyError(error), "Network Error"));

                }
            }
        });

        viewModel.getSubstitutionsAvailable()
                .observe(this, isAvailable -> {
                    // Rebuilds the menu only when the value actually changes, so the substitute
                    // item appears or disappears without extra menu rebuilds.
                    if (areSubstitutionsAvailable != isAvailable) {
                        areSubstitutionsAvailable = isAvailable;
                        super.invalidateOptionsMenu();
                    }
                });
    }

    private void updateClientFormBanner(@NotNull com.galrelor.mbbizsdk.models.soap.Class clazz) {
        // The banner shows the class's client form counts. Tapping it opens the forms screen for
        // this class ID, with the class source type and the current site.
        clientFormBanner.setBanner(clazz.getClientFormCountList());
        clientFormBanner.setOnClickListener(v -> startActivity(IxreZaActivity.newInstance(
                this,
                clazz.getId(),
                FormSourceType.CLASS,
                SDKMBOConfigProvider.getInstance().getSite().id,
                "class-details"
        )));
    }

    private void updateHeader(@NotNull com.galrelor.mbbizsdk.models.soap.Class clazz) {
        headerView.setClass(clazz);
    }

    /**
     * First step of the whole-class cancel flow. With auto email on, its positive button leads to
     * the email-choice dialog. Otherwise it completes the cancel with no emails.
     */
    private void launchShowHideCancelledClassDialog() {
        ShowHideCancelledClassDialog dialog = new ShowHideCancelledClassDialog(ClassDetailsActivity.this);
        dialog.setClass(mClass);

        dialog.setNegativeButton(new GoBackFromShowHideCancelledClassEvent(dialog));

        if (SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isAutoEmailOn()) {
            dialog.setPositiveButton(new LaunchNotifyTeacherClientDialogEvent(dialog));
        } else {
            dialog.setPositiveButton(new CompleteCancellationNoAutoEmailEvent(dialog));
        }
        dialog.show();
    }

    private void onClientApprovedForAdding(@NotNull Client client) {
        // Parks the client and runs addClient at once, so the registration and payment checks
        // apply to search results too.
        setUpToAddClientToClass(client);
        addClient();
    }

    public void updateClassHeaderCounts() {
        // Counts are pushed only when the visits are loaded. The tabs are rebuilt every time so
        // their titles reflect the adapter.
        if (mClass != null && mClass.getVisits() != null) {
            viewPagerAdapter.updateBooked(mClass.getTotalBookedCount(), mClass.getMaxCapacity());
            viewPagerAdapter.updateUnpaids(mClass.getUnpaidVisitsCount());
            viewPagerAdapter.updateWaitlist(mClass.isWaitlistAvailable(), mClass.getTotalBookedWaitlist());
        }
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void visitStatusFailed(Visit visit) {
        viewModel.logClientSignIn("failed");
        viewModel.postSignedInOutVisit(visit);
    }

    @Override
    public void visitStatusUpdate(String eventName, Visit visit) {
        showProgressSpinner(false);
        modelChanged();
        Visit checkedInVisit = visit;
        classChanged = true;
        if (eventName.equals("signed_in_out_event")) {
            List<Visit> displayedVisits = mClass.getVisits();
            // Matches by visit ID and copies only the signed-in state onto the displayed visit,
            // then posts that displayed instance so the list keeps its own object.
            if (displayedVisits != null) {
                for (int i = 0; i < displayedVisits.size(); i++) {
                    if (checkedInVisit.getId().equals(displayedVisits.get(i).getId())) {
                        displayedVisits.get(i).signedIn = checkedInVisit.signedIn;
                        checkedInVisit = displayedVisits.get(i);
                        break;
                    }
                }
            }
            if (checkedInVisit != null) {
                if (checkedInVisit.signedIn) {
                    viewModel.logClientSignIn("completed");
                }
                viewModel.postSignedInOutVisit(checkedInVisit);
            }
        } else {
            refreshScheduledClientsForClass();
        }
        updateClassHeaderCounts();

        // A null visit or any server message counts as failure. For example, a failed early cancel
        // whose first message contains "outside window" gets the dedicated text. Other failed
        // cancels show the raw server message, or an empty string when the visit is null. A failed
        // sign-in or sign-out shows nothing.
        String messageText = null;
        // Server messages on the visit mean the request did not go through
        if (visit == null || !visit.getServerMessages().isEmpty()) {
            ClassDetailsViewModel.logRemoveClientFromClass("failed", "early_cancel_event".equals(eventName));
            if (visit != null && visit.getServerMessages().get(0).contains(outsideWindowString)) {
                messageText = getString(R.string.early_cancellation_is_outside_window);
            } else {
                switch (eventName) {
                    case "late_cancel_event":
                    case "early_cancel_event":
                        messageText = visit != null ? visit.getServerMessages().get(0) : "";
                        break;
                    case "undo_late_cancel_event":
                        messageText = getString(R.string.could_not_undo_late_cancel);
                        break;
                }
            }
        } else {
            // Success texts use the client's name. A successful sign-in or sign-out has no case,
            // so messageText stays null and no toast appears.
            switch (eventName) {
                case "late_cancel_event":
                    ClassDetailsViewModel.logRemoveClientFromClass("completed", false);
                    messageText = getString(R.string.successfully_late_cancelled, visit.client.getName());
                    break;
                case "early_cancel_event":
                    ClassDetailsViewModel.logRemoveClientFromClass("completed", true);
                    messageText = getString(R.string.successfully_early_cancelled, visit.client.getName());
                    break;
                case "undo_late_cancel_event":
                    BehaviorLogger.logInteraction("ClassSignIn", "Undo Late Cancel client success");
                    messageText = getString(R.string.added_back_to_class, visit.client.getName());
                    break;
            }
        }
        if (messageText != null) {
            Toast.makeText(this, messageText, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Full refresh with the spinner. The spinner is hidden again by the class observer's
     * onUpdatedClassReceived or its onError.
     */
    public void refreshScheduledClientsForClass() {
        showProgressSpinner(true);
        refreshScheduledClientsForClass(false);
    }

    /**
     * The silent form skips the spinner. With no class loaded there is nothing to refresh, so the
     * spinner is cleared and a snackbar shows the server-error text.
     */
    public void refreshScheduledClientsForClass(boolean isSilent) {
        if (!isSilent) {
            showProgressSpinner(true);
        }

        if (mClass != null) {
            viewModel.refreshScheduledClientsForClass(mClass);
        } else {
            showProgressSpinner(false);
            SnackbarUtils.showSnackbar(this, getString(R.string.server_error_pull_down));
        }
    }
}
