package com.galrelor.express.feature.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * More -> Settings -> Notifications: the nine appointment switches start on (nothing saved yet);
 * Apply registers the choice for this device, and without a push token from the device it offers
 * to retry, saving nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void notificationSettingsApplyOrOfferRetry() throws Exception {
        SettingsActivity settings = AppStart.openFromMore(R.id.settings_button, SettingsActivity.class);

        PreferenceFragmentCompat list = (PreferenceFragmentCompat) settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        list.findPreference("push_notifications").performClick();
        Fragment push = AppStart.waitFor(() -> {
            Fragment f = settings.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return f instanceof PushNotificationsFragment && f.getView() != null ? f : null;
        });
        CompoundButton created = push.requireView().findViewById(R.id.appointment_bookings_created_switch);
        assertTrue(AppStart.waitFor(() -> created.isChecked() ? true : null));

        created.setChecked(false);
        push.requireView().findViewById(R.id.apply_setting_button).performClick();
        TextView retry = AppStart.waitFor(() -> settings.<TextView>findViewById(com.google.android.material.R.id.snackbar_action));
        assertEquals(settings.getString(R.string.retry), retry.getText().toString());
        assertTrue(backend.store().all("mobileUsers").isEmpty());
    }
}
