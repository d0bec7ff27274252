/*
 * Contract for the app's session and site configuration. It holds the signed-in staff, site,
 * locations, programs, session types, staff permissions, merchant and appointment settings, sales
 * reps, tippable staff and payment rules. Setters change these values, and separate save methods
 * such as saveStaff, saveSite, savePrograms and saveLocations handle each group. Staff and guest
 * tokens each have their own access, refresh and timeout values and their own freshness checks.
 * Resets go through clearInstance or clear(Context), and setup goes through init.
 */
package com.galrelor.mbbizsdk.interfaces;

import android.content.Context;

import com.galrelor.android.util.api.service.oauth.OAuthAccessToken;
import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions;
import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilities;
import com.galrelor.mbbizsdk.database.sql.models.UniversalCustomerAccount;
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Site;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMBOConfig {

    Staff getStaff();

    boolean isStripePaymentProcessing();

    void saveStaff();

    boolean isValidUserLogin();

    void setValidUserLogin(boolean isValid);

    boolean isDev();

    void setDev(boolean isDev);

    void setAccessToken(String accesstoken);

    String getAccessToken();

    int getEndpoint();

    /**
     * The endpoint is an int and is kept apart from the boolean setDev flag; getCurrentEndpointTag
     * returns a String tag instead.
     */
    void setEndpoint(int isDev);

    boolean hasFreshToken();

    boolean hasFreshGuestToken();

    boolean hasValidToken();

    String getRefreshToken();

    void setRefreshToken(String mRefreshToken);

    /**
     * The timeout time is a long, while setTokenExpiresIn takes an int, so expiry can be set in
     * either form.
     */
    long getTokenTimeoutTime();

    boolean isNewLogin();

    void setTokenTimeoutTime(long tokenTimeoutTime);

    void setTokenExpiresIn(int tokenExpiresIn);

    void init();

    void saveSiteSettings();

    Site getSite();

    void saveSite();

    void saveSession();

    void setSite(Site site);

    void setStaff(Staff staff);

    String getLoginStaffId();

    void setLoginStaffId(String loginStaffId);

    void setLocations(List<Location> locations);

    @NotNull List<Location> getLocations(boolean majorFlowLogin);

    /**
     * There are two reset paths: clearInstance takes no arguments, while clear needs an Android
     * Context.
     */
    void clearInstance();

    void clear(Context context);

    void savePrograms();

    HashMap<Integer, Program> getPrograms();

    void setPrograms(HashMap<Integer, Program> programs);

    void saveSessionTypes();

    HashMap<Integer, ClassType> getSessionTypes();

    void setSessionTypes(HashMap<Integer, ClassType> sessionTypes);

    void setAggressiveStaffCache(boolean aggressiveStaffCache);

    boolean shouldAggressiveStaffCache();

    boolean needsLoginData();

    void setLocation(Location location);

    Location getLocation();

    boolean hasBareValidData();

    UniversalCustomerAccount getUniversalCustomerAccount();

    void setUniversalCustomerAccount(UniversalCustomerAccount universalCustomerAccount);

    public void setLoading(boolean isLoading);

    /**
     * Returns a full OAuthAccessToken object, unlike the plain String accessors for staff and
     * guest tokens.
     */
    OAuthAccessToken getDexusToken();

    /**
     * Guest tokens have their own refresh, access and timeout setters, separate from the staff
     * tokens, and hasFreshGuestToken checks them on its own.
     */
    void setGuestRefreshToken(String guestRefreshToken);

    String getGuestRefreshToken();

    void setGuestAccessToken(String guestAccessToken);

    String getGuestAccessToken();

    void setGuestTokenTimeoutTime(long timeoutTime);

    MerchantCapabilities getMerchantCapabilities();

    void setMerchantCapabilities(MerchantCapabilities merchantCapabilities);

    AppointmentOptions getAppointmentOptions();

    void setAppointmentOptions(AppointmentOptions appointmentOptions);

    void setSalesReps(List<ExpressStaffUser> salesReps);

    /**
     * May return null, while getTippableStaff carries no such annotation, so callers should check
     * this one first.
     */
    @Nullable List<ExpressStaffUser> getSalesReps();

    void setTippableStaff(List<ExpressStaffUser> tippableStaff);

    List<ExpressStaffUser> getTippableStaff();

    boolean hasTippableStaff();

    HashMap<Integer, PaymentMethodTypeRules> getPaymentMethodTypeRules();

    void setPaymentMethodTypeRules(HashMap<Integer, PaymentMethodTypeRules> paymentMethodTypeRules);

    void savePaymentMethodTypeRules();

    /**
     * The setter takes raw strings, but the getter returns ExpressPaymentMethod.PaymentType
     * values, so the two sides use different types.
     */
    void setAutopayPaymentMethodTypes(String[] autopayPaymentMethodTypes);

    List<ExpressPaymentMethod.PaymentType> getAutopayPaymentMethodTypes();

    void setSingleLocationBusiness(boolean singleLocationBusiness);

    String getCurrentEndpointTag();

    void saveLocations();

    StaffPermissions getStaffPermissions();

    void setStaffPermissions(StaffPermissions staffPermissions);

    void saveStaffPermissions();
}
