/*
 * First link of a two-request chain on AddAvailabilityActivity. When the earlier request
 * completes, it adds availability from the activity's current form values, and passes an
 * UpdateAvailabilityListener that wraps this object as the next listener. That listener later
 * reads this object's activity and date fields. Any error goes straight to the activity's
 * onErrorResponse.
 */
package com.galrelor.express.ui.activities;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;

import java.util.Calendar;
import java.util.HashMap;

class CreateAvailabilityListener implements AppointmentRepository.AvailabilityCompletionListener {

    final AddAvailabilityActivity activity;
    final Calendar startDate;
    final Calendar endDate;

    CreateAvailabilityListener(AddAvailabilityActivity activity, Calendar startDate, Calendar endDate) {
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * The response map is ignored. This request uses the activity's own startDate and endDate,
     * while the copies held here are left for the next step.
     */
    @Override
    public void onAvailabilityCompletion(HashMap response) {
        // Add staff availability
        activity.appointmentRepo.addAvailability((Location) activity.binding.locationSpinner.getSelectedItem()
                , activity.staff
                , activity.selectedPrograms
                , activity.startDate
                , activity.endDate
                , activity.daysOfWeek
                , AddAvailabilityActivity.PublicDisplayOptions.getApiName((AddAvailabilityActivity.PublicDisplayOptions) activity.binding.publicDisplaySpinner.getSelectedItem())
                , new UpdateAvailabilityListener(this));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onErrorResponse(error);
    }
}
