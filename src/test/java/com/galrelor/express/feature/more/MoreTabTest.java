package com.galrelor.express.feature.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.galrelor.express.feature.feedback.FeedbackActivity;
import com.galrelor.express.feature.settings.SettingsActivity;
import com.galrelor.express.feature.share.ui.ShareHubActivity;
import com.galrelor.express.feature.support.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More tab, reached from the calendar once signed in: each entry opens its screen, the site link the site. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void moreTabOpensItsScreensAndTheSite() throws Exception {
        Activity calendar = AppStart.launch(AppStart.signIn());
        AppStart.moreEntry(calendar, R.id.settings_button);

        assertEquals(SettingsActivity.class.getName(), opened(calendar, R.id.settings_button));
        assertEquals(SupportActivity.class.getName(), opened(calendar, R.id.support_button));
        assertEquals(FeedbackActivity.class.getName(), opened(calendar, R.id.feedback_button));
        assertEquals(ShareHubActivity.class.getName(), opened(calendar, R.id.share_button));

        // The site link opens the business's site in the browser with a fresh single-use token.
        drainStarted();
        calendar.findViewById(R.id.my_lorrenor_site_button).performClick();
        Intent site = AppStart.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertTrue(site.getDataString(), site.getDataString().contains("singleUseToken=") && site.getDataString().contains("studioID=24601"));
    }

    private static String opened(Activity from, int button) throws Exception {
        drainStarted();
        from.findViewById(button).performClick();
        Intent next = AppStart.nextStartedActivity(5_000);
        AppStart.launch(next);
        return next.getComponent().getClassName();
    }

    /** Forgets the screens started so far (the calendar asks for permissions at its start). */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }
}
