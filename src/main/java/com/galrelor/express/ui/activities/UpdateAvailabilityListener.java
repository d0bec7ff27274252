/*
 * Last step after CreateAvailabilityListener. It adds availability again from the staff, programs,
 * days and public display of the activity's oldAvailability, using the dates that listener
 * captured and the current location choice. The activity itself receives the final result.
 */
package com.galrelor.express.ui.activities;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;

import java.util.HashMap;

class UpdateAvailabilityListener implements AppointmentRepository.AvailabilityCompletionListener {

    final CreateAvailabilityListener listener;

    UpdateAvailabilityListener(CreateAvailabilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAvailabilityCompletion(HashMap response) {
        // Add staff availability
        listener.activity.appointmentRepo.addAvailability(
                (Location) listener.activity.binding.locationSpinner.getSelectedItem(),
                listener.activity.oldAvailability.getStaff(),
                listener.activity.oldAvailability.getPrograms(),
                listener.startDate, listener.endDate,
                listener.activity.oldAvailability.getAvailableDays().getIntList(),
                listener.activity.oldAvailability.getPublicDisplay().getName(),
                listener.activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On failure, the activity's availability is restored first and then the error is
        // reported.
        listener.activity.restoreAvailability();
        listener.activity.onErrorResponse(error);
    }
}
