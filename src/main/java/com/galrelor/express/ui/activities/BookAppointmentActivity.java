package com.galrelor.express.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.galrelor.express.R;
import com.galrelor.express.feature.schedule.appointments.book.BookAppointmentViewModel;
import com.galrelor.express.ui.views.ClientSearchView;
import com.galrelor.mbbizsdk.models.soap.Client;

/**
 * First step of booking an appointment from the schedule: the staff picks the client, who is
 * imported and added to the recent clients (BookAppointmentViewModel), then the details screen
 * (BookAppointmentSetDetailsActivity) opens with the slot's start time and staff.
 * Extras, as CalendarActivity puts them: "StartTime" ("yyyy-MM-dd HH:mm"), "StaffID", "Source".
 */
public class BookAppointmentActivity extends BaseActivity implements ClientSearchView.ClientSearchViewListener {

    private BookAppointmentViewModel viewModel;
    private ClientSearchView searchView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_appointment);
        setTitle(R.string.book_appointment);

        viewModel = new ViewModelProvider(this).get(BookAppointmentViewModel.class);
        viewModel.getBookableClient().observe(this, event -> {
            Client client = event.getContentIfNotHandled();
            if (client != null) {
                showGlobalLoading(false);
                // The details screen's result goes to whoever started this screen for one.
                startActivity(BookAppointmentSetDetailsActivity.newIntent(this,
                        getIntent().getStringExtra("Source"), client, client.getID(),
                        getIntent().getStringExtra("StartTime"), getIntent().getStringExtra("StaffID"))
                        .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
            }
        });
        viewModel.getBookableClientError().observe(this, event -> {
            if (event.getContentIfNotHandled() != null) {
                showGlobalLoading(false);
                searchView.resetSelectedState();
                Toast.makeText(this, R.string.server_error_dialog_message, Toast.LENGTH_SHORT).show();
            }
        });

        searchView = new ClientSearchView(this, this, false, false, this);
        ((ViewGroup) findViewById(R.id.client_search)).addView(searchView);
    }

    @Override
    public void onClientSelected(Client client, @Nullable View sharedView) {
        showGlobalLoading(true);
        viewModel.verifyBookableClient(client);
    }
}
