package com.galrelor.express.feature.iprestriction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.galrelor.express.feature.accounts.LoginActivity;
import com.galrelor.express.ui.dialogs.SelectLocationDialogFragment;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * More -> Change location: the picker lists the staff's locations and, for staff without an IP
 * restriction, the one chosen becomes the session's location at once. Staff with an IP restriction
 * are checked against the address each location allows: a refused location is not taken, and a
 * session whose location stops allowing the device's address is signed out when the app returns.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLocationTest {

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void chosenLocationBecomesTheSessionLocation() throws Exception {
        Activity calendar = AppStart.launch(AppStart.signIn());
        View change = AppStart.moreEntry(calendar, R.id.change_location_button);
        String before = SDKMBOConfigProvider.getInstance().getLocation().getId();
        change.performClick();
        ListView choices = choose(calendar, before);
        String chosen = ((Location) choices.getItemAtPosition(choices.getCheckedItemPosition())).getId();
        AppStart.waitFor(() -> chosen.equals(SDKMBOConfigProvider.getInstance().getLocation().getId()) ? true : null);
        assertEquals(chosen, SDKMBOConfigProvider.getInstance().getLocation().getId());

        // Later tests in this JVM share the session: it goes back to the first location.
        for (int i = 0; i < choices.getCount(); i++) {
            Location location = (Location) choices.getItemAtPosition(i);
            if (location.getId().equals(before)) {
                SDKMBOConfigProvider.getInstance().setLocation(location);
                SDKMBOConfigProvider.getInstance().saveSession();
            }
        }
    }

    @Test
    public void restrictedStaffAreKeptToAllowedLocationsAndSignedOutWhenRefused() throws Exception {
        // Sam works under an IP restriction: Downtown (1) allows this device's address, Westside (2) does not.
        ActivityController<? extends Activity> app = AppStart.controller(AppStart.signIn("sam"));
        Activity calendar = app.get();
        assertEquals("1", SDKMBOConfigProvider.getInstance().getLocation().getId());
        AppStart.moreEntry(calendar, R.id.change_location_button).performClick();
        ListView choices = choose(calendar, "1");
        assertEquals("2", ((Location) choices.getItemAtPosition(choices.getCheckedItemPosition())).getId());
        AppStart.waitFor(() -> SDKMBOConfigProvider.getInstance().getStaff().getIpRestrictionStatus() == IpRestrictionStatus.RESTRICTED ? true : null);
        assertEquals("1", SDKMBOConfigProvider.getInstance().getLocation().getId());

        // Downtown now allows only its office network; the app goes to the background and comes back.
        JsonArray office = new JsonArray();
        office.add("192.0.2.11");
        backend.store().find("locations", "ID", "1").add("_allowedIps", office);
        app.pause().stop();
        // The process goes to the background (the system's part; Robolectric does not track it).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        assertEquals(IpRestrictionStatus.VERIFICATION_REQUIRED, SDKMBOConfigProvider.getInstance().getStaff().getIpRestrictionStatus());
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        app.restart().resume();

        Intent login = AppStart.nextStartedActivityOf(LoginActivity.class, 20_000);
        assertNotNull(login);
        assertTrue(login.getBooleanExtra("ARG_IP_RESTRICTED", false));
        assertTrue(calendar.isFinishing());
        assertNull(SessionDB.getLastUsedValidSession());
    }

    /** Picks, in the location picker the calendar shows, a location other than current; returns its list. */
    private static ListView choose(Activity calendar, String current) throws Exception {
        DialogFragment picker = AppStart.waitFor(() -> {
            for (Fragment tab : ((FragmentActivity) calendar).getSupportFragmentManager().getFragments()) {
                Fragment found = tab.getChildFragmentManager().findFragmentByTag("SelectLocationDialogFragment");
                if (found instanceof SelectLocationDialogFragment && ((DialogFragment) found).getDialog() != null) {
                    return (DialogFragment) found;
                }
            }
            return null;
        });
        ListView choices = picker.getDialog().findViewById(R.id.chooser);
        int other = -1;
        for (int i = 0; i < choices.getCount(); i++) {
            if (!((Location) choices.getItemAtPosition(i)).getId().equals(current)) {
                other = i;
            }
        }
        choices.setItemChecked(other, true);
        picker.getDialog().findViewById(R.id.submit).performClick();
        return choices;
    }
}
