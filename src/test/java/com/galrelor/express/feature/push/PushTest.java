package com.galrelor.express.feature.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galrelor.express.AppStart;
import com.galrelor.express.R;
import com.galrelor.express.feature.accounts.LoginActivity;
import com.galrelor.express.feature.push.notification.FirebasePushService;
import com.galrelor.express.ui.activities.AppointmentDetailsActivity;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.activities.SplashActivity;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.push.android.di.LibraryDependencies;
import com.galrelor.push.domain.service.MobileUserIdStorage;
import com.galrelor.push.domain.service.PushNotificationRepository;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import backend.Store;

import java.lang.reflect.Proxy;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Push: signing in registers the device's token for the appointment categories; a
 * tapped appointment notification (the only link the app takes: its category is an action the
 * manifest gives the splash screen) opens the app on that session's calendar, which routes it to
 * the booking's details; signing out unregisters the device.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String CREATED = "mbl.scheduling.appointments.v1.bookingcreated";

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @After
    public void dropTheSdkConfig() {
        // The SDK's config outlives this test's app and saves sessions through that app's context, whose files the
        // next test's app does not see: the next app builds its own, as a new process would (its bus unregistration is posted).
        SDKMBOConfigProvider.useMBOConfig(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registersOpensFromANotificationAndUnregisters() throws Exception {
        // Signing in registers this device, by the token the device issues it.
        Activity calendar = AppStart.launch(AppStart.signIn());
        List<JsonObject> users = AppStart.waitFor(() -> backend.store().all("mobileUsers").isEmpty() ? null : backend.store().all("mobileUsers"));
        assertEquals(1, users.size());
        assertFalse(Store.str(users.get(0), "deviceToken").isEmpty());
        assertEquals(SDKMBOConfigProvider.getInstance().getStaff().getId(), Store.str(users.get(0).getAsJsonObject("recipientAddress"), "staffId"));
        assertEquals(9, users.get(0).getAsJsonArray("includedCategories").size());

        // A tapped appointment notification opens the app on its session's calendar.
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "New booking");
        payload.putString("gcm.n.body", "Jamie booked a massage at 3:00 PM");
        payload.putString("gcm.n.click_action", CREATED);
        payload.putString("google.message_id", "m-1");
        // For the session signed in (an earlier test in this JVM may have left another staff's).
        payload.putString("siteId", SDKMBOConfigProvider.getInstance().getSite().getId());
        payload.putString("staffId", SDKMBOConfigProvider.getInstance().getStaff().getId());
        payload.putString("appointmentId", "7001");
        payload.putString("clientId", "1004");
        payload.putString("clientRssId", "1004");
        Robolectric.setupService(FirebasePushService.class).onMessageReceived(new RemoteMessage(payload));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "New booking".equals(String.valueOf(shadowOf(n).getContentTitle()))).findFirst().orElse(null);
        assertNotNull(shown);

        Intent tapped = shadowOf(shown.contentIntent).getSavedIntent();
        ResolveInfo opens = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tapped, 0);
        assertEquals(SplashActivity.class.getName(), opens.activityInfo.name);
        AppStart.launch(new Intent(tapped).setClassName(opens.activityInfo.packageName, opens.activityInfo.name));
        AppStart.launch(AppStart.nextStartedActivityOf(LoginActivity.class, 20_000));
        Intent next = AppStart.nextStartedActivityOf(CalendarActivity.class, 20_000);
        assertEquals(CREATED, next.getStringExtra(LoginActivity.PUSH_NOTIFICATION_CATEGORY_EXTRA));
        assertEquals("7001", next.getStringExtra(LoginActivity.PUSH_NOTIFICATION_APPT_ID_EXTRA));
        // ... which opens the booking's details.
        AppStart.launch(next);
        Intent details = AppStart.nextStartedActivityOf(AppointmentDetailsActivity.class, 10_000);
        assertEquals("7001", details.getStringExtra("appointment_id_extra"));
        assertEquals("1004", details.getStringExtra("client_rssid_extra"));
        // Its schedule finishes loading before the sign-out below (an answer after it finds no filters).
        long loaded = System.currentTimeMillis() + 3_000;
        AppStart.waitFor(() -> System.currentTimeMillis() > loaded ? true : null);

        // More -> sign out (the first tap shows what multi-login is, the next one asks to sign out).
        View signOut = AppStart.moreEntry(calendar, R.id.sign_out_of_one_button);
        signOut.performClick();
        if (ShadowDialog.getLatestDialog() != null && !(ShadowDialog.getLatestDialog() instanceof AlertDialog)) {
            ShadowDialog.getLatestDialog().dismiss();
            signOut.performClick();
        }
        Dialog confirm = AppStart.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog ? ShadowDialog.getLatestDialog() : null);
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertNotNull(AppStart.nextStartedActivityOf(LoginActivity.class, 10_000));
        AppStart.waitFor(() -> backend.store().all("mobileUsers").isEmpty() ? true : null);
    }

    @Test
    public void clearsTheStoredIdsWhenTheServerAnswersTheTokenDeletionWithNoContent() throws Exception {
        // The push service answers the device token's deletion with 204 and no body.
        OkHttpClient noContent = new OkHttpClient.Builder().addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("No Content")
                .body(ResponseBody.create(new byte[0], null)).build()).build();
        boolean[] cleared = {false};
        MobileUserIdStorage storage = (MobileUserIdStorage) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{MobileUserIdStorage.class},
                (proxy, method, args) -> { cleared[0] |= method.getName().equals("clear"); return Unit.INSTANCE; });
        OkHttpClient client = LibraryDependencies.INSTANCE.getOkHttpClient();
        LibraryDependencies.INSTANCE.setOkHttpClient(noContent);
        LibraryDependencies.INSTANCE.setMobileUserIdStorage(storage);
        try {
            PushNotificationRepository repository = LibraryDependencies.INSTANCE.pushNotificationRepository(RuntimeEnvironment.getApplication());
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> repository.unregisterDeviceToken("token-1", c));
        } finally {
            LibraryDependencies.INSTANCE.setOkHttpClient(client);
            LibraryDependencies.INSTANCE.setMobileUserIdStorage(null);
        }
        assertTrue(cleared[0]);
    }
}
