package com.galrelor.express.feature.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.galrelor.express.AppStart;
import com.galrelor.express.feature.accounts.AccountManagerActivity;
import com.galrelor.express.feature.accounts.LoginActivity;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.activities.ClientProfileActivity;
import com.galrelor.express.ui.activities.SplashActivity;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launcher shortcuts: when the app goes to the background its shortcuts follow the staff's
 * permissions (the owner may sell and see sales) and always offer the accounts; the accounts
 * shortcut opens account management. Deep links: the app takes links only as its notification
 * categories (the manifest's actions on the splash screen); the schedule routes each to its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {

    @Rule
    public final AppStart.Backend backend = new AppStart.Backend();

    @Test
    public void backgroundUpdatesTheShortcutsAndTheAccountsOneOpensAccounts() throws Exception {
        AppStart.launch(AppStart.signIn());
        // The app goes to the background (the system's part: the process lifecycle stops).
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        ShortcutManager shortcuts = (ShortcutManager) RuntimeEnvironment.getApplication().getSystemService(Context.SHORTCUT_SERVICE);
        // (The HTTP inspector library adds one of its own.)
        List<ShortcutInfo> offered = AppStart.waitFor(() -> {
            List<ShortcutInfo> all;
            try {
                all = shortcuts.getDynamicShortcuts();
            } catch (NullPointerException | java.util.ConcurrentModificationException e) {
                return null; // Robolectric's shortcut map is not thread-safe: the app's background update is still writing it
            }
            return all.stream().filter(s -> s.getId().matches("(ACCOUNTS|RETAIL|SALES)_0")).count() == 3 ? all : null;
        });
        List<String> ids = offered.stream().map(ShortcutInfo::getId).filter(id -> id.endsWith("_0")).sorted().collect(Collectors.toList());
        assertEquals(List.of("ACCOUNTS_0", "RETAIL_0", "SALES_0"), ids);

        ShortcutInfo accounts = offered.stream().filter(s -> s.getId().equals("ACCOUNTS_0")).findFirst().get();
        Activity opened = AppStart.launch(accounts.getIntent());
        assertTrue(opened instanceof AccountManagerActivity);
    }

    @Test
    public void aCancellationLinkOpensTheClientsProfile() throws Exception {
        AppStart.launch(AppStart.signIn());
        // The link a tapped cancellation carries: its category as the action, the ids as extras.
        Context app = RuntimeEnvironment.getApplication();
        Intent link = new Intent("mbl.scheduling.appointments.v1.bookingcanceled").setPackage(app.getPackageName())
                .putExtra("siteId", SDKMBOConfigProvider.getInstance().getSite().getId())
                .putExtra("staffId", SDKMBOConfigProvider.getInstance().getStaff().getId())
                .putExtra("clientId", "1003").putExtra("clientRssId", "1003").putExtra("appointmentId", "7002");
        ResolveInfo opens = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(SplashActivity.class.getName(), opens.activityInfo.name);
        AppStart.launch(new Intent(link).setClassName(app, opens.activityInfo.name));
        // The sign-in screen goes on with the stored session.
        Intent schedule = AppStart.signInOn(AppStart.controller(AppStart.nextStartedActivityOf(LoginActivity.class, 20_000)), null);
        assertEquals(CalendarActivity.class.getName(), schedule.getComponent().getClassName());
        AppStart.launch(schedule);

        Intent profile = AppStart.nextStartedActivityOf(ClientProfileActivity.class, 10_000);
        assertEquals("1003", profile.getStringExtra(ClientProfileActivity.INTENT_EXTRA_CLIENT_ID));
    }
}
