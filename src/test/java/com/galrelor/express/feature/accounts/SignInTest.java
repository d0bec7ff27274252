package com.galrelor.express.feature.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.activities.SelectBusinessActivity;
import com.galrelor.express.ui.activities.SplashActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign in from the start: pick the business, sign in through the web (OIDC) flow, land on the calendar. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signsInToTheChosenBusiness() throws Exception {
        BackendServer backend = AppStart.startBackend();
        try {
            Intent calendar = AppStart.signIn();
            assertEquals(CalendarActivity.class.getName(), calendar.getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }
}
