/*
 * Sets up the SDK's shared static state in one call: beginSession stores the context, reads the
 * host app's version code, initializes the request queues, hands each supplied dependency to its
 * static provider, and finally builds the request URLs. getVersion and the public repositories
 * field are read from anywhere afterwards, and getVersion returns 1 until a session begins.
 */
package com.galrelor.mbbizsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import appcontext.AppContextProvider;

import com.galrelor.android.api.subscriber.params.MBSubscriberAccessParams;
import com.galrelor.mbbizsdk.api.volley.ApiFlavorUtil;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKConfigurationProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKEventFactory;
import com.galrelor.mbbizsdk.arch.providers.SDKSettingsProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKSubscriberParamsProvider;
import com.galrelor.mbbizsdk.arch.providers.StringResourceProvider;
import com.galrelor.mbbizsdk.data.MBDataRepositories;
import com.galrelor.mbbizsdk.interfaces.Configuration;
import com.galrelor.mbbizsdk.interfaces.IBus;
import com.galrelor.mbbizsdk.interfaces.ISettings;
import com.galrelor.mbbizsdk.interfaces.IStringResource;

public class MBSDK {

    /**
     * Starts at 1 so getVersion has a usable value before beginSession runs or when the package
     * lookup fails.
     */
    private static int mVersion = 1;
    public static MBDataRepositories repositories = new MBDataRepositories();

    /**
     * Stores the given dependencies in their providers and initializes the request queues and URLs.
     *
     * @param b  the event bus
     * @param c  the application context
     * @param cp sdk configuration
     * @param sp sdk settings
     * @param tp toast event factory
     */
    public static void beginSession(IBus b,
                                    Context c,
                                    Configuration cp,
                                    ISettings sp,
                                    SDKEventFactory.IToastEventFactory tp,
                                    IStringResource siteIdInEnterpriseString,
                                    MBSubscriberAccessParams mbSubscriberAccessParams) {
        // This will store the context to be accessed statically
        AppContextProvider.setContext(c);

        // Store the version
        try {
            // Looks up this app's own package with no extra flags; only versionCode is used.
            PackageInfo pInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
            mVersion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // On failure mVersion keeps its previous value, which is 1 on a first session.
            e.printStackTrace();
        }

        // Clamps the version to at least 1; for example, a versionCode of 0 is stored as 1.
        if (mVersion < 1) {
            mVersion = 1;
        }

        ApiFlavorUtil.initRequestQueues(c);

        SDKBusProvider.useBus(b);
        SDKConfigurationProvider.setConfig(cp);
        SDKSettingsProvider.setSettings(sp);
        SDKEventFactory.setToastEventFactory(tp);
        StringResourceProvider.setStringResource(siteIdInEnterpriseString);
        SDKSubscriberParamsProvider.setSubscriberParams(mbSubscriberAccessParams);

        // Runs last, after every provider has been set; calling setEnvironment on its own later
        // just re-runs RequestURLs.init.
        setEnvironment();
    }

    public static int getVersion() {
        return mVersion;
    }

    public static void setEnvironment() {
        RequestURLs.init();
    }
}
