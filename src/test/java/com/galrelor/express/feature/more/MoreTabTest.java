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
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The More tab, reached from the calendar once signed in: each entry opens its screen (Support's About its entries), the site link the site. */
@RunWith(RobolectricTestRunner.class)
public class MoreTabTest {

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void moreTabOpensItsScreensAndTheSite() throws Exception {
        Activity calendar = AppStart.launch(AppStart.signIn());
        AppStart.moreEntry(calendar, R.id.settings_button);

        assertEquals(SettingsActivity.class, opened(calendar, R.id.settings_button).getClass());
        Activity support = opened(calendar, R.id.support_button);
        assertEquals(SupportActivity.class, support.getClass());
        assertEquals(FeedbackActivity.class, opened(calendar, R.id.feedback_button).getClass());
        Activity shareHub = opened(calendar, R.id.share_button);
        assertEquals(ShareHubActivity.class, shareHub.getClass());

        // Share the app (its business tile): the link shared is made for this business location, with its site on the web.
        AppStart.tap(shareHub, shareHub.getString(R.string.item_share_tile_business));
        Intent chooser = AppStart.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String link = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        String location = SDKMBOConfigProvider.getInstance().getLocation().getMasterLocationId();
        assertTrue(link, link.contains("/location/" + location + "?") && link.contains("studioid%3D24601"));

        // Support -> About: each entry opens what it names.
        Activity about = opened(support, R.id.aboutAppButton);
        about.findViewById(R.id.privacyPolicyButton).performClick();
        assertEquals(about.getString(R.string.privacy_policy_url), AppStart.nextStartedActivity(5_000).getDataString());
        about.findViewById(R.id.serviceAgreementButton).performClick();
        assertTrue(AppStart.nextStartedActivity(5_000).getDataString().endsWith("/terms-of-service"));
        about.findViewById(R.id.softwareLicenseButton).performClick();
        assertEquals(OssLicensesMenuActivity.class.getName(), AppStart.nextStartedActivity(5_000).getComponent().getClassName());

        // The site link opens the business's site in the browser with a fresh single-use token.
        drainStarted();
        calendar.findViewById(R.id.my_lorrenor_site_button).performClick();
        Intent site = AppStart.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertTrue(site.getDataString(), site.getDataString().contains("singleUseToken=") && site.getDataString().contains("studioID=24601"));
    }

    private static Activity opened(Activity from, int button) throws Exception {
        drainStarted();
        from.findViewById(button).performClick();
        return AppStart.launch(AppStart.nextStartedActivity(5_000));
    }

    /** Forgets the screens started so far (the calendar asks for permissions at its start). */
    private static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }
}
