/*
 * Drives the screen where a staff user fills in an appointment for one client and then books a new
 * one or saves an edit. onCreate reads the intent extras built by newIntent, gets the client
 * either directly or through an asynchronous ClientRepository lookup, and passes start time, staff
 * and client to the embedded BookAppointmentSetDetailsFragment. The done menu item asks that
 * fragment to prepare the booking. Outcomes arrive as BookOrEditAppointmentState values from the
 * view model, and the observer routes them to onData, the add-on error dialog or a failure toast.
 * Whether the view model holds a current appointment decides, in every branch, between booking and
 * editing wording, logs and result extras.
 */
package com.galrelor.express.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.feature.appointments.BookOrEditAppointmentState;
import com.galrelor.express.feature.appointments.BookOrEditAppointmentViewModel;
import com.galrelor.express.ui.fragments.BookAppointmentSetDetailsFragment;
import com.galrelor.express.ui.interfaces.CompletionListener;
import com.galrelor.express.ui.views.ClientListItem;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.ClientCache;
import com.galrelor.mbbizsdk.models.soap.Appointment;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.ClientRepository;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import dagger.hilt.android.AndroidEntryPoint;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This activity lets the user set the details of a new or edited appointment
 * for a client and book it.
 */
@AndroidEntryPoint
public class BookAppointmentSetDetailsActivity extends BookAppointmentSetDetailsHiltActivity implements SDKUtilities.CompletionListener<Appointment> {

    /**
     * Intent extra keys read back in onCreate; REGION_TAG is passed on to the client profile
     * screen.
     */
    public static final String SOURCE_EXTRA = "Source";
    public static final String START_TIME_EXTRA = "StartTime";
    public static final String STAFF_ID_EXTRA = "StaffId";
    public static final String REGION_TAG = "appointment-details";
    private View loadingLayout;

    /**
     * Book or update action item, kept so its enabled state can change after the menu is built; it
     * is null until onCreateOptionsMenu runs.
     */
    private MenuItem mBookButton;

    private ClientListItem clientView;
    private Client client;
    private BookAppointmentSetDetailsFragment fragment;

    private BookOrEditAppointmentViewModel viewModel;

    /**
     * Stays null when the intent carries no extras; it is passed to every booking log call.
     */
    @Nullable
    private String source = null;

    /**
     * This is the success callback if we successfully create an appointment.
     *
     * @param response The appointment object that was generated from the response
     */
    @Override
    public void onData(Appointment response) {
        // The spinner is hidden first because this path always ends the screen.
        setLoading(false);
        String toastInfo = "";
        // When a fragment sits in the booking container, its toast info is appended after a space,
        // so the toast reads the confirmation, a space, then that info; otherwise only the bare
        // confirmation is shown.
        Fragment bookDiscountsFragment = getSupportFragmentManager().findFragmentById(R.id.book_appointment_container);
        if (bookDiscountsFragment != null) {
            toastInfo = " " + fragment.getToastInfo();
        }

        Intent intent = new Intent();
        viewModel.logAppointmentBooking("completed", source, response);
        viewModel.logAddonBooking("completed", response);

        // A null current appointment means a new booking, and the caller gets the new id under
        // add_appointment_extra. An edit instead gets the updated appointment under
        // NewAppointment. Both return RESULT_OK.
        if (viewModel.getCurrentAppointment() == null) {
            BehaviorLogger.logInteraction("AppointmentDetails", "Appointment booking success");
            Toast.makeText(this, getString(R.string.booked_confirmation) + toastInfo, Toast.LENGTH_SHORT).show();
            intent.putExtra("add_appointment_extra",
                    response.getId());
        } else {
            BehaviorLogger.logInteraction("AppointmentDetails", "Appointment edit success");
            Toast.makeText(this, getString(R.string.edited_confirmation) + toastInfo, Toast.LENGTH_SHORT).show();
        }

        if (viewModel.getCurrentAppointment() != null) {
            // add the updated appointment to the intent so we can propagate this
            intent.putExtra("NewAppointment", viewModel.getCurrentAppointment());
        }

        // finish the activity and pass the result back to the calling activity
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * This creates a new Intent to transition to this activity and passes in a reference
     * to the Client that we are booking this appointment on behalf of
     * @param context    Context from the calling activity
     * @param source     This is the source of the book appointment
     * @param client     The Client the appointment is booked for, or null to load it by ID
     * @param clientId   String ID of the client
     * @param startTime  Start time of the appointment
     * @param staffID  Staff ID of the appointment
     * @return           The new Intent
     */
    public static Intent newIntent(final Context context, String source, @Nullable final Client client, String clientId, String startTime, String staffID) {
        // Client may be null, and onCreate then loads it by clientId; if both are null the screen
        // closes at once with RESULT_CANCELED.
        Intent intent = new Intent(context, BookAppointmentSetDetailsActivity.class);
        intent.putExtra(SOURCE_EXTRA, source);
        intent.putExtra("client_extra", client);
        intent.putExtra("client_id_extra", clientId);
        intent.putExtra(START_TIME_EXTRA, startTime);
        intent.putExtra(STAFF_ID_EXTRA, staffID);
        return intent;
    }

    private void observeBookOrEditAppointmentLiveData() {
        // Observed with the activity as lifecycle owner, so updates arrive only while it is
        // started. States other than the three handled here are ignored.
        viewModel.getBookOrEditAppointmentLiveData().observe(this, state -> {
            if (state instanceof BookOrEditAppointmentState.Failed) {
                // On failure the log label follows booking or editing mode, the button is
                // re-enabled, a server error is toasted, the failure is logged and the screen
                // closes.
                String str = viewModel.getCurrentAppointment() == null ? "Appointment booking failed" : "Appointment edit failed";
                BehaviorLogger.logInteraction("AppointmentDetails", str);
                setLoading(false);
                setBookButtonEnabled(true);
                Toast.makeText(this, getString(R.string.server_error_dialog_message), Toast.LENGTH_SHORT).show();
                viewModel.logAppointmentBooking("failed", source, viewModel.getCurrentAppointment());
                finish();
            } else if (state instanceof BookOrEditAppointmentState.Success) {
                BookOrEditAppointmentState.Success success = (BookOrEditAppointmentState.Success) state;
                onData(success.getAppointment());
            } else if (state instanceof BookOrEditAppointmentState.AddOnBookingFailed) {
                BookOrEditAppointmentState.AddOnBookingFailed addOnBookingFailed = (BookOrEditAppointmentState.AddOnBookingFailed) state;
                onAddOnBookingFailed(addOnBookingFailed);
            }
        });
    }

    /**
     * An add-on failure still carries a booked or updated appointment, so the booking is logged as
     * completed and only the add-ons as failed before the dialog sets the result.
     */
    private void onAddOnBookingFailed(@NotNull BookOrEditAppointmentState.AddOnBookingFailed state) {
        setLoading(false);
        Appointment response = state.getAppointment();
        boolean isEdit = viewModel.getCurrentAppointment() != null;

        // Regardless add-ons were added or updated successfully, the original appointment was
        // booked/updated
        viewModel.logAppointmentBooking("completed", source, response);
        viewModel.logAddonBooking("failed", response);
        final String m = isEdit ? "Appointment edit success and editing add-ons failed" : "Appointment booking success and adding add-ons failed";
        BehaviorLogger.logInteraction("AppointmentDetails", m);
        showAddOnErrorDialog(response);
    }

    /**
     * Used when the client cannot be found; the caller receives RESULT_CANCELED with no data.
     */
    private void onClientError() {
        Toast.makeText(this, R.string.server_error_dialog_message, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Stores the client and gives it to both the header row and the fragment. The header opens the
     * full profile only when staff permissions allow viewing it; otherwise it gets no click
     * listener.
     */
    private void onClientSuccess(Client client) {
        this.client = client;
        clientView.setClient(this.client, false, 0);
        fragment.setClient(this.client);
        if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewClientProfile) {
            clientView.setOnClickListener(this::onClientInfo_clicked);
        }
    }

    private void showAddOnErrorDialog(Appointment response) {
        boolean isEdit = viewModel.getCurrentAppointment() != null;
        String msg = isEdit ? getString(R.string.error_update_addons) : getString(R.string.error_add_addons);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        // Not cancelable, so the result is set only through the OK button.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                    final Intent intent = new Intent();
                    // A new booking returns RESULT_FIRST_USER with the id boxed as an Integer, so
                    // the caller can tell that its add-ons failed. An edit returns RESULT_OK with
                    // the updated appointment, the same as a full success.
                    if (!isEdit) {
                        intent.putExtra("add_appointment_extra", Integer.valueOf(response.getId()));
                        setResult(RESULT_FIRST_USER, intent);
                    } else {
                        intent.putExtra("NewAppointment", viewModel.getCurrentAppointment());
                        setResult(RESULT_OK, intent);
                    }

                    intent.putExtra("extra_client_rss_id",
                            response.getClient().getRSSID());
                    finish();
                    dialog.dismiss();
                });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Back, and the home arrow through onOptionsItemSelected, close the screen with
        // RESULT_CANCELED without booking.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * This is called when the user presses the client view, and it opens the
     * ClientProfileActivity so they can view the full client screen.
     *
     * @param view   The View that was pressed
     */
    public void onClientInfo_clicked(View view) {
        final Intent intent = ClientProfileActivity.newIntent(this, this.client, REGION_TAG);
        // The client is cached as the most recent one before the profile opens. The profile opens
        // with a shared-element transition from the header photo view, using the
        // client_image_share transition name.
        ClientCache.setMostRecentClient(this.client);
        startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this, clientView.dataBinding.clientPhotoView, getString(R.string.client_image_share)).toBundle());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this activity, so the same view model instance survives configuration changes.
        viewModel = new ViewModelProvider(this).get(BookOrEditAppointmentViewModel.class);
        // Must run before the menu and the callbacks, since each of them branches on
        // getCurrentAppointment to choose between booking and editing.
        viewModel.initAppointment(Appointment.takeAppointment());

        setContentView(R.layout.activity_book_appointment_set_details);
        loadingLayout = findViewById(R.id.loading_layout);
        clientView = findViewById(R.id.clientDetails);
        // Looked up only after setContentView has inflated the layout; it is used below without a
        // null check.
        fragment = (BookAppointmentSetDetailsFragment) getSupportFragmentManager()
                .findFragmentById(R.id.book_appointment_container);
        String clientId = null;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            source = getIntent().getExtras().getString(SOURCE_EXTRA, null);
            client = (Client) getIntent().getSerializableExtra("client_extra");
            clientId = getIntent().getStringExtra("client_id_extra");
            // A missing start time or staff id becomes an empty string, not null.
            String startTime = getIntent().getExtras().getString(START_TIME_EXTRA, "");
            String staffID = getIntent().getExtras().getString(STAFF_ID_EXTRA, "");

            fragment.setStartTime(startTime);
            fragment.setStaffID(staffID);
        }

        // With neither a client nor an id there is nothing to book for. The screen cancels and
        // returns before any fragment request or observer is set up.
        if (client == null && clientId == null) {
            onClientError();
            return;
        }

        if (client == null) {
            // Asynchronous lookup; until it answers, the header and fragment have no client. A
            // null client and an error both cancel the screen. onSuccess casts the response and
            // reuses onClientLoaded.
            ClientRepository.getInstance().requestBasicClient(clientId, new CompletionListener() {
                public void onClientLoaded(Client client) {
                    if (client == null) {
                        onClientError();
                    } else {
                        onClientSuccess(client);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    onClientError();
                }

                @Override
                public void onSuccess(Object response) {
                    onClientLoaded((Client) response);
                }
            });
        } else {
            onClientSuccess(client);
        }

        // request info
        fragment.requestBookableSessionTypesAndStaff();

        // Subscribed only after the fragment is set up, and skipped when the screen closes early
        // for lack of a client.
        observeBookOrEditAppointmentLiveData();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {

        // This method can run again when the menu is rebuilt, and a fresh inflate loses the item's
        // state, so the old enabled flag is carried over. On the first call it stays false, so the
        // button starts disabled.
        boolean enabledState = false;
        // If book button previously existed, save its enabled state
        if(mBookButton != null) {
            enabledState = mBookButton.isEnabled();
        }

        getMenuInflater().inflate(R.menu.book_appointment_set_details_activity_action_bar, menu);

        if (viewModel.getCurrentAppointment() != null) {
            // Item 0 is taken as the book action; in edit mode its title becomes Update.
            menu.getItem(0).setTitle(R.string.update);
        }

        mBookButton = menu.getItem(0);

        // set book button to previous enabled state
        setBookButtonEnabled(enabledState);

        return true;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Network failure path: the same as the Failed state, except the toast includes the Volley
        // error message before the screen closes.
        String str = viewModel.getCurrentAppointment() == null ? "Appointment booking failed" : "Appointment edit failed";
        BehaviorLogger.logInteraction("AppointmentDetails", str);
        setLoading(false);
        setBookButtonEnabled(true);
        Toast.makeText(this, getString(R.string.network_error) + " - " + error.getMessage(), Toast.LENGTH_SHORT).show();
        viewModel.logAppointmentBooking("failed", source, viewModel.getCurrentAppointment());
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.menu_done) {
            // The done action only hands off to the fragment and does not consume the event, so
            // the call still falls through to the superclass.
            fragment.prepareToBook();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Only edits log a started event here; the title is picked by mode. The scroll reset makes
        // the form open at its top.
        if (viewModel.getCurrentAppointment() != null) {
            viewModel.logAppointmentBooking("started", source, viewModel.getCurrentAppointment());
            setTitle(getString(R.string.edit_appointment));
        } else {
            setTitle(getString(R.string.book_appointment));
        }

        ScrollView scrollView = findViewById(R.id.book_appointment_set_details_fragment);
        scrollView.scrollTo(0, 0);
    }

    /**
     * Replaces the appointment only in edit mode; while booking a new one, the call has no effect.
     */
    public void setAppointment(final Appointment appointment) {
        if (viewModel.getCurrentAppointment() != null) {
            viewModel.setCurrentAppointment(appointment);
        }
    }

    /**
     * Does nothing until onCreateOptionsMenu has stored the item; the flag is re-applied whenever
     * the menu is rebuilt.
     */
    public void setBookButtonEnabled(final boolean enabled) {
        if(mBookButton != null) {
            mBookButton.setEnabled(enabled);
        }
    }

    /**
     * Visible while a request is pending and gone otherwise; loadingLayout is set in onCreate, so
     * calls must come after it.
     */
    public void setLoading(boolean loading) {
        loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

}
