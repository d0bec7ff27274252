package com.galrelor.express;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.galrelor.express.ui.activities.SplashActivity;
import com.galrelor.express.ui.misc.LoginEngine;
import com.galrelor.mbbizsdk.api.requests.soap.staff.GetAllStaffForDayAndLocationRequest;
import com.galrelor.mbbizsdk.api.requests.soap.staff.GetStaffRequest;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB;
import com.galrelor.mbbizsdk.repositories.Repository;
import com.galrelor.mbbizsdk.repositories.StaffRepository;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.function.Supplier;

import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.EmptyCoroutineContext;

import backend.BackendServer;
import backend.LinkRest;
import backend.Store;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app's screens under Robolectric the way the system would: an activity is created,
 * started and resumed, the main looper runs its posted work, and the next activity it starts is
 * taken from the recorded intents. The backend stand-in runs in this process.
 */
public final class AppStart {
    /** Starts backend.BackendServer (stubs/backend) on its port, 18080, and the Play services stand-in; the caller stops the backend. */
    public static BackendServer startBackend() {
        // On a device the platform's handler stands under the crash reporter's; a JVM has none, so the reporter
        // (Crashlytics, set up as the app starts) ends the whole test process with System.exit(1). Print instead.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught in " + thread.getName() + ":");
            e.printStackTrace();
        });
        // Plain JUnit tests of the modules' repositories run with no app.
        if (RuntimeEnvironment.getApplication() != null) {
            installPlayServices();
            // A device grants the manifest's normal permissions as the app installs (the link library checks INTERNET).
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET);
        }
        // Tests in other processes on this machine use the same port: wait for it (up to 10 minutes).
        long end = System.currentTimeMillis() + 600_000;
        while (true) {
            try {
                BackendServer backend = BackendServer.start(BackendServer.DEFAULT_PORT);
                // The setting that points the hosts fixed in endpoint enums at the stand-in.
                System.setProperty("express.endpoints.baseUrl", backend.baseUrl() + "/");
                // The share-link library's API address, which it takes only as https, and the trust a device has in it.
                io.branch.referral.Branch.setAPIUrl(backend.linkApiUrl());
                javax.net.ssl.HttpsURLConnection.setDefaultSSLSocketFactory(LinkRest.trust().getSocketFactory());
                return backend;
            } catch (java.io.UncheckedIOException busy) {
                if (System.currentTimeMillis() > end) {
                    throw busy;
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /**
     * Stand-in for Google Play services, which on a device issues the push token: Firebase Messaging binds its
     * messenger with com.google.android.c2dm.intent.REGISTER and asks it for a token, or to delete one. It
     * answers every request with this install's token, "token-" + its Firebase installation id; Robolectric has none.
     */
    static void installPlayServices() {
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        android.content.pm.PackageInfo gms = new android.content.pm.PackageInfo();
        gms.packageName = "com.google.android.gms";
        gms.versionCode = 12_000_000; // the least that takes requests over the messenger
        gms.requestedPermissions = new String[]{"com.google.android.c2dm.permission.SEND"};
        gms.requestedPermissionsFlags = new int[]{android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(pm).installPackage(gms);
        Intent register = new Intent("com.google.android.c2dm.intent.REGISTER").setPackage(gms.packageName);
        android.content.ComponentName service = new android.content.ComponentName(gms.packageName, gms.packageName + ".Register");
        shadowOf(pm).addServiceIfNotPresent(service);
        shadowOf(pm).addIntentFilterForService(service, new android.content.IntentFilter(register.getAction()));
        android.os.Messenger messenger = new android.os.Messenger(new android.os.Handler(Looper.getMainLooper(), request -> {
            android.os.Bundle asked = request.getData().getBundle("data");
            android.os.Bundle answer = new android.os.Bundle();
            answer.putString(asked.containsKey("delete") ? "unregistered" : "registration_id", "token-" + asked.getString("appid"));
            android.os.Message reply = android.os.Message.obtain();
            reply.arg1 = request.arg1;
            reply.getData().putBundle("data", answer);
            try {
                request.replyTo.send(reply);
            } catch (android.os.RemoteException e) {
                throw new IllegalStateException(e);
            }
            return true;
        }));
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(register, service, messenger.getBinder());
    }

    /** A test's backend stand-in (@Rule): started by startBackend() before the test, stopped after it. */
    public static final class Backend extends ExternalResource {
        private BackendServer server;

        @Override
        protected void before() {
            server = startBackend();
        }

        @Override
        protected void after() {
            server.stop();
        }

        public Store store() {
            return server.store();
        }
    }

    /**
     * Whether the schedule's start has settled: the staff list is in (its cached answer and the
     * backend's) and the all-staff day check each answer sets off is answered and applied. Until
     * then an answer still coming puts all staff back over a staff member chosen meanwhile.
     */
    public static boolean scheduleSettled() {
        boolean[] pending = {false};
        // A request stays on the queue until its answer is applied; this filter only looks and cancels none.
        Repository.getQueue().cancelAll(request -> {
            pending[0] = pending[0] || request instanceof GetStaffRequest || request instanceof GetAllStaffForDayAndLocationRequest;
            return false;
        });
        try {
            java.lang.reflect.Field listeners = StaffRepository.class.getDeclaredField("listeners");
            listeners.setAccessible(true);
            return !pending[0] && ((java.util.List<?>) listeners.get(StaffRepository.getInstance())).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the calendar's More tab; returns its entry with this id once shown. */
    public static View moreEntry(Activity calendar, int entry) throws InterruptedException {
        calendar.findViewById(R.id.navigation_more).performClick();
        return waitFor(() -> calendar.<View>findViewById(entry));
    }

    /** Taps the More tab's entry with this id; returns the screen of this type it starts, set up. */
    public static ActivityController<? extends Activity> openFromMore(Activity calendar, int entry, Class<? extends Activity> screen) throws Exception {
        moreEntry(calendar, entry).performClick();
        return controller(nextStartedActivityOf(screen, 5_000));
    }

    /** As openFromMore(calendar, ...) on the calendar signIn() opens. */
    public static <T extends Activity> T openFromMore(int entry, Class<T> screen) throws Exception {
        return screen.cast(openFromMore(launch(signIn()), entry, screen).get());
    }

    /**
     * Compose's main dispatcher is one per process and posts at most one run at a time to the main
     * looper and to the choreographer. Robolectric empties both between tests, so a run posted as
     * an earlier test ended never comes and no later screen recomposes: clear its flags and post again.
     */
    private static void resumeComposeDispatch() {
        AndroidUiDispatcher main = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        try {
            for (String posted : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                java.lang.reflect.Field flag = AndroidUiDispatcher.class.getDeclaredField(posted);
                flag.setAccessible(true);
                flag.setBoolean(main, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        main.dispatch(EmptyCoroutineContext.INSTANCE, () -> { });
    }

    public static Activity launch(Intent intent) throws ClassNotFoundException {
        return controller(intent).get();
    }

    private static final java.util.List<ActivityController<? extends Activity>> started = new java.util.ArrayList<>();

    /**
     * Pauses the screens started here that are still resumed: a test's screens stay so (finishing
     * one does not end it here), with their bus subscriptions, which a later test's events would reach.
     */
    public static void pauseScreens() {
        for (ActivityController<? extends Activity> screen : started) {
            if (screen.get() instanceof androidx.activity.ComponentActivity && ((androidx.activity.ComponentActivity) screen.get())
                    .getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
                screen.pause();
            }
        }
        started.clear();
    }

    /**
     * Runs the main looper until an activity is started (work on background threads posts back to
     * it), or returns null after timeoutMillis.
     */
    public static Intent nextStartedActivity(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null || System.currentTimeMillis() > end) {
                return next;
            }
            Thread.sleep(50);
        }
    }

    /**
     * The next started activity of the given type, skipping others started meanwhile (such as the
     * calendar's permission request), or null after timeoutMillis.
     */
    public static Intent nextStartedActivityOf(Class<? extends Activity> type, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            Intent next = nextStartedActivity(Math.max(1, end - System.currentTimeMillis()));
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /**
     * Signs in from the start as a person would, whatever an earlier test left: SplashActivity,
     * LoginActivity, the business search when none is chosen (SelectBusinessActivity, "Harbor"), Next,
     * the web sign-in page (played here by asking the backend's authorize page for its redirect,
     * which the browser would follow back to the app), and the location picker when shown (its
     * default). Returns the CalendarActivity intent (a restored session goes there at once), or null.
     */
    public static Intent signIn() throws Exception {
        return signIn(null);
    }

    /** As signIn(), the person on the web sign-in page being the staff member with this login name (null: the owner). */
    public static Intent signIn(String username) throws Exception {
        resumeComposeDispatch();
        // pauseScreens() follows this start's screens only.
        started.clear();
        launch(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // (Skipping what an earlier screen started meanwhile, such as a permission request.)
        Intent loginIntent = nextStartedActivityOf(com.galrelor.express.feature.accounts.LoginActivity.class, 20_000);
        if (SessionDB.getLastUsedValidSession() == null && SDKMBOConfigProvider.getInstance().getAccessToken() != null) {
            // The SDK still holds a session an earlier test signed in: its statics outlive that test,
            // its files (this app's session store) do not. Start as a new process would, signed out.
            LoginEngine.getInstance().clearSessionState(false);
        }
        return signInOn(controller(loginIntent), username);
    }

    /**
     * The sign-in screen's part of signIn() (business search, Next, the web sign-in page as the
     * staff member with this login name or the owner, the location picker), e.g. when adding an
     * account. Returns the CalendarActivity intent it starts, or null.
     */
    public static Intent signInOn(ActivityController<? extends Activity> login, String username) throws Exception {
        FragmentActivity host = (FragmentActivity) login.get();
        installBrowser();
        boolean nextTapped = false;
        long quiet = System.currentTimeMillis() + 3_000;
        long end = System.currentTimeMillis() + 40_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String started = next == null || next.getComponent() == null ? "" : next.getComponent().getClassName();
            if (started.endsWith(".SelectBusinessActivity")) {
                // No business yet: the login screen asks for one.
                pickBusiness(login, next);
            } else if (started.endsWith(".AuthorizationManagementActivity")) {
                signInOnTheWeb(host, next, username);
            } else if (started.endsWith(".CalendarActivity")) {
                return next;
            } else if (!nextTapped && System.currentTimeMillis() > quiet) {
                // The sign-in form waits for Next (a restored session goes on by itself).
                View nextButton = host.findViewById(R.id.nextButton);
                if (nextButton != null && nextButton.isShown() && nextButton.isEnabled()) {
                    nextButton.performClick();
                    nextTapped = true;
                }
            }
            // With more than one location the sign-in waits on the picker.
            DialogFragment picker = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("location_picker_dialog_tag");
            if (picker != null && picker.getDialog() != null && picker.getDialog().isShowing()) {
                picker.getDialog().findViewById(R.id.submit).performClick();
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** The business search started from login's screen: "Harbor", its first result, handed back to login. */
    public static void pickBusiness(ActivityController<? extends Activity> login, Intent pick) throws Exception {
        login.pause().stop();
        Activity select = launch(pick);
        ((EditText) select.findViewById(R.id.searchField)).setText("Harbor");
        ListView results = waitFor(() -> {
            ListView list = select.findViewById(android.R.id.list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
        });
        // Each result row takes its own taps.
        results.getAdapter().getView(0, null, results).performClick();
        shadowOf(login.get()).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        login.restart().resume();
    }

    /** The backend's authorize page signs in the named staff member or the owner and redirects back to the app (the browser's part). */
    private static void signInOnTheWeb(Activity login, Intent auth, String username) throws Exception {
        AuthorizationRequest request = AuthorizationRequest.jsonDeserialize(auth.getStringExtra("authRequest"));
        Intent browser = auth.getParcelableExtra("authIntent");
        Uri page = browser.getData();
        Uri redirect = followToApp(username == null ? page : page.buildUpon().appendQueryParameter("login_hint", username).build());
        Intent result = new AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent();
        shadowOf(login).receiveResult(auth, Activity.RESULT_OK, result);
    }

    /** A device has a web browser, which the sign-in page opens in; Robolectric's has none. */
    static void installBrowser() {
        android.content.pm.PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        android.content.pm.PackageInfo browser = new android.content.pm.PackageInfo();
        browser.packageName = "com.example.browser";
        browser.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("00")};
        shadowOf(pm).installPackage(browser);
        android.content.ComponentName page = new android.content.ComponentName("com.example.browser", "com.example.browser.Page");
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(pm).addActivityIfNotPresent(page);
        shadowOf(pm).addIntentFilterForActivity(page, filter);
    }

    public static ActivityController<? extends Activity> controller(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The backend's authorize page answers with a redirect to the app (the browser's part). */
    private static Uri followToApp(Uri authorize) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(authorize.toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        try {
            return Uri.parse(connection.getHeaderField("Location"));
        } finally {
            connection.disconnect();
        }
    }

    /** Taps the on-screen Compose node (merged, as a person sees it) of this activity that shows text. */
    public static void tap(Activity activity, String text) throws InterruptedException {
        View view = activity.findViewById(android.R.id.content);
        while (!(view instanceof ViewRootForTest)) {
            view = ((android.view.ViewGroup) view).getChildAt(0);
        }
        SemanticsNode root = ((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode();
        waitFor(() -> shows(root, text)).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    private static SemanticsNode shows(SemanticsNode node, String text) {
        List<AnnotatedString> shown = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (shown != null && shown.stream().anyMatch(t -> t.getText().equals(text))
                && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
            return node;
        }
        return node.getChildren().stream().map(child -> shows(child, text)).filter(java.util.Objects::nonNull).findFirst().orElse(null);
    }

    /**
     * Runs the main looper, its clock going with the real one (for delayed posts), until value gives
     * non-null (background work posts back to it).
     */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            T v = value.get();
            if (v != null) {
                return v;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
