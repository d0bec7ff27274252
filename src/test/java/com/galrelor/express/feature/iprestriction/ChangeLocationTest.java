package com.galrelor.express.feature.iprestriction;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.galrelor.express.ui.dialogs.SelectLocationDialogFragment;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Location;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * More -> Change location: the picker lists the staff's locations and, for staff without an IP
 * restriction, the one chosen becomes the session's location at once.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLocationTest {

    private BackendServer backend;

    @Before
    public void startBackend() {
        backend = AppStart.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void chosenLocationBecomesTheSessionLocation() throws Exception {
        Activity calendar = AppStart.launch(AppStart.signIn());
        calendar.findViewById(R.id.navigation_more).performClick();
        View change = AppStart.waitFor(() -> calendar.<View>findViewById(R.id.change_location_button));
        String before = SDKMBOConfigProvider.getInstance().getLocation().getId();
        change.performClick();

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
            if (!((Location) choices.getItemAtPosition(i)).getId().equals(before)) {
                other = i;
            }
        }
        choices.setItemChecked(other, true);
        String chosen = ((Location) choices.getItemAtPosition(other)).getId();
        picker.getDialog().findViewById(R.id.submit).performClick();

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
}
