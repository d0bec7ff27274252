package com.galrelor.express.feature.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.galrelor.express.feature.login.domain.usecase.GetScope;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.activities.SplashActivity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import net.openid.appauth.AuthorizationManagementActivity;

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

    @Test
    public void aSignInPageClosedWithoutAResultOffersNextAgain() throws Exception {
        AppStart.signIn();
        // Adding an account: the sign-in form waits for Next, which opens the web sign-in page.
        Activity login = AppStart.launch(LoginActivity.newInstance(RuntimeEnvironment.getApplication(), false, true, false, false));
        View next = AppStart.waitFor(() -> {
            View button = login.findViewById(R.id.nextButton);
            return button != null && button.isShown() && button.isEnabled() ? button : null;
        });
        next.performClick();
        Intent page = AppStart.nextStartedActivityOf(AuthorizationManagementActivity.class, 10_000);
        // The page ends with no result data (as when the system closes it): the form offers Next again.
        shadowOf(login).receiveResult(page, Activity.RESULT_CANCELED, null);
        AppStart.waitFor(() -> next.isShown() && next.isEnabled() ? true : null);
    }

    @Test
    public void readsTheScopesOfATokenInTheUrlSafeAlphabet() {
        // Token segments are base64url; this payload's has a '_' (from the name's 'ë').
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        String token = url.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + url.encodeToString("{\"sub\":\"100000001\",\"name\":\"Zo\u00eb\",\"scope\":[\"openid\",\"Lorrenor.Clients\"]}".getBytes(StandardCharsets.UTF_8)) + ".sig";
        assertEquals(Arrays.asList("openid", "Lorrenor.Clients"), new GetScope().invoke(token));
    }
}
