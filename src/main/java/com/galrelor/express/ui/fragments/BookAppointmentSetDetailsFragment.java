/*
 * Drives a form that books a new appointment or edits an existing one, choosing staff, session
 * type, date, start time, duration, resource, notes, add-ons and an optional recurrence. Picking a
 * date asks the shared view model for staff and session types, whose loaded data lands in
 * onStaffSessionTypesData and fills the staff and session-type spinners; once both hold a real
 * choice, the appointment repository is asked for bookable times, which drive setDurations and a
 * resource request answered in onResourcesCompletion. The staff, session-type and resource
 * spinners each keep a placeholder at position 0, and throughout the code position 0 means that
 * nothing is chosen. The host activity calls prepareToBook, which fills newAppointment, may run
 * auto-email and opt-in prompts, and ends in submit, which hands the appointment either to the
 * view model or, when a recurrence is set, to recurring validation that opens an availability
 * dialog and finishes the activity once booked.
 */
package com.galrelor.express.ui.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.arch.engines.bll.AutoEmailBusinessEngine;
import com.galrelor.express.feature.appointments.AddOnItemAdapter;
import com.galrelor.express.feature.appointments.AddOnServiceSelectionListener;
import com.galrelor.express.feature.appointments.AddOnStaffSelectionListener;
import com.galrelor.express.feature.appointments.BookOrEditAppointmentViewModel;
import com.galrelor.express.feature.appointments.SelectAddOnServiceDialogFragment;
import com.galrelor.express.feature.appointments.SelectAddOnStaffDialogFragment;
import com.galrelor.express.feature.appointments.compose.RecurrenceUiModel;
import com.galrelor.express.feature.appointments.compose.RepeatOption;
import com.galrelor.express.feature.appointments.compose.Summary;
import com.galrelor.express.feature.appointments.recurring.AvailabilityFragment;
import com.galrelor.express.feature.appointments.recurring.EditRecurringFragment;
import com.galrelor.express.feature.appointments.recurring.RecurringHelper;
import com.galrelor.express.feature.appointments.recurring.RecurringViewModel;
import com.galrelor.express.ui.activities.BookAppointmentSetDetailsActivity;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.dialogs.AlertDialogs;
import com.galrelor.express.ui.dialogs.EmailDialogFragment;
import com.galrelor.express.ui.text.UiText;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.Utilities;
import com.galrelor.express.util.featureflags.FeatureFlag;
import com.galrelor.express.util.featureflags.FeatureFlagExtKt;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.requests.soap.staff.StaffSessionTypesData;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.AutoEmailSetting;
import com.galrelor.mbbizsdk.models.soap.BookableItem;
import com.galrelor.mbbizsdk.models.soap.BookableTimes;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Resource;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;
import com.galrelor.mbbizsdk.repositories.ClientRepository;
import com.galrelor.mbbizsdk.repositories.ResourceRepository;
import com.galrelor.state.ktx.State;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

import timber.log.Timber;

/**
 * Receives results through four callback interfaces: bookable times, resources, the date picker
 * and a client update. Each is passed as "this" to the matching repository call or dialog. Hilt
 * injects recurringHelper before the fragment is used.
 */
@AndroidEntryPoint
public class BookAppointmentSetDetailsFragment extends Hilt_BookAppointmentSetDetailsFragment
        implements
        AppointmentRepository.BookableAppointmentTimesCompletionListener,
        ResourceRepository.ResourcesCompletionListener<ArrayList<Resource>>,
        DatePickerDialog.OnDateSetListener,
        ClientRepository.ClientCompletionListener<Boolean> {

    /**
     * Used as the tag for the breadcrumb logged when a client update made from an email dialog
     * fails.
     */
    private static final String TAG = BookAppointmentSetDetailsFragment.class.getSimpleName();

    public static final String GA_BOOK_APPT = "Book Appointment";
    public static final String GA_LABEL_BOOK_NO_EMAIL = "Book Appt (No Email)";
    public static final String GA_LABEL_EMAIL_SENT = "Booked (Autoemail Sent)";
    public static final String GA_LABEL_EDIT = "Edit Appt";

    /**
     * Fragment-result key listened for on the child fragment manager in
     * observeBookRecurringAppointment; its bundle reports that a recurring booking finished.
     */
    public static final String RECURRING_BOOKED_KEY = "recurring_booked_key";
    /**
     * Boolean in that result bundle; it defaults to false when absent and chooses between the
     * timeout dialog and the plain confirmation toast in onRecurringBookingSuccess.
     */
    public static final String BOOK_RECURRING_TIMEDOUT = "book_recurring_timedout";

    /**
     * Inflated root layout, kept so that later methods such as setExtraFieldsVisibility and
     * onResourcesCompletion can look up views by id.
     */
    private View view;

    /**
     * The three repositories are created in onCreateView and stay null until then, so no request
     * method may run before the view exists.
     */
    private AppointmentRepository appointmentRepo;
    ClientRepository clientRepo;
    private ResourceRepository resourceRepo;

    /**
     * Both view models are obtained from the activity's ViewModelProvider in onCreate, so they
     * outlive this fragment's view and are shared with anything else in the same activity that
     * asks for them.
     */
    private BookOrEditAppointmentViewModel viewModel;
    private RecurringViewModel recurringViewModel;

    /**
     * The appointment being edited, read from the view model in onCreateView; null means a new
     * booking, and many branches switch on that: visibility of the confirmation and recurring
     * rows, locking of paid or completed appointments, and restoring the original time and length.
     */
    public Appointment currentAppointment;

    /**
     * Created once in onCreateView and refilled by every prepareToBook call, then passed to the
     * host activity and the view model by submit.
     */
    private Appointment newAppointment;
    /**
     * Set by the host through setClient; the auto-email flow reads its contact details and opt-in
     * flag, and optIn changes and saves it.
     */
    private Client client;
    /**
     * Staff id supplied by the host; setStaffID selects it at once if present, and setUpAllStaff
     * uses it to preselect when the spinner held no prior choice.
     */
    private String staffID;
    /**
     * Becomes true after the first bookable-times response in edit mode, so the edited
     * appointment's own length is applied as the starting duration only once.
     */
    private boolean setOriginalAppointmentLength = false;

    /**
     * Message for the host, read through getToastInfo; the auto-email branches set it to a
     * confirmation or failure text just before calling submit.
     */
    String toastInfo = "";

    /**
     * Latest bookable blocks from the appointment repository; each block's times list is read by
     * onBookableAppointmentTimesCompletion for start choices and by setDurations for end points.
     */
    private ArrayList<BookableTimes> currentBookableTimes;

    IMBOConfig mboConfig;

    private Spinner staffSpinner;
    public Spinner appointmentTypeSpinner;
    private Spinner chooseTimeSpinner;
    private Spinner durationSpinner;
    private Button chooseDateButton;
    private TextView endTimeView;
    private TextView resourceLabel;
    private View resourceLine;
    private Spinner resourcesSpinner;

    /**
     * Staff, session-type and resource adapters hold a placeholder at index 0 that their
     * drop-downs draw with zero height, so it can be selected programmatically but not picked from
     * the list.
     */
    private ArrayAdapter<Staff> staffSpinnerAdapter;
    private ArrayAdapter<ClassType> classTypeSpinnerAdapter;
    private ArrayAdapter<Calendar> timeSpinnerAdapter;
    private ArrayAdapter<Resource> resourcesSpinnerAdapter;

    private EditText notesView;
    private TextInputLayout notesFloatView;
    private TextView recurringInfo;

    /**
     * Spinners report a selection once after being wired up; these flags swallow that first event
     * in the time and duration listeners so no resource request fires before real data exists.
     */
    private boolean mResourceFirstTime = true;
    private boolean mDurationFirstTime = true;

    private ConstraintLayout addOnsLayout;
    private ImageView addAddOnButton;
    private ImageView infoAddOnsButton;
    private RecyclerView addOnsRecyclerView;

    private Button editRecurringButton;
    private ImageView infoRecurringButton;
    private ImageView clearRecurringButton;
    private RelativeLayout recurringLayout;

    /**
     * Kept so onRecurringBookingSuccess can dismiss the availability dialog opened by
     * launchAvailability.
     */
    private AvailabilityFragment availabilityFragment;

    /**
     * Injected by Hilt; turns a RecurrenceUiModel into the parts of the summary text shown in
     * recurringInfo.
     */
    @Inject
    RecurringHelper recurringHelper;

    private AddOnItemAdapter addOnsAdapter;

    /**
     * True in edit mode; then a substitute start time more than 30 minutes from the requested one
     * triggers a warning toast.
     */
    private boolean expectingSelectedStartTime = false;
    /**
     * Set by the staff listener when, in edit mode, the chosen staff's displayed name differs from
     * the appointment's staff; with dateHasChanged it stops the original slot from being
     * re-inserted into new bookable times.
     */
    private boolean staffHasChanged = false;
    /**
     * Set in onDateSelected when, in edit mode, the chosen day differs from the appointment's
     * start day.
     */
    private boolean dateHasChanged = false;

    /**
     * Null means a single booking; a valid model set from the edit dialog sends submit down the
     * recurring path and also disables add-ons.
     */
    private RecurrenceUiModel currentRecurrence = null;

    /**
     * Bound inside setExtraFieldsVisibility rather than with the other views, so the call to that
     * method in onCreateView must stay before the switch is first used.
     */
    private SwitchCompat confirmationEmailSwitch;

    /**
     * Day being booked; it defaults to now, becomes the appointment's start in edit mode, and
     * onDateSelected replaces only its year and day of year, keeping its time of day for the
     * nearest-slot search.
     */
    private Calendar selectedDateTime;
    /**
     * Completion for the client update started by optIn. A false value in ignored is logged as a
     * failed update and re-enables the book button; in every case it then submits with auto-email
     * selected and no further opt-in, and submit disables the button again.
     */
    @Override
    public void onData(Boolean ignored, Client client) {
        if (!ignored) {
            setBookButtonEnabled(true);
            Lumber.e(new BreadcrumbLog("Client could not be updated"));
        }

        submit(true, false);
    }

    /**
     * Rebuilds the resource spinner from a resource query while keeping the resource already
     * chosen, or in edit mode the appointment's first resource.
     */
    @Override
    public synchronized void onResourcesCompletion(ArrayList<Resource> resources) {
        try {
            // Fragment.getResources throws IllegalStateException once the fragment has no context,
            // so a reply arriving after detach is dropped here before any view is touched.
            getResources();
        } catch (IllegalStateException e) {
            return;
        }
        // The selection is read before the adapter is cleared, because clearing loses it.
        Resource currentResource = (Resource) resourcesSpinner.getSelectedItem();
        if (currentResource == null && currentAppointment != null) {
            if (currentAppointment.getResources() != null && currentAppointment.getResources().size() > 0) {
                currentResource = currentAppointment.getResources().get(0);
            }
        }

        resourcesSpinnerAdapter.clear();

        // The row is hidden only for a new booking with no resources; in edit mode it always
        // shows, so an appointment's existing resource can still be seen and changed.
        if (resources.size() == 0 && currentAppointment == null) {
            resourceLabel.setVisibility(View.GONE);
            resourcesSpinner.setVisibility(View.GONE);
            resourceLine.setVisibility(View.GONE);
        } else{
            resourceLabel.setVisibility(View.VISIBLE);
            resourcesSpinner.setVisibility(View.VISIBLE);
            resourceLine.setVisibility(View.VISIBLE);

            TextView label = view.findViewById(R.id.appointmentResourceLabel);
            // A red label marks a resource as required for the chosen session type; prepareToBook
            // then refuses to book while position 0 is selected.
            if (((ClassType) appointmentTypeSpinner.getSelectedItem()).isResourceRequired()) {
                label.setTextColor(getResources().getColor(R.color.red));
            } else {
                label.setTextColor(getResources().getColor(R.color.bixby));
            }

            resourcesSpinnerAdapter.clear();

            // Placeholder with id -1 at index 0; prepareToBook treats index 0 as no resource and
            // leaves the appointment's resources unset.
            final Resource noneItem = new Resource(-1, getString(R.string.none));
            resourcesSpinnerAdapter.add(noneItem);
            resourcesSpinnerAdapter.addAll(resources);
            // A prior choice outside the new list is appended at the end and selected; for
            // example, resources A and B with prior choice C give None, A, B, C with C selected at
            // index 3. A prior "None" is matched by name and not appended again.
            if (currentResource != null && currentResource.getName() != null) {
                if (! currentResource.getName().equals(getString(R.string.none))) {
                    resourcesSpinnerAdapter.add(currentResource);
                }
               resourcesSpinner.setSelection(resourcesSpinnerAdapter.getPosition(currentResource));
            } else {
               resourcesSpinner.setSelection(0);
            }
            resourcesSpinner.setEnabled(true);
        }

        resourcesSpinnerAdapter.notifyDataSetChanged();
        // Ends the loading state started by requestResources.
        setLoading(false);
    }

    /**
     * Auto-email path for clients whose contact method asks for both email and text. Missing
     * contact details are collected through EmailDialogFragment with one of several listener
     * classes, a missing opt-in is asked for in an AlertDialog, and every answered prompt ends in
     * submit with the auto-email and opt-in flags it chose.
     */
    private void bothAutoEmail(Client client, FragmentActivity activity) {
        String emailAndTextMsg = getString(R.string.email_and_text_message);
        String emailAndMobPhone = getString(R.string.email_and_mobile_phone);
        String emailsAndTxts = getString(R.string.emails_and_text_messages);

        // Enters this block when at least one channel is missing; the final else branch handles
        // clients that already have both an email and a mobile number.
        if (Strings.isNullOrEmpty(client.getEmail()) || Strings.isNullOrEmpty(client.getMobilePhone())) {
            // Email known, mobile number missing.
            if (!Strings.isNullOrEmpty(client.getEmail()) && Strings.isNullOrEmpty(client.getMobilePhone())) {
                // With a mobile provider or SMS package a phone number is asked for; without one
                // the flow behaves like email-only.
                if (AutoEmailBusinessEngine.hasMobileProviderOrSmsPackage(client)) {
                    if (client.getEmailOptIn()) {
                        new EmailDialogFragment.Builder()
                                .setTitle(getString(R.string.more_info_dialog_title))
                                .setShowPhone(true)
                                .setText(getString(R.string.more_info_dialog_text, getString(R.string.text_messages), getString(R.string.mobile_phone))
                                        + getString(R.string.also_opt_in_text, getString(R.string.text_messages)))
                                .setClickListener(new PhoneAlertClickListener(BookAppointmentSetDetailsFragment.this, activity, client, emailAndTextMsg))
                                .build()
                                .show(activity.getSupportFragmentManager(), null);
                    } else {
                        new EmailDialogFragment.Builder()
                                .setTitle(getString(R.string.more_info_dialog_title))
                                .setShowPhone(true)
                                .setText(getString(R.string.more_info_dialog_text, getString(R.string.text_message), getString(R.string.mobile_phone)) + " "
                                        + getString(R.string.also_opt_in_text, emailsAndTxts))
                                .setClickListener(new OptInAlertClickListener(BookAppointmentSetDetailsFragment.this, activity, client, emailAndTextMsg))
                                .build()
                                .show(activity.getSupportFragmentManager(), null);
                    }
                } else {
                    if (client.getEmailOptIn()) {
                        // When the site's autoEmailAlwaysSend check passes the email goes out with
                        // no prompt; otherwise the user chooses Send or Don't send.
                        if (mboConfig.getSite().autoEmailAlwaysSend(11)) {
                            //send it
                            toastInfo = getString(R.string.autoemail_confirm_text, getString(R.string.email_singular));
                            submit(true, false);
                        } else {
                            new AlertDialog.Builder(activity)
                                    .setTitle(getString(R.string.send_autoemail_title, getString(R.string.email_singular)))
                                    .setMessage(getString(R.string.send_autoemail_text, getString(R.string.email_singular), client.getName()))
                                    .setPositiveButton(getString(R.string.send), (dialog, which) -> {
                                        toastInfo = getString(R.string.autoemail_confirm_text, getString(R.string.email_singular));
                                        submit(true, false);
                                    })
                                    .setNegativeButton(getString(R.string.dont_send), (dialog, which) -> submit(false, false))
                                    .show();
                        }
                    } else {
                        // Not opted in: agreeing submits with isOptInRequired true, so submit
                        // saves the opt-in first and the booking continues from onData.
                        new AlertDialog.Builder(activity)
                                .setTitle(getString(R.string.send_autoemail_title, getString(R.string.email_singular)))
                                .setMessage(getString(R.string.opt_in_text, getString(R.string.email_singular), client.getName(), getString(R.string.emails)))
                                .setPositiveButton(getString(R.string.send), (dialog, which) -> {
                                    toastInfo = getString(R.string.autoemail_confirm_text, getString(R.string.email_singular));
                                    submit(true, true);
                                })
                                .setNegativeButton(getString(R.string.dont_send), (dialog, which) -> submit(false, false))
                                .show();
                    }
                }
            } else if (!Strings.isNullOrEmpty(client.getMobilePhone()) && Strings.isNullOrEmpty(client.getEmail())) {
                if (client.getEmailOptIn()) {
                    new EmailDialogFragment.Builder()
                            .setTitle(getString(R.string.more_info_dialog_title))
                            .setShowEmail(true)
                            .setText(getString(R.string.more_info_dialog_text, getString(R.string.email_singular), getString(R.string.email_singular)) + " "
                                    + getString(R.string.also_opt_in_text, emailsAndTxts))
                            .setClickListener(new TextMessageClickListener(BookAppointmentSetDetailsFragment.this, activity, client, emailAndTextMsg))
                            .build()
                            .show(activity.getSupportFragmentManager(), null);
                } else {
                    new EmailDialogFragment.Builder()
                            .setTitle(getString(R.string.more_info_dialog_title))
                            .setShowEmail(true)
                            .setText(getString(R.string.more_info_dialog_text, getString(R.string.email_singular), getString(R.string.email_singular)) + " "
                                    + getString(R.string.also_opt_in_text, emailsAndTxts))
                            .setClickListener(new AutoEmailDialogListener(BookAppointmentSetDetailsFragment.this, activity, client, emailAndTextMsg))
                            .build()
                            .show(activity.getSupportFragmentManager(), null);
                }
            } else {
                // Neither email nor mobile number known; both are asked for when texting is
                // possible, otherwise only an email.
                if (AutoEmailBusinessEngine.hasMobileProviderOrSmsPackage(client)) {
                    if (client.getEmailOptIn()) {
                        new EmailDialogFragment.Builder()
                                .setTitle(getString(R.string.more_info_dialog_title))
                                .setShowPhone(true)
                                .setShowEmail(true)
                                .setText(getString(R.string.more_info_dialog_text, emailAndTextMsg, emailAndMobPhone))
                                .setClickListener(new ContactInfoDialogListener(BookAppointmentSetDetailsFragment.this, client, emailAndTextMsg))
                                .build()
                                .show(activity.getSupportFragmentManager(), null);
                    } else {
                        new EmailDialogFragment.Builder()
                                .setTitle(getString(R.string.more_info_dialog_title))
                                .setShowPhone(true)
                                .setShowEmail(true)
                                .setText(getString(R.string.more_info_dialog_text, emailAndTextMsg, emailAndMobPhone) + " "
                                        + getString(R.string.also_opt_in_text, emailsAndTxts))
                                .setClickListener(new OptInDialogListener(BookAppointmentSetDetailsFragment.this, client, emailAndTextMsg))
                                .build()
                                .show(activity.getSupportFragmentManager(), null);
                    }
                } else {
                    if (client.getEmailOptIn()) {
                        new EmailDialogFragment.Builder()
                                .setTitle(getString(R.string.more_info_dialog_title))
                                .setShowEmail(true)
                                .setText(getString(R.string.more_info_dialog_text, getString(R.string.email_singular), getString(R.string.email_singular)))
                                .setClickListener(new EmailDialogFragment.EmailDialogClickListener() {
                                    @Override
                                    public void positiveClick(String emailAddr, String phoneNumber) {
                                        if (!Strings.isNullOrEmpty(emailAddr)) {
                                            client.setEmail(emailAddr);
                                        }

                                        // A true result submits with auto-email; a false result,
                                        // like an error response, submits without it and sets the
                                        // failure text.
                                        clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, new ClientRepository.ClientCompletionListener<Boolean>() {
                                            public void handleClientUpdated(Boolean successful, Client client) {
                                                if (!successful) {
                                                    onErrorResponse(null);
                                                    return;
                                                }
                                                toastInfo = getString(R.string.autoemail_confirm_text, getString(R.string.email_singular));
                                                submit(true, false);
                                            }

                                            // Routes the repository's boolean result through
                                            // handleClientUpdated, so a false result takes the
                                            // same path as an error response.
                                            @Override
                                            public void onData(Boolean successful, Client newClient) {
                                                handleClientUpdated(successful, newClient);
                                            }

                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                toastInfo = getString(R.string.autoemail_update_failed_text);
                                                submit(false, false);
                                            }
                                        });
                                    }

                                    @Override
                                    public void negativeClick() {
                                        submit(false, false);
                                    }
                                })
                                .build()
                                .show(activity.getSupportFragmentManager(), null);
                    } else {
                        // Same as the branch above, except that accepting the dialog also opts the
                        // client in before saving.
                        new EmailDialogFragment.Builder()
                                .setTitle(getString(R.string.more_info_dialog_title))
                                .setShowEmail(true)
                                .setText(getString(R.string.more_info_dialog_text, getString(R.string.email_singular), getString(R.string.email_singular)) + " "
                                        + getString(R.string.also_opt_in_text, getString(R.string.emails)))
                                .setClickListener(new EmailDialogFragment.EmailDialogClickListener() {
                                    @Override
                                    public void positiveClick(String emailAddr, String phoneNumber) {
                                        if (!Strings.isNullOrEmpty(emailAddr)) {
                                            client.setEmail(emailAddr);
                                        }

                                        // The opt-in is set on the local client before the update
                                        // call, so the saved record carries it.
                                        client.setEmailOptIn(true);
                                        clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, new ClientRepository.ClientCompletionListener<Boolean>() {
                                            public void handleClientUpdated(Boolean successful, Client client) {
                                                if (!successful) {
                                                    onErrorResponse(null);
                                                    return;
                                                }
                                                toastInfo = getString(R.string.autoemail_confirm_text, getString(R.string.email_singular));
                                                submit(true, false);
                                            }

                                            @Override
                                            public void onData(Boolean successful, Client newClient) {
                                                handleClientUpdated(successful, newClient);
                                            }

                                            @Override
                                            public void onErrorResponse(VolleyError volleyError) {
                                                // Only this failure path logs a breadcrumb; either
                                                // way booking continues without auto-email and
                                                // toastInfo carries the failure text.
                                                Lumber.e(new BreadcrumbLog("Failed to update client", BookAppointmentSetDetailsFragment.TAG));
                                                toastInfo = getString(R.string.autoemail_update_failed_text);
                                                submit(false, false);
                                            }
                                        });
                                    }

                                    @Override
                                    public void negativeClick() {
                                        submit(false, false);
                                    }
                                }).build()
                                .show(activity.getSupportFragmentManager(), null);
                    }
                }
            }
        } else {
            // Both channels known: opted-in clients get the always-send check or a Send prompt;
            // others are asked to opt in, and agreeing routes through optIn.
            if (client.getEmailOptIn()) {
                if (mboConfig.getSite().autoEmailAlwaysSend(11)) {
                    toastInfo = getString(R.string.autoemail_confirm_text, getString(R.string.email_and_text_message));
                    submit(true, false);
                } else {
                    new AlertDialog.Builder(activity)
                            .setTitle(getString(R.string.send_autoemail_title, emailAndTextMsg))
                            .setMessage(getString(R.string.send_autoemail_text, emailAndTextMsg, client.getName()))
                            .setPositiveButton(getString(R.string.send), (dialog, which) -> {
                                toastInfo = getString(R.string.autoemail_confirm_text, emailAndTextMsg);
                                submit(true, false);
                            })
                            .setNegativeButton(getString(R.string.dont_send), (dialog, which) -> submit(false, false))
                            .show();
                }
            } else {
                new AlertDialog.Builder(activity)
                        .setTitle(getString(R.string.send_autoemail_title, emailAndTextMsg))
                        .setMessage(getString(R.string.opt_in_text, emailAndTextMsg, client.getName(), emailsAndTxts))
                        .setPositiveButton(getString(R.string.send), (dialog, which) -> {
                            toastInfo = getString(R.string.autoemail_confirm_text, emailAndTextMsg);
                            submit(true, true);
                        })
                        .setNegativeButton(getString(R.string.dont_send), (dialog, which) -> submit(false, false))
                        .show();
            }
        }
    }

    /**
     * Formats a duration in milliseconds as hours and minutes, dropping zero parts: 5400000 ms is
     * 90 minutes, giving "1 hour 30 minutes"; 7200000 gives "2 hours " with a trailing space;
     * anything under one minute gives an empty string.
     */
    private String createTimeString(long duration) {
        String showDuration = "";
        long minutes = duration / 60000;

        if (minutes >= 60) {
            // Integer division yields whole hours, and the plural label is used only above one.
            showDuration += (int) minutes / 60 + ((int) minutes / 60 > 1 ? " " + getString(R.string.hours) : " " + getString(R.string.hour)) + " ";
        }
        if (minutes % 60 > 0) {
            showDuration += minutes % 60 + " " +  getString(R.string.minutes);
        }
        return showDuration;
    }

    /**
     * Auto-email path for email-only clients. With an email on file, an opted-in client on an
     * always-send site is submitted at once without changing toastInfo; otherwise a prompt
     * decides. Without an email, a dialog collects one, and the listener chosen depends on whether
     * opt-in must also be asked for.
     */
    private void emailAutoEmail(Client client) {
        String email = getString(R.string.email_singular);
        String emails = getString(R.string.emails);

        if (!Strings.isNullOrEmpty(client.getEmail())) {
            if (client.getEmailOptIn()) {
                if (mboConfig.getSite().autoEmailAlwaysSend(11)) {
                    //send it
                    submit(true, false);
                } else {
                    new AlertDialog.Builder(requireActivity())
                            .setTitle(getString(R.string.send_autoemail_title, email))
                            .setMessage(getString(R.string.send_autoemail_text, email, client.getName()))
                            .setPositiveButton(getString(R.string.send), (dialog, which) -> {
                                toastInfo = getString(R.string.autoemail_confirm_text, email);
                                submit(true, false);
                            })
                            .setNegativeButton(getString(R.string.dont_send), (dialog, which) -> submit(false, false))
                            .show();
                }
            } else {
                new AlertDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.send_autoemail_title, email))
                        .setMessage(getString(R.string.opt_in_text, email, client.getName(), emails))
                        .setPositiveButton(getString(R.string.send), (dialog, which) -> {
                            toastInfo = getString(R.string.autoemail_confirm_text, email);
                            submit(true, true);
                        })
                        .setNegativeButton(getString(R.string.dont_send), (dialog, which) -> submit(false, false))
                        .show();
            }
        } else {
            if (client.getEmailOptIn()) {
                new EmailDialogFragment.Builder()
                        .setTitle(getString(R.string.more_info_dialog_title))
                        .setShowEmail(true)
                        .setText(getString(R.string.more_info_dialog_text, email, email))
                        .setClickListener(new EmailUpdateClickListener(BookAppointmentSetDetailsFragment.this, client, email))
                        .build()
                        .show(requireActivity().getSupportFragmentManager(), null);
            } else {
                new EmailDialogFragment.Builder()
                        .setTitle(getString(R.string.more_info_dialog_title))
                        .setShowEmail(true)
                        .setText(getString(R.string.more_info_dialog_text, email, email) + " "
                                + getString(R.string.also_opt_in_text, emails))
                        .setClickListener(new EmailOptInUpdateClickListener(BookAppointmentSetDetailsFragment.this, client, email))
                        .build()
                        .show(requireActivity().getSupportFragmentManager(), null);
            }
        }
    }

    /**
     * Linear search by staff id; returns the first match or null when the id is absent, skipping
     * null entries in the list.
     */
    private Staff findStaffInList(String staffId, List<Staff> staffList) {
        for (Staff staff : staffList) {
            if (staff != null && staff.getId().equals(staffId)) {
                return staff;
            }
        }
        return null;
    }

    @NonNull
    private String getSummary(RecurrenceUiModel model) {
        String summary = "";
        RepeatOption repeatOption = model.getRepeatOption();
        Summary viewModelSummary = recurringHelper.generateSummaryText(model, requireContext());

        String repeat = viewModelSummary.getRepeat();
        String days = viewModelSummary.getDays();
        String times = viewModelSummary.getTimes();
        String lastDate = viewModelSummary.getLastDate();

        if (repeatOption instanceof RepeatOption.NoOfOccurrences) {
            return String.format(getString(R.string.repeat_every_occurrence), repeat, days, times);
        }
        if (repeatOption instanceof RepeatOption.OnSpecificDate) {
            return String.format(getString(R.string.repeat_every_date), repeat, days, lastDate);
        }
        if (repeatOption instanceof RepeatOption.YearEnd) {
            return String.format(getString(R.string.repeat_every_year_end), repeat, days);
        }
        return summary;
    }

    /**
     * Chooses the auto-email flow by the client's automated contact method: 1 goes to
     * emailAutoEmail, 2 to textAutoEmail, 3 to bothAutoEmail, and any other value falls back to
     * emailAutoEmail.
     */
    private void handleAutoEmail() {
        if (client.getAutomatedContactMethod() == 1) {
            emailAutoEmail(client);
        } else if (client.getAutomatedContactMethod() == 2) {
            textAutoEmail(client, getActivity());
        } else if (client.getAutomatedContactMethod() == 3) {
            bothAutoEmail(client, getActivity());
        } else {
            emailAutoEmail(client);
        }
    }

    /**
     * First step of adding an add-on: the chosen service opens the staff picker, and the chosen
     * staff yields the add-on appointment. The isAdded check drops a callback that arrives after
     * this fragment left its activity.
     */
    private void launchAddonServiceSelection() {
        SelectAddOnServiceDialogFragment selectAddOnServiceDialogFragment =
                new SelectAddOnServiceDialogFragment();
        selectAddOnServiceDialogFragment.show(getParentFragmentManager(),
                "SelectAddOnServiceDialogFragment");
        selectAddOnServiceDialogFragment.setListener(new AddOnServiceSelectionListener() {
            @Override
            public void onServiceSelected(ClassType classType) {
                if (isAdded()) {
                    launchStaffSelection(classType);
                }
            }
        });
    }

    /**
     * Opened once recurring validation succeeds; the reference is kept so it can be dismissed when
     * booking completes.
     */
    private void launchAvailability() {
        availabilityFragment = AvailabilityFragment.newInstance();
        availabilityFragment.show(getParentFragmentManager(),
                "AvailabilityFragment");
    }

    /**
     * Opens the recurrence editor seeded with the chosen day and any existing recurrence. Only a
     * valid result is kept; it then disables add-ons through updateAddOnsAndRecurringState and
     * refreshes the summary label.
     */
    private void launchEditRecurring() {
        EditRecurringFragment editRecurringFragment = EditRecurringFragment.newInstance(selectedDateTime, currentRecurrence);
        editRecurringFragment.show(getParentFragmentManager(),
                "EditRecurringFragment");
        editRecurringFragment.setListener(recurring -> {
            if (recurring.isValid()) {
                currentRecurrence = recurring;
                updateAddOnsAndRecurringState();
                String summary = getSummary(recurring);
                recurringInfo.setText(summary);
            }
        });
    }

    /**
     * Offers staff for the chosen add-on service, passing the main appointment's staff id, or null
     * while the placeholder has no id.
     */
    private void launchStaffSelection(ClassType classType) {
        Staff currentStaff = (Staff) staffSpinner.getSelectedItem();
        SelectAddOnStaffDialogFragment staffDialogFragment =
                SelectAddOnStaffDialogFragment.newInstance(classType,
                        currentStaff != null ? currentStaff.id : null);
        staffDialogFragment.show(getParentFragmentManager(),
                "SelectAddOnStaffDialogFragment");

        staffDialogFragment.setListener(new AddOnStaffSelectionListener() {
            @Override
            public void onStaffSelected(Appointment appointment) {
                if (isAdded()) {
                    // This is the same list the AddOnItemAdapter was built with in setupAddOns, so
                    // appending here and notifying the last index keeps the list view in step
                    // without a new adapter.
                    viewModel.getUpdatedAddOnList().add(appointment);
                    addOnsAdapter.notifyItemInserted(viewModel.getUpdatedAddOnList().size() - 1);
                    updateAddOnsAndRecurringState();
                }
            }
        });
    }

    /**
     * Wires the three outcomes of a recurring booking: validation, the booking itself, and a
     * fragment result from the child fragment manager. Observers are registered with the fragment
     * as lifecycle owner, so they are set up once in onCreate.
     */
    private void observeBookRecurringAppointment() {
        recurringViewModel.getRecurringValidationState().observe(this, state -> {
            // Validation passed: loading ends, booking is allowed again and the availability
            // dialog opens.
            if (state instanceof State.Loaded) {
                setLoading(false);
                setBookButtonEnabled(true);
                launchAvailability();
            } else if (state instanceof State.Error) {
                setLoading(false);
                setBookButtonEnabled(true);
                // Error data may be absent; then, or when it lacks a message, the generic
                // "something went wrong" text is shown, while an exceeded booking limit gets its
                // own dialog.
                if (state.getData() != null) {
                    if (state.getData().getExceedsBookingLimit()) {
                        AlertDialogs.showMessage(requireContext(),
                                getString(R.string.booking_limit_exceeded_title),
                                getString(R.string.booking_limit_exceeded_description));
                    } else {
                        final String errorMessage;
                        if (state.getData().getErrorMessage() != null) {
                            errorMessage = state.getData().getErrorMessage().asString(requireContext());
                        } else {
                            errorMessage = getString(R.string.something_went_wrong);
                        }
                        Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(requireContext(), getString(R.string.something_went_wrong),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        // A completed booking reports whether it timed out; an error shows the message carried in
        // the state's data.
        recurringViewModel.getRecurringBookingState().observe(this, state -> {
            if (state instanceof State.Loaded) {
                setLoading(false);
                onRecurringBookingSuccess(state.getData().getHasTimedOut());
            } else if (state instanceof State.Error) {
                setLoading(false);
                UiText errorMessage = state.getData().getErrorMessage();
                Toast.makeText(requireContext(), errorMessage.asString(requireContext()),
                        Toast.LENGTH_SHORT).show();
            }
        });

        // A result posted under RECURRING_BOOKED_KEY follows the same success path, with a missing
        // flag read as not timed out.
        getChildFragmentManager().setFragmentResultListener(RECURRING_BOOKED_KEY, this, (requestKey, bundle) -> {
            boolean isBookingTimedOut = bundle.getBoolean(BOOK_RECURRING_TIMEDOUT, false);
            onRecurringBookingSuccess(isBookingTimedOut);
        });
    }

    /**
     * Feeds loaded staff and session-type data into onStaffSessionTypesData; an error message is
     * wrapped in a VolleyError so onErrorResponse handles both repository and view-model failures.
     */
    private void observeBookableStaffSessionTypes() {
        viewModel.getBookableStaffSessionTypesLiveData().observe(this, state -> {
            if (state instanceof State.Loaded) {
                onStaffSessionTypesData(state.getData());
            } else if(state instanceof State.Error) {
                String errorDescription = ((State.Error<?>) state).getError().getMessage();
                onErrorResponse(new VolleyError(errorDescription));
            }
        });
    }

    /**
     * Closes the availability dialog if it is still attached, then returns RESULT_OK and finishes
     * the activity. After a timeout this waits until the message dialog is acknowledged; otherwise
     * it finishes at once after a toast.
     */
    private void onRecurringBookingSuccess(boolean isBookingTimedOut) {
        if (availabilityFragment != null && availabilityFragment.isAdded()) {
            availabilityFragment.dismiss();
        }

        if (isBookingTimedOut) {
            AlertDialogs.showMessage(requireContext(),
                    null,
                    getString(R.string.book_recurring_appointment_timeout),
                    () -> {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        // The dismiss callback is a Kotlin function type, so the Java lambda must
                        // return Unit.INSTANCE.
                        return Unit.INSTANCE;
                    });
        } else {
            Toast.makeText(getContext(), getString(R.string.booked_confirmation),
                    Toast.LENGTH_SHORT).show();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * Saves the opt-in with this fragment as the listener, so the result arrives in onData, which
     * then submits with auto-email selected.
     */
    private void optIn() {
        client.setEmailOptIn(true);
        clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, this);
    }

    /**
     * Keeps only staff who have at least one session type with a program. Example: with A mapped
     * to [t1 without program, t2 with program] and B to [t3 without program], input [A, B] yields
     * [A]. The break stops after the first such type, so each id adds its staff at most once;
     * staff missing from the map are dropped.
     */
    private ArrayList<Staff> removeStaffWithOnlyInactiveSessionTypes(ArrayList<Staff> staffWithSessionTypes){
        ArrayList<Staff> activeStaff = new ArrayList<>();
        HashMap<String, ArrayList<ClassType>> staffSessionTypes = viewModel.getBookableStaffSessionTypes().getStaffSessionTypes();
        for (String staffId : staffSessionTypes.keySet()) {
            List<ClassType> sessionTypes = staffSessionTypes.get(staffId);
            if (sessionTypes == null) {
                sessionTypes = Collections.emptyList();
            }

            for (ClassType classType : sessionTypes) {
                if (classType.getProgram() != null) {
                    Staff staff = findStaffInList(staffId, staffWithSessionTypes);
                    if (staff != null) {
                        activeStaff.add(staff);
                    }
                    break;
                }
            }
        }
        return activeStaff;
    }

    /**
     * Queries bookable times for the single chosen day, using selectedDateTime as both bounds, for
     * the selected staff and session type; the edited appointment is passed along, and the reply
     * arrives in onBookableAppointmentTimesCompletion.
     */
    private void requestBookableAppointmentTimes() {
        setLoading(true);

        Staff currentStaff = (Staff) staffSpinner.getSelectedItem();

        appointmentRepo.getBookableAppointmentTimesBetweenDates
                (selectedDateTime,
                        selectedDateTime,
                        currentStaff,
                        (ClassType) appointmentTypeSpinner.getSelectedItem(),
                        this,
                        currentAppointment);
    }

    /**
     * Asks for resources free during the chosen slot. Both spinner values are cloned so the
     * Calendar objects held by the time adapter are not changed; for example, a 10:00 start with
     * 2700000 ms selected gives an end of 10:45. Both the time and duration spinners must hold a
     * selection here.
     */
    private void requestResources() {
        setLoading(true);

        Calendar startCal = (Calendar) ((Calendar) chooseTimeSpinner.getSelectedItem()).clone();

        Calendar endCal = (Calendar) ((Calendar) chooseTimeSpinner.getSelectedItem()).clone();
        endCal.add(Calendar.MINUTE, (int) (((long) durationSpinner.getSelectedItem()) / 60000));

        // The start's year, month and day are taken from selectedDateTime; the end keeps the
        // calendar day of the chosen time.
        startCal.set(selectedDateTime.get(Calendar.YEAR), selectedDateTime.get(Calendar.MONTH), selectedDateTime.get(Calendar.DAY_OF_MONTH));

        resourceRepo.getResources(startCal, endCal, SDKMBOConfigProvider.getInstance().getLocation().getId(),
                (ClassType) appointmentTypeSpinner.getSelectedItem(), this);
    }

    /**
     * Forwards to the host only when it is BookAppointmentSetDetailsActivity; in any other host
     * the call does nothing, and setBookButtonEnabled and setLoading behave the same way.
     */
    private void setAppointment(Appointment appointment) {
        if (getActivity() != null && getActivity() instanceof BookAppointmentSetDetailsActivity) {
            ((BookAppointmentSetDetailsActivity) getActivity()).setAppointment(appointment);
        }
    }

    private void setBookButtonEnabled(boolean enabled) {
        if (getActivity() != null && getActivity() instanceof BookAppointmentSetDetailsActivity) {
            ((BookAppointmentSetDetailsActivity) getActivity()).setBookButtonEnabled(enabled);
        }
    }

    /**
     * Lists the session types of the selected staff across all programs. If there are none, a
     * toast appears and the spinner keeps its old contents; otherwise the spinner is rebuilt
     * behind the placeholder, and the earlier choice is restored at its list index plus one, so a
     * type at index 2 becomes position 3.
     */
    private synchronized void setClassTypesForStaff() {
        ArrayList<ClassType> classTypes = new ArrayList<>();

        Map<Program, ArrayList<ClassType>> staffSessionTypes = viewModel.getBookableStaffSessionTypes().getSessionTypesForStaffByProgram((Staff) staffSpinner.getSelectedItem());
        for (Map.Entry<Program, ArrayList<ClassType>> staffSessionType : staffSessionTypes.entrySet()) {
            Timber.d("StaffSessionTypesData: Program name=%s", staffSessionType.getKey().getName());
            ArrayList<ClassType> programSessionTypes = staffSessionType.getValue();
            for (ClassType classType : programSessionTypes) {
                Timber.d("StaffSessionTypesData:  ClassType=%s", classType.toString());
                classTypes.add(classType);
            }
        }

        if (classTypes.isEmpty()) {
            Toast.makeText(getActivity(), getString(R.string.no_session_types_available), Toast.LENGTH_LONG).show();
        } else {

            ClassType selectedClassType = (ClassType) appointmentTypeSpinner.getSelectedItem();
            classTypeSpinnerAdapter.clear();

            if (classTypes.size() == 0) {
               appointmentTypeSpinner.setEnabled(false);
            } else {
                ClassType view = new ClassType();
                view.setName(getString(R.string.select_appointment_type));
                classTypeSpinnerAdapter.add(view);
                classTypeSpinnerAdapter.addAll(classTypes);
                appointmentTypeSpinner.setSelection(0);

                if (classTypes.contains(selectedClassType)) {
                    appointmentTypeSpinner.setSelection(classTypes.indexOf(selectedClassType) + 1);
                }

                //do not allow changing of paid appts
                appointmentTypeSpinner.setEnabled(currentAppointment == null || ! currentAppointment.isPaid());
            }
        }
    }

    /**
     * Fills the duration spinner for the start time at position. The target length comes from the
     * session type's default minutes, is replaced by the staff's per-type length when one exists,
     * and is replaced again by a positive duration argument. Each later time in the block holding
     * the start offers one duration.
     */
    private void setDurations(int position, long duration) {
        Calendar startTime = (Calendar) chooseTimeSpinner.getItemAtPosition(position);

        long classTypeDuration = ((ClassType) appointmentTypeSpinner.getSelectedItem()).getDefaultDuration() * 60000;
        Map<?, Integer> cooldownHash = ((Staff) staffSpinner.getSelectedItem()).getVisitDefaultLengths();
        ClassType currentClassType = (ClassType) appointmentTypeSpinner.getSelectedItem();

        // getVisitDefaultLengths is keyed by session-type id, and its minutes are turned into
        // milliseconds like the default.
        if (cooldownHash.containsKey(currentClassType.getId())) {
            classTypeDuration = ((long) cooldownHash.get(currentClassType.getId())) * 60000;
        }

        if (duration > 0) {
            classTypeDuration = duration;
        }

        ArrayAdapter<Long> duraAdapter = (ArrayAdapter<Long>) durationSpinner.getAdapter();
        duraAdapter.clear();

        Lumber.e(new BreadcrumbLog("Current Bookable Times: " + currentBookableTimes.size()));
        boolean found = false;
        for (BookableTimes bt : currentBookableTimes) {
            // Start times are matched with Calendar.equals, so only a block containing this exact
            // start contributes durations; times at or before the start give non-positive values
            // and are skipped.
            if (bt.getTimes().contains(startTime)) {
                for (Calendar time : bt.getTimes()) {
                    if (time != null) {
                        Lumber.e(new BreadcrumbLog("Bookable Time (" + time.getTime() + ")-Current StartTime (" + startTime.getTime() + ")"));
                        long dura = time.getTimeInMillis() - startTime.getTimeInMillis();
                        if (dura > 0) {
                            // Example: start 10:00, block 9:00, 9:30, 10:00, 10:30, 11:00, target
                            // 45 minutes. 10:30 adds 30 minutes; 11:00 is longer than the target,
                            // so 45 is inserted and selected first, then 60 is added, giving [30,
                            // 45, 60]. With a 30-minute target, the 30 entry matches exactly and
                            // no extra entry is inserted.
                            if (!found && dura > classTypeDuration) {
                                duraAdapter.add(classTypeDuration);
                                durationSpinner.setSelection(duraAdapter.getPosition(classTypeDuration));
                                found = true;
                            }

                            duraAdapter.add(dura);
                            if (dura == classTypeDuration) {
                                durationSpinner.setSelection(duraAdapter.getPosition(dura));
                                found = true;
                            }
                        }
                    }
                }
            }
        }
        // The spinner is already filled at this point; a detached fragment skips only the toasts
        // and the end-time display.
        if (getActivity() == null) {
            return;
        }

        // When the target length fits nowhere, the longest offered duration is selected and the
        // user is warned.
        if (!found) {
            durationSpinner.setSelection(duraAdapter.getCount() - 1);
            Toast.makeText(getActivity(), getString(R.string.unable_to_fit_duration), Toast.LENGTH_LONG).show();
        }

        if (currentAppointment != null) {
            Lumber.e(new BreadcrumbLog("Current Appointment Id: " + currentAppointment.getId()));
            Calendar start = currentAppointment.getStartDateTime();
            Calendar end = currentAppointment.getEndDateTime();
            Lumber.e(new BreadcrumbLog("Current Appointment DateTime: " + start.get(Calendar.MONTH) + "/" + start.get(Calendar.DATE) + " " + start.get(Calendar.HOUR_OF_DAY) + ":" + start.get(Calendar.MINUTE)
                    + " - " + end.get(Calendar.MONTH) + "/" + end.get(Calendar.DATE) + " " + end.get(Calendar.HOUR_OF_DAY) + ":" + end.get(Calendar.MINUTE)));
        }
        else {
            Lumber.e(new BreadcrumbLog("Current Appointment = null"));
        }

        // The end time shown here is later parsed back by prepareToBook to build the appointment's
        // end, so this text is the source of the booked end time.
        Calendar calendar = (Calendar) startTime.clone();
        calendar.add(Calendar.MINUTE, (int) (((long) durationSpinner.getSelectedItem()) / 60000));

        SimpleDateFormat format = new SimpleDateFormat((DateFormat.is24HourFormat(getContext())) ? "H:mm" : "h:mm aa", Locale.getDefault());

        endTimeView.setText(format.format(calendar.getTime()));

        // Needs the staff permission to override length and an appointment that is not completed;
        // this method only enables the spinner, which starts disabled in onCreateView.
        if (mboConfig.getStaffPermissions().allowedToOverrideAppointmentLength && (currentAppointment == null || ! currentAppointment.isCompleted())) {
            durationSpinner.setEnabled(true);
        }

        setLoading(false);
    }

    /**
     * Shows or hides every field that depends on a chosen time. The confirmation-email row shows
     * only for new bookings, add-ons only when the view model lists add-on services, and
     * recurrence only for new bookings with its feature flag on; otherwise these stay gone
     * whatever the argument.
     */
    private void setExtraFieldsVisibility(boolean visible) {

        int visibility = visible ? View.VISIBLE : View.GONE;

        TextView startTimeLabel = this.view.findViewById(R.id.startTimeLabel);
        TextView endTimeLabel = this.view.findViewById(R.id.endTimeLabel);
        View startEndTimeView = this.view.findViewById(R.id.startEndTimeView);
        TextView durationLabel = this.view.findViewById(R.id.appointmentDurationLabel);
        Spinner durationSpinner = this.view.findViewById(R.id.durationSpinner);
        View durationLine = this.view.findViewById(R.id.durationLine);
        View confirmationEmailLayout = this.view.findViewById(R.id.confirmation_email_layout);
        // Binds the field used elsewhere; this first happens during the call in onCreateView.
        confirmationEmailSwitch = this.view.findViewById(R.id.confirmationEmailSwitch);

        this.view.findViewById(R.id.resourceContainer).setVisibility(visibility);

        startTimeLabel.setVisibility(visibility);
        endTimeLabel.setVisibility(visibility);
        startEndTimeView.setVisibility(visibility);
        durationLabel.setVisibility(visibility);
        durationSpinner.setVisibility(visibility);
        durationLine.setVisibility(visibility);

        if (currentAppointment == null){
            confirmationEmailLayout.setVisibility(visibility);
        } else {
            confirmationEmailLayout.setVisibility(View.GONE);
        }

        notesView.setVisibility(visibility);

        if (!viewModel.getAddOnServices().isEmpty()) {
            addOnsLayout.setVisibility(visibility);
        } else {
            addOnsLayout.setVisibility(View.GONE);
        }

        if (FeatureFlagExtKt.isEnabled(FeatureFlag.BOOK_RECURRING_APPT)
                && currentAppointment == null) {
            recurringLayout.setVisibility(visibility);
        } else {
            recurringLayout.setVisibility(View.GONE);
        }
    }

    private void setLoading(boolean loading) {
        if (getActivity() != null && getActivity() instanceof BookAppointmentSetDetailsActivity) {
            ((BookAppointmentSetDetailsActivity) getActivity()).setLoading(loading);
        }
    }

    /**
     * Lists the staff who offer the selected session type, sorted by name behind the placeholder,
     * and restores the earlier staff at its sorted index plus one. A null list leaves only the
     * placeholder and shows a toast.
     */
    private synchronized void setStaffForClassType( ) {
        ArrayList<Staff> staffForSessionType = viewModel.getBookableStaffSessionTypes().getStaffForSessionType((ClassType) appointmentTypeSpinner.getSelectedItem());
        if (staffForSessionType == null){
            staffSpinnerAdapter.clear();
            Staff staff = new Staff();
            staff.setFirstName(getString(R.string.select));
            staff.setLastName(getString(R.string.staff));
            staffSpinnerAdapter.add(staff);
            Toast.makeText(getActivity(), getString(R.string.no_staff_available), Toast.LENGTH_LONG).show();
        } else {
            Collections.sort(staffForSessionType, (s1, s2) -> s1.getName().compareTo(s2.getName()));

            Staff selectedStaff = (Staff) staffSpinner.getSelectedItem();
            staffSpinnerAdapter.clear();
            Staff staff = new Staff();
            staff.setFirstName(getString(R.string.select));
            staff.setLastName(getString(R.string.staff));
            staffSpinnerAdapter.add(staff);
            staffSpinnerAdapter.addAll(staffForSessionType);

            if (selectedStaff != null && selectedStaff.getId() != null && staffForSessionType.contains(selectedStaff)) {
                staffSpinner.setSelection(staffForSessionType.indexOf(selectedStaff) + 1);
            }
        }
    }

    /**
     * Rebuilds the session-type spinner with every session type of every program. A single type is
     * selected automatically, and an earlier choice is restored by equals, searching from index 1
     * so the placeholder never counts as a match.
     */
    private synchronized void setUpAllClassTypes() {
        ClassType current = (ClassType) appointmentTypeSpinner.getSelectedItem();
        ArrayList<ClassType> allClassTypes = new ArrayList<>();

        Map<Program, ArrayList<ClassType>> byProgramAll = viewModel.getBookableStaffSessionTypes().getAllSessionTypesByProgram();
        for (Map.Entry<Program, ArrayList<ClassType>> allSessionTypes : byProgramAll.entrySet()) {
            Timber.d("StaffSessionTypesData:  Program name=%s", allSessionTypes.getKey().getName());
            ArrayList<ClassType> programAllSessionTypes = allSessionTypes.getValue();
            for (ClassType classType : programAllSessionTypes) {
                Timber.d("StaffSessionTypesData:  ClassType=%s", classType.toString());
                allClassTypes.add(classType);
            }
        }

        classTypeSpinnerAdapter.clear();
        ClassType view = new ClassType();
        view.setName(getString(R.string.select_appointment_type));
        classTypeSpinnerAdapter.add(view);
        classTypeSpinnerAdapter.addAll(allClassTypes);
        appointmentTypeSpinner.setSelection(0);
        if (allClassTypes.size() == 1){
            appointmentTypeSpinner.setSelection(1);
        }

        if (current != null) {
            for (int i = 1; i < classTypeSpinnerAdapter.getCount(); i++) {
                if (Objects.equals(classTypeSpinnerAdapter.getItem(i), current)) {
                    appointmentTypeSpinner.setSelection(i);
                    break;
                }
            }
        }
    }

    /**
     * Rebuilds the staff spinner. All staff are listed when the user may create appointments for a
     * new booking or modify them when editing; otherwise only the signed-in staff is listed, and
     * if that staff has no data here a dialog offers to go back to the calendar. The list is then
     * filtered and sorted by name, and the earlier selection is restored.
     */
    private synchronized void setUpAllStaff() {

        HashMap<String, Staff> allStaff = viewModel.getBookableStaffSessionTypes().getStaff();
        Staff selectedStaff = (Staff) staffSpinner.getSelectedItem();

        staffSpinnerAdapter.clear();

        ArrayList<Staff> staff = new ArrayList<>();

        // Java's && binds tighter than ||, so this reads as (new booking and allowed to make) or
        // (editing and allowed to modify).
        if (currentAppointment == null && mboConfig.getStaffPermissions().allowedToMakeAppointments ||
                currentAppointment != null && mboConfig.getStaffPermissions().allowedToModifyAppointments) {
            staff.addAll(allStaff.values());
        } else {
            Staff thisStaff = allStaff.get(mboConfig.getStaff().getId());
            if (thisStaff != null) {
                staff.add(thisStaff);
            } else {
                new AlertDialog.Builder(requireActivity())
                        .setTitle(getString(R.string.no_availability))
                        .setMessage(getString(R.string.no_availability_at_location_and_no_permission))
                        .setPositiveButton(android.R.string.yes, (dialog, which) -> {
                            Intent intent = new Intent(getActivity(), CalendarActivity.class);
                            // FLAG_ACTIVITY_SINGLE_TOP reuses a calendar activity already on top
                            // instead of stacking a new one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        }


        // Staff whose session types all lack a program are dropped before sorting.
        ArrayList<Staff> allActiveStaff = removeStaffWithOnlyInactiveSessionTypes(staff);
        Collections.sort(allActiveStaff, (s1, s2) -> s1.getName().compareTo(s2.getName()));

        Staff view = new Staff();
        view.setFirstName(getString(R.string.select));
        view.setLastName(getString(R.string.staff));
        staffSpinnerAdapter.add(view);
        staffSpinnerAdapter.addAll(allActiveStaff);
        staffSpinner.setSelection(0);
        // A single remaining staff member is selected automatically.
        if (allActiveStaff.size() == 1){
            staffSpinner.setSelection(1);
        }

        // A prior selection is matched with superficiallyEquals; only when nothing was selected
        // does the host-supplied staffID apply.
        if (selectedStaff != null) {
            for (int i = 1; i < staffSpinnerAdapter.getCount(); i++) {
                Staff staffMember = staffSpinnerAdapter.getItem(i);
                if (staffMember != null && staffMember.superficiallyEquals(selectedStaff)) {
                    staffSpinner.setSelection(i);
                    break;
                }
            }
        } else if (staffID != null && !staffID.isEmpty()) {
            for (int i = 1; i < staffSpinnerAdapter.getCount(); i++) {
                Staff staffMember = staffSpinnerAdapter.getItem(i);
                if (staffMember != null && staffMember.getId().compareTo(staffID) == 0) {
                    staffSpinner.setSelection(i);
                    break;
                }
            }
        }
        staffSpinnerAdapter.notifyDataSetChanged();
        // Cleared after every rebuild, so only a selection made after the rebuild can mark the
        // staff as changed.
        staffHasChanged = false;
    }

    /**
     * The add-on adapter is built over viewModel.getUpdatedAddOnList(), the same list
     * launchStaffSelection appends to; any change in the adapter reruns the add-on and recurrence
     * locking.
     */
    private void setupAddOns() {
        addAddOnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchAddonServiceSelection();
            }
        });

        infoAddOnsButton.setOnClickListener(view -> AlertDialogs.showMessage(requireContext(),
                getString(R.string.add_ons), getString(R.string.add_ons_info)));

        addOnsAdapter = new AddOnItemAdapter(viewModel.getUpdatedAddOnList());
        addOnsRecyclerView.setAdapter(addOnsAdapter);
        addOnsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        addOnsAdapter.setOnDataChangeListener(position -> updateAddOnsAndRecurringState());
    }

    /**
     * Clearing the recurrence sets it to null, so the next submit books a single appointment, and
     * re-enables add-ons through updateAddOnsAndRecurringState.
     */
    private void setupRecurring() {
        editRecurringButton.setOnClickListener(view -> launchEditRecurring());
        recurringInfo.setOnClickListener(view -> {
            // The summary label opens the editor only once a recurrence exists; before that, the
            // edit button is the entry point.
            if (currentRecurrence != null) {
                launchEditRecurring();
            }
        });
        clearRecurringButton.setOnClickListener(view -> {
            currentRecurrence = null;
            updateAddOnsAndRecurringState();
            recurringInfo.setText(getString(R.string.none));
        });
        infoRecurringButton.setOnClickListener(view -> AlertDialogs.showMessage(requireContext(),
                getString(R.string.recurring_items), getString(R.string.recurring_info)));
    }

    /**
     * True only when the site has auto-email on, getAutoEmailSetting(11) returns a setting, and
     * that setting is enabled; prepareToBook also requires a checked switch and a new booking.
     */
    private boolean shouldSendEmail() {
        boolean sendEmail = mboConfig.getSite().getSiteSettings().isAutoEmailOn();
        if (!sendEmail) {
            return false;
        }
        AutoEmailSetting apptConfirmation = mboConfig.getSite().getAutoEmailSetting(11);
        if (apptConfirmation == null) {
            return false;
        }

        return apptConfirmation.isEnabled();
    }

    /**
     * Auto-email path for text-only clients. Without a mobile provider or SMS package an
     * explanation is shown and OK books without auto-email. With one, a known number sends at once
     * for opted-in clients or asks to opt in; a missing number is collected through a dialog.
     */
    private void textAutoEmail(Client client, FragmentActivity activity) {
        String textMessage = getString(R.string.text_message);
        String mobilePhone = getString(R.string.mobile_phone);
        String textMessages = getString(R.string.text_messages);

        // Without a mobile provider or SMS package no text can be sent, so the user is only
        // informed.
        if (AutoEmailBusinessEngine.hasMobileProviderOrSmsPackage(client)) {
            if (!Strings.isNullOrEmpty(client.getMobilePhone())) {
                if (client.getEmailOptIn()) {
                    toastInfo = getString(R.string.autoemail_confirm_text, textMessage);
                    submit(true, false);
                } else {
                    new AlertDialog.Builder(activity)
                            .setMessage(getString(R.string.opt_in_text, textMessage, client.getName(), textMessages))
                            .setPositiveButton(getString(R.string.send), (dialog, which) -> {
                                toastInfo = getString(R.string.autoemail_confirm_text, textMessage);
                                submit(true, true);
                            })
                            .setNegativeButton(getString(R.string.dont_send), (dialog, which) -> submit(false, false))
                            .show();
                }
            } else {
                if (client.getEmailOptIn()) {
                    new EmailDialogFragment.Builder()
                            .setTitle(getString(R.string.more_info_dialog_title))
                            .setShowPhone(true)
                            .setText(getString(R.string.more_info_dialog_text, textMessage, mobilePhone))
                            .setClickListener(new PhoneUpdateClickListener(BookAppointmentSetDetailsFragment.this, client, textMessage))
                            .build()
                            .show(activity.getSupportFragmentManager(), null);
                } else {
                    new EmailDialogFragment.Builder()
                            .setTitle(getString(R.string.more_info_dialog_title))
                            .setShowPhone(true)
                            .setText(getString(R.string.more_info_dialog_text, textMessage, mobilePhone) + " "
                                    + getString(R.string.also_opt_in_text, textMessages))
                            .setClickListener(new PhoneOptInUpdateClickListener(BookAppointmentSetDetailsFragment.this, client, textMessage))
                            .build()
                            .show(activity.getSupportFragmentManager(), null);
                }
            }
        } else {
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.no_mobile_provider_text)
                    .setTitle(R.string.no_mobile_provider_title)
                    .setPositiveButton(getString(R.string.ok_button_label), (dialog, which) -> submit(false, false))
                    .show();
        }
    }

    /**
     * Add-ons and a recurrence exclude each other. With add-ons, the recurring controls are
     * disabled and show their info icon; with a valid recurrence and no add-ons, the add-on button
     * is disabled and the clear button shows; with neither, both sections stay usable.
     */
    private void updateAddOnsAndRecurringState() {
        boolean hasAddOns = addOnsAdapter.getItemCount() > 0;
        boolean hasRecurring = currentRecurrence != null
                && currentRecurrence.isValid();

        updateAddOnsUi(hasAddOns || !hasRecurring);
        updateRecurringUi(!hasAddOns, hasRecurring);
    }

    private void updateAddOnsUi(boolean enabled) {
        addAddOnButton.setEnabled(enabled);
        // The info icon appears exactly when the add button is disabled, explaining why it cannot
        // be used.
        infoAddOnsButton.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * When enabled, the edit button shows while no valid recurrence exists and the clear button
     * once one does; when disabled, only the info icon changes, and the other buttons keep their
     * last visibility.
     */
    private void updateRecurringUi(boolean enabled, boolean recurringValid) {
        editRecurringButton.setEnabled(enabled);
        recurringInfo.setEnabled(enabled);
        if (enabled) {
            infoRecurringButton.setVisibility(View.GONE);

            boolean showEdit = !recurringValid;
            editRecurringButton.setVisibility(showEdit ? View.VISIBLE : View.INVISIBLE);
            clearRecurringButton.setVisibility(recurringValid ? View.VISIBLE : View.INVISIBLE);
        } else {
            infoRecurringButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the staff and session-type spinners consistent with each other. Each placeholder
     * selection rebuilds the other list, and only when both hold real choices are bookable times
     * requested. Every branch hides the time-dependent fields until those times arrive.
     */
    private void updateSpinners(boolean staffChanged, boolean classTypeChanged) {
        // Spinner listeners can fire before any staff data has loaded; with no data there is
        // nothing to filter.
        if (viewModel.getBookableStaffSessionTypes() == null) {
            return;
        }

        // Neither chosen: both spinners get their full lists.
        if (staffSpinner.getSelectedItemPosition() == 0 && appointmentTypeSpinner.getSelectedItemPosition() == 0) {
            //nothing selected, enable full lists
            setUpAllStaff();
            setUpAllClassTypes();
            setExtraFieldsVisibility(false);
        } else if (staffSpinner.getSelectedItemPosition() == 0 && appointmentTypeSpinner.getSelectedItemPosition() != 0) {
            //apptType selected, pick from all other staff with sessionType
            setStaffForClassType();
            // Session type chosen, staff not: staff are narrowed to that type, and the type list
            // is rebuilt in full.
            setUpAllClassTypes();
            setExtraFieldsVisibility(false);
        } else if (staffSpinner.getSelectedItemPosition() != 0 && appointmentTypeSpinner.getSelectedItemPosition() == 0) {
            //staff selected, show all other sessionTypes that staff can react
            setClassTypesForStaff();
            // Staff chosen, type not: types are narrowed to that staff, and the staff list is
            // rebuilt in full.
            setUpAllStaff();
            setExtraFieldsVisibility(false);
        } else {
            // Both chosen: only the list opposite the changed spinner is narrowed, then times are
            // fetched.
            if (staffChanged) {
                setClassTypesForStaff();
            } else if (classTypeChanged) {
                setStaffForClassType();
            }
            setExtraFieldsVisibility(false);
            requestBookableAppointmentTimes();
        }
    }

    public String getToastInfo() {
        return toastInfo;
    }

    /**
     * Turns bookable blocks into start-time choices. In edit mode the appointment's own start and
     * end are put back into the data if missing, so its current slot stays selectable; then the
     * time spinner is filled, a start is chosen, durations are built and resources requested.
     */
    @Override
    public void onBookableAppointmentTimesCompletion(ArrayList<BookableItem> bookableItems, ArrayList<BookableTimes> bookables) {

        currentBookableTimes = bookables;
        Lumber.e(new BreadcrumbLog("onBookableAppointmentTimesCompletion: bookables size = " + bookableItems.size() + " bookableTimes size = " + bookables.size()));
        // With nothing chosen yet in edit mode, the appointment's start stands in as the preferred
        // start.
        Calendar currentStartTime = (Calendar) chooseTimeSpinner.getSelectedItem();
        Calendar currentEndTime = null;
        if (currentAppointment != null) {
            if (currentStartTime == null)
                currentStartTime = currentAppointment.getStartDateTime();

            currentEndTime = currentAppointment.getEndDateTime();
        }

        if (currentStartTime != null && currentAppointment != null) {
            boolean startTimeInList = false;
            boolean endTimeInList = false;

            for (BookableTimes bt : currentBookableTimes) {
                if (bt.getTimes().contains(currentStartTime)) {
                    startTimeInList = true;
                    break;
                }
            }

            for (BookableTimes bt : currentBookableTimes) {
                if (bt.getTimes().contains(currentEndTime)) {
                    endTimeInList = true;
                    break;
                }
            }

            // Re-insertion happens only while staff and date are unchanged, since the original
            // slot means nothing for other staff or another day. A missing start goes to the front
            // and a missing end to the back of the last block.
            if (!staffHasChanged && !dateHasChanged) {
                if (currentBookableTimes.size() > 0) {
                    if (!startTimeInList) {
                        currentBookableTimes.get(currentBookableTimes.size() - 1).getTimes().add(0, currentStartTime);
                    }
                    if (!endTimeInList) {
                        currentBookableTimes.get(currentBookableTimes.size() - 1).getTimes().add(currentEndTime);
                    }
                }
            }
        }

        timeSpinnerAdapter.clear();

        setLoading(false);

        // An empty result disables start times and hides the dependent fields; the toast appears
        // only when both staff and type are real choices.
        if (currentBookableTimes.isEmpty()) {
            if (staffSpinner.getSelectedItemPosition() != 0 && appointmentTypeSpinner.getSelectedItemPosition() != 0) {
                if (isAdded()) {
                    Toast.makeText(getActivity(), getString(R.string.no_session_times_available_choose_different_date_staff), Toast.LENGTH_LONG).show();
                }
            }

            chooseTimeSpinner.setEnabled(false);
            setExtraFieldsVisibility(false);
        } else {
            for (BookableTimes times : currentBookableTimes) {
                // The last time of each block is left out of start choices because it serves only
                // as an end point for durations. For example, a block of 9:00, 9:30, 10:00 offers
                // starts 9:00 and 9:30.
                timeSpinnerAdapter.addAll(times.getTimes().subList(0, times.getTimes().size() - 1));
            }


            chooseTimeSpinner.setSelection(0);

            //only try auto-select time if start time is valid
            if (currentStartTime != null) {

                // Index 0 is already selected, so the search for the preferred start begins at 1.
                for (int i = 1; i < timeSpinnerAdapter.getCount(); i++) {
                    if (Objects.equals(timeSpinnerAdapter.getItem(i), currentStartTime)) {
                        chooseTimeSpinner.setSelection(i);
                        break;
                    }
                }

            } else {

                //find first available slot time that is not before selectedDateTime, else keep the first slot
                int firstAfter = 0;
                // Example: requested 10:05, first slot at or after it 10:45; the 40-minute gap
                // exceeds 30, so the warning shows when expectingSelectedStartTime is set. If no
                // slot is at or after the requested time, the first slot stays selected.
                for (int i = 0; i < timeSpinnerAdapter.getCount(); i++) {
                    Calendar calendar = timeSpinnerAdapter.getItem(i);
                    if (calendar != null && calendar.compareTo(selectedDateTime) >= 0) {
                        if (CalendarUtils.getMinutesDifference(timeSpinnerAdapter.getItem(i),
                                selectedDateTime) > 30 && expectingSelectedStartTime) {
                            if (isAdded()) {
                                Toast.makeText(getActivity(), getString(R.string.selected_time_not_available)
                                        + "\n" + getString(R.string.choosing_closest_time), Toast.LENGTH_LONG).show();
                            }
                        }
                        firstAfter = i;
                        break;
                    }
                }

                chooseTimeSpinner.setSelection(firstAfter);
            }

            // The first response in edit mode passes the appointment's own length; every later one
            // passes 0, so setDurations falls back to the default lengths.
            if (currentAppointment != null && !setOriginalAppointmentLength) {
                setDurations(chooseTimeSpinner.getSelectedItemPosition(), currentAppointment.getEndDateTime().getTimeInMillis() - currentAppointment.getStartDateTime().getTimeInMillis());
                setOriginalAppointmentLength = true;
            } else {
                setDurations(chooseTimeSpinner.getSelectedItemPosition(), 0);
            }

            requestResources();

            // A completed appointment keeps its time spinner disabled.
            if (currentAppointment == null || !currentAppointment.isCompleted()) {
                chooseTimeSpinner.setEnabled(true);
            }
            timeSpinnerAdapter.notifyDataSetChanged();
            setExtraFieldsVisibility(true);
        }
    }

    /**
     * The view models come from the activity, and the observers are registered here, once per
     * fragment instance, before onCreateView reads viewModel.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(BookOrEditAppointmentViewModel.class);
        recurringViewModel = new ViewModelProvider(requireActivity()).get(RecurringViewModel.class);

        observeBookableStaffSessionTypes();
        observeBookRecurringAppointment();
    }

    /**
     * Builds the form. The order matters: viewModel from onCreate gives currentAppointment, the
     * views are bound, selectedDateTime is settled, and setExtraFieldsVisibility runs before the
     * adapters and the confirmation switch are used.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_book_appointment_set_details, container, false);

        mboConfig = SDKMBOConfigProvider.getInstance();
        clientRepo = new ClientRepository();
        appointmentRepo = new AppointmentRepository();
        resourceRepo = new ResourceRepository();

        currentAppointment = viewModel.getCurrentAppointment();
        Appointment.putAppointment(currentAppointment);

        staffSpinner = view.findViewById(R.id.appointmentStaff);
        appointmentTypeSpinner = view.findViewById(R.id.appointmentTypeSpinner);
        Button cancel_appointmentType = view.findViewById(R.id.cancel_appointmentType);
        Button cancel_staff = view.findViewById(R.id.cancel_staff);

        durationSpinner = view.findViewById(R.id.durationSpinner);

        chooseDateButton = view.findViewById(R.id.appointmentDateButton);

        chooseTimeSpinner = view.findViewById(R.id.startTimeSpinner);
        endTimeView = view.findViewById(R.id.appointmentEndTime);

        resourceLabel = view.findViewById(R.id.appointmentResourceLabel);
        resourcesSpinner = view.findViewById(R.id.resourcesSpinner);
        resourceLine = view.findViewById(R.id.resourceLine);

        notesView = view.findViewById(R.id.appointmentNotes);
        notesFloatView = view.findViewById(R.id.appointmentNotesFloat);

        addAddOnButton = view.findViewById(R.id.img_add_addon);
        infoAddOnsButton = view.findViewById(R.id.img_info_addon);
        addOnsRecyclerView = view.findViewById(R.id.add_ons_list);
        addOnsLayout = view.findViewById(R.id.add_ons_layout);

        recurringLayout = view.findViewById(R.id.recurring_layout);
        editRecurringButton = view.findViewById(R.id.btn_recurring_edit);
        recurringInfo = view.findViewById(R.id.recurring_value);
        infoRecurringButton = view.findViewById(R.id.img_info_recurring);
        clearRecurringButton = view.findViewById(R.id.btn_recurring_clear);

        // A date already set, for example through setStartTime on a fragment being shown again, is
        // kept; otherwise today is used.
        if (selectedDateTime == null) {
            selectedDateTime = Calendar.getInstance();
        }

        // Editing starts from the appointment's own start time and turns on the far-substitute
        // warning.
        if (currentAppointment != null) {
            expectingSelectedStartTime = true;
            selectedDateTime = currentAppointment.getStartDateTime();
        }

        // Besides hiding the time-dependent fields, this call binds confirmationEmailSwitch, which
        // is read further down; it also needs notesView and addOnsLayout bound above it.
        setExtraFieldsVisibility(false);

        staffSpinnerAdapter = new ArrayAdapter<Staff>(requireActivity(), R.layout.view_simple_spinner_item) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                // A new row is inflated on every call rather than reusing convertView, so the
                // zero-height row drawn for the placeholder is never recycled into a visible
                // entry.
                TextView view = (TextView) inflater.inflate(R.layout.view_simple_spinner_dropdown_item, parent, false);
                if (position == 0) {
                    view.setHeight(0);
                } else {
                    Staff item = getItem(position);
                    view.setText(item != null ? item.getName() : "");
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.view_simple_spinner_item, parent, false));
                Staff item = getItem(position);
                view.setText(item != null ? item.getName() : "");
                return view;
            }
        };
        staffSpinner.setAdapter(staffSpinnerAdapter);
        staffSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The change is judged by the displayed name compared with the edited
                // appointment's staff name; for a new booking it is always false.
                staffHasChanged = view instanceof TextView
                        && currentAppointment != null
                        && currentAppointment.getStaff() != null
                        && !currentAppointment.getStaff().getName().contentEquals(((TextView) view).getText());
                Lumber.e(new BreadcrumbLog("Staff changed to " + (view instanceof TextView ? ((TextView) view).getText() : "")));
                updateSpinners(true, false);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        // An initial placeholder gives the type spinner a position 0 before any data loads.
        ClassType view = new ClassType();
        view.setName(getString(R.string.select_appointment_type));
        classTypeSpinnerAdapter = new ArrayAdapter<ClassType>(requireActivity(), R.layout.view_simple_spinner_item) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) inflater.inflate(R.layout.view_simple_spinner_dropdown_item, parent, false);
                if (position == 0) {
                    view.setHeight(0);
                } else {
                    ClassType item = getItem(position);
                    // Drop-down rows show "Program: Type" when a program exists, while the closed
                    // spinner shows the type name alone.
                    if (item != null && item.getProgram() != null) {
                        view.setText(item.getProgram().getName() + ": " + item.getName());
                    } else {
                        view.setText(item != null ? item.getName() : "");
                    }
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.view_simple_spinner_item, parent, false));
                ClassType item = getItem(position);
                view.setText(item != null ? item.getName() : "");
                return view;
            }
        };
        classTypeSpinnerAdapter.add(view);
        appointmentTypeSpinner.setAdapter(classTypeSpinnerAdapter);
        appointmentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    Lumber.e(new BreadcrumbLog("Appointment Type changed to " + (view instanceof TextView ? ((TextView) view).getText() : "")));
                    updateSpinners(false, true);
                    //do not allow changing of paid appts
                    appointmentTypeSpinner.setEnabled(currentAppointment == null || ! currentAppointment.isPaid());
                } catch (final NullPointerException e) {
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // A paid appointment's session type cannot be cleared; the type spinner is locked the same
        // way in its listener.
        if (currentAppointment != null && currentAppointment.isPaid()){
            cancel_appointmentType.setEnabled(false);
        }
        // Clearing means selecting the placeholder, which fires the spinner listener and so reruns
        // updateSpinners.
        cancel_appointmentType.setOnClickListener(v -> appointmentTypeSpinner.setSelection(0));
        cancel_staff.setOnClickListener(v -> staffSpinner.setSelection(0));

        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
        chooseDateButton.setText(sdf.format(selectedDateTime.getTime()));
        chooseDateButton.setOnClickListener(v -> {
            DatePickerDialog datePickerDialog = new DatePickerDialog(requireContext(), BookAppointmentSetDetailsFragment.this,
                    selectedDateTime.get(Calendar.YEAR),
                    selectedDateTime.get(Calendar.MONTH),
                    selectedDateTime.get(Calendar.DAY_OF_MONTH));

            // Earliest selectable date: today, or one year back for staff allowed to book in the past
            Calendar calendar = Calendar.getInstance();
            // Staff allowed past bookings, and owners, may pick dates up to one year back;
            // everyone else starts from today. No upper limit is set.
            if (mboConfig.getStaffPermissions().allowedToMakePastAppointments || mboConfig.getStaffPermissions().isOwner) {
                calendar.add(Calendar.YEAR, -1);
            }
            DatePicker datePicker = datePickerDialog.getDatePicker();
            datePicker.setMinDate(calendar.getTimeInMillis());

            datePickerDialog.show();
        });
        // Start times stay disabled until onBookableAppointmentTimesCompletion has filled them.
        chooseTimeSpinner.setEnabled(false);

        // Start times are formatted on each bind by the device's 24-hour setting, as "H:mm" or
        // "h:mm aa".
        timeSpinnerAdapter = new ArrayAdapter<Calendar>(requireActivity(), R.layout.view_simple_spinner_item) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.view_simple_spinner_dropdown_item, parent, false));
                Calendar item = getItem(position);
                if (item != null) {
                    SimpleDateFormat df = new SimpleDateFormat((DateFormat.is24HourFormat(parent.getContext())) ? "H:mm" : "h:mm aa", Locale.getDefault());
                    view.setText(df.format(item.getTime()));
                } else {
                    view.setText("");
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.view_simple_spinner_item, parent, false));
                Calendar item = getItem(position);
                if (item != null) {
                    SimpleDateFormat df = new SimpleDateFormat((DateFormat.is24HourFormat(parent.getContext())) ? "H:mm" : "h:mm aa", Locale.getDefault());
                    view.setText(df.format(item.getTime()));
                } else {
                    view.setText("");
                }
                return view;
            }
        };
        chooseTimeSpinner.setAdapter(timeSpinnerAdapter);
        chooseTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Later selections rebuild the durations and re-query resources for the new slot.
                if (!mResourceFirstTime) {
                    setDurations(position, 0);
                    requestResources();
                } else {
                    mResourceFirstTime = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        durationSpinner.setEnabled(false);

        // Duration items are milliseconds and are shown through createTimeString, so 2700000
        // appears as "45 minutes".
        durationSpinner.setAdapter(new ArrayAdapter<Long>(requireActivity(), R.layout.view_simple_spinner_item) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.view_simple_spinner_dropdown_item, parent, false));
                Long item = getItem(position);
                view.setText(item != null ? createTimeString(item) : "");
                return view;
            }

            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.view_simple_spinner_item, parent, false));
                Long item = getItem(position);
                view.setText(item != null ? createTimeString(item) : "");
                return view;
            }
        });

        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The end time is recomputed from the chosen start plus the picked duration; the
                // time spinner must already hold a selection.
                Calendar calendar = (Calendar) ((Calendar) chooseTimeSpinner.getSelectedItem()).clone();
                calendar.add(Calendar.MINUTE, (int) (((long) parent.getItemAtPosition(position)) / 60000));

                SimpleDateFormat format = new SimpleDateFormat((DateFormat.is24HourFormat(parent.getContext())) ? "H:mm" : "h:mm aa", Locale.getDefault());

                endTimeView.setText(format.format(calendar.getTime()));

                if (!mDurationFirstTime) {
                    requestResources();
                } else {
                    mDurationFirstTime = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Resources stay disabled until onResourcesCompletion fills them.
        resourcesSpinner.setEnabled(false);

        resourcesSpinnerAdapter = new ArrayAdapter<Resource>(requireActivity(), R.layout.view_simple_spinner_item) {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) inflater.inflate(R.layout.view_simple_spinner_dropdown_item, parent, false);
                if (position == 0) {
                    view.setHeight(0);
                } else {
                    Resource item = getItem(position);
                    view.setText(item != null ? item.getName() : "");
                }
                return view;
            }

            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.view_simple_spinner_item, parent, false));
                Resource item = getItem(position);
                view.setText(item != null ? item.getName() : "");
                return view;
            }
        };

        resourcesSpinner.setAdapter(resourcesSpinnerAdapter);

        setupAddOns();

        // One instance per view; each prepareToBook call overwrites its fields before submitting.
        newAppointment = new Appointment();

        setupRecurring();

        // The confirmation switch starts checked only when the site's autoEmailAlwaysSend check
        // passes.
        confirmationEmailSwitch.setChecked(mboConfig.getSite().autoEmailAlwaysSend(11));
        if (currentAppointment != null) {
            notesView.setText(currentAppointment.getNotes());
        }
        // The floating notes label mirrors the field's focus through its selected state.
        notesView.setOnFocusChangeListener((notesField, hasFocus) -> {
            if (hasFocus) {
                notesFloatView.setSelected(true);
            } else {
                notesFloatView.setSelected(false);
            }
        });

        return this.view;
    }

    /**
     * Moves selectedDateTime to the given day and reloads staff and session types for it.
     * dateHasChanged is computed before the same-day check, so it is refreshed even when the day
     * stays the same.
     */
    public void onDateSelected(Date date) {
        Lumber.e(new BreadcrumbLog("Date changed to " + date.getTime()));

        Calendar currentDateTime = Calendar.getInstance();
        currentDateTime.setTime(date);

        dateHasChanged = currentAppointment != null && currentAppointment.getStartDateTime() != null &&
                !CalendarUtils.isSameDay(currentDateTime, currentAppointment.getStartDateTime());

        if (Utilities.isSameDate(currentDateTime, selectedDateTime)) {
            Timber.d("onDateSet(): Date has not changed.");
            return;
        }

        // Only the year and day of year are copied, so the earlier time of day survives and later
        // guides the nearest-slot search.
        selectedDateTime.set(Calendar.YEAR, currentDateTime.get(Calendar.YEAR));
        selectedDateTime.set(Calendar.DAY_OF_YEAR, currentDateTime.get(Calendar.DAY_OF_YEAR));
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
        chooseDateButton.setText(sdf.format(selectedDateTime.getTime()));

        // Loading the new day's data leads back through onStaffSessionTypesData to fresh bookable
        // times.
        requestBookableSessionTypesAndStaff();
    }

    /**
     * DatePicker months are zero-based like Calendar's, so year, month and day go straight into
     * set; only the day part is used later.
     */
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        Calendar currentDateTime = Calendar.getInstance();

        currentDateTime.set(year, month, day);
        onDateSelected(currentDateTime.getTime());
    }

    /**
     * Handles both repository errors and view-model errors wrapped in a VolleyError. The log is
     * written even when detached; otherwise the message is shown, and the book button stays
     * disabled until new data loads.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        Lumber.e(new BreadcrumbError(error, "Error retrieving ClassTypes and Staff"));
        if (getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), getString(R.string.error_retrieving_classtypes_and_staff) + " " + error.getMessage(), Toast.LENGTH_SHORT).show();
        setLoading(false);
        setBookButtonEnabled(false);
    }

    /**
     * Fills the spinners after the view model loads. Staff are always rebuilt, and in edit mode
     * the appointment's staff is selected. With no staff chosen the full type list is shown and
     * nothing more is requested; with staff chosen the types are narrowed to that staff and
     * bookable times are requested.
     */
    public synchronized void onStaffSessionTypesData(StaffSessionTypesData bookableStaffSessionTypes) {
        if (getActivity() == null) {
            return;
        }

        setLoading(false);
        // Re-enables the button disabled by requestBookableSessionTypesAndStaff.
        setBookButtonEnabled(true);

        if (viewModel.getBookableStaffSessionTypes().getStaff().size() == 0) {
            Toast.makeText(getActivity(), getString(R.string.no_staff_members_available), Toast.LENGTH_SHORT).show();
        } else {
            setUpAllStaff();
            if (currentAppointment != null) {
                for (int i = 1; i < staffSpinnerAdapter.getCount(); i++) {
                    Staff staffMember = staffSpinnerAdapter.getItem(i);
                    if (staffMember != null && staffMember.superficiallyEquals(currentAppointment.getStaff())) {
                        staffSpinner.setSelection(i);
                        break;
                    }
                }
            }

            // Without a real staff choice there is nothing to narrow the types by, so times are
            // not requested.
            if (staffSpinner.getSelectedItemPosition() == 0 || staffSpinner.getSelectedItem() == null) {
                if (staffSpinner.getSelectedItemPosition() == 0) {
                    setUpAllClassTypes();
                }
                return;
            }

            final ClassType currentItem = (ClassType) appointmentTypeSpinner.getSelectedItem();

            classTypeSpinnerAdapter.clear();
            ArrayList<ClassType> classTypesForStaff = viewModel.getBookableStaffSessionTypes().getSessionTypesForStaff((Staff) staffSpinner.getSelectedItem());

            if (classTypesForStaff.size() == 0) {
                appointmentTypeSpinner.setEnabled(false);
            } else {
                ClassType view = new ClassType();
                view.setName(getActivity().getString(R.string.select_appointment_type));
                classTypeSpinnerAdapter.add(view);
                classTypeSpinnerAdapter.addAll(classTypesForStaff);
                appointmentTypeSpinner.setSelection(0);

                if (currentItem != null) {
                    for (int i = 1; i < classTypeSpinnerAdapter.getCount(); i++) {
                        if (Objects.equals(classTypeSpinnerAdapter.getItem(i), currentItem)) {
                            appointmentTypeSpinner.setSelection(i);
                            break;
                        }
                    }
                }
                // Times are requested only when the chosen staff has at least one session type.
                requestBookableAppointmentTimes();
            }

            // In edit mode the appointment's session type is selected last, after the restore
            // above, so it takes precedence.
            if (currentAppointment != null) {
                for (int i = 1; i < classTypeSpinnerAdapter.getCount(); i++) {
                    if (Objects.equals(classTypeSpinnerAdapter.getItem(i), currentAppointment.getSessionType())) {
                        appointmentTypeSpinner.setSelection(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Entry point for the host's book action. It checks that the form is complete and that a
     * required resource is chosen, copies the form into newAppointment and, for a new booking with
     * auto-email on and the switch checked, runs the auto-email prompts; otherwise it submits
     * without auto-email.
     */
    public void prepareToBook() {
        // Checked first so that the isPaid call below runs only when an appointment exists.
        if (!appointmentTypeSpinner.isEnabled() && currentAppointment == null) {
            Toast.makeText(getActivity(), getString(R.string.appointment_form_not_complete) + " ", Toast.LENGTH_SHORT).show();
            return;
        }

        // The form is incomplete when either spinner is disabled or still on its placeholder, or
        // when no start time is available; a disabled type spinner is accepted only for a paid
        // appointment.
        if (!appointmentTypeSpinner.isEnabled() && !currentAppointment.isPaid() || appointmentTypeSpinner.getSelectedItem() == null
                || !staffSpinner.isEnabled() || staffSpinner.getSelectedItem() == null
                || !chooseTimeSpinner.isEnabled() || chooseTimeSpinner.getSelectedItem() == null
                || staffSpinner.getSelectedItemPosition() == 0
                || appointmentTypeSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), getString(R.string.appointment_form_not_complete) + " ", Toast.LENGTH_SHORT).show();
            return;
        }

        // Required resources are enforced by rejecting the "None" placeholder at position 0.
        if (((ClassType) appointmentTypeSpinner.getSelectedItem()).isResourceRequired() &&
                resourcesSpinner.getSelectedItemPosition() == 0) {
            Toast toast = Toast.makeText(getActivity(), getString(R.string.resource_required), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        ArrayList<Resource> resources = new ArrayList<Resource>();

        if (resourcesSpinner.getSelectedItem() != null) {
            resources.add((Resource) resourcesSpinner.getSelectedItem());
        }

        // When editing, the id, confirmed and arrived flags and the add-on list are copied from
        // the original appointment so they survive the update.
        if (currentAppointment != null) {
            newAppointment.setId(currentAppointment.getId());
            newAppointment.setConfirmed(currentAppointment.isConfirmed());
            newAppointment.setArrived(currentAppointment.isArrived());
            newAppointment.setAddOnList(currentAppointment.getAddOnList());
        }
        if (client == null) {
            Lumber.e(new BreadcrumbLog("Setting null client to appointment from set details fragment"));
        }
        newAppointment.setClient(client);
        // When the session-type name is unchanged in edit mode the two-argument setSessionType is
        // used with false; any other case uses the one-argument form.
        if (currentAppointment != null && classTypeSpinnerAdapter.getItem(appointmentTypeSpinner.getSelectedItemPosition()) != null &&
                currentAppointment.getSessionType().getName().equals(classTypeSpinnerAdapter.getItem(appointmentTypeSpinner.getSelectedItemPosition()).getName())) {
            newAppointment.setSessionType((ClassType) appointmentTypeSpinner.getSelectedItem(), false);
        } else {
            newAppointment.setSessionType((ClassType) appointmentTypeSpinner.getSelectedItem());
        }

        newAppointment.setStaff((Staff) staffSpinner.getSelectedItem());
        newAppointment.setStartDateTime((Calendar) chooseTimeSpinner.getSelectedItem());
        // The end time comes from the text in endTimeView: for example, "10:45" is parsed, then
        // given the start's year, month and day, giving 10:45 on the booked day. If parsing fails,
        // the time of day is taken from the current clock.
        Calendar calendar = (Calendar) ((Calendar) chooseTimeSpinner.getSelectedItem()).clone();
        SimpleDateFormat format = new SimpleDateFormat((DateFormat.is24HourFormat(getContext())) ? "HH:mm" : "hh:mm aa", Locale.getDefault());
        Date date = new Date();
        try {
            Date tmp = format.parse(endTimeView.getText().toString());
            if (tmp != null) {
                date = tmp;
            }
        } catch (Exception e) {
        }
        calendar.setTime(date);
        calendar.set(Calendar.YEAR, newAppointment.getStartDateTime().get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, newAppointment.getStartDateTime().get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, newAppointment.getStartDateTime().get(Calendar.DAY_OF_MONTH));
        newAppointment.setEndDateTime(calendar);

        newAppointment.setNotes(notesView.getText().toString());

        // Resources are attached only when something other than the placeholder is chosen;
        // otherwise newAppointment keeps whatever resources it already had.
        if (resourcesSpinner.getSelectedItemPosition() != 0) {
            newAppointment.setResources(resources);
        }
        // Auto-email prompts run only for new bookings, when the site setting allows them and the
        // switch is checked.
        if (shouldSendEmail() && confirmationEmailSwitch.isChecked() && currentAppointment == null){
            handleAutoEmail();
        } else {
            submit(false,false);
        }
    }

    /**
     * Starts loading staff and session types for the chosen day, with the book button disabled;
     * the result comes back through the LiveData observer registered in onCreate.
     */
    public void requestBookableSessionTypesAndStaff() {
        setLoading(true);
        setBookButtonEnabled(false);

        viewModel.requestBookableStaffSessionTypes(selectedDateTime);
    }

    public void setClient(@NotNull Client client) {
        this.client = client;
    }

    /**
     * Records the id for later spinner rebuilds and, when the adapter already holds that staff,
     * selects it at once; the placeholder is skipped because its id is null.
     */
    public void setStaffID(String staffID) {
        this.staffID = staffID;

        for (int i = 0; i < staffSpinnerAdapter.getCount(); i++) {
            Staff staffMember = staffSpinnerAdapter.getItem(i);
            if (staffMember != null && staffMember.getId() != null && staffMember.getId().compareTo(staffID) == 0) {
                staffSpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Accepts text in "yyyy-MM-dd HH:mm" form and replaces both the date and the time of
     * selectedDateTime; unparseable text leaves it unchanged. It must run after onCreateView,
     * which creates selectedDateTime and binds chooseDateButton.
     */
    public void setStartTime(String startTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        try {
            Date date = dateFormat.parse(startTime);
            if (date != null) {
                selectedDateTime.setTime(date);
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, yyyy", Locale.getDefault());
                chooseDateButton.setText(sdf.format(selectedDateTime.getTime()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Final booking step, reached from prepareToBook, the auto-email prompts and onData. With
     * isOptInRequired it only saves the opt-in and returns; onData then calls submit again with
     * auto-email selected.
     */
    public void submit(boolean isSendAutoEmailSelected, boolean isOptInRequired) {
        setLoading(true);
        setBookButtonEnabled(false);

        if (isOptInRequired) {
            optIn();
            return;
        }
        // The host receives newAppointment before the view model call.
        setAppointment(newAppointment);

        // With no recurrence the appointment is added or updated directly; otherwise recurring
        // validation runs first, and its outcome arrives through the observers in
        // observeBookRecurringAppointment.
        if (currentRecurrence == null) {
            viewModel.addOrUpdateAppointment(newAppointment, isSendAutoEmailSelected);
        } else {
            recurringViewModel.validateRecurringAppointment(currentRecurrence, newAppointment, isSendAutoEmailSelected);
        }
    }
}
