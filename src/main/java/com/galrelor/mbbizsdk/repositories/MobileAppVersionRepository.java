package com.galrelor.mbbizsdk.repositories;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.toolbox.StringRequest;
import com.galrelor.mbbizsdk.arch.events.MobileAppVersionRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.models.rest.MobileAppVersion;
import com.galrelor.mbbizsdk.util.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Asks the REST API for the Android app versions and tells, as bus events, whether the installed one
 * is retired, has a newer one, or is current, and whether the device's Android version is below the
 * one recommended for it.
 */
public class MobileAppVersionRepository {
    static final String PLATFORM = "Android";
    static final String STATUS_RETIRED = "Retired";
    static final String STATUS_CURRENT = "Current";

    private final Context context;

    public MobileAppVersionRepository(Context context) {
        this.context = context;
    }

    /**
     * GET {api.restBaseUrl}mobileappversions?platform=Android on the plain REST queue (no
     * certificate pinning). Exactly one outcome event is posted.
     */
    public void checkMobileAppVersionsWithoutPinning() {
        String url = Utilities.getConfigValue("api.restBaseUrl") + "mobileappversions?platform=" + PLATFORM;
        RequestQueueProvider.getRestRequestQueue().add(new StringRequest(url,
                response -> {
                    List<MobileAppVersion> versions = new Gson().fromJson(response, new TypeToken<List<MobileAppVersion>>() { }.getType());
                    SDKBusProvider.getInstance().post(outcome(versions, installedVersion(), Build.VERSION.RELEASE));
                },
                error -> SDKBusProvider.getInstance().post(
                        new MobileAppVersionRepositoryEvents.MobileAppVersionVolleyErrorEvent(error, "Mobile app version check failed"))));
    }

    /**
     * The installed version's entry decides: Retired needs an update; another entry being Current
     * offers one; otherwise an OS below the entry's recommended one (major versions compared) offers
     * an OS update, and anything else is up to date.
     */
    static Object outcome(List<MobileAppVersion> versions, String installed, String osRelease) {
        MobileAppVersion mine = null;
        boolean newerExists = false;
        for (MobileAppVersion version : versions) {
            if (!PLATFORM.equalsIgnoreCase(version.getPlatform())) {
                continue;
            }
            if (version.getVersion().equals(installed)) {
                mine = version;
            } else if (STATUS_CURRENT.equalsIgnoreCase(version.getStatus())) {
                newerExists = true;
            }
        }
        if (mine != null && STATUS_RETIRED.equalsIgnoreCase(mine.getStatus())) {
            return new MobileAppVersionRepositoryEvents.MobileAppVersionUpgradeNeededEvent();
        }
        if (newerExists) {
            return new MobileAppVersionRepositoryEvents.MobileAppVersionUpgradeAvailableEvent();
        }
        if (mine != null && mine.getRecommendedOS() != null && major(osRelease) < major(mine.getRecommendedOS())) {
            return new MobileAppVersionRepositoryEvents.MobileOSVersionUpgradeAvailableEvent();
        }
        return new MobileAppVersionRepositoryEvents.MobileAppVersionUpToDateEvent();
    }

    private String installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static int major(String version) {
        String digits = version.split("\\.")[0].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
