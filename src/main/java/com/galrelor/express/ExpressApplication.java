/*
 * Boots the app process: onCreate runs startApplication, which sets up analytics, the Lorrenor SDK
 * session, the subscriber and sales APIs, Firebase push, logging and feature flags in a fixed
 * order. The class is also the ViewInjector factory for two widget types, and a process-lifecycle
 * observer whose onStop refreshes shortcuts and resets IP-restriction state. A static reference to
 * the instance is published partway through startup and read through get().
 * initializeSiteSpecificDatabases is not called during startup; it reads site and staff from the
 * SDK config, so both must be set first.
 */
package com.galrelor.express;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import appcontext.ContextHolder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.common.base.Strings;
import com.google.firebase.FirebaseApp;
import com.galrelor.android.api.subscriber.MBSalesBaseApi;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.android.api.subscriber.params.MBSubscriberAccessParams;
import com.galrelor.android.api.subscriber.params.SubscriberEndpoint;
import com.galrelor.android.views.ViewInjector;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.arch.ServiceLocator;
import com.galrelor.express.arch.StringResource;
import com.galrelor.express.arch.events.ui.GlobalEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.feature.iprestriction.IpRestrictionStatus;
import com.galrelor.express.feature.sales.list.activities.SalesReportActivity;
import com.galrelor.express.feature.shortcuts.ShortcutController;
import com.galrelor.express.ui.activities.AddAvailabilityActivity;
import com.galrelor.express.ui.activities.OwnerDashboardActivity;
import com.galrelor.express.ui.views.FlatButtonView;
import com.galrelor.express.util.MBSettings;
import com.galrelor.lumber.Lumber;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKConfigurationProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKSubscriberParamsProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.DataCache;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
import com.galrelor.mbbizsdk.interfaces.Configuration;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.AuthRepository;
import com.galrelor.mbbizsdk.util.PerformanceMonitor;
import com.galrelor.mbbizsdk.util.Utilities;
import com.stripe.stripeterminal.TerminalApplicationDelegate;

import dagger.hilt.android.HiltAndroidApp;

import environment.AppEnvironment;

import io.branch.referral.Branch;

import logging.AppLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import push.PushTokens;

import sdk.pendo.io.Pendo;

import timber.log.Timber;

@HiltAndroidApp
public class ExpressApplication extends Hilt_ExpressApplication implements ViewInjector.ViewInjectorFactory, DefaultLifecycleObserver {

	/**
	 * Set near the end of startApplication, so get() returns null to anything that calls it
	 * earlier in startup.
	 */
	private static ExpressApplication mApplication;

	/**
	 * Writes one line such as "Created Activity: ClientProfileActivity" to Timber and passes the
	 * same title and name to BehaviorLogger as a lifecycle event.
	 */
	public static void addToActivityLog(String title, String name) {
		Timber.i(title + ": " + name);
		BehaviorLogger.logLifecycleEvent(title, name);
	}

	public static ExpressApplication get() {
		return mApplication;
	}

	/**
	 * Logs create, start, resume, pause and stop of every activity by simple class name;
	 * save-state and destroy are ignored. Start also tells PerformanceMonitor which screen is
	 * current.
	 */
	private void setupActivityLifecycleCallbacks() {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityStopped(Activity activity) {
				addToActivityLog("Stopped Activity", activity.getClass().getSimpleName());
			}

			@Override
			public void onActivityStarted(@NonNull Activity activity) {
				addToActivityLog("Started Activity", activity.getClass().getSimpleName());
				PerformanceMonitor.setActivity(activity.getClass().getSimpleName());
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
				addToActivityLog("Resumed Activity", activity.getClass().getSimpleName());
			}

			@Override
			public void onActivityPaused(Activity activity) {
				addToActivityLog("Paused Activity", activity.getClass().getSimpleName());
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {
				addToActivityLog("Created Activity", activity.getClass().getSimpleName());
				// Screen views are reported for every created activity except
				// AddAvailabilityActivity, OwnerDashboardActivity and SalesReportActivity; because
				// instanceof is used, their subclasses are excluded too.
				if (!(activity instanceof AddAvailabilityActivity)) {
					boolean shouldTrack = !(activity instanceof OwnerDashboardActivity);
					shouldTrack &= !(activity instanceof SalesReportActivity);
					if (shouldTrack) {
						BehaviorLogger.logScreenView(activity.getClass().getSimpleName());
					}
				}
			}
		});
	}

	/**
	 * Runs last in startApplication, after the SDK, the APIs and Firebase are set up.
	 */
	private void setupFeatureFlag() {
		ServiceLocator.INSTANCE.getFeatureFlagFramework().init(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		startApplication();
	}

	/**
	 * Opens the SDK session with the event bus, this context, OAuth credentials and config lookups
	 * delegated to Utilities, the settings singleton, a snackbar-event factory, string resources
	 * and subscriber access params.
	 */
	private void setupLorrenorSDK() {
		MBSDK.beginSession(BusProvider.getInstance(),
			this,
			new Configuration() {
				@Override
				public String getOauthClientId(boolean isDev) {
					return Utilities.getOauthClientId(isDev);
				}

				@Override
				public String getOauthSecret(boolean isDev) {
					return Utilities.getOauthSecret(isDev);
				}

				@Override
				public String getConfigValue(String connectorKey) {
					return Utilities.getConfigValue(connectorKey);
				}
			},
			MBSettings.getInstance(),
			GlobalEvents.TextSnackbarEvent::new,
			new StringResource(),
			new MBSubscriberAccessParams() {
				// Resolved on every call from the configuration provider and the current isDev
				// flag, so a switch between dev and production is picked up without rebuilding
				// these params.
				@Override
				public String getClientId() {
					return SDKConfigurationProvider.getConfiguration().getOauthClientId(SDKMBOConfigProvider.getInstance().isDev());
				}

				@Override
				public String getClientSecret() {
					return SDKConfigurationProvider.getConfiguration().getOauthSecret(SDKMBOConfigProvider.getInstance().isDev());
				}
			});
	}

	/**
	 * Registration uses the tokenized OkHttp client, the same client AppEnvironment is registered
	 * with.
	 */
	private void setupPushNotification() {
		//initialize the Firebase lib
		FirebaseApp.initializeApp(this);

		//register for push
		PushTokens.INSTANCE.register(OkHttpClientProvider.INSTANCE.getTokenizedOkHttpClient());
	}

	private void startApplication() {
		// ContextHolder is initialised first because later code, including onStop, reads the
		// context from it.
		ContextHolder.init(this);
		startPendo();
		Branch.getAutoInstance(this);
		// Registers this class as the view factory here and, a few steps later, as the
		// process-lifecycle observer whose onStop is below.
		ViewInjector.setViewInjectorFactory(this);
		setupLorrenorSDK();
		setupActivityLifecycleCallbacks();
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		MBSubscriberApi.init(this, RequestQueueProvider.getRestRequestQueue(), SDKSubscriberParamsProvider.getSubscriberParams());
		// The sales API gets the access token as it stands at startup; AuthRepository is then set
		// as its token refresh delegate.
		MBSalesBaseApi.setAccessToken(SDKMBOConfigProvider.getInstance().getDexusToken());
		MBSalesBaseApi.setTokenRefreshDelegate(AuthRepository.getInstance(this));
		AppEnvironment.INSTANCE.register(OkHttpClientProvider.INSTANCE.getTokenizedOkHttpClient());
		setupPushNotification();
		// AppLogger fetches Crashlytics, so logging is set up once setupPushNotification has
		// initialised Firebase.
		setupLogging();
		// The subscriber endpoint is set to production after init, whatever the dev flag says.
		MBSubscriberApi.setSubscriberEndpoint(SubscriberEndpoint.PRODUCTION);
		mApplication = this;
		// The walk-in client name comes from a string resource, so it follows the device locale.
		Client.setWalkInClientName(getString(R.string.walk_in));
		TerminalApplicationDelegate.onCreate(this);
		setupFeatureFlag();
	}

	private void startPendo() {
		Timber.i("Pendo - set up with token");
		Pendo.setup(this, "YOUR_PENDO_APP_KEY", null, null);
	}

    @Override
    protected void attachBaseContext(Context base) {
        //noinspection all
        super.attachBaseContext(base);
        // MultiDex.install has to follow super.attachBaseContext and come before onCreate so
        // classes in secondary dex files can load during startup.
        MultiDex.install(this);
    }

	@Nullable
	@Override
	public View createInjectedView(@Nullable View view, @NotNull String name, @NotNull Context context, @NotNull AttributeSet attrs) {
		// Matches only fully qualified tag names:
		// "com.google.android.material.textfield.TextInputEditText" yields a new
		// TextInputEditText, while any other name, including the short "TextInputEditText",
		// returns null so this factory provides no view.
		switch (name) {
			case "com.galrelor.express.ui.views.FlatButtonView":
				return new FlatButtonView(context, attrs);
			case "com.google.android.material.textfield.TextInputEditText":
				return new TextInputEditText(context, attrs);
			default:
				return null;
		}
	}

	/**
	 * Starts any site specific databases needed for app use.
	 */
	public void initializeSiteSpecificDatabases() {
		// Requires a configured site, since getSite() is dereferenced directly.
		String siteId = SDKMBOConfigProvider.getInstance().getSite().getId();
		String staffId = SDKMBOConfigProvider.getInstance().getLoginStaffId();
		if (Strings.isNullOrEmpty(staffId)) {
			// Fall back to the current staff's id
			staffId = SDKMBOConfigProvider.getInstance().getStaff().getId();
		}

		StaffCache.initialize();
		DataCache.initialize(siteId, staffId);
		DataCache.initialize(siteId, staffId);
		DataCache.initialize(siteId, staffId);
		DataCache.initialize(siteId, staffId);
	}

	/**
	 * Called through ProcessLifecycleOwner when the whole app goes to the background, not per
	 * activity. Shortcuts are rebuilt from the current staff permissions, and an IP-restricted
	 * staff member is set back to VERIFICATION_REQUIRED.
	 */
	@Override
	public void onStop(@NonNull LifecycleOwner owner) {
		DefaultLifecycleObserver.super.onStop(owner);
		IMBOConfig config = SDKMBOConfigProvider.getInstance();
		ShortcutController.updateShortcuts(ContextHolder.getContext(), config.getStaffPermissions());

		// reset IP restriction status
		if (config.getStaffPermissions() != null && config.getStaffPermissions().isIpRestricted && config.getStaff() != null) {
			config.getStaff().setIpRestrictionStatus(IpRestrictionStatus.VERIFICATION_REQUIRED);
		}
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
	}

	/**
	 * Adds an AppLogger to Lumber. Because AppLogger needs Firebase, any other caller must also
	 * run after setupPushNotification.
	 */
	public void setupLogging() {
		Lumber.addLogger(new AppLogger());
	}
}
