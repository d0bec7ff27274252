/*
 * Checks that a start from SplashActivity hands off to sign-in. The splash must start
 * LoginActivity and finish itself; that intent is then launched, and the sign-in title and a
 * visible, enabled Next button are checked. A backend runs for the whole test and is stopped in
 * finally, even when an assertion fails.
 */
package com.galrelor.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.galrelor.express.feature.accounts.LoginActivity;
import com.galrelor.express.ui.activities.SplashActivity;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsFromSplashAndShowsSignIn() throws Exception {
        BackendServer backend = AppStart.startBackend();
        try {
            startAndSignIn();
        } finally {
            backend.stop();
        }
    }

    private void startAndSignIn() throws Exception {
        Activity splash = AppStart.launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));

        Intent next = AppStart.nextStartedActivity(20_000);
        assertNotNull("SplashActivity started no activity", next);
        // Compares class names, because the started intent names its component rather than holding
        // a class.
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity login = AppStart.launch(next);
        // getTitle returns a CharSequence, so it is turned into a String before the comparison.
        assertEquals(login.getString(R.string.sign_in_to_your_business_title), login.getTitle().toString());
        assertTrue(login.findViewById(R.id.nextButton).isShown());
        assertTrue(login.findViewById(R.id.nextButton).isEnabled());
    }
}
