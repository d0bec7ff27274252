/*
 * Shows a button list whose visible set comes from mode, fromFab and the type of scheduleItem.
 * Each action starts an activity for result on the host activity, or opens a delete confirmation,
 * and then dismisses. Dismissing by any path runs the hide-selection callback. The start time
 * comes from setTime or setCurrentDate, or defaults to the current hour. That time feeds the
 * booking extra, the availability intent and the delete confirmation. The setters must be called
 * before the view is created.
 */
package com.galrelor.express.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galrelor.express.databinding.DialogAvailabilityActionBinding;
import com.galrelor.express.databinding.DialogScheduleActionBinding;
import com.galrelor.express.ui.activities.AddAvailabilityActivity;
import com.galrelor.express.ui.activities.BookAppointmentActivity;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.mbbizsdk.models.soap.Availability;
import com.galrelor.mbbizsdk.models.soap.ScheduleItem;
import com.galrelor.mbbizsdk.models.soap.Unavailability;

import java.util.Calendar;

/**
 * The actions of a tapped schedule slot or of the add button: book an appointment, add
 * availability or unavailability, and edit or delete the tapped (un)availability. Which buttons
 * show depends on what was tapped (setIsAvailability, setIsUnavailability for an empty slot,
 * setIsScheduledUnavailability, or setFromFab).
 */
public class ScheduleActionDialog extends DialogFragment {

    /**
     * Key in the fragment arguments for the source string that is passed on to
     * BookAppointmentActivity.
     */
    private static final String ARG_SOURCE = "source";

    private static final int MODE_EMPTY_SLOT = 0;
    private static final int MODE_AVAILABILITY = 1;
    private static final int MODE_SCHEDULED_UNAVAILABILITY = 2;

    /**
     * Defaults to the empty-slot layout, which setIsUnavailability also selects.
     */
    private int mode = MODE_EMPTY_SLOT;
    private boolean fromFab;
    private ScheduleItem scheduleItem;
    private Time time;
    private String staffID;
    private Runnable hideCalendarSelectionCallback;
    private CalendarActivity.CalendarRefresh refreshRunnable;

    public static ScheduleActionDialog newInstance(String source) {
        ScheduleActionDialog dialog = new ScheduleActionDialog();
        Bundle args = new Bundle();
        args.putString(ARG_SOURCE, source);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogScheduleActionBinding binding = DialogScheduleActionBinding.inflate(inflater, container, false);
        // Edit and delete need both the matching mode and the matching item type. That is why the
        // casts in their click handlers only run on buttons that are visible.
        boolean availability = mode == MODE_AVAILABILITY && scheduleItem instanceof Availability;
        boolean unavailability = mode == MODE_SCHEDULED_UNAVAILABILITY && scheduleItem instanceof Unavailability;

        // For example, with MODE_AVAILABILITY and fromFab false, the visible buttons are book, add
        // unavailability, edit and delete availability, and cancel. With
        // MODE_SCHEDULED_UNAVAILABILITY, they are edit and delete unavailability and cancel, plus
        // add availability only if fromFab is set.
        binding.bookAppointmentButton.setVisibility(mode == MODE_SCHEDULED_UNAVAILABILITY ? View.GONE : View.VISIBLE);
        binding.addAvailabilityButton.setVisibility(mode == MODE_EMPTY_SLOT || fromFab ? View.VISIBLE : View.GONE);
        binding.addUnavailabilityButton.setVisibility(mode == MODE_SCHEDULED_UNAVAILABILITY ? View.GONE : View.VISIBLE);
        binding.editAvailabilityButton.setVisibility(availability ? View.VISIBLE : View.GONE);
        binding.deleteAvailabilityButton.setVisibility(availability ? View.VISIBLE : View.GONE);
        binding.editUnavailabilityButton.setVisibility(unavailability ? View.VISIBLE : View.GONE);
        binding.deleteUnavailabilityButton.setVisibility(unavailability ? View.VISIBLE : View.GONE);

        binding.bookAppointmentButton.setOnClickListener(v -> bookAppointment());
        binding.addAvailabilityButton.setOnClickListener(v -> openAvailability(false, false));
        binding.addUnavailabilityButton.setOnClickListener(v -> openAvailability(true, false));
        binding.editAvailabilityButton.setOnClickListener(v -> {
            // The item is stored through Availability.putAvailability before the edit screen
            // opens.
            Availability.putAvailability((Availability) scheduleItem);
            openAvailability(false, true);
        });
        binding.editUnavailabilityButton.setOnClickListener(v -> {
            Unavailability.putUnavailability((Unavailability) scheduleItem);
            openAvailability(true, true);
        });
        binding.deleteAvailabilityButton.setOnClickListener(v -> delete(((Availability) scheduleItem).isRecurring()));
        binding.deleteUnavailabilityButton.setOnClickListener(v -> delete(((Unavailability) scheduleItem).isRecurring()));
        binding.cancelButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (hideCalendarSelectionCallback != null) {
            hideCalendarSelectionCallback.run();
        }
    }

    /**
     * Lazily defaults to now with the minute set to 0, caching the result in time. The seconds are
     * left as they were, so 10:47:12 becomes 10:00:12.
     */
    private Time getStartTime() {
        if (time == null) {
            time = new Time();
            time.setToNow();
            time.minute = 0;
        }
        return time;
    }

    private void bookAppointment() {
        Intent intent = new Intent(requireActivity(), BookAppointmentActivity.class);
        // Sent as text. For example, 9:00 ends in "09:00".
        intent.putExtra("StartTime", getStartTime().format("%Y-%m-%d %H:%M"));
        intent.putExtra("StaffID", staffID);
        intent.putExtra("Source", requireArguments().getString(ARG_SOURCE));
        // Started on the activity, so the result arrives at the activity under
        // APPOINTMENT_REQUEST_CODE rather than at this fragment, which is dismissed right after.
        requireActivity().startActivityForResult(intent, CalendarActivity.APPOINTMENT_REQUEST_CODE);
        dismiss();
    }

    private void openAvailability(boolean isUnavailability, boolean edit) {
        Intent intent = AddAvailabilityActivity.newIntent(requireActivity(), staffID,
                getStartTime().toMillis(true), isUnavailability, edit);
        requireActivity().startActivityForResult(intent, CalendarActivity.AVAILABILITY_REQUEST_CODE);
        dismiss();
    }

    /**
     * A series asks first whether to delete only this day, this day and the following ones, or
     * the whole series; a single item goes straight to the confirmation.
     */
    private void delete(boolean recurring) {
        // A non-recurring item skips the choice dialog and confirms with the delete-all mode.
        if (!recurring) {
            confirmDelete(DeleteConfirmationDialog::setDeleteAll);
            return;
        }
        DialogAvailabilityActionBinding choice = DialogAvailabilityActionBinding.inflate(getLayoutInflater());
        // Shows the start time as hours and minutes, for example "14:00".
        choice.recurringTime.setText(getStartTime().format("%H:%M"));
        AlertDialog dialog = new AlertDialog.Builder(requireContext()).setView(choice.getRoot()).create();
        choice.onlyThisButton.setOnClickListener(v -> {
            dialog.dismiss();
            confirmDelete(DeleteConfirmationDialog::setDeleteOnlyThis);
        });
        choice.allFollowingButton.setOnClickListener(v -> {
            dialog.dismiss();
            confirmDelete(DeleteConfirmationDialog::setDeleteGoingForward);
        });
        choice.pastAndFutureButton.setOnClickListener(v -> {
            dialog.dismiss();
            confirmDelete(DeleteConfirmationDialog::setDeleteAll);
        });
        choice.cancelButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Picks which delete-scope setter runs on the confirmation dialog.
     */
    private interface DeleteMode {
        void apply(DeleteConfirmationDialog dialog);
    }

    private void confirmDelete(DeleteMode mode) {
        // Item, time and refresh callback are set before the mode. The confirmation is shown
        // through the activity's fragment manager with no tag, and then this dialog closes.
        DeleteConfirmationDialog confirmation = new DeleteConfirmationDialog();
        confirmation.setScheduleItem(scheduleItem);
        confirmation.setTime(getStartTime());
        confirmation.setRefreshRunnable(refreshRunnable);
        mode.apply(confirmation);
        confirmation.show(requireActivity().getSupportFragmentManager(), null);
        dismiss();
    }

    public void setScheduleItem(ScheduleItem scheduleItem) {
        this.scheduleItem = scheduleItem;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public void setStaffID(String staffID) {
        this.staffID = staffID;
    }

    public void setIsAvailability() {
        mode = MODE_AVAILABILITY;
    }

    /**
     * Selects the empty-slot layout: book, add availability and add unavailability.
     */
    public void setIsUnavailability() {
        mode = MODE_EMPTY_SLOT;
    }

    public void setIsScheduledUnavailability() {
        mode = MODE_SCHEDULED_UNAVAILABILITY;
    }

    public void setFromFab(boolean fromFab) {
        this.fromFab = fromFab;
    }

    /**
     * Overwrites any time from setTime. The minute is set to 0, so a calendar at 14:35 gives
     * 14:00.
     */
    public void setCurrentDate(Calendar currentDate) {
        Time start = new Time();
        start.set(currentDate.getTimeInMillis());
        start.minute = 0;
        this.time = start;
    }

    public void setHideCalendarSelectionCallback(Runnable hideCalendarSelectionCallback) {
        this.hideCalendarSelectionCallback = hideCalendarSelectionCallback;
    }

    public void setRefreshRunnable(CalendarActivity.CalendarRefresh refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }
}
