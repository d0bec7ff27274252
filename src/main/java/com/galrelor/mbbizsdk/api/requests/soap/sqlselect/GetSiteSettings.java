/*
 * Fetches a site's configuration through FunctionDataXml, calling the function in FUNCTION_NAME
 * with the site ID and the current location's ID, and maps the first SQL result row onto a
 * SiteSettings object. Most fields are copied straight from named columns. A few are derived:
 * phone and auto sign-in settings come from text flags, the appointments and merchant-account
 * flags are set only when their columns qualify, and each of five appointment statuses gets a
 * background and a text color. Any exception while reading becomes an error response with a fixed
 * message, so the listener never receives a partly filled SiteSettings.
 */
package com.galrelor.mbbizsdk.api.requests.soap.sqlselect;

import android.graphics.Color;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.mbbizsdk.api.requests.soap.SoapObjectRequest;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.api.xml.XmlParser;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.SiteSettings;
import com.galrelor.mbbizsdk.util.ColorUtils;

import java.io.IOException;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

public class GetSiteSettings extends SoapObjectRequest<SiteSettings> {

    public static final String SERVICE_NAME = "FunctionDataXml";
    public static final String FUNCTION_NAME = "Hathway_GetSiteSettings";

    private static final String TAG = "GetSiteSettings";

    public GetSiteSettings(Response.Listener<SiteSettings> successListener, Response.ErrorListener errorListener, String mMBORequestUrl) {
        super(mMBORequestUrl, errorListener, successListener);
        setShouldCache(false);
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    @Override
    public String getSoapXml() {
        // The location ID is read from SDKMBOConfigProvider when the XML is built, not when the
        // request is constructed.
        String funcParam = getFunctionParamXml("@siteId", mSiteId, "int");

        String otherFuncParams =getFunctionParamXml("@locationId", SDKMBOConfigProvider.getInstance().getLocation().getId(), "int");


        String paramsXml = wrapFunctionParamsWithXml(funcParam,otherFuncParams);

        return wrapFunctionDataWithXmlEnvelope(FUNCTION_NAME, paramsXml);
    }

    @Override
    protected Response parseNetworkResponseBody(String xml, Cache.Entry mCacheEntry) throws IOException, XmlPullParserException {
        Response response;

        try {
            SiteSettings settings = new SiteSettings();
            // getFunctionDataSqlRows extracts the result rows from the parsed document. Only the
            // first row is used, and an empty result makes get(0) throw into the error branch.
            List<XmlNode> children = XmlParser.getFunctionDataSqlRows(XmlParser.parseString(xml));

            XmlNode node = children.get(0);

            settings.classUnpaidRestrictions = node.getInt("CltModeUnpaidRestrict");
            settings.setAllowClientsToMakeAccountPurchases(node.getBoolean("AccountPaymentsByClient"));
            settings.allowClientsToHaveNegativeAccountBalance = node.getBoolean("AllowCltNegBal");
            settings.defaultClientCity = node.getString("DefaultClientCity");
            settings.defaultClientGender = node.getGender("ClientGenderMale");

            // Default client phone code: 6 when the flag is missing or empty, 7 when it contains "T", else 8
            String defaultMobilePhone = node.getString("defCltPhoneMobile");
            if (defaultMobilePhone == null || defaultMobilePhone.length() == 0) {
                settings.defaultClientPhone = 6;
            } else if (defaultMobilePhone.contains("T")) {
                settings.defaultClientPhone = 7;
            } else {
                settings.defaultClientPhone = 8;
            }

            // SignInWindowMinutes is read only when this flag is non-empty and contains no "T"
            // anywhere; otherwise the window is null.
            String futureResNoShow = node.getString("FutureResvNoShow");
            if (futureResNoShow == null || futureResNoShow.length() == 0) {
                // missing field or empty value -> default to not allowing this feature.
                settings.doAutoSignInClientsUsingAutoSignInWindow = false;
                settings.autoSignWindowBeforeReservationStartInMinutes = null;
            } else if (futureResNoShow.contains("T")) {
                // don't do any sort of automatic sign-in
                settings.doAutoSignInClientsUsingAutoSignInWindow = false;
                settings.autoSignWindowBeforeReservationStartInMinutes = null;
            } else {
                // store the number of minutes to sign people in before a booked resv start
                settings.doAutoSignInClientsUsingAutoSignInWindow = true;
                settings.autoSignWindowBeforeReservationStartInMinutes = node.getInt("SignInWindowMinutes");
            }

            settings.doesBusinessAllowTipping = node.getBoolean("UseTips");
            settings.classListSortOrder = node.getBoolean("CSIBySignIn");
            settings.doesBusinessUseLiabilityReleaseWaiver = node.getBoolean("showLiability");
            settings.doesBusinessUsePhotos = node.getBoolean("UseClientPhotos");

            settings.setDoAllowClientsToBeDoubleBooked(node.getBoolean("AllowDupClt"));
            settings.doShowAccountBalances = node.getBoolean("CSIShowBalances");
            settings.doesBusinessDoClasses = node.getBoolean("FutureClasses");
            settings.doesBusinessRequireCreditCardPostalCode = node.getBoolean("ccAVSzip");
            settings.timeZoneOffset = node.getInt("TimeZoneOffset");
            settings.isWaitlistEnabled = node.getBoolean("UseWaitList");
            settings.vertical = node.getString("swType");
            settings.enableAutomatedSubstitutionManagement = node.getBoolean("EnableAutomatedSubstitutionManagement");
            // These three reads pass an extra boolean to getBoolean: true for pick-a-spot, false
            // for progress notes and for CAM provider features.
            settings.setEnablePickASpot(node.getBoolean("EnablePickASpot", true));
            settings.setEnableProgressNotes(node.getBoolean("EnableProgressNotes", false));
            settings.setEnableCAMProviderFeatures(node.getBoolean("EnableCAMProviderFeatures", false));

            // Only a positive count sets the flag; zero or a negative count leaves whatever
            // SiteSettings already holds.
            if (node.getInt("FutureAppointments") > 0) {
                settings.doesBusinessDoAppointments = true;
            }

            // Set appointment colors and their text colors
            int appointmentBookedColor = node.getColorInt("Booked");
            int appointmentBookedTextColor = ColorUtils.tint(appointmentBookedColor, Color.WHITE, 40);
            settings.setTextColorForBookedAppointment(ColorUtils.contrast(appointmentBookedTextColor, Color.WHITE, ColorUtils.darken(appointmentBookedColor, 50), 50));
            settings.setColorForBookedAppointment(ColorUtils.tint(appointmentBookedColor, Color.WHITE,50));

            int appointmentConfirmedColor = node.getColorInt("Confirmed");
            int appointmentConfirmedTextColor = ColorUtils.tint(appointmentConfirmedColor, Color.WHITE, 40);
            settings.setTextColorForConfirmedAppointment(ColorUtils.contrast(appointmentConfirmedTextColor, Color.WHITE, ColorUtils.darken(appointmentConfirmedColor, 50), 50));
            settings.setColorForConfirmedAppointment(ColorUtils.tint(appointmentConfirmedColor, Color.WHITE,50));

            int appointmentArrivedColor = node.getColorInt("Arrived");
            int appointmentArrivedTextColor = ColorUtils.tint(appointmentArrivedColor, Color.WHITE, 40);
            settings.setTextColorForArrivedAppointment(ColorUtils.contrast(appointmentArrivedTextColor, Color.WHITE, ColorUtils.darken(appointmentArrivedColor, 50), 50));
            settings.setColorForArrivedAppointment(ColorUtils.tint(appointmentArrivedColor, Color.WHITE,50));

            int appointmentNoShowColor = node.getColorInt("NoShow");
            int appointmentNoShowTextColor = ColorUtils.tint(appointmentNoShowColor, Color.WHITE, 40);
            settings.setTextColorForNoShowAppointment(ColorUtils.contrast(appointmentNoShowTextColor, Color.WHITE, ColorUtils.darken(appointmentNoShowColor, 50), 50));
            settings.setColorForNoShowAppointment(ColorUtils.tint(appointmentNoShowColor, Color.WHITE,50));

            int appointmentCompletedColor = node.getColorInt("Completed");
            int appointmentCompletedTextColor = ColorUtils.tint(appointmentCompletedColor, Color.WHITE, 40);
            settings.setTextColorForCompletedAppointment(ColorUtils.contrast(appointmentCompletedTextColor, Color.WHITE, ColorUtils.darken(appointmentCompletedColor, 50), 50));
            settings.setColorForCompletedAppointment(ColorUtils.tint(appointmentCompletedColor, Color.WHITE,50));

            settings.setEsaStandaloneUser(node.getBoolean("ESA"));

            // A non-empty TCID sets the merchant-account flag; a null or empty TCID leaves it
            // unchanged.
            if (node.getString("TCID") != null && node.getString("TCID").length() > 0) {
                settings.doesHaveMerchantAccountToProcessCreditCards = true;
            }

            settings.setCountry(node.getString("country"));
            settings.setAutoEmailOn(node.getBoolean("EmailOn"));
            settings.setAutomaticallyStoreBillingInfo(node.getBoolean("automaticallyStoreBillingInfo"));

            // The full settings object is logged at debug level through Timber before the success
            // response is built.
            Timber.d(settings.toString());
            response = Response.success(settings, mCacheEntry);
        } catch (Exception e) {
            // The stack trace is printed here, but the VolleyError given to the listener carries
            // only the fixed message, not the cause.
            e.printStackTrace();
            response = Response.error(new VolleyError("Error parsing site settings"));
        }

        return response;
    }

}
