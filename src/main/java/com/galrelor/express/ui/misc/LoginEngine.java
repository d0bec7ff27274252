/*
 * Runs a staff login as a chain of asynchronous requests and decides when it has failed, when the
 * session is usable and when all login data has arrived. One shared instance listens on the app
 * bus for repository events and also hands its own callbacks to repositories. Each answer stores
 * data in the shared IMBOConfig and starts the next request: credentials, then permissions, then
 * locations, then site settings, programs and session types, then the marketplace settings. Two
 * boolean arrays indexed by the API_REQUEST_ constants record which requests are in flight and
 * which have answered; loginSuccess fires only once all seventeen slots are received, which also
 * needs startSiteDataPull to have been called. Failures cancel requests and report through the
 * LoginFlowListener given to startAuth, and switchLogin wraps that listener so a failed switch
 * restores the backed-up session.
 */
package com.galrelor.express.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import appcontext.AppContextProvider;

import com.android.volley.NoConnectionError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.payments.PaymentConfiguration;
import com.galrelor.android.api.sales.model.pos.SubscriberUserShoppingConfiguration;
import com.galrelor.express.arch.Source;
import com.galrelor.express.arch.events.ui.GlobalEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.feature.accounts.LocationSelectionForLoginEvents;
import com.galrelor.express.feature.accounts.LoginActivity;
import com.galrelor.express.feature.accounts.LoginLogger;
import com.galrelor.express.feature.appointments.domain.usecase.AppointmentOptionsListener;
import com.galrelor.express.feature.iprestriction.IpRestrictionStatus;
import com.galrelor.express.feature.login.domain.usecase.GetMerchantCapabilities;
import com.galrelor.express.feature.login.domain.usecase.GetTokenType;
import com.galrelor.express.feature.push.notification.RecipientMapperKt;
import com.galrelor.express.feature.push.notification.RegisterPushNotification;
import com.galrelor.express.feature.push.notification.UnregisterPushNotification;
import com.galrelor.express.feature.sales.terminals.Stripe;
import com.galrelor.express.util.MBSettings;
import com.galrelor.express.util.SharedPrefsUtils;
import com.galrelor.express.util.cart.PaymentsUtils;
import com.galrelor.express.util.featureflags.FeatureFlag;
import com.galrelor.express.util.featureflags.FeatureFlagExtKt;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.models.rest.SiteInformation;
import com.galrelor.mbbizsdk.api.MBOManager;
import com.galrelor.mbbizsdk.arch.events.AuthRepositoryEvents;
import com.galrelor.mbbizsdk.arch.events.MBOManagerEvents;
import com.galrelor.mbbizsdk.arch.events.MarketplaceConfigurationRepositoryEvents;
import com.galrelor.mbbizsdk.arch.events.ProgramRepositoryEvents;
import com.galrelor.mbbizsdk.arch.events.ServicesRepositoryEvents;
import com.galrelor.mbbizsdk.arch.events.SiteRepositoryEvents;
import com.galrelor.mbbizsdk.arch.events.StaffRepositoryEvents;
import com.galrelor.mbbizsdk.arch.events.VolleyErrorEvent;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.arch.providers.StringResourceProvider;
import com.galrelor.mbbizsdk.data.CartManager;
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase;
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions;
import com.galrelor.mbbizsdk.database.sql.models.SessionModel;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.AutoEmailSetting;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.Site;
import com.galrelor.mbbizsdk.models.soap.SiteSettings;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;
import com.galrelor.mbbizsdk.repositories.AppointmentRepository;
import com.galrelor.mbbizsdk.repositories.AuthRepository;
import com.galrelor.mbbizsdk.repositories.ConnectRepository;
import com.galrelor.mbbizsdk.repositories.LocationRepository;
import com.galrelor.mbbizsdk.repositories.MarketplaceConfigurationRepository;
import com.galrelor.mbbizsdk.repositories.ProgramRepository;
import com.galrelor.mbbizsdk.repositories.ServicesRepository;
import com.galrelor.mbbizsdk.repositories.SessionTypeRepository;
import com.galrelor.mbbizsdk.repositories.SiteRepository;
import com.galrelor.mbbizsdk.repositories.StaffRepository;
import com.galrelor.mbbizsdk.util.NumberUtils;
import com.galrelor.mbbizsdk.util.RequestQueueUtils;
import com.galrelor.mbbizsdk.util.logging.LoggingUtilities;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import com.galrelor.lumber.console.Debug;

import org.jetbrains.annotations.Nullable;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

import timber.log.Timber;

public class LoginEngine {
    /**
     * Callbacks for one login attempt. Only checkLoginFinished checks the listener for null before
     * calling it; rejectLogin, networkErrorDuringLogin and loginLoadComplete call it directly, so
     * startAuth must have stored a listener before any request answers.
     */
    public interface LoginFlowListener {
        /**
         * Called by startAuth just before the credentials check, and only when the configuration
         * holds a valid token.
         */
        void authStarted();

        /**
         * Called at most once per attempt, when checkLoginFinished first sets done after site
         * settings, programs and session types are no longer awaited.
         */
        void authCompleted();

        /**
         * The message can be null, as on the no-argument reject paths. It is only called while
         * done is still false.
         */
        void loginFailed(String message);

        /**
         * Called from loginLoadComplete after every one of the API_REQUEST_COUNT slots has been
         * marked received.
         */
        void loginSuccess();

        /**
         * Called for connection errors and timeouts instead of loginFailed. The value passed in is
         * configuration.hasValidToken().
         */
        void genericNetworkFailure(boolean noPins);
    }

    /**
     * Attached by staffPermissionsError to permission failures it can't otherwise classify;
     * networkErrorDuringLogin recognises it and shows the underlying error's own message to the
     * user instead.
     */
    private static final String STAFF_PERMISSIONS_CHANGED = "Staff permissions have changed.";

    /**
     * Used as the user message when permissions fail with "InvalidCredentials", and matched by
     * networkErrorDuringLogin against an error's own message.
     */
    public static final String IP_RESTRICTED = "IP restrictions prevent BizApp logins";

    /**
     * Each constant indexes one slot in requested and received. Every slot from 0 to
     * API_REQUEST_COUNT - 1 must reach received before setReceived calls finalAPICallCompleted.
     */
    private static final int API_REQUEST_VALIDATE_STAFF_LOGIN = 0;
    private static final int API_REQUEST_STAFF_PERMISSIONS = 1;
    private static final int API_REQUEST_LOCATIONS = 2;
    private static final int API_REQUEST_SITE_SETTINGS = 3;
    private static final int API_REQUEST_PROGRAMS = 4;
    private static final int API_REQUEST_SESSION_TYPES = 5;
    private static final int API_REQUEST_STAFF = 6;
    private static final int API_REQUEST_APPT_OPTIONS = 7;
    private static final int API_REQUEST_AUTO_EMAIL_SETTINGS = 8;
    private static final int API_REQUEST_SERVICES = 9;
    private static final int API_REQUEST_SITES = 10;
    private static final int API_REQUEST_SUBSCRIBER_SHOPPING_RULES = 11;
    private static final int API_REQUEST_PAYMENT_CONFIGURATION = 12;
    private static final int API_REQUEST_SALES_REPS = 13;
    private static final int API_REQUEST_TIPPABLE_STAFF = 14;
    private static final int API_REQUEST_GET_MERCHANT_CAPABILITIES = 15;
    private static final int API_REQUEST_GET_SITE_INFORMATION = 16;

    /**
     * Size of both tracking arrays. It must be exactly one more than the highest index: a larger
     * value would leave a slot that nothing ever marks received, and a smaller one would make the
     * highest index overflow the arrays.
     */
    private static final int API_REQUEST_COUNT = 17;

    /**
     * Created by getInstance and reused for every login, so fields carry over between attempts
     * until startAuth resets them.
     */
    private static LoginEngine instance;
    /**
     * Set by startAuth. When the login comes from switchLogin, this holds the wrapper listener
     * rather than the caller's own.
     */
    private LoginFlowListener currentLoginListener;
    /**
     * Registration runs from startSiteDataPull. The unregister use case runs from the logout and
     * remove-session paths before tokens are cleared.
     */
    private final RegisterPushNotification registerPushNotification = new RegisterPushNotification();
    private final UnregisterPushNotification unregisterPushNotification = new UnregisterPushNotification();

    /**
     * SDK singleton behind the credential, permission, site settings and auto email calls. Most of
     * its answers come back as bus events, but permissions use the callbacks passed in
     * requestStaffPermissions.
     */
    private MBOManager manager;
    /**
     * The auth, staff, site and location repositories are created in the constructor. programRepo,
     * sessionTypeRepo, appointmentRepository and servicesRepo stay null until
     * initializeRepositories runs from startSiteDataPull.
     */
    private AuthRepository authRepo;
    private StaffRepository staffRepo;
    private SiteRepository siteRepo;
    private ProgramRepository programRepo;
    private ServicesRepository servicesRepo;
    private LocationRepository locationRepository;
    private SessionTypeRepository sessionTypeRepo;
    private AppointmentRepository appointmentRepository;
    private GetTokenType getTokenType;

    /**
     * Kept from autoEmailSettingsReceived so that finalAPICallCompleted can attach it to the site
     * again before the final save.
     */
    private HashMap<Integer, AutoEmailSetting> autoEmailSettings;
    /**
     * The settings object from siteSettingsReceived. The payment and shopping handlers write into
     * this same object, and their requests are sent only from siteSettingsReceived, so it is
     * always set before they write to it.
     */
    private SiteSettings existingSettings;

    /**
     * received[i] is true once request i has answered or been skipped. setReceived scans the whole
     * array after each answer.
     */
    private boolean[] received = new boolean[API_REQUEST_COUNT];
    /**
     * requested[i] is true while request i is in flight. Most success handlers ignore an event
     * unless their slot is requested, so events that arrive after a reset or cancel are dropped.
     */
    private boolean[] requested = new boolean[API_REQUEST_COUNT];

    // Helpful variables for selecting/finishing after an asynch login request finishes
    private boolean needSiteSettings;
    /**
     * Set by verifyNeededRequests when programs are missing and cleared by storePrograms.
     * checkLoginFinished waits until this flag and the other two are all false.
     */
    private boolean needPrograms;
    /**
     * Cleared only by the success callback in requestSessionTypes. Session types are requested
     * only after programs arrive, so this flag always clears after needPrograms.
     */
    private boolean needSessionTypes;
    /**
     * Fetched again from SDKMBOConfigProvider on each startAuth, so a config swapped in by
     * swapSession or restoreConfig is used by the next attempt.
     */
    private IMBOConfig configuration;
    /**
     * Set by startAuth. It lets requestLocations skip the network when the staff may switch
     * locations and a location with an id is already chosen.
     */
    private boolean useExistingLocation;
    /**
     * A master flag to check if we've finished loading all the API calls and have valid data for
     * the check
     */
    private boolean done;
    /**
     * The application context; the login engine is a singleton shared by all callers.
     */
    private final Context mAppContext;

    /**
     * Filled by backupConfig and emptied by clearBackUpConfig. restoreConfig uses these fields
     * only while backupConfig is non-null.
     */
    private IMBOConfig backupConfig;
    private String backupSiteId;
    private String backupLoginStaffId;

    /**
     * Clears the configuration and reports a null message, so no snackbar is posted.
     */
    private void authRejectLogin() {
        authRejectLogin(null);
    }

    /**
     * Cancels and notifies with a null message. It neither clears the configuration nor posts a
     * snackbar.
     */
    private void rejectLogin() {
        Lumber.e(new BreadcrumbLog("Rejecting Login"));
        rejectLogin(null);
    }

    /**
     * Clears the configuration, cancels all requests and notifies the caller of the failed
     * login.
     */
    private void authRejectLogin(@Nullable String message) {
        // The configuration is cleared before the listener is told, so loginFailed already sees an
        // emptied configuration; the switchLogin wrapper then calls restoreConfig.
        configuration.clear(mAppContext);
        rejectLogin(message);
    }

    /**
     * Cancels all requests and notifies the caller of the failed login
     */
    private void rejectLogin(@Nullable String message) {
        // Once done is set, a late failure no longer resets the tracking arrays or calls
        // loginFailed. Only the snackbar below is still shown.
        if (!done) {
            RequestQueueUtils.cancelAllRequests();
            for (int i = 0; i < API_REQUEST_COUNT; i++) {
                received[i] = false;
                requested[i] = false;
            }
            currentLoginListener.loginFailed(message);
        }
        // The snackbar is posted whether or not done is set, and only for a non-empty message.
        if (!Strings.isNullOrEmpty(message)) {
            BusProvider.getInstance().post(new GlobalEvents.TextSnackbarEvent(message));
        }
    }

    private LoginEngine() {
        BusProvider.getInstance().register(this);
        mAppContext = AppContextProvider.getAppContext();
        manager = MBOManager.getInstance();
        Lumber.e(new BreadcrumbLog("LoginEngine Constructed"));
        initializeRepositoriesPreLogin();
        getTokenType = new GetTokenType();
        // The configuration is fetched here as well so that handlers running before the first
        // startAuth have a non-null config. startAuth fetches it again.
        configuration = SDKMBOConfigProvider.getInstance();
    }

    /**
     * Runs at most once per attempt because done is set first. The config is marked a valid user
     * login and saved before authCompleted fires. Example: when programs arrive while
     * needSiteSettings is still true, nothing happens; the later site settings event finds all
     * three flags false and completes.
     */
    private void checkLoginFinished() {
        if (!needSiteSettings && !needPrograms && !needSessionTypes && !done) {
            done = true;
            configuration.setValidUserLogin(true);
            configuration.saveSession();
            if (currentLoginListener != null) {
                currentLoginListener.authCompleted();
            }
        }
    }

    /**
     * Picks the active location from the server list and then continues with verifyNeededRequests.
     * An empty list is treated as a network error and a missing staff as a rejection, and neither
     * path continues.
     */
    private void chooseLocation(final List<Location> locations) {
        if (locations.isEmpty()) {
            Lumber.e(new BreadcrumbLog("Received an empty LocationListSoapRequest response"));
            logCrashlyticsFailedLogin("Received an empty LocationListSoapRequest response");
            // false means the configuration is not cleared. The event carries no error, so
            // logErrorEvent builds an exception that records the site and staff ids.
            networkErrorDuringLogin(false, new VolleyErrorEvent(null, "No locations returned from server"));
        } else {
            if (configuration.getStaff() == null) {
                Lumber.e(new BreadcrumbLog("Null configuration.getStaff(). Did another login request fail?"));
                rejectLogin();
                return;
            }

            // Staff who may switch locations get the full server list as their own locations.
            // Other staff keep their own list, with each entry refreshed from the server copy.
            if (configuration.getStaffPermissions().allowedToSwitchingBetweenLocations) {
                configuration.getStaff().setLocations(locations);

                configuration.saveStaff();

                // For owners, a location whose id is "1" becomes the default if the list contains
                // one. If it doesn't, the check below falls back to the first location.
                if (configuration.getStaffPermissions().isOwner) {
                    configuration.setSingleLocationBusiness(false);
                    for (Location location : locations) {
                        if (location.getId().equals("1")) {
                            configuration.getStaff().setDefaultLocation(location);
                            break;
                        }
                    }
                }

                // getLocations() here is the list just set from locations. It has at least one
                // entry because the empty case was handled above.
                if (configuration.getStaff().getDefaultLocation() == null) {
                    configuration.getStaff().setDefaultLocation(configuration.getStaff().getLocations().get(0));
                }

                // A location that is already chosen and has an id is kept; only a missing location
                // is replaced.
                if (configuration.getLocation() == null
                        || Strings.isNullOrEmpty(configuration.getLocation().getId())) {
                    if (configuration.getStaff().getDefaultLocation() != null) {
                        Timber.i("Logging into staff's default location");
                        configuration.setLocation(configuration.getStaff().getDefaultLocation());
                    } else {
                        Timber.i("Logging into first location, because staff has no default location");
                        configuration.setLocation(locations.get(0));
                    }
                }

                verifyNeededRequests();
            } else { //staff.allowedToSwitchingBetweenLocations == false
                if (configuration.getStaff().getLocations() != null) {
                    // Each of the staff's own locations is swapped for the server entry with the
                    // same id, and the staff's copy is kept when the server has no match. The list
                    // keeps its length and order.
                    configuration.getStaff().setLocations(CollectionsKt.map(configuration.getStaff().getLocations(), staffLocation ->
                    {
                            Location remoteOne = CollectionsKt.firstOrNull(locations, location -> location.getId().equals(staffLocation.getId()));
                            if (remoteOne != null) {
                                return remoteOne;
                            } else {
                                return staffLocation;
                            }
                    }));

                    configuration.saveStaff();
                }

                // If no server location matches the current id, the current location stays as it
                // is and the flow still continues.
                if (configuration.getLocation() != null) {
                    /* Step through the locations and select the matching one */
                    for (Location location : locations) {
                        if (configuration.getLocation().getId().equals(location.getId())) {
                            setStaffLocation(location);
                            break;
                        }
                    }

                    // Check for remaining setup
                    verifyNeededRequests();
                } else {
                    // The first server location is used only when the staff's own list is empty;
                    // otherwise the staff's first location wins.
                    Location assignedLocation = locations.get(0);
                    if (!configuration.getStaff().getLocations().isEmpty()) {
                        /* For logging in, we only care about the first location */
                        assignedLocation = configuration.getStaff().getLocations().get(0);
                    }

                    configuration.setLocation(assignedLocation);

                    verifyNeededRequests();
                }
            }
        }
    }

    /**
     * Only the "firstLoad" flag is written. It is applied asynchronously with apply().
     */
    private void clearSharedPrefs() {
        // Mark the next load as the first load
        SharedPreferences prefs = SharedPrefsUtils.getUserInstance();
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("firstLoad", true);
            editor.apply();
        }
    }

    /**
     * Reached from setReceived when the last slot arrives. It attaches the cached site settings
     * and auto email settings to the site again before saving, so the site saved last carries
     * both.
     */
    private void finalAPICallCompleted() {
        Timber.i("Login API calls completed! Successful login");
        configuration.getSite().setSiteSettings(existingSettings);
        configuration.getSite().setAutoEmailSettings(autoEmailSettings);
        configuration.saveSite();

        loginLoadComplete();
    }

    /**
     * Sends the site-wide requests. requestStaffMembers, requestSiteSettings, requestPrograms and
     * requestSiteInformation return early if their slot is already requested or received; the auto
     * email, services and sites requests are sent again on every call.
     */
    private void finishSiteDataPull() {
        requestStaffMembers();
        requestSiteSettings();
        requestPrograms();
        requestAutoEmailSettings();
        requestServices();
        requestSites();
        requestSiteInformation();
    }

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static LoginEngine getInstance() {
        if (instance == null) {
            instance = new LoginEngine();
        }
        return instance;
    }

    /**
     * Called from startSiteDataPull, so the program, session type and appointment repositories are
     * built again on each data pull. servicesRepo comes from its own shared instance.
     */
    private void initializeRepositories() {
        programRepo = new ProgramRepository();
        sessionTypeRepo = new SessionTypeRepository();
        appointmentRepository = new AppointmentRepository();
        servicesRepo = ServicesRepository.getInstance();
    }

    /**
     * Builds the repositories the flow needs before site data is pulled: credentials, staff, sites
     * and locations.
     */
    private void initializeRepositoriesPreLogin() {
        authRepo = AuthRepository.getInstance(mAppContext);
        staffRepo = StaffRepository.getInstance(mAppContext);
        siteRepo = new SiteRepository();
        locationRepository = new LocationRepository();
    }

    /**
     * Writes to the local log and to LoginLogger with the "failed" status.
     */
    private void logCrashlyticsFailedLogin(String context) {
        Timber.i("Failed Login: %s", context);
        LoginLogger.logLogin("failed", context);
    }

    /**
     * An underlying error is logged as it is. Without one, a RuntimeException is built so the
     * breadcrumb still carries the site and staff ids, with "NA" for whichever is unknown.
     */
    private void logErrorEvent(final VolleyErrorEvent event) {
        Timber.i("Network error during login");
        if (event.getError() != null) {
            Lumber.e(new BreadcrumbError(event.getError()));
        } else {
            String site = "NA";
            String staff = "NA";
            if (configuration != null) {
                staff = configuration.getLoginStaffId();
                if (configuration.getSite() != null) {
                    site = configuration.getSite().getId();
                }
            }
            RuntimeException exception = new RuntimeException("networkErrorDuringLogin");
            Lumber.e(new BreadcrumbError(exception, "Site: " + site + " ,  "
                    + " StaffId:" + staff));
        }
    }

    private void logFailed(String message) {
        Timber.i("Request Failed: %s", message);
        Lumber.e(new BreadcrumbLog("Request Failed: " + message));
    }

    private void logReceived(String message) {
        Timber.i("Received " + message + "[" + this + "]");
        Lumber.e(new BreadcrumbLog("Received " + message));
    }

    /**
     * A missing location or an empty staff location list only leaves a breadcrumb; the login still
     * succeeds. The message holds three booleans: location null, location id missing, staff
     * locations empty. For example, "Logging in with empty location false false true" means a
     * location is set but the staff has no locations.
     */
    private void loginLoadComplete() {
        if (configuration.getLocation() == null ||
            Strings.isNullOrEmpty(configuration.getLocation().getId()) ||
            configuration.getStaff().getLocations().isEmpty()) {
            String message = "Logging in with empty location " +
                      (configuration.getLocation() == null) + " " +
                      (configuration.getLocation() == null || Strings.isNullOrEmpty(configuration.getLocation().getId())) + " " +
                      configuration.getStaff().getLocations().isEmpty();
            Lumber.e(new BreadcrumbLog(message));
        }
        LoggingUtilities.logInitialUserData(configuration);
        // The backup is cleared before loginSuccess, so the switchLogin wrapper has nothing left
        // to restore after a success.
        clearBackUpConfig();

        currentLoginListener.loginSuccess();
    }

    /**
     * Connection errors and timeouts report genericNetworkFailure and return at once, leaving
     * requests running and the configuration untouched. Any other error picks a message and
     * rejects, and the configuration is cleared only when noPins is true.
     */
    private void networkErrorDuringLogin(final boolean noPins, final VolleyErrorEvent event) {
        logErrorEvent(event);

        if (event.getError() instanceof NoConnectionError || event.getError() instanceof TimeoutError) {
            currentLoginListener.genericNetworkFailure(configuration.hasValidToken());
            LoginLogger.logLogin("failed", event.getMessage());
            return;
        }

        String message;
        // Permission errors labelled STAFF_PERMISSIONS_CHANGED show the error's own text instead.
        // Example: error message "Forbidden" with event message STAFF_PERMISSIONS_CHANGED gives
        // the user "Forbidden".
        if (event.getError() != null && STAFF_PERMISSIONS_CHANGED.equals(event.getMessage())) {
            message = event.getError().getMessage();
        } else if (event.getError() != null && IP_RESTRICTED.equals(event.getError().getMessage())) {
            message = IP_RESTRICTED;
        } else {
            message = event.getMessage();
        }
        // Credential and permission failures pass true and so clear the configuration; the other
        // request failures pass false.
        if (noPins) {
            authRejectLogin(message);
        } else {
            rejectLogin(message);
        }
    }

    /**
     * Called only from siteSettingsReceived. The answer arrives as a bus event handled by
     * paymentConfigurationReceived or paymentConfigurationFailed.
     */
    private void requestPaymentConfiguration() {
        if (requested[API_REQUEST_PAYMENT_CONFIGURATION] || received[API_REQUEST_PAYMENT_CONFIGURATION]) return;

        Timber.i("Requesting payment configuration");
        MarketplaceConfigurationRepository.getInstance().getSubscriberPaymentConfiguration();
        setRequested(API_REQUEST_PAYMENT_CONFIGURATION);
    }

    /**
     * Unlike most requests, this one uses callbacks. A null result and a failure both reset the
     * currency and decimal symbols to their defaults and still mark the slot received, so this
     * request never blocks or fails the login.
     */
    private void requestSiteInformation() {
        if (requested[API_REQUEST_GET_SITE_INFORMATION] || received[API_REQUEST_GET_SITE_INFORMATION]) return;

        setRequested(API_REQUEST_GET_SITE_INFORMATION);
        MBSDK.repositories.getSiteDataRepository().getSiteInformation(result -> {
            // The repository hands the listener over as a raw type; it delivers a SiteInformation.
            SiteInformation siteInformation = (SiteInformation) result;
            setReceived(API_REQUEST_GET_SITE_INFORMATION);
            if (siteInformation != null) {
                NumberUtils.setCurrency(siteInformation.getCurrencyIsoCode());
                NumberUtils.setDecimalFormatSymbol(siteInformation.getStudioLocale());
            } else {
                NumberUtils.resetCurrencyToDefault();
                NumberUtils.resetDecimalFormatSymbol();
            }
        }, throwable -> {
            setReceived(API_REQUEST_GET_SITE_INFORMATION);
            NumberUtils.resetCurrencyToDefault();
            NumberUtils.resetDecimalFormatSymbol();
        });
    }

    /**
     * Sent from siteSettingsReceived. An error event fails the login through errorWithSalesReps.
     */
    private void requestSubscriberSalesReps() {
        if (requested[API_REQUEST_SALES_REPS] || received[API_REQUEST_SALES_REPS]) return;

        Timber.i("Requesting subscriber sales reps");
        MarketplaceConfigurationRepository.getInstance().getSubscriberSalesReps();
        setRequested(API_REQUEST_SALES_REPS);
    }

    /**
     * Sent from siteSettingsReceived. Its handlers write into existingSettings, which is set by
     * then.
     */
    private void requestSubscriberShoppingConfiguration() {
        if (requested[API_REQUEST_SUBSCRIBER_SHOPPING_RULES] || received[API_REQUEST_SUBSCRIBER_SHOPPING_RULES]) return;

        Timber.i("Requesting subscriber shopping configuration");
        MarketplaceConfigurationRepository.getInstance().getSubscriberUserShoppingConfiguration();
        setRequested(API_REQUEST_SUBSCRIBER_SHOPPING_RULES);
    }

    /**
     * A failure is counted as received in errorWithTippableStaff, so this request never fails the
     * login.
     */
    private void requestSubscriberTippableStaff() {
        if (requested[API_REQUEST_TIPPABLE_STAFF] || received[API_REQUEST_TIPPABLE_STAFF]) return;

        Timber.i("Requesting subscriber tippable staff");
        MarketplaceConfigurationRepository.getInstance().getSubscriberTippableStaff();
        setRequested(API_REQUEST_TIPPABLE_STAFF);
    }

    /**
     * Clears every slot and the three wait flags. done is left alone; startAuth resets it
     * separately.
     */
    private void resetRequestAndReceived() {
        for (int i = 0; i < API_REQUEST_COUNT; i++) {
            requested[i] = false;
            received[i] = false;
        }

        needSessionTypes = false;
        needPrograms = false;
        needSiteSettings = false;
    }

    /**
     * Chooses a location before permissions. With no locations listed, permissions come next
     * directly; with exactly one, it is set first; with several, the saved selection or the user
     * decides.
     */
    private void selectLocation() {
        List<Location> locations = configuration.getStaff().getLocations();
        if (locations == null || locations.isEmpty()) {
            requestStaffPermissions();
        } else {
            if (locations.size() == 1) {
                setStaffLocation(locations.get(0));
                requestStaffPermissions();
            } else {
                setStaffLocationRequestPermission(locations);
            }
        }
    }

    /**
     * Clearing requested makes the gated handlers ignore any later duplicate event for this slot.
     * The loop sets allReceived to false for any slot still false. Example: with sixteen slots
     * already true, the answer for the last one makes allReceived true and finalAPICallCompleted
     * runs.
     */
    private void setReceived(int transactionId) {
        requested[transactionId] = false;
        received[transactionId] = true;
        boolean allReceived = true;
        for (boolean received : received) {
            if (!received) allReceived = received;
        }
        if (allReceived) {
            finalAPICallCompleted();
        }
    }

    /**
     * received is cleared so that a resent request waits for a fresh answer.
     */
    private void setRequested(int transactionId) {
        received[transactionId] = false;
        requested[transactionId] = true;
    }

    /**
     * Sets the location on the config and persists it through saveStaff.
     */
    private void setStaffLocation(Location location) {
        configuration.setLocation(location);

        configuration.saveStaff();
    }

    /**
     * A saved selection that matches one of the locations is reused, and permissions follow.
     * Otherwise, including when the saved id matches nothing, the user is asked and the flow
     * resumes in userSelectedLocation.
     */
    private void setStaffLocationRequestPermission(List<Location> locations) {
        String selectedLocationId = configuration.getStaff().getSelectedLocationId();
        if (selectedLocationId != null) {
            for (Location location : locations) {
                if (location.getId().equals(selectedLocationId)) {
                    setStaffLocation(location);
                    requestStaffPermissions();
                    return;
                }
            }

            userSelectLocation();
        } else {
            Lumber.e(new BreadcrumbLog("Showing location-select dialog"));
            userSelectLocation();
        }
    }

    /**
     * Takes the user to the last used session that is valid (checks the valid token flag)
     * or to the sign on screen if none exists.
     *
     * @param currentActivity context to start the login activity
     * @param listener        Notifies the caller of login results
     */
    private void toFallback(Activity currentActivity, LoginFlowListener listener) {
        // A remaining valid session is switched to through switchLogin with the given listener.
        // With none left, all session state including the first-load flag is cleared,
        // LoginActivity starts as a fresh task, and the current activity finishes.
        SessionModel lastSession = SessionDB.getLastUsedValidSession();
        if (lastSession != null) {
            switchLogin(lastSession.staffID, lastSession.siteID, lastSession.isValidLogin, listener);
        } else {
            clearSessionState(true);
            Intent intent = LoginActivity.newInstance(currentActivity, false, false, false, false);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            currentActivity.startActivity(intent);
            currentActivity.finish();
        }
    }

    /* Requests whatever login data is still missing */
    private void verifyNeededRequests() {
        // Site settings are requested when the site or its settings are missing and no request is
        // in flight. needSiteSettings then makes checkLoginFinished wait for siteSettingsReceived.
        if ((configuration.getSite() == null || configuration.getSite().getSiteSettings() == null)
                && !requested[API_REQUEST_SITE_SETTINGS]) {
            requestSiteSettings();
            needSiteSettings = true;
        }

        // One programs request serves both needs, because storePrograms requests session types
        // only after programs arrive. Example: programs present and session types null, with
        // neither ever requested: requestPrograms runs and only needSessionTypes becomes true.
        if (((configuration.getPrograms() == null) && !requested[API_REQUEST_PROGRAMS] && !received[API_REQUEST_PROGRAMS]) ||
                ((configuration.getSessionTypes() == null) && !requested[API_REQUEST_SESSION_TYPES] && !received[API_REQUEST_SESSION_TYPES])) {
            requestPrograms();

            if (configuration.getPrograms() == null) {
                needPrograms = true;
            }

            if (configuration.getSessionTypes() == null) {
                needSessionTypes = true;
            }
        }
        // When nothing is missing, this completes the auth step at once.
        checkLoginFinished();
    }

    @Subscribe
    public void autoEmailSettingsReceived(MBOManagerEvents.AutoEmailSettingsReceivedEvent event) {
        // Ignored unless the request is in flight. The map is also kept in autoEmailSettings for
        // finalAPICallCompleted.
        if (requested[API_REQUEST_AUTO_EMAIL_SETTINGS]) {
            logReceived("Autoemail Settings");
            autoEmailSettings = event.getAutoEmailSettings();
            configuration.getSite().setAutoEmailSettings(autoEmailSettings);
            setReceived(API_REQUEST_AUTO_EMAIL_SETTINGS);
        }
    }

    /**
     * Stores a backup of the current session related data so it can be restored with
     * {@link #restoreConfig()}.
     */
    public void backupConfig() {
        // Reads the active staff and site ids from the same preference keys that newLogin and
        // swapSession overwrite, so it has to run before they change.
        SharedPreferences sharedPreferences = SharedPrefsUtils.getActiveSessionInstance();
        backupLoginStaffId = sharedPreferences.getString("user", null);
        backupSiteId = sharedPreferences.getString("siteID", null);
        // Keeps the current config object itself. clearSessionState later sets the provider to
        // null, and restoreConfig puts this object back.
        backupConfig = SDKMBOConfigProvider.getInstance();
    }

    /**
     * Clears the current backup config so we don't try to treat the next login attempt as a
     * swap login
     */
    public void clearBackUpConfig() {
        backupLoginStaffId = null;
        backupSiteId = null;
        backupConfig = null;
    }

    /**
     * Clears all session specific objects and shared preferences for the currently set session
     * like staff, location, site id.
     */
    public void clearSessionState(boolean clearAll) {
        // clearAll also marks the next load as the first load and is passed on to MBSettings. In
        // every case caches, queued requests, carts, the provider's config and the site database
        // are reset.
        if (clearAll) clearSharedPrefs();
        RequestQueueUtils.clearVolleyCache();
        RequestQueueUtils.cancelAllRequests();
        MBSettings.clearLoginSettingsAndAnalytics(mAppContext, clearAll);
        CartManager.clearInstance();
        SDKCartManagerProvider.clearInstance();
        SDKMBOConfigProvider.useMBOConfig(null);
        SiteSpecificRoomDatabase.destroyInstance();
    }

    /**
     * Called when a username/password combination is confirmed to be valid. Store the new
     * login staff Id and swap to the new configuration object.
     *
     * @param event containing information about valid user login
     */
    @Subscribe
    public void credentialsConfirmed(final MBOManagerEvents.CredentialsConfirmedEvent event) {
        // Ignored unless credentials were requested, so a stray confirmation doesn't restart the
        // flow.
        if (requested[API_REQUEST_VALIDATE_STAFF_LOGIN]) {
            Staff staff = event.staff;
            // The slot is marked received before the staff is checked, including when the staff is
            // null.
            setReceived(API_REQUEST_VALIDATE_STAFF_LOGIN);
            if (staff != null) {
                logReceived("Staff Creds (SOAP)");
                Staff configStaff = configuration.getStaff();
                boolean configIsNotNull = false;
                // configIsNotNull is true only when the config already holds a staff with this
                // same id. Only then is that staff's selected location id carried over.
                if (configStaff != null && configStaff.id.equals(staff.id)) {
                    configIsNotNull = true;
                }
                if (configIsNotNull && configStaff.getSelectedLocationId() != null) { // re-set selected location for staff member
                    staff.setSelectedLocationId(configStaff.getSelectedLocationId());
                }

                boolean configLocationsAreNotNull = false;

                // The current location is kept only for that same staff. Otherwise the locations
                // are emptied so they are chosen again.
                if (configIsNotNull && configuration.getLocation() != null) {
                    configLocationsAreNotNull = true;
                }
                configuration.setStaff(staff);
                configuration.setLoginStaffId(staff.id);
                if (!configLocationsAreNotNull) {
                    configuration.setLocations(CollectionsKt.emptyList());
                    configuration.setLocation(null);
                }
                configuration.saveStaff();
                configuration.saveSession();

                // Opens the site-specific database for this site and staff. startAuth has already
                // confirmed that a site is set.
                SiteSpecificRoomDatabase.with(configuration.getSite().getId(), configuration.getLoginStaffId());

                // Owners, and staff keeping their location, go straight to permissions; other
                // staff choose a location first.
                if (!staff.isOwner() && !configLocationsAreNotNull) {
                    selectLocation();
                } else {
                    requestStaffPermissions();
                }
            } else { // staff doesn't exist
                Timber.i("staff creds (SOAP) invalid");
                logCrashlyticsFailedLogin("SOAPFail-OAuthSuccess");
                // An empty confirmation clears the configuration and rejects without a message.
                authRejectLogin();
            }
        }
    }

    @Subscribe
    public void credentialsNetworkError(final MBOManagerEvents.StaffCredentialsVolleyErrorEvent event) {
        Timber.tag("LoginEngine").d("Network Error with %s", event.getDevMessage());
        logCrashlyticsFailedLogin("SOAPFail-OAuthSuccess");
        // noPins is true, so the configuration is cleared unless the error is a connection error
        // or a timeout.
        networkErrorDuringLogin(true, event);
    }

    @Subscribe
    public void credentialsRejected(MBOManagerEvents.LoginRejectedEvent event) {
        Timber.i("staff creds (SOAP) invalid");
        logCrashlyticsFailedLogin(event.errorMessage);
        // Clears the configuration and rejects with a null message; the server's errorMessage goes
        // only to the log.
        authRejectLogin();
    }

    @Subscribe
    public void errorDuringAutoEmailSettingsRequest(MBOManagerEvents.AutoEmailSettingsVolleyErrorEvent event) {
        Timber.i("Network Error with manager.requestAutoEmailSettings");
        logCrashlyticsFailedLogin("Network Error with manager.requestAutoEmailSettings");
        networkErrorDuringLogin(false, event);
    }

    @Subscribe
    public void errorDuringPrograms(ProgramRepositoryEvents.ProgramsRequestVolleyErrorEvent event) {
        Timber.i("Network Error with programRepo.requestPrograms");
        logCrashlyticsFailedLogin("Network Error with programRepo.requestPrograms");
        networkErrorDuringLogin(false, event);
    }

    @Subscribe
    public void errorDuringSiteSettings(MBOManagerEvents.SiteSettingsVolleyErrorEvent event) {
        Timber.i("Network Error with manager.getSiteSettings");
        logCrashlyticsFailedLogin("Received an empty manager.getSiteSettings");
        networkErrorDuringLogin(false, event);
    }

    @Subscribe
    public void errorDuringStaffMembers(StaffRepositoryEvents.StaffListNetworkErrorEvent event) {
        Timber.i("Network Error with staffRepo.updateStaffCache");
        logCrashlyticsFailedLogin("Received an empty staffRepo.updateStaffCache");
        networkErrorDuringLogin(false, event);
    }

    /**
     * Not a bus handler; the requestLocations error callback calls it. The exception is wrapped in
     * a plain VolleyError, and its message becomes the user message.
     */
    public void errorWithLocations(Exception e) {
        Timber.i("Network Error with siteRepo.requestLocations");
        logCrashlyticsFailedLogin("Network Error with siteRepo.requestLocations");
        networkErrorDuringLogin(false, new VolleyErrorEvent(new VolleyError(e), e.getMessage()));
    }

    @Subscribe
    public void errorWithSalesReps(MarketplaceConfigurationRepositoryEvents.SubscriberSalesRepsErrorEvent event) {
        Timber.i("Network Error with subscriber sales reps request");
        logCrashlyticsFailedLogin("Network Error with subscriber sales reps request");
        networkErrorDuringLogin(false, event);
    }

    @Subscribe
    public void errorWithServices(ServicesRepositoryEvents.ServicesVolleyErrorEvent event) {

        // A services failure fails the login only when getEndpoint() returns 1. For any other
        // value, the slot is simply counted as received.
        if (configuration.getEndpoint() == 1) {
            Timber.i("Network error with servicesRepo.getServices()");
            logCrashlyticsFailedLogin("Network error with servicesRepo.getServices()");
            networkErrorDuringLogin(false, event);
        } else {
            setReceived(API_REQUEST_SERVICES);
        }
    }

    @Subscribe
    public void errorWithSites(SiteRepositoryEvents.RequestSitesVolleyErrorEvent event) {
        Timber.i("Network Error with siteRepo.requestSites");
        logCrashlyticsFailedLogin("Network Error with siteRepo.requestSites");
        networkErrorDuringLogin(false, event);
    }

    @Subscribe
    public void errorWithTippableStaff(MarketplaceConfigurationRepositoryEvents.SubscriberTippableStaffErrorEvent event) {
        Timber.i("Network Error with subscriber tippable staff request");
        logCrashlyticsFailedLogin("Network Error with subscriber tippable staff request");
        // The failure is counted as received, so missing tippable staff never stops the login.
        setReceived(API_REQUEST_TIPPABLE_STAFF);
    }

    /**
     * Called from the requestLocations success callback and ignored unless the slot is requested.
     * The locations are saved before chooseLocation reads them back, and setReceived comes last,
     * after chooseLocation may have started further requests.
     */
    public void locationsReceived(List<Location> locations) {
        if (requested[API_REQUEST_LOCATIONS]) {
            logReceived("Locations");
            configuration.setLocations(locations);
            configuration.saveLocations();
            chooseLocation(configuration.getLocations(false));
            ConnectRepository.getMasterLocationIds();
            setReceived(API_REQUEST_LOCATIONS);
        }
    }

    /**
     * Clears the tokens of all sessions and falls back to a valid session or the login activity
     */
    public void logoutAll(AppCompatActivity currentActivity, LoginFlowListener listener) {
        // Clears every session's token first, then falls back the same way as a single logout.
        SessionDB.clearAllTokens();
        toFallback(currentActivity, listener);
    }

    /**
     * Logout (removes token from the current db session and falls back to another valid session
     * or the login activity)
     */
    public void logoutCurrentSession(Activity currentActivity, LoginFlowListener listener) {
        // Push unregistration uses the active session's site and staff ids, read before the token
        // is cleared.
        unregisterPushNotification.invoke(RecipientMapperKt.fromSiteStaffId(SessionDB.getSiteID(), SessionDB.getLoginStaffId()));
        SessionDB.clearToken();
        toFallback(currentActivity, listener);
    }

    /**
     * Unlike the other logouts, it neither switches to another session nor starts an activity. It
     * clears everything, including the first-load flag.
     */
    public void logoutIpRestriction() {
        unregisterPushNotification.invoke(RecipientMapperKt.fromSiteStaffId(SessionDB.getSiteID(), SessionDB.getLoginStaffId()));
        SessionDB.clearToken();
        clearSessionState(true);
    }

    /**
     * Results in a clearing of tokens, but won't remove the session
     */
    public void logoutSession(SessionModel session, AppCompatActivity currentActivity, LoginFlowListener listener) {
        unregisterNotificationForSession(session);
        SessionDB.clearToken(session.id);
        toFallback(currentActivity, listener);
    }

    /**
     * Prepares the empty state necessary to log in a new user.
     */
    public void newLogin() {
        // Backs up the current session first, so restoreConfig can return to it if the new login
        // fails. Session state is then cleared without touching the first-load flag.
        backupConfig();
        SharedPreferences.Editor editor = SharedPrefsUtils.getActiveSessionInstance().edit();
        // Blank the active session id
        editor.putString("siteID", null).apply();
        // Blank the active staff id
        editor.putString("user", null).apply();
        // Blank out all session related state
        clearSessionState(false);
    }

    @Subscribe
    public void paymentConfigurationFailed(MarketplaceConfigurationRepositoryEvents.SubscriberPaymentConfigurationErrorEvent event) {
        // A payment configuration failure fails the login without clearing the configuration.
        Timber.i("Network Error with payment configuration requests");
        logCrashlyticsFailedLogin("Network Error with payment configuration requests");
        networkErrorDuringLogin(false, event);
    }

    @Subscribe
    public void paymentConfigurationReceived(MarketplaceConfigurationRepositoryEvents.SubscriberPaymentConfigurationReceivedEvent event) {
        // Sent only after site settings arrive, so existingSettings is set by the time this runs.
        if (requested[API_REQUEST_PAYMENT_CONFIGURATION]) {
            logReceived("Payment Configurations");

            final PaymentConfiguration paymentConfig = event.getSubscriberPaymentConfig();

            existingSettings.setTaxInclusivePricing(paymentConfig.isTaxInclusivePricing());
            existingSettings.setTipsEnabled(paymentConfig.isTipsEnabled());
            existingSettings.setPreAuthTipsSupported(paymentConfig.isPreAuthTipsSupported());


            // Only the four listed names set a flag, and other names are ignored. Flags are only
            // ever set to true here, so a type marked earlier on this object stays marked.
            for (String creditCardType : paymentConfig.getCreditCardRules().getCreditCardTypesAccepted()) {
                switch (creditCardType) {
                    case "Visa":
                        existingSettings.setAcceptsCreditCardTypeVisa(true);
                        break;
                    case "MasterCard":
                        existingSettings.setAcceptsCreditCardTypeMasterCard(true);
                        break;
                    case "AmericanExpress":
                        existingSettings.setAcceptsCreditCardTypeAmericanExpress(true);
                        break;
                    case "Discover":
                        existingSettings.setAcceptsCreditCardTypeDiscover(true);
                        break;
                }
            }
            existingSettings.setIntegratedMerchantAccountProcessorType(paymentConfig.getIntegratedMerchantAccountProcessorType());
            existingSettings.setRequiresAVSAddress(paymentConfig.getCreditCardRules().isRequireAVSAddress());
            existingSettings.setRequiresAVSZip(paymentConfig.getCreditCardRules().isRequireAVSZip());
            existingSettings.setRequiresCVV2InConsumerMode(paymentConfig.getCreditCardRules().isRequireCVV2InConsumerMode());
            existingSettings.setRequiresCVV2InBusinessMode(paymentConfig.getCreditCardRules().isRequireCVV2InBusinessMode());
            existingSettings.setBankAccountConfigurationEnabled(paymentConfig.getBankAccountConfiguration().isEnabled());
            configuration.setPaymentMethodTypeRules(event.getPaymentMethodTypeRules());
            configuration.savePaymentMethodTypeRules();

            // The changed settings object is attached and saved at once, not only at the end of
            // the login.
            configuration.getSite().setSiteSettings(existingSettings);
            configuration.saveSiteSettings();

            setReceived(API_REQUEST_PAYMENT_CONFIGURATION);

            if (!done)
                checkLoginFinished();
            // Within this class, this is the only call that starts the merchant capabilities
            // request; it follows the payment configuration.
            requestGetMerchantCapabilities();
        }
    }

    /**
     * Removes the session from the db and falls back to another valid session or the login activity
     */
    public void removeSession(SessionModel sessionModel, AppCompatActivity currentActivity, LoginFlowListener listener) {
        // Unregisters push for the session before the session is deleted, then falls back.
        unregisterNotificationForSession(sessionModel);
        SessionDB.removeSession(sessionModel);
        toFallback(currentActivity, listener);
    }

    /**
     * Requested only after session types arrive. Its errors fail the login through
     * networkErrorDuringLogin.
     */
    protected void requestAppointmentOptions() {

        if (requested[API_REQUEST_APPT_OPTIONS] || received[API_REQUEST_APPT_OPTIONS]) return;
        setRequested(API_REQUEST_APPT_OPTIONS);
        Timber.i("Requesting appt options");
        appointmentRepository.getAppointmentOptions(new AppointmentOptionsListener() {
            @Override
            public void onError(Throwable e) {
                Timber.i("Network Error with appointmentRepository.getAppointmentOptions");
                logCrashlyticsFailedLogin("Network Error with appointmentRepository.getAppointmentOptions");
                // The user sees the SDK's generic login network error string, not the error's own
                // text.
                String stringResource = StringResourceProvider.getStringResource().network_error_during_login();
                networkErrorDuringLogin(
                        false,
                        new VolleyErrorEvent((VolleyError) e, stringResource)
                );
            }

            @Override
            public void onSuccess(AppointmentOptions appointmentOptions) {
                if (requested[API_REQUEST_APPT_OPTIONS]) {
                    logReceived("appt options");
                    configuration.setAppointmentOptions(appointmentOptions);
                    setReceived(API_REQUEST_APPT_OPTIONS);
                }
            }
        });
    }

    /**
     * Not guarded, so each call sends again and resets the slot. The answer arrives as
     * AutoEmailSettingsReceivedEvent.
     */
    protected void requestAutoEmailSettings() {
        Timber.i("Requesting autoemail settings");
        manager.requestAutoEmailSettings();
        setRequested(API_REQUEST_AUTO_EMAIL_SETTINGS);
    }

    /**
     * The slot is marked before the call, so credentialsConfirmed accepts an answer even if it is
     * posted before this method returns.
     */
    protected void requestCredentials() {
        Timber.i("checking staff creds (SOAP)");
        setRequested(API_REQUEST_VALIDATE_STAFF_LOGIN);
        manager.checkStaffCredentials();
    }

    public void requestGetMerchantCapabilities() {
        // The request is sent only when BBPOS terminals are supported and the slot is idle.
        // Success and failure both mark the slot received, so capabilities never fail the login.
        if (!requested[API_REQUEST_GET_MERCHANT_CAPABILITIES] && !received[API_REQUEST_GET_MERCHANT_CAPABILITIES] && PaymentsUtils.isBbposTerminalSupported()) {
            Timber.i("Requesting subscriber merchant capabilities");
            String siteId = SDKMBOConfigProvider.getInstance().getSite().getId();
            String locationId = SDKMBOConfigProvider.getInstance().getLocation().getId();
            String staffId = SDKMBOConfigProvider.getInstance().getLoginStaffId();
            // Marked requested before sending: a cached answer comes back at once, and marking after it reopened the slot (login never finished).
            setRequested(API_REQUEST_GET_MERCHANT_CAPABILITIES);
            new GetMerchantCapabilities().invoke(siteId, locationId, staffId, merchantCapabilities -> {
                configuration.setMerchantCapabilities(merchantCapabilities);
                configuration.saveSiteSettings();
                setReceived(API_REQUEST_GET_MERCHANT_CAPABILITIES);
            }, throwable -> {
                Timber.i("Network Error with subscriber get merchant capabilities");
                setReceived(API_REQUEST_GET_MERCHANT_CAPABILITIES);
            });
            if (!done)
                checkLoginFinished();
            // With the TAP_TO_PAY flag on, Stripe.invalidate() runs after each capabilities
            // request that is sent.
            if (FeatureFlagExtKt.isEnabled(FeatureFlag.TAP_TO_PAY)) {
                Stripe.invalidate();
            }
        } else {
            // Otherwise the slot counts as received at once. This covers both an unsupported
            // terminal and a slot that was already requested or received.
            setRequested(API_REQUEST_GET_MERCHANT_CAPABILITIES);
            setReceived(API_REQUEST_GET_MERCHANT_CAPABILITIES);
        }
    }

    protected void requestLocations() {
        // The network is skipped only when startAuth asked to reuse the location, the staff may
        // switch locations, and a location with an id is set. The slot is then received directly
        // and the flow continues without chooseLocation.
        if (useExistingLocation
                && configuration.getStaffPermissions().allowedToSwitchingBetweenLocations
                && configuration.getLocation() != null
                && !Strings.isNullOrEmpty(configuration.getLocation().getId())) {
            setReceived(API_REQUEST_LOCATIONS);
            verifyNeededRequests();
        } else {
            locationRepository.getLocations(configuration.getSite().getId(),
                locations -> {
                    locationsReceived(locations);
                    return Unit.INSTANCE;
                },
                locationsError -> {
                    errorWithLocations(locationsError);
                    return Unit.INSTANCE;
                },
                        new Source.Remote());
            // locationsReceived acts only while this slot is requested, so the slot must be marked
            // before either callback runs.
            setRequested(API_REQUEST_LOCATIONS);
        }
    }

    /**
     * The answer arrives as ProgramsReceivedEvent and errors as ProgramsRequestVolleyErrorEvent;
     * programRepo must already exist from startSiteDataPull.
     */
    protected void requestPrograms() {
        if (requested[API_REQUEST_PROGRAMS] || received[API_REQUEST_PROGRAMS]) return;
        Timber.i("Requesting programs");
        programRepo.requestPrograms(5);
        setRequested(API_REQUEST_PROGRAMS);
    }

    protected void requestServices() {
        // Not guarded, so each call sends again. Whether an error fails the login depends on the
        // endpoint check in errorWithServices.
        Timber.i("Requesting services");
        servicesRepo.getServices();
        setRequested(API_REQUEST_SERVICES);
    }

    protected void requestSessionTypes() {
        if (requested[API_REQUEST_SESSION_TYPES] || received[API_REQUEST_SESSION_TYPES]) return;

        Timber.i("Requesting session types");
        // Any error fails the login. On success, needSessionTypes is cleared and appointment
        // options are requested next.
        sessionTypeRepo.requestSessionTypes(new SessionTypeRepository.GetSessionTypesListener() {
            @Override
            public void onError(Throwable e) {
                logCrashlyticsFailedLogin("Network Error with sessionTypeRepo.requestSessionTypes");
                String stringResource = StringResourceProvider.getStringResource().network_error_during_login();
                networkErrorDuringLogin(
                        false,
                        new VolleyErrorEvent((VolleyError) e, stringResource)
                );
            }

            @Override
            public void onSuccess(HashMap sessionTypeHashMap) {
                if (requested[API_REQUEST_SESSION_TYPES]) {
                    needSessionTypes = false;
                    logReceived("session types");
                    configuration.setSessionTypes(sessionTypeHashMap);
                    configuration.saveSessionTypes();
                    setReceived(API_REQUEST_SESSION_TYPES);

                    if (!done)
                        checkLoginFinished();

                    requestAppointmentOptions();
                }
            }
        });
        setRequested(API_REQUEST_SESSION_TYPES);
    }

    /**
     * Public, and also called from verifyNeededRequests and finishSiteDataPull. The guard keeps
     * those callers from sending it twice in one attempt.
     */
    public void requestSiteSettings() {
        if (requested[API_REQUEST_SITE_SETTINGS] || received[API_REQUEST_SITE_SETTINGS]) return;

        Timber.i("Requesting Site settings");
        setRequested(API_REQUEST_SITE_SETTINGS);
        manager.getSiteSettings();
    }

    protected void requestSites() {
        // Asks only for the current site's details. sitesReceived takes the first site in the
        // answer.
        Timber.i("Requesting bare services");
        ArrayList<Site> sites = new ArrayList<>();
        sites.add(configuration.getSite());
        siteRepo.requestSites(sites);
        setRequested(API_REQUEST_SITES);
    }

    public void requestStaffMembers() {
        // If more than one staff member is cached and aggressive caching is off, the network call
        // is skipped and the slot counted as received. Example: a cache holding 1 staff member
        // still triggers a refresh; 2 or more don't.
        if (requested[API_REQUEST_STAFF] || received[API_REQUEST_STAFF]) return;

        // Initiate a request for staff members
        // Only if we do not already have them in the cache
        if (StaffCache.getAllStaffCount() > 1 && !configuration.shouldAggressiveStaffCache())
            setReceived(API_REQUEST_STAFF);
        else {
            Timber.i("Requesting Staff members");
            setRequested(API_REQUEST_STAFF);
            //Force a manual network request be placed to the site to get the latest list of staff members
            staffRepo.updateStaffCache();
        }
    }

    protected void requestStaffPermissions() {
        // Not guarded. The answer comes through the two callbacks rather than a bus event, and the
        // slot is marked before sending.
        Timber.i("Requesting staff permissions");
        setRequested(API_REQUEST_STAFF_PERMISSIONS);
        manager.getStaffPermissions(configuration.getStaff(), permissions ->
                staffPermissionsReceived(permissions), this::staffPermissionsError);
    }

    /**
     * Resets only the merchant capabilities slot, so a later requestGetMerchantCapabilities call
     * sends again instead of counting the slot as done.
     */
    public void resetRequestAndReceivedForGetMerchantCapabilities() {
        requested[API_REQUEST_GET_MERCHANT_CAPABILITIES] = false;
        received[API_REQUEST_GET_MERCHANT_CAPABILITIES] = false;
    }

    /**
     * If a backup config exists, switches the current session to the one in the backup and destroys
     * the backup. Otherwise does nothing.
     */
    public void restoreConfig() {
        if (backupConfig == null) return;
        // Both the preferences and the selected session are reset to the backed-up ids before the
        // config object is put back.
        SharedPreferences.Editor editor = SharedPrefsUtils.getActiveSessionInstance().edit();
        // Reset the active session id
        editor.putString("siteID", backupSiteId).apply();
        // Reset the active staff id.
        editor.putString("user", backupLoginStaffId).apply();
        SessionDB.setSelectedSession(backupSiteId, backupLoginStaffId);
        SDKMBOConfigProvider.useMBOConfig(backupConfig);
        // Clearing the config unregistered it from the bus, so it is registered again after that.
        final IMBOConfig restoredConfig = backupConfig;
        new Handler(Looper.getMainLooper()).post(() -> SDKBusProvider.getInstance().register(restoredConfig));
        clearBackUpConfig();
    }

    @Subscribe
    public void servicesReceived(ServicesRepositoryEvents.ServicesReceivedEvent event) {
        // Ignored unless services were requested; the payload isn't read here.
        if (requested[API_REQUEST_SERVICES]) {
            Timber.i("Received services");
            setReceived(API_REQUEST_SERVICES);
        }
    }

    @Subscribe
    public void siteSettingsReceived(MBOManagerEvents.SiteSettingsResultEvent event) {
        if (requested[API_REQUEST_SITE_SETTINGS]) {
            // The flag is cleared before the null check. Null settings reject with "Invalid Site
            // Settings", which is also shown as a snackbar.
            needSiteSettings = false;
            logReceived("Site settings");

            SiteSettings requestedSiteSettings = event.siteSettings;
            if (requestedSiteSettings == null) {
                Timber.i("but they were null!");
                logCrashlyticsFailedLogin("null site settings");
                rejectLogin("Invalid Site Settings");
                return;
            }
            existingSettings = requestedSiteSettings;
            configuration.getSite().setSiteSettings(existingSettings);
            configuration.saveSiteSettings();
            setReceived(API_REQUEST_SITE_SETTINGS);

            if (!done)
                checkLoginFinished();
            // The four marketplace requests write into existingSettings, so they start only here.
            requestPaymentConfiguration();
            requestSubscriberShoppingConfiguration();
            requestSubscriberSalesReps();
            requestSubscriberTippableStaff();
        }
    }

    @Subscribe
    public void sitesReceived(SiteRepositoryEvents.SitesReceivedEvent event) {
        // The new site object would lose the settings attached to the old one, so they are copied
        // across before saving. Example: settings stored by siteSettingsReceived survive a later
        // sites answer.
        if (requested[API_REQUEST_SITES]) {
            logReceived("Sites");
            SiteSettings existingSettings = configuration.getSite().getSiteSettings();
            HashMap<Integer, AutoEmailSetting> existingEmailSettings = configuration.getSite().getAutoEmailSettings();
            configuration.setSite(event.sites.get(0));
            configuration.getSite().setSiteSettings(existingSettings);
            configuration.getSite().setAutoEmailSettings(existingEmailSettings);
            configuration.saveSite();
            configuration.saveSession();
            setReceived(API_REQUEST_SITES);
        }
    }

    @Subscribe
    public void staffMembersReceived(StaffRepositoryEvents.StaffCacheUpdatedEvent event) {
        // Only answers from a network refresh are counted here; the cache-hit path in
        // requestStaffMembers marks the slot received itself.
        if (requested[API_REQUEST_STAFF]) {
            logReceived("Staff members");

            setReceived(API_REQUEST_STAFF);

            if (!done) {
                checkLoginFinished();
            }
        }
    }

    /**
     * Maps the failure to a user message by the error's text. "Failed to parse staff permissions"
     * becomes the generic network error string. "InvalidCredentials" becomes IP_RESTRICTED and
     * marks the staff restricted. Anything else, including a null message, becomes
     * STAFF_PERMISSIONS_CHANGED, which networkErrorDuringLogin swaps for the error's own message.
     */
    public void staffPermissionsError(VolleyError volleyError) {
        MBOManagerEvents.StaffPermissionsVolleyErrorEvent event;
        if (volleyError.getMessage() != null && volleyError.getMessage().equals("Failed to parse staff permissions")) {
            String stringResource = StringResourceProvider.getStringResource().network_error_during_login();
            event = new MBOManagerEvents.StaffPermissionsVolleyErrorEvent(volleyError, stringResource);
        } else if (volleyError.getMessage() != null && volleyError.getMessage().equals("InvalidCredentials")) {
            event = new MBOManagerEvents.StaffPermissionsVolleyErrorEvent(volleyError, IP_RESTRICTED);
            configuration.getStaff().setIpRestrictionStatus(IpRestrictionStatus.RESTRICTED);
        } else {
            event = new MBOManagerEvents.StaffPermissionsVolleyErrorEvent(volleyError, STAFF_PERMISSIONS_CHANGED);
        }
        Lumber.e(new BreadcrumbError(volleyError, "getStaffPermissions"));
        Timber.i("Network Error with manager.getStaffPermissions(false, " + (configuration.getStaff() != null ? configuration.getStaff().getId() : "null") + ")");
        logCrashlyticsFailedLogin("Network Error with manager.getStaffPermissions");
        // true means the configuration is cleared unless the error is a connection error or a
        // timeout.
        networkErrorDuringLogin(true, event);
    }

    public void staffPermissionsReceived(StaffPermissions staffPermissions) {
        // Owners get hasAvailability set to false. A successful fetch marks the staff as allowed,
        // which undoes a restriction recorded by an earlier failure, and locations are requested
        // next.
        if (requested[API_REQUEST_STAFF_PERMISSIONS]) {
            logReceived("Staff Permissions");
            configuration.setStaffPermissions(staffPermissions);
            if (staffPermissions.isOwner) {
                configuration.getStaff().setHasAvailability(false);
            }
            configuration.saveStaffPermissions();

            configuration.getStaff().setIpRestrictionStatus(IpRestrictionStatus.ALLOWED);

            setReceived(API_REQUEST_STAFF_PERMISSIONS);
            requestLocations();
        }
    }

    /**
     * Starts the login process.
     * @param isValidLogin indicates whether the staff login is persisted to db in a valid state
     * @param useExistingLocation whether to use existing location if one is in config
     * @param loginListener default listener to wait for changes
     */
    public void startAuth(boolean isValidLogin, boolean useExistingLocation, LoginFlowListener loginListener) {
        // Per-attempt state is reset before anything else, so flags left by an earlier attempt,
        // including done, can't affect this one.
        this.currentLoginListener = loginListener;
        configuration = SDKMBOConfigProvider.getInstance();
        needPrograms = false;
        needSessionTypes = false;
        needSiteSettings = false;
        done = false;

        resetRequestAndReceived();

        // With no site, only a snackbar is posted. With no valid token, an
        // AuthFailureUiResolutionEvent is posted. The listener is called in neither case.
        if (configuration.getSite() != null) {
            this.useExistingLocation = useExistingLocation;
            if (configuration.hasValidToken()) {
                currentLoginListener.authStarted();
                requestCredentials();
            } else {
                Lumber.e(new Debug(String.format("Posting AuthFailureUiResolutionEvent, isValidLogin: %1s", isValidLogin)));
                LoginLogger.logForceLogout("No valid auth token found");
                BusProvider.getInstance().post(new AuthRepositoryEvents.AuthFailureUiResolutionEvent(isValidLogin));
            }
        } else {
            BusProvider.getInstance().post(new GlobalEvents.TextSnackbarEvent("Please Select a Business"));
        }
    }

    /**
     * The staff, auto email, services, sites and site information slots are requested only from
     * here, so loginSuccess can't fire until this has run. Push registration starts right after
     * the requests are sent, without waiting for the answers.
     */
    public void startSiteDataPull() {
        initializeRepositories();

        finishSiteDataPull();

        registerPushNotification.invoke();
    }

    @Subscribe
    public void storePrograms(ProgramRepositoryEvents.ProgramsReceivedEvent event) {
        // A null or empty program list is still accepted, with a count of 0 in the log. Session
        // types are requested next.
        if (requested[API_REQUEST_PROGRAMS]) {
            needPrograms = false;

            if (event.getPrograms() == null || event.getPrograms().isEmpty()) {
                Lumber.e(new BreadcrumbLog("No programs returned by server!"));
            }
            logReceived("Programs " + (event.getPrograms() == null ? 0 : event.getPrograms().size()));

            configuration.setPrograms(event.getPrograms());
            configuration.savePrograms();
            setReceived(API_REQUEST_PROGRAMS);

            if (!done)
                checkLoginFinished();

            requestSessionTypes();
        }
    }

    @Subscribe
    public void subscriberSalesRepsReceived(MarketplaceConfigurationRepositoryEvents.SubscriberSalesRepsReceivedEvent event) {
        // Stores the sales reps on the config, then checks whether the auth step can complete.
        if (requested[API_REQUEST_SALES_REPS]) {
            logReceived("subscriber sales reps");
            configuration.setSalesReps(event.getStaffUsers());
            setReceived(API_REQUEST_SALES_REPS);

            if (!done)
                checkLoginFinished();
        }
    }

    @Subscribe
    public void subscriberShoppingConfigurationFailed(MarketplaceConfigurationRepositoryEvents.SubscriberUserShoppingConfigurationErrorEvent event) {
        // A shopping configuration failure fails the login without clearing the configuration.
        Timber.i("Network Error with subscriber shopping configuration requests");
        logCrashlyticsFailedLogin("Network Error with subscriber shopping configuration requests");
        networkErrorDuringLogin(false, event);
    }

    @Subscribe
    public void subscriberShoppingConfigurationReceived(MarketplaceConfigurationRepositoryEvents.SubscriberUserShoppingConfigurationReceivedEvent event) {
        // Writes the shopping rules into the same existingSettings object as the payment handler.
        // The autopay payment method types go onto the config directly.
        if (requested[API_REQUEST_SUBSCRIBER_SHOPPING_RULES]) {
            logReceived("subscriber shopping");
            final SubscriberUserShoppingConfiguration shoppingConfiguration = event.getSubscriberUserShoppingConfig();

            existingSettings.setAllowsSubscriberToEditSaleDiscount(shoppingConfiguration.canEditSaleDiscount());
            existingSettings.setAllowsSubcriberToSwitchLocationAtPos(shoppingConfiguration.canSwitchLocationAtPos());
            existingSettings.setCashDrawerRequiredForCheckout(shoppingConfiguration.isCashDrawerRequiredForCheckout());
            existingSettings.setCommissionsEnabled(shoppingConfiguration.isCommissionsEnabled());
            existingSettings.setAllowsSubscriberToCompleteSalesTransactionAtPos(shoppingConfiguration.isCompleteSalesTransactionAtPos());
            existingSettings.setAllowSubscriberToEditPriceAndCount(shoppingConfiguration.isEditPriceAndCount());
            existingSettings.setForceCommissionSelection(shoppingConfiguration.isForceCommissionSelection());
            existingSettings.setRequiresSalesRepInPos(shoppingConfiguration.isRequireSalesRepInPos());
            existingSettings.setAllowsSubscriberToRunStoredCards(shoppingConfiguration.isRunStoredCards());
            existingSettings.setSalesRepsEnabled(shoppingConfiguration.isSalesRepsEnabled());
            existingSettings.setSplitCommissionsEnabled(shoppingConfiguration.isSplitCommissionsEnabled());
            existingSettings.setAllowSubscriberToViewClientBillingInfo(shoppingConfiguration.isViewClientBillingInfo());
            existingSettings.setRequireConfirmationOfGiftCardExternalIds(shoppingConfiguration.isRequireConfirmationOfGiftCardExternalIds());
            existingSettings.setAllowReloadingOfGiftCards(shoppingConfiguration.isAllowReloadingOfGiftCards());
            existingSettings.setProvideGiftCardIdGeneration(shoppingConfiguration.isProvideGiftCardIdGeneration());
            existingSettings.setRetailProductsEnabled(shoppingConfiguration.isRetailProductsEnabled());
            existingSettings.setUsePerStaffPricing(shoppingConfiguration.usePerStaffPricing());
            existingSettings.setCanApplyPaymentsToAppointments(shoppingConfiguration.canApplyPaymentsToAppointments());
            existingSettings.setCanCheckoutAppointments(shoppingConfiguration.canCheckoutAppointments());
            configuration.setAutopayPaymentMethodTypes(shoppingConfiguration.getAutopayPaymentMethodTypes());

            configuration.getSite().setSiteSettings(existingSettings);
            configuration.saveSiteSettings();

            setReceived(API_REQUEST_SUBSCRIBER_SHOPPING_RULES);

            if (!done)
                checkLoginFinished();
        }
    }

    @Subscribe
    public void subscriberTippableStaffsReceived(MarketplaceConfigurationRepositoryEvents.SubscriberTippableStaffReceivedEvent event) {
        // Stores the tippable staff on the config, then checks whether the auth step can complete.
        if (requested[API_REQUEST_TIPPABLE_STAFF]) {
            logReceived("subscriber tippable staff");
            configuration.setTippableStaff(event.getStaffUsers());
            setReceived(API_REQUEST_TIPPABLE_STAFF);

            if (!done)
                checkLoginFinished();
        }
    }

    /**
     * Sets the active session to the given staff and site ids and clears the session related
     * state.
     *
     * @param staffId The staff id for the session that the user wants to access
     * @param siteId  The site id for the session that the user wants to access
     */
    public void swapSession(String staffId, String siteId) {
        // Writes the target ids to the keys that backupConfig reads. clearSessionState(false)
        // keeps the first-load flag.
        SharedPreferences.Editor editor = SharedPrefsUtils.getActiveSessionInstance().edit();
        // Update the active session site id
        editor.putString("siteID", siteId).apply();

        // Update the active staff id
        editor.putString("user", staffId).apply();
        // Blank out all session related state
        clearSessionState(false);
    }

    /**
     * Switches to another session, restoring the previous one if the login attempt fails.
     * @param staffId The staff id for the session that the user wants to access
     * @param siteId The site id for the session that the user wants to access
     * @param isValidLogin indicates whether the staff login is persisted to db in a valid state
     * @param loginListener Notifies the caller of login results
     */
    public void switchLogin(final String staffId, String siteId,
                            boolean isValidLogin, final LoginFlowListener loginListener) {
        // Passes false for useExistingLocation, so locations are always fetched for the switched
        // session. The wrapper forwards each callback to loginListener, with a null check, and
        // logs started, completed and failed to LoginLogger.
        backupConfig();
        swapSession(staffId, siteId);
        startAuth(isValidLogin, false, new LoginFlowListener() {
            @Override
            public void authStarted() {
                if (loginListener != null) loginListener.authStarted();
                LoginLogger.logLogin("started", null);
            }

            @Override
            public void authCompleted() {
                if (loginListener != null) loginListener.authCompleted();
                LoginLogger.logLogin("completed", null);
            }

            @Override
            public void loginFailed(String message) {
                // The previous session is restored before the caller hears of the failure, so its
                // handler already sees the old session active.
                restoreConfig();
                if (loginListener != null) loginListener.loginFailed(message);
                LoginLogger.logLogin("failed", message);
            }

            @Override
            public void loginSuccess() {
                if (loginListener != null) loginListener.loginSuccess();
            }

            @Override
            public void genericNetworkFailure(boolean noPins) {
                if (loginListener != null) loginListener.genericNetworkFailure(noPins);
            }
        });
    }

    public void unregisterNotificationForSession(SessionModel sessionModel) {
        // Unregisters push for the recipient built from this session.
        unregisterPushNotification.invoke(RecipientMapperKt.toRecipient(sessionModel));
    }

    protected void userSelectLocation() {
        // Marks the business as multi-location and posts SelectLocationEvent. The flow pauses
        // until a LocationSelectedEvent reaches userSelectedLocation.
        configuration.setSingleLocationBusiness(false);
        BusProvider.getInstance().post(new LocationSelectionForLoginEvents.SelectLocationEvent());
    }

    @Subscribe
    public void userSelectedLocation(LocationSelectionForLoginEvents.LocationSelectedEvent locationEvent) {
        // Not gated on any slot, so every LocationSelectedEvent sets the location and requests
        // permissions again.
        Location location = locationEvent.location;
        setStaffLocation(location);

        requestStaffPermissions();
    }
}
