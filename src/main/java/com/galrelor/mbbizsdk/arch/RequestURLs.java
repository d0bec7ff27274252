/*
 * Holds the SDK's endpoint URLs, OAuth credentials and SOAP service URLs as public static fields
 * shared across the app, filled from the configuration provider. init fills them lazily once,
 * while setServiceURLsBasedOnEndpoint re-reads everything for the endpoint that the MBO config
 * currently reports. The endpoint number selects which configuration keys supply the base URLs.
 * The SOAP base URL chosen that way is then joined with a fixed version segment and each service
 * name to form the per-service request URLs.
 */
package com.galrelor.mbbizsdk.arch;

import android.net.Uri;

import com.galrelor.mbbizsdk.arch.providers.SDKConfigurationProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.Configuration;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

public class RequestURLs {
    /**
     * Base URLs whose configuration key depends on the selected endpoint; they stay null until
     * setServiceURLsBasedOnEndpoint has run.
     */
    public static String soapBaseUrl;
    public static String oauthSSOV2RequestUrl;
    public static String authV2RedirectUri;
    public static String restRequestUrl;
    public static String clientsUrl;
    public static String connectRequestUrl;
    public static String contentManagementUrl;
    public static String authV2BaseUrl;

    /**
     * The authV2 credentials follow the endpoint switch, while oauthClientId and oauthSecret
     * follow the config's isDev flag instead.
     */
    public static String authV2OAuthClientId;
    public static String authV2OAuthSecret;
    public static String authV2OAuthScope;
    public static String oauthClientId;
    public static String oauthSecret;


    public static String externalCalendarUrl;


    /**
     * Service path segments, read from the same keys for every endpoint.
     */
    public static String appointmentService;
    public static String classService;
    public static String clientService;
    public static String saleService;
    public static String siteService;
    public static String staffService;
    public static String dataService;

    /**
     * Full SOAP request URLs, each built as the SOAP base URL, then the 0_5 segment, then one
     * service segment.
     */
    public static String appointmentRequestUrl;
    public static String classRequestUrl;
    public static String clientRequestUrl;
    public static String saleRequestUrl;
    public static String siteRequestUrl;
    public static String staffRequestUrl;
    public static String dataRequestUrl;
    public static String gatewayUrl;
    public static String businessLinksUrl;
    public static String userIdentityUrl;
    public static String userGatewayUrl;
    public static String lorrenorApiUrl;

    /**
     * appointmentRequestUrl acts as the "already initialised" marker because it is written near
     * the end of setServiceURLsBasedOnEndpoint; once it is set, later init calls do nothing, so
     * switching endpoints means calling setServiceURLsBasedOnEndpoint directly.
     */
    public static void init() {
        if (appointmentRequestUrl == null) {
            setServiceURLsBasedOnEndpoint();
        }
    }

    /**
     * Sets the service URLs from the configuration, based on the current API endpoint
     */
    public static void setServiceURLsBasedOnEndpoint(){
        // Both providers are looked up on every call, so the result reflects whatever endpoint and
        // dev flag are configured at that moment.
        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        Configuration configProvider = SDKConfigurationProvider.getConfiguration();
        // For example, endpoint 2 still gets the dev or non-dev OAuth pair depending on isDev
        // alone, not on the endpoint number.
        oauthClientId = configProvider.getOauthClientId(config.isDev());
        oauthSecret = configProvider.getOauthSecret(config.isDev());
        final int currentEndpoint = config.getEndpoint();

        // Endpoint 2 uses DR keys, 1 uses DEV keys, and any other value falls through to the
        // unprefixed keys.
        switch (currentEndpoint) {
            case 2: // DR
                soapBaseUrl = configProvider.getConfigValue("api.soapDRBaseUrl");
                oauthSSOV2RequestUrl = configProvider.getConfigValue("api.oauthDRSSOV2RequestUrl");
                restRequestUrl = configProvider.getConfigValue("api.restDRBaseUrl");
                clientsUrl = configProvider.getConfigValue("clients.DRBaseUrl");
                connectRequestUrl = configProvider.getConfigValue("connect.DRBaseUrl");
                // DR shares the default gateway, business-links and identity keys. It sets no
                // content-management, authV2, external-calendar or lorrenor URL, so those keep
                // whatever an earlier call assigned.
                gatewayUrl = configProvider.getConfigValue("api.gatewayBaseUrl");
                businessLinksUrl = configProvider.getConfigValue("api.businessLinksIdentityUrl");
                userIdentityUrl = configProvider.getConfigValue("api.usersIdentityBaseUrl");
                userGatewayUrl = configProvider.getConfigValue("api.userGatewayBaseUrl");
                break;
            // DEV assigns every endpoint-dependent field, including the authV2 credentials and the
            // lorrenor URL, from DEV-specific keys.
            case 1: // DEV
                soapBaseUrl = configProvider.getConfigValue("api.soapDEVBaseUrl");
                oauthSSOV2RequestUrl = configProvider.getConfigValue("api.oauthDEVSSOV2RequestUrl");
                restRequestUrl = configProvider.getConfigValue("api.restDEVBaseUrl");
                clientsUrl = configProvider.getConfigValue("clients.DEVBaseUrl");
                connectRequestUrl = configProvider.getConfigValue("connect.DEVBaseUrl");
                contentManagementUrl = configProvider.getConfigValue("api.DEVContentManagementUrl");
                authV2BaseUrl = configProvider.getConfigValue("authV2.DEVBaseUrl");
                authV2OAuthClientId = configProvider.getConfigValue("authV2.DEVClientId");
                authV2OAuthSecret = configProvider.getConfigValue("authV2.DEVClientSecret");
                authV2OAuthScope = configProvider.getConfigValue("authV2.DEVScope");
                externalCalendarUrl = configProvider.getConfigValue("api.DEVExtCalUrl");
                gatewayUrl = configProvider.getConfigValue("api.devGatewayBaseUrl");
                businessLinksUrl = configProvider.getConfigValue("api.devBusinessLinksIdentityUrl");
                userIdentityUrl = configProvider.getConfigValue("api.devUsersIdentityBaseUrl");
                userGatewayUrl = configProvider.getConfigValue("api.devUserGatewayBaseUrl");
                lorrenorApiUrl = configProvider.getConfigValue("api.devLorrenorBaseUrl");
                break;
            // Assigns the same set of fields as DEV, read from keys without an environment prefix.
            default:
                soapBaseUrl = configProvider.getConfigValue("api.soapBaseUrl");
                oauthSSOV2RequestUrl = configProvider.getConfigValue("api.oauthSSOV2RequestUrl");
                restRequestUrl = configProvider.getConfigValue("api.restBaseUrl");
                clientsUrl = configProvider.getConfigValue("clients.baseUrl");
                connectRequestUrl = configProvider.getConfigValue("connect.baseUrl");
                contentManagementUrl = configProvider.getConfigValue("api.contentManagementUrl");
                authV2BaseUrl = configProvider.getConfigValue("authV2.baseUrl");
                authV2OAuthClientId = configProvider.getConfigValue("authV2.clientId");
                authV2OAuthSecret = configProvider.getConfigValue("authV2.clientSecret");
                authV2OAuthScope = configProvider.getConfigValue("authV2.scope");
                externalCalendarUrl = configProvider.getConfigValue("api.extCalUrl");
                gatewayUrl = configProvider.getConfigValue("api.gatewayBaseUrl");
                businessLinksUrl = configProvider.getConfigValue("api.businessLinksIdentityUrl");
                userIdentityUrl = configProvider.getConfigValue("api.usersIdentityBaseUrl");
                userGatewayUrl = configProvider.getConfigValue("api.userGatewayBaseUrl");
                lorrenorApiUrl = configProvider.getConfigValue("api.lorrenorBaseUrl");
                break;
        }

        // The redirect URI comes from one key regardless of endpoint.
        authV2RedirectUri = configProvider.getConfigValue("authV2.redirectUri");
        Uri requestUrlBase = Uri.parse(soapBaseUrl).buildUpon().appendPath("0_5").build();

        // These values are used only as path segments below, and the same keys are read whatever
        // the endpoint.
        appointmentService = configProvider.getConfigValue("api.appointmentRequestUrl");
        classService = configProvider.getConfigValue("api.classRequestUrl");
        clientService = configProvider.getConfigValue("api.clientRequestUrl");
        saleService = configProvider.getConfigValue("api.saleRequestUrl");
        siteService = configProvider.getConfigValue("api.siteRequestUrl");
        staffService  = configProvider.getConfigValue("api.staffRequestUrl");
        dataService = configProvider.getConfigValue("api.dataRequestUrl");

        appointmentRequestUrl = requestUrlBase.buildUpon().appendPath(appointmentService).toString();
        classRequestUrl = requestUrlBase.buildUpon().appendPath(classService).toString();
        clientRequestUrl = requestUrlBase.buildUpon().appendPath(clientService).toString();
        saleRequestUrl = requestUrlBase.buildUpon().appendPath(saleService).toString();
        siteRequestUrl = requestUrlBase.buildUpon().appendPath(siteService).toString();
        staffRequestUrl = requestUrlBase.buildUpon().appendPath(staffService).toString();
        dataRequestUrl = requestUrlBase.buildUpon().appendPath(dataService).toString();
    }
}
