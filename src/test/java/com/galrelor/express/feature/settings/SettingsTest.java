/*
 * Drives the notification settings through the real screens and checks the result in two places:
 * the backend's saved record and the reopened screen. openPushNotifications goes from the calendar
 * through More and Settings, clicks the push notifications entry, and polls until that screen's
 * fragment is showing. Each wait passes a condition that returns null until it holds, so boolean
 * checks are written as "? true : null". The test needs this order: first see the defaults, then
 * switch two off and Apply, then wait for the save, then reopen.
 */
package com.galrelor.express.feature.settings;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * More -> Settings -> Notifications: the nine appointment switches start on (nothing saved yet);
 * two turned off and Apply register this device for the other seven and save the choice, which
 * the screen shows when opened again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * These are the categories behind the created and canceled switches; after Apply, the saved
     * list must contain neither.
     */
    private static final String CREATED = "mbl.scheduling.appointments.v1.bookingcreated";
    private static final String CANCELED = "mbl.scheduling.appointments.v1.bookingcanceled";

    /**
     * Supplies the backend whose store() the test reads after Apply.
     */
    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void notificationSettingsApplyAndStaySaved() throws Exception {
        Activity calendar = AppStart.launch(AppStart.signIn());
        Fragment push = openPushNotifications(calendar);
        CompoundButton created = push.requireView().findViewById(R.id.appointment_bookings_created_switch);
        CompoundButton canceled = push.requireView().findViewById(R.id.appointment_bookings_canceled_switch);
        // With nothing saved, both switches start on; the test waits for that before it changes
        // anything.
        assertTrue(AppStart.waitFor(() -> created.isChecked() && canceled.isChecked() ? true : null));

        created.setChecked(false);
        canceled.setChecked(false);
        push.requireView().findViewById(R.id.apply_setting_button).performClick();
        // Waits for exactly one device record holding 7 categories: the 9 switches minus the 2
        // turned off.
        JsonArray categories = AppStart.waitFor(() -> {
            List<JsonObject> users = backend.store().all("mobileUsers");
            return users.size() == 1 && users.get(0).getAsJsonArray("includedCategories").size() == 7
                    ? users.get(0).getAsJsonArray("includedCategories") : null;
        });
        // The array's JSON text holds each category as a quoted string, so a plain substring check
        // finds any leftover.
        assertFalse(categories.toString().contains(CREATED) || categories.toString().contains(CANCELED));
        // A successful Apply closes the settings screen.
        assertTrue(AppStart.waitFor(() -> push.requireActivity().isFinishing() ? true : null));

        // Opened again, the two are off and the others on.
        Fragment again = openPushNotifications(calendar);
        // The updated switch was never touched, so seeing it on shows that the reopened screen has
        // loaded the saved choice; only then do the two off switches prove anything.
        CompoundButton updated = again.requireView().findViewById(R.id.appointment_bookings_updated_switch);
        assertTrue(AppStart.waitFor(() -> updated.isChecked() ? true : null));
        assertFalse(again.requireView().<CompoundButton>findViewById(R.id.appointment_bookings_created_switch).isChecked());
        assertFalse(again.requireView().<CompoundButton>findViewById(R.id.appointment_bookings_canceled_switch).isChecked());
    }

    /** More -> Settings -> Push notifications, shown. */
    private static Fragment openPushNotifications(Activity calendar) throws Exception {
        // Each call opens Settings again from More, so the second visit starts from a fresh
        // screen.
        SettingsActivity settings = (SettingsActivity) AppStart.openFromMore(calendar, R.id.settings_button, SettingsActivity.class).get();
        PreferenceFragmentCompat list = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        list.findPreference("push_notifications").performClick();
        return AppStart.waitFor(() -> {
            Fragment f = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // The fragment must be the right type and must also have a view, because callers call
            // requireView() right away, and that throws before the view exists.
            return f instanceof PushNotificationsFragment && f.getView() != null ? f : null;
        });
    }
}
