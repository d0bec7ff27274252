package com.galrelor.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import backend.BackendServer;

import com.galrelor.express.feature.accounts.LoginActivity;
import com.galrelor.express.ui.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 2: ExpressApplication starts (its Hilt graph built), its launcher SplashActivity hands on to the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSignIn() throws Exception {
        BackendServer backend = AppStart.startBackend();
        try {
            Context app = RuntimeEnvironment.getApplication();
            assertEquals(ExpressApplication.class, app.getClass());
            Activity splash = AppStart.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            assertEquals(SplashActivity.class, splash.getClass());

            Intent next = AppStart.nextStartedActivity(10_000);
            assertNotNull("SplashActivity started nothing", next);
            Activity login = AppStart.launch(next);
            assertEquals(LoginActivity.class, login.getClass());
            assertEquals(app.getString(R.string.sign_in_to_your_business_title), String.valueOf(login.getTitle()));
            assertEquals("LoginFragment", ((AppCompatActivity) login).getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName());
        } finally {
            backend.stop();
        }
    }
}
