/*
 * Holds session and configuration state for IMBOConfig in memory only. This state covers tokens
 * and their expiry times, the chosen site, staff, permissions, locations, programs and session
 * types, plus login and endpoint flags. Setters just store values, the save methods and clear do
 * nothing, and several getters return fixed answers such as false, null or an empty list. Token
 * checks compare stored expiry times with the system clock, and the login checks combine those
 * results with the validUserLogin and loading flags. Changing the endpoint also calls RequestURLs
 * so that the service URLs follow the new choice.
 */
package com.galrelor.mbbizsdk.models;

import android.content.Context;

import com.google.common.base.Strings;
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions;
import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilities;
import com.galrelor.mbbizsdk.database.sql.models.UniversalCustomerAccount;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Site;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MockMBOConfig implements IMBOConfig {
    /**
     * Endpoint codes held in endpoint; isDev compares against DEV_ENDPOINT, and setDev maps true
     * and false onto these two values.
     */
    public static final int PROD_ENDPOINT = 0;
    public static final int DEV_ENDPOINT = 1;

    private String configVersion;
    private String accessToken;
    private String guestAccessToken;
    private String guestRefreshToken;
    private String refreshToken;
    /**
     * Absolute expiry moment in epoch milliseconds, compared with System.currentTimeMillis in
     * hasFreshToken; it stays 0 until set.
     */
    private long tokenTimeoutTime;
    private long guestTokenTimeoutTime;
    /**
     * setRefreshToken and setTokenExpiresIn call this object directly, so it must be set before
     * either of them runs.
     */
    private OAuthAccessToken dexusToken;

    protected Location location;
    protected AppointmentOptions appointmentOptions;
    private List<Location> locations;
    private HashMap<Integer, Program> programs;
    private HashMap<Integer, ClassType> sessionTypes;
    protected Site site;
    protected Staff staff;
    protected StaffPermissions staffPermissions;
    /**
     * volatile so that isNewLogin, looping in one thread, sees a change that setLoading makes in
     * another.
     */
    private volatile boolean loading;

    /**
     * Stays -1 until a schedule menu position is stored.
     */
    protected int currentScheduleMenuPosition = -1;

    protected String loginPassword;
    protected String loginStaffId;

    /**
     * Starts false, so containsRequiredStateInformation fails and isNewLogin depends only on token
     * state until setValidUserLogin(true) is called.
     */
    protected boolean validUserLogin = false;
    /**
     * Starts true; setLocations recomputes it from the list size and setSingleLocationBusiness
     * sets it directly, and whichever runs last wins.
     */
    protected boolean isSingleLocationBusiness = true;
    private Context context;
    private MerchantCapabilities merchantCapabilities;
    private UniversalCustomerAccount universalCustomerAccount;


    private int endpoint = PROD_ENDPOINT;

    @Override
    public void setTokenExpiresIn(int tokenExpiresIn) {
        // Passes the value only to the token object; tokenTimeoutTime is left unchanged, so
        // hasFreshToken keeps using the stored expiry.
        dexusToken.setExpiresIn(tokenExpiresIn);
    }

    @Override
    public long getTokenTimeoutTime() {
        return tokenTimeoutTime;
    }

    @Override
    public void setTokenTimeoutTime(long tokenTimeoutTime) {
        this.tokenTimeoutTime = tokenTimeoutTime;
    }

    @Override
    public void setGuestAccessToken(String guestAccessToken) {
        this.guestAccessToken = guestAccessToken;
    }

    @Override
    public void setGuestRefreshToken(String guestRefreshToken) {
        this.guestRefreshToken = guestRefreshToken;
    }

    @Override
    public void setGuestTokenTimeoutTime(long guestTokenTimeoutTime) {
        this.guestTokenTimeoutTime = guestTokenTimeoutTime;
    }

    @Override
    public String getGuestAccessToken() {
        return guestAccessToken;
    }

    @Override
    public String getGuestRefreshToken() {
        return guestRefreshToken;
    }

    /**
     * The app version is kept in configVersion; nothing else in this class reads it.
     */
    public String getAppVersion() {
        return configVersion;
    }

    public void setAppVersion(String version) {
        this.configVersion = version;
    }

    @Override
    public void clear(Context context) {
        // No-op
    }

    @Override
    public void clearInstance() {
        // No-op
    }

    public int getCurrentScheduleMenuPosition() {
        return currentScheduleMenuPosition;
    }

    public void setCurrentScheduleMenuPosition(int currentScheduleMenuPosition) {
        this.currentScheduleMenuPosition = currentScheduleMenuPosition;
    }

    @Override
    public OAuthAccessToken getDexusToken() {
        return dexusToken;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Writes the plain field and, when it is set, dexusToken, so the two copies stay in step.
     * setRefreshToken also writes both.
     */
    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        if (dexusToken != null) {
            dexusToken.setAccessToken(accessToken);
        }
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        dexusToken.setRefreshToken(refreshToken);
    }

    @Override
    public boolean hasValidToken() {
        // Valid means there is an access token that is fresh or we have a refresh token that may generate a new one
        return hasFreshToken() || !Strings.isNullOrEmpty(refreshToken);
    }


    @Override
    public boolean hasFreshToken() {
        // A fresh token needs a non-empty access token and a clock strictly before the expiry;
        // while tokenTimeoutTime is still 0 this check is false.
        return (!Strings.isNullOrEmpty(accessToken) && System.currentTimeMillis() < tokenTimeoutTime);
    }

    @Override
    public boolean hasFreshGuestToken() {
        // Same rule as hasFreshToken, but for the guest token and its own expiry; hasValidToken
        // never looks at guest tokens.
        return (!Strings.isNullOrEmpty(guestAccessToken) && System.currentTimeMillis() < guestTokenTimeoutTime);
    }

    @Override
    public boolean isStripePaymentProcessing() {
        return false;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public void setSite(Site site) {
        this.site = site;
    }


    @Override
    public Staff getStaff() {
        return staff;
    }

    @Override
    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    /**
     * Has the same effect as setStaff.
     */
    public void setStaffMember(Staff staff) {
        this.staff = staff;
    }

    @Override
    public void setStaffPermissions(StaffPermissions staffPermissions) {
        this.staffPermissions = staffPermissions;
    }

    @Override
    public StaffPermissions getStaffPermissions() {
        return staffPermissions;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
    }

    @NotNull
    @Override
    public List<Location> getLocations(boolean includeOnlineStores) {
        List<Location> locations = new ArrayList<>();
        if (this.locations == null || this.locations.isEmpty()) {
            return locations;
        }

        if (!includeOnlineStores){
            for (Location location : this.locations) {
                if(!location.isOnlineStore()){
                    locations.add(location);
                }
            }
        }else{
            locations.addAll(this.locations);
        }
        return locations;
    }

    @Override
    public void setLocations(List<Location> locations) {
        this.locations = locations;
        // Zero or one location counts as single. A null list throws here, although getLocations
        // treats null as empty.
        isSingleLocationBusiness = locations.size() <= 1;
    }


    @Override
    public HashMap<Integer, Program> getPrograms() {
        // A missing or empty map comes back as a fresh empty map, so writes into that result are
        // not kept; a non-empty map is returned as the stored instance.
        if (programs == null || programs.isEmpty()) {
            return new HashMap<>();
        }

        return programs;
    }

    @Override
    public void setPrograms(HashMap<Integer, Program> programs) {
        this.programs = programs;
    }

    @Override
    public void setSessionTypes(HashMap<Integer, ClassType> sessionTypes) {
        this.sessionTypes = sessionTypes;
    }

    @Override
    public HashMap<Integer, ClassType> getSessionTypes() {
        // Same rule as getPrograms: a fresh empty map when nothing is stored, otherwise the stored
        // instance.
        if (sessionTypes == null || sessionTypes.isEmpty()) {
            return new HashMap<>();
        }
        return sessionTypes;
    }

    @Override
    public AppointmentOptions getAppointmentOptions() {
        return appointmentOptions;
    }

    @Override
    public void setAppointmentOptions(AppointmentOptions appointmentOptions) {
        this.appointmentOptions = appointmentOptions;
    }

    /**
     * Checks in this order: the login flag, non-empty programs and session types, a site with
     * settings, appointment options, staff, permissions, a current location, and finally a
     * non-empty staff location list. The first missing item returns false.
     */
    public boolean containsRequiredStateInformation() {
        if (!validUserLogin) {
            return false;
        }

        if (programs == null || programs.isEmpty()) {
            return false;
        }

        if (sessionTypes == null || sessionTypes.isEmpty()) {
            return false;
        }

        if (site == null) {
            return false;
        }

        if (site.siteSettings == null) {
            return false;
        }

        if (appointmentOptions == null) {
            return false;
        }

        if (staff == null) {
            return false;
        }

        if (staffPermissions == null) {
            return false;
        }

        if (location == null) {
            return false;
        }

        return staff.getLocations() != null && !staff.getLocations().isEmpty();
    }

    @Override
    public void init() {
        //no-op
    }

    @Override
    public String getLoginStaffId() {
        return loginStaffId;
    }

    @Override
    public void setLoginStaffId(String loginStaffId) {
        this.loginStaffId = loginStaffId;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    @Override
    public boolean isValidUserLogin() {
        return validUserLogin;
    }

    @Override
    public void setValidUserLogin(boolean validUserLogin) {
        this.validUserLogin = validUserLogin;
    }

    @Override
    public void setMerchantCapabilities(MerchantCapabilities merchantCapabilities) {
        this.merchantCapabilities = merchantCapabilities;
    }

    @Override
    public MerchantCapabilities getMerchantCapabilities() {
        return merchantCapabilities;
    }

    @Override
    public void setUniversalCustomerAccount(UniversalCustomerAccount customerAccount) {
        universalCustomerAccount = customerAccount;
    }

    @Override
    public UniversalCustomerAccount getUniversalCustomerAccount() {
        return universalCustomerAccount;
    }

    @Override
    public boolean hasBareValidData() {
        // A lighter check than containsRequiredStateInformation: only site, location and staff
        // must be set.
        return getSite() != null && getLocation() != null && getStaff() != null;
    }

    @Override
    public boolean needsLoginData() {
        // True as soon as any one of location, programs, site, site settings or session types is
        // null; unlike containsRequiredStateInformation, empty maps do not count as missing here.
        return location == null || programs == null || site == null || site.siteSettings == null || sessionTypes == null;
    }

    @Override
    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    public boolean isSingleLocationBusiness() {
        return isSingleLocationBusiness;
    }

    @Override
    public void setSingleLocationBusiness(boolean singleLocationBusiness) {
        isSingleLocationBusiness = singleLocationBusiness;
    }


    @Override
    public boolean isNewLogin() {
        // Loops until another thread calls setLoading(false), then reports a new login only when
        // the login flag is false and hasValidToken is false.
        while (loading) {
            // stop until we stop loading assuming we will update either variable
        }

        return !isValidUserLogin() && !hasValidToken();
    }

    @Override
    public String getCurrentEndpointTag() {
        // Returns an empty tag whatever the endpoint is.
        return "";
    }

    @Override
    public boolean isDev() {
        return endpoint == DEV_ENDPOINT;
    }

    @Override
    public int getEndpoint() {
        return endpoint;
    }

    @Override
    public void setEndpoint(int endpoint) {
        // Stores any code first and then refreshes the service URLs; isDev is true only when the
        // stored code equals DEV_ENDPOINT.
        this.endpoint = endpoint;
        RequestURLs.setServiceURLsBasedOnEndpoint();
    }

    @Override
    public void setDev(boolean dev) {
        setEndpoint(dev ? DEV_ENDPOINT : PROD_ENDPOINT);
    }

    @Override
    public void setAggressiveStaffCache(boolean shouldCacheStaff) {
        // no-op
    }

    @Override
    public boolean shouldAggressiveStaffCache() {
        return false;
    }

    @Override
    public HashMap<Integer, PaymentMethodTypeRules> getPaymentMethodTypeRules() {
        // Returns null rather than an empty map, as getSalesReps and getTippableStaff below also
        // do.
        return null;
    }

    @Override
    public void setPaymentMethodTypeRules(HashMap<Integer, PaymentMethodTypeRules> rules) {
        // noop;
    }

    @Override
    public void setSalesReps(List<ExpressStaffUser> staff) {
        //noop
    }

    @Override
    public List<ExpressStaffUser> getSalesReps() {
        //noop
        return null;
    }

    @Override
    public void setTippableStaff(List<ExpressStaffUser> staff) {
        //noop
    }

    @Override
    public boolean hasTippableStaff() {
        return false;
    }

    @Override
    public List<ExpressStaffUser> getTippableStaff() {
        return null;
    }

    @Override
    public void setAutopayPaymentMethodTypes(String[] paymentMethodTypeStrings) {
        // no-op
    }

    @Override
    public List<ExpressPaymentMethod.PaymentType> getAutopayPaymentMethodTypes() {
        // Returns a new empty list on every call, whatever was passed to
        // setAutopayPaymentMethodTypes.
        return new ArrayList<>();
    }

    /**
     * The save methods from here on store nothing, so state lives only in this object's fields.
     */
    @Override
    public void saveLocations() {
        // no-op
    }

    @Override
    public void savePrograms() {
        //no-op
    }

    @Override
    public void saveSite() {
        //no-op
    }

    @Override
    public void saveSiteSettings() {
        //no-op
    }

    @Override
    public void saveSessionTypes() {
        //no-op
    }

    @Override
    public void saveStaffPermissions() {
        //no-op
    }

    @Override
    public void saveStaff() {
        //no-op
    }

    @Override
    public void savePaymentMethodTypeRules() {
        //no-op
    }

    @Override
    public void saveSession() {
        //no-op
    }
}
