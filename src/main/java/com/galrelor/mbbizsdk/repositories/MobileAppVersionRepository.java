/*
 * Checks the installed app version against the list of versions the REST service returns, and
 * reports the result as an event on the SDK bus. checkMobileAppVersionsWithoutPinning builds the
 * URL and queues an uncached VersionsRequest. On success the body is parsed into MobileAppVersion
 * entries and handed to outcome, which picks the event to post. On a network error, a Volley error
 * event tagged with TAG is posted instead. outcome reads the installed versionName from the
 * package manager and uses isBelow, with parse, to compare the device's Android release against an
 * entry's recommended one.
 */
package com.galrelor.mbbizsdk.repositories;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.galrelor.android.util.SafeGson;
import com.galrelor.mbbizsdk.api.requests.AccessTokenType;
import com.galrelor.mbbizsdk.api.requests.TokenizedRequest;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.MobileAppVersionRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.models.rest.MobileAppVersion;

import org.jetbrains.annotations.Nullable;

/**
 * Asks the REST service for the app's published versions (GET {rest}MobileAppVersions, no token)
 * and posts one outcome on the SDK bus: the installed version retired (upgrade needed) or
 * deprecated (upgrade available), the device's Android below the version's recommended one, or up
 * to date.
 */
public class MobileAppVersionRepository {
    static final String PRODUCT = "Express";
    static final String PLATFORM = "Android";
    static final String STATUS_RETIRED = "Retired";
    static final String STATUS_DEPRECATED = "Deprecated";
    private static final String TAG = "MobileAppVersionRepository";

    private final Context context;

    public MobileAppVersionRepository(Context context) {
        this.context = context;
    }

    /** The check as sent: a plain request on the REST queue, without certificate pinning. */
    public void checkMobileAppVersionsWithoutPinning() {
        // The product and platform query values are constants, so every check asks about the same
        // product and platform.
        String url = RequestURLs.restRequestUrl + "MobileAppVersions?product=" + PRODUCT + "&platform=" + PLATFORM;
        // Both listeners post to the bus. The success path posts whatever outcome returns, and the
        // error path wraps the Volley error with TAG.
        Request<String> request = new VersionsRequest(url,
                body -> SDKBusProvider.getInstance().post(outcome(SafeGson.fromJson(body, MobileAppVersion[].class))),
                error -> SDKBusProvider.getInstance().post(new MobileAppVersionRepositoryEvents.MobileAppVersionVolleyErrorEvent(error, TAG)));
        // Caching is off, so each check goes to the server instead of reusing an earlier response.
        request.setShouldCache(false);
        RequestQueueProvider.getRestRequestQueue().add(request);
    }

    /**
     * Entries are scanned in order, and the first entry that matches the installed version and is
     * retired, deprecated or recommends a newer OS decides the event. A matching entry with none
     * of these does not stop the scan, so a later entry with the same version can still decide. A
     * null array, no matching entry or a null installed version all end in the up-to-date event.
     * Example: a single entry {version 1.2, status Active, recommendedOS 11} with versionName 1.2
     * on Android 10 gives MobileOSVersionUpgradeAvailableEvent.
     */
    private Object outcome(@Nullable MobileAppVersion[] versions) {
        String installed = installedVersion();
        if (versions != null) {
            for (MobileAppVersion version : versions) {
                if (version.getVersion() == null || !version.getVersion().equals(installed)) {
                    continue;
                }
                // The status comparison ignores case, so "RETIRED" also counts, and retired is
                // checked before deprecated.
                if (STATUS_RETIRED.equalsIgnoreCase(version.getStatus())) {
                    return new MobileAppVersionRepositoryEvents.MobileAppVersionUpgradeNeededEvent();
                }
                if (STATUS_DEPRECATED.equalsIgnoreCase(version.getStatus())) {
                    return new MobileAppVersionRepositoryEvents.MobileAppVersionUpgradeAvailableEvent();
                }
                // This is reached only when the status is neither retired nor deprecated, so for
                // one entry an app upgrade always outranks an OS upgrade.
                if (isBelow(Build.VERSION.RELEASE, version.getRecommendedOS())) {
                    return new MobileAppVersionRepositoryEvents.MobileOSVersionUpgradeAvailableEvent();
                }
            }
        }
        return new MobileAppVersionRepositoryEvents.MobileAppVersionUpToDateEvent();
    }

    /**
     * Returns null when the package manager cannot find this package. In that case outcome finds
     * no matching entry and reports up to date.
     */
    private String installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Compares dotted version numbers part by part, e.g. "9" is below "10.1"; a missing one is not. */
    static boolean isBelow(String actual, String recommended) {
        // A null device version is treated like a missing recommendation, so an unknown release
        // never produces an OS upgrade event.
        if (actual == null || recommended == null || recommended.isEmpty()) {
            return false;
        }
        String[] a = actual.split("\\.");
        String[] r = recommended.split("\\.");
        // The shorter version is padded with zeros and the first differing part decides. Example:
        // "10" against "10.0.1" compares 10=10, 0=0, then 0<1, so it returns true. Versions that
        // are equal in every part return false.
        for (int i = 0; i < Math.max(a.length, r.length); i++) {
            int ai = i < a.length ? parse(a[i]) : 0;
            int ri = i < r.length ? parse(r[i]) : 0;
            if (ai != ri) {
                return ai < ri;
            }
        }
        return false;
    }

    /**
     * A part that is not a plain integer counts as 0. Example: "11-beta" as a whole part becomes
     * 0, so it is below "11".
     */
    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A GET that MBONetwork sends without an access token (the check runs before sign-in). */
    private static class VersionsRequest extends StringRequest implements TokenizedRequest {
        /**
         * The request is always a GET, and the listener receives the response body as a string.
         */
        VersionsRequest(String url, com.android.volley.Response.Listener<String> listener,
                        com.android.volley.Response.ErrorListener errorListener) {
            super(Method.GET, url, listener, errorListener);
        }

        @Override
        public AccessTokenType getAccessTokenType() {
            return AccessTokenType.NONE;
        }

        @Override
        public String getAccessToken() {
            return null;
        }
    }
}
