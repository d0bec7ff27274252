package com.galrelor.express.ui.activities;

import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.GlobalEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.ui.fragments.ForceUpdateFragment;
import com.galrelor.express.util.SharedPrefsUtils;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.arch.events.MobileAppVersionRepositoryEvents;
import com.galrelor.mbbizsdk.repositories.MobileAppVersionRepository;

import java.util.Calendar;

import timber.log.Timber;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

/**
 * Base that checks the app and OS versions on each resume, at most once per 12 hours, except from
 * the splash screen.
 */
public abstract class VersionCheckActivity extends RetainNonConfigBaseActivity {

    /**
     * Shared across every activity because it is static. Each outcome handler sets it.
     */
    public static boolean updateAvailable = false;

    /**
     * 12 h × 60 min × 60 s × 1000 ms = 43,200,000 ms.
     */
    private static final long TIME_BETWEEN_VERSION_CHECK = 43_200_000; // 12 hours in milis

    protected void appUpgradeAvailable(MobileAppVersionRepositoryEvents.MobileAppVersionUpgradeAvailableEvent event) {
        updateAvailable = true;
        BusProvider.getInstance().post(new GlobalEvents.TextSnackbarEvent(getString(R.string.software_update_subtitle)));

        resetVersionCheckTime();
    }

    protected void appVersionUpToDate(MobileAppVersionRepositoryEvents.MobileAppVersionUpToDateEvent installedVersion) {
        updateAvailable = false;

        resetVersionCheckTime();
    }

    protected void checkAppVersion() {
        // If onResume is called from the splash activity,
        // then the version check logic is allowed to run
        if (!(this instanceof SplashActivity)) {
            // If we have passed the check for version, don't check again until the allowed time has passed
            if (recentlyPassedVersionCheck()) {
                return;
            }
        }

        Timber.i("Checking if app version retired");
        MobileAppVersionRepository mobileAppVersionRepository =
                new MobileAppVersionRepository(this.getApplicationContext());

        // The result comes back as a bus event. This activity must already be registered, which
        // onResume does first.
        mobileAppVersionRepository.checkMobileAppVersionsWithoutPinning();
    }

    protected void doOnPauseUnregister() {
        BusProvider.getInstance().unregister(this);
    }

    protected void ifAppVersionRetired(MobileAppVersionRepositoryEvents.MobileAppVersionUpgradeNeededEvent appVersionUpgradeNeededEvent) {
        updateAvailable = true;
        Timber.tag("VersionCheck").d("Version Retired, Forcing User Update...");
        final ForceUpdateFragment forceUpdateFragment = ForceUpdateFragment.newInstance();
        // The content view is replaced, so the retired version leaves the user nothing but the
        // update screen.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, forceUpdateFragment).commit();
    }

    protected void ifOSVersionRetired(MobileAppVersionRepositoryEvents.MobileOSVersionUpgradeNeededEvent osVersionUpgradeNeededEvent) {
        updateAvailable = false;
        Timber.tag("VersionCheck").d("OS Retired, Forcing User Update...");
        final ForceUpdateFragment forceUpdateFragment = ForceUpdateFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, forceUpdateFragment).commit();
    }

    /**
     * The check time is not reset on failure, so the next resume tries again instead of waiting 12
     * hours.
     */
    protected void mobileAppVersionCheckFailed(MobileAppVersionRepositoryEvents.MobileAppVersionVolleyErrorEvent volleyErrorEvent) {
        updateAvailable = false;
        Timber.i("Network Error with mobileAppVersionRepository.checkMobileAppVersionsWithoutPinning");
        Lumber.logEntry(new BreadcrumbLog("Failed version: Network Error with mobileAppVersionRepository.checkMobileAppVersionsWithoutPinning"));
        // A placeholder exception is logged when the event carries no error, so the breadcrumb is
        // never lost.
        if (volleyErrorEvent.getError() != null) {
            Lumber.logEntry(new BreadcrumbError(volleyErrorEvent.getError()));
        } else {
            Lumber.logEntry(new BreadcrumbError(new RuntimeException("networkErrorDuringVersionCheck")));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        doOnPauseUnregister();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration comes before checkAppVersion so a fast reply is not missed. onPause
        // unregisters.
        BusProvider.getInstance().register(this);

        checkAppVersion();
    }

    protected void osUpgradeAvailable(MobileAppVersionRepositoryEvents.MobileOSVersionUpgradeAvailableEvent event) {
        updateAvailable = false;
        BusProvider.getInstance().post(new GlobalEvents.TextSnackbarEvent(getString(R.string.os_update_available_text)));

        resetVersionCheckTime();
    }

    private boolean recentlyPassedVersionCheck() {
        // A missing value defaults to 0, which is always older than 12 hours, so the first launch
        // checks.
        long previousVersionCheckTime = SharedPrefsUtils.getAppInstance().getLong("last_version_check", 0);
        return Calendar.getInstance().getTimeInMillis() - previousVersionCheckTime < TIME_BETWEEN_VERSION_CHECK;
    }

    private void resetVersionCheckTime() {
        long newVersionCheckTime = Calendar.getInstance().getTimeInMillis();
        SharedPrefsUtils.getAppInstance().edit().putLong("last_version_check", newVersionCheckTime).apply();
    }
}
