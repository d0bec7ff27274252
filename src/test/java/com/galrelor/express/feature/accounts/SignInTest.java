package com.galrelor.express.feature.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.galrelor.express.AppStart;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.activities.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Sign in from the start: pick the business, sign in through the web (OIDC) flow, land on the
 * calendar; the next start restores that session.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void signsInToTheChosenBusiness() throws Exception {
        Intent calendar = AppStart.signIn();
        assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
    }

    @Test
    public void nextStartRestoresTheSession() throws Exception {
        AppStart.signIn();
        AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Activity login = AppStart.launch(AppStart.nextStartedActivity(20_000));
        assertEquals(LoginActivity.class, login.getClass());
        Intent next = AppStart.nextStartedActivity(20_000);
        assertNotNull("the saved session did not go on", next);
        assertEquals(CalendarActivity.class.getName(), next.getComponent().getClassName());
    }
}
