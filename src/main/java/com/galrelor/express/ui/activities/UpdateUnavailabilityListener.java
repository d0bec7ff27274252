/*
 * Last step after CreateUnavailabilityListener. It adds unavailability again from the staff, days,
 * description and public display of the activity's oldUnavailability, using the dates that
 * listener captured. The activity itself receives the final result.
 */
package com.galrelor.express.ui.activities;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;

import java.util.HashMap;

class UpdateUnavailabilityListener implements AppointmentRepository.AvailabilityCompletionListener {

    final CreateUnavailabilityListener listener;

    UpdateUnavailabilityListener(CreateUnavailabilityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAvailabilityCompletion(HashMap response) {
        // Add staff unavailability
        listener.activity.appointmentRepo.addUnavailability(listener.activity.oldUnavailability.getStaff(),
                listener.startDate,
                listener.endDate,
                listener.activity.oldUnavailability.getAvailableDays().getIntList(),
                listener.activity.oldUnavailability.getDescription(),
                listener.activity.oldUnavailability.getPublicDisplay().getName(),
                listener.activity);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // On failure, the activity's unavailability is restored first and then the error is
        // reported.
        listener.activity.restoreUnavailability();
        listener.activity.onErrorResponse(error);
    }
}
