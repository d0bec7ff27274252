/*
 * Checks that the Calendar subscription entry in settings shows the signed-in staff member's .ics
 * address: a click on the preference makes the app obtain a subscription from the backend, whose
 * stored record then supplies the id the expected URL is built from.
 */
package com.galrelor.express.feature.externalcalendar;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.galrelor.express.feature.settings.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings -> Calendar subscription: the signed-in staff member's calendar (.ics) URL, from
 * the subscription id the calendar service gives for their site, staff id and location.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalCalendarTest {

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void settingsShowTheCalendarSubscriptionUrl() throws Exception {
        AppStart.signIn();
        FragmentActivity settings = Robolectric.setupActivity(SettingsActivity.class);

        // The cast assumes fragment_container holds a PreferenceFragmentCompat.
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        Preference item = list.findPreference("calendar_subscription");
        item.performClick();
        // waitFor repeats the lambda until it returns a non-null value, so a null summary means
        // the URL has not arrived yet.
        String url = AppStart.waitFor(() -> item.getSummary() == null ? null : item.getSummary().toString());
        String id = backend.store().all("calendarSubscriptions").get(0).get("subscriptionId").getAsString();
        assertEquals("100000001", backend.store().all("calendarSubscriptions").get(0).get("staffId").getAsString());
        // The expected URL is the calendars path, then the stored id, then .ics; for example, id
        // abc gives .../calendars/abc.ics.
        assertEquals("http://127.0.0.1:18080/extcal/v1/calendars/" + id + ".ics", url);
    }
}
