/*
 * Unavailability counterpart of the availability chain. When the earlier request completes, it
 * adds unavailability for the activity's staff, dates and days, with the typed description and the
 * chosen public display option. It chains to an UpdateUnavailabilityListener that wraps this
 * object. Errors go to the activity's onErrorResponse.
 */
package com.galrelor.express.ui.activities;

import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;

import java.util.Calendar;
import java.util.HashMap;

class CreateUnavailabilityListener implements AppointmentRepository.AvailabilityCompletionListener {

    final AddAvailabilityActivity activity;
    final Calendar startDate;
    final Calendar endDate;

    CreateUnavailabilityListener(AddAvailabilityActivity activity, Calendar startDate, Calendar endDate) {
        this.activity = activity;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /**
     * The response map is unused. This request reads the activity's dates, while this object's
     * startDate and endDate are left for UpdateUnavailabilityListener.
     */
    @Override
    public void onAvailabilityCompletion(HashMap response) {
        // Add staff Unavailability
        activity.appointmentRepo.addUnavailability(activity.staff, activity.startDate, activity.endDate,
                activity.daysOfWeek, activity.binding.descriptionEditText.getText().toString(),
                AddAvailabilityActivity.PublicDisplayOptions.getApiName((AddAvailabilityActivity.PublicDisplayOptions) activity.binding.publicDisplaySpinner.getSelectedItem()),
                new UpdateUnavailabilityListener(this));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.onErrorResponse(error);
    }
}
