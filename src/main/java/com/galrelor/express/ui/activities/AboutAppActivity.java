/*
 * Shows the About screen: version text, an update link, and links to the privacy policy, the
 * service agreement and the software licences. The update link is shown or hidden from the static
 * VersionCheckActivity.updateAvailable flag. That flag is read in onCreate and again whenever one
 * of the version-check handlers inherited from BaseActivity fires, except the up-to-date handler.
 * Each handler calls its super implementation before refreshing.
 */
package com.galrelor.express.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.galrelor.express.R;
import com.galrelor.express.ui.fragments.ForceUpdateFragment;
import com.galrelor.mbbizsdk.arch.events.MobileAppVersionRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

public class AboutAppActivity extends BaseActivity {

    private static final String SERVICE_AGREEMENT_URL = "https://vendor.example/legal/terms-of-service";

    private TextView appVersion;
    private TextView updateVersion;

    IMBOConfig config;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        config = SDKMBOConfigProvider.getInstance();
        setContentView(R.layout.activity_about_app);

        // These lookups go through the container view and come after setContentView.
        appVersion = container.findViewById(R.id.app_version);
        updateVersion = container.findViewById(R.id.app_version_update);
        updateVersion.setOnClickListener(v -> {
            final String appPackageName = getPackageName();
            // Tries the store app's market: link first; if no activity handles it, startActivity
            // throws ActivityNotFoundException and the same package page opens as a web address
            // instead.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        });

        checkUpdate();

    }

    public void onPrivacyPolicyClicked(View v) {
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_VIEW);
        // Adds the BROWSABLE category, so only activities that accept links launched from a
        // browser match.
        myIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        myIntent.setData(Uri.parse(getString(R.string.privacy_policy_url)));
        startActivity(myIntent);
    }

    public void onServiceAgreementClicked(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SERVICE_AGREEMENT_URL)));
    }

    public void onSoftwareLicenseClicked(View v) {
        Intent intent = new Intent(getApplicationContext(), OssLicensesMenuActivity.class);
        // The licence list activity receives the localized title as its "title" extra.
        intent.putExtra("title", getString(R.string.software_license));
        startActivity(intent);
    }

    private void checkUpdate() {
        // Everything is guarded on updateVersion, so the version text is also left unset if that
        // view was not found.
        if (updateVersion != null) {
            // The version name and code are fixed literals formatted into the app_version string,
            // not read from package info.
            appVersion.setText(getString(R.string.app_version, "7.34.0", String.valueOf(7340000)));

            // The flag is static state shared through VersionCheckActivity; true shows the update
            // link, and false removes it from the layout with GONE.
            if (VersionCheckActivity.updateAvailable == true) {
                updateVersion.setVisibility(View.VISIBLE);
            }
            else {
                updateVersion.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces whatever is in the android.R.id.content view with a new ForceUpdateFragment.
     */
    private void onForceUpdateClicked(View view) {
        ForceUpdateFragment forceUpdateFragment = ForceUpdateFragment.newInstance();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(android.R.id.content,forceUpdateFragment)
                .commit();
    }

    @Override
    protected void appUpgradeAvailable(MobileAppVersionRepositoryEvents.MobileAppVersionUpgradeAvailableEvent appUpgradeAvailableCheckEvent) {
        super.appUpgradeAvailable(appUpgradeAvailableCheckEvent);
        checkUpdate();
    }

    @Override
    protected void appVersionUpToDate(MobileAppVersionRepositoryEvents.MobileAppVersionUpToDateEvent appUpToDateCheckEvent) {
        // Unlike the other handlers, this one leaves the update link as it is.
        super.appVersionUpToDate(appUpToDateCheckEvent);
    }

    @Override
    protected void ifAppVersionRetired(MobileAppVersionRepositoryEvents.MobileAppVersionUpgradeNeededEvent appUpgradeCheckEvent) {
        super.ifAppVersionRetired(appUpgradeCheckEvent);
        checkUpdate();
    }

    @Override
    protected void ifOSVersionRetired(MobileAppVersionRepositoryEvents.MobileOSVersionUpgradeNeededEvent osUpgradeCheckEvent) {
        super.ifOSVersionRetired(osUpgradeCheckEvent);
        checkUpdate();
    }

    @Override
    protected void mobileAppVersionCheckFailed(MobileAppVersionRepositoryEvents.MobileAppVersionVolleyErrorEvent appVersionCheckFailedEvent) {
        super.mobileAppVersionCheckFailed(appVersionCheckFailedEvent);
        checkUpdate();
    }

    @Override
    protected void osUpgradeAvailable(MobileAppVersionRepositoryEvents.MobileOSVersionUpgradeAvailableEvent osUpgradeAvailableCheckEvent) {
        super.osUpgradeAvailable(osUpgradeAvailableCheckEvent);
        checkUpdate();
    }
}
