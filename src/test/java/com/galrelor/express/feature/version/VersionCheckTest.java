package com.galrelor.express.feature.version;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.galrelor.express.AppStart;
import com.galrelor.express.ui.activities.SplashActivity;
import com.galrelor.express.ui.fragments.ForceUpdateFragment;
import com.galrelor.express.util.SharedPrefsUtils;
import com.google.gson.JsonObject;

import backend.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The version check: the start checks the installed version (7.34.0, current) and notes when; for
 * the next 12 hours screens do not check again; once due, a retired version gets the forced-update
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    private static final long HOURS_13 = 13 * 60 * 60 * 1000L;

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void checksTwiceADayAndForcesTheUpdateOfARetiredVersion() throws Exception {
        AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        ActivityController<? extends Activity> login = AppStart.controller(AppStart.nextStartedActivity(20_000));
        long checked = AppStart.waitFor(() -> {
            long at = SharedPrefsUtils.getAppInstance().getLong("last_version_check", 0);
            return at > 0 ? at : null;
        });

        // The installed version is retired from now on; within 12 hours no screen asks.
        for (JsonObject version : backend.store().all("mobileAppVersions")) {
            if ("7.34.0".equals(Store.str(version, "Version"))) {
                version.addProperty("Status", "Retired");
            }
        }
        login.pause().resume();
        Thread.sleep(1_000);
        AppStart.waitFor(() -> true);
        assertNull(forceUpdate(login.get()));

        // Once the last check is older than 12 hours, the next screen to resume checks.
        SharedPrefsUtils.getAppInstance().edit().putLong("last_version_check", checked - HOURS_13).commit();
        login.pause().resume();
        assertTrue(AppStart.waitFor(() -> forceUpdate(login.get())).isAdded());
    }

    private static ForceUpdateFragment forceUpdate(Activity activity) {
        return (ForceUpdateFragment) ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ForceUpdateFragment).findFirst().orElse(null);
    }
}
