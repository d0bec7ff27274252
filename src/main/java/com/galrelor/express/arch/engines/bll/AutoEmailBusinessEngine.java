/*
 * Answers automated-email and text-message questions by reading the current site from the shared
 * SDK config provider or by checking a client's automated contact method code. Every method is
 * static and keeps no state of its own.
 */
package com.galrelor.express.arch.engines.bll;

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.AutoEmailSetting;
import com.galrelor.mbbizsdk.models.soap.Client;

public class AutoEmailBusinessEngine {
    public static boolean autoEmailShouldAlwaysSend(int settingType) {
        return SDKMBOConfigProvider.getInstance().getSite().autoEmailAlwaysSend(settingType);
    }

    /**
     * Each contact-method check matches one exact code, so a client with code 3 fails the checks
     * for 1 and 2. Callers that accept email or both must test both methods.
     */
    public static boolean clientHasBothEmailTextAsContactMethod(Client client) {
        return client.getAutomatedContactMethod() == 3;
    }

    public static boolean clientHasTextAsContactMethod(Client client) {
        return client.getAutomatedContactMethod() == 2;
    }

    public static boolean clientHasEmailAsContactMethod(Client client) {
        return client.getAutomatedContactMethod() == 1;
    }

    public static boolean hasMobileProviderOrSmsPackage(Client client) {
        return client.hasMobileProvider() || SDKMBOConfigProvider.getInstance().getSite().getSmsPackageEnabled();
    }

    public static boolean areAutoEmailsOn() {
        return SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isAutoEmailOn();
    }

    public static AutoEmailSetting getAutoEmailSetting(int emailType) {
        return SDKMBOConfigProvider.getInstance().getSite().getAutoEmailSetting(emailType);
    }
}
