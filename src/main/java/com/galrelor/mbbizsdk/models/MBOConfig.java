/*
 * Holds the app-wide login session: the selected site, staff, permissions, locations, cached
 * catalog maps and the OAuth tokens, shared through one lazily created singleton. On startup,
 * init() reads the last active site and user from shared preferences and rebuilds every field from
 * the session database, Room and the site caches. Setters change only memory (some also update
 * logging or the shared token object), and the save methods write the current fields back to those
 * stores. The instance also registers on the SDK bus, so cache-loaded events replace the programs,
 * session types, site settings and permissions. clear() wipes the login state while keeping the
 * singleton, and clearInstance() drops the singleton itself.
 */
package com.galrelor.mbbizsdk.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import appcontext.AppContextProvider;

import com.google.common.base.Strings;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.android.api.subscriber.params.SubscriberEndpoint;
import com.galrelor.android.util.api.service.oauth.OAuthAccessToken;
import com.galrelor.express.feature.config.domain.MigrateDatabaseName;
import com.galrelor.express.util.LocationUtilities;
import com.galrelor.express.util.SharedPrefsUtils;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.SessionData;
import com.galrelor.mbbizsdk.arch.events.ProgramCacheEvents;
import com.galrelor.mbbizsdk.arch.events.SessionTypeCacheEvents;
import com.galrelor.mbbizsdk.arch.events.SiteSettingCacheEvents;
import com.galrelor.mbbizsdk.arch.events.StaffPermissionCacheEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.database.sql.SiteSpecificDatabaseHelper;
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase;
import com.galrelor.mbbizsdk.database.sql.dbs.DataCache;
import com.galrelor.mbbizsdk.database.sql.dbs.ProgramCache;
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB;
import com.galrelor.mbbizsdk.database.sql.dbs.SessionTypeCache;
import com.galrelor.mbbizsdk.database.sql.dbs.SiteCache;
import com.galrelor.mbbizsdk.database.sql.dbs.SiteDataCache;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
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
import com.galrelor.mbbizsdk.util.PaymentUtilities;
import com.galrelor.mbbizsdk.util.Utilities;
import com.galrelor.mbbizsdk.util.logging.LoggingUtilities;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class MBOConfig implements IMBOConfig {
    /**
     * Endpoint codes stored in "endpoint_pref" and in the endpoint field; any value other than DEV
     * or DR is treated like production by getCurrentEndpointTag.
     */
    public static final int PROD_ENDPOINT = 0;
    public static final int DEV_ENDPOINT = 1;
    public static final int DR_ENDPOINT = 2;

    private Context context;
    protected String loginStaffId;
    protected String loginPassword;
    protected Site site;
    protected Staff staff;
    protected StaffPermissions staffPermissions;
    protected Location location;
    protected AppointmentOptions appointmentOptions;

    /**
     * Starts true and is set false by init(); isNewLogin() spins on it, so it is volatile to make
     * a write from another thread visible to the spinning reader.
     */
    private volatile boolean loading = true;
    protected boolean validUserLogin = false;
    protected boolean isSingleLocationBusiness = true;
    private String guestAccessToken;
    /**
     * Absolute expiry in epoch milliseconds, compared directly with System.currentTimeMillis();
     * the same holds for tokenTimeoutTime.
     */
    private long guestTokenTimeoutTime;
    private String guestRefreshToken;
    private String refreshToken;
    private String accessToken;
    private long tokenTimeoutTime;
    private int endpoint = PROD_ENDPOINT;
    private HashMap<Integer, ClassType> sessionTypes;
    private HashMap<Integer, Program> programs;
    private HashMap<Integer, PaymentMethodTypeRules> paymentMethodTypeRules;
    /**
     * Shared token object kept in step with the access and refresh tokens and the expiry through
     * their setters; the guest token setters do not touch it.
     */
    private OAuthAccessToken dexusToken;
    private boolean aggressiveStaffCache;
    private List<Location> locations;
    private List<ExpressPaymentMethod.PaymentType> autopayPaymentMethodTypes;
    private List<ExpressStaffUser> tippableStaff;
    @Nullable
    private UniversalCustomerAccount universalCustomerAccount;
    private List<ExpressStaffUser> salesReps;
    private MerchantCapabilities merchantCapabilities;

    @NotNull
    @Override
    public ArrayList<Location> getLocations(boolean includeOnlineStore) {
        // A new list is built on every call, so callers can change it without affecting the stored
        // locations. With includeOnlineStore false, online-store locations are filtered out; a
        // null or empty list gives an empty result.
        ArrayList<Location> returnLocations = new ArrayList<>();
        if (locations != null && !locations.isEmpty()) {

            if(!includeOnlineStore) {
                for(Location location : this.locations) {
                    if(!location.isOnlineStore()) {
                        returnLocations.add(location);
                    }
                }
            } else {
                returnLocations.addAll(locations);
            }

        }
        return returnLocations;
    }

    private static MigrateDatabaseName migrateDatabaseName;

    /**
     * Registration on the bus is only posted here, so the new object receives no events until the
     * main looper runs that post.
     */
    protected MBOConfig(Context context) {
        this.context = context;
        registerBus();
        dexusToken = new OAuthAccessToken();
    }

    static {
        migrateDatabaseName = new MigrateDatabaseName();
    }

    private static MBOConfig _instance;

    public static synchronized MBOConfig getInstance() {

        // Lazy creation inside a synchronized method, so concurrent first calls still build only
        // one instance.
        if(_instance == null) {
            _instance = new MBOConfig(AppContextProvider.getContext());
        }
        return _instance;
    }

    @Override
    public void clear(Context context) {

        // Clear Session For SDK
        SharedPreferences activeSharedPrefs = SharedPrefsUtils.getActiveSessionInstance();
        // Blanking siteID and user makes a later fillLoginValuesFromDB see empty strings and skip
        // restoring this session.
        activeSharedPrefs.edit().putString("siteID", null).apply();
        activeSharedPrefs.edit().putString("user", null).apply();

        SessionDB.initialize(context);
        // The session database, token and per-site database are touched only when a site is known,
        // because their keys need the site id together with loginStaffId.
        if (site != null) {
            SessionDB.setSelectedSession(site.getId(), loginStaffId);
            SessionDB.clearToken();
            SiteSpecificDatabaseHelper.dropDatabase(context, site.getId(), loginStaffId);
        }

        if (SiteSpecificRoomDatabase.hasInstance()) {
            SiteSpecificRoomDatabase.getInstance().clear();
        }

        if(site != null) {
            // The site object itself is kept; only its settings are removed, so needsLoginData()
            // will report true afterwards.
            site.setSiteSettings(null);
        }

        staff = null;
        staffPermissions = null;
        location = null;
        loginStaffId = null;
        loginPassword = null;
        validUserLogin = false;
        // Programs and session types become empty maps rather than null; callers of the getters
        // see empty maps either way.
        programs = new HashMap<>();
        sessionTypes = new HashMap<>();
        refreshToken = null;
        accessToken = null;
        tokenTimeoutTime = 0L;
    }

    @Override
    public void clearInstance() {
        // This drops the static reference and unregisters the old instance from the bus on the
        // main thread, after its posted registration.
        final MBOConfig oldInstance = _instance;
        // After this, the next getInstance() builds a fresh instance, which restores nothing until
        // init() runs on it.
        _instance = null;
        if (oldInstance != null) {
            new Handler(Looper.getMainLooper()).post(() -> SDKBusProvider.getInstance().unregister(oldInstance));
        }
    }

    @Override
    public boolean hasFreshGuestToken() {
        // Both the guest and the regular check require a non-empty token whose absolute timeout is
        // still in the future; a timeout of 0 always counts as expired.
        return !Strings.isNullOrEmpty(guestAccessToken) && System.currentTimeMillis() < guestTokenTimeoutTime;
    }

    @Override
    public boolean hasFreshToken() {
        return !Strings.isNullOrEmpty(accessToken) && System.currentTimeMillis() < tokenTimeoutTime;
    }

    @Override
    public boolean hasValidToken() {
        // A refresh token alone is enough, so an expired access token still counts as valid while
        // one can be refreshed.
        return hasFreshToken() || !Strings.isNullOrEmpty(refreshToken);
    }

    @Override
    public boolean hasBareValidData() {
        // Reads through the getters, so it reflects the site, location and staff currently held in
        // memory.
        return getSite() != null && getLocation() != null && getStaff() != null;
    }

    @Override
    public void init() {

        SharedPreferences preferences = SharedPrefsUtils.getAppInstance();
        // The flag defaults to true and is written false right away, so only the very first launch
        // sees true.
        boolean firstTimeLoading = preferences.getBoolean("first_time_loading", true);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("first_time_loading", false);
        editor.apply();

        if (firstTimeLoading) {
            // On a first launch loading is cleared before the migration and restore run, so
            // isNewLogin() does not wait on them.
            _instance.loading = false;
        }

        // The endpoint is forced to production here, whatever value setEndpoint stored in
        // "endpoint_pref".
        _instance.endpoint = PROD_ENDPOINT;

        // The database name migration runs before the restore, so the restore reads from the
        // migrated location.
        migrateDatabaseName.invoke(_instance.context);
        _instance.fillLoginValuesFromDB();

        _instance.loading = false;
    }

    @Override
    public int getEndpoint() {
        return endpoint;
    }

    @Override
    public boolean isDev() {
        return endpoint == DEV_ENDPOINT;
    }

    @Override
    public String getCurrentEndpointTag() {
        switch (endpoint) {
            case DEV_ENDPOINT: return "DEV API";
            case DR_ENDPOINT: return "DR API";
            default: return "";
        }
    }

    @Override
    public String getLoginStaffId() {
        return loginStaffId;
    }

    @Override
    public Site getSite() {
        return site;
    }

    @Override
    public Staff getStaff() {
        return staff;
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
    public HashMap<Integer, ClassType> getSessionTypes() {
        // A null map is replaced by a new empty one, but an empty stored map is returned as is; a
        // non-null result is the live field, so changes to it change this config.
        return sessionTypes != null ? sessionTypes : new HashMap<>();
    }

    @Override
    public HashMap<Integer, Program> getPrograms() {
        // Unlike getSessionTypes, an empty stored map is also swapped for a new empty map, so only
        // a non-empty result is the live field.
        return programs != null && !programs.isEmpty() ? programs : new HashMap<>();
    }

    @Override
    public HashMap<Integer, PaymentMethodTypeRules> getPaymentMethodTypeRules() {
        return paymentMethodTypeRules != null && !paymentMethodTypeRules.isEmpty()
                ? paymentMethodTypeRules : new HashMap<>();
    }

    @Override
    public boolean isValidUserLogin() {
        return validUserLogin;
    }

    @Override
    public boolean hasTippableStaff() {
        return tippableStaff!=null && !tippableStaff.isEmpty();
    }

    @Override
    public boolean isStripePaymentProcessing(){
        // All three capability fields must be non-null and the two Boolean ones true before they
        // are unboxed, so a missing value yields false rather than an exception.
        return (merchantCapabilities!=null && merchantCapabilities.getGateway()!=null && merchantCapabilities.getGateway().equals("Stripe")
                && merchantCapabilities.getMerchantEnabled()!=null && merchantCapabilities.getMerchantEnabled()
                && merchantCapabilities.getHasCardPresentSupport()!=null && merchantCapabilities.getHasCardPresentSupport());
    }

    @Override
    public boolean isNewLogin() {
        while (loading);
        return !isValidUserLogin() && !hasValidToken();
    }

    @Override
    public boolean shouldAggressiveStaffCache() {
        return aggressiveStaffCache;
    }

    @Override
    public String getGuestAccessToken() {
        return guestAccessToken;
    }

    @Override
    public String getGuestRefreshToken() {
        return guestRefreshToken;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public long getTokenTimeoutTime() {
        return tokenTimeoutTime;
    }

    @Override
    public List<ExpressStaffUser> getTippableStaff() {
        return tippableStaff;
    }

    @Override
    public UniversalCustomerAccount getUniversalCustomerAccount() {
        return universalCustomerAccount;
    }

    @Override
    @Nullable
    public List<ExpressStaffUser> getSalesReps() {
        return salesReps;
    }

    @Override
    @SuppressLint("ApplySharedPref")
    public void setEndpoint(int endpoint) {
        // The preference is written with commit(), so it is on disk before the service URLs are
        // recomputed on the next line.
        this.endpoint = endpoint;

        SharedPreferences preferences = SharedPrefsUtils.getAppInstance();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("endpoint_pref", endpoint);
        editor.commit();

        RequestURLs.setServiceURLsBasedOnEndpoint();

        // All regular and guest tokens and expiries are cleared, so no token from the previous
        // endpoint remains in memory or in the shared token object.
        setAccessToken(null);
        setRefreshToken(null);
        setTokenTimeoutTime(0);
        setTokenExpiresIn(0);
        setGuestAccessToken(null);
        setGuestRefreshToken(null);
        setGuestTokenTimeoutTime(0);
    }

    @Override
    public void setDev(boolean dev) {
        Timber.d("Setting isDev: %s", dev);
        // The API endpoint and the subscriber endpoint are switched together; DR_ENDPOINT can only
        // be set through setEndpoint directly.
        setEndpoint(dev ? DEV_ENDPOINT : PROD_ENDPOINT);
        if (dev) {
            MBSubscriberApi.setSubscriberEndpoint(SubscriberEndpoint.DEVELOPMENT);
        } else {
            MBSubscriberApi.setSubscriberEndpoint(SubscriberEndpoint.PRODUCTION);
        }
    }

    @Override
    public void setGuestAccessToken(String guestAccessToken) {
        this.guestAccessToken = guestAccessToken;
    }

    @Override
    public void setGuestTokenTimeoutTime(long guestTokenTimeoutTime) {
        this.guestTokenTimeoutTime = guestTokenTimeoutTime;
    }

    @Override
    public void setGuestRefreshToken(String guestRefreshToken) {
        this.guestRefreshToken = guestRefreshToken;
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        dexusToken.setRefreshToken(refreshToken);
    }

    @Override
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        dexusToken.setAccessToken(accessToken);
    }

    @Override
    public void setTokenExpiresIn(int expiresIn) {
        // Only the shared token object gets this value; there is no matching field here.
        dexusToken.setExpiresIn(expiresIn);
    }

    @Override
    public void setTokenTimeoutTime(long tokenTimeoutTime) {
        this.tokenTimeoutTime = tokenTimeoutTime;

        Calendar calendar = Calendar.getInstance();
        // The same epoch-millisecond value is wrapped in a Calendar for the shared token object,
        // so 0 becomes the epoch start.
        calendar.setTimeInMillis(tokenTimeoutTime);
        dexusToken.setExpiration(calendar);
    }

    @Override
    public void setLoginStaffId(String staffId) {
        this.loginStaffId = staffId;
    }

    @Override
    public void setAggressiveStaffCache(boolean aggressiveStaffCache) {
        this.aggressiveStaffCache = aggressiveStaffCache;

        SharedPreferences sharedPreferences = SharedPrefsUtils.getUserInstance();
        // The user preferences can be null, for example before a site and staff are known; then
        // only the in-memory flag changes.
        if (sharedPreferences != null) {
            SharedPreferences.Editor userEditor = sharedPreferences.edit();
            userEditor.putBoolean("aggressiveStaffCache", aggressiveStaffCache);
            userEditor.apply();
        }
    }

    @Override
    public void setValidUserLogin(boolean isValidUserLogin) {
        this.validUserLogin = isValidUserLogin;
    }

    @Override
    public void setSingleLocationBusiness(boolean isSingleLocationBusiness) {
        this.isSingleLocationBusiness = isSingleLocationBusiness;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setSite(Site site) {
        this.site = site;
        LoggingUtilities.setSite(site);
    }

    @Override
    public void setStaff(Staff staff) {
        this.staff = staff;
        // The user id is logged with whatever site is held now, so setSite should run before
        // setStaff, as the restore does.
        LoggingUtilities.setUserId(site, staff);
    }

    @Override
    public void setStaffPermissions(StaffPermissions staffPermissions) {
        this.staffPermissions = staffPermissions;
    }

    @Override
    public void setLocation(Location location) {
        this.location = location;
        // The staff's selected location follows the new location only when both exist; the logging
        // update runs even for null.
        if (staff != null && location != null) {
            staff.setSelectedLocationId(location.getId());
        }
        LoggingUtilities.updateLocation(location);
    }

    @Override
    public void setSessionTypes(HashMap<Integer, ClassType> sessionTypes) {
        this.sessionTypes = sessionTypes;
    }

    @Override
    public void setPrograms(HashMap<Integer, Program> programs) {
        this.programs = programs;
    }

    @Override
    public void setPaymentMethodTypeRules(HashMap<Integer, PaymentMethodTypeRules> paymentMethodTypeRules) {
        this.paymentMethodTypeRules = paymentMethodTypeRules;
    }

    @Override
    public boolean needsLoginData() {

        // Each missing piece is logged separately so the breadcrumb shows which one caused the
        // true result.
        if (location == null) {
            Lumber.e(new BreadcrumbLog("needsLoginData(): location is null"));
        }
        if (programs == null) {
            Lumber.e(new BreadcrumbLog("needsLoginData(): programs is null"));
        }
        if (site == null) {
            Lumber.e(new BreadcrumbLog("needsLoginData(): site is null"));
        } else if (site.siteSettings == null) {
            Lumber.e(new BreadcrumbLog("needsLoginData(): site.siteSettings is null"));
        }
        if (sessionTypes == null) {
            Lumber.e(new BreadcrumbLog("needsLoginData(): sessionTypes is null"));
        }


        // True when any of location, programs, site, site settings or session types is null; empty
        // maps still count as loaded.
        return location == null || programs == null || site == null
                || site.siteSettings == null || sessionTypes == null;
    }

    @Override
    public void setLocations(List<Location> locations) {
        // The list is copied, and 0 or 1 locations count as a single-location business.
        this.locations = new ArrayList<>(locations);
        isSingleLocationBusiness = locations.size() <= 1;
    }

    @Override
    public void setAppointmentOptions(AppointmentOptions appointmentOptions) {
        this.appointmentOptions = appointmentOptions;
    }

    @Override
    public AppointmentOptions getAppointmentOptions() {
        return appointmentOptions;
    }

    @Override
    public void setTippableStaff(List<ExpressStaffUser> tippableStaff) {
        this.tippableStaff = tippableStaff;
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
    public void setUniversalCustomerAccount(UniversalCustomerAccount universalCustomerAccount) {
        // Null is ignored, so an account once set stays until a non-null one replaces it.
        if (universalCustomerAccount != null) {
            this.universalCustomerAccount = universalCustomerAccount;
        }
    }

    @Override
    public void setSalesReps(List<ExpressStaffUser> salesReps) {
        this.salesReps = salesReps;
    }

    @Override
    public void setAutopayPaymentMethodTypes(String[] autopayPaymentMethodTypes) {
        List<ExpressPaymentMethod.PaymentType> autopayPaymentMethodTypesList = new ArrayList<>();
        // Each string is converted in order and the new list replaces the old one wholesale.
        for (String paymentMethodType : autopayPaymentMethodTypes) {
            autopayPaymentMethodTypesList.add(PaymentUtilities.getPaymentMethodTypeFromString(paymentMethodType));
        }
        this.autopayPaymentMethodTypes = autopayPaymentMethodTypesList;
    }

    @Override
    public List<ExpressPaymentMethod.PaymentType> getAutopayPaymentMethodTypes() {
        return autopayPaymentMethodTypes;
    }

    private void determineEndpointQuickly() {
        // Reads the stored endpoint, defaulting to production when none was saved.
        SharedPreferences preferences = SharedPrefsUtils.getAppInstance();
        endpoint = preferences.getInt("endpoint_pref", PROD_ENDPOINT);
    }

    private void fillLoginValuesFromDB() {
        SharedPreferences sessionPrefs = SharedPrefsUtils.getActiveSessionInstance();
        String siteID = sessionPrefs.getString("siteID", "");
        String username = sessionPrefs.getString("user", "");

        // Restoring needs both the site id and the user name that saveSession wrote; if either is
        // empty nothing is loaded.
        if (!Strings.isNullOrEmpty(siteID) && !Strings.isNullOrEmpty(username)) {

            if (SiteSpecificRoomDatabase.hasInstance()) {
                // Any open site database is closed first so that with(siteID, username) below
                // opens the one for this session.
                SiteSpecificRoomDatabase.destroyInstance();
            }

            SessionDB.initialize(context);
            SessionDB.setSelectedSession(siteID, username);

            setLoginStaffId(SessionDB.getLoginStaffId());
            setAccessToken(SessionDB.getOauthToken());
            setRefreshToken(SessionDB.getRefreshToken());

            long tokenTimeout = SessionDB.getTokenTimeout();
            setTokenTimeoutTime(tokenTimeout);
            // The remaining lifetime is derived from the stored absolute timeout: a timeout 90,000
            // ms from now gives 90 seconds, and a past timeout gives a negative value.
            setTokenExpiresIn((int) TimeUnit.MILLISECONDS.toSeconds(tokenTimeout - System.currentTimeMillis()));

            setValidUserLogin(SessionDB.getIsValidLogin());

            String fullLoginID = SessionDB.getLocationID();
            Site selectedSite = SiteCache.getInstance().getSavedSite(siteID);

            if (selectedSite == null) {
                // Without a cached site, a bare Site with only the id is used, so its settings
                // start null until loaded below.
                selectedSite = new Site();
                selectedSite.setId(siteID);
            }

            setSite(selectedSite);

            SiteSpecificRoomDatabase.with(siteID, username);

            StaffCache.initialize(siteID, username);
            Staff staff = StaffCache.getStaffById(SessionDB.getStaffID());
            setStaff(staff);
            // The user preferences are tagged with the site and staff, so they are read once both are set.
            SharedPreferences userPrefs = SharedPrefsUtils.getUserInstance();
            aggressiveStaffCache = userPrefs != null && userPrefs.getBoolean("aggressiveStaffCache", false);

            StaffPermissions staffPermissions = MBSDK.repositories.getSiteDataRepository().getStaffPermissions();
            setStaffPermissions(staffPermissions);

            if (this.staffPermissions == null) {
                Lumber.e(new BreadcrumbLog("Staff Permissions null for " + siteID + " " + username));
            }

            // Load below must happen before location sets in case location needs to be added
            // to staff locations if staff has correct permissions
            List<Location> tempLocations = SiteSpecificRoomDatabase.getInstance().locationsDao().getLocationsSync();
            setLocations(tempLocations);
            if (!Strings.isNullOrEmpty(fullLoginID)) {
                // The stored location id is parsed as an int, so a non-numeric value would throw
                // NumberFormatException.
                Location location = LocationUtilities.findLocation(Integer.parseInt(fullLoginID));
                setLocation(location);
                // A staff member with no locations gets all site locations when allowed to switch
                // between them, otherwise just the location restored above.
                if (this.staff != null && this.staff.getLocations().isEmpty()) {
                    if (this.staffPermissions != null && this.staffPermissions.allowedToSwitchingBetweenLocations) {
                        this.staff.setLocations(locations);
                    } else {
                        this.staff.getLocations().add(this.location);
                    }
                }
            }

            // Each cache read is preceded by initializing DataCache with the same site id and
            // loginStaffId, so each read uses the restored session.
            DataCache.initialize(selectedSite.getId(), loginStaffId);
            getSite().setSiteSettings(SiteDataCache.getInstance().getSiteSettingsSynchronously());

            DataCache.initialize(selectedSite.getId(), loginStaffId);
            ArrayList<Program> programs = ProgramCache.getInstance().getProgramsSynchronously();
            // Null cache results are turned into empty lists, so programs and session types end up
            // non-null maps after a restore.
            setPrograms(Utilities.mapProgramsToHashMap(programs != null ? programs : new ArrayList<>()));

            setPaymentMethodTypeRules(Utilities.mapPaymentMethodTypeRulesToHashMap(
                    MBSDK.repositories.getSiteDataRepository().getPaymentMethodTypeRules()));

            DataCache.initialize(selectedSite.getId(), loginStaffId);
            ArrayList<ClassType> sessionTypes = SessionTypeCache.getInstance().getSessionTypesSynchronously();
            setSessionTypes(Utilities.mapSessionTypesToHashMap(sessionTypes != null ? sessionTypes : new ArrayList<>()));

            AppointmentOptions options = SiteSpecificRoomDatabase.getInstance().appointmentOptionsDao().get();
            // Appointment options and merchant capabilities are set only when stored, otherwise
            // earlier values stay in memory.
            if (options != null) {
                setAppointmentOptions(options);
            }

            // Merchant capabilities are looked up by the raw location id string read from the
            // session database.
            MerchantCapabilities merchantCapabilities = SiteSpecificRoomDatabase.getInstance().getMerchantCapabilitiesDao().get(fullLoginID);
            if (merchantCapabilities != null) {
                setMerchantCapabilities(merchantCapabilities);
            }

            setUniversalCustomerAccount(SiteCache.getInstance().getUniversalCustomer(siteID));
        }
    }

    @Override
    public void saveSession() {

        SharedPreferences activeSharedPrefs = SharedPrefsUtils.getActiveSessionInstance();
        // Site and loginStaffId must be set first; these two keys are what fillLoginValuesFromDB
        // reads on the next launch.
        activeSharedPrefs.edit().putString("siteID", site.getId()).apply();
        activeSharedPrefs.edit().putString("user", loginStaffId).apply();

        SessionDB.initialize(context);
        SessionDB.setSelectedSession(site.getId(), loginStaffId);

        try {
            SessionData sessionData = new SessionData();
            // Any failure while writing the session data is logged and swallowed, so saveSession
            // does not throw from this step.
            sessionData.saveSession(this);
        } catch (Exception e) {
            Lumber.e(new BreadcrumbError(e, "MBOConfig"));
        }
    }

    @Override
    public void saveSite() {
        if (site != null) {
            SiteCache.getInstance().setSelectedSite(site);
            SiteCache.getInstance().saveSelectedSiteToDatabase();
        }
    }

    @Override
    public void saveStaff() {
        StaffCache.initialize(context, site.getId(), loginStaffId);
        // The single staff member is wrapped in a list for the asynchronous update, so the write
        // may finish after this returns.
        StaffCache.updateStaffAsync(new ArrayList<>(Collections.singletonList(staff)));
    }

    @Override
    public void saveLocations() {
        // Writes the in-memory locations into the site Room database, which must already be open.
        SiteSpecificRoomDatabase.getInstance().locationsDao().upsert(locations);
    }

    @Override
    public void saveSiteSettings() {

        DataCache.initialize(site.getId(), loginStaffId);

        if ((site != null) && (site.getSiteSettings() != null)) {
            SiteDataCache.getInstance().addSiteSettings(site.getSiteSettings());
        }
    }

    @Override
    public void savePrograms() {
        DataCache.initialize(site.getId(), loginStaffId);

        // Empty or null maps write nothing, so previously stored programs are left untouched;
        // session types below behave the same way.
        if ((programs != null) && !programs.isEmpty()) {
            ProgramCache.getInstance().addPrograms(new ArrayList<>(programs.values()));
        }
    }

    @Override
    public void savePaymentMethodTypeRules() {
        if (paymentMethodTypeRules != null && !paymentMethodTypeRules.isEmpty()) {
            // NOTE: It is important to remember that this does not delete removed rules
            MBSDK.repositories.getSiteDataRepository()
                    .upsertPaymentMethodTypeRules(new ArrayList<>(paymentMethodTypeRules.values()));
        }
    }

    @Override
    public void saveStaffPermissions() {
        // Writes the current permissions as they are, including a null value, with no check here.
        MBSDK.repositories.getSiteDataRepository().upsertStaffPermissions(staffPermissions);
    }

    @Override
    public void saveSessionTypes() {
        DataCache.initialize(site.getId(), loginStaffId);
        if ((sessionTypes != null) && !sessionTypes.isEmpty()) {
            SessionTypeCache.getInstance().addSessionTypes(new ArrayList<>(sessionTypes.values()));
        }
    }

    @Subscribe
    public void gotSiteSettings(SiteSettingCacheEvents.SiteSettingsLoadedEvent event) {
        // Requires a site to be set; the event's settings replace whatever settings the site held.
        site.setSiteSettings(event.getSiteSettings());
    }

    @Subscribe
    public void gotPrograms(ProgramCacheEvents.ProgramsLoadedEvent event) {
        // Each loaded event rebuilds the whole map from the event's list, replacing the old map
        // rather than merging; session types work the same way.
        setPrograms(Utilities.mapProgramsToHashMap(event.getPrograms()));
    }

    @Subscribe
    public void gotSessionType(SessionTypeCacheEvents.SessionTypesLoadedEvent event) {
        setSessionTypes(Utilities.mapSessionTypesToHashMap(event.getSessionTypes()));
    }

    @Subscribe
    public void gotStaffPermissions(StaffPermissionCacheEvents.StaffPermissionsLoadedEvent event) {
        setStaffPermissions(event.getStaffPermissions());
    }

    private void registerBus() {
        // The register call runs later on the main thread, which is also where clearInstance posts
        // the matching unregister.
        new Handler(Looper.getMainLooper()).post(() -> SDKBusProvider.getInstance().register(this));
    }

    @Override
    public OAuthAccessToken getDexusToken() {
        // Returns the shared object itself, so later token setters change what callers already
        // hold.
        return dexusToken;
    }
}
